/*
 * Parcelable list row over AppraisalListItemDC that also declares HasOdometer. It adds no members,
 * so inherited methods meet every method of that interface.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalListItemDC;
import com.oblato.vadroid.model.HasOdometer;

public class AppraisalListItem extends AppraisalListItemDC implements HasOdometer {
    public AppraisalListItem() {
        super();
    }

    public AppraisalListItem(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds rows through the Parcel constructor. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<AppraisalListItem> CREATOR = new Parcelable.Creator<AppraisalListItem>() {
        public AppraisalListItem createFromParcel(Parcel in) {
            return new AppraisalListItem(in);
        }

        public AppraisalListItem[] newArray(int size) {
            return new AppraisalListItem[size];
        }
    };

}
