/*
 * Carries location and vehicle criteria for a scarcity index lookup as an observable bean mapped
 * to JSON keys by Gson and passed through a Parcel by Android. Each setter compares with
 * ObjectUtils.equals, which is null-safe, and calls firePropertyChange with the old and new value
 * only when they differ. writeToParcel writes three strings and then the year, and the Parcel
 * constructor reads them back in that same order, since Parcel data carries no field names.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ScarcityIndexCriteriaDC extends ObservableBean implements Parcelable {

	@SerializedName("PostalCode")
	private String postalCode;
	@SerializedName("Make")
	private String make;
	@SerializedName("Model")
	private String model;
	/**
	 * Boxed Integer, so null is allowed and survives a parcel round trip through writeValue and
	 * readValue. The year in ScarcityIndexDC is a primitive int and cannot be null.
	 */
	@SerializedName("ModelYear")
	private Integer modelYear;

	public ScarcityIndexCriteriaDC() {
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(final String postalCode) {
		final String old = this.postalCode;
		if (!ObjectUtils.equals(old, postalCode)) {
			this.postalCode = postalCode;
			firePropertyChange("postalCode", old, postalCode);
		}
	}

	public String getMake() {
		return make;
	}

	public void setMake(final String make) {
		final String old = this.make;
		if (!ObjectUtils.equals(old, make)) {
			this.make = make;
			firePropertyChange("make", old, make);
		}
	}

	public String getModel() {
		return model;
	}

	public void setModel(final String model) {
		final String old = this.model;
		if (!ObjectUtils.equals(old, model)) {
			this.model = model;
			firePropertyChange("model", old, model);
		}
	}

	public Integer getModelYear() {
		return modelYear;
	}

	public void setModelYear(final Integer modelYear) {
		final Integer old = this.modelYear;
		if (!ObjectUtils.equals(old, modelYear)) {
			this.modelYear = modelYear;
			firePropertyChange("modelYear", old, modelYear);
		}
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ScarcityIndexCriteriaDC))
			return false;
		ScarcityIndexCriteriaDC other = (ScarcityIndexCriteriaDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.postalCode, other.postalCode);
		builder.append(this.make, other.make);
		builder.append(this.model, other.model);
		builder.append(this.modelYear, other.modelYear);
		return builder.isEquals();
	}

	public int hashCode() {
		// Appends the same four fields as equals, so equal criteria share a hash. HashCodeBuilder
		// rejects an even seed, and 247 and 353 are both odd.
		final HashCodeBuilder builder = new HashCodeBuilder(247, 353);
		builder.append(this.postalCode);
		builder.append(this.make);
		builder.append(this.model);
		builder.append(this.modelYear);
		return builder.toHashCode();
	}

	


	protected ScarcityIndexCriteriaDC(Parcel in) {
		setPostalCode(in.readString());
		setMake(in.readString());
		setModel(in.readString());
		setModelYear((Integer) in.readValue(getClass().getClassLoader()));
	}


	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getPostalCode());
		dest.writeString(getMake());
		dest.writeString(getModel());
		dest.writeValue(getModelYear());
	}
}
