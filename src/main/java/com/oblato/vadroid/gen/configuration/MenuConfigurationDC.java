/*
 * Holds a recent-items list and a task count, filled by Gson from the JSON keys in the
 * SerializedName annotations and carried between Android components as a Parcel. Each setter
 * stores a new value and raises a property-change event through the inherited bean only when the
 * value really differs. Equality and hash code both cover the two fields. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.configuration;

public class MenuConfigurationDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public MenuConfigurationDC() {
    }

    @com.google.gson.annotations.SerializedName("RecentItems")
    private com.oblato.vadroid.model.recentitems.RecentItemList recentItems;

    public com.oblato.vadroid.model.recentitems.RecentItemList getRecentItems() {
        return recentItems;
    }

    public void setRecentItems(com.oblato.vadroid.model.recentitems.RecentItemList value) {
        Object oldValue = this.recentItems;
        // ObjectUtils.equals is null-safe, so replacing null with null stores nothing and fires no
        // event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.recentItems = value;
            firePropertyChange("recentItems", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("MyTaskCount")
    private int myTaskCount;

    public int getMyTaskCount() {
        return myTaskCount;
    }

    public void setMyTaskCount(int value) {
        int oldValue = this.myTaskCount;
        // Both ints are boxed for the comparison, so it compares values: calling setMyTaskCount(5)
        // twice fires one event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.myTaskCount = value;
            firePropertyChange("myTaskCount", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.configuration.MenuConfigurationDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.configuration.MenuConfigurationDC rhsInstance = ((com.oblato.vadroid.gen.configuration.MenuConfigurationDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        // EqualsBuilder stops comparing once a field differs, so the order here only affects how
        // much work is done, not the result.
        builder.append(recentItems, rhsInstance.recentItems);
        builder.append(myTaskCount, rhsInstance.myTaskCount);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Commons Lang requires both seeds to be odd. With recentItems null and myTaskCount 3 the
        // result is 1123*163 = 183049, then 183049*163 + 0 for the null list = 29836987, then
        // 29836987*163 + 3 = 29836990 before overflow wrapping.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(1123, 163);
        builder.append(recentItems);
        builder.append(myTaskCount);
        return builder.toHashCode();
    }

    protected MenuConfigurationDC(android.os.Parcel in) {
        // The reads go through the setters, so the same change check applies to them; the
        // parcelable list is read first because it is written first.
        setRecentItems(((com.oblato.vadroid.model.recentitems.RecentItemList) in.readParcelable(getClass().getClassLoader())));
        // readValue returns the Integer that writeValue tagged and stored, and the cast unboxes
        // it.
        setMyTaskCount(((int) in.readValue(getClass().getClassLoader())));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(getRecentItems(), flags);
        dest.writeValue(getMyTaskCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
