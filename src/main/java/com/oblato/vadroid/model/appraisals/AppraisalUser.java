/*
 * Parcelable user model over AppraisalUserDC. Its convenience constructors fill the id and name,
 * and optionally the appraiser and salesperson flags, through inherited setters.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalUserDC;

public class AppraisalUser extends AppraisalUserDC {
    public AppraisalUser() {
        super();
    }

    public AppraisalUser(Parcel in) {
        super(in);
    }

    public AppraisalUser(String id, String name) {
        super();
        setId(id);
        setName(name);
    }

    /**
     * Chains to the two-argument constructor, so the id and name are set before the two role
     * flags.
     */
    public AppraisalUser(String id, String name, boolean isAppraiser, boolean isSalesperson) {
        this(id, name);
        setIsAppraiser(isAppraiser);
        setIsSalesperson(isSalesperson);
    }

    /**
     * Android resolves this field by name when it unparcels a user.
     */
    public static final Parcelable.Creator<AppraisalUser> CREATOR = new Parcelable.Creator<AppraisalUser>() {
        public AppraisalUser createFromParcel(Parcel in) {
            return new AppraisalUser(in);
        }

        public AppraisalUser[] newArray(int size) {
            return new AppraisalUser[size];
        }
    };

}
