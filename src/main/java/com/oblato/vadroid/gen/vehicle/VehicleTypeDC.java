/*
 * Holds a text label with a single-character value, mapped by Gson from "Text" and "Value" and
 * passed between components as a Parcelable. The value is a primitive char, so it starts as the
 * zero character rather than null, and setters fire a change only on a differing value.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VehicleTypeDC extends ObservableBean implements Parcelable {
    @SerializedName("Text")
    private String text;
    @SerializedName("Value")
    private char value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        String oldValue = this.text;
        if (!ObjectUtils.equals(oldValue, text)) {
            this.text = text;
            firePropertyChange("text", oldValue, text);
        }
    }

    public char getValue() {
        return value;
    }

    public void setValue(char value) {
        char oldValue = this.value;
        // Both chars are boxed to Character for ObjectUtils.equals, which then compares them by
        // value.
        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VehicleTypeDC)) return false;
        final VehicleTypeDC that = ((VehicleTypeDC)obj);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.text, that.text);
        builder.append(this.value, that.value);
        return builder.isEquals();
    }
    @Override
    public int hashCode() {
        // Both HashCodeBuilder seeds must be odd. The appended fields match those in equals.
        HashCodeBuilder builder = new HashCodeBuilder(1297, 515);
        builder.append(this.text);
        builder.append(this.value);
        return builder.toHashCode();
    }
    
    public VehicleTypeDC() {
    }

    protected VehicleTypeDC(Parcel in) {
        setText(in.readString());
        // writeValue in writeToParcel boxes the char into a Character, so readValue returns a
        // Character here. The cast and unboxing rely on that pairing and on the text being read
        // first.
        setValue((Character) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getText());
        dest.writeValue(getValue());
    }
}
