/*
 * Carries two int totals, an auction count and an appraisal count, as a Gson-mapped bean that fits
 * in a Parcel. Both fields are primitives, so they start at 0 and are never null. Setters fire a
 * property change only when the value differs.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class StrategyCountsDC extends ObservableBean implements Parcelable {

    @SerializedName("AuctionCount")
    private int auctionCount;
    @SerializedName("AppraisalCount")
    private int appraisalCount;

    public StrategyCountsDC() {
    }

    public int getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(int auctionCount) {
        int oldAuctionCount = this.auctionCount;
        // Both ints are boxed for ObjectUtils.equals, which here acts as a plain == test.
        if (!ObjectUtils.equals(oldAuctionCount, auctionCount)) {
            this.auctionCount = auctionCount;
            firePropertyChange("auctionCount", oldAuctionCount, auctionCount);
        }
    }

    public int getAppraisalCount() {
        return appraisalCount;
    }

    public void setAppraisalCount(int appraisalCount) {
        int oldAppraisalCount = this.appraisalCount;
        if (!ObjectUtils.equals(oldAppraisalCount, appraisalCount)) {
            this.appraisalCount = appraisalCount;
            firePropertyChange("appraisalCount", oldAppraisalCount, appraisalCount);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StrategyCountsDC)) {
            return false;
        }
        StrategyCountsDC other = (StrategyCountsDC) obj;

        EqualsBuilder builder = new EqualsBuilder();
        // The int overload compares by value, with no boxing.
        builder.append(auctionCount, other.auctionCount);
        builder.append(appraisalCount, other.appraisalCount);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Worked example: with auctionCount 2 and appraisalCount 3, the first step gives
        // 1433*1343+2 = 1924521. The second gives 1924521*1343+3, which wraps in int arithmetic to
        // -1710335590.
        HashCodeBuilder builder = new HashCodeBuilder(1433, 1343);
        builder.append(auctionCount);
        builder.append(appraisalCount);
        return builder.toHashCode();
    }


    // Parcelable implementation

    protected StrategyCountsDC(Parcel in) {
        // writeValue boxes each int to Integer, so readValue returns an Integer that unboxes into
        // the int setter; the two reads follow the write order.
        setAuctionCount((Integer)in.readValue(getClass().getClassLoader()));
        setAppraisalCount((Integer)in.readValue(getClass().getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAuctionCount());
        dest.writeValue(getAppraisalCount());
    }

}
