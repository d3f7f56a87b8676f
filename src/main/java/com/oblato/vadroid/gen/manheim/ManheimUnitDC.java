/*
 * Holds one unit record with nine fields that Gson fills from the JSON keys named in the
 * @SerializedName annotations. Each setter stores a value and calls the inherited
 * firePropertyChange only when it differs from the current one by null-safe equality. equals and
 * hashCode cover all nine fields, and writeToParcel and the protected Parcel constructor move them
 * through a Parcel in one fixed order. The nullable Boolean and the PriorPaint list go through
 * ParcelableHelper instead of the plain Parcel calls used for the strings and parcelables.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.PriorPaint;
import com.oblato.vadroid.model.manheim.TitleStatus;
import com.oblato.vadroid.model.manheim.VehicleLocation;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimUnitDC extends ObservableBean implements Parcelable {
	@SerializedName("Id")
	private String id;
	@SerializedName("UnitHref")
	private String unitHref;
	@SerializedName("VehicleLocation")
	private VehicleLocation vehicleLocation;
	/**
	 * Boxed Boolean, so it has three states; going from null to false counts as a change and fires
	 * an event.
	 */
	@SerializedName("FrameDamage")
	private Boolean frameDamage;
	/**
	 * Keeps whatever list reference Gson or a caller supplies, without copying it.
	 */
	@SerializedName("PriorPaint")
	private List<PriorPaint> priorPaint;
	@SerializedName("TitleStatus")
	private TitleStatus titleStatus;
	@SerializedName("TitleState")
	private String titleState;
	@SerializedName("VehicleDetailUrl")
	private String vehicleDetailUrl;
	@SerializedName("ErrorMessage")
	private String errorMessage;

	public ManheimUnitDC() {
		super();
	}

	/**
	 * Get Id.
	 *
	 * @return id as String.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Set Id.
	 *
	 * @param id the value to set.
	 */
	public void setId(String id) {
		String oldValue = this.id;

		if (!ObjectUtils.equals(oldValue, id)) {
			this.id = id;
			firePropertyChange("id", oldValue, id);
		}
	}

	/**
	 * Get UnitHref.
	 *
	 * @return unitHref as String.
	 */
	public String getUnitHref() {
		return unitHref;
	}

	/**
	 * Set UnitHref.
	 *
	 * @param unitHref the value to set.
	 */
	public void setUnitHref(String unitHref) {
		String oldValue = this.unitHref;

		if (!ObjectUtils.equals(oldValue, unitHref)) {
			this.unitHref = unitHref;
			firePropertyChange("unitHref", oldValue, unitHref);
		}
	}

	/**
	 * Get VehicleLocation.
	 *
	 * @return vehicleLocation as VehicleLocation.
	 */
	public VehicleLocation getVehicleLocation() {
		return vehicleLocation;
	}

	/**
	 * Set VehicleLocation.
	 *
	 * @param vehicleLocation the value to set.
	 */
	public void setVehicleLocation(VehicleLocation vehicleLocation) {
		VehicleLocation oldValue = this.vehicleLocation;

		if (!ObjectUtils.equals(oldValue, vehicleLocation)) {
			this.vehicleLocation = vehicleLocation;
			firePropertyChange("vehicleLocation", oldValue, vehicleLocation);
		}
	}

	/**
	 * Get FrameDamage.
	 *
	 * @return frameDamage as Boolean.
	 */
	public Boolean getFrameDamage() {
		return frameDamage;
	}

	/**
	 * Set FrameDamage.
	 *
	 * @param frameDamage the value to set.
	 */
	public void setFrameDamage(Boolean frameDamage) {
		Boolean oldValue = this.frameDamage;

		if (!ObjectUtils.equals(oldValue, frameDamage)) {
			this.frameDamage = frameDamage;
			firePropertyChange("frameDamage", oldValue, frameDamage);
		}
	}

	/**
	 * Get PriorPaint.
	 *
	 * @return priorPaint as List&lt;PriorPaint&gt;.
	 */
	public List<PriorPaint> getPriorPaint() {
		return priorPaint;
	}

	/**
	 * Set PriorPaint.
	 *
	 * @param priorPaint the value to set.
	 */
	public void setPriorPaint(List<PriorPaint> priorPaint) {
		List<PriorPaint> oldValue = this.priorPaint;

		// List.equals compares size and elements in order, so passing a new list with the same
		// elements fires nothing, and editing the held list in place changes the data without
		// reaching this setter at all.
		if (!ObjectUtils.equals(oldValue, priorPaint)) {
			this.priorPaint = priorPaint;
			firePropertyChange("priorPaint", oldValue, priorPaint);
		}
	}

	/**
	 * Get TitleStatus.
	 *
	 * @return titleStatus as TitleStatus.
	 */
	public TitleStatus getTitleStatus() {
		return titleStatus;
	}

	/**
	 * Set TitleStatus.
	 *
	 * @param titleStatus the value to set.
	 */
	public void setTitleStatus(TitleStatus titleStatus) {
		TitleStatus oldValue = this.titleStatus;

		if (!ObjectUtils.equals(oldValue, titleStatus)) {
			this.titleStatus = titleStatus;
			firePropertyChange("titleStatus", oldValue, titleStatus);
		}
	}

	/**
	 * Get TitleState.
	 *
	 * @return titleState as String.
	 */
	public String getTitleState() {
		return titleState;
	}

	/**
	 * Set TitleState.
	 *
	 * @param titleState the value to set.
	 */
	public void setTitleState(String titleState) {
		String oldValue = this.titleState;

		if (!ObjectUtils.equals(oldValue, titleState)) {
			this.titleState = titleState;
			firePropertyChange("titleState", oldValue, titleState);
		}
	}

	/**
	 * Get VehicleDetailUrl.
	 *
	 * @return vehicleDetailUrl as String.
	 */
	public String getVehicleDetailUrl() {
		return vehicleDetailUrl;
	}

	/**
	 * Set VehicleDetailUrl.
	 *
	 * @param vehicleDetailUrl the value to set.
	 */
	public void setVehicleDetailUrl(String vehicleDetailUrl) {
		String oldValue = this.vehicleDetailUrl;

		if (!ObjectUtils.equals(oldValue, vehicleDetailUrl)) {
			this.vehicleDetailUrl = vehicleDetailUrl;
			firePropertyChange("vehicleDetailUrl", oldValue, vehicleDetailUrl);
		}
	}

	/**
	 * Get ErrorMessage.
	 *
	 * @return errorMessage as String.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Set ErrorMessage.
	 *
	 * @param errorMessage the value to set.
	 */
	public void setErrorMessage(String errorMessage) {
		String oldValue = this.errorMessage;

		if (!ObjectUtils.equals(oldValue, errorMessage)) {
			this.errorMessage = errorMessage;
			firePropertyChange("errorMessage", oldValue, errorMessage);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if ((obj instanceof ManheimUnitDC) == false) {
			return false;
		}

		ManheimUnitDC other = (ManheimUnitDC)obj;
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.id, other.id);
		builder.append(this.unitHref, other.unitHref);
		builder.append(this.vehicleLocation, other.vehicleLocation);
		builder.append(this.frameDamage, other.frameDamage);
		// The lists are compared with List.equals, so element order matters and each PriorPaint is
		// compared with its own equals.
		builder.append(this.priorPaint, other.priorPaint);
		builder.append(this.titleStatus, other.titleStatus);
		builder.append(this.titleState, other.titleState);
		builder.append(this.vehicleDetailUrl, other.vehicleDetailUrl);
		builder.append(this.errorMessage, other.errorMessage);
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both constants are odd, as HashCodeBuilder requires; the total starts at 1569 and each
		// append multiplies by 51 before adding the value's hash, so a null id gives 1569 * 51 =
		// 80019.
		final int multiplier = 51;
		final int seed = 1569;

		HashCodeBuilder builder = new HashCodeBuilder(seed, multiplier);
		builder.append(this.id);
		builder.append(this.unitHref);
		builder.append(this.vehicleLocation);
		builder.append(this.frameDamage);
		builder.append(this.priorPaint);
		builder.append(this.titleStatus);
		builder.append(this.titleState);
		builder.append(this.vehicleDetailUrl);
		builder.append(this.errorMessage);
		return builder.toHashCode();
	}

	/**
	 * Android finds this static field by the name CREATOR; createFromParcel hands the Parcel to
	 * the protected constructor and newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<ManheimUnitDC> CREATOR = new Parcelable.Creator<ManheimUnitDC>() {
		@Override
		public ManheimUnitDC createFromParcel(Parcel in) {
			return new ManheimUnitDC(in);
		}

		@Override
		public ManheimUnitDC[] newArray(int size) {
			return new ManheimUnitDC[size];
		}
	};

	/**
	 * 0 declares that the flattened content carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Mirrors writeToParcel read for read; any change in order or count misaligns every later
	 * field. Because each value passes through its setter, reads that differ from the defaults
	 * fire property changes while the object is being built.
	 */
	protected ManheimUnitDC(Parcel in) {
		setId(in.readString());
		setUnitHref(in.readString());
		setVehicleLocation((VehicleLocation)in.readParcelable(getClass().getClassLoader()));
		// Must pair with ParcelableHelper.writeBoolean in writeToParcel, at the same position
		// between the location and the list.
		setFrameDamage(ParcelableHelper.readBoolean(in));
		// Rebuilds the list with this class's loader and PriorPaint.class, so its format must
		// match ParcelableHelper.writeList on the write side.
		setPriorPaint(ParcelableHelper.readList(getClass().getClassLoader(), in, PriorPaint.class));
		setTitleStatus((TitleStatus)in.readParcelable(getClass().getClassLoader()));
		setTitleState(in.readString());
		setVehicleDetailUrl(in.readString());
		setErrorMessage(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new field needs a write here, a read at the same position in the Parcel constructor,
		// and entries in both equals and hashCode.
		dest.writeString(getId());
		dest.writeString(getUnitHref());
		// flags is passed through so nested parcelables are written with the same flags this
		// object received.
		dest.writeParcelable(getVehicleLocation(), flags);
		ParcelableHelper.writeBoolean(dest, getFrameDamage());
		ParcelableHelper.writeList(dest, getPriorPaint());
		dest.writeParcelable(getTitleStatus(), flags);
		dest.writeString(getTitleState());
		dest.writeString(getVehicleDetailUrl());
		dest.writeString(getErrorMessage());
	}
}
