/*
 * Holds an InventoryAppraisal and a PricingData, both nested parcelable objects keyed for Gson, as
 * a value that can be observed, compared and moved through an Android Parcel. Setters fire
 * firePropertyChange only when the null-safe comparison finds a change. The Parcel constructor
 * reads the two nested objects in the order writeToParcel writes them, appraisal first. Each
 * setter called there fires a change for any non-null value it reads.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.InventoryAppraisal;
import com.oblato.vadroid.model.priceguides.PricingData;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryBooksResponseDC extends ObservableBean implements Parcelable
{
	@SerializedName("A")
	private InventoryAppraisal appraisal;

	@SerializedName("P")
	private PricingData pricingData;

	public InventoryBooksResponseDC()
	{
		super();
	}

	public InventoryAppraisal getAppraisal()
	{
		return appraisal;
	}

	public void setAppraisal(InventoryAppraisal appraisal)
	{
		InventoryAppraisal oldAppraisal = this.appraisal;
		// The check uses the nested object's equals, so an equal but distinct instance is ignored
		// and the old reference is kept.
		if (!ObjectUtils.equals(oldAppraisal, appraisal))
		{
			this.appraisal = appraisal;
			firePropertyChange("appraisal", oldAppraisal, appraisal);
		}
	}

	public PricingData getPricingData()
	{
		return pricingData;
	}

	public void setPricingData(PricingData pricingData)
	{
		PricingData oldPricingData = this.pricingData;
		if (!ObjectUtils.equals(oldPricingData, pricingData))
		{
			this.pricingData = pricingData;
			firePropertyChange("pricingData", oldPricingData, pricingData);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof InventoryBooksResponseDC))
		{
			return false;
		}
		InventoryBooksResponseDC rhs = (InventoryBooksResponseDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.appraisal, rhs.appraisal);
		equalsBuilder.append(this.pricingData, rhs.pricingData);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Both fields null yields 1859 × 405 × 405 = 304,922,475; otherwise the nested objects'
		// own hashCode values feed in.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1859, 405);
		hashCodeBuilder.append(this.appraisal);
		hashCodeBuilder.append(this.pricingData);
		return hashCodeBuilder.toHashCode();
	}

	protected InventoryBooksResponseDC(Parcel in)
	{
		// The class loader lets readParcelable find the nested type's class when rebuilding it.
		this.setAppraisal((InventoryAppraisal) in.readParcelable(getClass().getClassLoader()));
		this.setPricingData((PricingData) in.readParcelable(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeParcelable(getAppraisal(), flags);
		out.writeParcelable(getPricingData(), flags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
