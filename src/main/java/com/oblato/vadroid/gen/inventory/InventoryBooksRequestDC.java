/*
 * Carries an inventory id string and a Vehicle under Gson keys, and moves them between components
 * as an Android parcel. Each setter stores the value and fires firePropertyChange only when it
 * differs from the current one. The Vehicle is compared, hashed and parceled through its own
 * methods, so its equals, hashCode and Parcelable code decide those results here.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.Vehicle;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryBooksRequestDC extends ObservableBean implements Parcelable
{
	@SerializedName("I")
	private String inventoryId;

	@SerializedName("V")
	private Vehicle vehicle;

	public InventoryBooksRequestDC()
	{
		super();
	}

	public String getInventoryId()
	{
		return inventoryId;
	}

	public void setInventoryId(String inventoryId)
	{
		String oldInventoryId = this.inventoryId;
		if (!ObjectUtils.equals(oldInventoryId, inventoryId))
		{
			this.inventoryId = inventoryId;
			firePropertyChange("inventoryId", oldInventoryId, inventoryId);
		}
	}

	public Vehicle getVehicle()
	{
		return vehicle;
	}

	public void setVehicle(Vehicle vehicle)
	{
		Vehicle oldVehicle = this.vehicle;
		if (!ObjectUtils.equals(oldVehicle, vehicle))
		{
			this.vehicle = vehicle;
			firePropertyChange("vehicle", oldVehicle, vehicle);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof InventoryBooksRequestDC))
		{
			return false;
		}
		InventoryBooksRequestDC rhs = (InventoryBooksRequestDC) object;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.inventoryId, rhs.inventoryId);
		equalsBuilder.append(this.vehicle, rhs.vehicle);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Both fields null yields 567 × 699 × 699 = 277,036,767; any field that is set adds its
		// hashCode before the later multiplications.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(567, 699);
		hashCodeBuilder.append(this.inventoryId);
		hashCodeBuilder.append(this.vehicle);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Reads the id, then the Vehicle, mirroring writeToParcel. Changing the order on only one side
	 * would misread the data, because each read expects the kind of value written at that
	 * position.
	 */
	protected InventoryBooksRequestDC(Parcel in)
	{
		this.setInventoryId(in.readString());
		this.setVehicle((Vehicle) in.readParcelable(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(getInventoryId());
		out.writeParcelable(getVehicle(), flags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
