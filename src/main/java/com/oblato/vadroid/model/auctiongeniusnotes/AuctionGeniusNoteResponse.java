/*
 * Makes the generated note response data class Parcelable. The CREATOR hands each parcel to the
 * parcel constructor, which leaves reading every field to the superclass and adds nothing of its
 * own.
 */
package com.oblato.vadroid.model.auctiongeniusnotes;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongeniusnotes.AuctionGeniusNoteResponseDC;

public class AuctionGeniusNoteResponse extends AuctionGeniusNoteResponseDC{

    public AuctionGeniusNoteResponse(){
        super();
    }

    /**
     * Required by the Parcelable contract; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<AuctionGeniusNoteResponse> CREATOR = new Parcelable.Creator<AuctionGeniusNoteResponse>() {
        public AuctionGeniusNoteResponse createFromParcel(Parcel in) {
            return new AuctionGeniusNoteResponse(in);
        }

        public AuctionGeniusNoteResponse[] newArray(int size) {
            return new AuctionGeniusNoteResponse[size];
        }
    };

    public AuctionGeniusNoteResponse(Parcel in) {
        super(in);
    }

}
