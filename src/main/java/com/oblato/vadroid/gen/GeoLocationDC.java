/*
 * Holds a latitude and longitude pair that Gson maps to the JSON names "Lat" and "Long" and that
 * Android can pass as a Parcelable. Each setter fires a property change through ObservableBean
 * only when the new value differs. The parcel constructor restores the fields through those same
 * setters, and equality and hash code both use the two coordinates.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GeoLocationDC extends ObservableBean implements Parcelable {

	@SerializedName("Lat")
	private Double latitude;
	@SerializedName("Long")
	private Double longitude;

	public GeoLocationDC() {
	}

    public Double getLatitude() {
		return this.latitude;
	}

	/**
	 * ObjectUtils.equals treats two nulls as equal. So null over null, or 1.5 over 1.5, fires
	 * nothing, while 1.5 over null fires with the old value null.
	 */
	public void setLatitude(Double latitude) {
		Double oldLatitude = this.latitude;
		if ( !ObjectUtils.equals(oldLatitude, latitude) ) {
			this.latitude = latitude;
			firePropertyChange("latitude", oldLatitude, latitude);
		}
	}

    public Double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(Double longitude) {
		Double oldLongitude = this.longitude;
		if ( !ObjectUtils.equals(oldLongitude, longitude) ) {
			this.longitude = longitude;
			firePropertyChange("longitude", oldLongitude, longitude);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if ( this == obj ) { return true; }
		if ( !(obj instanceof GeoLocationDC) ) { return false; }
		GeoLocationDC other = (GeoLocationDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append(this.latitude,other.latitude);
		eb.append(this.longitude,other.longitude);
		return eb.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds are odd, as HashCodeBuilder requires; changing them changes every hash code
		// but not equality.
		HashCodeBuilder hcb = new HashCodeBuilder(485,71);
		hcb.append(this.latitude);
		hcb.append(this.longitude);
		return hcb.toHashCode();
	}

	/**
	 * Reads latitude before longitude to match the write order in writeToParcel; swapping one side
	 * would exchange the coordinates.
	 */
	protected GeoLocationDC(Parcel in) {
		this.setLatitude( (Double)in.readValue(this.getClass().getClassLoader()) );
		this.setLongitude( (Double)in.readValue(this.getClass().getClassLoader()) );
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue is used rather than writeDouble, so a null coordinate survives the round
		// trip.
		dest.writeValue(this.getLatitude());
		dest.writeValue(this.getLongitude());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GeoLocationDC> CREATOR = new Parcelable.Creator<GeoLocationDC>() {
		@Override
		public GeoLocationDC createFromParcel(Parcel in) {
			return new GeoLocationDC(in);
		}

		@Override
		public GeoLocationDC[] newArray(int size) {
			return new GeoLocationDC[size];
		}
	};

}
