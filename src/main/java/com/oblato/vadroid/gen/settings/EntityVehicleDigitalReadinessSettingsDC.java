/*
 * Holds eight on/off digital-readiness flags and a marketing-photo count, which can be loaded from
 * JSON through Gson keys, watched through change events and passed between Android components as a
 * parcel. Each setter stores a value only when it differs from the current one, then reports the
 * old and new value under the property's lowercase name through the inherited firePropertyChange.
 * Equality and hashing both cover all nine fields, so two instances that compare equal also hash
 * alike. The parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, and passes each one through its setter.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EntityVehicleDigitalReadinessSettingsDC extends ObservableBean implements Parcelable {

    /**
     * The Gson keys are capitalized, while the names passed to firePropertyChange start lowercase,
     * so JSON and change listeners name the same field with different strings.
     */
    @SerializedName("InteriorColor")
    private boolean interiorColor;
    @SerializedName("ExteriorColor")
    private boolean exteriorColor;
    @SerializedName("InteriorMaterial")
    private boolean interiorMaterial;
    @SerializedName("Odometer")
    private boolean odometer;
    @SerializedName("Series")
    private boolean series;
    @SerializedName("TransmissionDescription")
    private boolean transmissionDescription;
    @SerializedName("Price")
    private boolean price;
    @SerializedName("Description")
    private boolean description;
    @SerializedName("MarketingPhotos")
    private int marketingPhotos;

    /**
     * Leaves every flag false and the photo count zero; Gson fills fields directly rather than
     * through the setters, so loading from JSON raises no change events.
     */
    public EntityVehicleDigitalReadinessSettingsDC() {
    }

    // Editable Property Declarations

    public boolean getInteriorColor() {
        return this.interiorColor;
    }

    public void setInteriorColor(boolean newValue) {
        boolean previousValue = this.interiorColor;
        // Both booleans are boxed for the null-safe comparison, so this is a plain value check;
        // passing the current value, for example false on a fresh instance, returns without
        // firing.
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.interiorColor = newValue;
            firePropertyChange("interiorColor", previousValue, newValue);
        }
    }

    public boolean getExteriorColor() {
        return this.exteriorColor;
    }

    public void setExteriorColor(boolean newValue) {
        boolean previousValue = this.exteriorColor;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.exteriorColor = newValue;
            firePropertyChange("exteriorColor", previousValue, newValue);
        }
    }

    public boolean getInteriorMaterial() {
        return this.interiorMaterial;
    }

    public void setInteriorMaterial(boolean newValue) {
        boolean previousValue = this.interiorMaterial;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.interiorMaterial = newValue;
            firePropertyChange("interiorMaterial", previousValue, newValue);
        }
    }

    public boolean getOdometer() {
        return this.odometer;
    }

    public void setOdometer(boolean newValue) {
        boolean previousValue = this.odometer;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.odometer = newValue;
            firePropertyChange("odometer", previousValue, newValue);
        }
    }

    public boolean getSeries() {
        return this.series;
    }

    public void setSeries(boolean newValue) {
        boolean previousValue = this.series;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.series = newValue;
            firePropertyChange("series", previousValue, newValue);
        }
    }

    public boolean getTransmissionDescription() {
        return this.transmissionDescription;
    }

    public void setTransmissionDescription(boolean newValue) {
        boolean previousValue = this.transmissionDescription;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.transmissionDescription = newValue;
            firePropertyChange("transmissionDescription", previousValue, newValue);
        }
    }

    public boolean getPrice() {
        return this.price;
    }

    public void setPrice(boolean newValue) {
        boolean previousValue = this.price;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.price = newValue;
            firePropertyChange("price", previousValue, newValue);
        }
    }

    public boolean getDescription() {
        return this.description;
    }

    public void setDescription(boolean newValue) {
        boolean previousValue = this.description;
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.description = newValue;
            firePropertyChange("description", previousValue, newValue);
        }
    }

    public int getMarketingPhotos() {
        return this.marketingPhotos;
    }

    public void setMarketingPhotos(int newValue) {
        int previousValue = this.marketingPhotos;
        // Any int is accepted, including zero or negative counts; nothing in this class bounds the
        // value.
        if (!ObjectUtils.equals(previousValue, newValue)) {
            this.marketingPhotos = newValue;
            firePropertyChange("marketingPhotos", previousValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An instance of a subclass also passes this check and is then compared on these fields
        // alone.
        if (!(obj instanceof EntityVehicleDigitalReadinessSettingsDC)) {
            return false;
        }

        EntityVehicleDigitalReadinessSettingsDC rhs = (EntityVehicleDigitalReadinessSettingsDC) obj;
        // EqualsBuilder stops comparing after the first mismatch, and the result is true only if
        // all nine pairs match.
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(interiorColor, rhs.interiorColor);
        equalsBuilder.append(exteriorColor, rhs.exteriorColor);
        equalsBuilder.append(interiorMaterial, rhs.interiorMaterial);
        equalsBuilder.append(odometer, rhs.odometer);
        equalsBuilder.append(series, rhs.series);
        equalsBuilder.append(transmissionDescription, rhs.transmissionDescription);
        equalsBuilder.append(price, rhs.price);
        equalsBuilder.append(description, rhs.description);
        equalsBuilder.append(marketingPhotos, rhs.marketingPhotos);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd and throws otherwise; 1143 is the
        // starting total and 77 the multiplier. Each appended field multiplies the total by 77 and
        // adds its own value, with a boolean adding 0 for true and 1 for false, and int overflow
        // wraps around.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1143, 77);
        hashCodeBuilder.append(interiorColor);
        hashCodeBuilder.append(exteriorColor);
        hashCodeBuilder.append(interiorMaterial);
        hashCodeBuilder.append(odometer);
        hashCodeBuilder.append(series);
        hashCodeBuilder.append(transmissionDescription);
        hashCodeBuilder.append(price);
        hashCodeBuilder.append(description);
        hashCodeBuilder.append(marketingPhotos);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Each value read goes through a setter, which compares it against the defaults of false and
     * zero, so a change event fires only for a non-default value; for example, a parcel carrying
     * odometer true fires "odometer" from false to true, while a false value fires nothing.
     */
    protected EntityVehicleDigitalReadinessSettingsDC(Parcel in) {
        setInteriorColor(ParcelableHelper.readBoolean(in));
        setExteriorColor(ParcelableHelper.readBoolean(in));
        setInteriorMaterial(ParcelableHelper.readBoolean(in));
        setOdometer(ParcelableHelper.readBoolean(in));
        setSeries(ParcelableHelper.readBoolean(in));
        setTransmissionDescription(ParcelableHelper.readBoolean(in));
        setPrice(ParcelableHelper.readBoolean(in));
        setDescription(ParcelableHelper.readBoolean(in));
        // The count was written with writeValue, which puts a type tag before the value, so it
        // must be read back with readValue and unboxed from Integer rather than read with readInt.
        setMarketingPhotos((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeBoolean(dest,getInteriorColor());
        ParcelableHelper.writeBoolean(dest,getExteriorColor());
        ParcelableHelper.writeBoolean(dest,getInteriorMaterial());
        ParcelableHelper.writeBoolean(dest,getOdometer());
        ParcelableHelper.writeBoolean(dest,getSeries());
        ParcelableHelper.writeBoolean(dest,getTransmissionDescription());
        ParcelableHelper.writeBoolean(dest,getPrice());
        ParcelableHelper.writeBoolean(dest,getDescription());
        dest.writeValue(getMarketingPhotos());
    }
}
