/*
 * Carries the result of an appraisal save: the inventory vehicle created by the save, the record's
 * new and old row-version strings, and the resulting status. Fields follow the same pattern as the
 * request: Gson keys come from SerializedName, and setters fire property changes only when
 * ObjectUtils.equals reports a difference. equals and hashCode cover all four fields.
 * writeToParcel and the protected Parcel constructor must keep the same field order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalSaveResponseDC extends ObservableBean implements Parcelable {

    /**
     * The JSON key is the single letter "I", not the field name, so a response using any other key
     * leaves this field null.
     */
    @SerializedName("I")
    private InventoryVehicleResponse newInventoryVehicle;

    @SerializedName("NewRecordRowVersion")
    private String newRecordRowVersion;

    @SerializedName("OldRecordRowVersion")
    private String oldRecordRowVersion;

    @SerializedName("Status")
    private AppraisalStatus status;

    public AppraisalSaveResponseDC() {
    }

    public InventoryVehicleResponse getNewInventoryVehicle() {
        return newInventoryVehicle;
    }

    /**
     * A null-safe comparison means replacing a vehicle with an equal instance keeps the old
     * reference and fires nothing, while null to a value fires with old value null.
     */
    public void setNewInventoryVehicle(InventoryVehicleResponse newInventoryVehicle) {
        InventoryVehicleResponse oldVal = this.newInventoryVehicle;
        if ( !ObjectUtils.equals( oldVal, newInventoryVehicle ) ) {
            this.newInventoryVehicle = newInventoryVehicle;
            firePropertyChange( "newInventoryVehicle", oldVal, newInventoryVehicle );
        }
    }

    public String getNewRecordRowVersion() {
        return newRecordRowVersion;
    }

    public void setNewRecordRowVersion(String newRecordRowVersion) {
        String oldVal = this.newRecordRowVersion;
        if ( !ObjectUtils.equals( oldVal, newRecordRowVersion ) ) {
            this.newRecordRowVersion = newRecordRowVersion;
            firePropertyChange( "newRecordRowVersion", oldVal, newRecordRowVersion );
        }
    }

    public String getOldRecordRowVersion() {
        return oldRecordRowVersion;
    }

    public void setOldRecordRowVersion(String oldRecordRowVersion) {
        String oldVal = this.oldRecordRowVersion;
        if ( !ObjectUtils.equals( oldVal, oldRecordRowVersion ) ) {
            this.oldRecordRowVersion = oldRecordRowVersion;
            firePropertyChange( "oldRecordRowVersion", oldVal, oldRecordRowVersion );
        }
    }

    public AppraisalStatus getStatus() {
        return status;
    }

    public void setStatus(AppraisalStatus status) {
        AppraisalStatus oldVal = this.status;
        if ( !ObjectUtils.equals( oldVal, status ) ) {
            this.status = status;
            firePropertyChange( "status", oldVal, status );
        }
    }

    /**
     * Compares the four fields one by one. Mutating any of them later changes equality and the
     * hash, so instances should not change while they are held in hash-based collections.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if ( !(other instanceof AppraisalSaveResponseDC) )
            return false;
        AppraisalSaveResponseDC castOther = (AppraisalSaveResponseDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.newInventoryVehicle, castOther.newInventoryVehicle);
        builder.append(this.newRecordRowVersion, castOther.newRecordRowVersion);
        builder.append(this.oldRecordRowVersion, castOther.oldRecordRowVersion);
        builder.append(this.status, castOther.status);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd and non-zero, as HashCodeBuilder requires.
        HashCodeBuilder builder = new HashCodeBuilder(1863, 1569);
        builder.append(this.newInventoryVehicle);
        builder.append(this.newRecordRowVersion);
        builder.append(this.oldRecordRowVersion);
        builder.append(this.status);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null vehicles and null strings are written as null markers and read back as null.
        dest.writeParcelable(getNewInventoryVehicle(), flags );
        dest.writeString(getNewRecordRowVersion() );
        dest.writeString(getOldRecordRowVersion() );
        // The enum goes through ParcelableHelper.writeEnum, so it must be read with readEnum and
        // the same AppraisalStatus class, and it must stay last to match the constructor.
        ParcelableHelper.writeEnum( dest, getStatus() );
    }

    /**
     * Reads in the exact write order: vehicle, new row version, old row version, then status. Each
     * value passes through its setter.
     */
    protected AppraisalSaveResponseDC( Parcel parcel ) {
        setNewInventoryVehicle( (InventoryVehicleResponse) parcel.readParcelable(getClass().getClassLoader()) );
        setNewRecordRowVersion( parcel.readString() );
        setOldRecordRowVersion( parcel.readString() );
        setStatus( ParcelableHelper.readEnum( parcel, AppraisalStatus.class ) );
    }
}
