/*
 * Parcelable save request over AppraisalSaveRequestDC that adds a blockWhileSave flag. The flag
 * goes into the Parcel after the superclass fields, and the Parcel constructor and writeToParcel
 * must keep that same order.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalSaveRequestDC;
import com.oblato.vadroid.util.ParcelableHelper;

public class AppraisalSaveRequest extends AppraisalSaveRequestDC {
    public AppraisalSaveRequest() {
        super();
    }

    public AppraisalSaveRequest(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes it after the superclass fields. A null
        // result becomes false.
        Boolean blockWhileSave = ParcelableHelper.readBoolean(in);
        this.setBlockWhileSave(blockWhileSave == null ? false : blockWhileSave);
    }

    public static final Parcelable.Creator<AppraisalSaveRequest> CREATOR = new Parcelable.Creator<AppraisalSaveRequest>() {
        public AppraisalSaveRequest createFromParcel(Parcel in) {
            return new AppraisalSaveRequest(in);
        }

        public AppraisalSaveRequest[] newArray(int size) {
            return new AppraisalSaveRequest[size];
        }
    };

    /**
     * Stays false under both constructors unless set, or unless a parceled true is read back.
     */
    private boolean blockWhileSave = false;

    public void setBlockWhileSave(boolean blockWhileSave) {
        this.blockWhileSave = blockWhileSave;
    }

    public boolean getBlockWhileSave() {
        return blockWhileSave;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the superclass write so that the Parcel constructor reads it at the
        // matching position.
        ParcelableHelper.writeBoolean(dest, blockWhileSave);
    }
}
