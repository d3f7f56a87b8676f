/*
 * Holds one page of transaction results as a reported row total plus a list of items. Gson fills
 * it from the JSON keys named in the annotations, and it travels between Android components as a
 * Parcelable. Each setter compares the old and new values, and only on a change stores the value
 * and fires a property change through ObservableBean. The Parcel constructor goes through those
 * setters and reads fields in exactly the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.ManheimTransactionListItem;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimTransactionListDC extends ObservableBean implements
        Parcelable {

    /**
     * Stored apart from items, so it is never derived from the list's size.
     */
    @SerializedName("TotalRowCount")
    private int totalRowCount;

    @SerializedName("Items")
    private List<ManheimTransactionListItem> items;

    public ManheimTransactionListDC() {

    }


    public int getTotalRowCount() {
        return totalRowCount;
    }
    public void setTotalRowCount(int totalRowCount) {
        int oldValue = this.totalRowCount;
        // Both ints are autoboxed for the comparison: setting 5 over 5 fires nothing, while
        // setting 7 over 5 stores 7 and fires "totalRowCount" with 5 and 7.
        if (!ObjectUtils.equals(oldValue, totalRowCount) ) {
            this.totalRowCount = totalRowCount;
            firePropertyChange("totalRowCount", oldValue, totalRowCount);
    	}
    }
    public List<ManheimTransactionListItem> getItems() {
        return items;
    }
    public void setItems(List<ManheimTransactionListItem> items) {
        List<ManheimTransactionListItem> oldValue = this.items;
        // List.equals compares elements in order, so a different list holding equal elements
        // counts as unchanged: it is not stored and the old instance stays.
        if (!ObjectUtils.equals(oldValue, items) ) {
            this.items = items;
            firePropertyChange("items", oldValue, items);
    	}
    }
    @Override
    public boolean equals(final Object other) {
      if (this == other) {
          return true;
      }
      if ( !(other instanceof ManheimTransactionListDC) ) {
          return false;
      }
      ManheimTransactionListDC castOther = (ManheimTransactionListDC) other;
      return new EqualsBuilder().
            append(totalRowCount, castOther.totalRowCount).
            append(items, castOther.items).
            isEquals();
    }


    @Override
    public int hashCode() {
      // HashCodeBuilder requires both seeds to be odd. It hashes the same two fields that equals
      // compares, so equal objects get equal hashes.
      return new HashCodeBuilder(449, 73).
            append(totalRowCount).
            append(items).
            toHashCode();
    }



    protected ManheimTransactionListDC(Parcel in) {
        // writeToParcel wrote the int boxed with a type tag, so readValue returns an Integer that
        // is unboxed for the setter. This read must stay first to match the write order.
        setTotalRowCount((Integer) in.readValue(getClass().getClassLoader()));

        setItems(ParcelableHelper.readList(getClass().getClassLoader(), in, ManheimTransactionListItem.class));

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());

        ParcelableHelper.writeList(dest, getItems());

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
