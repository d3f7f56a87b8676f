/*
 * Parcelable offering model carrying no logic of its own; the CREATOR rebuilds it from a Parcel
 * via the Parcel constructor, which defers all reading to the superclass.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.ManheimOfferingDC;

public class ManheimOffering extends ManheimOfferingDC {

    public static final Parcelable.Creator<ManheimOffering> CREATOR = new Parcelable.Creator<ManheimOffering>() {
        public ManheimOffering createFromParcel(Parcel in) {
            return new ManheimOffering(in);
        }

        // Returns an array of null slots of the requested size.
        public ManheimOffering[] newArray(int size) {
            return new ManheimOffering[size];
        }
    };

    public ManheimOffering(Parcel in) {
        super(in);
    }

	public ManheimOffering() {
        super();
	}

}
