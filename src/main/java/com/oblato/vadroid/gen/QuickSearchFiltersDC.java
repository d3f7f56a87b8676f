/*
 * Holds a search text and an auction site id as an observable bean that Gson maps to the JSON keys
 * "Search" and "AuctionSiteId" and that travels in a Parcel as two strings. Each setter fires a
 * property change only when the value really changes, and equals, hashCode and the Parcel methods
 * cover both fields in the same order.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QuickSearchFiltersDC extends ObservableBean implements Parcelable {

    @SerializedName("Search")
    private String search;
    @SerializedName("AuctionSiteId")
    private String auctionSiteId;

    public QuickSearchFiltersDC() {
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        String oldValue = this.search;
        // Null-safe comparison, so clearing an already null search fires nothing, while an empty
        // string and null count as different.
        if (!ObjectUtils.equals(oldValue, search)) {
            this.search = search;
            firePropertyChange("search", oldValue, search);
        }
    }

    public String getAuctionSiteId() {
        return auctionSiteId;
    }

    public void setAuctionSiteId(String auctionSiteId) {
        String oldValue = this.auctionSiteId;
        if (!ObjectUtils.equals(oldValue, auctionSiteId)) {
            this.auctionSiteId = auctionSiteId;
            firePropertyChange("auctionSiteId", oldValue, auctionSiteId);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickSearchFiltersDC)) {
            return false;
        }

        QuickSearchFiltersDC rhs = (QuickSearchFiltersDC) other;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(search, rhs.search);
        eb.append(auctionSiteId, rhs.auctionSiteId);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null each append adds 0, so the hash is 1751 * 1705 * 1705 =
        // 5090200775, which wraps in int arithmetic to 795233479.
        HashCodeBuilder hcb = new HashCodeBuilder(1751, 1705);
        hcb.append(search);
        hcb.append(auctionSiteId);
        return hcb.toHashCode();
    }

    protected QuickSearchFiltersDC(Parcel in) {
        // Search is read before the site id, matching writeToParcel; null strings read back as
        // null.
        setSearch(in.readString());
        setAuctionSiteId(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getSearch());
        dest.writeString(getAuctionSiteId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
