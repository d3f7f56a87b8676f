/*
 * Carries the descriptive data of one vehicle: year, make, model, trim, transmission, two colors
 * and an engine, bound to capitalized JSON keys and moved between Android components as a parcel.
 * Each setter skips unchanged values so change listeners on the ObservableBean base hear only real
 * updates. writeToParcel emits the eight fields in declaration order and the protected parcel
 * constructor reads them back in that same order through the setters; a field added to one must be
 * added at the same position in the other. equals and hashCode both use all eight fields, keeping
 * equal objects on equal hash codes.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.gfb.GfbColor;
import com.oblato.vadroid.model.manheim.gfb.GfbEngine;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbVehicleDescriptionDC extends ObservableBean implements Parcelable {

	/**
	 * A boxed Integer rather than int, so a year missing from the JSON stays null instead of
	 * becoming 0.
	 */
	@SerializedName("ModelYear")
	private Integer modelYear;
	@SerializedName("Make")
	private String make;
	@SerializedName("Model")
	private String model;
	@SerializedName("Trim")
	private String trim;
	@SerializedName("Transmission")
	private String transmission;
	@SerializedName("ExteriorColor")
	private GfbColor exteriorColor;
	@SerializedName("InteriorColor")
	private GfbColor interiorColor;
	@SerializedName("Engine")
	private GfbEngine engine;

	public GfbVehicleDescriptionDC() {
	}

	public Integer getModelYear() {
		return modelYear;
	}

	public void setModelYear(Integer modelYear) {
		final Integer oldModelYear = this.modelYear;
		// Null-safe comparison: null against null counts as unchanged, and 2015 against a separate
		// Integer holding 2015 is equal by value, so neither case fires an event.
		if (ObjectUtils.equals(oldModelYear, modelYear)) {
			return;
		}
		this.modelYear = modelYear;
		firePropertyChange("modelYear", oldModelYear, modelYear);
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		final String oldMake = this.make;
		if (ObjectUtils.equals(oldMake, make)) {
			return;
		}
		this.make = make;
		firePropertyChange("make", oldMake, make);
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		final String oldModel = this.model;
		if (ObjectUtils.equals(oldModel, model)) {
			return;
		}
		this.model = model;
		firePropertyChange("model", oldModel, model);
	}

	public String getTrim() {
		return trim;
	}

	public void setTrim(String trim) {
		final String oldTrim = this.trim;
		if (ObjectUtils.equals(oldTrim, trim)) {
			return;
		}
		this.trim = trim;
		firePropertyChange("trim", oldTrim, trim);
	}

	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		final String oldTransmission = this.transmission;
		if (ObjectUtils.equals(oldTransmission, transmission)) {
			return;
		}
		this.transmission = transmission;
		firePropertyChange("transmission", oldTransmission, transmission);
	}

	public GfbColor getExteriorColor() {
		return exteriorColor;
	}

	public void setExteriorColor(GfbColor exteriorColor) {
		final GfbColor oldExteriorColor = this.exteriorColor;
		if (ObjectUtils.equals(oldExteriorColor, exteriorColor)) {
			return;
		}
		this.exteriorColor = exteriorColor;
		firePropertyChange("exteriorColor", oldExteriorColor, exteriorColor);
	}

	public GfbColor getInteriorColor() {
		return interiorColor;
	}

	public void setInteriorColor(GfbColor interiorColor) {
		final GfbColor oldInteriorColor = this.interiorColor;
		if (ObjectUtils.equals(oldInteriorColor, interiorColor)) {
			return;
		}
		this.interiorColor = interiorColor;
		firePropertyChange("interiorColor", oldInteriorColor, interiorColor);
	}

	public GfbEngine getEngine() {
		return engine;
	}

	public void setEngine(GfbEngine engine) {
		final GfbEngine oldEngine = this.engine;
		if (ObjectUtils.equals(oldEngine, engine)) {
			return;
		}
		this.engine = engine;
		firePropertyChange("engine", oldEngine, engine);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj instanceof GfbVehicleDescriptionDC == false)) {
			return false;
		}
		final GfbVehicleDescriptionDC rhs = ((GfbVehicleDescriptionDC) obj);
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(this.modelYear, rhs.modelYear);
		equalsBuilder.append(this.make, rhs.make);
		equalsBuilder.append(this.model, rhs.model);
		equalsBuilder.append(this.trim, rhs.trim);
		equalsBuilder.append(this.transmission, rhs.transmission);
		equalsBuilder.append(this.exteriorColor, rhs.exteriorColor);
		equalsBuilder.append(this.interiorColor, rhs.interiorColor);
		equalsBuilder.append(this.engine, rhs.engine);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both arguments must be odd and nonzero or HashCodeBuilder throws
		// IllegalArgumentException.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(763, 723);
		hashCodeBuilder.append(this.modelYear);
		hashCodeBuilder.append(this.make);
		hashCodeBuilder.append(this.model);
		hashCodeBuilder.append(this.trim);
		hashCodeBuilder.append(this.transmission);
		hashCodeBuilder.append(this.exteriorColor);
		hashCodeBuilder.append(this.interiorColor);
		hashCodeBuilder.append(this.engine);
		return hashCodeBuilder.toHashCode();
	}

	protected GfbVehicleDescriptionDC(Parcel parcel) {
		// readValue returns the Integer that writeValue tagged, or null when null was written, so
		// a missing year survives the round trip; the cast fails with ClassCastException if the
		// stream holds another type at this position.
		setModelYear((Integer) parcel.readValue(getClass().getClassLoader()));
		setMake(parcel.readString());
		setModel(parcel.readString());
		setTrim(parcel.readString());
		setTransmission(parcel.readString());
		// The two colors are read in the order they were written, exterior first; swapping either
		// side would silently exchange them, since both have the same type.
		setExteriorColor(parcel.<GfbColor> readParcelable(getClass().getClassLoader()));
		setInteriorColor(parcel.<GfbColor> readParcelable(getClass().getClassLoader()));
		setEngine(parcel.<GfbEngine> readParcelable(getClass().getClassLoader()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores a type tag with the number, which lets a null year be written where
		// writeInt could not take one.
		dest.writeValue(getModelYear());
		dest.writeString(getMake());
		dest.writeString(getModel());
		dest.writeString(getTrim());
		dest.writeString(getTransmission());
		dest.writeParcelable(getExteriorColor(), flags);
		dest.writeParcelable(getInteriorColor(), flags);
		dest.writeParcelable(getEngine(), flags);
	}
}
