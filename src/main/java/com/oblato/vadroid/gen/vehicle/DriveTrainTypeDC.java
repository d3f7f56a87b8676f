/*
 * Pairs a SelectionItem name with a nullable wheel count in a Gson-mapped observable bean that can
 * be parceled. The setters, equals, hashCode and the parcel read and write all use these two
 * fields, name first.
 */
package com.oblato.vadroid.gen.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Bean for the DriveTrainType data-contract class
 */
public class DriveTrainTypeDC extends ObservableBean implements Parcelable {

    /**
     * Nested object, so the setter and equals rely on SelectionItem's own equals to decide whether
     * two names match.
     */
    @SerializedName("Name")
    private SelectionItem name;

    @SerializedName("WheelCount")
    private Integer wheelCount;

    public DriveTrainTypeDC() {
        // The default constructor
    }

    public SelectionItem getName() {
        return name;
    }

    public void setName(SelectionItem value) {
        final SelectionItem temp = this.name;
        if (! ObjectUtils.equals(temp, value)) {
            this.name = value;
            this.firePropertyChange("name", temp, value);
        }
    }

    public Integer getWheelCount() {
        return wheelCount;
    }

    public void setWheelCount(Integer value) {
        final Integer temp = this.wheelCount;
        if (! ObjectUtils.equals(temp, value)) {
            this.wheelCount = value;
            this.firePropertyChange("wheelCount", temp, value);
        }
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveTrainTypeDC)) {
            return false;
        }
        DriveTrainTypeDC rhs = (DriveTrainTypeDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.name, rhs.name);
        builder.append(this.wheelCount, rhs.wheelCount);

        return builder.isEquals();
    }

    public int hashCode() {
        // Worked example: with both fields null, each append multiplies by 237 and adds 0, so the
        // hash is 1431 × 237 × 237 = 80,377,839.
        HashCodeBuilder builder = new HashCodeBuilder(1431, 237);
        builder.append(name);
        builder.append(wheelCount);

        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DriveTrainTypeDC(Parcel in) {
        // readParcelable returns null where writeParcelable was given null. The name is therefore
        // read first, matching writeToParcel.
        setName((SelectionItem) in.readParcelable(getClass().getClassLoader()));
        setWheelCount((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getName(), flags);
        dest.writeValue(getWheelCount());
    }
}
