/*
 * Parcelable displacement model over EngineDisplacementDC with no extra state. Both constructors
 * delegate to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.EngineDisplacementDC;

public class EngineDisplacement extends EngineDisplacementDC {
    public EngineDisplacement() {
        super();
    }

    public EngineDisplacement(Parcel in) {
        super(in);
    }

    /**
     * Looked up by name during unparceling. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<EngineDisplacement> CREATOR = new Parcelable.Creator<EngineDisplacement>() {
        public EngineDisplacement createFromParcel(Parcel in) {
            return new EngineDisplacement(in);
        }

        public EngineDisplacement[] newArray(int size) {
            return new EngineDisplacement[size];
        }
    };

}
