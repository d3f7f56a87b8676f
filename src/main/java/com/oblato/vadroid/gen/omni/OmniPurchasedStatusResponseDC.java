/*
 * Bean holding a purchased flag, an optional price and a purchase date, filled by Gson from the
 * JSON keys named in @SerializedName. Setters assign and fire a property change only when
 * ObjectUtils.notEqual sees a different value, and equals and hashCode use the same three fields.
 * writeToParcel and the Parcel constructor copy the fields through a Parcel in one shared order:
 * flag, price, date.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OmniPurchasedStatusResponseDC
		extends ObservableBean implements Parcelable
{
	@SerializedName("PurchasedDate")
	private java.util.Date purchasedDate;

	@SerializedName("Purchased")
	private boolean purchased;

	@SerializedName("Price")
	private Double price;

	public OmniPurchasedStatusResponseDC()
	{
	}

	public boolean getPurchased()
	{
		return purchased;
	}

	public void setPurchased(boolean purchased)
	{
		boolean oldPurchased = this.purchased;
		if (ObjectUtils.notEqual(oldPurchased,purchased))
		 {
			this.purchased = purchased;
			firePropertyChange("purchased", oldPurchased, purchased);
		}
	}

	public Double getPrice()
	{
		return price;
	}

	public void setPrice(Double price)
	{
		Double oldPrice = this.price;
		if (ObjectUtils.notEqual(oldPrice,price))
		 {
			this.price = price;
			firePropertyChange("price", oldPrice, price);
		}
	}

	public java.util.Date getPurchasedDate()
	{
		return purchasedDate;
	}

	public void setPurchasedDate(java.util.Date purchasedDate)
	{
		java.util.Date oldPurchasedDate = this.purchasedDate;
		if (ObjectUtils.notEqual(oldPurchasedDate,purchasedDate))
		 {
			this.purchasedDate = purchasedDate;
			firePropertyChange("purchasedDate", oldPurchasedDate, purchasedDate);
		}
	}

	/**
	 * The date is compared with Date.equals, so two dates match only when their millisecond times
	 * are equal; the price uses Double.equals, where 0.0 and -0.0 differ.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof OmniPurchasedStatusResponseDC))
			return false;

		OmniPurchasedStatusResponseDC mOmniPurchasedStatusResponseDC = (OmniPurchasedStatusResponseDC) o;

		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(purchased, mOmniPurchasedStatusResponseDC.purchased);
		equalsBuilder.append(price, mOmniPurchasedStatusResponseDC.price);
		equalsBuilder.append(purchasedDate, mOmniPurchasedStatusResponseDC.purchasedDate);

		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Example with purchased true and the other two fields null: 473 times 505 plus 0 for true
		// gives 238,865; each null then only multiplies by 505, giving 120,626,825 and then
		// 60,916,546,625, which wraps in int arithmetic to 787,004,481.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(473, 505);
		hashCodeBuilder.append(purchased);
		hashCodeBuilder.append(price);
		hashCodeBuilder.append(purchasedDate);

		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Must read in the order writeToParcel writes: the boolean, then the boxed price, then the
	 * date, each through the matching ParcelableHelper or Parcel call; a mismatch misreads every
	 * later field.
	 */
	protected OmniPurchasedStatusResponseDC(Parcel in)
	{
		setPurchased(ParcelableHelper.readBoolean(in));
		setPrice((Double) in.readValue(getClass().getClassLoader()));
		setPurchasedDate(ParcelableHelper.readDate(in));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelableHelper.writeBoolean(dest, getPurchased());
		dest.writeValue(getPrice());
		ParcelableHelper.writeDate(dest, getPurchasedDate());
	}
}
