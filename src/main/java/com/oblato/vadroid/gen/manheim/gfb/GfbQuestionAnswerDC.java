/*
 * Wraps a single answer string, under the Gson key Value, in an observable bean that can be
 * written to a Parcel and read back. The setter fires a change only when the string differs.
 * equals, hashCode and the Parcel code all use only that one field.
 */
package com.oblato.vadroid.gen.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GfbQuestionAnswerDC extends ObservableBean implements Parcelable {

    @SerializedName("Value")
    private String value;

    public GfbQuestionAnswerDC() {
    }

    public String getValue() {
        return this.value;
    }

    /**
     * ObjectUtils.equals is null-safe, so setting null over null fires nothing, while setting null
     * over a string fires a change.
     */
    public void setValue(String value) {
        String oldValue = this.value;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GfbQuestionAnswerDC)) {
            return false;
        }

        GfbQuestionAnswerDC tmp = (GfbQuestionAnswerDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.value, tmp.value);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. A null value adds 0, so an answer with
        // a null value hashes to 1413 times 1391, which is 1965483.
        int initialValue = 1413;
        int multiplier = 1391;
        HashCodeBuilder builder = new HashCodeBuilder(initialValue, multiplier);
        builder.append(this.value);
        return builder.toHashCode();
    }

    /**
     * Reads the single string that writeToParcel writes, going through the setter.
     */
    protected GfbQuestionAnswerDC(Parcel in) {

        setValue(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getValue());
    }
}
