/*
 * Parcelable wholesaler model over ExitStrategyWholesalerDC with no added fields. The superclass
 * defines the Parcel layout and reads it.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.ExitStrategyWholesalerDC;

public class ExitStrategyWholesaler extends ExitStrategyWholesalerDC {
    public ExitStrategyWholesaler() {
        super();
    }

    public ExitStrategyWholesaler(Parcel in) {
        super(in);
    }

    /**
     * Static CREATOR, required under this name, that goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<ExitStrategyWholesaler> CREATOR = new Parcelable.Creator<ExitStrategyWholesaler>() {
        public ExitStrategyWholesaler createFromParcel(Parcel in) {
            return new ExitStrategyWholesaler(in);
        }

        public ExitStrategyWholesaler[] newArray(int size) {
            return new ExitStrategyWholesaler[size];
        }
    };

}
