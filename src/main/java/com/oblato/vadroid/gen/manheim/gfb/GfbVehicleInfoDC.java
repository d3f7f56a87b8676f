/*
 * Aggregates one vehicle's record: the VIN string plus nested description, title, odometer and
 * physical location objects, mapped from capitalized JSON keys and passed between Android
 * components as a parcel. Each setter compares with the current value and calls firePropertyChange
 * only on a difference, so a nested object equal to the stored one is not swapped in.
 * writeToParcel writes the VIN and then the four nested objects with writeParcelable, and the
 * protected constructor reads them back through the setters in that order. equals and hashCode
 * cover the same five fields.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbOdometer;
import com.oblato.vadroid.model.manheim.gfb.GfbPhysicalLocation;
import com.oblato.vadroid.model.manheim.gfb.GfbTitle;
import com.oblato.vadroid.model.manheim.gfb.GfbVehicleDescription;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbVehicleInfoDC extends ObservableBean implements Parcelable {

	@SerializedName("Vin")
	private String vin;
	@SerializedName("Description")
	private GfbVehicleDescription description;
	@SerializedName("Title")
	private GfbTitle title;
	@SerializedName("Odometer")
	private GfbOdometer odometer;
	@SerializedName("PhysicalLocation")
	private GfbPhysicalLocation physicalLocation;

	public GfbVehicleInfoDC() {
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		final String oldVin = this.vin;
		if (ObjectUtils.equals(oldVin, vin)) {
			return;
		}
		this.vin = vin;
		firePropertyChange("vin", oldVin, vin);
	}

	public GfbVehicleDescription getDescription() {
		return description;
	}

	public void setDescription(GfbVehicleDescription description) {
		final GfbVehicleDescription oldDescription = this.description;
		// The check uses the nested type's equals, so a new description with equal content leaves
		// the old instance in place and fires nothing; getDescription afterwards still returns the
		// earlier instance.
		if (ObjectUtils.equals(oldDescription, description)) {
			return;
		}
		this.description = description;
		firePropertyChange("description", oldDescription, description);
	}

	public GfbTitle getTitle() {
		return title;
	}

	public void setTitle(GfbTitle title) {
		final GfbTitle oldTitle = this.title;
		if (ObjectUtils.equals(oldTitle, title)) {
			return;
		}
		this.title = title;
		firePropertyChange("title", oldTitle, title);
	}

	public GfbOdometer getOdometer() {
		return odometer;
	}

	public void setOdometer(GfbOdometer odometer) {
		final GfbOdometer oldOdometer = this.odometer;
		if (ObjectUtils.equals(oldOdometer, odometer)) {
			return;
		}
		this.odometer = odometer;
		firePropertyChange("odometer", oldOdometer, odometer);
	}

	public GfbPhysicalLocation getPhysicalLocation() {
		return physicalLocation;
	}

	public void setPhysicalLocation(GfbPhysicalLocation physicalLocation) {
		final GfbPhysicalLocation oldPhysicalLocation = this.physicalLocation;
		if (ObjectUtils.equals(oldPhysicalLocation, physicalLocation)) {
			return;
		}
		this.physicalLocation = physicalLocation;
		firePropertyChange("physicalLocation", oldPhysicalLocation, physicalLocation);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj instanceof GfbVehicleInfoDC == false)) {
			return false;
		}
		final GfbVehicleInfoDC rhs = ((GfbVehicleInfoDC) obj);
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.vin, rhs.vin);
		// Nested objects compare through their own equals, so equality here is only as deep as
		// theirs.
		equalsBuilder.append(this.description, rhs.description);
		equalsBuilder.append(this.title, rhs.title);
		equalsBuilder.append(this.odometer, rhs.odometer);
		equalsBuilder.append(this.physicalLocation, rhs.physicalLocation);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder needs both numbers odd and nonzero.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(247, 235);
		hashCodeBuilder.append(this.vin);
		hashCodeBuilder.append(this.description);
		hashCodeBuilder.append(this.title);
		hashCodeBuilder.append(this.odometer);
		hashCodeBuilder.append(this.physicalLocation);
		return hashCodeBuilder.toHashCode();
	}

	protected GfbVehicleInfoDC(Parcel parcel) {
		setVin(parcel.readString());
		// readParcelable reads the class name written by writeParcelable and loads it with this
		// class's loader; a null written there comes back as null, leaving the field unset and
		// firing no event.
		setDescription(parcel.<GfbVehicleDescription> readParcelable(getClass().getClassLoader()));
		setTitle(parcel.<GfbTitle> readParcelable(getClass().getClassLoader()));
		setOdometer(parcel.<GfbOdometer> readParcelable(getClass().getClassLoader()));
		setPhysicalLocation(parcel.<GfbPhysicalLocation> readParcelable(getClass().getClassLoader()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The VIN goes first and each nested object follows in the order the constructor reads
		// them; the flags are passed on so nested objects receive the same write options.
		dest.writeString(getVin());
		dest.writeParcelable(getDescription(), flags);
		dest.writeParcelable(getTitle(), flags);
		dest.writeParcelable(getOdometer(), flags);
		dest.writeParcelable(getPhysicalLocation(), flags);
	}
}
