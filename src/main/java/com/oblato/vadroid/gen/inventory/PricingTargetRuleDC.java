/*
 * Models one pricing target rule: an integer match value with optional lower and upper targets. It
 * offers setters that report changes, value-based equals and hashCode, and Parcel support. The
 * targets are boxed Doubles, so either one can be null. Both the JSON path and the Parcel path
 * keep that null instead of turning it into 0.0.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PricingTargetRuleDC extends ObservableBean
implements Parcelable {

    @SerializedName("MatchValue") private int matchValue;
    /**
     * The boxed Double means a missing TargetMin key leaves null here, not 0.0.
     */
    @SerializedName("TargetMin") private Double targetMin;
    @SerializedName("TargetMax") private Double targetMax;

    public PricingTargetRuleDC() {
        super();
    }

    public int getMatchValue() {
        return matchValue;
    }

    public void setMatchValue(int matchValue) {
        int oldValue = this.matchValue;
        if (!ObjectUtils.equals(oldValue, matchValue)) {
            this.matchValue = matchValue;
            firePropertyChange("matchValue", oldValue, matchValue);
        }
    }

    public Double getTargetMin() {
        return targetMin;
    }

    /**
     * Double.equals compares the values: 5.0 replacing 5.0 fires nothing, while null replacing 5.0
     * fires with old value 5.0 and new value null.
     */
    public void setTargetMin(Double targetMin) {
        Double oldValue = this.targetMin;
        if (!ObjectUtils.equals(oldValue, targetMin)) {
            this.targetMin = targetMin;
            firePropertyChange("targetMin", oldValue, targetMin);
        }
    }

    public Double getTargetMax() {
        return targetMax;
    }

    public void setTargetMax(Double targetMax) {
        Double oldValue = this.targetMax;
        if (!ObjectUtils.equals(oldValue, targetMax)) {
            this.targetMax = targetMax;
            firePropertyChange("targetMax", oldValue, targetMax);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PricingTargetRuleDC)) {
            return false;
        }
        PricingTargetRuleDC rhs = ((PricingTargetRuleDC) o);
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(matchValue, rhs.matchValue);
        eb.append(targetMin, rhs.targetMin);
        eb.append(targetMax, rhs.targetMax);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, which HashCodeBuilder requires; an even value makes its constructor
        // throw.
        HashCodeBuilder hcb = new HashCodeBuilder(501, 1919);
        hcb.append(matchValue);
        hcb.append(targetMin);
        hcb.append(targetMax);
        return hcb.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order is matchValue, targetMin, targetMax, the same as writeToParcel. The Integer
     * from readValue is unboxed for the int setter, and each Double arrives boxed, so a written
     * null comes back as null.
     */
    protected PricingTargetRuleDC(Parcel in) {
        setMatchValue((Integer) in.readValue(getClass().getClassLoader()));
        setTargetMin((Double) in.readValue(getClass().getClassLoader()));
        setTargetMax((Double) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets readValue return the right
        // boxed type or null.
        dest.writeValue(this.getMatchValue());
        dest.writeValue(this.getTargetMin());
        dest.writeValue(this.getTargetMax());
    }

}
