/*
 * Parcelable price guide model over PriceGuideDataDC with no added state. Both constructors defer
 * to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.PriceGuideDataDC;

public class PriceGuideData extends PriceGuideDataDC {
    public PriceGuideData() {
        super();
    }

    public PriceGuideData(Parcel in) {
        super(in);
    }

    /**
     * Android resolves this static field by name. newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<PriceGuideData> CREATOR = new Parcelable.Creator<PriceGuideData>() {
        public PriceGuideData createFromParcel(Parcel in) {
            return new PriceGuideData(in);
        }

        public PriceGuideData[] newArray(int size) {
            return new PriceGuideData[size];
        }
    };

}
