/*
 * Holds three numeric vehicle figures that Gson fills from backend JSON, and makes them observable
 * and passable between Android components as a Parcelable. Each setter stores a value only when it
 * differs from the current one, then passes the property name with the old and new values to the
 * inherited firePropertyChange, so writing the same value again is silent. equals and hashCode use
 * the same three fields, and the Parcel constructor reads them back in the exact order
 * writeToParcel writes them, routing each value through its setter.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * DataContracts represent the backend services JSON data and should not be modified after generation.
 */
public class ProfitTimeInventoryVehicleDC extends ObservableBean implements Parcelable {
	/**
	 * Gson fills this from the JSON key named in the annotation; the boxed type lets an absent or
	 * null key leave the field null instead of 0.
	 */
	@SerializedName("UnitCost")
	private Double unitCost;
	@SerializedName("Odometer")
	private Integer odometer;
	@SerializedName("DaysInInventory")
	private Integer daysInInventory;

	public ProfitTimeInventoryVehicleDC() {
	}

	public Double getUnitCost() {
		return unitCost;
	}

	public void setUnitCost(Double unitCost) {
		Double oldUnitCost = this.unitCost;

		// ObjectUtils.equals is null-safe: null to null does nothing, null to 12500.0 fires a
		// change from null to 12500.0, and 12500.0 to null fires the reverse; because
		// Double.equals is used, 0.0 replaced by -0.0 also counts as a change.
		if(!ObjectUtils.equals(oldUnitCost, unitCost)) {
			this.unitCost = unitCost;

			firePropertyChange("unitCost", oldUnitCost, unitCost);
		}
	}

	public Integer getOdometer() {
		return odometer;
	}

	public void setOdometer(Integer odometer) {
		Integer oldOdometer = this.odometer;

		if(!ObjectUtils.equals(oldOdometer, odometer)) {
			this.odometer = odometer;

			firePropertyChange("odometer", oldOdometer, odometer);
		}
	}

	public Integer getDaysInInventory() {
		return daysInInventory;
	}

	public void setDaysInInventory(Integer daysInInventory) {
		Integer oldDaysInInventory = this.daysInInventory;

		if(!ObjectUtils.equals(oldDaysInInventory, daysInInventory)) {
			this.daysInInventory = daysInInventory;

			firePropertyChange("daysInInventory", oldDaysInInventory, daysInInventory);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }

        if(!(obj instanceof ProfitTimeInventoryVehicleDC)) {
        	return false;
        }

        ProfitTimeInventoryVehicleDC rhs = (ProfitTimeInventoryVehicleDC) obj;
        
        EqualsBuilder equalsBuilder = new EqualsBuilder();

        // EqualsBuilder compares the boxed fields with equals and treats two nulls as equal, so
        // objects with all fields unset are equal.
        equalsBuilder.append(this.unitCost, rhs.unitCost);
		equalsBuilder.append(this.odometer, rhs.odometer);
		equalsBuilder.append(this.daysInInventory, rhs.daysInInventory);

        return equalsBuilder.isEquals();
	}

	@Override
    public int hashCode() {
        // The two numbers are the builder's seed and multiplier; the fields appended below must
        // stay the same set as in equals so that equal objects hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(457, 99);
		hashCodeBuilder.append(this.unitCost);
        hashCodeBuilder.append(this.odometer);
        hashCodeBuilder.append(this.daysInInventory);

        return hashCodeBuilder.toHashCode();
    }
    
	/**
	 * Fields start null, so a null read from the parcel leaves its field silent, while a non-null
	 * value fires a change from null through its setter.
	 */
	protected ProfitTimeInventoryVehicleDC(Parcel in) {
		setUnitCost((Double) in.readValue(getClass().getClassLoader()));
		setOdometer((Integer) in.readValue(getClass().getClassLoader()));
		setDaysInInventory((Integer) in.readValue(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each value with its type, which lets null be written and later read back
		// as null.
		dest.writeValue(getUnitCost());
		dest.writeValue(getOdometer());
		dest.writeValue(getDaysInInventory());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
