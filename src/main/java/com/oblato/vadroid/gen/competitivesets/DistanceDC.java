package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DistanceDC extends ObservableBean implements Parcelable {

    @SerializedName("Distance")
    private int distance;
    @SerializedName("IsAutoDistance")
    private boolean isAutoDistance;

    public DistanceDC() {}

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        // Both ints are boxed for the null-safe comparison. On a new instance distance is 0, so
        // setDistance(0) fires nothing, while setDistance(5) fires "distance" with old 0 and new
        // 5.
        if (!ObjectUtils.equals(this.distance, distance)) {
            int old = this.distance;
            this.distance = distance;
            firePropertyChange("distance", old, distance);
        }
    }

    public boolean getIsAutoDistance() {
        return isAutoDistance;
    }

    public void setIsAutoDistance(boolean isAutoDistance) {
        if (!ObjectUtils.equals(this.isAutoDistance, isAutoDistance)) {
            boolean old = this.isAutoDistance;
            this.isAutoDistance = isAutoDistance;
            firePropertyChange("isAutoDistance", old, isAutoDistance);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DistanceDC)) return false;
        DistanceDC that = (DistanceDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.distance, that.distance);
        builder.append(this.isAutoDistance, that.isAutoDistance);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd and throws IllegalArgumentException
        // otherwise. The appended fields match those compared in equals, so equal objects hash
        // alike.
        HashCodeBuilder builder = new HashCodeBuilder(129, 205);
        builder.append(distance);
        builder.append(isAutoDistance);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int v) {
        dest.writeValue(getDistance());
        ParcelableHelper.writeBoolean(dest, getIsAutoDistance());
    }

    protected DistanceDC(Parcel in) {
        // writeToParcel stores distance as a boxed int through writeValue. So when the parcel came
        // from that method, the cast and unboxing here receive a non-null Integer.
        setDistance((Integer)in.readValue(getClass().getClassLoader()));
        setIsAutoDistance(ParcelableHelper.readBoolean(in));
    }
}
