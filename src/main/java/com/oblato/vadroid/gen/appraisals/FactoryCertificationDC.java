/*
 * Holds a certification flag, a certification date, an odometer reading and its mileage unit in a
 * bean that Gson fills from the JSON keys named in the annotations and that can be sent through an
 * Android Parcel. Each setter stores a value only when it differs from the current one, using a
 * null-safe comparison. It then reports the change through firePropertyChange, inherited from
 * ObservableBean. equals and hashCode both cover all four fields. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because the parcel carries no field names.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FactoryCertificationDC  extends ObservableBean implements Parcelable {
	@SerializedName("HasCertification")
	private Boolean hasCertification;
	@SerializedName("CertificationDate")
	private Date certificationDate;
	@SerializedName("Odometer")
	private Integer odometer;
	@SerializedName("OdometerUom")
	private MileageUnit odometerUom;
	
	public FactoryCertificationDC() {
	}

	public Boolean getHasCertification() {
		return hasCertification;
	}

	public void setHasCertification(final Boolean hasCertification) {
		// The old value is read first so it can be reported; setting an equal value, including
		// null over null, changes nothing and fires no event.
		final Boolean oldValue = this.hasCertification;
		if( ! ObjectUtils.equals( oldValue, hasCertification ) ) {
			this.hasCertification = hasCertification;
			firePropertyChange( "hasCertification", oldValue, hasCertification );
		}
	}

	public Date getCertificationDate() {
		return certificationDate;
	}

	public void setCertificationDate(final Date certificationDate) {
		final Date oldValue = this.certificationDate;
		if( ! ObjectUtils.equals( oldValue, certificationDate ) ) {
			this.certificationDate = certificationDate;
			firePropertyChange( "certificationDate", oldValue, certificationDate );
		}
	}

	public Integer getOdometer() {
		return odometer;
	}

	public void setOdometer(final Integer odometer) {
		final Integer oldValue = this.odometer;
		if( ! ObjectUtils.equals( oldValue, odometer ) ) {
			this.odometer = odometer;
			firePropertyChange( "odometer", oldValue, odometer );
		}
	}

	public MileageUnit getOdometerUom() {
		return odometerUom;
	}

	public void setOdometerUom(final MileageUnit odometerUom) {
		final MileageUnit oldValue = this.odometerUom;
		if( ! ObjectUtils.equals( oldValue, odometerUom ) ) {
			this.odometerUom = odometerUom;
			firePropertyChange( "odometerUom", oldValue, odometerUom );
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if( this == obj ) { return true; }
		// instanceof also rejects null, so equals(null) returns false before any field is
		// compared.
		if( !(obj instanceof FactoryCertificationDC ) ) { return false; }
		
		final FactoryCertificationDC rhs = (FactoryCertificationDC) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.hasCertification, rhs.hasCertification );
		builder.append(this.certificationDate, rhs.certificationDate );
		builder.append(this.odometer, rhs.odometer );
		builder.append(this.odometerUom, rhs.odometerUom );
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		final int prime = 771;
		final int seed = 1345;
		// HashCodeBuilder takes the odd starting value first and the odd multiplier second, and
		// rejects even values; with every field null each append only multiplies, giving 1345
		// times 771 to the fourth power, wrapped to int.
		final HashCodeBuilder builder = new HashCodeBuilder(seed, prime);
		builder.append(this.hasCertification);
		builder.append(this.certificationDate);
		builder.append(this.odometer);
		builder.append(this.odometerUom);
		return builder.toHashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected FactoryCertificationDC(final Parcel in) {
		// Going through the setters means every non-null value read here differs from the null
		// field and fires a property change while the object is still being built.
		setHasCertification( ParcelableHelper.readBoolean( in ) );
		setCertificationDate( ParcelableHelper.readDate( in ) );
		// readValue returns the type that writeValue tagged, so a null odometer comes back as null
		// and the cast to Integer still holds.
		setOdometer((Integer) in.readValue(getClass().getClassLoader()));
		setOdometerUom( ParcelableHelper.readEnum( in, MileageUnit.class ) );
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		ParcelableHelper.writeBoolean( dest, getHasCertification() );
		ParcelableHelper.writeDate( dest, getCertificationDate() );
		dest.writeValue(getOdometer());
		ParcelableHelper.writeEnum( dest, getOdometerUom() );
	}
}
