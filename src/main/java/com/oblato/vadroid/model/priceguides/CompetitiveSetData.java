/*
 * Competitive set summary data. Its average and average odometer getters are overridden only to
 * attach BoundField formatting: the average uses CurrencyFormatter and the odometer uses a
 * grouping pattern. Parceling goes through CREATOR and the superclass parcel constructor.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.CompetitiveSetDataDC;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

public class CompetitiveSetData extends CompetitiveSetDataDC {

    public CompetitiveSetData() {}

    // VAuto data class implementation ----------------------------------------------------------

    @BoundField(formatter = CurrencyFormatter.class)
    public Double getAverage() {
        return super.getAverage();
    }

    /**
     * In DecimalFormat syntax, "#,###" groups thousands and shows no decimals, so 45210.0 displays
     * as 45,210.
     */
    @BoundField(format = "#,###")
    public Double getAverageOdometer() {
        return super.getAverageOdometer();
    }

    public static final Parcelable.Creator<CompetitiveSetData> CREATOR =
            new Parcelable.Creator<CompetitiveSetData>() {
                public CompetitiveSetData createFromParcel(Parcel in) {
                    return new CompetitiveSetData(in);
                }
                public CompetitiveSetData[] newArray(int size) {
                    return new CompetitiveSetData[size];
                }
            };

    public CompetitiveSetData(Parcel in) {
        super(in);
    }
}
