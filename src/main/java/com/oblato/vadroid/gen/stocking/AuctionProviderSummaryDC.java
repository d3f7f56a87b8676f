/*
 * Carries three nullable integer counts from a JSON payload as an observable, parcelable bean.
 * Each setter skips a value that ObjectUtils.equals finds equal to the current one; otherwise it
 * stores the value and fires a property change. equals and hashCode cover all three counts. The
 * Parcel constructor and writeToParcel both move the counts in one fixed order: ymmCount,
 * exactCount, then watchCount.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionProviderSummaryDC extends ObservableBean implements Parcelable {

    /**
     * These are boxed Integer fields, so a key absent from the JSON leaves null rather than 0.
     */
    @SerializedName("YMMCount")
    private Integer ymmCount;

    @SerializedName("ExactCount")
    private Integer exactCount;

    @SerializedName("WatchCount")
    private Integer watchCount;

    public AuctionProviderSummaryDC() {
        super();
    }

    public Integer getYMMCount() {
        return this.ymmCount;
    }

    /**
     * The event fired here is named "ymmCount", not "YMMCount" as the accessor names suggest, so
     * listeners must filter on the lower-case name.
     */
    public void setYMMCount(final Integer ymmCount) {
        final Integer oldValue = this.ymmCount;
        if (!ObjectUtils.equals(oldValue, ymmCount)) {
            this.ymmCount = ymmCount;
            firePropertyChange("ymmCount", oldValue, ymmCount);
        }
    }

    public Integer getExactCount() {
        return this.exactCount;
    }

    public void setExactCount(final Integer exactCount) {
        final Integer oldValue = this.exactCount;
        if (!ObjectUtils.equals(oldValue, exactCount)) {
            this.exactCount = exactCount;
            firePropertyChange("exactCount", oldValue, exactCount);
        }
    }

    public Integer getWatchCount() {
        return this.watchCount;
    }

    public void setWatchCount(final Integer watchCount) {
        final Integer oldValue = this.watchCount;
        if (!ObjectUtils.equals(oldValue, watchCount)) {
            this.watchCount = watchCount;
            firePropertyChange("watchCount", oldValue, watchCount);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also returns false for a null argument, before any field is
        // touched.
        if (!(o instanceof AuctionProviderSummaryDC)) {
            return false;
        }
        final AuctionProviderSummaryDC rhs = (AuctionProviderSummaryDC) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.ymmCount, rhs.ymmCount);
        equalsBuilder.append(this.exactCount, rhs.exactCount);
        equalsBuilder.append(this.watchCount, rhs.watchCount);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds are odd, as HashCodeBuilder requires. A null count still changes the result,
        // because the running total is multiplied by 1933 without adding anything.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(109, 1933);
        hashCodeBuilder.append(this.ymmCount);
        hashCodeBuilder.append(this.exactCount);
        hashCodeBuilder.append(this.watchCount);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Each readValue returns the boxed value or the null that writeValue stored, and the cast
     * expects an Integer in that slot. Any non-null count fires a change event during
     * construction, since the field was null before.
     */
    protected AuctionProviderSummaryDC(Parcel in) {
        super();
        setYMMCount((Integer) in.readValue(getClass().getClassLoader()));
        setExactCount((Integer) in.readValue(getClass().getClassLoader()));
        setWatchCount((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags every value with its type, which is what lets a null count survive the
        // round trip.
        dest.writeValue(getYMMCount());
        dest.writeValue(getExactCount());
        dest.writeValue(getWatchCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
