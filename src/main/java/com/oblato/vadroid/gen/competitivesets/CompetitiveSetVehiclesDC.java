/*
 * Holds the list of full competitive-set vehicles read from the JSON key "Vehicles", announces
 * when the list is replaced through the inherited property-change mechanism, and moves the list
 * across an Android Parcel. Equality, hashing and the parcel format all depend on the vehicle list
 * alone.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompetitiveSetVehiclesDC extends ObservableBean implements Parcelable {

    /**
     * Not part of equality, hashing or the parcel. A parcel-restored instance gets this "1" back
     * from the initializer, not the sender's value.
     */
    public String id = "1";
    @SerializedName("Vehicles")
    private List<FullCompetitiveSetVehicle> vehicles;

    public CompetitiveSetVehiclesDC() {}

    public List<FullCompetitiveSetVehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<FullCompetitiveSetVehicle> vehicles) {
        // ObjectUtils.equals is null-safe and uses List.equals. Passing a different list with the
        // same elements in the same order keeps the old reference and fires no event.
        if (!ObjectUtils.equals(this.vehicles, vehicles)) {
            List<FullCompetitiveSetVehicle> old = this.vehicles;
            this.vehicles = vehicles;
            firePropertyChange("vehicles", old, vehicles);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompetitiveSetVehiclesDC)) return false;
        CompetitiveSetVehiclesDC that = (CompetitiveSetVehiclesDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vehicles, that.vehicles);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(121, 857);
        builder.append(vehicles);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int v) {
        ParcelableHelper.writeList(dest, getVehicles());
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order. Here that is the single
     * list.
     */
    protected CompetitiveSetVehiclesDC(Parcel in) {
        setVehicles(ParcelableHelper.<FullCompetitiveSetVehicle>readList(getClass().getClassLoader(), in, FullCompetitiveSetVehicle.class));
    }
}
