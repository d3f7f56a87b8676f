/*
 * Records one feature setting: an option id, a FeatureSelection value, a feature id, an optional
 * category id and a dealer flag, keyed for Gson and carried in Android parcels. Setters store a
 * value and fire firePropertyChange only on a null-safe difference. equals and hashCode cover all
 * five fields. The Parcel constructor reads them in the exact order writeToParcel writes them,
 * mixing plain strings, ParcelableHelper calls for the selection value and flag, and boxed values
 * for the two ids.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.FeatureSelection;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryFeatureConfigDC extends ObservableBean implements Parcelable
{
	@SerializedName("O")
	private String optionId;

	@SerializedName("V")
	private FeatureSelection value;

	@SerializedName("F")
	private int featureId;

	/**
	 * Boxed, so it can be null, unlike featureId, which defaults to 0. The difference survives
	 * parceling because readValue returns null for a written null.
	 */
	@SerializedName("C")
	private Integer categoryId;

	@SerializedName("iD")
	private boolean isDealerFeature;

	public InventoryFeatureConfigDC()
	{
		super();
	}

	public String getOptionId()
	{
		return optionId;
	}

	public void setOptionId(String optionId)
	{
		String oldOptionId = this.optionId;
		if (!ObjectUtils.equals(oldOptionId, optionId))
		{
			this.optionId = optionId;
			firePropertyChange("optionId", oldOptionId, optionId);
		}
	}

	public FeatureSelection getValue()
	{
		return value;
	}

	public void setValue(FeatureSelection value)
	{
		FeatureSelection oldValue = this.value;
		// Calling setValue with the current value fires nothing, while clearing a set value to
		// null fires with the old value and null.
		if (!ObjectUtils.equals(oldValue, value))
		{
			this.value = value;
			firePropertyChange("value", oldValue, value);
		}
	}

	public int getFeatureId()
	{
		return featureId;
	}

	public void setFeatureId(int featureId)
	{
		int oldFeatureId = this.featureId;
		if (!ObjectUtils.equals(oldFeatureId, featureId))
		{
			this.featureId = featureId;
			firePropertyChange("featureId", oldFeatureId, featureId);
		}
	}

	public Integer getCategoryId()
	{
		return categoryId;
	}

	public void setCategoryId(Integer categoryId)
	{
		Integer oldCategoryId = this.categoryId;
		if (!ObjectUtils.equals(oldCategoryId, categoryId))
		{
			this.categoryId = categoryId;
			firePropertyChange("categoryId", oldCategoryId, categoryId);
		}
	}

	public boolean getIsDealerFeature()
	{
		return isDealerFeature;
	}

	public void setIsDealerFeature(boolean isDealerFeature)
	{
		boolean oldIsDealerFeature = this.isDealerFeature;
		if (!ObjectUtils.equals(oldIsDealerFeature, isDealerFeature))
		{
			this.isDealerFeature = isDealerFeature;
			firePropertyChange("isDealerFeature", oldIsDealerFeature, isDealerFeature);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof InventoryFeatureConfigDC))
		{
			return false;
		}
		InventoryFeatureConfigDC rhs = (InventoryFeatureConfigDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.optionId, rhs.optionId);
		equalsBuilder.append(this.value, rhs.value);
		equalsBuilder.append(this.featureId, rhs.featureId);
		equalsBuilder.append(this.categoryId, rhs.categoryId);
		equalsBuilder.append(this.isDealerFeature, rhs.isDealerFeature);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Seeds 1901 and 1669 are odd. The five fields feed in the same order that equals compares
		// them, and that order affects the resulting hash.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1901, 1669);
		hashCodeBuilder.append(this.optionId);
		hashCodeBuilder.append(this.value);
		hashCodeBuilder.append(this.featureId);
		hashCodeBuilder.append(this.categoryId);
		hashCodeBuilder.append(this.isDealerFeature);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Five reads in write order, each going through its setter. Any value that differs from its
	 * field default fires a property change while the object is being built.
	 */
	protected InventoryFeatureConfigDC(Parcel in)
	{
		this.setOptionId(in.readString());
		this.setValue(ParcelableHelper.readEnum(in, FeatureSelection.class));
		// featureId was written from an int, so the value read here is non-null and unboxes into
		// setFeatureId. categoryId, on the next line, may be null and goes to a setter taking
		// Integer.
		this.setFeatureId((Integer) in.readValue(getClass().getClassLoader()));
		this.setCategoryId((Integer) in.readValue(getClass().getClassLoader()));
		this.setIsDealerFeature(ParcelableHelper.readBoolean(in));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(getOptionId());
		// The value goes through ParcelableHelper.writeEnum rather than writeValue, so the
		// constructor's readEnum must stay in the same second position.
		ParcelableHelper.writeEnum(out, getValue());
		out.writeValue(getFeatureId());
		out.writeValue(getCategoryId());
		ParcelableHelper.writeBoolean(out, getIsDealerFeature());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
