/*
 * Holds a vehicle tag, its region id and an expiration date as a bean whose setters announce
 * changes, with Gson annotations naming the JSON keys. It compares by value and copies itself
 * through an Android Parcel, writing and reading its fields in one fixed order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleTagDC extends ObservableBean implements Parcelable {

	@SerializedName("Tag")
	private String tag;

	@SerializedName("RegionId")
	private String regionId;

	@SerializedName("Expiration")
	private Date expiration;

	public VehicleTagDC() {
		super();
	}

	public String getTag() {
		return this.tag;
	}

	/**
	 * Assigns and fires a "tag" change only when the new value differs by ObjectUtils.equals,
	 * which counts two nulls as equal, so setting the same value again, or null over null, sends
	 * no event.
	 */
	public void setTag(String tag) {
		String oldValue = this.tag;
		if (!ObjectUtils.equals(oldValue, tag)) {
			this.tag = tag;
			firePropertyChange("tag", oldValue, tag);
		}
	}

	public String getRegionId() {
		return this.regionId;
	}

	public void setRegionId(String regionId) {
		String oldValue = this.regionId;
		if (!ObjectUtils.equals(oldValue, regionId)) {
			this.regionId = regionId;
			firePropertyChange("regionId", oldValue, regionId);
		}
	}

	public Date getExpiration() {
		return this.expiration;
	}

	public void setExpiration(Date expiration) {
		Date oldValue = this.expiration;
		if (!ObjectUtils.equals(oldValue, expiration)) {
			this.expiration = expiration;
			firePropertyChange("expiration", oldValue, expiration);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof VehicleTagDC)) {
			return false;
		}
		VehicleTagDC castOther = (VehicleTagDC)other;
		// Compares only the three data fields, the same set hashCode uses, so equal objects hash
		// alike.
		return new EqualsBuilder().append(this.tag, castOther.tag).append(this.regionId, castOther.regionId).append(this.expiration, castOther.expiration).isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder throws unless both seeds are odd, as 267 and 1753 are.
		return new HashCodeBuilder(267, 1753).append(this.tag).append(this.regionId).append(this.expiration).toHashCode();
	}

	/**
	 * Reads tag, region id and expiration in the order writeToParcel writes them; reordering
	 * either side would put values in the wrong fields. Going through the setters means each
	 * non-null value read also fires a change event on the new object.
	 */
	protected VehicleTagDC(Parcel in) {
		setTag(in.readString());
		setRegionId(in.readString());
		setExpiration(ParcelableHelper.readDate(in));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getTag());
		dest.writeString(getRegionId());
		// Must stay paired with ParcelableHelper.readDate in the Parcel constructor.
		ParcelableHelper.writeDate(dest, getExpiration());
	}

	public static final Parcelable.Creator<VehicleTagDC> CREATOR = new Parcelable.Creator<VehicleTagDC>() {
		@Override
		public VehicleTagDC createFromParcel(Parcel in) {
			return new VehicleTagDC(in);
		}

		@Override
		public VehicleTagDC[] newArray(int size) {
			return new VehicleTagDC[size];
		}
	};
}
