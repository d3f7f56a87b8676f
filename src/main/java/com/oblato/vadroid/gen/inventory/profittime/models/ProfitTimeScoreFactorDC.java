/*
 * Holds one score factor from backend JSON, made of an enum type, a code and a message, as an
 * observable bean that can be sent in a Parcel. Each setter assigns and fires a property change
 * only when the new value differs from the current one. equals and hashCode cover all three
 * fields. The enum travels through ParcelableHelper, and the two strings travel through the
 * Parcel's own string calls, in matching order on the write and read side.
 */
package com.oblato.vadroid.gen.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.profittime.models.FactorType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * DataContracts represent the backend services JSON data and should not be modified after generation.
 */
public class ProfitTimeScoreFactorDC extends ObservableBean implements Parcelable {
	/**
	 * Gson turns this JSON value into a FactorType constant; the field stays null when the key is
	 * absent.
	 */
	@SerializedName("FactorType")
	private FactorType factorType;
	@SerializedName("Code")
	private String code;
	@SerializedName("Message")
	private String message;

	public ProfitTimeScoreFactorDC() {
	}

	public FactorType getFactorType() {
		return factorType;
	}

	public void setFactorType(FactorType factorType) {
		FactorType oldFactorType = this.factorType;

		if(!ObjectUtils.equals(oldFactorType, factorType)) {
			this.factorType = factorType;

			firePropertyChange("factorType", oldFactorType, factorType);
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		String oldCode = this.code;

		// Strings are compared by content, so setting an equal but separate string object fires no
		// change.
		if(!ObjectUtils.equals(oldCode, code)) {
			this.code = code;

			firePropertyChange("code", oldCode, code);
		}
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		String oldMessage = this.message;

		if(!ObjectUtils.equals(oldMessage, message)) {
			this.message = message;

			firePropertyChange("message", oldMessage, message);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }

        if(!(obj instanceof ProfitTimeScoreFactorDC)) {
        	return false;
        }

        ProfitTimeScoreFactorDC rhs = (ProfitTimeScoreFactorDC) obj;
        
        EqualsBuilder equalsBuilder = new EqualsBuilder();

        // Enum constants compare by identity through equals, while the strings compare by content,
        // and null on both sides counts as equal.
        equalsBuilder.append(this.factorType, rhs.factorType);
		equalsBuilder.append(this.code, rhs.code);
		equalsBuilder.append(this.message, rhs.message);

        return equalsBuilder.isEquals();
	}

	@Override
    public int hashCode() {
        // Seed and multiplier of the builder; the appended fields must stay in step with those
        // compared in equals.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1783, 1367);
		hashCodeBuilder.append(this.factorType);
        hashCodeBuilder.append(this.code);
        hashCodeBuilder.append(this.message);

        return hashCodeBuilder.toHashCode();
    }
    
	/**
	 * The enum is read first because writeToParcel writes it first, so ParcelableHelper.readEnum
	 * and writeEnum must remain a matched pair in that position.
	 */
	protected ProfitTimeScoreFactorDC(Parcel in) {
		setFactorType(ParcelableHelper.<FactorType>readEnum(in, FactorType.class));
		// readString returns null when a null string was written, so the setter then leaves the
		// field null and fires nothing.
		setCode(in.readString());
		setMessage(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableHelper.writeEnum(dest, getFactorType());
		dest.writeString(getCode());
		dest.writeString(getMessage());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
