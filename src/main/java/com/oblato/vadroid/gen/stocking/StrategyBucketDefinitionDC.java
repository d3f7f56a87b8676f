/*
 * Describes a strategy bucket as a Gson-mapped bean that can also travel in a Parcel: a short and
 * a long display name and an Integer min and max. Setters fire a property change only when the
 * value really differs. equals and hashCode use all four fields, and the Parcel constructor reads
 * them in the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StrategyBucketDefinitionDC extends ObservableBean implements Parcelable {

    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("DisplayNameLong")
    private String displayNameLong;
    /**
     * Min and Max are boxed, so either may be null when the JSON omits it; nothing here enforces
     * that min is at most max.
     */
    @SerializedName("Min")
    private Integer min;
    @SerializedName("Max")
    private Integer max;

    public StrategyBucketDefinitionDC() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        String oldDisplayName = this.displayName;
        if (!ObjectUtils.equals(oldDisplayName, displayName)) {
            this.displayName = displayName;
            firePropertyChange("displayName", oldDisplayName, displayName);
        }
    }

    public String getDisplayNameLong() {
        return displayNameLong;
    }

    public void setDisplayNameLong(String displayNameLong) {
        String oldDisplayNameLong = this.displayNameLong;
        if (!ObjectUtils.equals(oldDisplayNameLong, displayNameLong)) {
            this.displayNameLong = displayNameLong;
            firePropertyChange("displayNameLong", oldDisplayNameLong, displayNameLong);
        }
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        Integer oldMin = this.min;
        // An unchanged value, including null replaced by null, returns without storing or firing.
        if (!ObjectUtils.equals(oldMin, min)) {
            this.min = min;
            firePropertyChange("min", oldMin, min);
        }
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        Integer oldMax = this.max;
        if (!ObjectUtils.equals(oldMax, max)) {
            this.max = max;
            firePropertyChange("max", oldMax, max);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StrategyBucketDefinitionDC)) {
            return false;
        }
        StrategyBucketDefinitionDC other = (StrategyBucketDefinitionDC) obj;

        // All four fields take part, so two definitions with identical names but a different max
        // are unequal.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(displayName, other.displayName);
        builder.append(displayNameLong, other.displayNameLong);
        builder.append(min, other.min);
        builder.append(max, other.max);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 5 and multiplies by 1699 per field, both odd as HashCodeBuilder requires,
        // adding 0 for any null field.
        HashCodeBuilder builder = new HashCodeBuilder(5, 1699);
        builder.append(displayName);
        builder.append(displayNameLong);
        builder.append(min);
        builder.append(max);
        return builder.toHashCode();
    }


    // Parcelable implementation

    protected StrategyBucketDefinitionDC(Parcel in) {
        // Two strings and then two tagged values mirror writeToParcel; readString returns null
        // where null was written.
        setDisplayName(in.readString());
        setDisplayNameLong(in.readString());
        // readValue returns the Integer that writeValue wrote, or null, so the cast holds for
        // anything writeToParcel produces.
        setMin((Integer)in.readValue(getClass().getClassLoader()));
        setMax((Integer)in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDisplayName());
        dest.writeString(getDisplayNameLong());
        dest.writeValue(getMin());
        dest.writeValue(getMax());
    }

}
