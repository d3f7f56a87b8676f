/*
 * A data holder for a vehicle-history snapshot made of nine string values, each with a paired
 * display-text value. Gson maps the values by their JSON keys, and Android Parcels carry them
 * between components. Each setter stores a value and reports the change through the inherited
 * firePropertyChange only when the value really differs. Equality and hashing use all nine fields.
 * Parcel reading and writing must handle the fields in one fixed order.
 */
package com.oblato.vadroid.gen.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class CarfaxSnapshotDC extends ObservableBean implements Parcelable {

    @SerializedName("CarfaxVehicleUse")
    private String carfaxVehicleUse;
    @SerializedName("CarfaxVehicleUseText")
    private String carfaxVehicleUseText;
    @SerializedName("CarfaxOwners")
    private String carfaxOwners;
    @SerializedName("CarfaxOwnersText")
    private String carfaxOwnersText;
    @SerializedName("CarfaxAccidents")
    private String carfaxAccidents;
    @SerializedName("CarfaxAccidentsText")
    private String carfaxAccidentsText;
    @SerializedName("CarfaxServiceRecords")
    private String carfaxServiceRecords;
    @SerializedName("CarfaxServiceRecordsText")
    private String carfaxServiceRecordsText;
    /**
     * The record count is kept as a String like every other field, so nothing here parses it or
     * checks that it is numeric.
     */
    @SerializedName("CarfaxNumOfServiceRecs")
    private String carfaxNumOfServiceRecs;


    /**
     * Every field starts as null. Gson can build the object through this constructor and then fill
     * fields by reflection, which skips the setters, so deserialization fires no change events.
     */
    public CarfaxSnapshotDC() {
    }

    public String getCarfaxVehicleUse() {
        return carfaxVehicleUse;
    }

    /**
     * ObjectUtils.equals is null-safe, so null to null or "A" to "A" does nothing. Null to "A"
     * assigns the value and fires one event with old value null and new value "A".
     */
    public void setCarfaxVehicleUse(String newValue) {
        String oldValue = this.carfaxVehicleUse;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxVehicleUse = newValue;
            // The event carries the Java field name, not the JSON key, so listeners keyed on
            // "carfaxVehicleUse" break if this string drifts from the field.
            firePropertyChange("carfaxVehicleUse", oldValue, newValue);
        }
    }

    public String getCarfaxVehicleUseText() {
        return carfaxVehicleUseText;
    }

    public void setCarfaxVehicleUseText(String newValue) {
        String oldValue = this.carfaxVehicleUseText;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxVehicleUseText = newValue;
            firePropertyChange("carfaxVehicleUseText", oldValue, newValue);
        }
    }

    public String getCarfaxOwners() {
        return carfaxOwners;
    }

    public void setCarfaxOwners(String newValue) {
        String oldValue = this.carfaxOwners;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxOwners = newValue;
            firePropertyChange("carfaxOwners", oldValue, newValue);
        }
    }

    public String getCarfaxOwnersText() {
        return carfaxOwnersText;
    }

    public void setCarfaxOwnersText(String newValue) {
        String oldValue = this.carfaxOwnersText;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxOwnersText = newValue;
            firePropertyChange("carfaxOwnersText", oldValue, newValue);
        }
    }

    public String getCarfaxAccidents() {
        return carfaxAccidents;
    }

    public void setCarfaxAccidents(String newValue) {
        String oldValue = this.carfaxAccidents;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxAccidents = newValue;
            firePropertyChange("carfaxAccidents", oldValue, newValue);
        }
    }

    public String getCarfaxAccidentsText() {
        return carfaxAccidentsText;
    }

    public void setCarfaxAccidentsText(String newValue) {
        String oldValue = this.carfaxAccidentsText;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxAccidentsText = newValue;
            firePropertyChange("carfaxAccidentsText", oldValue, newValue);
        }
    }

    public String getCarfaxServiceRecords() {
        return carfaxServiceRecords;
    }

    public void setCarfaxServiceRecords(String newValue) {
        String oldValue = this.carfaxServiceRecords;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxServiceRecords = newValue;
            firePropertyChange("carfaxServiceRecords", oldValue, newValue);
        }
    }

    public String getCarfaxServiceRecordsText() {
        return carfaxServiceRecordsText;
    }

    public void setCarfaxServiceRecordsText(String newValue) {
        String oldValue = this.carfaxServiceRecordsText;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxServiceRecordsText = newValue;
            firePropertyChange("carfaxServiceRecordsText", oldValue, newValue);
        }
    }

    public String getCarfaxNumOfServiceRecs() {
        return carfaxNumOfServiceRecs;
    }

    /**
     * Same compare-then-fire pattern as the other setters. The event name must stay in step with
     * this field, because a copy-paste slip here would report the wrong property.
     */
    public void setCarfaxNumOfServiceRecs(String newValue) {
        String oldValue = this.carfaxNumOfServiceRecs;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.carfaxNumOfServiceRecs = newValue;
            firePropertyChange("carfaxNumOfServiceRecs", oldValue, newValue);
        }
    }

    /**
     * The instanceof check makes a subclass instance with the same nine values equal to this one,
     * and it returns false for null. Only these fields count, so nothing held by ObservableBean
     * affects equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarfaxSnapshotDC)) {
            return false;
        }
        CarfaxSnapshotDC other = (CarfaxSnapshotDC) obj;
        // EqualsBuilder stops comparing after the first mismatch and treats two nulls as equal, so
        // two empty snapshots are equal.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(carfaxVehicleUse, other.carfaxVehicleUse);
        builder.append(carfaxVehicleUseText, other.carfaxVehicleUseText);
        builder.append(carfaxOwners, other.carfaxOwners);
        builder.append(carfaxOwnersText, other.carfaxOwnersText);
        builder.append(carfaxAccidents, other.carfaxAccidents);
        builder.append(carfaxAccidentsText, other.carfaxAccidentsText);
        builder.append(carfaxServiceRecords, other.carfaxServiceRecords);
        builder.append(carfaxServiceRecordsText, other.carfaxServiceRecordsText);
        builder.append(carfaxNumOfServiceRecs, other.carfaxNumOfServiceRecs);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd and throws IllegalArgumentException
        // otherwise. The appended fields must match the fields compared in equals to keep the
        // equals/hashCode contract.
        int result = 1187;
        int c = 579;
        HashCodeBuilder builder = new HashCodeBuilder(result, c);
        builder.append(carfaxVehicleUse);
        builder.append(carfaxVehicleUseText);
        builder.append(carfaxOwners);
        builder.append(carfaxOwnersText);
        builder.append(carfaxAccidents);
        builder.append(carfaxAccidentsText);
        builder.append(carfaxServiceRecords);
        builder.append(carfaxServiceRecordsText);
        builder.append(carfaxNumOfServiceRecs);
        return builder.toHashCode();
    }

    /**
     * Zero means the parcel holds no file descriptors, which holds here because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, since a Parcel has no
     * field names. Going through the setters fires a change event for every non-null value read,
     * because each field starts null.
     */
    protected CarfaxSnapshotDC(Parcel in) {
        setCarfaxVehicleUse(in.readString());
        setCarfaxVehicleUseText(in.readString());
        setCarfaxOwners(in.readString());
        setCarfaxOwnersText(in.readString());
        setCarfaxAccidents(in.readString());
        setCarfaxAccidentsText(in.readString());
        setCarfaxServiceRecords(in.readString());
        setCarfaxServiceRecordsText(in.readString());
        setCarfaxNumOfServiceRecs(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inserting, removing or reordering a line here requires the same change in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(getCarfaxVehicleUse());
        dest.writeString(getCarfaxVehicleUseText());
        dest.writeString(getCarfaxOwners());
        dest.writeString(getCarfaxOwnersText());
        dest.writeString(getCarfaxAccidents());
        dest.writeString(getCarfaxAccidentsText());
        dest.writeString(getCarfaxServiceRecords());
        dest.writeString(getCarfaxServiceRecordsText());
        dest.writeString(getCarfaxNumOfServiceRecs());
    }
}
