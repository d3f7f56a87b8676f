/*
 * Holds a short note made of a value string, an optional odometer reading and free text, mapped to
 * the one-letter JSON keys below. The setters fire property changes only on real changes. equals,
 * hashCode and the Parcel methods all treat the three fields in the same order.
 */
package com.oblato.vadroid.gen.auctiongeniusnotes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class AuctionGeniusNoteDC extends ObservableBean implements Parcelable {

    @SerializedName("V")
    private String value;

    /**
     * Integer, not int, so a missing O key leaves it null.
     */
    @SerializedName("O")
    private Integer odometer;

    @SerializedName("T")
    private String text;

    /**
     * This function is used by the Gson parser. It expects there to be no arg constructor for the objects.
     */
    public AuctionGeniusNoteDC() {
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        String oldValue = this.value;

        if (!ObjectUtils.equals(oldValue, value)) {
            this.value = value;
            firePropertyChange("value", oldValue, value);
        }
    }

    public Integer getOdometer() {
        return this.odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;

        // A null odometer set to 12000 fires once with old null and new 12000; setting 12000 again
        // fires nothing.
        if (!ObjectUtils.equals(oldValue, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        String oldValue = this.text;

        if (!ObjectUtils.equals(oldValue, text)) {
            this.text = text;
            firePropertyChange("text", oldValue, text);
        }
    }



    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (!(anotherObject instanceof AuctionGeniusNoteDC)) {
            return false;
        }

        AuctionGeniusNoteDC obj = (AuctionGeniusNoteDC) anotherObject;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(value, obj.value);
        builder.append(odometer, obj.odometer);
        builder.append(text, obj.text);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The fields are appended in the same order that equals uses, which keeps equal notes at
        // equal hashes.
        HashCodeBuilder builder = new HashCodeBuilder(1783, 343);

        builder.append(value);
        builder.append(odometer);
        builder.append(text);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads follow the write order: string, tagged value, string.
     */
    protected AuctionGeniusNoteDC(Parcel in) {
        setValue(in.readString());
        // readValue gives back null when a null odometer was written, so the cast keeps null
        // rather than turning it into 0.
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        setText(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getValue());
        dest.writeValue(getOdometer());
        dest.writeString(getText());
    }
}
