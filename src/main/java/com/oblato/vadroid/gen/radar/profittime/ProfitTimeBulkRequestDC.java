/*
 * Wraps a list of request objects sent together under the JSON name RequestList, and copies that
 * list across Android parcels through ParcelableHelper. The setter keeps a new list only when it
 * differs from the current one by null-safe equality, then fires a property change with the old
 * and new list.
 */
package com.oblato.vadroid.gen.radar.profittime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeRequest;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProfitTimeBulkRequestDC extends ObservableBean implements Parcelable {
    @SerializedName("RequestList")
    private List<ProfitTimeRequest> requestList;

    public ProfitTimeBulkRequestDC() {
    }

    public List<ProfitTimeRequest> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<ProfitTimeRequest> value) {
        List<ProfitTimeRequest> oldValue = this.requestList;
        if (!ObjectUtils.equals(oldValue, value)) {
            this.requestList = value;
            this.firePropertyChange("requestList", oldValue, value);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfitTimeBulkRequestDC)) {
            return false;
        }
        final ProfitTimeBulkRequestDC rhs = (ProfitTimeBulkRequestDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        // The lists are compared with List.equals, so both element order and each element's own
        // equals decide the result.
        builder.append(this.requestList, rhs.requestList);
        return builder.isEquals();
    }

    public int hashCode() {
        // When requestList is null nothing is added, so the result is 1187 times 1871, which is
        // 2220877.
        final HashCodeBuilder builder = new HashCodeBuilder(1187, 1871);
        builder.append(this.requestList);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ProfitTimeBulkRequestDC(Parcel in) {

        // Reads what writeToParcel writes with ParcelableHelper.writeList, so the two helper calls
        // must stay a matched pair.
        this.setRequestList(ParcelableHelper.readList(this.getClass().getClassLoader(), in, ProfitTimeRequest.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeList(dest, getRequestList());
    }
}
