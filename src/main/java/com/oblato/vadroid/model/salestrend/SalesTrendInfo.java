/*
 * Parcelable sales trend info model whose state lives in the generated superclass; the no-argument
 * constructor builds an empty instance, and CREATOR hands a Parcel to the Parcel constructor to
 * rebuild one.
 */
package com.oblato.vadroid.model.salestrend;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.salestrend.SalesTrendInfoDC;

public class SalesTrendInfo extends SalesTrendInfoDC {

    public SalesTrendInfo() {
        super();
    }

    public SalesTrendInfo(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<SalesTrendInfo> CREATOR = new Parcelable.Creator<SalesTrendInfo>() {

        @Override
        public SalesTrendInfo createFromParcel(Parcel parcel) {
            return new SalesTrendInfo(parcel);
        }

        @Override
        public SalesTrendInfo[] newArray(int size) {
            return new SalesTrendInfo[size];
        }
    };

}
