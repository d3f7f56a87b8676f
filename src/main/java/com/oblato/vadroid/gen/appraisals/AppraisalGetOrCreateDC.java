/*
 * Carries a single VIN string, sent to Gson under the key Vin, as an observable bean that fires a
 * vin property change when the value changes and crosses Android parcels as one string.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalGetOrCreateDC extends ObservableBean implements Parcelable {
    @SerializedName("Vin")
    private String vin;

    public String getVin() {
        return this.vin;
    }

    /**
     * Null-safe compare: setting the same VIN again, or null over null, fires nothing; otherwise
     * the field changes first, then listeners are told.
     */
    public void setVin( String vin ) {
        String oldValue = this.vin;
        if( !ObjectUtils.equals( oldValue, vin ) ) {
            this.vin = vin;
            firePropertyChange( "vin", oldValue, vin );
        }
    }

    /**
     * Equal exactly when the vin strings match, nulls included; inherited bean state is not
     * compared.
     */
    public boolean equals( Object object ) {
        if( this == object ) {
            return true;
        }
        if( !( object instanceof AppraisalGetOrCreateDC ) ) {
            return false;
        }
        AppraisalGetOrCreateDC that = ( AppraisalGetOrCreateDC )object;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append( vin, that.vin );
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder( 877, 1219 );
        hashCodeBuilder.append( vin );
        return hashCodeBuilder.toHashCode();
    }

    public AppraisalGetOrCreateDC() {
    }

    /**
     * Reads the one string writeToParcel wrote; readString returns null if null was written.
     */
    protected AppraisalGetOrCreateDC( Parcel in ) {
        setVin( in.readString() );
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( getVin() );
    }

    public static final Parcelable.Creator<AppraisalGetOrCreateDC> CREATOR = new Parcelable.Creator<AppraisalGetOrCreateDC>() {
        public AppraisalGetOrCreateDC createFromParcel( Parcel in ) {
            return new AppraisalGetOrCreateDC( in );
        }

        public AppraisalGetOrCreateDC[] newArray( int size ) {
            return new AppraisalGetOrCreateDC[size];
        }
    };
}
