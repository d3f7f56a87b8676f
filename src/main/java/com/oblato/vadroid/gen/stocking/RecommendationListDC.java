/*
 * Pairs a list of recommendation items with a separate total row count, both mapped from JSON by
 * Gson. It fires the inherited change event only when a setter receives a value that differs by
 * equals. It parcels its two fields in a fixed order that the Parcel constructor mirrors.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.stocking.RecommendationListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationListDC extends ObservableBean implements Parcelable {

    /**
     * totalRowCount is a primitive int, so it is 0 when the JSON omits it. Nothing in this class
     * ties it to the size of items.
     */
    @SerializedName("TotalRowCount")
    private int totalRowCount;

    @SerializedName("Items")
    private List<RecommendationListItem> items;

    public RecommendationListDC() {
    }

    public int getTotalRowCount() {
        return this.totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int tempVar = this.totalRowCount;
        if (!ObjectUtils.equals(tempVar, totalRowCount)) {
            this.totalRowCount = totalRowCount;

            firePropertyChange("totalRowCount", tempVar, totalRowCount);
        }
    }

    public List<RecommendationListItem> getItems() {
        return this.items;
    }

    public void setItems(List<RecommendationListItem> items) {
        List<RecommendationListItem> tempVar = this.items;
        if (!ObjectUtils.equals(tempVar, items)) {
            this.items = items;

            firePropertyChange("items", tempVar, items);
        }
    }

    @Override
    public boolean equals(Object obj) {
        RecommendationListDC rhs;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationListDC)) {
            return false;
        }
        rhs = (RecommendationListDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(totalRowCount, rhs.totalRowCount);
        eb.append(items, rhs.items);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constants are odd, as HashCodeBuilder requires. For totalRowCount 0 and items null:
        // 837 × 587 + 0 = 491319, then × 587 for the null list = 288404253. An empty list instead
        // adds its hash of 1, giving 288404254.
        int initialNonZeroOddNumber = 837;
        int multiplierNonZeroOddNumber = 587;
        HashCodeBuilder hc = new HashCodeBuilder(initialNonZeroOddNumber, multiplierNonZeroOddNumber);

        hc.append(totalRowCount);
        hc.append(items);
        return hc.toHashCode();
    }

    protected RecommendationListDC(Parcel in) {
        super();
        // writeValue boxed the int, so readValue returns a non-null Integer that unboxes into the
        // setter.
        setTotalRowCount((java.lang.Integer) in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, RecommendationListItem.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getTotalRowCount());
        // The list is written after the count so that the list read by ParcelableHelper in the
        // constructor lines up with it.
        ParcelableHelper.writeList(dest, this.getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
