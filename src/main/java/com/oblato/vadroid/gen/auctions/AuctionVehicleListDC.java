/*
 * Holds one page of auction vehicles read from JSON by Gson under the keys given in the
 * annotations: the total row count, the page's items and an image flag. Each setter compares the
 * old and new value and fires a property change through ObservableBean only when they differ. All
 * three fields take part in equality and hashing. The parcel constructor reads fields in the same
 * order writeToParcel writes them, so the two must change together.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionVehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuctionVehicleListDC extends ObservableBean implements Parcelable {

    @SerializedName("TotalRowCount")
    private int totalRowCount;
    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;
        // The ints are boxed and compared by value, so setting 5 when the count is already 5 fires
        // no event.
        if (!ObjectUtils.equals(oldValue,totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
        }
    }

    @SerializedName("Items")
    private List<AuctionVehicle> items;
    public List<AuctionVehicle> getItems() {
        return items;
    }

    public void setItems(List<AuctionVehicle> items) {
        List<AuctionVehicle> oldValue = this.items;
        // Lists are compared with equals, so a new list with the same elements in the same order
        // counts as unchanged, fires nothing and leaves the old reference in place.
        if (!ObjectUtils.equals(oldValue,items)) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
        }
    }

    @SerializedName("HasImages")
    private boolean hasImages;
    public boolean getHasImages() {
        return hasImages;
    }

    public void setHasImages(boolean hasImages) {
        boolean oldValue = this.hasImages;
        if (!ObjectUtils.equals(oldValue,hasImages)) {
            this.hasImages = hasImages;
            firePropertyChange("hasImages", oldValue, hasImages);
        }
    }

    public AuctionVehicleListDC() {
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuctionVehicleListDC)) {
            return false;
        }

        final AuctionVehicleListDC other = (AuctionVehicleListDC) obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.totalRowCount, other.totalRowCount);
        builder.append(this.items, other.items);
        builder.append(this.hasImages, other.hasImages);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires an odd seed and multiplier; the appended fields match those in
        // equals, so equal objects hash alike.
        final HashCodeBuilder builder = new HashCodeBuilder(1213, 139);
        builder.append(this.totalRowCount);
        builder.append(this.items);
        builder.append(this.hasImages);
        return builder.toHashCode();
    }
// Non-Android Code Above
    protected AuctionVehicleListDC(Parcel in) {
        // The cast unboxes the Integer that writeValue stored; reading count, list, then flag must
        // mirror the write order below or fields get misread.
        setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionVehicle.class));
        setHasImages(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());
        ParcelableHelper.writeList(dest, getItems());
        ParcelableHelper.writeBoolean(dest, getHasImages());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AuctionVehicleListDC> CREATOR = new Parcelable.Creator<AuctionVehicleListDC>() {
        @Override
        public AuctionVehicleListDC createFromParcel(Parcel in) {
            return new AuctionVehicleListDC(in);
        }

        @Override
        public AuctionVehicleListDC[] newArray(int size) {
            return new AuctionVehicleListDC[size];
        }
    };

}
