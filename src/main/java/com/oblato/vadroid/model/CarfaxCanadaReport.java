/*
 * Holds the outcome of a vehicle history lookup: a VIN, a Status describing how far the lookup
 * got, and the CarProofResponse returned. Instances cross parcel boundaries through CREATOR, which
 * calls the private Parcel constructor, and that constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.util.ParcelableHelper;

public class CarfaxCanadaReport implements Parcelable
{
    private String vin;
    /**
     * A new report starts as UNAVAILABLE with an empty response rather than null, so a freshly
     * built report has a status and a non-null response before any lookup result is stored.
     */
    private Status status = Status.UNAVAILABLE;
    private CarProofResponse response = new CarProofResponse();

    private CarfaxCanadaReport( Parcel in )
    {
        // Status is read first and the response second, mirroring writeToParcel; swapping either
        // side would misread the parcel.
        status = ParcelableHelper.readEnum(in, Status.class);
        response = in.readParcelable( getClass().getClassLoader() );
    }

    public CarfaxCanadaReport()
    {
    }

    public static final Parcelable.Creator<CarfaxCanadaReport> CREATOR = new Creator<CarfaxCanadaReport>()
    {
        @Override
        public CarfaxCanadaReport createFromParcel( Parcel source )
        {
            return new CarfaxCanadaReport(source);
        }

        @Override
        public CarfaxCanadaReport[] newArray( int size )
        {
            return new CarfaxCanadaReport[size];
        }
    };

    public Status getStatus()
    {
        return status;
    }

    public void setStatus( Status status )
    {
        this.status = status;
    }

    public CarProofResponse getResponse()
    {
        return response;
    }

    public void setResponse( CarProofResponse response )
    {
        this.response = response;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        ParcelableHelper.writeEnum(dest, status);
        dest.writeParcelable( response, flags );
    }

    public void setVin( String vin )
    {
        this.vin = vin;
    }

    public String getVin()
    {
        return vin;
    }

    public enum Status
    {
        LOADING,
        ERROR,
        INVALID_VIN,
        UNAVAILABLE,
        AVAILABLE,
        REQUIRES_PURCHASE
    }
}
