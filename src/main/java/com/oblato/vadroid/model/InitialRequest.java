/*
 * Extends InitialRequestDC with a public static CREATOR so Android can rebuild instances from a
 * Parcel; the Parcel constructor hands all reading to the superclass, and newArray supplies typed
 * arrays.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.InitialRequestDC;

public class InitialRequest extends InitialRequestDC
{
    public InitialRequest()
    {

    }

    public InitialRequest( Parcel in )
    {
        super( in );
    }

    public static final Parcelable.Creator<InitialRequest> CREATOR = new Creator<InitialRequest>()
    {
        @Override
        public InitialRequest createFromParcel( Parcel source )
        {
            return new InitialRequest(source);
        }

        @Override
        public InitialRequest[] newArray( int size )
        {
            return new InitialRequest[size];
        }
    };
}
