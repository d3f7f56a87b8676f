/*
 * Adds Parcelable support to the generated ThirdPartyLinkDC data class. CREATOR rebuilds an
 * instance by handing the Parcel to the superclass constructor, and the no-argument constructor
 * builds an empty instance for the caller to fill through the inherited setters.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.ThirdPartyLinkDC;

public class ThirdPartyLink extends ThirdPartyLinkDC {

    public static final Parcelable.Creator<ThirdPartyLink> CREATOR = new Parcelable.Creator<ThirdPartyLink>() {

        @Override
        public ThirdPartyLink createFromParcel(Parcel pc) {
            return new ThirdPartyLink(pc);
        }

        @Override
        public ThirdPartyLink[] newArray(int size) {
            return new ThirdPartyLink[size];
        }
    };

    public ThirdPartyLink() {
    }

    public ThirdPartyLink(Parcel parcel) {
        super(parcel);
    }
}
