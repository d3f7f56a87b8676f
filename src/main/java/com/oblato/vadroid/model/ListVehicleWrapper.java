/*
 * Gathers the vehicle details a list item shows into one object, built from one of two sources.
 * The first constructor copies nearly every field from an AuctionListing and leaves
 * createdFromOffer false. The second reads only the title, Carfax report, provider id and image
 * from the first listing in an OmniAuctionListingContainer and sets createdFromOffer true. Any
 * field a constructor does not set keeps its Java default (null, false or 0), except showPhoto,
 * which starts true; after that, each field is changed only through its own setter.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.model.auctions.NewCarfaxReport;
import com.oblato.vadroid.model.omni.OmniAuctionListing;
import com.oblato.vadroid.model.omni.OmniAuctionListingContainer;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.model.vehicle.MileageUnit;

import java.math.BigDecimal;

/*
 * This class is a wrapper around any list vehicle  
 * to consolidate all parameters needed by a list vehicle 
 * into one model and adapt data fed into a list item.
 */
public class ListVehicleWrapper
{

    /**
     * Builds the wrapper from a full auction listing; auctionListing is dereferenced at once, so
     * it must not be null. auctionProviderId stays 0, while marketDaysSupply, appendLane and
     * instanceOfAuctionVehicle keep their defaults until a setter is called.
     */
    public ListVehicleWrapper( AuctionListing auctionListing )
    {
        auctionId = auctionListing.getId();

        modelYear = auctionListing.getModelYear();
        make = auctionListing.getMake();
        model = auctionListing.getModel();
        series = auctionListing.getSeries();
        seriesDetail = auctionListing.getSeriesDetail();
        vehicleTitle = auctionListing.getVehicleTitle();

        buyNowPrice = auctionListing.getBuyNowPrice();
        odometer = auctionListing.getOdometer();
        mileageUnit = auctionListing.getOdometerUom();

        driveTrainType = auctionListing.getDriveTrainType();
        engineDisplacement = auctionListing.getEngineDisplacement();
        transmissionType = auctionListing.getTransmissionType();

        // The nested null checks keep getGrade from being called on a missing condition report, so
        // ecrGrade stays null when there is no report or the report has no grade.
        ecrGrade = null;
        if ( auctionListing.getConditionReport() != null )
        {
            if ( auctionListing.getConditionReport().getGrade() != null )
            {
                ecrGrade = auctionListing.getConditionReport().getGrade();
            }
        }

        lane = auctionListing.getLane();
        runNumber = auctionListing.getRunNumber();

        provisionGrade = auctionListing.getProvisionGrade();
        recommended = auctionListing.getRecommended();

        // The favorite state is stored as the listing's AuctionFavoriteDisposition, with no
        // change.
        favoriteDisposition = auctionListing.getIsFavorite();

        newCarfaxReport = auctionListing.getCarfaxReport();

        vehicleIsVisible = auctionListing.getIsVisible();

        buyAction = auctionListing.getBuySell();

        // intValue drops any fractional part before the BigDecimal is built, so 1234.56 becomes
        // 1234 and -12.7 becomes -12; a null profit leaves the field null.
        projectedProfit = null;
        if ( auctionListing.getProjectedProfit() != null )
        {
            projectedProfit = new BigDecimal( auctionListing.getProjectedProfit().intValue() );
        }

        isOnActiveBuyList = auctionListing.getOnActiveBuyList();

        vehicleHasConditions = auctionListing.getHasConditions();

        sellerName = auctionListing.getSellerName();

        isClosedAuction = auctionListing.getClosed();

        imageUrl = auctionListing.getImageUrl();

        // Marks the wrapper as built from a regular listing; the container constructor sets this
        // flag to true instead.
        createdFromOffer = false;

    }

    /**
     * Builds a sparse wrapper from an offer container. Only the first listing is read, so the list
     * must hold at least one entry or get(0) throws; auctionId, prices, grades and the boxed flags
     * stay null, and the primitive flags stay false.
     */
    public ListVehicleWrapper( OmniAuctionListingContainer omniAuctionListing )
    {
        OmniAuctionListing auctionVehicle = omniAuctionListing.getListings().get( 0 );
        vehicleTitle = auctionVehicle.getVehicleTitle();
        newCarfaxReport = auctionVehicle.getCarfaxReport();
        // This is the only place auctionProviderId is set apart from its setter.
        auctionProviderId = auctionVehicle.getAuctionProviderId();
        createdFromOffer = true;
        imageUrl = auctionVehicle.getImageUrl();
    }

