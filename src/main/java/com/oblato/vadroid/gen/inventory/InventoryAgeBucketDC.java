/*
 * Describes one age range in days, with a required integer minimum, an optional Integer maximum
 * and a display text, keyed for Gson and carried in Android parcels. Setters change a field and
 * call firePropertyChange only when the null-safe comparison finds a difference. equals and
 * hashCode cover all three fields, and the Parcel constructor reads them back in the order
 * writeToParcel wrote them.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryAgeBucketDC extends ObservableBean implements Parcelable
{
	@SerializedName("MinDays")
	private int minDays;

	/**
	 * Boxed, so null is allowed and is kept distinct from zero in equals, hashCode and parceling.
	 */
	@SerializedName("MaxDays")
	private Integer maxDays;

	@SerializedName("Text")
	private String text;

	public InventoryAgeBucketDC()
	{
		super();
	}

	public int getMinDays()
	{
		return minDays;
	}

	public void setMinDays(int minDays)
	{
		int oldMinDays = this.minDays;
		if (!ObjectUtils.equals(oldMinDays, minDays))
		{
			this.minDays = minDays;
			firePropertyChange("minDays", oldMinDays, minDays);
		}
	}

	public Integer getMaxDays()
	{
		return maxDays;
	}

	public void setMaxDays(Integer maxDays)
	{
		Integer oldMaxDays = this.maxDays;
		if (!ObjectUtils.equals(oldMaxDays, maxDays))
		{
			this.maxDays = maxDays;
			firePropertyChange("maxDays", oldMaxDays, maxDays);
		}
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		String oldText = this.text;
		if (!ObjectUtils.equals(oldText, text))
		{
			this.text = text;
			firePropertyChange("text", oldText, text);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof InventoryAgeBucketDC))
		{
			return false;
		}
		InventoryAgeBucketDC rhs = (InventoryAgeBucketDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.minDays, rhs.minDays);
		equalsBuilder.append(this.maxDays, rhs.maxDays);
		equalsBuilder.append(this.text, rhs.text);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Seeds 295 and 1403 are odd, as HashCodeBuilder requires. minDays adds its int value
		// directly, while maxDays and text add their hashCode, or nothing when null.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(295, 1403);
		hashCodeBuilder.append(this.minDays);
		hashCodeBuilder.append(this.maxDays);
		hashCodeBuilder.append(this.text);
		return hashCodeBuilder.toHashCode();
	}

	protected InventoryAgeBucketDC(Parcel in)
	{
		// minDays is written as a boxed int and so is never null here, which gives the unboxing in
		// setMinDays a value. maxDays, on the next line, may come back null and goes to a setter
		// taking Integer.
		this.setMinDays((Integer) in.readValue(getClass().getClassLoader()));
		this.setMaxDays((Integer) in.readValue(getClass().getClassLoader()));
		this.setText(in.readString());
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeValue(getMinDays());
		out.writeValue(getMaxDays());
		out.writeString(getText());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
