/*
 * Holds a nullable Boolean generate flag and a nullable Integer length, mapped to JSON keys by
 * Gson and passed through Android parcels. Each setter stores a new value and calls
 * firePropertyChange only when it differs from the current one. Both fields are boxed, so null is
 * a possible state distinct from false or zero, and equals and hashCode treat two nulls as equal.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GallerySectionDC extends ObservableBean implements Parcelable
{
	@SerializedName("Generate")
	private Boolean generate;

	@SerializedName("Length")
	private Integer length;

	public GallerySectionDC()
	{
		super();
	}

	public Boolean getGenerate()
	{
		return generate;
	}

	public void setGenerate(Boolean generate)
	{
		Boolean oldGenerate = this.generate;
		if (!ObjectUtils.equals(oldGenerate, generate))
		{
			this.generate = generate;
			firePropertyChange("generate", oldGenerate, generate);
		}
	}

	public Integer getLength()
	{
		return length;
	}

	public void setLength(Integer length)
	{
		Integer oldLength = this.length;
		if (!ObjectUtils.equals(oldLength, length))
		{
			this.length = length;
			firePropertyChange("length", oldLength, length);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof GallerySectionDC))
		{
			return false;
		}
		GallerySectionDC rhs = (GallerySectionDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.generate, rhs.generate);
		equalsBuilder.append(this.length, rhs.length);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// With both fields null each append only multiplies, giving 143 × 485 × 485 = 33,637,175;
		// a set field adds its hashCode after the multiplication.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(143, 485);
		hashCodeBuilder.append(this.generate);
		hashCodeBuilder.append(this.length);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * The order must mirror writeToParcel: the flag first through ParcelableHelper, then the
	 * length as a boxed value.
	 */
	protected GallerySectionDC(Parcel in)
	{
		this.setGenerate(ParcelableHelper.readBoolean(in));
		// readValue gives back the Integer that writeValue stored, so a null length read back
		// stays null rather than becoming zero.
		this.setLength((Integer) in.readValue(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		ParcelableHelper.writeBoolean(out, getGenerate());
		out.writeValue(getLength());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
