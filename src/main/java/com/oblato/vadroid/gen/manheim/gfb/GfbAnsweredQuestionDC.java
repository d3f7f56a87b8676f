/*
 * Pairs an int id with a nullable String value, both filled by Gson from "Id" and "Value", and
 * announces each changed property through firePropertyChange under the names in PropertyIds. The
 * Parcel constructor must read in the order writeToParcel writes: the id as a tagged value first,
 * then the string.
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
public class GfbAnsweredQuestionDC extends ObservableBean implements Parcelable {

    @SerializedName(JsonKeys.ID)
    private int id;

    @SerializedName(JsonKeys.VALUE)
    private String value;

    public GfbAnsweredQuestionDC() {
    }

    public int getId() {
        return id;
    }

    /**
     * The int is boxed only for ObjectUtils.equals; an id can never be null, so setting the same
     * number again fires nothing.
     */
    public void setId(int p) {
        int oldValue = id;
        if (!ObjectUtils.equals(oldValue, p)) {
            id = p;
            firePropertyChange(PropertyIds.ID, oldValue, p);
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String p) {
        String oldValue = value;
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

        if (!(obj instanceof GfbAnsweredQuestionDC)) {
            return false;
        }

        @SuppressWarnings("unused")
        GfbAnsweredQuestionDC o = (GfbAnsweredQuestionDC) obj;
        EqualsBuilder b = new EqualsBuilder();
        b.append(this.id, o.id);
        b.append(this.value, o.value);
        return b.isEquals();
    }

    @Override
    public int hashCode() {
        // Each append computes total * 1495 + hash, with null adding zero, so id 0 and a null
        // value give (615 * 1495 + 0) * 1495 = 1374540375.
        HashCodeBuilder b = new HashCodeBuilder(615, 1495);
        b.append(id);
        b.append(value);
        return b.toHashCode();
    }

    public static class JsonKeys {
        public static final String ID = "Id";
        public static final String VALUE = "Value";
    }

    public static class PropertyIds {
        public static final String ID = "id";
        public static final String VALUE = "value";
    }

    protected GfbAnsweredQuestionDC(Parcel in) {
        // getId is written with writeValue, so readValue hands back an Integer that is unboxed
        // here; reading a different type at this position would fail the cast.
        setId((Integer) in.readValue(getClass().getClassLoader()));
        setValue(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId());
        dest.writeString(getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
