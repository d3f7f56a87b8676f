/*
 * Carries an inventory id together with a vehicle and its ranking data, mapped by Gson from the
 * keys "InventoryId", "Vehicle" and "RankingData" and passed between Android components as a
 * Parcel. Each setter first compares the new value with the old one through ObjectUtils.equals,
 * which treats two nulls as equal. Only if they differ does it store the value and call
 * firePropertyChange with the old and new values. The Parcel constructor rebuilds the object
 * through those setters, reading fields in the exact order writeToParcel writes them, and equals
 * and hashCode both use all three fields.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.profittime.models.ProfitTimeInventoryVehicle;
import com.oblato.vadroid.model.inventory.profittime.models.ProfitTimeRankingData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InventoryProfitTimeRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("InventoryId")
    private String inventoryId;
    public String getInventoryId() { return inventoryId; }
    public void setInventoryId(String inventoryId) {
        String oldInventoryId = this.inventoryId;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldInventoryId, inventoryId)) {
            this.inventoryId = inventoryId;
            firePropertyChange("inventoryId", oldInventoryId, inventoryId);
        }
    }

    @SerializedName("Vehicle")
    private ProfitTimeInventoryVehicle vehicle;
    public ProfitTimeInventoryVehicle getVehicle() { return vehicle; }
    public void setVehicle(ProfitTimeInventoryVehicle vehicle) {
        ProfitTimeInventoryVehicle oldVehicle = this.vehicle;
        // Because the check uses equals rather than identity, passing a distinct but equal vehicle
        // leaves the old instance in place and fires no event.
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVehicle, vehicle)) {
            this.vehicle = vehicle;
            firePropertyChange("vehicle", oldVehicle, vehicle);
        }
    }

    @SerializedName("RankingData")
    private ProfitTimeRankingData rankingData;
    public ProfitTimeRankingData getRankingData() { return rankingData; }
    public void setRankingData(ProfitTimeRankingData rankingData) {
        ProfitTimeRankingData oldRankingData = this.rankingData;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldRankingData, rankingData)) {
            this.rankingData = rankingData;
            firePropertyChange("rankingData", oldRankingData, rankingData);
        }
    }

    public InventoryProfitTimeRequestDC() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InventoryProfitTimeRequestDC)) return false;
        InventoryProfitTimeRequestDC rhs = ((InventoryProfitTimeRequestDC) o);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.inventoryId, rhs.inventoryId);
        equalsBuilder.append(this.vehicle, rhs.vehicle);
        equalsBuilder.append(this.rankingData, rhs.rankingData);
return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs both numbers odd, and a field added to equals must also be
        // appended here so that equal objects keep equal hashes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1679, 405);
        hashCodeBuilder.append(this.inventoryId);
        hashCodeBuilder.append(this.vehicle);
        hashCodeBuilder.append(this.rankingData);
return hashCodeBuilder.toHashCode();
    }

    // Parcelable...
    protected InventoryProfitTimeRequestDC(Parcel in) {
        setInventoryId(in.readString());
        // The vehicle and ranking data go through writeParcelable and readParcelable, so a null
        // field is written as a null marker and read back as null.
        setVehicle(in.readParcelable(getClass().getClassLoader()));
        setRankingData(in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getInventoryId());
        dest.writeParcelable(getVehicle(), flags);
        dest.writeParcelable(getRankingData(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
