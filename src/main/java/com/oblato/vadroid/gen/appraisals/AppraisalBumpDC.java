/*
 * Holds a replacement number and a text reason, which Gson fills from the JSON keys NewValue and
 * Reason. Each setter stores a value and notifies property listeners only when the value really
 * differs. The Parcel constructor reuses those setters, so values read from a parcel follow the
 * same rules. equals and hashCode cover the same two fields.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalBumpDC extends ObservableBean implements Parcelable {

    @SerializedName("NewValue")
    private Double newValue;

    @SerializedName("Reason")
    private String reason;

    public AppraisalBumpDC() {
    }

    public Double getNewValue() {
        return newValue;
    }

    public void setNewValue(Double newValue) {
        Double oldNewValue = this.newValue;
        // ObjectUtils.equals treats two nulls as equal and otherwise uses Double.equals, so
        // replacing 0.0 with -0.0 fires a change while NaN over NaN does not.
        if (!ObjectUtils.equals(oldNewValue, newValue)) {
            this.newValue = newValue;
            firePropertyChange("newValue", oldNewValue, newValue);
        }
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        String oldReason = this.reason;
        if (!ObjectUtils.equals(oldReason, reason)) {
            this.reason = reason;
            firePropertyChange("reason", oldReason, reason);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppraisalBumpDC)) return false;

        AppraisalBumpDC rhs = (AppraisalBumpDC) o;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(newValue, rhs.newValue);
        builder.append(reason, rhs.reason);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder rejects even seeds, and both numbers here are odd.
        HashCodeBuilder builder = new HashCodeBuilder(265, 1931);

        builder.append(newValue);
        builder.append(reason);

        return builder.toHashCode();
    }

    protected AppraisalBumpDC(Parcel in) {
        // Reads must stay in the order writeToParcel writes them, value first and then reason;
        // writeValue tags the type, so a null Double comes back as null.
        setNewValue((Double) in.readValue(getClass().getClassLoader()));
        setReason(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getNewValue());
        dest.writeString(getReason());
    }

}
