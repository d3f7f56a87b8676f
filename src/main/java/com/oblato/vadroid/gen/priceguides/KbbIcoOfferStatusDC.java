/*
 * Holds an offer status as a name, a display name and a description in an observable bean that
 * Gson maps from JSON and that passes through an Android Parcel. Setters notify listeners with the
 * old and new value only when ObjectUtils.equals finds them different. Equality and hashing use
 * all three strings. The Parcel constructor restores them through the setters in the order
 * writeToParcel wrote them.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The status of the offer.
 */
public class KbbIcoOfferStatusDC extends ObservableBean implements Parcelable {
	@SerializedName("Name")
	private String name;

	@SerializedName("DisplayName")
	private String displayName;

	@SerializedName("Description")
	private String description;

	/** Default Constructor */
	public KbbIcoOfferStatusDC() {
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		if (ObjectUtils.equals(oldValue, name) == false) {
			this.name = name;
			firePropertyChange("name", oldValue, name);
		}
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		String oldValue = this.displayName;
		if (ObjectUtils.equals(oldValue, displayName) == false) {
			this.displayName = displayName;
			firePropertyChange("displayName", oldValue, displayName);
		}
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		String oldValue = this.description;
		if (ObjectUtils.equals(oldValue, description) == false) {
			this.description = description;
			firePropertyChange("description", oldValue, description);
		}
	}

	@Override
	public boolean equals(Object that) {
		// The same instance returns true before any comparison is built. Null or an object of
		// another type fails the instanceof test and is unequal.
		if (this == that)
			return true;
		if (!(that instanceof KbbIcoOfferStatusDC))
			return false;
		KbbIcoOfferStatusDC castThat = (KbbIcoOfferStatusDC) that;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append(this.name, castThat.name);
		eb.append(this.displayName, castThat.displayName);
		eb.append(this.description, castThat.description);
		return eb.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds are odd, as HashCodeBuilder requires. A null field adds 0 after the multiply.
		HashCodeBuilder hb = new HashCodeBuilder(1431, 1563);
		hb.append(this.name);
		hb.append(this.displayName);
		hb.append(this.description);
		return hb.toHashCode();
	}

	protected KbbIcoOfferStatusDC(Parcel in) {
		setName(in.readString());
		setDisplayName(in.readString());
		setDescription(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getName());
		dest.writeString(getDisplayName());
		dest.writeString(getDescription());
	}

	@Override
	public int describeContents() {
		// 0 means the flattened data holds no file descriptors.
		return 0;
	}

}
