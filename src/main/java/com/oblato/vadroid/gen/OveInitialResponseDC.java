/*
 * Holds an initial response, with a failure flag, as an observable bean whose fields Gson fills
 * from the JSON keys in the SerializedName annotations, and which Android can pass as a
 * Parcelable. Each setter stores a value and fires the inherited property-change event only when
 * the value actually differs. equals and hashCode cover the same ten fields. The Parcel
 * constructor restores the fields through the setters in the same order writeToParcel emits them.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.AuctionCode;
import com.oblato.vadroid.model.manheim.AuctionStatus;
import com.oblato.vadroid.model.manheim.InventoryAuction;
import com.oblato.vadroid.model.manheim.ListingType;
import com.oblato.vadroid.model.manheim.PriorPaintDetails;
import com.oblato.vadroid.model.manheim.State;
import com.oblato.vadroid.model.manheim.TitleStatus;
import com.oblato.vadroid.model.manheim.VehicleLocation;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OveInitialResponseDC extends ObservableBean implements Parcelable
{
    /**
     * The two primitive fields start at 0 and false; all the list and object fields start as null.
     */
    @SerializedName("AuctionAccessId")
    private int auctionAccessId;

    @SerializedName("AuctionCodes")
    private List<AuctionCode> auctionCodes;

    @SerializedName("AuctionStatuses")
    private List<AuctionStatus> auctionStatuses;

    /**
     * A primitive boolean, so JSON without this key leaves it false.
     */
    @SerializedName("Failure")
    private boolean failure;

    @SerializedName("InventoryAuction")
    private InventoryAuction inventoryAuction;

    @SerializedName("ListingTypes")
    private List<ListingType> listingTypes;

    @SerializedName("PriorPaintDetails")
    private List<PriorPaintDetails> priorPaintDetails;

    @SerializedName("TitleStates")
    private List<State> titleStates;

    @SerializedName("TitleStatuses")
    private List<TitleStatus> titleStatuses;

    @SerializedName("VehicleLocations")
    private List<VehicleLocation> vehicleLocations;

    /**
     * No-argument constructor; every field keeps its default until assigned.
     */
    public OveInitialResponseDC() {
    }

    public int getAuctionAccessId() {
        return auctionAccessId;
    }

    /**
     * The int is boxed for ObjectUtils.equals: setting 3 over 3 does nothing, while 3 then 4
     * stores 4 and fires with old 3 and new 4.
     */
    public void setAuctionAccessId(int auctionAccessId) {
        int oldValue = this.auctionAccessId;
        if (!ObjectUtils.equals(oldValue, auctionAccessId)) {
            this.auctionAccessId = auctionAccessId;
            firePropertyChange("auctionAccessId", oldValue, auctionAccessId);
        }
    }

    /**
     * Hands out the stored list itself, so edits made through it bypass the change events.
     */
    public List<AuctionCode> getAuctionCodes() {
        return auctionCodes;
    }

    /**
     * List.equals compares contents, so a new list with the same elements keeps the existing
     * reference and fires no event.
     */
    public void setAuctionCodes(List<AuctionCode> auctionCodes) {
        List<AuctionCode> oldValue = this.auctionCodes;
        if (!ObjectUtils.equals(oldValue, auctionCodes)) {
            this.auctionCodes = auctionCodes;
            firePropertyChange("auctionCodes", oldValue, auctionCodes);
        }
    }

    public List<ListingType> getListingTypes() {
        return listingTypes;
    }

    public void setListingTypes(List<ListingType> listingTypes) {
        List<ListingType> oldValue = this.listingTypes;
        if (!ObjectUtils.equals(oldValue, listingTypes)) {
            this.listingTypes = listingTypes;
            firePropertyChange("listingTypes", oldValue, listingTypes);
        }
    }

    public List<AuctionStatus> getAuctionStatuses() {
        return auctionStatuses;
    }

    public void setAuctionStatuses(List<AuctionStatus> auctionStatuses) {
        List<AuctionStatus> oldValue = this.auctionStatuses;
        if (!ObjectUtils.equals(oldValue, auctionStatuses)) {
            this.auctionStatuses = auctionStatuses;
            firePropertyChange("auctionStatuses", oldValue, auctionStatuses);
        }
    }

    public List<State> getTitleStates() {
        return titleStates;
    }

    public void setTitleStates(List<State> titleStates) {
        List<State> oldValue = this.titleStates;
        if (!ObjectUtils.equals(oldValue, titleStates)) {
            this.titleStates = titleStates;
            firePropertyChange("titleStates", oldValue, titleStates);
        }
    }

    public List<TitleStatus> getTitleStatuses() {
        return titleStatuses;
    }

    public void setTitleStatuses(List<TitleStatus> titleStatuses) {
        List<TitleStatus> oldValue = this.titleStatuses;
        if (!ObjectUtils.equals(oldValue, titleStatuses)) {
            this.titleStatuses = titleStatuses;
            firePropertyChange("titleStatuses", oldValue, titleStatuses);
        }
    }

    public List<VehicleLocation> getVehicleLocations() {
        return vehicleLocations;
    }

    public void setVehicleLocations(List<VehicleLocation> vehicleLocations) {
        List<VehicleLocation> oldValue = this.vehicleLocations;
        if (!ObjectUtils.equals(oldValue, vehicleLocations)) {
            this.vehicleLocations = vehicleLocations;
            firePropertyChange("vehicleLocations", oldValue, vehicleLocations);
        }
    }

    public InventoryAuction getInventoryAuction() {
        return inventoryAuction;
    }

    /**
     * Whether a replacement counts as a change depends on InventoryAuction's own equals method.
     */
    public void setInventoryAuction(InventoryAuction inventoryAuction) {
        InventoryAuction oldValue = this.inventoryAuction;
        if (!ObjectUtils.equals(oldValue, inventoryAuction)) {
            this.inventoryAuction = inventoryAuction;
            firePropertyChange("inventoryAuction", oldValue, inventoryAuction);
        }
    }

    public List<PriorPaintDetails> getPriorPaintDetails() {
        return priorPaintDetails;
    }

    public void setPriorPaintDetails(List<PriorPaintDetails> priorPaintDetails) {
        List<PriorPaintDetails> oldValue = this.priorPaintDetails;
        if (!ObjectUtils.equals(oldValue, priorPaintDetails)) {
            this.priorPaintDetails = priorPaintDetails;
            firePropertyChange("priorPaintDetails", oldValue, priorPaintDetails);
        }
    }

    /**
     * Named getFailure rather than isFailure, so bean tools that look only for "is" accessors of
     * booleans will not find this one.
     */
    public boolean getFailure() {
        return failure;
    }

    /**
     * Both booleans are boxed for the comparison, so setting false over the default false fires
     * nothing.
     */
    public void setFailure(boolean failure) {
        boolean oldValue = this.failure;
        if (!ObjectUtils.equals(oldValue, failure)) {
            this.failure = failure;
            firePropertyChange("failure", oldValue, failure);
        }
    }

    /**
     * Checks identity first, then instanceof, then all ten fields with EqualsBuilder, where two
     * nulls count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof OveInitialResponseDC) == false) {
            return false;
        }
        OveInitialResponseDC rhs = ((OveInitialResponseDC) other);
        return new EqualsBuilder().append(auctionAccessId, rhs.auctionAccessId).append(auctionCodes, rhs.auctionCodes).append(listingTypes, rhs.listingTypes).append(auctionStatuses, rhs.auctionStatuses).append(titleStates, rhs.titleStates).append(titleStatuses, rhs.titleStatuses).append(vehicleLocations, rhs.vehicleLocations).append(inventoryAuction, rhs.inventoryAuction).append(priorPaintDetails, rhs.priorPaintDetails).append(failure, rhs.failure).isEquals();
    }

    /**
     * Hashes exactly the fields that equals compares, keeping equal objects' hashes equal.
     * HashCodeBuilder rejects even seeds. Because the setters mutate these fields, an instance
     * must not change while it is a key in a hashed collection.
     */
    public int hashCode() {
        return new HashCodeBuilder(245, 1699).append(auctionAccessId).append(auctionCodes).append(listingTypes).append(auctionStatuses).append(titleStates).append(titleStatuses).append(vehicleLocations).append(inventoryAuction).append(priorPaintDetails).append(failure).toHashCode();
    }

    /**
     * Each read takes the next value from the Parcel, so this sequence must mirror writeToParcel
     * one for one, ending with the boolean. Going through the setters runs the usual change check
     * on each restored value.
     */
    protected OveInitialResponseDC(Parcel in) {
        // writeValue stored a boxed Integer, so the cast and unboxing succeed for any Parcel that
        // writeToParcel produced.
        setAuctionAccessId((Integer) in.readValue(getClass().getClassLoader()));
        setAuctionCodes(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionCode.class));
        setListingTypes(ParcelableHelper.readList(getClass().getClassLoader(), in, ListingType.class));
        setAuctionStatuses(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionStatus.class));
        setTitleStates(ParcelableHelper.readList(getClass().getClassLoader(), in, State.class));
        setTitleStatuses(ParcelableHelper.readList(getClass().getClassLoader(), in, TitleStatus.class));
        setVehicleLocations(ParcelableHelper.readList(getClass().getClassLoader(), in, VehicleLocation.class));
        // This class's loader lets the nested Parcelable be found; null comes back if null was
        // written.
        setInventoryAuction(((InventoryAuction) in.readParcelable(getClass().getClassLoader())));
        setPriorPaintDetails(ParcelableHelper.readList(getClass().getClassLoader(), in, PriorPaintDetails.class));
        // The helper's readBoolean must consume exactly what its writeBoolean produced as the last
        // value.
        setFailure(ParcelableHelper.readBoolean(in));
    }

    /**
     * Emits the fields in the same order the Parcel constructor reads them, which differs from
     * declaration order; insert any new field at the matching position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getAuctionAccessId());
        ParcelableHelper.writeList(dest, this.getAuctionCodes());
        ParcelableHelper.writeList(dest, this.getListingTypes());
        ParcelableHelper.writeList(dest, this.getAuctionStatuses());
        ParcelableHelper.writeList(dest, this.getTitleStates());
        ParcelableHelper.writeList(dest, this.getTitleStatuses());
        ParcelableHelper.writeList(dest, this.getVehicleLocations());
        // The flags are forwarded to the nested object's own writeToParcel.
        dest.writeParcelable(this.getInventoryAuction(), flags);
        ParcelableHelper.writeList(dest, this.getPriorPaintDetails());
        ParcelableHelper.writeBoolean(dest, this.getFailure());
    }

    /**
     * Returns 0, since no field carries a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
