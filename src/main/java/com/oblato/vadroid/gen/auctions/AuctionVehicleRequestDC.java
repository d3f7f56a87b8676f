/*
 * Carries an AuctionVehicleFilters object plus optional PageSize and FirstRecord integers, mapped
 * by Gson to the JSON keys Filters, PageSize and FirstRecord. Each setter changes its field and
 * fires a property change only when the new value differs under null-safe equality. Because both
 * numbers are boxed Integers, either can stay null through equals, hashCode and the Parcel round
 * trip. Parcel reading follows the write order: filters first, then page size, then first record.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionVehicleRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("Filters")
    private AuctionVehicleFilters filters;
    public AuctionVehicleFilters getFilters() {
        return filters;
    }

    public void setFilters(AuctionVehicleFilters filters) {
        AuctionVehicleFilters oldValue = this.filters;
        // Equality is delegated to AuctionVehicleFilters.equals. An equal but distinct filters
        // object therefore leaves the current reference in place and fires nothing.
        if (!ObjectUtils.equals(oldValue,filters)) {
            this.filters = filters;
            firePropertyChange("filters", oldValue, filters);
        }
    }

    @SerializedName("PageSize")
    private Integer pageSize;
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        Integer oldValue = this.pageSize;
        // The comparison is null-safe. Going from null to 20 fires a change from null to 20,
        // setting 20 again does nothing, and setting null afterwards fires a change back to null.
        if (!ObjectUtils.equals(oldValue,pageSize)) {
            this.pageSize = pageSize;
            firePropertyChange("pageSize", oldValue, pageSize);
        }
    }

    @SerializedName("FirstRecord")
    private Integer firstRecord;
    public Integer getFirstRecord() {
        return firstRecord;
    }

    public void setFirstRecord(Integer firstRecord) {
        Integer oldValue = this.firstRecord;
        if (!ObjectUtils.equals(oldValue,firstRecord)) {
            this.firstRecord = firstRecord;
            firePropertyChange("firstRecord", oldValue, firstRecord);
        }
    }

    public AuctionVehicleRequestDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuctionVehicleRequestDC)) {
            return false;
        }

        final AuctionVehicleRequestDC other = (AuctionVehicleRequestDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.filters, other.filters);
        builder.append(this.pageSize, other.pageSize);
        builder.append(this.firstRecord, other.firstRecord);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both seeds must be odd for HashCodeBuilder. Null fields are accepted by append, so a
        // request with no page size still hashes.
        final HashCodeBuilder builder = new HashCodeBuilder(841, 847);
        builder.append(this.filters);
        builder.append(this.pageSize);
        builder.append(this.firstRecord);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected AuctionVehicleRequestDC(Parcel in) {
        // readParcelable is given this class's loader to find AuctionVehicleFilters. The Integer
        // casts accept null, since writeValue records a null Integer as a null entry.
        setFilters((AuctionVehicleFilters) in.readParcelable(getClass().getClassLoader()));
        setPageSize((Integer) in.readValue(getClass().getClassLoader()));
        setFirstRecord((Integer) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are handed on to the nested filters. This write order is the order the Parcel
        // constructor reads in.
        dest.writeParcelable(getFilters(), flags);
        dest.writeValue(getPageSize());
        dest.writeValue(getFirstRecord());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

}
