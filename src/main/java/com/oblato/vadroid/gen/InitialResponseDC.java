/*
 * Holds one startup response: an auction access id, several lists of reference entries, an
 * inventory auction, and an OAuth workflow URL. When Gson deserializes it, Gson uses the
 * @SerializedName keys and writes the fields directly, so no change events fire. Each setter fires
 * a property change through ObservableBean, but only when the new value differs from the old one.
 * The object can also pass through an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the ten fields in exactly the same order. equals and hashCode both cover all ten
 * fields, so the two stay consistent.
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

public class InitialResponseDC extends ObservableBean implements Parcelable
{
    /**
     * The serialized keys are capitalized JSON names; the Java fields use lower camel case, so
     * each annotation maps a field to its key.
     */
    @SerializedName("AuctionAccessId")
    private int auctionAccessId;

    @SerializedName("AuctionCodes")
    private List<AuctionCode> auctionCodes;

    @SerializedName("AuctionStatuses")
    private List<AuctionStatus> auctionStatuses;

    @SerializedName("InventoryAuction")
    private InventoryAuction inventoryAuction;

    @SerializedName("ListingTypes")
    private List<ListingType> listingTypes;

    @SerializedName("OAuthWorkflowUrl")
    private String oAuthWorkflowUrl;

    @SerializedName("PriorPaintDetails")
    private List<PriorPaintDetails> priorPaintDetails;

    @SerializedName("TitleStates")
    private List<State> titleStates;

    @SerializedName("TitleStatuses")
    private List<TitleStatus> titleStatuses;

    @SerializedName("VehicleLocations")
    private List<VehicleLocation> vehicleLocations;

    /**
     * The no-argument constructor leaves every list, object and string null and the id 0 until
     * Gson or the setters fill them.
     */
    public InitialResponseDC() {
    }

    public int getAuctionAccessId() {
        return auctionAccessId;
    }

    /**
     * The int values are boxed for ObjectUtils.equals. For example, calling this with 5 while the
     * field already holds 5 changes nothing and fires no event.
     */
    public void setAuctionAccessId(int auctionAccessId) {
        int oldValue = this.auctionAccessId;
        if (!ObjectUtils.equals(oldValue, auctionAccessId)) {
            this.auctionAccessId = auctionAccessId;
            firePropertyChange("auctionAccessId", oldValue, auctionAccessId);
        }
    }

    public List<AuctionCode> getAuctionCodes() {
        return auctionCodes;
    }

    /**
     * ObjectUtils.equals treats two nulls as equal and otherwise calls List.equals, which compares
     * element by element. A new list whose contents equal the current list is therefore ignored:
     * the old reference is kept and no event fires.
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
     * A change is detected through InventoryAuction.equals, so the result depends on how that
     * class defines equality.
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

    public String getOAuthWorkflowUrl() {
        return oAuthWorkflowUrl;
    }

    /**
     * Moving from null to a URL, or from a URL to null, counts as a change and fires an event.
     */
    public void setOAuthWorkflowUrl(String oAuthWorkflowUrl) {
        String oldValue = this.oAuthWorkflowUrl;
        if (!ObjectUtils.equals(oldValue, oAuthWorkflowUrl)) {
            this.oAuthWorkflowUrl = oAuthWorkflowUrl;
            firePropertyChange("oAuthWorkflowUrl", oldValue, oAuthWorkflowUrl);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Subclass instances pass this check, so equality is only as symmetric as any subclass
        // makes it.
        if ((other instanceof InitialResponseDC) == false) {
            return false;
        }
        InitialResponseDC rhs = ((InitialResponseDC) other);
        // Lists are compared by their own equals, so element order matters: two lists with the
        // same entries in a different order are not equal.
        return new EqualsBuilder().append(auctionAccessId, rhs.auctionAccessId).append(auctionCodes, rhs.auctionCodes).append(listingTypes, rhs.listingTypes).append(auctionStatuses, rhs.auctionStatuses).append(titleStates, rhs.titleStates).append(titleStatuses, rhs.titleStatuses).append(vehicleLocations, rhs.vehicleLocations).append(inventoryAuction, rhs.inventoryAuction).append(priorPaintDetails, rhs.priorPaintDetails).append(oAuthWorkflowUrl, rhs.oAuthWorkflowUrl).isEquals();
    }

    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd, and 631 and 1173 are. The fields are
        // appended in the same set that equals compares, so equal objects get equal hashes.
        return new HashCodeBuilder(631, 1173).append(auctionAccessId).append(auctionCodes).append(listingTypes).append(auctionStatuses).append(titleStates).append(titleStatuses).append(vehicleLocations).append(inventoryAuction).append(priorPaintDetails).append(oAuthWorkflowUrl).toHashCode();
    }

    /**
     * The fields are read back through the setters, which may fire property changes while the
     * object is being built. The read order mirrors writeToParcel field for field, and any
     * mismatch would misread every later value.
     */
    protected InitialResponseDC(Parcel in) {
        // readValue returns an Object, which is cast to Integer and then unboxed. writeValue
        // always stores a boxed int here, so the value is never null.
        setAuctionAccessId((Integer) in.readValue(getClass().getClassLoader()));
        setAuctionCodes(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionCode.class));
        setListingTypes(ParcelableHelper.readList(getClass().getClassLoader(), in, ListingType.class));
        setAuctionStatuses(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionStatus.class));
        setTitleStates(ParcelableHelper.readList(getClass().getClassLoader(), in, State.class));
        setTitleStatuses(ParcelableHelper.readList(getClass().getClassLoader(), in, TitleStatus.class));
        setVehicleLocations(ParcelableHelper.readList(getClass().getClassLoader(), in, VehicleLocation.class));
        // readParcelable uses the stored class name and this class loader to find the right
        // Creator, and returns null if null was written.
        setInventoryAuction(((InventoryAuction) in.readParcelable(getClass().getClassLoader())));
        setPriorPaintDetails(ParcelableHelper.readList(getClass().getClassLoader(), in, PriorPaintDetails.class));
        // readString gives back null if the URL was null when written.
        setOAuthWorkflowUrl(((String) in.readString()));
    }

    /**
     * The write order is fixed: the id, six lists, the inventory auction, the paint-details list,
     * then the URL. Keep it in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getAuctionAccessId());
        ParcelableHelper.writeList(dest, this.getAuctionCodes());
        ParcelableHelper.writeList(dest, this.getListingTypes());
        ParcelableHelper.writeList(dest, this.getAuctionStatuses());
        ParcelableHelper.writeList(dest, this.getTitleStates());
        ParcelableHelper.writeList(dest, this.getTitleStatuses());
        ParcelableHelper.writeList(dest, this.getVehicleLocations());
        // writeParcelable records the object's class name before its contents, and it also accepts
        // null. This is what lets readParcelable rebuild the object.
        dest.writeParcelable(this.getInventoryAuction(), flags);
        ParcelableHelper.writeList(dest, this.getPriorPaintDetails());
        dest.writeString(this.getOAuthWorkflowUrl());
    }

    /**
     * Returning 0 declares that no file descriptors are stored in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR in order to rebuild instances, so it
     * must stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<InitialResponseDC> CREATOR = new Parcelable.Creator<InitialResponseDC>() {
        @Override
        public InitialResponseDC createFromParcel(Parcel in) {
            return new InitialResponseDC(in);
        }

        @Override
        public InitialResponseDC[] newArray(int size) {
            // The new array holds only nulls; Android fills it in afterwards.
            return new InitialResponseDC[size];
        }
    };

}
