/*
 * Extends the generated note data class in three ways. Its value binds through a currency
 * formatter. Its odometer always reports in miles. It can be rebuilt from an Android Parcel: the
 * CREATOR passes each parcel to the parcel constructor, which leaves all field reading to the
 * superclass.
 */
package com.oblato.vadroid.model.auctiongeniusnotes;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongeniusnotes.AuctionGeniusNoteDC;
import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

public class AuctionGeniusNote extends AuctionGeniusNoteDC implements HasOdometer {

    public AuctionGeniusNote(){
        super();
    }

    /**
     * The override exists only to attach the BoundField annotation, so the value comes back from
     * the superclass unchanged.
     */
    @Override
    @BoundField(formatter = CurrencyFormatter.class)
    public String getValue() {
        return super.getValue();
    }

    /**
     * Fixed at miles for every note, whatever data the note holds.
     */
    @Override
    public MileageUnit getOdometerUom() {
        return MileageUnit.MILES;
    }

    public static final Parcelable.Creator<AuctionGeniusNote> CREATOR = new Parcelable.Creator<AuctionGeniusNote>() {
        public AuctionGeniusNote createFromParcel(Parcel in) {
            return new AuctionGeniusNote(in);
        }

        public AuctionGeniusNote[] newArray(int size) {
            return new AuctionGeniusNote[size];
        }
    };

    public AuctionGeniusNote(Parcel in) {
        super(in);
    }

}
