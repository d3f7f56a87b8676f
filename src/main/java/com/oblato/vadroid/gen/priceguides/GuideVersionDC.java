/*
 * Holds a guide version's id, frequency and list of values in an observable bean that Gson fills
 * from JSON and that can be flattened into an Android Parcel. Each setter stores a new value and
 * notifies listeners only when it differs from the current one. The Parcel constructor rebuilds
 * the object through those same setters. It must read the fields in the order writeToParcel writes
 * them, id then frequency then values, or each read lands on the wrong data.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.GuideBookFrequency;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A guide book version: its frequency together with the possible version values.
 */
public class GuideVersionDC extends ObservableBean implements Parcelable {
	@SerializedName("Id")
	private int id;

	@SerializedName("Frequency")
	private GuideBookFrequency frequency;

	/** The possible versions. */
	@SerializedName("Values")
	private List<String> values;

	/** Default Constructor */
	public GuideVersionDC() {
	}

	/** The id */
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		// The int is boxed for ObjectUtils.equals, so equal numbers compare equal and calling
		// setId(5) when id is already 5 fires no event.
		int oldValue = this.id;
		if (ObjectUtils.equals(oldValue, id) == false) {
			this.id = id;
			firePropertyChange("id", oldValue, id);
		}
	}

	/** The frequency of this version. */
	public GuideBookFrequency getFrequency() {
		return this.frequency;
	}

	public void setFrequency(GuideBookFrequency frequency) {
		GuideBookFrequency oldValue = this.frequency;
		if (ObjectUtils.equals(oldValue, frequency) == false) {
			this.frequency = frequency;
			firePropertyChange("frequency", oldValue, frequency);
		}
	}

	/** The possible versions. */
	public List<String> getValues() {
		return this.values;
	}

	public void setValues(List<String> values) {
		List<String> oldValue = this.values;
		// A list equal by content but not by identity is not stored, so the object keeps its old
		// list instance and fires nothing.
		if (ObjectUtils.equals(oldValue, values) == false) {
			this.values = values;
			firePropertyChange("values", oldValue, values);
		}
	}

	@Override
	public boolean equals(Object that) {
		if (this == that)
			return true;
		if (!(that instanceof GuideVersionDC))
			return false;
		GuideVersionDC castThat = (GuideVersionDC) that;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append(this.id, castThat.id);
		eb.append(this.frequency, castThat.frequency);
		eb.append(this.values, castThat.values);
		return eb.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder needs both seeds odd and nonzero. Each append computes total = total *
		// 681 + hash, so an id of 2 first gives 1459 * 681 + 2 = 993581.
		HashCodeBuilder hb = new HashCodeBuilder(1459, 681);
		hb.append(this.id);
		hb.append(this.frequency);
		hb.append(this.values);
		return hb.toHashCode();
	}

	protected GuideVersionDC(Parcel in) {
		// Read back with readValue and a cast, mirroring the writeValue of the boxed id.
		setId((Integer)in.readValue(getClass().getClassLoader()));
		setFrequency(ParcelableHelper.readEnum(in, GuideBookFrequency.class));
		setValues(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getId());
		ParcelableHelper.writeEnum(dest, getFrequency());
		ParcelableHelper.writeList(dest, getValues());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
