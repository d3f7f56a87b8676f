/*
 * A response holding a flag and a list of report items, filled by Gson from the "HasCarfax" and
 * "Items" keys. Its values also travel through Parcels, using ParcelableHelper for both fields.
 * Setters fire change events only on real changes. Equality and hashing cover both fields.
 */
package com.oblato.vadroid.gen.carfax;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.carfax.CarfaxReportItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class CarfaxSnapshotsResponseDC extends ObservableBean implements Parcelable {

    @SerializedName("HasCarfax")
    private boolean hasCarfax;
    @SerializedName("Items")
    private List<CarfaxReportItem> items;


    public CarfaxSnapshotsResponseDC() {
    }

    public boolean getHasCarfax() {
        return hasCarfax;
    }

    /**
     * The primitives are autoboxed to Boolean for ObjectUtils.equals and firePropertyChange. For
     * example, setting true while the value is false fires one event, and setting true again fires
     * none.
     */
    public void setHasCarfax(boolean newValue) {
        boolean oldValue = this.hasCarfax;
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.hasCarfax = newValue;
            firePropertyChange("hasCarfax", oldValue, newValue);
        }
    }

    public List<CarfaxReportItem> getItems() {
        return items;
    }

    public void setItems(List<CarfaxReportItem> newValue) {
        List<CarfaxReportItem> oldValue = this.items;
        // List equality is by content, so a new list with equal items does not replace the stored
        // reference.
        if (!ObjectUtils.equals(oldValue, newValue)) {
            this.items = newValue;
            firePropertyChange("items", oldValue, newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarfaxSnapshotsResponseDC)) {
            return false;
        }
        CarfaxSnapshotsResponseDC other = (CarfaxSnapshotsResponseDC) obj;
        EqualsBuilder builder = new EqualsBuilder();
        // The boolean is compared first, so differing flags settle the result before the item
        // lists are looked at.
        builder.append(hasCarfax, other.hasCarfax);
        builder.append(items, other.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        int result = 149;
        int c = 1209;
        HashCodeBuilder builder = new HashCodeBuilder(result, c);
        builder.append(hasCarfax);
        builder.append(items);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag must be read before the list, matching the write order in writeToParcel. Setting
     * the flag to false fires nothing, because false is already the default.
     */
    protected CarfaxSnapshotsResponseDC(Parcel in) {
        setHasCarfax(ParcelableHelper.readBoolean(in));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, CarfaxReportItem.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the contract the Parcel constructor depends on: the flag first, then
        // the items.
        ParcelableHelper.writeBoolean(dest, getHasCarfax());
        ParcelableHelper.writeList(dest, getItems());
    }
}
