/*
 * Holds four CarfaxV2PillarDetailItems values, each paired with a String, plus a nullable Integer
 * count. Gson fills it from JSON through the @SerializedName keys, and Android carries it between
 * components as a Parcel. Each setter stores a new value only when it differs from the current one
 * under null-aware equality, then fires a property change with the old and new value, so observers
 * see only real changes. equals and hashCode cover the same nine fields. writeToParcel and the
 * Parcel constructor walk those fields in one fixed order that both must keep.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.CarfaxV2PillarDetailItems;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NewCarfaxReportDC extends ObservableBean implements Parcelable {
	@SerializedName("CarfaxVehicleUse")
	private CarfaxV2PillarDetailItems carfaxVehicleUse;

	@SerializedName("CarfaxVehicleUseText")
	private String carfaxVehicleUseText;

	@SerializedName("CarfaxOwners")
	private CarfaxV2PillarDetailItems carfaxOwners;

	@SerializedName("CarfaxOwnersText")
	private String carfaxOwnersText;

	@SerializedName("CarfaxAccidents")
	private CarfaxV2PillarDetailItems carfaxAccidents;

	@SerializedName("CarfaxAccidentsText")
	private String carfaxAccidentsText;

	@SerializedName("CarfaxServiceRecords")
	private CarfaxV2PillarDetailItems carfaxServiceRecords;

	@SerializedName("CarfaxServiceRecordsText")
	private String carfaxServiceRecordsText;

	/**
	 * This is a boxed Integer, so a report without this key leaves it null rather than 0.
	 */
	@SerializedName("CarfaxNumOfServiceRecs")
	private Integer carfaxNumOfServiceRecs;

	/**
	 * Every field starts null, which is also what Gson leaves for any key missing from the JSON.
	 */
	public NewCarfaxReportDC() {
	}

	public CarfaxV2PillarDetailItems getCarfaxVehicleUse() {
		return carfaxVehicleUse;
	}

	/**
	 * ObjectUtils.equals treats two nulls as equal and otherwise calls equals. Setting the same or
	 * an equal object neither replaces the field nor fires. Going from null to X fires (null, X),
	 * and going from X to null fires (X, null).
	 */
	public void setCarfaxVehicleUse(final CarfaxV2PillarDetailItems carfaxVehicleUse) {
		final String property = "carfaxVehicleUse";
		final CarfaxV2PillarDetailItems oldValue = this.carfaxVehicleUse;
		if(!ObjectUtils.equals(oldValue, carfaxVehicleUse))
		{
			this.carfaxVehicleUse = carfaxVehicleUse;
			// The field is written before the event fires, so a listener that calls the getter
			// already sees the new value.
			firePropertyChange(property, oldValue, this.carfaxVehicleUse);
		}
	}

	public String getCarfaxVehicleUseText() {
		return carfaxVehicleUseText;
	}

	public void setCarfaxVehicleUseText(final String carfaxVehicleUseText) {
		final String property = "carfaxVehicleUseText";
		final String oldValue = this.carfaxVehicleUseText;
		if(!ObjectUtils.equals(oldValue, carfaxVehicleUseText))
		{
			this.carfaxVehicleUseText = carfaxVehicleUseText;
			firePropertyChange(property, oldValue, this.carfaxVehicleUseText);
		}
	}

	public CarfaxV2PillarDetailItems getCarfaxOwners() {
		return carfaxOwners;
	}

	public void setCarfaxOwners(final CarfaxV2PillarDetailItems carfaxOwners) {
		final String property = "carfaxOwners";
		final CarfaxV2PillarDetailItems oldValue = this.carfaxOwners;
		if(!ObjectUtils.equals(oldValue, carfaxOwners))
		{
			this.carfaxOwners = carfaxOwners;
			firePropertyChange(property, oldValue, this.carfaxOwners);
		}
	}

	public String getCarfaxOwnersText() {
		return carfaxOwnersText;
	}

	public void setCarfaxOwnersText(final String carfaxOwnersText) {
		final String property = "carfaxOwnersText";
		final String oldValue = this.carfaxOwnersText;
		if(!ObjectUtils.equals(oldValue, carfaxOwnersText))
		{
			this.carfaxOwnersText = carfaxOwnersText;
			firePropertyChange(property, oldValue, this.carfaxOwnersText);
		}
	}

	public CarfaxV2PillarDetailItems getCarfaxAccidents() {
		return carfaxAccidents;
	}

	public void setCarfaxAccidents(final CarfaxV2PillarDetailItems carfaxAccidents) {
		final String property = "carfaxAccidents";
		final CarfaxV2PillarDetailItems oldValue = this.carfaxAccidents;
		if(!ObjectUtils.equals(oldValue, carfaxAccidents))
		{
			this.carfaxAccidents = carfaxAccidents;
			firePropertyChange(property, oldValue, this.carfaxAccidents);
		}
	}

	public String getCarfaxAccidentsText() {
		return carfaxAccidentsText;
	}

	public void setCarfaxAccidentsText(final String carfaxAccidentsText) {
		final String property = "carfaxAccidentsText";
		final String oldValue = this.carfaxAccidentsText;
		if(!ObjectUtils.equals(oldValue, carfaxAccidentsText))
		{
			this.carfaxAccidentsText = carfaxAccidentsText;
			firePropertyChange(property, oldValue, this.carfaxAccidentsText);
		}
	}

	public CarfaxV2PillarDetailItems getCarfaxServiceRecords() {
		return carfaxServiceRecords;
	}

	public void setCarfaxServiceRecords(final CarfaxV2PillarDetailItems carfaxServiceRecords) {
		final String property = "carfaxServiceRecords";
		final CarfaxV2PillarDetailItems oldValue = this.carfaxServiceRecords;
		if(!ObjectUtils.equals(oldValue, carfaxServiceRecords))
		{
			this.carfaxServiceRecords = carfaxServiceRecords;
			firePropertyChange(property, oldValue, this.carfaxServiceRecords);
		}
	}

	public String getCarfaxServiceRecordsText() {
		return carfaxServiceRecordsText;
	}

	public void setCarfaxServiceRecordsText(final String carfaxServiceRecordsText) {
		final String property = "carfaxServiceRecordsText";
		final String oldValue = this.carfaxServiceRecordsText;
		if(!ObjectUtils.equals(oldValue, carfaxServiceRecordsText))
		{
			this.carfaxServiceRecordsText = carfaxServiceRecordsText;
			firePropertyChange(property, oldValue, this.carfaxServiceRecordsText);
		}
	}

	public Integer getCarfaxNumOfServiceRecs() {
		return carfaxNumOfServiceRecs;
	}

	/**
	 * The comparison is by value, so setting 3 while 3 is held does nothing even when the two
	 * Integer boxes are different objects.
	 */
	public void setCarfaxNumOfServiceRecs(final Integer carfaxNumOfServiceRecs) {
		final String property = "carfaxNumOfServiceRecs";
		final Integer oldValue = this.carfaxNumOfServiceRecs;
		if(!ObjectUtils.equals(oldValue, carfaxNumOfServiceRecs))
		{
			this.carfaxNumOfServiceRecs = carfaxNumOfServiceRecs;
			firePropertyChange(property, oldValue, this.carfaxNumOfServiceRecs);
		}
	}

	/**
	 * Using instanceof rather than a class check lets a subclass instance compare equal when all
	 * nine fields match.
	 */
	@Override
    public boolean equals(Object obj) {
		if (this == obj) {
			return true;
    	}
    	if (!(obj instanceof NewCarfaxReportDC)) {
    		return false;
    	}
		final NewCarfaxReportDC other = (NewCarfaxReportDC) obj;
		final EqualsBuilder eb = new EqualsBuilder();
		// EqualsBuilder stops comparing after the first differing pair; each object field uses its
		// own equals, and null matches only null.
		eb.append(carfaxVehicleUse, other.carfaxVehicleUse);
		eb.append(carfaxVehicleUseText, other.carfaxVehicleUseText);
		eb.append(carfaxOwners, other.carfaxOwners);
		eb.append(carfaxOwnersText, other.carfaxOwnersText);
		eb.append(carfaxAccidents, other.carfaxAccidents);
		eb.append(carfaxAccidentsText, other.carfaxAccidentsText);
		eb.append(carfaxServiceRecords, other.carfaxServiceRecords);
		eb.append(carfaxServiceRecordsText, other.carfaxServiceRecordsText);
		eb.append(carfaxNumOfServiceRecs, other.carfaxNumOfServiceRecs);
		return eb.isEquals();
    }

	@Override
    public int hashCode() {
		// Both seeds are odd, as HashCodeBuilder requires. The same nine fields as in equals are
		// appended, so equal reports hash alike.
		final HashCodeBuilder b = new HashCodeBuilder(317, 585);
		b.append(carfaxVehicleUse);
		b.append(carfaxVehicleUseText);
		b.append(carfaxOwners);
		b.append(carfaxOwnersText);
		b.append(carfaxAccidents);
		b.append(carfaxAccidentsText);
		b.append(carfaxServiceRecords);
		b.append(carfaxServiceRecordsText);
		b.append(carfaxNumOfServiceRecs);
    	return b.toHashCode();
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
    	return 0;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must take the
     * same slot in both methods, or every later value is read from the wrong position. Each read
     * goes through its setter, so each non-null value differs from the null field and fires a
     * change.
     */
    protected NewCarfaxReportDC(final Parcel in) {
    	// The runtime class's loader is handed to readValue for the boxed count.
    	final Class<?> clazz = getClass();
    	setCarfaxVehicleUse((CarfaxV2PillarDetailItems)ParcelableHelper.readEnum(in, CarfaxV2PillarDetailItems.class));
		setCarfaxVehicleUseText((String)in.readString());
    	setCarfaxOwners((CarfaxV2PillarDetailItems)ParcelableHelper.readEnum(in, CarfaxV2PillarDetailItems.class));
		setCarfaxOwnersText((String)in.readString());
    	setCarfaxAccidents((CarfaxV2PillarDetailItems)ParcelableHelper.readEnum(in, CarfaxV2PillarDetailItems.class));
		setCarfaxAccidentsText((String)in.readString());
    	setCarfaxServiceRecords((CarfaxV2PillarDetailItems)ParcelableHelper.readEnum(in, CarfaxV2PillarDetailItems.class));
		setCarfaxServiceRecordsText((String)in.readString());
		// readValue gives back null when writeValue wrote null, so an absent count survives the
		// round trip.
		setCarfaxNumOfServiceRecs((Integer)in.readValue(clazz.getClassLoader()));
    }

    public void writeToParcel(final Parcel dest, final int flags) {
    	// These are written as four pairs, each item then its text, with the count last, mirroring
    	// the Parcel constructor.
    	ParcelableHelper.writeEnum(dest, getCarfaxVehicleUse());
		dest.writeString(getCarfaxVehicleUseText());
    	ParcelableHelper.writeEnum(dest, getCarfaxOwners());
		dest.writeString(getCarfaxOwnersText());
    	ParcelableHelper.writeEnum(dest, getCarfaxAccidents());
		dest.writeString(getCarfaxAccidentsText());
    	ParcelableHelper.writeEnum(dest, getCarfaxServiceRecords());
		dest.writeString(getCarfaxServiceRecordsText());
		dest.writeValue(getCarfaxNumOfServiceRecs());
    }
}
