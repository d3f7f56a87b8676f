/*
 * Adapts the generated inventory appraisal data to the IsAppraisal interface, taking vehicle and
 * status from an attached InventoryRecord. Until setRecord is called, getVehicle and getStatus
 * return null. The Parcel constructor does not restore the record field, so an instance rebuilt
 * from a Parcel needs setRecord again. The remaining interface members return fixed answers,
 * because inventory appraisals have no customer and no day-supply storage here.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryAppraisalDC;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.appraisals.Person;
import com.oblato.vadroid.model.vehicle.Vehicle;

public class InventoryAppraisal extends InventoryAppraisalDC implements IsAppraisal {

    /**
     * Source of vehicle and status. It stays null until setRecord and holds the caller's
     * reference, not a copy.
     */
    private InventoryRecord record;

    public void setRecord(InventoryRecord record) {
        this.record = record;
    }

    @Override
    public Vehicle getVehicle() {
        return this.record != null ? this.record.getVehicle() : null;
    }

    @Override
    public AppraisalStatus getStatus() {
        // A deleted record maps to DELETED and any other record to IN_PROCESS. With no record the
        // status is unknown, so null is returned.
        if (this.record != null)
            return this.record.isActuallyDeleted() ? AppraisalStatus.DELETED : AppraisalStatus.IN_PROCESS;
        else
            return null;
    }

    /**
     * The day-supply setters are no-ops, so any value passed in is discarded.
     */
    @Override
    public void setMarketDaySupply(Integer marketDaySupply) {

    }

    @Override
    public void setLikeMineDaySupply(Integer likeMineDaySupply) {

    }

    /**
     * There is never a customer, so this returns null, and the customer postal code is never used.
     */
    @Override
    public Person getCustomer() {
        return null;
    }

    @Override
    public Boolean getUsingCustPostalCode() {
        return false;
    }

    /**
     * Always reports INVENTORY as the appraisal source.
     */
    @Override
    public AppraisalSource getSource() {
        return AppraisalSource.INVENTORY;
    }

    public InventoryAppraisal() {

    }

    public InventoryAppraisal(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<InventoryAppraisal> CREATOR = new Parcelable.Creator<InventoryAppraisal>() {
        @Override
        public InventoryAppraisal createFromParcel(Parcel in) {
            return new InventoryAppraisal(in);
        }

        @Override
        public InventoryAppraisal[] newArray(int size) {
            return new InventoryAppraisal[size];
        }
    };
    
}
