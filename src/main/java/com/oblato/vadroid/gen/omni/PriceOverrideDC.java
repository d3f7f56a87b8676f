/*
 * Holds one price override entry: a profile id and name, an other-dealer name, an optional
 * whole-number amount and a flag for whether the entry comes from the current profile. Gson fills
 * the fields straight from JSON keys. Each setter compares the old and new value and only calls
 * firePropertyChange when they differ. writeToParcel and the Parcel constructor move the same five
 * fields in the same order, so changing one side means changing the other.
 */
package com.oblato.vadroid.gen.omni;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressLint("ParcelCreator")
public class PriceOverrideDC extends ObservableBean implements Parcelable {
	
  	public String getProfileId() {
		return profileId;
	}

	/**
	 * ObjectUtils.equals is null-safe, so null to null raises no event, while null to "A" raises
	 * one with oldVal null.
	 */
	public void setProfileId(String value) {
  		String oldVal = this.profileId;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.profileId = value;
			this.firePropertyChange("profileId", oldVal, value);
		}
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String value) {
  		String oldVal = this.profileName;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.profileName = value;
			this.firePropertyChange("profileName", oldVal, value);
		}
	}

	public String getOtherDealerName() {
		return otherDealerName;
	}

	public void setOtherDealerName(String value) {
  		String oldVal = this.otherDealerName;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.otherDealerName = value;
			this.firePropertyChange("otherDealerName", oldVal, value);
		}
	}

	public Integer getValue() {
		return value;
	}

	/**
	 * The amount is a boxed Integer, so null stands for "no value" and is distinct from 0. Going
	 * from 5 to null fires one change event.
	 */
	public void setValue(Integer value) {
  		Integer oldVal = this.value;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.value = value;
			this.firePropertyChange("value", oldVal, value);
		}
	}

	public boolean getFromCurrentProfile() {
		return fromCurrentProfile;
	}

	public void setFromCurrentProfile(boolean value) {
  		boolean oldVal = this.fromCurrentProfile;
  		// Both booleans are boxed for ObjectUtils.equals, which compares them by value, so setting
  		// false on a fresh instance fires nothing.
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.fromCurrentProfile = value;
			this.firePropertyChange("fromCurrentProfile", oldVal, value);
		}
	}

	/**
	 * instanceof lets a subclass instance compare equal. All five fields are compared, matching
	 * the fields hashed in hashCode, so equal objects hash alike.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} 
		if ( !(other instanceof PriceOverrideDC) ) {
			return false; 
		}
		PriceOverrideDC rhs = (PriceOverrideDC) other;
		EqualsBuilder b = new EqualsBuilder()
			.append(profileId, rhs.profileId)
			.append(profileName, rhs.profileName)
			.append(otherDealerName, rhs.otherDealerName)
			.append(value, rhs.value)
			.append(fromCurrentProfile, rhs.fromCurrentProfile)
			;
		return b.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder throws IllegalArgumentException unless both constructor arguments are
		// odd. These two are odd.
		HashCodeBuilder b = new HashCodeBuilder(739,1915)
			.append(profileId)
			.append(profileName)
			.append(otherDealerName)
			.append(value)
			.append(fromCurrentProfile)
			;
		return b.toHashCode();
	}
	
	/**
	 * Gson matches these capitalised JSON keys and sets the fields by reflection, so setters and
	 * change events are bypassed when parsing.
	 */
	@SerializedName("ProfileId")
	private String profileId;
	
	@SerializedName("ProfileName")
	private String profileName;
	
	@SerializedName("OtherDealerName")
	private String otherDealerName;
	
	@SerializedName("Value")
	private Integer value;
	
	@SerializedName("FromCurrentProfile")
	private boolean fromCurrentProfile;

	public PriceOverrideDC() {
		// Default constructor
	}

	/**
	 * Reads must follow writeToParcel's order exactly: three strings, a value, then a boolean.
	 * Going through the setters means a non-null string or a true flag triggers firePropertyChange
	 * during construction.
	 */
	protected PriceOverrideDC(Parcel in) {
		setProfileId(in.readString());
		setProfileName(in.readString());
		setOtherDealerName(in.readString());
		// readValue returns null when a null was written, so the cast keeps the "no value" case.
		setValue((Integer) in.readValue(getClass().getClassLoader()));
		setFromCurrentProfile(ParcelableHelper.readBoolean(in));
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getProfileId());
		dest.writeString(getProfileName());
		dest.writeString(getOtherDealerName());
		// writeValue is used instead of writeInt because it can record a null Integer.
		dest.writeValue(getValue());
		ParcelableHelper.writeBoolean(dest, getFromCurrentProfile());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
