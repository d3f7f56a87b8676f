/*
 * Holds the fields of a vehicle request: the vehicle, an identifier, condition flags, title
 * details, an auction type, three optional prices, a start and end date and comments. It extends
 * ObservableBean and reports changes through firePropertyChange: each setter assigns and fires an
 * event only when the new value differs from the old one. Gson maps each field to the JSON key in
 * its @SerializedName. writeToParcel and the Parcel constructor move the same seventeen fields in
 * the same order, and CREATOR connects that constructor to Android's unparceling. equals and
 * hashCode cover those same seventeen fields, so equal objects hash alike.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OveRequestDC extends ObservableBean implements Parcelable {

    @SerializedName("Vehicle")
    private Vehicle vehicle;
    @SerializedName("UniversalNumber")
    private String universalNumber;
    /**
     * This JSON key starts lower-case while the other keys start upper-case; Gson matches keys
     * case-sensitively, so it must stay spelled exactly as the payload has it.
     */
    @SerializedName("hasFrameDamage")
    private boolean hasFrameDamage;
    @SerializedName("HasVehicleInspection")
    private boolean hasVehicleInspection;
    @SerializedName("PaintProblems")
    private String paintProblems;
    @SerializedName("PaintProblemsAcceptable")
    private boolean paintProblemsAcceptable;
    @SerializedName("PhysicalLocation")
    private String physicalLocation;
    @SerializedName("TitleStatus")
    private String titleStatus;
    @SerializedName("TitleState")
    private String titleState;
    @SerializedName("AuctionType")
    private AuctionType auctionType;
    /**
     * The prices are boxed Double rather than double so that null can stand for no value; a key
     * missing from the JSON leaves the field null.
     */
    @SerializedName("StartingBidPrice")
    private Double startingBidPrice;
    @SerializedName("FloorPrice")
    private Double floorPrice;
    @SerializedName("BuyNowPrice")
    private Double buyNowPrice;
    @SerializedName("StartDate")
    private Date startDate;
    @SerializedName("EndDate")
    private Date endDate;
    @SerializedName("Comments")
    private String comments;
    @SerializedName("PreventGoingLive")
    private boolean preventGoingLive;

    /**
     * Leaves every object field null and every flag false.
     */
    public OveRequestDC() {
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * ObjectUtils.equals treats two nulls as equal and otherwise uses Vehicle's equals, so setting
     * null over null or an equal vehicle fires nothing. The field is assigned before the event
     * fires, so a listener that calls the getter already sees the new value.
     */
    public void setVehicle(Vehicle vehicle) {
        Vehicle oldValue = this.vehicle;
        if (!ObjectUtils.equals(oldValue, vehicle)) {
            this.vehicle = vehicle;
            firePropertyChange("vehicle", oldValue, vehicle);
        }
    }

    public String getUniversalNumber() {
        return universalNumber;
    }

    public void setUniversalNumber(String universalNumber) {
        String oldValue = this.universalNumber;
        if (!ObjectUtils.equals(oldValue, universalNumber)) {
            this.universalNumber = universalNumber;
            firePropertyChange("universalNumber", oldValue, universalNumber);
        }
    }

    public boolean gethasFrameDamage() {
        return hasFrameDamage;
    }

    /**
     * The primitives are boxed into Boolean for ObjectUtils.equals. Setting false while the field
     * is already false fires nothing, and a change fires under the property name "hasFrameDamage".
     */
    public void sethasFrameDamage(boolean hasFrameDamage) {
        boolean oldValue = this.hasFrameDamage;
        if (!ObjectUtils.equals(oldValue, hasFrameDamage)) {
            this.hasFrameDamage = hasFrameDamage;
            firePropertyChange("hasFrameDamage", oldValue, hasFrameDamage);
        }
    }

    public boolean getHasVehicleInspection() {
        return hasVehicleInspection;
    }

    public void setHasVehicleInspection(boolean hasVehicleInspection) {
        boolean oldValue = this.hasVehicleInspection;
        if (!ObjectUtils.equals(oldValue, hasVehicleInspection)) {
            this.hasVehicleInspection = hasVehicleInspection;
            firePropertyChange("hasVehicleInspection", oldValue, hasVehicleInspection);
        }
    }

    public String getPaintProblems() {
        return paintProblems;
    }

    public void setPaintProblems(String paintProblems) {
        String oldValue = this.paintProblems;
        if (!ObjectUtils.equals(oldValue, paintProblems)) {
            this.paintProblems = paintProblems;
            firePropertyChange("paintProblems", oldValue, paintProblems);
        }
    }

    public boolean getPaintProblemsAcceptable() {
        return paintProblemsAcceptable;
    }

    public void setPaintProblemsAcceptable(boolean paintProblemsAcceptable) {
        boolean oldValue = this.paintProblemsAcceptable;
        if (!ObjectUtils.equals(oldValue, paintProblemsAcceptable)) {
            this.paintProblemsAcceptable = paintProblemsAcceptable;
            firePropertyChange("paintProblemsAcceptable", oldValue, paintProblemsAcceptable);
        }
    }

    public String getPhysicalLocation() {
        return physicalLocation;
    }

    public void setPhysicalLocation(String physicalLocation) {
        String oldValue = this.physicalLocation;
        if (!ObjectUtils.equals(oldValue, physicalLocation)) {
            this.physicalLocation = physicalLocation;
            firePropertyChange("physicalLocation", oldValue, physicalLocation);
        }
    }

    public String getTitleStatus() {
        return titleStatus;
    }

    public void setTitleStatus(String titleStatus) {
        String oldValue = this.titleStatus;
        if (!ObjectUtils.equals(oldValue, titleStatus)) {
            this.titleStatus = titleStatus;
            firePropertyChange("titleStatus", oldValue, titleStatus);
        }
    }

    public String getTitleState() {
        return titleState;
    }

    public void setTitleState(String titleState) {
        String oldValue = this.titleState;
        if (!ObjectUtils.equals(oldValue, titleState)) {
            this.titleState = titleState;
            firePropertyChange("titleState", oldValue, titleState);
        }
    }

    public AuctionType getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(AuctionType auctionType) {
        AuctionType oldValue = this.auctionType;
        if (!ObjectUtils.equals(oldValue, auctionType)) {
            this.auctionType = auctionType;
            firePropertyChange("auctionType", oldValue, auctionType);
        }
    }

    public Double getStartingBidPrice() {
        return startingBidPrice;
    }

    /**
     * Double.equals compares bit patterns, so 0.0 and -0.0 count as different and NaN counts as
     * equal to NaN. For example, setting 1500.0 while the field holds 1500.0 fires nothing, but
     * going from null to 1500.0 fires with old value null and new value 1500.0.
     */
    public void setStartingBidPrice(Double startingBidPrice) {
        Double oldValue = this.startingBidPrice;
        if (!ObjectUtils.equals(oldValue, startingBidPrice)) {
            this.startingBidPrice = startingBidPrice;
            firePropertyChange("startingBidPrice", oldValue, startingBidPrice);
        }
    }

    public Double getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(Double floorPrice) {
        Double oldValue = this.floorPrice;
        if (!ObjectUtils.equals(oldValue, floorPrice)) {
            this.floorPrice = floorPrice;
            firePropertyChange("floorPrice", oldValue, floorPrice);
        }
    }

    public Double getBuyNowPrice() {
        return buyNowPrice;
    }

    public void setBuyNowPrice(Double buyNowPrice) {
        Double oldValue = this.buyNowPrice;
        if (!ObjectUtils.equals(oldValue, buyNowPrice)) {
            this.buyNowPrice = buyNowPrice;
            firePropertyChange("buyNowPrice", oldValue, buyNowPrice);
        }
    }

    /**
     * The same Date instance is returned, so changing it in place alters this object without
     * passing through setStartDate and without firing any event.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        Date oldValue = this.startDate;
        if (!ObjectUtils.equals(oldValue, startDate)) {
            this.startDate = startDate;
            firePropertyChange("startDate", oldValue, startDate);
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        Date oldValue = this.endDate;
        if (!ObjectUtils.equals(oldValue, endDate)) {
            this.endDate = endDate;
            firePropertyChange("endDate", oldValue, endDate);
        }
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        String oldValue = this.comments;
        if (!ObjectUtils.equals(oldValue, comments)) {
            this.comments = comments;
            firePropertyChange("comments", oldValue, comments);
        }
    }

    public boolean getPreventGoingLive() {
        return preventGoingLive;
    }

    public void setPreventGoingLive(boolean preventGoingLive) {
        boolean oldValue = this.preventGoingLive;
        if (!ObjectUtils.equals(oldValue, preventGoingLive)) {
            this.preventGoingLive = preventGoingLive;
            firePropertyChange("preventGoingLive", oldValue, preventGoingLive);
        }
    }

    /**
     * EqualsBuilder compares the fields with each one's own equals and stops comparing after the
     * first difference. The field list must stay in step with hashCode so that equal objects keep
     * equal hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OveRequestDC)) {
            return false;
        }

        OveRequestDC rhs = (OveRequestDC) other;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(vehicle, rhs.vehicle);
        eb.append(universalNumber, rhs.universalNumber);
        eb.append(hasFrameDamage, rhs.hasFrameDamage);
        eb.append(hasVehicleInspection, rhs.hasVehicleInspection);
        eb.append(paintProblems, rhs.paintProblems);
        eb.append(paintProblemsAcceptable, rhs.paintProblemsAcceptable);
        eb.append(physicalLocation, rhs.physicalLocation);
        eb.append(titleStatus, rhs.titleStatus);
        eb.append(titleState, rhs.titleState);
        eb.append(auctionType, rhs.auctionType);
        eb.append(startingBidPrice, rhs.startingBidPrice);
        eb.append(floorPrice, rhs.floorPrice);
        eb.append(buyNowPrice, rhs.buyNowPrice);
        eb.append(startDate, rhs.startDate);
        eb.append(endDate, rhs.endDate);
        eb.append(comments, rhs.comments);
        eb.append(preventGoingLive, rhs.preventGoingLive);
        return eb.isEquals();
    }

    /**
     * Every field here can change through a setter, so an object mutated while it sits in a
     * hash-based set or map changes its hash and may no longer be found there.
     */
    @Override
    public int hashCode() {
        // HashCodeBuilder throws IllegalArgumentException for an even seed, and both values here
        // are odd. The result starts at 1707, and each append multiplies the running total by 571
        // and adds the field's hash; a null field adds 0.
        HashCodeBuilder hcb = new HashCodeBuilder(1707, 571);
        hcb.append(vehicle);
        hcb.append(universalNumber);
        hcb.append(hasFrameDamage);
        hcb.append(hasVehicleInspection);
        hcb.append(paintProblems);
        hcb.append(paintProblemsAcceptable);
        hcb.append(physicalLocation);
        hcb.append(titleStatus);
        hcb.append(titleState);
        hcb.append(auctionType);
        hcb.append(startingBidPrice);
        hcb.append(floorPrice);
        hcb.append(buyNowPrice);
        hcb.append(startDate);
        hcb.append(endDate);
        hcb.append(comments);
        hcb.append(preventGoingLive);
        return hcb.toHashCode();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only would shift every later read onto the wrong bytes. Each
     * value passes through its setter and is therefore compared against the field's default first.
     */
    protected OveRequestDC(Parcel in) {
        // This class's loader is used to locate Vehicle's CREATOR. A null written by
        // writeParcelable reads back as null.
        setVehicle((Vehicle) in.readParcelable(getClass().getClassLoader()));
        setUniversalNumber(in.readString());
        // ParcelableHelper.readBoolean must consume exactly what ParcelableHelper.writeBoolean
        // wrote.
        sethasFrameDamage(ParcelableHelper.readBoolean(in));
        setHasVehicleInspection(ParcelableHelper.readBoolean(in));
        setPaintProblems(in.readString());
        setPaintProblemsAcceptable(ParcelableHelper.readBoolean(in));
        setPhysicalLocation(in.readString());
        setTitleStatus(in.readString());
        setTitleState(in.readString());
        // Parcel's serializable read and write carry the enum, null included. Java serialization
        // stores enum constants by name, so renaming a constant breaks reading data written
        // earlier.
        setAuctionType((AuctionType) in.readSerializable());
        // writeValue records a type tag, so a null price survives the round trip; writeDouble
        // could not carry null.
        setStartingBidPrice((Double) in.readValue(getClass().getClassLoader()));
        setFloorPrice((Double) in.readValue(getClass().getClassLoader()));
        setBuyNowPrice((Double) in.readValue(getClass().getClassLoader()));
        // Must pair with ParcelableHelper.writeDate on the writing side in the same position.
        setStartDate(ParcelableHelper.readDate(in));
        setEndDate(ParcelableHelper.readDate(in));
        setComments(in.readString());
        setPreventGoingLive(ParcelableHelper.readBoolean(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so that Vehicle writes itself under the same conditions as this
        // object.
        dest.writeParcelable(getVehicle(), flags);
        dest.writeString(getUniversalNumber());
        ParcelableHelper.writeBoolean(dest, gethasFrameDamage());
        ParcelableHelper.writeBoolean(dest, getHasVehicleInspection());
        dest.writeString(getPaintProblems());
        ParcelableHelper.writeBoolean(dest, getPaintProblemsAcceptable());
        dest.writeString(getPhysicalLocation());
        dest.writeString(getTitleStatus());
        dest.writeString(getTitleState());
        // The enum goes through Java serialization, matching readSerializable in the constructor.
        dest.writeSerializable(getAuctionType());
        dest.writeValue(getStartingBidPrice());
        dest.writeValue(getFloorPrice());
        dest.writeValue(getBuyNowPrice());
        ParcelableHelper.writeDate(dest, getStartDate());
        ParcelableHelper.writeDate(dest, getEndDate());
        dest.writeString(getComments());
        ParcelableHelper.writeBoolean(dest, getPreventGoingLive());
    }

    /**
     * Returning 0 declares that no file descriptors are placed in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by reflection when unparceling; without it,
     * reading this type from a parcel fails. newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<OveRequestDC> CREATOR = new Parcelable.Creator<OveRequestDC>() {
        @Override
        public OveRequestDC createFromParcel(Parcel in) {
            return new OveRequestDC(in);
        }

        @Override
        public OveRequestDC[] newArray(int size) {
            return new OveRequestDC[size];
        }
    };

    /**
     * Gson and Java serialization both identify a constant by its name, so renaming BID, BUY or
     * BOTH changes how existing JSON and parcels are read.
     */
    public static enum AuctionType {
        BID, BUY, BOTH
    }

}
