/*
 * Holds the criteria for an entity search: a free-text term and three boolean switches, each bound
 * to a JSON key by Gson. Setters store a value and fire a property change only when it differs
 * from the current one. Two filter objects with the same term and switches are equal and hash
 * alike, whatever their identity. Parceling writes the term first and then the three flags through
 * ParcelableHelper, and the constructor reads them back in that order.
 */
package com.oblato.vadroid.gen.enrollment;

public class EntityFiltersDC
    extends com.oblato.vadroid.data.ObservableBean
    implements android.os.Parcelable
{

    public EntityFiltersDC() {
    }

    @com.google.gson.annotations.SerializedName("Search")
    private String search;

    public String getSearch() {
        return search;
    }

    public void setSearch(String value) {
        Object oldValue = this.search;
        // The comparison is null-safe and by String.equals, so re-entering the same search text
        // fires nothing.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.search = value;
            firePropertyChange("search", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("ScopeToEnterprise")
    private boolean scopeToEnterprise;

    public boolean getScopeToEnterprise() {
        return scopeToEnterprise;
    }

    public void setScopeToEnterprise(boolean value) {
        boolean oldValue = this.scopeToEnterprise;
        // Both values are boxed for ObjectUtils.equals, so only a flip from false to true or from
        // true to false stores a value and fires an event.
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.scopeToEnterprise = value;
            firePropertyChange("scopeToEnterprise", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("AppraisersOnly")
    private boolean appraisersOnly;

    public boolean getAppraisersOnly() {
        return appraisersOnly;
    }

    public void setAppraisersOnly(boolean value) {
        boolean oldValue = this.appraisersOnly;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.appraisersOnly = value;
            firePropertyChange("appraisersOnly", oldValue, value);
        }
    }

    @com.google.gson.annotations.SerializedName("ExcludeStockwaveEntities")
    private boolean excludeStockwaveEntities;

    public boolean getExcludeStockwaveEntities() {
        return excludeStockwaveEntities;
    }

    public void setExcludeStockwaveEntities(boolean value) {
        boolean oldValue = this.excludeStockwaveEntities;
        if ((org.apache.commons.lang3.ObjectUtils.equals(oldValue, value) == false)) {
            this.excludeStockwaveEntities = value;
            firePropertyChange("excludeStockwaveEntities", oldValue, value);
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if ((rhs instanceof com.oblato.vadroid.gen.enrollment.EntityFiltersDC) == false) {
            return false;
        }
        com.oblato.vadroid.gen.enrollment.EntityFiltersDC rhsInstance = ((com.oblato.vadroid.gen.enrollment.EntityFiltersDC) rhs);
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        // Compares the term and then each flag; any one mismatch makes the whole result false.
        builder.append(search, rhsInstance.search);
        builder.append(scopeToEnterprise, rhsInstance.scopeToEnterprise);
        builder.append(appraisersOnly, rhsInstance.appraisersOnly);
        builder.append(excludeStockwaveEntities, rhsInstance.excludeStockwaveEntities);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Commons Lang adds 0 for each true flag and 1 for each false one after multiplying by
        // 1599. Two filters that differ only in which flag is set therefore usually hash
        // differently.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(1253, 1599);
        builder.append(search);
        builder.append(scopeToEnterprise);
        builder.append(appraisersOnly);
        builder.append(excludeStockwaveEntities);
        return builder.toHashCode();
    }

    protected EntityFiltersDC(android.os.Parcel in) {
        // The search term comes first, matching the first write in writeToParcel.
        setSearch(in.readString());
        // The three flags are read in the order scope, appraisers, exclusion. Swapping any two
        // calls here or in writeToParcel would silently cross-assign them.
        setScopeToEnterprise(com.oblato.vadroid.util.ParcelableHelper.readBoolean(in));
        setAppraisersOnly(com.oblato.vadroid.util.ParcelableHelper.readBoolean(in));
        setExcludeStockwaveEntities(com.oblato.vadroid.util.ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(getSearch());
        com.oblato.vadroid.util.ParcelableHelper.writeBoolean(dest, getScopeToEnterprise());
        com.oblato.vadroid.util.ParcelableHelper.writeBoolean(dest, getAppraisersOnly());
        // Last value written, so it must stay the last value read.
        com.oblato.vadroid.util.ParcelableHelper.writeBoolean(dest, getExcludeStockwaveEntities());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
