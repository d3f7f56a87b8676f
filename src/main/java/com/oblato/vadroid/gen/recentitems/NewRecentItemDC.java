/*
 * Holds three strings, vin, title and description, that Gson binds from the "Vin", "Title" and
 * "Description" keys, as an observable value that can be written to and rebuilt from a Parcel.
 * Each setter stores its argument and calls firePropertyChange only when the value really differs
 * from the current one. The Parcel constructor sends every value it reads through those same
 * setters. equals and hashCode both cover all three fields.
 */
package com.oblato.vadroid.gen.recentitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NewRecentItemDC extends ObservableBean implements Parcelable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Title")
    private String title;

    @SerializedName("Vin")
    private String vin;

    public NewRecentItemDC() {
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        // ObjectUtils.equals treats two nulls as equal, so setting null on a null field fires
        // nothing, while going from null to "A" fires once with old value null.
        String oldValue = this.vin;
        if (!ObjectUtils.equals(oldValue, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String oldValue = this.title;
        if (!ObjectUtils.equals(oldValue, title)) {
            this.title = title;
            firePropertyChange("title", oldValue, title);
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        if (!ObjectUtils.equals(oldValue, description)) {
            this.description = description;
            firePropertyChange("description", oldValue, description);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {

            return true;
        }
        if (!(o instanceof  NewRecentItemDC)) {

            return false;
        }

        NewRecentItemDC other = ((NewRecentItemDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vin, other.vin);
        builder.append(this.title, other.title);
        builder.append(this.description, other.description);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. Each append multiplies the running
        // total by 91 and adds the field's hash, with null adding 0, so an item with all fields
        // null hashes to 987 × 91 × 91 × 91 = 743774577.
        HashCodeBuilder builder = new HashCodeBuilder(987, 91);
        builder.append(this.vin);
        builder.append(this.title);
        builder.append(this.description);

        return builder.toHashCode();
    }

    /**
     * Reads vin, title, description, the same order writeToParcel writes them, which is not the
     * order the fields are declared; reading in any other order would swap values between fields.
     */
    protected NewRecentItemDC(Parcel $parcel) {
        setVin($parcel.readString());
        setTitle($parcel.readString());
        setDescription($parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel $parcel, int flags) {
        $parcel.writeString(getVin());
        $parcel.writeString(getTitle());
        $parcel.writeString(getDescription());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
