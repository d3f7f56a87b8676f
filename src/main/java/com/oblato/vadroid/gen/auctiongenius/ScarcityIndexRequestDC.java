/*
 * Carries a postal code, make, model and model year as a Gson-mapped bean that also writes itself
 * to an Android Parcel. The setters store a value and fire a property change only when
 * ObjectUtils.equals finds it different, so listeners see real changes only. Three strings and one
 * int travel through the Parcel. The constructor must read them in the order that writeToParcel
 * writes them.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ScarcityIndexRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("Make")
    private String make;

    @SerializedName("Model")
    private String model;

    /**
     * The year is a primitive int, so if the JSON has no ModelYear key, the field stays 0 rather
     * than null.
     */
    @SerializedName("ModelYear")
    private int modelYear;

    /**
     * This function is used by the Gson parser. It expects there to be no arg constructor for the objects.
     */
    public ScarcityIndexRequestDC() {
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public void setPostalCode(String postalCode) {
        String oldValue = this.postalCode;

        // Null and equal strings match here, so setting null on a new object, or the same text
        // twice, fires nothing.
        if (!ObjectUtils.equals(oldValue, postalCode)) {
            this.postalCode = postalCode;
            firePropertyChange("postalCode", oldValue, postalCode);
        }
    }

    public String getMake() {
        return this.make;
    }

    public void setMake(String make) {
        String oldValue = this.make;

        if (!ObjectUtils.equals(oldValue, make)) {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        String oldValue = this.model;

        if (!ObjectUtils.equals(oldValue, model)) {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    public int getModelYear() {
        return this.modelYear;
    }

    public void setModelYear(int modelYear) {
        int oldValue = this.modelYear;

        // Both years are boxed before comparing; for example, 2015 replaced by 2015 fires nothing,
        // while 2015 replaced by 2016 fires once with old 2015 and new 2016.
        if (!ObjectUtils.equals(oldValue, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }



    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (!(anotherObject instanceof ScarcityIndexRequestDC)) {
            return false;
        }

        ScarcityIndexRequestDC obj = (ScarcityIndexRequestDC) anotherObject;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(postalCode, obj.postalCode);
        builder.append(make, obj.make);
        builder.append(model, obj.model);
        builder.append(modelYear, obj.modelYear);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Fields are appended in the order equals compares them, so objects that equals accepts
        // hash the same.
        HashCodeBuilder builder = new HashCodeBuilder(1861, 3);

        builder.append(postalCode);
        builder.append(make);
        builder.append(model);
        builder.append(modelYear);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three readString calls match the three writeString calls one for one; swapping any two
     * would put a make into the model or similar.
     */
    protected ScarcityIndexRequestDC(Parcel in) {
        setPostalCode(in.readString());
        setMake(in.readString());
        setModel(in.readString());
        // readValue returns an Object; the cast to Integer and the unboxing in setModelYear turn
        // it back into an int.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPostalCode());
        dest.writeString(getMake());
        dest.writeString(getModel());
        // writeValue stores a type tag before the number, which lets readValue on the other side
        // rebuild an Integer.
        dest.writeValue(getModelYear());
    }
}
