/*
 * Holds one text and integer pair that Gson fills from the JSON keys "Text" and "Value" and that
 * Android passes between components in a Parcel. Setters store a value and report it through the
 * inherited firePropertyChange only when it differs from the current one, so setting a repeated
 * value fires nothing. The Parcel constructor fills the object through those same setters, and
 * equals and hashCode both cover the two fields.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleSegmentDC extends ObservableBean implements Parcelable {

    @SerializedName("Text")
    private String text;
    public String getText() { return text; }
    public void setText(String text) {
        String oldText = this.text;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldText, text)) {
            this.text = text;
            firePropertyChange("text", oldText, text);
        }
    }

    @SerializedName("Value")
    private int value;
    public int getValue() { return value; }
    public void setValue(int value) {
        int oldValue = this.value;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    public VehicleSegmentDC() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleSegmentDC)) return false;
        VehicleSegmentDC rhs = ((VehicleSegmentDC) o);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.text, rhs.text);
        equalsBuilder.append(this.value, rhs.value);
return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // With a null text and a value of 0 the hash is 445 × 515 × 515 = 118025125, because a
        // null field only multiplies the running total and 0 adds nothing.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(445, 515);
        hashCodeBuilder.append(this.text);
        hashCodeBuilder.append(this.value);
return hashCodeBuilder.toHashCode();
    }

    // Parcelable...
    protected VehicleSegmentDC(Parcel in) {
        setText(in.readString());
        // The Integer boxed by writeValue is unboxed here, and this read must stay after the
        // string read to match the order in writeToParcel.
        setValue((int) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getText());
        dest.writeValue(getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
