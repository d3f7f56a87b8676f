/*
 * Wraps a list of entity items and a separately stored total row count, as filled by Gson from
 * "TotalRowCount" and "Items". Both setters fire a property change only on a real difference.
 * Equality and hash code use both fields. The Parcel form is the boxed count followed by the item
 * list, and it is read back in that order. Nothing here checks the total against the size of the
 * list.
 */
package com.oblato.vadroid.gen.enrollment;

public class EntityListDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public EntityListDC() {
    }

    @com.google.gson.annotations.SerializedName("TotalRowCount")
    private int totalRowCount;

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int value) {
        int oldValue = this.totalRowCount;
        // The ints are boxed and compared by value, so setting 0 on a fresh instance, whose field
        // is already 0, fires nothing.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.totalRowCount = value;
            firePropertyChange("totalRowCount", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("Items")
    private java.util.List<com.oblato.vadroid.model.enrollment.EntityListItem> items;

    public java.util.List<com.oblato.vadroid.model.enrollment.EntityListItem> getItems() {
        return items;
    }

    public void setItems(java.util.List<com.oblato.vadroid.model.enrollment.EntityListItem> value) {
        Object oldValue = this.items;
        // List equality compares elements in order, so an equal list that is a different instance
        // is not stored and fires no event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.items = value;
            firePropertyChange("items", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.enrollment.EntityListDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.enrollment.EntityListDC rhsInstance = ((com.oblato.vadroid.gen.enrollment.EntityListDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        builder.append(totalRowCount, rhsInstance.totalRowCount);
        builder.append(items, rhsInstance.items);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // With items null and a total of 2 the result is 423*1425 + 2 = 602777, then 602777*1425 +
        // 0 for the null list, wrapped to int.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(423, 1425);
        builder.append(totalRowCount);
        builder.append(items);
        return builder.toHashCode();
    }

    protected EntityListDC(android.os.Parcel in) {
        // readValue returns the Integer that writeValue boxed and tagged, and the cast unboxes it
        // back to the count.
        setTotalRowCount(((int) in.readValue(getClass().getClassLoader())));
        // The helper gets the EntityListItem class so it can rebuild each element of the list.
        setItems(com.oblato.vadroid.util.ParcelableHelper.readList(getClass().getClassLoader(), in, com.oblato.vadroid.model.enrollment.EntityListItem.class));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(getTotalRowCount());
        // The list is written after the count, matching the constructor's read order.
        com.oblato.vadroid.util.ParcelableHelper.writeList(dest, getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
