/*
 * Carries a vehicle id, an offer type and an appraisal id, which Gson maps to "VehicleId",
 * "OfferType" and "AppraisalId" and which Android can pass as a Parcelable. Setters report changes
 * through ObservableBean's firePropertyChange only when the value actually differs, so setting the
 * same value again is silent. The parcel constructor rebuilds the object through those setters and
 * reads the fields in the order writeToParcel wrote them. Equality and hash code cover all three
 * fields.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.OfferType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InitialRequestDC extends ObservableBean implements Parcelable {

	@SerializedName("VehicleId")
	private String vehicleId;
	@SerializedName("OfferType")
	private OfferType offerType;
	@SerializedName("AppraisalId")
	private String appraisalId;

	/**
	 * Gson uses a no-argument constructor when one exists, so fields start null until set or
	 * deserialized.
	 */
	public InitialRequestDC() {
	}

    public String getVehicleId() {
		return this.vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		String oldVehicleId = this.vehicleId;
		// ObjectUtils.equals is null-safe: replacing null with null fires nothing, while replacing
		// "A" with null fires with the old value "A".
		if ( !ObjectUtils.equals(oldVehicleId, vehicleId) ) {
			this.vehicleId = vehicleId;
			firePropertyChange("vehicleId", oldVehicleId, vehicleId);
		}
	}

    public OfferType getOfferType() {
		return this.offerType;
	}

	public void setOfferType(OfferType offerType) {
		OfferType oldOfferType = this.offerType;
		// The offer type follows the same rule, so setting an already null offer type to null
		// fires no event.
		if ( !ObjectUtils.equals(oldOfferType, offerType) ) {
			this.offerType = offerType;
			firePropertyChange("offerType", oldOfferType, offerType);
		}
	}

    public String getAppraisalId() {
		return this.appraisalId;
	}

	public void setAppraisalId(String appraisalId) {
		String oldAppraisalId = this.appraisalId;
		if ( !ObjectUtils.equals(oldAppraisalId, appraisalId) ) {
			this.appraisalId = appraisalId;
			firePropertyChange("appraisalId", oldAppraisalId, appraisalId);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if ( this == obj ) { return true; }
		if ( !(obj instanceof InitialRequestDC) ) { return false; }
		InitialRequestDC other = (InitialRequestDC)obj;
		EqualsBuilder eb = new EqualsBuilder();
		eb.append(this.vehicleId,other.vehicleId);
		eb.append(this.offerType,other.offerType);
		eb.append(this.appraisalId,other.appraisalId);
		return eb.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds are odd, as HashCodeBuilder requires; the hash combines the fields in the
		// same order that equals compares them.
		HashCodeBuilder hcb = new HashCodeBuilder(493,745);
		hcb.append(this.vehicleId);
		hcb.append(this.offerType);
		hcb.append(this.appraisalId);
		return hcb.toHashCode();
	}

	/**
	 * Reads a string, then an enum through ParcelableHelper, then a string, in the same order as
	 * the writes; a mismatch would misread every later field.
	 */
	protected InitialRequestDC(Parcel in) {
		this.setVehicleId( in.readString() );
		this.setOfferType( ParcelableHelper.readEnum(in, OfferType.class) );
		this.setAppraisalId( in.readString() );
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getVehicleId());
		// The enum is written through ParcelableHelper rather than writeString, so the constructor
		// must read it back with ParcelableHelper.readEnum.
		ParcelableHelper.writeEnum(dest, this.getOfferType());
		dest.writeString(this.getAppraisalId());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<InitialRequestDC> CREATOR = new Parcelable.Creator<InitialRequestDC>() {
		@Override
		public InitialRequestDC createFromParcel(Parcel in) {
			return new InitialRequestDC(in);
		}

		@Override
		public InitialRequestDC[] newArray(int size) {
			return new InitialRequestDC[size];
		}
	};

}
