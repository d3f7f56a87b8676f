/*
 * Holds one filter choice as a display text paired with a value, mapped by Gson from "Text" and
 * "Value". Setters fire ObservableBean property changes only on a real change. The Parcelable
 * methods write and read the two strings in a fixed order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UserFilterItemDC extends ObservableBean implements Parcelable {

    @SerializedName("Text")
    private String text;
    @SerializedName("Value")
    private String value;

    public String getText() {
        return this.text;
    }

    /**
     * Fires only when the new text differs from the current one under ObjectUtils.equals.
     */
    public void setText(String arg) {
        String oldValue = this.text;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.text = arg;
            firePropertyChange("text", oldValue, arg);
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String arg) {
        String oldValue = this.value;
        if(!ObjectUtils.equals(oldValue, arg)) {
            this.value = arg;
            firePropertyChange("value", oldValue, arg);
        }
    }

    /**
     * Both text and value must match for two items to be equal, so two items with the same value
     * but different text are distinct.
     */
    @SuppressWarnings({ "SimplifiableIfStatement" })
    @Override
    public boolean equals(Object that) {
        if(this == that) {
            return true;
        }
        if(!(that instanceof UserFilterItemDC)) {
            return false;
        }
        UserFilterItemDC thatObj = (UserFilterItemDC)that;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.text, thatObj.text);
        eb.append(this.value, thatObj.value);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 1603 and multiplies by 647 per field. With both fields null the result is 1603
        // × 647 × 647 = 671,030,227.
        HashCodeBuilder hb = new HashCodeBuilder(1603, 647);
        hb.append(this.text);
        hb.append(this.value);
        return hb.toHashCode();
    }

    /**
     * Reads text before value, mirroring writeToParcel; swapping either side would exchange the
     * two strings.
     */
    protected UserFilterItemDC(Parcel in) {
        setText(in.readString());
        setValue(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getText());
        dest.writeString(getValue());
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances.
     */
    public static final Parcelable.Creator<UserFilterItemDC> CREATOR = new Parcelable.Creator<UserFilterItemDC>() {
        @Override
        public UserFilterItemDC createFromParcel(Parcel in) {
            return new UserFilterItemDC(in);
        }

        @Override
        public UserFilterItemDC[] newArray(int size) {
            return new UserFilterItemDC[size];
        }
    };

    public UserFilterItemDC() {

    }
}
