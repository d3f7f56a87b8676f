/*
 * Adds Parcelable support and a latitude/longitude constructor to GeoLocationDC, and converts an
 * instance to an android.location.Location.
 */
package com.oblato.vadroid.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.GeoLocationDC;

public class GeoLocation extends GeoLocationDC implements Parcelable
{
    public GeoLocation()
    {

    }

    /**
     * Leaves all parcel reading to the superclass; CREATOR depends on this constructor.
     */
    public GeoLocation( Parcel in )
    {
        super( in );
    }

    public static final Parcelable.Creator<GeoLocation> CREATOR = new Creator<GeoLocation>()
    {
        @Override
        public GeoLocation createFromParcel( Parcel source )
        {
            return new GeoLocation(source);
        }

        @Override
        public GeoLocation[] newArray( int size )
        {
            return new GeoLocation[size];
        }
    };

    public GeoLocation( Double latitude, Double longitude )
    {
        setLatitude( latitude );
        setLongitude( longitude );
    }

    /**
     * Returns null for a null argument; otherwise builds a Location under a fixed provider name
     * and copies only latitude and longitude, leaving other Location fields at their defaults.
     */
    public static Location toLocation( GeoLocation location )
    {
        Location ret = null;
        if( location != null )
        {
            ret = new Location( "vAuto" );
            ret.setLatitude( location.getLatitude() );
            ret.setLongitude( location.getLongitude() );
        }
        return ret;
    }
}
