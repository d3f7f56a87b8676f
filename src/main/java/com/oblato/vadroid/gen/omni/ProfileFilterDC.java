/*
 * Holds one filter entry made of four strings: a display name and display value alongside a field
 * and a value. Gson maps them from JSON. Setters fire a change event only when the value actually
 * differs. The Parcel constructor reads the strings back in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.omni;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressLint("ParcelCreator")
public class ProfileFilterDC extends ObservableBean implements Parcelable {
	
  	public String getDisplayName() {
		return displayName;
	}

	/**
	 * No event fires for an unchanged value. ObjectUtils.equals treats two nulls as equal.
	 */
	public void setDisplayName(String value) {
  		String oldVal = this.displayName;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.displayName = value;
			this.firePropertyChange("displayName", oldVal, value);
		}
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String value) {
  		String oldVal = this.displayValue;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.displayValue = value;
			this.firePropertyChange("displayValue", oldVal, value);
		}
	}

	public String getField() {
		return field;
	}

	public void setField(String value) {
  		String oldVal = this.field;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.field = value;
			this.firePropertyChange("field", oldVal, value);
		}
	}

	public String getValue() {
		return value;
	}

	/**
	 * The parameter shares its name with the field, so this.value is what reaches the field.
	 * Writing plain value would reassign the parameter.
	 */
	public void setValue(String value) {
  		String oldVal = this.value;
  		if(!ObjectUtils.equals(oldVal, value)) {
			this.value = value;
			this.firePropertyChange("value", oldVal, value);
		}
	}

	/**
	 * The check is string equality on all four fields, matching the fields hashed in hashCode.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} 
		if ( !(other instanceof ProfileFilterDC) ) {
			return false; 
		}
		ProfileFilterDC rhs = (ProfileFilterDC) other;
		EqualsBuilder b = new EqualsBuilder()
			.append(displayName, rhs.displayName)
			.append(displayValue, rhs.displayValue)
			.append(field, rhs.field)
			.append(value, rhs.value)
			;
		return b.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder rejects even arguments with IllegalArgumentException. Both here are odd.
		HashCodeBuilder b = new HashCodeBuilder(933,1605)
			.append(displayName)
			.append(displayValue)
			.append(field)
			.append(value)
			;
		return b.toHashCode();
	}
	
	@SerializedName("DisplayName")
	private String displayName;
	
	@SerializedName("DisplayValue")
	private String displayValue;
	
	@SerializedName("Field")
	private String field;
	
	/**
	 * JSON key "Value" fills this field by reflection, skipping setValue and its change event.
	 */
	@SerializedName("Value")
	private String value;

	public ProfileFilterDC() {
		// Default constructor
	}

	/**
	 * Four readString calls in writeToParcel's order. Swapping two would silently exchange their
	 * contents.
	 */
	protected ProfileFilterDC(Parcel in) {
		setDisplayName(in.readString());
		setDisplayValue(in.readString());
		setField(in.readString());
		setValue(in.readString());
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, and readString gives null back, so unset fields survive the
		// round trip.
		dest.writeString(getDisplayName());
		dest.writeString(getDisplayValue());
		dest.writeString(getField());
		dest.writeString(getValue());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
