package com.oblato.vadroid.model;

import android.os.Parcelable;

import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.ConditionReport;
import com.oblato.vadroid.model.auctions.NewCarfaxReport;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;

import java.util.List;

/**
 * Auction listing as seen by the list screens. It is Parcelable, so implementations can be written
 * into a Bundle or Intent.
 */
public interface AuctionListing extends HasOdometer, IsVehicle, Parcelable
{
    String getId();

    List<AuctionVehicleCondition> getConditions();

    /**
     * Prices are boxed Integers and may be null, so check before unboxing.
     */
    Integer getBidPrice();

    Integer getBuyNowPrice();

    /*
     * Max price to bid.
     */
    Integer getBidLimit();

    Integer getAskPrice();

    /**
     * ListVehicleWrapper does not read this value. It takes the grade from getConditionReport()
     * instead.
     */
    Double getEcrGrade();

    ConditionReport getConditionReport();

    NewCarfaxReport getCarfaxReport();

    AuctionFavoriteDisposition getIsFavorite();

    /**
     * The favorite state is mutable here. A ListVehicleWrapper built earlier keeps the value it
     * copied.
     */
    void setIsFavorite(AuctionFavoriteDisposition isFavorite);

    Double getEngineDisplacement();

    String getDriveTrainType();

    /*
     * @return the transmission type. Example: Manual
     */
    String getTransmissionType();

    /*
     * "Run lane".
     */
    String getLane();

    /*
     * Sequential number within the lane.
     */
    String getRunNumber();

    ProvisionGrade getProvisionGrade();

    boolean getRecommended();

    String getFavoritedBy();

    boolean getIsVisible();

    boolean getIsFiltered();

    void setIsFiltered(boolean isFiltered);

    void setFavoritedBy(String favBy);

    Double getDistance();

    boolean getHasImage();

    String getImageUrl();

    /**
     * ListVehicleWrapper turns this whole-number value into a BigDecimal. A null value stays null.
     */
    Integer getProjectedProfit();

    /*
     * Indicator if listing is already on an active buy list or not
     */
    boolean getOnActiveBuyList();

    /*
     * Indicator if listing is already on an active buy list or not
     */
    void setOnActiveBuyList(boolean onActiveBuyList);

    /**
     * ListVehicleWrapper copies this value unchanged as its buyAction.
     */
    Integer getBuySell();

    String getVehicleSegment();

    boolean getHasConditions();

    String getSellerName();

    boolean getClosed();

    String getAuctionDate();

    String getAuctionProviderType();

    String getAuctionProviderName();

    String getAuctionName();

    int getAuctionProviderId();
}
