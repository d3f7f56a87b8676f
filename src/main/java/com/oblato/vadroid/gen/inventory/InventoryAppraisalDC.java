/*
 * Pairs a string id with a BookValues object, mapped to JSON keys by Gson and parceled for
 * Android, with setters that fire firePropertyChange only on a real change. equals and hashCode
 * depend on BookValues' own equals and hashCode. The writeParcelable and readParcelable calls
 * require BookValues to be Parcelable.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.BookValues;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryAppraisalDC extends ObservableBean implements Parcelable
{
	@SerializedName("Id")
	private String id;

	@SerializedName("BookValues")
	private BookValues bookValues;

	public InventoryAppraisalDC()
	{
		super();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		String oldId = this.id;
		if (!ObjectUtils.equals(oldId, id))
		{
			this.id = id;
			firePropertyChange("id", oldId, id);
		}
	}

	public BookValues getBookValues()
	{
		return bookValues;
	}

	public void setBookValues(BookValues bookValues)
	{
		BookValues oldBookValues = this.bookValues;
		if (!ObjectUtils.equals(oldBookValues, bookValues))
		{
			this.bookValues = bookValues;
			firePropertyChange("bookValues", oldBookValues, bookValues);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof InventoryAppraisalDC))
		{
			return false;
		}
		InventoryAppraisalDC rhs = (InventoryAppraisalDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.id, rhs.id);
		equalsBuilder.append(this.bookValues, rhs.bookValues);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// With id and bookValues both null the result is 1407 × 5 × 5 = 35,175.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1407, 5);
		hashCodeBuilder.append(this.id);
		hashCodeBuilder.append(this.bookValues);
		return hashCodeBuilder.toHashCode();
	}

	protected InventoryAppraisalDC(Parcel in)
	{
		this.setId(in.readString());
		// readParcelable rebuilds the nested object written by writeParcelable, using this class's
		// loader to find its class. The read order must match the write order, with the id first.
		this.setBookValues((BookValues) in.readParcelable(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(getId());
		// flags passes the caller's write flags on to the nested BookValues.
		out.writeParcelable(getBookValues(), flags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