    /**
     * Filled from the listing's getId, not from any field named after auctions.
     */
    private String auctionId;
    private Integer modelYear;
    private String make;
    private String model;
    private String series;
    private String seriesDetail;
    private String vehicleTitle;
    private Integer buyNowPrice;
    private Integer odometer;

    /**
     * Unit for the odometer value, taken from getOdometerUom; the two should be read together when
     * showing mileage.
     */
    private MileageUnit mileageUnit;

    private String driveTrainType;
    private Double engineDisplacement;
    private String transmissionType;
    /**
     * Neither constructor sets this, so it stays null until setMarketDaysSupply is called.
     */
    private Integer marketDaysSupply;
    private Double ecrGrade;
    private String imageUrl;
    /**
     * Starts true for both sources; only setShowPhoto can turn it off.
     */
    private boolean showPhoto = true;

    private String lane;
    private String runNumber;
    private ProvisionGrade provisionGrade;
    private boolean recommended;
    private AuctionFavoriteDisposition favoriteDisposition;

    private NewCarfaxReport newCarfaxReport;
    private boolean vehicleIsVisible;
    /**
     * appendLane and instanceOfAuctionVehicle are never set by a constructor, so they read false
     * until their setters run.
     */
    private boolean appendLane;
    private boolean createdFromOffer;

    private boolean instanceOfAuctionVehicle;

    /**
     * Copied from the listing's getBuySell value.
     */
    private Integer buyAction;
    private BigDecimal projectedProfit;
    /**
     * These Boolean fields are boxed, so they are null in offer-built wrappers and whenever the
     * listing gives null; callers must check before unboxing.
     */
    private Boolean isOnActiveBuyList;
    private Boolean vehicleHasConditions;
    private String sellerName;
    private Boolean isClosedAuction;

    /**
     * A primitive int, so it reads 0 for wrappers built from an AuctionListing.
     */
    private int auctionProviderId;

    public String getAuctionId()
    {
        return auctionId;
    }

    public void setAuctionId( String auctionId )
    {
        this.auctionId = auctionId;
    }

    public Integer getModelYear()
    {
        return modelYear;
    }

    public void setModelYear( Integer modelYear )
    {
        this.modelYear = modelYear;
    }

    public String getMake()
    {
        return make;
    }

