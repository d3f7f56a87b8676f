/*
 * Holds the attributes of an engine as a Gson-mapped observable bean: five strings plus a nullable
 * cylinder count and a nullable displacement. Each setter compares the old and new value
 * null-safely and fires a property change only when they differ. equals and hashCode walk the same
 * seven fields. The parcel format mixes writeString and writeValue calls, so the Parcel
 * constructor must use the matching read call at each position.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Bean for the Engine data-contract class
 */
public class EngineDC extends ObservableBean implements Parcelable {

    @SerializedName("Description")
    private String description;

    /**
     * Boxed, so an absent "CylinderCount" key stays null instead of defaulting to 0.
     */
    @SerializedName("CylinderCount")
    private Integer cylinderCount;

    /**
     * A Double compared with Double.equals: NaN matches NaN, and 0.0 does not match -0.0, in both
     * the setter and equals.
     */
    @SerializedName("Displacement")
    private Double displacement;

    @SerializedName("FuelIntake")
    private String fuelIntake;

    @SerializedName("FuelType")
    private String fuelType;

    @SerializedName("Aspiration")
    private String aspiration;

    @SerializedName("Camshaft")
    private String camshaft;

    public EngineDC() {
        // The default constructor
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        final String temp = this.description;
        if (! ObjectUtils.equals(temp, value)) {
            this.description = value;
            this.firePropertyChange("description", temp, value);
        }
    }

    public Integer getCylinderCount() {
        return cylinderCount;
    }

    /**
     * Setting the same number again, even as a new Integer object, fires nothing, because
     * Integer.equals compares values.
     */
    public void setCylinderCount(Integer value) {
        final Integer temp = this.cylinderCount;
        if (! ObjectUtils.equals(temp, value)) {
            this.cylinderCount = value;
            this.firePropertyChange("cylinderCount", temp, value);
        }
    }

    public Double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(Double value) {
        final Double temp = this.displacement;
        if (! ObjectUtils.equals(temp, value)) {
            this.displacement = value;
            this.firePropertyChange("displacement", temp, value);
        }
    }

    public String getFuelIntake() {
        return fuelIntake;
    }

    public void setFuelIntake(String value) {
        final String temp = this.fuelIntake;
        if (! ObjectUtils.equals(temp, value)) {
            this.fuelIntake = value;
            this.firePropertyChange("fuelIntake", temp, value);
        }
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String value) {
        final String temp = this.fuelType;
        if (! ObjectUtils.equals(temp, value)) {
            this.fuelType = value;
            this.firePropertyChange("fuelType", temp, value);
        }
    }

    public String getAspiration() {
        return aspiration;
    }

    public void setAspiration(String value) {
        final String temp = this.aspiration;
        if (! ObjectUtils.equals(temp, value)) {
            this.aspiration = value;
            this.firePropertyChange("aspiration", temp, value);
        }
    }

    public String getCamshaft() {
        return camshaft;
    }

    public void setCamshaft(String value) {
        final String temp = this.camshaft;
        if (! ObjectUtils.equals(temp, value)) {
            this.camshaft = value;
            this.firePropertyChange("camshaft", temp, value);
        }
    }

    /**
     * Returns true at once for the same instance and false for null or non-EngineDC objects.
     * Otherwise all seven fields must match.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EngineDC)) {
            return false;
        }
        EngineDC rhs = (EngineDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.description, rhs.description);
        builder.append(this.cylinderCount, rhs.cylinderCount);
        builder.append(this.displacement, rhs.displacement);
        builder.append(this.fuelIntake, rhs.fuelIntake);
        builder.append(this.fuelType, rhs.fuelType);
        builder.append(this.aspiration, rhs.aspiration);
        builder.append(this.camshaft, rhs.camshaft);

        return builder.isEquals();
    }

    public int hashCode() {
        // Starts at 269 and, for each field in append order, multiplies by 1473 and adds the
        // field's hash, with a null adding 0. Reordering the appends changes every hash.
        HashCodeBuilder builder = new HashCodeBuilder(269, 1473);
        builder.append(description);
        builder.append(cylinderCount);
        builder.append(displacement);
        builder.append(fuelIntake);
        builder.append(fuelType);
        builder.append(aspiration);
        builder.append(camshaft);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The second and third reads use readValue because writeToParcel wrote those numbers with
     * writeValue. Reading them with readString, or in another position, would misread everything
     * after them.
     */
    protected EngineDC(Parcel in) {
        setDescription(in.readString());
        setCylinderCount((Integer) in.readValue(getClass().getClassLoader()));
        setDisplacement((Double) in.readValue(getClass().getClassLoader()));
        setFuelIntake(in.readString());
        setFuelType(in.readString());
        setAspiration(in.readString());
        setCamshaft(in.readString());
    }

    /**
     * Writes the description, then the two numbers with type tags so that nulls survive, then the
     * four remaining strings, matching the Parcel constructor step for step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDescription());
        dest.writeValue(getCylinderCount());
        dest.writeValue(getDisplacement());
        dest.writeString(getFuelIntake());
        dest.writeString(getFuelType());
        dest.writeString(getAspiration());
        dest.writeString(getCamshaft());
    }
}
