/*
 * Holds an id and a rowVersion, both strings under short Gson keys, as an observable, comparable
 * value that travels in an Android Parcel. Each setter stores a value and passes the old and new
 * values to firePropertyChange only when they differ, and two nulls count as equal. Parceling
 * writes and reads the two strings in the same order, id then rowVersion. Since both are strings,
 * a swapped order on one side would not fail but would silently exchange them.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryDeleteRequestDC extends ObservableBean implements Parcelable
{
	@SerializedName("I")
	private String id;

	@SerializedName("R")
	private String rowVersion;

	public InventoryDeleteRequestDC()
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

	public String getRowVersion()
	{
		return rowVersion;
	}

	public void setRowVersion(String rowVersion)
	{
		String oldRowVersion = this.rowVersion;
		if (!ObjectUtils.equals(oldRowVersion, rowVersion))
		{
			this.rowVersion = rowVersion;
			firePropertyChange("rowVersion", oldRowVersion, rowVersion);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof InventoryDeleteRequestDC))
		{
			return false;
		}
		InventoryDeleteRequestDC rhs = (InventoryDeleteRequestDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.id, rhs.id);
		equalsBuilder.append(this.rowVersion, rhs.rowVersion);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Seeds 1767 and 1547 are odd, as HashCodeBuilder requires. Each string adds its hashCode
		// after the running total is multiplied, or adds nothing when null.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1767, 1547);
		hashCodeBuilder.append(this.id);
		hashCodeBuilder.append(this.rowVersion);
		return hashCodeBuilder.toHashCode();
	}

	protected InventoryDeleteRequestDC(Parcel in)
	{
		this.setId(in.readString());
		this.setRowVersion(in.readString());
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(getId());
		out.writeString(getRowVersion());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
