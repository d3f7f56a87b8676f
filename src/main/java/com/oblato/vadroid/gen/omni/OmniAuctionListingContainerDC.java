/*
 * Groups auction listings under one VIN string, along with a flag recording whether it exists on
 * an active buy list, decoded from the JSON keys "Vin", "ExistsOnActiveBuyList" and "Listings".
 * Setters fire a change through ObservableBean only when the value differs. equals, hashCode and
 * the Parcel form all cover the three fields in one order: vin, flag, listings.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.omni.OmniAuctionListing;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OmniAuctionListingContainerDC

        extends ObservableBean
        implements Parcelable {

    @SerializedName("Vin")
    private String vin;
    /**
     * Primitive, so a missing JSON key leaves it false and it is never null.
     */
    @SerializedName("ExistsOnActiveBuyList")
    private boolean existsOnActiveBuyList;
    @SerializedName("Listings")
    private List<OmniAuctionListing> listings;

    public OmniAuctionListingContainerDC() {
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {

        String oldValue = this.vin;
        if (ObjectUtils.equals(oldValue, vin) == false) {

            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    public boolean getExistsOnActiveBuyList() {
        return existsOnActiveBuyList;
    }

    public void setExistsOnActiveBuyList(boolean existsOnActiveBuyList) {

        boolean oldValue = this.existsOnActiveBuyList;
        // Boxed for the null-safe comparison. With two primitives this reduces to checking old
        // against new.
        if (ObjectUtils.equals(oldValue, existsOnActiveBuyList) == false) {

            this.existsOnActiveBuyList = existsOnActiveBuyList;
            firePropertyChange("existsOnActiveBuyList", oldValue, existsOnActiveBuyList);
        }
    }

    public List<OmniAuctionListing> getListings() {
        return listings;
    }

    public void setListings(List<OmniAuctionListing> listings) {

        List<OmniAuctionListing> oldValue = this.listings;
        // The list is stored by reference. Changing its contents in place and then setting the
        // same instance again compares it with itself and fires nothing.
        if (ObjectUtils.equals(oldValue, listings) == false) {

            this.listings = listings;
            firePropertyChange("listings", oldValue, listings);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof OmniAuctionListingContainerDC) == false) {
            return false;
        }
        OmniAuctionListingContainerDC rhs = ((OmniAuctionListingContainerDC) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.vin, rhs.vin);
        builder.append(this.existsOnActiveBuyList, rhs.existsOnActiveBuyList);
        // List equality is ordered, so the same listings in a different order make two containers
        // unequal.
        builder.append(this.listings, rhs.listings);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Both numbers must stay odd and non-zero, otherwise HashCodeBuilder throws
        // IllegalArgumentException.
        HashCodeBuilder builder = new HashCodeBuilder(1853, 1931);
        builder.append(this.vin);
        builder.append(this.existsOnActiveBuyList);
        builder.append(this.listings);
        return builder.toHashCode();
    }

    /**
     * Initialize a newly created <tt>OmniAuctionListingContainerDC</tt> from a <tt>Parcel</tt> object.
     *
     * @param in The <tt>Parcel</tt> object containing all of the information necessary for re-creating this
     *           <tt>OmniAuctionListingContainerDC</tt> object.
     */
    protected OmniAuctionListingContainerDC(Parcel in) {

        // Reads follow writeToParcel's order of string, flag, then list. Any other order
        // misassigns data or fails when the Parcel is read.
        this.setVin(in.readString());
        this.setExistsOnActiveBuyList(ParcelableHelper.readBoolean(in));
        this.setListings(ParcelableHelper.readList(getClass().getClassLoader(), in, OmniAuctionListing.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.getVin());
        ParcelableHelper.writeBoolean(dest, this.getExistsOnActiveBuyList());
        // The list is written last, so the Parcel constructor must read it last. New fields belong
        // at matching positions in both methods.
        ParcelableHelper.writeList(dest, this.getListings());
    }
}
