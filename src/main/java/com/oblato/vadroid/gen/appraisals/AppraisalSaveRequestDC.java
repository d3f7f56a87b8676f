/*
 * Holds the body of an appraisal save request as a mutable bean. Gson maps each field to the JSON
 * key named in its SerializedName annotation. Each setter stores a new value and calls
 * firePropertyChange only when that value differs from the current one under ObjectUtils.equals.
 * The same twelve fields drive equals and hashCode, and writeToParcel pairs with the protected
 * Parcel constructor, which reads the fields back in exactly the order they are written, so the
 * two methods must always change together.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalAuctionVehicleRequest;
import com.oblato.vadroid.model.appraisals.AppraisalBuyListRequest;
import com.oblato.vadroid.model.appraisals.AppraisalInventoryRequest;
import com.oblato.vadroid.model.appraisals.AppraisalRecommendationRequest;
import com.oblato.vadroid.model.priceguides.KbbIcoOffer;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalSaveRequestDC extends ObservableBean implements Parcelable {

    /**
     * The JSON key comes from the annotation string, not the Java field name, so renaming the
     * field leaves the wire format unchanged, while editing the string changes it.
     */
    @SerializedName("Appraisal")
    private Appraisal appraisal;

    @SerializedName("RedToBlack")
    private boolean redToBlack;

    @SerializedName("LeaseReturn")
    private boolean leaseReturn;

    @SerializedName("CreateInventory")
    private AppraisalInventoryRequest createInventory;

    @SerializedName("BuyList")
    private AppraisalBuyListRequest buyList;

    @SerializedName("Recommendation")
    private AppraisalRecommendationRequest recommendation;

    @SerializedName("KbbIcoOffer")
    private KbbIcoOffer kbbIcoOffer;

    @SerializedName("AuctionVehicle")
    private AppraisalAuctionVehicleRequest auctionVehicle;

    /**
     * Stored by reference, so callers that mutate this list in place change the request without
     * any property-change event.
     */
    @SerializedName("AdditionalUsersToNotify")
    private List<String> additionalUsersToNotify;

    @SerializedName("BumpReason")
    private String bumpReason;

    @SerializedName("IsBump")
    private boolean isBump;

    @SerializedName("Favorites")
    private List<AuctionFavorite> favorites;

    /**
     * Leaves every object field null and every boolean false; Gson uses a no-argument constructor
     * like this one when it builds an instance from JSON.
     */
    public AppraisalSaveRequestDC() {
    }

    public Appraisal getAppraisal() {
        return appraisal;
    }

    /**
     * ObjectUtils.equals is null-safe, so setting null over null fires nothing. If an Appraisal is
     * replaced by a different instance that equals it, the old reference is kept and no event
     * fires.
     */
    public void setAppraisal(Appraisal appraisal) {
        Appraisal oldVal = this.appraisal;
        if ( !ObjectUtils.equals( oldVal, appraisal ) ) {
            this.appraisal = appraisal;
            firePropertyChange( "appraisal", oldVal, appraisal );
        }
    }

    public boolean getRedToBlack() {
        return redToBlack;
    }

    /**
     * The booleans are autoboxed for the comparison. Calling with false while the field is already
     * false does nothing, while false to true stores true and fires with old value false and new
     * value true.
     */
    public void setRedToBlack(boolean redToBlack) {
        boolean oldVal = this.redToBlack;
        if ( !ObjectUtils.equals( oldVal, redToBlack ) ) {
            this.redToBlack = redToBlack;
            firePropertyChange( "redToBlack", oldVal, redToBlack );
        }
    }

    public boolean getLeaseReturn() {
        return leaseReturn;
    }

    public void setLeaseReturn(boolean leaseReturn) {
        boolean oldVal = this.leaseReturn;
        if ( !ObjectUtils.equals( oldVal, leaseReturn ) ) {
            this.leaseReturn = leaseReturn;
            firePropertyChange( "leaseReturn", oldVal, leaseReturn );
        }
    }

    public AppraisalInventoryRequest getCreateInventory() {
        return createInventory;
    }

    public void setCreateInventory(AppraisalInventoryRequest createInventory) {
        AppraisalInventoryRequest oldVal = this.createInventory;
        if ( !ObjectUtils.equals( oldVal, createInventory ) ) {
            this.createInventory = createInventory;
            firePropertyChange( "createInventory", oldVal, createInventory );
        }
    }

    public AppraisalBuyListRequest getBuyList() {
        return buyList;
    }

    public void setBuyList(AppraisalBuyListRequest buyList) {
        AppraisalBuyListRequest oldVal = this.buyList;
        if ( !ObjectUtils.equals( oldVal, buyList ) ) {
            this.buyList = buyList;
            firePropertyChange( "buyList", oldVal, buyList );
        }
    }

    public AppraisalRecommendationRequest getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(AppraisalRecommendationRequest recommendation) {
        AppraisalRecommendationRequest oldVal = this.recommendation;
        if ( !ObjectUtils.equals( oldVal, recommendation ) ) {
            this.recommendation = recommendation;
            firePropertyChange( "recommendation", oldVal, recommendation );
        }
    }

    public KbbIcoOffer getKbbIcoOffer() {
        return kbbIcoOffer;
    }

    public void setKbbIcoOffer(KbbIcoOffer kbbIcoOffer) {
        KbbIcoOffer oldVal = this.kbbIcoOffer;
        if ( !ObjectUtils.equals( oldVal, kbbIcoOffer ) ) {
            this.kbbIcoOffer = kbbIcoOffer;
            firePropertyChange( "kbbIcoOffer", oldVal, kbbIcoOffer );
        }
    }

    public AppraisalAuctionVehicleRequest getAuctionVehicle() {
        return auctionVehicle;
    }

    public void setAuctionVehicle(AppraisalAuctionVehicleRequest auctionVehicle) {
        AppraisalAuctionVehicleRequest oldVal = this.auctionVehicle;
        if ( !ObjectUtils.equals( oldVal, auctionVehicle ) ) {
            this.auctionVehicle = auctionVehicle;
            firePropertyChange( "auctionVehicle", oldVal, auctionVehicle );
        }
    }

    public List<String> getAdditionalUsersToNotify() {
        return additionalUsersToNotify;
    }

    /**
     * List equality is element by element, so passing a new list with the same contents keeps the
     * old list object and fires nothing. Later edits to the kept list go unnoticed.
     */
    public void setAdditionalUsersToNotify(List<String> additionalUsersToNotify) {
        List<String> oldVal = this.additionalUsersToNotify;
        if ( !ObjectUtils.equals( oldVal, additionalUsersToNotify ) ) {
            this.additionalUsersToNotify = additionalUsersToNotify;
            firePropertyChange( "additionalUsersToNotify", oldVal, additionalUsersToNotify );
        }
    }

    public String getBumpReason() {
        return bumpReason;
    }

    public void setBumpReason(String bumpReason) {
        String oldVal = this.bumpReason;
        if ( !ObjectUtils.equals( oldVal, bumpReason ) ) {
            this.bumpReason = bumpReason;
            firePropertyChange( "bumpReason", oldVal, bumpReason );
        }
    }

    public boolean getIsBump() {
        return isBump;
    }

    public void setIsBump(boolean isBump) {
        boolean oldVal = this.isBump;
        if ( !ObjectUtils.equals( oldVal, isBump ) ) {
            this.isBump = isBump;
            firePropertyChange( "isBump", oldVal, isBump );
        }
    }

    public List<AuctionFavorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<AuctionFavorite> favorites) {
        List<AuctionFavorite> oldVal = this.favorites;
        if ( !ObjectUtils.equals( oldVal, favorites ) ) {
            this.favorites = favorites;
            firePropertyChange( "favorites", oldVal, favorites );
        }
    }

    /**
     * Compares all twelve fields. List fields compare by their contents. Because every field is
     * mutable, changing one after the object has been placed in a hash-based collection changes
     * its hash and breaks lookup there.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if ( !(other instanceof AppraisalSaveRequestDC) )
            return false;
        AppraisalSaveRequestDC castOther = (AppraisalSaveRequestDC) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.appraisal, castOther.appraisal);
        builder.append(this.redToBlack, castOther.redToBlack);
        builder.append(this.leaseReturn, castOther.leaseReturn);
        builder.append(this.createInventory, castOther.createInventory);
        builder.append(this.buyList, castOther.buyList);
        builder.append(this.recommendation, castOther.recommendation);
        builder.append(this.kbbIcoOffer, castOther.kbbIcoOffer);
        builder.append(this.auctionVehicle, castOther.auctionVehicle);
        builder.append(this.additionalUsersToNotify, castOther.additionalUsersToNotify);
        builder.append(this.bumpReason, castOther.bumpReason);
        builder.append(this.isBump, castOther.isBump);
        builder.append(this.favorites, castOther.favorites);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero, or it throws. The appended
        // fields must stay the same as those in equals so that equal objects hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(947, 1455);
        builder.append(this.appraisal);
        builder.append(this.redToBlack);
        builder.append(this.leaseReturn);
        builder.append(this.createInventory);
        builder.append(this.buyList);
        builder.append(this.recommendation);
        builder.append(this.kbbIcoOffer);
        builder.append(this.auctionVehicle);
        builder.append(this.additionalUsersToNotify);
        builder.append(this.bumpReason);
        builder.append(this.isBump);
        builder.append(this.favorites);
        return builder.toHashCode();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and records a null marker, so an unset nested request reads
        // back as null. The write order here is the read order in the Parcel constructor.
        dest.writeParcelable(getAppraisal(), flags );
        // Booleans go through ParcelableHelper, so the reader must use
        // ParcelableHelper.readBoolean at the same position, or every later field is misread.
        ParcelableHelper.writeBoolean( dest, getRedToBlack() );
        ParcelableHelper.writeBoolean( dest, getLeaseReturn() );
        dest.writeParcelable(getCreateInventory(), flags );
        dest.writeParcelable(getBuyList(), flags );
        dest.writeParcelable(getRecommendation(), flags );
        dest.writeParcelable(getKbbIcoOffer(), flags );
        dest.writeParcelable(getAuctionVehicle(), flags );
        // Lists are written by ParcelableHelper.writeList. The constructor reads them back with
        // readList, passing the element class, String here and AuctionFavorite for favorites.
        ParcelableHelper.writeList( dest, getAdditionalUsersToNotify() );
        dest.writeString(getBumpReason() );
        ParcelableHelper.writeBoolean( dest, getIsBump() );
        ParcelableHelper.writeList( dest, getFavorites() );
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel, using this class's class loader
     * to resolve nested Parcelable types. Values go through the setters, so any value that differs
     * from the defaults (null or false) passes through firePropertyChange.
     */
    protected AppraisalSaveRequestDC( Parcel parcel ) {
        setAppraisal( (Appraisal) parcel.readParcelable(getClass().getClassLoader()) );
        setRedToBlack( ParcelableHelper.readBoolean( parcel ) );
        setLeaseReturn( ParcelableHelper.readBoolean( parcel ) );
        setCreateInventory( (AppraisalInventoryRequest) parcel.readParcelable(getClass().getClassLoader()) );
        setBuyList( (AppraisalBuyListRequest) parcel.readParcelable(getClass().getClassLoader()) );
        setRecommendation( (AppraisalRecommendationRequest) parcel.readParcelable(getClass().getClassLoader()) );
        setKbbIcoOffer( (KbbIcoOffer) parcel.readParcelable(getClass().getClassLoader()) );
        setAuctionVehicle( (AppraisalAuctionVehicleRequest) parcel.readParcelable(getClass().getClassLoader()) );
        // The explicit type argument and String.class must match what writeList stored at this
        // position.
        setAdditionalUsersToNotify( ParcelableHelper.<String>readList( getClass().getClassLoader(), parcel, String.class ) );
        setBumpReason( parcel.readString() );
        setIsBump( ParcelableHelper.readBoolean( parcel ) );
        setFavorites( ParcelableHelper.<AuctionFavorite>readList( getClass().getClassLoader(), parcel, AuctionFavorite.class ) );
    }
}
