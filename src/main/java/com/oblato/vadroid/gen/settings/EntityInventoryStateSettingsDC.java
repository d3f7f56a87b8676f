/*
 * Holds the settings attached to one inventory state: the state itself, flags for stopping
 * publishing, excluding from counts and two reset modes, and two day counts. Gson fills it from
 * JSON keys that match the capitalised field names. It travels between Android components as a
 * Parcel, written by writeToParcel and read by the protected constructor in the same seven-field
 * order. Every setter compares old and new values and calls firePropertyChange only when they
 * differ, and equals and hashCode draw on all seven fields.
 */
package com.oblato.vadroid.gen.settings;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.InventoryState;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EntityInventoryStateSettingsDC extends ObservableBean implements android.os.Parcelable {

    @SerializedName("InventoryState")
    private InventoryState inventoryState;

    @SerializedName("StopPublish")
    private boolean stopPublish;

    @SerializedName("ExcludeFromCounts")
    private boolean excludeFromCounts;

    @SerializedName("ResetToStateEntryAge")
    private boolean resetToStateEntryAge;

    @SerializedName("ResetToZero")
    private boolean resetToZero;

    /**
     * The two day counts are plain ints, so they default to 0 and cannot be absent; nothing in
     * this class checks them for negative values.
     */
    @SerializedName("ResetDaysToStateEntryAge")
    private int resetDaysToStateEntryAge;

    @SerializedName("ResetDaysToZero")
    private int resetDaysToZero;

    public InventoryState getInventoryState() {
        return inventoryState;
    }

    public void setInventoryState(InventoryState newValue) {
        InventoryState oldValue = inventoryState;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            inventoryState = newValue;
            firePropertyChange("inventoryState", oldValue, newValue);
        }
    }

    public boolean getStopPublish() {
        return stopPublish;
    }

    public void setStopPublish(boolean newValue) {
        boolean oldValue = stopPublish;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            stopPublish = newValue;
            firePropertyChange("stopPublish", oldValue, newValue);
        }
    }

    public boolean getExcludeFromCounts() {
        return excludeFromCounts;
    }

    public void setExcludeFromCounts(boolean newValue) {
        boolean oldValue = excludeFromCounts;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            excludeFromCounts = newValue;
            firePropertyChange("excludeFromCounts", oldValue, newValue);
        }
    }

    public boolean getResetToStateEntryAge() {
        return resetToStateEntryAge;
    }

    public void setResetToStateEntryAge(boolean newValue) {
        boolean oldValue = resetToStateEntryAge;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            resetToStateEntryAge = newValue;
            firePropertyChange("resetToStateEntryAge", oldValue, newValue);
        }
    }

    public boolean getResetToZero() {
        return resetToZero;
    }

    public void setResetToZero(boolean newValue) {
        boolean oldValue = resetToZero;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            resetToZero = newValue;
            firePropertyChange("resetToZero", oldValue, newValue);
        }
    }

    public int getResetDaysToStateEntryAge() {
        return resetDaysToStateEntryAge;
    }

    /**
     * With the default 0, setResetDaysToStateEntryAge(0) fires nothing, while
     * setResetDaysToStateEntryAge(30) fires with old value 0 and new value 30.
     */
    public void setResetDaysToStateEntryAge(int newValue) {
        int oldValue = resetDaysToStateEntryAge;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            resetDaysToStateEntryAge = newValue;
            firePropertyChange("resetDaysToStateEntryAge", oldValue, newValue);
        }
    }

    public int getResetDaysToZero() {
        return resetDaysToZero;
    }

    public void setResetDaysToZero(int newValue) {
        int oldValue = resetDaysToZero;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            resetDaysToZero = newValue;
            firePropertyChange("resetDaysToZero", oldValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof EntityInventoryStateSettingsDC))
            return false;

        EntityInventoryStateSettingsDC other = (EntityInventoryStateSettingsDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(inventoryState, other.inventoryState);
        builder.append(stopPublish, other.stopPublish);
        builder.append(excludeFromCounts, other.excludeFromCounts);
        builder.append(resetToStateEntryAge, other.resetToStateEntryAge);
        builder.append(resetToZero, other.resetToZero);
        builder.append(resetDaysToStateEntryAge, other.resetDaysToStateEntryAge);
        builder.append(resetDaysToZero, other.resetDaysToZero);
        return  builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Seeds 619 and 559 are odd, as HashCodeBuilder requires. Starting from 619, a null
        // inventoryState adds 0, giving 619 * 559 = 346021. The booleans and day counts are then
        // folded in, each multiplying the running total by 559 first.
        HashCodeBuilder builder = new HashCodeBuilder(619,559);
        builder.append(inventoryState);
        builder.append(stopPublish);
        builder.append(excludeFromCounts);
        builder.append(resetToStateEntryAge);
        builder.append(resetToZero);
        builder.append(resetDaysToStateEntryAge);
        builder.append(resetDaysToZero);
        return builder.toHashCode();
    }

    public EntityInventoryStateSettingsDC() {
        super();
    }

    /**
     * Each setter call here runs the same change check, so during construction only values that
     * differ from the field defaults (null, false, 0) reach firePropertyChange.
     */
    protected EntityInventoryStateSettingsDC(Parcel in) {
        super();
        setInventoryState(ParcelableHelper.readEnum(in, InventoryState.class));
        setStopPublish(ParcelableHelper.readBoolean(in));
        setExcludeFromCounts(ParcelableHelper.readBoolean(in));
        setResetToStateEntryAge(ParcelableHelper.readBoolean(in));
        setResetToZero(ParcelableHelper.readBoolean(in));
        // writeToParcel boxes both day counts with writeValue, so these reads yield non-null
        // Integers and unboxing them into the int setters succeeds.
        setResetDaysToStateEntryAge((Integer) in.readValue(getClass().getClassLoader()));
        setResetDaysToZero((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the enum, then four booleans, then two day counts, and it is the wire
        // format. Adding a field means appending it here and reading it at the same position in
        // the Parcel constructor.
        ParcelableHelper.writeEnum(dest, getInventoryState());
        ParcelableHelper.writeBoolean(dest, getStopPublish());
        ParcelableHelper.writeBoolean(dest, getExcludeFromCounts());
        ParcelableHelper.writeBoolean(dest, getResetToStateEntryAge());
        ParcelableHelper.writeBoolean(dest, getResetToZero());
        dest.writeValue(getResetDaysToStateEntryAge());
        dest.writeValue(getResetDaysToZero());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, the only content flag Parcelable defines.
        return 0;
    }
}
