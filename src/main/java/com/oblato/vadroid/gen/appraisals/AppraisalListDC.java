/*
 * Holds one page of appraisal list results as a total row count plus a list of items. Gson fills
 * it from the JSON keys "C" and "I". Each setter fires a property change event only when the value
 * really changes. The object can be sent through an Android Parcel, and the write method and the
 * Parcel constructor must handle the two fields in the same order.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalListDC extends ObservableBean implements Parcelable {

    @SerializedName("C")
    private int totalRowCount;

    @SerializedName("I")
    private List<AppraisalListItem> items;

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int value) {
        int oldValue = totalRowCount;
        if (!ObjectUtils.equals(oldValue, value)) {
            totalRowCount = value;
            firePropertyChange("totalRowCount", oldValue, value);
        }
    }

    public List<AppraisalListItem> getItems() {
        return items;
    }

    public void setItems(List<AppraisalListItem> value) {
        List<AppraisalListItem> oldValue = items;
        // List equality compares contents, so passing a different list with equal elements keeps
        // the old reference and fires no event.
        if (!ObjectUtils.equals(oldValue, value)) {
            items = value;
            firePropertyChange("items", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AppraisalListDC)) return false;

        AppraisalListDC rhs = (AppraisalListDC) obj;
        // Compares the same two fields that hashCode hashes, so equal objects get equal hash
        // codes.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(totalRowCount, rhs.totalRowCount);
        builder.append(items, rhs.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        final int hashSeed1 = 391;
        final int hashSeed2 = 969;
        // HashCodeBuilder rejects even or zero seeds; both seeds here are odd.
        HashCodeBuilder builder = new HashCodeBuilder(hashSeed1, hashSeed2);
        builder.append(totalRowCount);
        builder.append(items);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count is written first as a boxed Integer; the Parcel constructor reads it back
        // first.
        dest.writeValue(getTotalRowCount());
        ParcelableHelper.writeList(dest, getItems());
    }

    protected AppraisalListDC(Parcel source) {
        // Loading goes through the setters, so a nonzero count or a non-null list fires change
        // events while the object is being built.
        setTotalRowCount((Integer) source.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), source, AppraisalListItem.class));
    }

    public AppraisalListDC() {
    }

    /**
     * Android uses this creator to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<AppraisalListDC> CREATOR = new Parcelable.Creator<AppraisalListDC>() {
        @Override
        public AppraisalListDC createFromParcel(Parcel source) {
            return new AppraisalListDC(source);
        }

        @Override
        public AppraisalListDC[] newArray(int size) {
            return new AppraisalListDC[size];
        }
    };
}
