/*
 * Extends InitialResponseDC with the CREATOR field Android looks up to unparcel instances;
 * createFromParcel calls the Parcel constructor, which leaves all field reading to the superclass,
 * and newArray builds typed arrays.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.InitialResponseDC;

public class InitialResponse extends InitialResponseDC
{
    public InitialResponse()
    {

    }
    
    public InitialResponse(Parcel in)
    {
        super(in);
    }
    
    public static final Parcelable.Creator<InitialResponse> CREATOR = new Parcelable.Creator<InitialResponse>()
    {
        @Override
        public InitialResponse createFromParcel(Parcel source) {
            return new InitialResponse(source);
        }

        @Override
        public InitialResponse[] newArray(int size)
        {
            return new InitialResponse[size];
        }
    };
}
