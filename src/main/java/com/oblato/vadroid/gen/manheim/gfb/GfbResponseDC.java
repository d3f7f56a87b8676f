/*
 * Holds one price response with its link, price object and three timestamps, filled from JSON by
 * Gson through the capitalized keys and copied across Android parcels. Each setter compares the
 * new value with the current one and only calls firePropertyChange when they differ, so observers
 * of the ObservableBean base see real changes only. The parcel constructor reads fields back
 * through those same setters in the exact order writeToParcel writes them, so the two methods must
 * be changed together. equals and hashCode cover the same five fields.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbPrice;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbResponseDC extends ObservableBean implements Parcelable {

	/**
	 * Gson writes the annotated fields directly by reflection, so values parsed from JSON reach
	 * the fields without passing through the setters and raise no change events.
	 */
	@SerializedName("Href")
	private String href;
	@SerializedName("GfbPrice")
	private GfbPrice gfbPrice;
	@SerializedName("CreatedOn")
	private Date createdOn;
	@SerializedName("UpdatedOn")
	private Date updatedOn;
	@SerializedName("ExpiresOn")
	private Date expiresOn;

	public GfbResponseDC() {
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		final String oldHref = this.href;
		// ObjectUtils.equals treats two nulls as equal, so setting null over null, or a string
		// equal to the current one, returns here with no event.
		if (ObjectUtils.equals(oldHref, href)) {
			return;
		}
		this.href = href;
		firePropertyChange("href", oldHref, href);
	}

	public GfbPrice getGfbPrice() {
		return gfbPrice;
	}

	public void setGfbPrice(GfbPrice gfbPrice) {
		final GfbPrice oldGfbPrice = this.gfbPrice;
		if (ObjectUtils.equals(oldGfbPrice, gfbPrice)) {
			return;
		}
		this.gfbPrice = gfbPrice;
		firePropertyChange("gfbPrice", oldGfbPrice, gfbPrice);
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		final Date oldCreatedOn = this.createdOn;
		if (ObjectUtils.equals(oldCreatedOn, createdOn)) {
			return;
		}
		this.createdOn = createdOn;
		firePropertyChange("createdOn", oldCreatedOn, createdOn);
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		final Date oldUpdatedOn = this.updatedOn;
		if (ObjectUtils.equals(oldUpdatedOn, updatedOn)) {
			return;
		}
		this.updatedOn = updatedOn;
		firePropertyChange("updatedOn", oldUpdatedOn, updatedOn);
	}

	public Date getExpiresOn() {
		return expiresOn;
	}

	public void setExpiresOn(Date expiresOn) {
		final Date oldExpiresOn = this.expiresOn;
		if (ObjectUtils.equals(oldExpiresOn, expiresOn)) {
			return;
		}
		this.expiresOn = expiresOn;
		firePropertyChange("expiresOn", oldExpiresOn, expiresOn);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj instanceof GfbResponseDC == false)) {
			return false;
		}
		final GfbResponseDC rhs = ((GfbResponseDC) obj);
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.href, rhs.href);
		equalsBuilder.append(this.gfbPrice, rhs.gfbPrice);
		equalsBuilder.append(this.createdOn, rhs.createdOn);
		equalsBuilder.append(this.updatedOn, rhs.updatedOn);
		equalsBuilder.append(this.expiresOn, rhs.expiresOn);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder rejects an even or zero seed or multiplier with an
		// IllegalArgumentException, so both arguments must stay odd and nonzero.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1509, 243);
		hashCodeBuilder.append(this.href);
		hashCodeBuilder.append(this.gfbPrice);
		hashCodeBuilder.append(this.createdOn);
		hashCodeBuilder.append(this.updatedOn);
		hashCodeBuilder.append(this.expiresOn);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Read order must mirror writeToParcel: string, parcelable price, then three dates. Because
	 * the fields start as null, a null value read here is dropped by the setter's equality check
	 * and fires nothing, while each non-null value fires one change event.
	 */
	protected GfbResponseDC(Parcel parcel) {
		setHref(parcel.readString());
		setGfbPrice(parcel.<GfbPrice> readParcelable(getClass().getClassLoader()));
		setCreatedOn(ParcelableHelper.readDate(parcel));
		setUpdatedOn(ParcelableHelper.readDate(parcel));
		setExpiresOn(ParcelableHelper.readDate(parcel));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getHref());
		dest.writeParcelable(getGfbPrice(), flags);
		ParcelableHelper.writeDate(dest, getCreatedOn());
		ParcelableHelper.writeDate(dest, getUpdatedOn());
		ParcelableHelper.writeDate(dest, getExpiresOn());
	}
}
