/*
 * Bundles three result lists, read by Gson from the JSON keys "A", "V" and "Au", into an
 * observable bean that can be passed through a Parcel. Each setter stores the new list and fires a
 * property change only when the null-safe ObjectUtils.equals finds it different from the old one.
 * equals, hashCode and both Parcel methods cover the same three fields in the same order, so a new
 * field must go into all four.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.AppraisalList;
import com.oblato.vadroid.model.auctions.QuickSearchAuctionVehicleList;
import com.oblato.vadroid.model.inventory.QuickSearchInventoryList;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QuickSearchDC extends ObservableBean implements Parcelable {

    @SerializedName("A")
    private AppraisalList appraisals;
    @SerializedName("V")
    private QuickSearchInventoryList inventoryItems;
    @SerializedName("Au")
    private QuickSearchAuctionVehicleList auctionItems;

    public QuickSearchDC() {
    }

    public AppraisalList getAppraisals() {
        return appraisals;
    }

    public void setAppraisals(AppraisalList appraisals) {
        AppraisalList oldValue = this.appraisals;
        // Equality here uses the list type's own equals, so replacing a list with an equal one
        // fires no change; null to null is also silent.
        if (!ObjectUtils.equals(oldValue, appraisals)) {
            this.appraisals = appraisals;
            firePropertyChange("appraisals", oldValue, appraisals);
        }
    }

    public QuickSearchInventoryList getInventoryItems() {
        return inventoryItems;
    }

    public void setInventoryItems(QuickSearchInventoryList inventoryItems) {
        QuickSearchInventoryList oldValue = this.inventoryItems;
        if (!ObjectUtils.equals(oldValue, inventoryItems)) {
            this.inventoryItems = inventoryItems;
            firePropertyChange("inventoryItems", oldValue, inventoryItems);
        }
    }

    public QuickSearchAuctionVehicleList getAuctionItems() {
        return auctionItems;
    }

    public void setAuctionItems(QuickSearchAuctionVehicleList auctionItems) {
        QuickSearchAuctionVehicleList oldValue = this.auctionItems;
        if (!ObjectUtils.equals(oldValue, auctionItems)) {
            this.auctionItems = auctionItems;
            firePropertyChange("auctionItems", oldValue, auctionItems);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickSearchDC)) {
            return false;
        }

        QuickSearchDC rhs = (QuickSearchDC) other;
        EqualsBuilder eb = new EqualsBuilder();
        // The result depends on each list class's equals.
        eb.append(appraisals, rhs.appraisals);
        eb.append(inventoryItems, rhs.inventoryItems);
        eb.append(auctionItems, rhs.auctionItems);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constants are odd as HashCodeBuilder requires. With all three lists null each
        // append adds 0, so the hash is 949 * 329 * 329 * 329 wrapped to int, which is -564625107.
        HashCodeBuilder hcb = new HashCodeBuilder(949, 329);
        hcb.append(appraisals);
        hcb.append(inventoryItems);
        hcb.append(auctionItems);
        return hcb.toHashCode();
    }

    protected QuickSearchDC(Parcel in) {
        // Reads in the order of writeToParcel, appraisals, then inventory, then auction items; a
        // list written as null reads back as null. This class's loader lets readParcelable find
        // the list classes.
        setAppraisals((AppraisalList) in.readParcelable(getClass().getClassLoader()));
        setInventoryItems((QuickSearchInventoryList) in.readParcelable(getClass().getClassLoader()));
        setAuctionItems((QuickSearchAuctionVehicleList) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAppraisals(), flags);
        dest.writeParcelable(getInventoryItems(), flags);
        dest.writeParcelable(getAuctionItems(), flags);
    }

    @Override
    public int describeContents() {
        // Zero marks no file descriptors or other special objects in the parcel.
        return 0;
    }

}
