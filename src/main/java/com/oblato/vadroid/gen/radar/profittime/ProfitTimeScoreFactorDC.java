/*
 * Describes one factor behind a score: a factor type enum, a code string and a message. JSON names
 * are set by @SerializedName, and the object has a parcel form for Android. Setters store only
 * changed values, by null-safe comparison, and fire a property change with the old and new value.
 * Reading from a parcel follows the order of writeToParcel: factor type, code, message.
 */
package com.oblato.vadroid.gen.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.radar.profittime.FactorType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeScoreFactorDC extends ObservableBean implements Parcelable {
    @SerializedName("Code")
    private String code;
    @SerializedName("FactorType")
    private FactorType factorType;
    @SerializedName("Message")
    private String message;

    public ProfitTimeScoreFactorDC() {
    }

    public FactorType getFactorType() {
        return factorType;
    }

    /**
     * Each enum constant is a single instance, so this comparison only detects a different
     * constant or a switch to or from null, and only those fire an event.
     */
    public void setFactorType(FactorType value) {
        FactorType oldValue = this.factorType;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.factorType = value;
            this.firePropertyChange("factorType", oldValue, value);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        String oldValue = this.code;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.code = value;
            this.firePropertyChange("code", oldValue, value);
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        String oldValue = this.message;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.message = value;
            this.firePropertyChange("message", oldValue, value);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfitTimeScoreFactorDC)) {
            return false;
        }
        final ProfitTimeScoreFactorDC rhs = (ProfitTimeScoreFactorDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // Two factors are equal only when type, code and message all match, with two nulls
        // counting as a match.
        builder.append(this.factorType, rhs.factorType);
        builder.append(this.code, rhs.code);
        builder.append(this.message, rhs.message);
        return builder.isEquals();
    }

    public int hashCode() {
        // The seeds are odd, as HashCodeBuilder requires. The enum contributes its own hashCode,
        // which is identity-based, so the result can differ from one process run to the next.
        final HashCodeBuilder builder = new HashCodeBuilder(1783, 1367);
        builder.append(this.factorType);
        builder.append(this.code);
        builder.append(this.message);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ProfitTimeScoreFactorDC(Parcel in) {
        // The enum is read through ParcelableHelper.readEnum, which must mirror
        // ParcelableHelper.writeEnum at the start of writeToParcel; the two strings are read after
        // it.
        this.setFactorType(ParcelableHelper.readEnum(in, FactorType.class));

        this.setCode(in.readString());

        this.setMessage(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, getFactorType());

        dest.writeString(getCode());

        dest.writeString(getMessage());
    }
}
