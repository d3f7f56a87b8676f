/*
 * Holds an engine displacement as display text plus a numeric value, in a bean whose setters fire
 * a property change only when the value differs. Gson maps both fields by their SerializedName
 * keys, equals and hashCode cover the same two fields, and a Parcel round trip writes text then
 * displacement and reads them back in that same order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Describes a vehicle engine displacement in its text-based and numeric forms
 */

public class EngineDisplacementDC extends ObservableBean implements Parcelable {

    @SerializedName("Text")
    private String text;
    /**
     * Boxed so an unknown displacement stays null; writeValue and readValue keep that null across
     * a Parcel.
     */
    @SerializedName("Displacement")
    private Double displacement;    

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        String oldValue = this.text;
        if (!ObjectUtils.equals(oldValue, text)) {
            this.text = text;
            firePropertyChange("text", oldValue, this.text);
        }
    }   
  
    public Double getDisplacement() {
        return this.displacement;
    }

    public void setDisplacement(Double displacement) {
        Double oldValue = this.displacement;
        // Double.equals decides, so 2.0 over 2.0 fires nothing, while any change to or from null
        // fires.
        if (!ObjectUtils.equals(oldValue, displacement)) {
            this.displacement = displacement;
            firePropertyChange("displacement", oldValue, this.displacement);
        }
    }   
  
    /**
     * Text and number are compared separately, so "2.0L" with 2.0 is not equal to "2.0 L" with
     * 2.0.
     */
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof EngineDisplacementDC)) { return false; }
        EngineDisplacementDC other = (EngineDisplacementDC) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(text, other.text);
        equalsBuilder.append(displacement, other.displacement);
        return equalsBuilder.isEquals();
    }

    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires; the hash agrees with equals because
        // both use the same two fields.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1697, 547);
        hashCodeBuilder.append(text);
        hashCodeBuilder.append(displacement);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EngineDisplacementDC> CREATOR = new Parcelable.Creator<EngineDisplacementDC>() {
        @Override
        public EngineDisplacementDC createFromParcel(Parcel in) {
            return new EngineDisplacementDC(in);
        }

        @Override
        public EngineDisplacementDC[] newArray(int size) {
            return new EngineDisplacementDC[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes; the setters fire a change for each value that
     * is not null.
     */
    protected EngineDisplacementDC(Parcel in) {
        setText(in.readString());
        setDisplacement((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getText());
        out.writeValue(getDisplacement());
    }

    public EngineDisplacementDC() {
    }

}
