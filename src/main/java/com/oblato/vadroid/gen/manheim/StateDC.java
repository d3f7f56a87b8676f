/*
 * Stores a value string and a name string, mapped by Gson from the Value and Name keys, and
 * reports changes through firePropertyChange. It travels through an Android Parcel as two strings
 * in a fixed order.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StateDC extends ObservableBean implements Parcelable {

    @SerializedName("Value")
    private String value;

    @SerializedName("Name")
    private String name;

    public StateDC() {}

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        String old = this.value;
        // ObjectUtils.equals compares with String.equals and accepts null on either side, so an
        // equal string fires no event.
        if (!ObjectUtils.equals(old, value)) {
            this.value = value;
            this.firePropertyChange("value", old, value);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String old = this.name;
        if (!ObjectUtils.equals(old, name)) {
            this.name = name;
            this.firePropertyChange("name", old, name);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StateDC)) {
            return false;
        }
        StateDC rhs = ((StateDC) o);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.value, rhs.value);
        builder.append(this.name, rhs.name);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null: 927*1551 = 1437777, then 1437777*1551 = 2229992127, which wraps
        // in int to -2064975169. A non-null string adds its hashCode after each multiply.
        HashCodeBuilder builder = new HashCodeBuilder(927, 1551);
        builder.append(this.value);
        builder.append(this.name);
        return builder.toHashCode();
    }

    protected StateDC(Parcel in) {
        // Value is read before name because writeToParcel writes it first. Both fields are
        // strings, so a wrong order would not fail, only swap them.
        setValue(in.readString());
        setName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getValue());
        dest.writeString(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
