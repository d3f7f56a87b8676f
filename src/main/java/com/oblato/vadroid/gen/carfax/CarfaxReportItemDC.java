/*
 * Pairs a VIN with a CarfaxSnapshot as a bindable, parcelable data object that Gson fills from the
 * "Vin" and "CarfaxSnapshot" keys. The setters fire a change event only when the value really
 * changes, equals and hashCode cover both fields, and the Parcel constructor reads the VIN and
 * then the nested snapshot in the same order that writeToParcel writes them.
 */
package com.oblato.vadroid.gen.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.carfax.CarfaxSnapshot;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CarfaxReportItemDC extends ObservableBean implements Parcelable {

    @SerializedName("Vin")
    private String vin;

    @SerializedName("CarfaxSnapshot")
    private CarfaxSnapshot carfaxSnapshot;

    public CarfaxReportItemDC() {
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        String oldVin = this.vin;
        if (!ObjectUtils.equals(oldVin, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldVin, vin);
        }
    }

    public CarfaxSnapshot getCarfaxSnapshot() {
        return carfaxSnapshot;
    }

    public void setCarfaxSnapshot(CarfaxSnapshot carfaxSnapshot) {
        CarfaxSnapshot oldCarfaxSnapshot = this.carfaxSnapshot;
        if (!ObjectUtils.equals(oldCarfaxSnapshot, carfaxSnapshot)) {
            this.carfaxSnapshot = carfaxSnapshot;
            firePropertyChange("carfaxSnapshot", oldCarfaxSnapshot, carfaxSnapshot);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CarfaxReportItemDC)) {
            return false;
        }
        CarfaxReportItemDC rhs = (CarfaxReportItemDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(vin, rhs.vin);
        equalsBuilder.append(carfaxSnapshot, rhs.carfaxSnapshot);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constructor arguments must be odd. With both fields null, each append adds 0, so
        // the result is 245*441 = 108045 and then 108045*441 = 47647845.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(245, 441);
        hashCodeBuilder.append(vin);
        hashCodeBuilder.append(carfaxSnapshot);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CarfaxReportItemDC(Parcel in) {
        setVin(in.readString());
        // readParcelable resolves the snapshot type through this class's loader and returns null
        // when null was written, so a missing snapshot comes back as null.
        setCarfaxSnapshot((CarfaxSnapshot) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getVin());
        // The flags received here are passed on, so the nested snapshot writes itself under the
        // same context.
        dest.writeParcelable(getCarfaxSnapshot(), flags);
    }

}
