/*
 * Carries one nullable Double that Gson maps from the JSON key "Value", and reports each real
 * change to it through the inherited firePropertyChange. Equality, hashing and the Parcel round
 * trip all cover just that field; writeValue tags the entry with its type, so a null value is
 * written and read back as null.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class GfbAdjustedMmrDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.VALUE)
    private Double value;

    public GfbAdjustedMmrDC() {
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double p) {
        Double oldValue = value;
        // ObjectUtils.equals is null-safe and Double.equals compares bit patterns, so null over
        // null or NaN over NaN fires nothing, while -0.0 over 0.0 counts as a change.
        if (!ObjectUtils.equals(oldValue, p)) {
            value = p;
            firePropertyChange(PropertyIds.VALUE, oldValue, p);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GfbAdjustedMmrDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbAdjustedMmrDC o = (GfbAdjustedMmrDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        b.append(this.value, o.value);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder rejects even seeds; a null value leaves the hash at 1739 * 135 = 234765.
        HashCodeBuilder b = new HashCodeBuilder(1739, 135);
        b.append(value);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String VALUE = "Value";
    }

    public static class PropertyIds {
        public static final String VALUE = "value";
    }

    protected GfbAdjustedMmrDC(Parcel in) {
        setValue((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