    public void setMake( String make )
    {
        this.make = make;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel( String model )
    {
        this.model = model;
    }

    public String getSeries()
    {
        return series;
    }

    public void setSeries( String series )
    {
        this.series = series;
    }

    public String getSeriesDetail()
    {
        return seriesDetail;
    }

    public void setSeriesDetail( String seriesDetail )
    {
        this.seriesDetail = seriesDetail;
    }

    public String getVehicleTitle()
    {
        return vehicleTitle;
    }

    public void setVehicleTitle( String vehicleTitle )
    {
        this.vehicleTitle = vehicleTitle;
    }

    public Integer getBuyNowPrice()
    {
        return buyNowPrice;
    }

    public void setBuyNowPrice( Integer buyNowPrice )
    {
        this.buyNowPrice = buyNowPrice;
    }

    public Integer getBuyAction()
    {
        return buyAction;
    }

    public void setBuyAction( Integer buyAction )
    {
        this.buyAction = buyAction;
    }

    public Integer getOdometer()
    {
        return odometer;
    }

    public void setOdometer( Integer odometer )
    {
        this.odometer = odometer;
    }

    public MileageUnit getMileageUnit()
    {
        return mileageUnit;
    }

    public void setMileageUnit( MileageUnit mileageUnit )
    {
        this.mileageUnit = mileageUnit;
    }

    public String getDriveTrainType()
    {
        return driveTrainType;
    }

    public void setDriveTrainType( String driveTrainType )
    {
        this.driveTrainType = driveTrainType;
    }

    public Double getEngineDisplacement()
    {
        return engineDisplacement;
    }

    public void setEngineDisplacement( Double engineDisplacement )
    {
        this.engineDisplacement = engineDisplacement;
    }

    public String getTransmissionType()
    {
        return transmissionType;
    }

    public void setTransmissionType( String transmissionType )
    {
        this.transmissionType = transmissionType;
    }

    public Integer getMarketDaysSupply()
    {
        return marketDaysSupply;
    }

    public void setMarketDaysSupply( Integer marketDaysSupply )
    {
        this.marketDaysSupply = marketDaysSupply;
    }

    public Double getEcrGrade()
    {
        return ecrGrade;
    }

    public void setEcrGrade( Double ecrGrade )
    {
        this.ecrGrade = ecrGrade;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl( String imageUrl )
    {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns true unless setShowPhoto(false) has been called.
     */
    public boolean isShowPhoto()
    {
        return showPhoto;
    }

    public void setShowPhoto( boolean showPhoto )
    {
        this.showPhoto = showPhoto;
    }

    public String getLane()
    {
        return lane;
    }

    public void setLane( String lane )
    {
        this.lane = lane;
    }

    public String getRunNumber()
    {
        return runNumber;
    }

    public void setRunNumber( String runNumber )
    {
        this.runNumber = runNumber;
    }

    public ProvisionGrade getProvisionGrade()
    {
        return provisionGrade;
    }

    public void setProvisionGrade( ProvisionGrade provisionGrade )
    {
        this.provisionGrade = provisionGrade;
    }

    public boolean isRecommended()
    {
        return recommended;
    }

    public void setRecommended( boolean recommended )
    {
        this.recommended = recommended;
    }

    public AuctionFavoriteDisposition getFavoriteDisposition()
    {
        return favoriteDisposition;
    }

    public void setFavoriteDisposition( AuctionFavoriteDisposition favoriteDisposition )
    {
        this.favoriteDisposition = favoriteDisposition;
    }

    public BigDecimal getProjectedProfit()
    {
        return projectedProfit;
    }

    public void setProjectedProfit( BigDecimal projectedProfit )
    {
        this.projectedProfit = projectedProfit;
    }

    public NewCarfaxReport getNewCarfaxReport()
    {
        return newCarfaxReport;
    }

    public void setNewCarfaxReport( NewCarfaxReport newCarfaxReport )
    {
        this.newCarfaxReport = newCarfaxReport;
    }

    /**
     * Returns false for offer-built wrappers, since only the listing constructor sets this field.
     */
    public boolean isVehicleIsVisible()
    {
        return vehicleIsVisible;
    }

    public void setVehicleIsVisible( boolean vehicleIsVisible )
    {
        this.vehicleIsVisible = vehicleIsVisible;
    }

    public boolean isAppendLane()
    {
        return appendLane;
    }

    public void setAppendLane( boolean appendLane )
    {
        this.appendLane = appendLane;
    }

    /**
     * Lets callers tell the two construction paths apart: true only after the container
     * constructor or an explicit setter call.
     */
    public boolean isCreatedFromOffer()
    {
        return createdFromOffer;
    }

    public void setCreatedFromOffer( boolean createdFromOffer )
    {
        this.createdFromOffer = createdFromOffer;
    }

    public boolean isInstanceOfAuctionVehicle()
    {
        return instanceOfAuctionVehicle;
    }

    public void setInstanceOfAuctionVehicle( boolean instanceOfAuctionVehicle )
    {
        this.instanceOfAuctionVehicle = instanceOfAuctionVehicle;
    }

    /**
     * Reads the field isOnActiveBuyList; the result may be null, as noted on the field.
     */
    public Boolean getOnActiveBuyList()
    {
        return isOnActiveBuyList;
    }

    public void setOnActiveBuyList( Boolean onActiveBuyList )
    {
        isOnActiveBuyList = onActiveBuyList;
    }

    public Boolean getVehicleHasConditions()
    {
        return vehicleHasConditions;
    }

    public void setVehicleHasConditions( Boolean vehicleHasConditions )
    {
        this.vehicleHasConditions = vehicleHasConditions;
    }

    public String getSellerName()
    {
        return sellerName;
    }

    public void setSellerName( String sellerName )
    {
        this.sellerName = sellerName;
    }

    /**
     * Reads isClosedAuction, copied from the listing's getClosed; null for offer-built wrappers.
     */
    public Boolean getClosedAuction()
    {
        return isClosedAuction;
    }

    public void setClosedAuction( Boolean closedAuction )
    {
        isClosedAuction = closedAuction;
    }

    /**
     * Returns 0 for wrappers built from an AuctionListing unless the setter was called.
     */
    public int getAuctionProviderId()
    {
        return auctionProviderId;
    }

    public void setAuctionProviderId( int auctionProviderId )
    {
        this.auctionProviderId = auctionProviderId;
    }
}
