/*
 * Holds one search term as a field name, a raw value and a display value, mapped to JSON keys by
 * the Gson annotations and passed between Android components as a Parcelable. Each setter stores a
 * value only when it differs from the current one and then hands the old and new values to the
 * inherited firePropertyChange, so setting the same value twice fires one event. Equality and hash
 * code cover the same three fields, and the Parcel constructor must read in the order
 * writeToParcel writes.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SearchTermDC extends ObservableBean implements Parcelable {

    @SerializedName("Field")
    private String field;
    @SerializedName("Value")
    private String value;
    @SerializedName("DisplayValue")
    private String displayValue;

    public SearchTermDC() {}

    public String getField() {
        return field;
    }

    public void setField(String field) {
        String oldValue = this.field;
        // ObjectUtils.equals treats two nulls as equal, so clearing a field that is already null
        // fires nothing.
        if (!ObjectUtils.equals(oldValue, field)) {
            this.field = field;
            firePropertyChange("field", oldValue, field);
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        String oldValue = this.value;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        String oldValue = this.displayValue;
        if (!ObjectUtils.equals(oldValue, displayValue)) {
            this.displayValue = displayValue;
            firePropertyChange("displayValue", oldValue, displayValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SearchTermDC))
            return false;

        SearchTermDC other = (SearchTermDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // Each append compares with String.equals and is null-safe; all three fields must match.
        builder.append(this.field, other.field);
        builder.append(this.value, other.value);
        builder.append(this.displayValue, other.displayValue);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The first seed starts the running total and the second is the multiplier applied before
        // each field's hash is added; the int total wraps on overflow, which only changes the hash
        // value.
        final HashCodeBuilder builder = new HashCodeBuilder(217, 507);
        builder.append(this.field);
        builder.append(this.value);
        builder.append(this.displayValue);
        return builder.toHashCode();
    }

    /**
     * Goes through the setters rather than assigning the fields, so each non-null string read here
     * fires a change event while the object is being built.
     */
    protected SearchTermDC(Parcel in) {
        this.setField(in.readString());
        this.setValue(in.readString());
        this.setDisplayValue(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset field comes back as null in the Parcel
        // constructor.
        dest.writeString(this.getField());
        dest.writeString(this.getValue());
        dest.writeString(this.getDisplayValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
