/*
 * Quick-search auction result that meets the IsVehicle and AuctionListing contracts, mostly by
 * returning fixed default answers. The title comes from the parent's YMMSSD text when that text is
 * present, and otherwise from VehicleHelper. The favourite state always reads NEUTRAL, and each
 * setter ignores its argument. Every other listing getter returns null, false or 0, so code shared
 * through AuctionListing must accept these empty values for this type. Parceling goes through the
 * CREATOR and the parent's parcel constructor.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.auctions.QuickSearchAuctionVehicleDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.VehicleHelper;

import java.util.List;

public class QuickSearchAuctionVehicle extends QuickSearchAuctionVehicleDC implements
        Parcelable, IsVehicle, AuctionListing {

    public static final Creator<QuickSearchAuctionVehicle> CREATOR = new Creator<QuickSearchAuctionVehicle>() {
        @Override
        public QuickSearchAuctionVehicle createFromParcel(Parcel in) {
            return new QuickSearchAuctionVehicle(in);
        }

        @Override
        public QuickSearchAuctionVehicle[] newArray(int size) {
            return new QuickSearchAuctionVehicle[size];
        }
    };

    public QuickSearchAuctionVehicle() {

    }

    public QuickSearchAuctionVehicle(Parcel in) {
        super(in);
    }

    /**
     * Uses YMMSSD only when TextUtils.isEmpty reports it as neither null nor empty. For example, a
     * null YMMSSD falls back to VehicleHelper.getVehicleTitle, which receives this object.
     * getYMMSSD is called twice.
     */
    @Override
    public String getVehicleTitle() {
        return !TextUtils.isEmpty(getYMMSSD()) ? getYMMSSD() : VehicleHelper.getVehicleTitle(this);
    }

    /**
     * Always NEUTRAL. Because setIsFavorite below discards its argument, a favourite change made
     * through AuctionListing never shows up here.
     */
    @Override
    public AuctionFavoriteDisposition getIsFavorite() {
        return AuctionFavoriteDisposition.NEUTRAL;
    }

    /**
     * The empty body drops the disposition.
     */
    @Override
    public void setIsFavorite(AuctionFavoriteDisposition disposition) {

    }

    /**
     * Like setOnActiveBuyList below, this ignores its flag, so getIsFiltered and
     * getOnActiveBuyList keep returning false.
     */
    @Override
    public void setIsFiltered(boolean b) {

    }

    @Override
    public void setOnActiveBuyList(boolean b) {

    }

    /**
     * From here on, each getter returns a fixed value: null for objects and boxed numbers, false
     * for booleans, and 0 for getAuctionProviderId.
     */
    @Override
    public Integer getAskPrice() {
        return null;
    }

    @Override
    public String getAuctionName() {
        return null;
    }

    /**
     * Returns a primitive int, so it gives 0 where the boxed getters give null. A caller cannot
     * tell 0 here from a real provider id of 0.
     */
    @Override
    public int getAuctionProviderId() {
        return 0;
    }

    @Override
    public String getAuctionProviderName() {
        return null;
    }

    @Override
    public String getAuctionProviderType() {
        return null;
    }

    @Override
    public Integer getBidLimit() {
        return null;
    }

    @Override
    public Integer getBidPrice() {
        return null;
    }

    @Override
    public Integer getBuyNowPrice() {
        return null;
    }

    @Override
    public Integer getBuySell() {
        return null;
    }

    @Override
    public String getFavoritedBy() {
        return null;
    }

    /**
     * Discards the name, so getFavoritedBy stays null.
     */
    @Override
    public void setFavoritedBy(String s) {

    }

    @Override
    public boolean getHasConditions() {
        return false;
    }

    @Override
    public boolean getIsVisible() {
        return false;
    }

    @Override
    public boolean getOnActiveBuyList() {
        return false;
    }

    @Override
    public boolean getClosed() {
        return false;
    }

    @Override
    public ConditionReport getConditionReport() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers that iterate the conditions need a null
     * check first.
     */
    @Override
    public List<AuctionVehicleCondition> getConditions() {
        return null;
    }

    @Override
    public NewCarfaxReport getCarfaxReport() {
        return null;
    }

    @Override
    public String getDriveTrainType() {
        return null;
    }

    @Override
    public Double getDistance() {
        return null;
    }

    @Override
    public Double getEcrGrade() {
        return null;
    }

    @Override
    public Double getEngineDisplacement() {
        return null;
    }

    @Override
    public ProvisionGrade getProvisionGrade() {
        return null;
    }

    @Override
    public Integer getProjectedProfit() {
        return null;
    }

    @Override
    public boolean getRecommended() {
        return false;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean getIsFiltered() {
        return false;
    }

    @Override
    public String getSellerName() {
        return null;
    }

    @Override
    public String getTransmissionType() {
        return null;
    }

    @Override
    public String getVehicleSegment() {
        return null;
    }
}
