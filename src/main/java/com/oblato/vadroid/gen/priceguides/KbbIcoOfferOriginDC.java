/*
 * Describes where an offer comes from through three strings, a name, a buy book name and a filter
 * text. They are held in an observable bean that Gson fills from JSON and that can be written to
 * an Android Parcel. Each setter updates its field and fires a property change only when the value
 * really changes, nulls included. writeToParcel and the Parcel constructor keep the three strings
 * in the same order, since a Parcel is read back in sequence.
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
 * The origin of the offer.
 */
public class KbbIcoOfferOriginDC extends ObservableBean implements Parcelable {
	@SerializedName("Name")
	private String name;

	@SerializedName("BuyBookName")
	private String buyBookName;

	@SerializedName("FilterText")
	private String filterText;

	/** Default Constructor */
	public KbbIcoOfferOriginDC() {
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		// Two nulls count as equal here, so setting null on a field that is already null fires
		// nothing.
		if (ObjectUtils.equals(oldValue, name) == false) {
			this.name = name;
			firePropertyChange("name", oldValue, name);
		}
	}

	public String getBuyBookName() {
		return this.buyBookName;
	}

	public void setBuyBookName(String buyBookName) {
		String oldValue = this.buyBookName;
		if (ObjectUtils.equals(oldValue, buyBookName) == false) {
			this.buyBookName = buyBookName;
			firePropertyChange("buyBookName", oldValue, buyBookName);
		}
	}

	public String getFilterText() {
		return this.filterText;
	}

	public void setFilterText(String filterText) {
		String oldValue = this.filterText;
		if (ObjectUtils.equals(oldValue, filterText) == false) {
			this.filterText = filterText;
			firePropertyChange("filterText", oldValue, filterText);
		}
	}

	@Override
	public boolean equals(Object that) {
		if (this == that)
			return true;
		if (!(that instanceof KbbIcoOfferOriginDC))
			return false;
		KbbIcoOfferOriginDC castThat = (KbbIcoOfferOriginDC) that;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append(this.name, castThat.name);
		eb.append(this.buyBookName, castThat.buyBookName);
		eb.append(this.filterText, castThat.filterText);
		return eb.isEquals();
	}

	@Override
	public int hashCode() {
		// Each append multiplies the running total by 1007 and adds the field's hash, or 0 for a
		// null, so field order affects the result.
		HashCodeBuilder hb = new HashCodeBuilder(595, 1007);
		hb.append(this.name);
		hb.append(this.buyBookName);
		hb.append(this.filterText);
		return hb.toHashCode();
	}

	protected KbbIcoOfferOriginDC(Parcel in) {
		setName(in.readString());
		setBuyBookName(in.readString());
		setFilterText(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString returns it as null, so unset fields
		// survive the round trip.
		dest.writeString(getName());
		dest.writeString(getBuyBookName());
		dest.writeString(getFilterText());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
