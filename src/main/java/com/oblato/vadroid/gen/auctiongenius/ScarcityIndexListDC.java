/*
 * Holds one page of scarcity index results, made of the criteria, a total row count and a list of
 * items, as a bean that Gson fills and that can be sent through an Android Parcel. Gson builds it
 * through the no-argument constructor, and callers change it through the setters. Each setter
 * stores a value and fires a property change only when the new value differs from the old one.
 * writeToParcel and the Parcel constructor move the same three fields in the same order, so a
 * change to one side needs the same change to the other.
 */
package com.oblato.vadroid.gen.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctiongenius.ScarcityIndex;
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexCriteria;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("all")
public class ScarcityIndexListDC extends ObservableBean implements Parcelable {

    @SerializedName("Criteria")
    private ScarcityIndexCriteria criteria;

    @SerializedName("TotalRowCount")
    private int totalRowCount;

    @SerializedName("Items")
    private List<ScarcityIndex> items;

    /**
     * This function is used by the Gson parser. It expects there to be no arg constructor for the objects.
     */
    public ScarcityIndexListDC() {
    }

    public ScarcityIndexCriteria getCriteria() {
        return this.criteria;
    }

    public void setCriteria(ScarcityIndexCriteria criteria) {
        ScarcityIndexCriteria oldValue = this.criteria;

        // ObjectUtils.equals counts two nulls as equal and otherwise calls equals, so an equal
        // criteria instance is not stored and fires no event.
        if (!ObjectUtils.equals(oldValue, criteria)) {
            this.criteria = criteria;
            firePropertyChange("criteria", oldValue, criteria);
        }
    }

    public int getTotalRowCount() {
        return this.totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;

        // Both ints are boxed for the comparison, so on a new object, where the field starts at 0,
        // calling setTotalRowCount(0) fires nothing.
        if (!ObjectUtils.equals(oldValue, totalRowCount)) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
        }
    }

    public List<ScarcityIndex> getItems() {
        return this.items;
    }

    public void setItems(List<ScarcityIndex> items) {
        List<ScarcityIndex> oldValue = this.items;

        // List.equals compares element by element, so a different list holding equal items keeps
        // the old reference and fires no event.
        if (!ObjectUtils.equals(oldValue, items)) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
        }
    }



    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (!(anotherObject instanceof ScarcityIndexListDC)) {
            return false;
        }

        ScarcityIndexListDC obj = (ScarcityIndexListDC) anotherObject;
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(criteria, obj.criteria);
        builder.append(totalRowCount, obj.totalRowCount);
        builder.append(items, obj.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // The two odd numbers are the builder's start value and multiplier; the fields are
        // appended in the same order as in equals, so equal objects give equal hashes.
        HashCodeBuilder builder = new HashCodeBuilder(1373, 795);

        builder.append(criteria);
        builder.append(totalRowCount);
        builder.append(items);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads go through the setters in the order writeToParcel wrote them; reading out of order
     * would misplace every later value.
     */
    protected ScarcityIndexListDC(Parcel in) {
        setCriteria((ScarcityIndexCriteria)in.readParcelable(getClass().getClassLoader()));
        setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));
        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, ScarcityIndex.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getCriteria(), flags);
        dest.writeValue(getTotalRowCount());
        ParcelableHelper.writeList(dest, getItems());
    }
}
