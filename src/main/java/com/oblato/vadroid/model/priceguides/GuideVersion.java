/*
 * Guide version data class with Parcelable support. CREATOR recreates instances through the Parcel
 * constructor, which leaves all reading to the superclass, and it allocates arrays of the
 * requested size.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.GuideVersionDC;

public class GuideVersion extends GuideVersionDC {

    /**
     * Builds an instance directly rather than from a Parcel.
     */
    public GuideVersion() {}

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<GuideVersion> CREATOR =
            new Parcelable.Creator<GuideVersion>() {
                public GuideVersion createFromParcel(Parcel in) {
                    return new GuideVersion(in);
                }

                public GuideVersion[] newArray(int size) {
                    return new GuideVersion[size];
                }
            };

    public GuideVersion(Parcel in) {
        super(in);
    }
}
