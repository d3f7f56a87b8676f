/*
 * A request body that carries a list of VINs, sent as the JSON key "Vins" and passed through
 * Parcels. The setter fires a change event only when the new list differs from the old one.
 */
package com.oblato.vadroid.gen.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class CarfaxSnapshotsRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("Vins")
    private List<String> vins;


    public CarfaxSnapshotsRequestDC() {
    }

    public List<String> getVins() {
        return vins;
    }

    /**
     * ObjectUtils.equals compares the lists by content through List.equals. Swapping in a
     * different list object with the same elements therefore fires nothing and keeps the old
     * reference.
     */
    public void setVins(List<String> newValue) {
        List<String> oldValue = this.vins;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.vins = newValue;
            firePropertyChange("vins", oldValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarfaxSnapshotsRequestDC)) {
            return false;
        }
        CarfaxSnapshotsRequestDC other = (CarfaxSnapshotsRequestDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(vins, other.vins);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constants are odd, as HashCodeBuilder requires.
        int result = 1483;
        int c = 651;
        HashCodeBuilder builder = new HashCodeBuilder(result, c);
        builder.append(vins);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The class loader and String.class are handed to ParcelableHelper so it can rebuild the list
     * written by writeToParcel.
     */
    protected CarfaxSnapshotsRequestDC(Parcel in) {
        setVins(ParcelableHelper.readList(getClass().getClassLoader(), in, String.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeList(dest, getVins());
    }
}
