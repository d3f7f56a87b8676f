/*
 * Holds one auction vehicle record that Gson fills from JSON keys named by the SerializedName
 * annotations, and that is flattened into an Android Parcel and rebuilt from one. Each setter
 * compares the old and new value null-safely and calls firePropertyChange only when they differ,
 * so a repeated assignment of an equal value raises no event. The equals and hashCode methods
 * cover the same thirty-six fields, so two instances match only when every field matches. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and it routes
 * every value through the setters.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.ConditionReport;
import com.oblato.vadroid.model.auctions.NewCarfaxReport;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Gson populates these private fields directly by reflection rather than through the setters, so a
 * JSON parse fires no property change events; only explicit setter calls and the Parcel
 * constructor do.
 */
public class AuctionVehicleDC extends ObservableBean implements Parcelable {

    /**
     * Each SerializedName value must match the JSON key exactly, including case; a key that is
     * absent from the JSON leaves the field at its Java default.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("RunNumber")
    private String runNumber;
    @SerializedName("Lane")
    private String lane;
    @SerializedName("Vin")
    private String vin;
    /**
     * Boxed numeric fields stay null when the JSON omits the key, which lets callers tell "no
     * value" apart from zero; getters return that null unchanged.
     */
    @SerializedName("ModelYear")
    private Integer modelYear;
    @SerializedName("Make")
    private String make;
    @SerializedName("Model")
    private String model;
    @SerializedName("Series")
    private String series;
    @SerializedName("SeriesDetail")
    private String seriesDetail;
    @SerializedName("YMMSSD")
    private String ymmssd;
    @SerializedName("VehicleSegment")
    private String vehicleSegment;
    /**
     * The reading is a bare number whose unit lives in odometerUom, so the two fields must be read
     * together to interpret it.
     */
    @SerializedName("Odometer")
    private Integer odometer;
    @SerializedName("OdometerUom")
    private MileageUnit odometerUom;
    @SerializedName("EcrGrade")
    private Double ecrGrade;
    /**
     * Primitive booleans cannot be null, so a missing JSON key reads as false; the same holds for
     * recommended, closed, hasConditions and isVisible.
     */
    @SerializedName("HasImage")
    private boolean hasImage;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("ProvisionGrade")
    private ProvisionGrade provisionGrade;
    @SerializedName("Recommended")
    private boolean recommended;
    @SerializedName("Closed")
    private boolean closed;
    @SerializedName("SellerName")
    private String sellerName;
    @SerializedName("BuySell")
    private Integer buySell;
    /**
     * Despite the name, this holds an AuctionFavoriteDisposition enum value rather than a boolean,
     * and it may be null.
     */
    @SerializedName("IsFavorite")
    private AuctionFavoriteDisposition isFavorite;
    @SerializedName("AuctionName")
    private String auctionName;
    @SerializedName("AuctionDate")
    private String auctionDate;
    @SerializedName("HasConditions")
    private boolean hasConditions;
    /**
     * May be null or empty independently of hasConditions; nothing in this class keeps the two
     * consistent.
     */
    @SerializedName("Conditions")
    private List<AuctionVehicleCondition> conditions;
    @SerializedName("DriveTrainType")
    private String driveTrainType;
    @SerializedName("TransmissionType")
    private String transmissionType;
    @SerializedName("EngineDisplacement")
    private Double engineDisplacement;
    @SerializedName("FavoritedBy")
    private String favoritedBy;
    @SerializedName("AskPrice")
    private Integer askPrice;
    @SerializedName("BidPrice")
    private Integer bidPrice;
    @SerializedName("BuyNowPrice")
    private Integer buyNowPrice;
    @SerializedName("IsVisible")
    private boolean isVisible;
    /**
     * Nested report objects are carried as Parcelables and may be null; writeParcelable and
     * readParcelable handle the null case.
     */
    @SerializedName("ConditionReport")
    private ConditionReport conditionReport;
    @SerializedName("CarfaxReport")
    private NewCarfaxReport carfaxReport;

    /**
     * Public no-argument constructor; Gson uses it to create instances, and all fields start as
     * null or false.
     */
    public AuctionVehicleDC() {}

    public String getId() {
        return id;
    }

    /**
     * Same pattern as every setter below: remember the old value, then assign and notify only on a
     * real change.
     */
    public void setId(String id) {
        String oldValue = this.id;
        // ObjectUtils.equals treats two nulls as equal and a null against a non-null as different,
        // so setting null over a value fires an event, and setting null over null does not.
        if (!ObjectUtils.equals(oldValue, id))
        {
            this.id = id;
            // The property name string is what listeners match on; it follows the field name, so
            // renaming a field without updating this string silently breaks observers.
            firePropertyChange("id", oldValue, id);
        }
    }

    public String getRunNumber() {
        return runNumber;
    }

    public void setRunNumber(String runNumber) {
        String oldValue = this.runNumber;
        if (!ObjectUtils.equals(oldValue, runNumber))
        {
            this.runNumber = runNumber;
            firePropertyChange("runNumber", oldValue, runNumber);
        }
    }

    public String getLane() {
        return lane;
    }

    public void setLane(String lane) {
        String oldValue = this.lane;
        if (!ObjectUtils.equals(oldValue, lane))
        {
            this.lane = lane;
            firePropertyChange("lane", oldValue, lane);
        }
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        String oldValue = this.vin;
        if (!ObjectUtils.equals(oldValue, vin))
        {
            this.vin = vin;
            firePropertyChange("vin", oldValue, vin);
        }
    }

    public Integer getModelYear() {
        return modelYear;
    }

    public void setModelYear(Integer modelYear) {
        Integer oldValue = this.modelYear;
        if (!ObjectUtils.equals(oldValue, modelYear))
        {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldValue, modelYear);
        }
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        String oldValue = this.make;
        if (!ObjectUtils.equals(oldValue, make))
        {
            this.make = make;
            firePropertyChange("make", oldValue, make);
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        String oldValue = this.model;
        if (!ObjectUtils.equals(oldValue, model))
        {
            this.model = model;
            firePropertyChange("model", oldValue, model);
        }
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        String oldValue = this.series;
        if (!ObjectUtils.equals(oldValue, series))
        {
            this.series = series;
            firePropertyChange("series", oldValue, series);
        }
    }

    public String getSeriesDetail() {
        return seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail) {
        String oldValue = this.seriesDetail;
        if (!ObjectUtils.equals(oldValue, seriesDetail))
        {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldValue, seriesDetail);
        }
    }

    public String getYMMSSD() {
        return ymmssd;
    }

    /**
     * The accessor pair is spelled getYMMSSD and setYMMSSD, while the property name fired is the
     * lower-case field name.
     */
    public void setYMMSSD(String ymmssd) {
        String oldValue = this.ymmssd;
        if (!ObjectUtils.equals(oldValue, ymmssd))
        {
            this.ymmssd = ymmssd;
            firePropertyChange("ymmssd", oldValue, ymmssd);
        }
    }

    public String getVehicleSegment() {
        return vehicleSegment;
    }

    public void setVehicleSegment(String vehicleSegment) {
        String oldValue = this.vehicleSegment;
        if (!ObjectUtils.equals(oldValue, vehicleSegment))
        {
            this.vehicleSegment = vehicleSegment;
            firePropertyChange("vehicleSegment", oldValue, vehicleSegment);
        }
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;
        if (!ObjectUtils.equals(oldValue, odometer))
        {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
        }
    }

    public MileageUnit getOdometerUom() {
        return odometerUom;
    }

    public void setOdometerUom(MileageUnit odometerUom) {
        MileageUnit oldValue = this.odometerUom;
        if (!ObjectUtils.equals(oldValue, odometerUom))
        {
            this.odometerUom = odometerUom;
            firePropertyChange("odometerUom", oldValue, odometerUom);
        }
    }

    public Double getEcrGrade() {
        return ecrGrade;
    }

    /**
     * Double.equals compares bit patterns, so NaN over NaN fires no event, while 0.0 over -0.0
     * does.
     */
    public void setEcrGrade(Double ecrGrade) {
        Double oldValue = this.ecrGrade;
        if (!ObjectUtils.equals(oldValue, ecrGrade))
        {
            this.ecrGrade = ecrGrade;
            firePropertyChange("ecrGrade", oldValue, ecrGrade);
        }
    }

    public boolean getHasImage() {
        return hasImage;
    }

    /**
     * Both booleans are autoboxed for ObjectUtils.equals; for example, calling setHasImage(false)
     * on a fresh instance fires nothing because the field already defaults to false.
     */
    public void setHasImage(boolean hasImage) {
        boolean oldValue = this.hasImage;
        if (!ObjectUtils.equals(oldValue, hasImage))
        {
            this.hasImage = hasImage;
            firePropertyChange("hasImage", oldValue, hasImage);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        String oldValue = this.imageUrl;
        if (!ObjectUtils.equals(oldValue, imageUrl))
        {
            this.imageUrl = imageUrl;
            firePropertyChange("imageUrl", oldValue, imageUrl);
        }
    }

    public ProvisionGrade getProvisionGrade() {
        return provisionGrade;
    }

    public void setProvisionGrade(ProvisionGrade provisionGrade) {
        ProvisionGrade oldValue = this.provisionGrade;
        if (!ObjectUtils.equals(oldValue, provisionGrade))
        {
            this.provisionGrade = provisionGrade;
            firePropertyChange("provisionGrade", oldValue, provisionGrade);
        }
    }

    public boolean getRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        boolean oldValue = this.recommended;
        if (!ObjectUtils.equals(oldValue, recommended))
        {
            this.recommended = recommended;
            firePropertyChange("recommended", oldValue, recommended);
        }
    }

    public boolean getClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        boolean oldValue = this.closed;
        if (!ObjectUtils.equals(oldValue, closed))
        {
            this.closed = closed;
            firePropertyChange("closed", oldValue, closed);
        }
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        String oldValue = this.sellerName;
        if (!ObjectUtils.equals(oldValue, sellerName))
        {
            this.sellerName = sellerName;
            firePropertyChange("sellerName", oldValue, sellerName);
        }
    }

    public Integer getBuySell() {
        return buySell;
    }

    public void setBuySell(Integer buySell) {
        Integer oldValue = this.buySell;
        if (!ObjectUtils.equals(oldValue, buySell))
        {
            this.buySell = buySell;
            firePropertyChange("buySell", oldValue, buySell);
        }
    }

    public AuctionFavoriteDisposition getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(AuctionFavoriteDisposition isFavorite) {
        AuctionFavoriteDisposition oldValue = this.isFavorite;
        if (!ObjectUtils.equals(oldValue, isFavorite))
        {
            this.isFavorite = isFavorite;
            firePropertyChange("isFavorite", oldValue, isFavorite);
        }
    }

    public String getAuctionName() {
        return auctionName;
    }

    public void setAuctionName(String auctionName) {
        String oldValue = this.auctionName;
        if (!ObjectUtils.equals(oldValue, auctionName))
        {
            this.auctionName = auctionName;
            firePropertyChange("auctionName", oldValue, auctionName);
        }
    }

    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        String oldValue = this.auctionDate;
        if (!ObjectUtils.equals(oldValue, auctionDate))
        {
            this.auctionDate = auctionDate;
            firePropertyChange("auctionDate", oldValue, auctionDate);
        }
    }

    public boolean getHasConditions() {
        return hasConditions;
    }

    public void setHasConditions(boolean hasConditions) {
        boolean oldValue = this.hasConditions;
        if (!ObjectUtils.equals(oldValue, hasConditions))
        {
            this.hasConditions = hasConditions;
            firePropertyChange("hasConditions", oldValue, hasConditions);
        }
    }

    public List<AuctionVehicleCondition> getConditions() {
        return conditions;
    }

    /**
     * The list is stored by reference, not copied; callers that mutate it afterwards change this
     * object's state without any event.
     */
    public void setConditions(List<AuctionVehicleCondition> conditions) {
        List<AuctionVehicleCondition> oldValue = this.conditions;
        // List.equals compares elements in order, so assigning a different list instance with
        // equal elements fires no event, and mutating the stored list and passing the same
        // instance back fires none either.
        if (!ObjectUtils.equals(oldValue, conditions))
        {
            this.conditions = conditions;
            firePropertyChange("conditions", oldValue, conditions);
        }
    }

    public String getDriveTrainType() {
        return driveTrainType;
    }

    public void setDriveTrainType(String driveTrainType) {
        String oldValue = this.driveTrainType;
        if (!ObjectUtils.equals(oldValue, driveTrainType))
        {
            this.driveTrainType = driveTrainType;
            firePropertyChange("driveTrainType", oldValue, driveTrainType);
        }
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        String oldValue = this.transmissionType;
        if (!ObjectUtils.equals(oldValue, transmissionType))
        {
            this.transmissionType = transmissionType;
            firePropertyChange("transmissionType", oldValue, transmissionType);
        }
    }

    public Double getEngineDisplacement() {
        return engineDisplacement;
    }

    public void setEngineDisplacement(Double engineDisplacement) {
        Double oldValue = this.engineDisplacement;
        if (!ObjectUtils.equals(oldValue, engineDisplacement))
        {
            this.engineDisplacement = engineDisplacement;
            firePropertyChange("engineDisplacement", oldValue, engineDisplacement);
        }
    }

    public String getFavoritedBy() {
        return favoritedBy;
    }

    public void setFavoritedBy(String favoritedBy) {
        String oldValue = this.favoritedBy;
        if (!ObjectUtils.equals(oldValue, favoritedBy))
        {
            this.favoritedBy = favoritedBy;
            firePropertyChange("favoritedBy", oldValue, favoritedBy);
        }
    }

    public Integer getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(Integer askPrice) {
        Integer oldValue = this.askPrice;
        if (!ObjectUtils.equals(oldValue, askPrice))
        {
            this.askPrice = askPrice;
            firePropertyChange("askPrice", oldValue, askPrice);
        }
    }

    public Integer getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(Integer bidPrice) {
        Integer oldValue = this.bidPrice;
        if (!ObjectUtils.equals(oldValue, bidPrice))
        {
            this.bidPrice = bidPrice;
            firePropertyChange("bidPrice", oldValue, bidPrice);
        }
    }

    public Integer getBuyNowPrice() {
        return buyNowPrice;
    }

    public void setBuyNowPrice(Integer buyNowPrice) {
        Integer oldValue = this.buyNowPrice;
        if (!ObjectUtils.equals(oldValue, buyNowPrice))
        {
            this.buyNowPrice = buyNowPrice;
            firePropertyChange("buyNowPrice", oldValue, buyNowPrice);
        }
    }

    public boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        boolean oldValue = this.isVisible;
        if (!ObjectUtils.equals(oldValue, isVisible))
        {
            this.isVisible = isVisible;
            firePropertyChange("isVisible", oldValue, isVisible);
        }
    }

    public ConditionReport getConditionReport() {
        return conditionReport;
    }

    public void setConditionReport(ConditionReport conditionReport) {
        ConditionReport oldValue = this.conditionReport;
        if (!ObjectUtils.equals(oldValue, conditionReport))
        {
            this.conditionReport = conditionReport;
            firePropertyChange("conditionReport", oldValue, conditionReport);
        }
    }

    public NewCarfaxReport getCarfaxReport() {
        return carfaxReport;
    }

    public void setCarfaxReport(NewCarfaxReport carfaxReport) {
        NewCarfaxReport oldValue = this.carfaxReport;
        if (!ObjectUtils.equals(oldValue, carfaxReport))
        {
            this.carfaxReport = carfaxReport;
            firePropertyChange("carfaxReport", oldValue, carfaxReport);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut avoids the field-by-field comparison when both references are the same
        // object.
        if (this == obj)
        {
            return true;
        }
        // The instanceof test also rejects null, and it lets an instance of a subclass compare
        // equal when all of these fields match.
        if ((obj instanceof AuctionVehicleDC) == false)
        {
            return false;
        }
        AuctionVehicleDC other = ((AuctionVehicleDC) obj);
        // EqualsBuilder stops evaluating further appends once a mismatch is found, so field order
        // affects only cost, not the result.
        final EqualsBuilder result = new EqualsBuilder();
        result.append(id, other.id);
        result.append(runNumber, other.runNumber);
        result.append(lane, other.lane);
        result.append(vin, other.vin);
        result.append(modelYear, other.modelYear);
        result.append(make, other.make);
        result.append(model, other.model);
        result.append(series, other.series);
        result.append(seriesDetail, other.seriesDetail);
        result.append(ymmssd, other.ymmssd);
        result.append(vehicleSegment, other.vehicleSegment);
        result.append(odometer, other.odometer);
        result.append(odometerUom, other.odometerUom);
        result.append(ecrGrade, other.ecrGrade);
        result.append(hasImage, other.hasImage);
        result.append(imageUrl, other.imageUrl);
        result.append(provisionGrade, other.provisionGrade);
        result.append(recommended, other.recommended);
        result.append(closed, other.closed);
        result.append(sellerName, other.sellerName);
        result.append(buySell, other.buySell);
        result.append(isFavorite, other.isFavorite);
        result.append(auctionName, other.auctionName);
        result.append(auctionDate, other.auctionDate);
        result.append(hasConditions, other.hasConditions);
        // Compares via List.equals, so element order matters and each AuctionVehicleCondition's
        // own equals decides element equality.
        result.append(conditions, other.conditions);
        result.append(driveTrainType, other.driveTrainType);
        result.append(transmissionType, other.transmissionType);
        result.append(engineDisplacement, other.engineDisplacement);
        result.append(favoritedBy, other.favoritedBy);
        result.append(askPrice, other.askPrice);
        result.append(bidPrice, other.bidPrice);
        result.append(buyNowPrice, other.buyNowPrice);
        result.append(isVisible, other.isVisible);
        // Nested reports are compared through their own equals methods.
        result.append(conditionReport, other.conditionReport);
        result.append(carfaxReport, other.carfaxReport);
        return result.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both constructor arguments to be odd and throws
        // IllegalArgumentException otherwise; any field added to equals must also be appended here
        // to keep equal objects hashing equally.
        final HashCodeBuilder result = new HashCodeBuilder(1995, 629);
        result.append(id);
        result.append(runNumber);
        result.append(lane);
        result.append(vin);
        result.append(modelYear);
        result.append(make);
        result.append(model);
        result.append(series);
        result.append(seriesDetail);
        result.append(ymmssd);
        result.append(vehicleSegment);
        result.append(odometer);
        result.append(odometerUom);
        result.append(ecrGrade);
        result.append(hasImage);
        result.append(imageUrl);
        result.append(provisionGrade);
        result.append(recommended);
        result.append(closed);
        result.append(sellerName);
        result.append(buySell);
        result.append(isFavorite);
        result.append(auctionName);
        result.append(auctionDate);
        result.append(hasConditions);
        // A null list still contributes to the running total, so null and an empty list give
        // different hashes, just as equals treats them as different.
        result.append(conditions);
        result.append(driveTrainType);
        result.append(transmissionType);
        result.append(engineDisplacement);
        result.append(favoritedBy);
        result.append(askPrice);
        result.append(bidPrice);
        result.append(buyNowPrice);
        result.append(isVisible);
        result.append(conditionReport);
        result.append(carfaxReport);
        return result.toHashCode();
    }

    /**
     * Reads must follow writeToParcel's order and use the matching read call for each write; a
     * single mismatch misaligns every later field. Because each value goes through its setter,
     * every field that differs from its default of null or false fires a change event during
     * construction.
     */
    protected AuctionVehicleDC(Parcel in) {
        // readString returns null when null was written, matching the nullable String fields.
        setId(in.readString());
        setRunNumber(in.readString());
        setLane(in.readString());
        setVin(in.readString());
        // readValue reads the type tag written by writeValue and returns the boxed value or null;
        // the cast must match the boxed type that was written.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setYMMSSD(in.readString());
        setVehicleSegment(in.readString());
        setOdometer((Integer) in.readValue(getClass().getClassLoader()));
        // Paired with ParcelableHelper.writeEnum in writeToParcel; the class argument selects
        // which enum type is rebuilt.
        setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));
        setEcrGrade((Double) in.readValue(getClass().getClassLoader()));
        // Paired with ParcelableHelper.writeBoolean; each boolean field uses this same read and
        // write pair.
        setHasImage(ParcelableHelper.readBoolean(in));
        setImageUrl(in.readString());
        setProvisionGrade(ParcelableHelper.readEnum(in, ProvisionGrade.class));
        setRecommended(ParcelableHelper.readBoolean(in));
        setClosed(ParcelableHelper.readBoolean(in));
        setSellerName(in.readString());
        setBuySell((Integer) in.readValue(getClass().getClassLoader()));
        setIsFavorite(ParcelableHelper.readEnum(in, AuctionFavoriteDisposition.class));
        setAuctionName(in.readString());
        setAuctionDate(in.readString());
        setHasConditions(ParcelableHelper.readBoolean(in));
        // Paired with ParcelableHelper.writeList; the class loader and element class are passed so
        // list entries can be rebuilt as AuctionVehicleCondition.
        setConditions(ParcelableHelper.<AuctionVehicleCondition>readList(getClass().getClassLoader(), in, AuctionVehicleCondition.class));
        setDriveTrainType(in.readString());
        setTransmissionType(in.readString());
        setEngineDisplacement((Double) in.readValue(getClass().getClassLoader()));
        setFavoritedBy(in.readString());
        setAskPrice((Integer) in.readValue(getClass().getClassLoader()));
        setBidPrice((Integer) in.readValue(getClass().getClassLoader()));
        setBuyNowPrice((Integer) in.readValue(getClass().getClassLoader()));
        setIsVisible(ParcelableHelper.readBoolean(in));
        // readParcelable needs a class loader to locate the concrete class named in the stream;
        // the cast must match the type written at the same position.
        setConditionReport((ConditionReport) in.readParcelable(getClass().getClassLoader()));
        setCarfaxReport((NewCarfaxReport) in.readParcelable(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getRunNumber());
        dest.writeString(getLane());
        dest.writeString(getVin());
        // writeValue records a type tag before the value, which is what lets a null Integer
        // survive the round trip.
        dest.writeValue(getModelYear());
        dest.writeString(getMake());
        dest.writeString(getModel());
        dest.writeString(getSeries());
        dest.writeString(getSeriesDetail());
        dest.writeString(getYMMSSD());
        dest.writeString(getVehicleSegment());
        dest.writeValue(getOdometer());
        ParcelableHelper.writeEnum(dest, getOdometerUom());
        dest.writeValue(getEcrGrade());
        ParcelableHelper.writeBoolean(dest, getHasImage());
        dest.writeString(getImageUrl());
        ParcelableHelper.writeEnum(dest, getProvisionGrade());
        ParcelableHelper.writeBoolean(dest, getRecommended());
        ParcelableHelper.writeBoolean(dest, getClosed());
        dest.writeString(getSellerName());
        dest.writeValue(getBuySell());
        ParcelableHelper.writeEnum(dest, getIsFavorite());
        dest.writeString(getAuctionName());
        dest.writeString(getAuctionDate());
        ParcelableHelper.writeBoolean(dest, getHasConditions());
        ParcelableHelper.writeList(dest, getConditions());
        dest.writeString(getDriveTrainType());
        dest.writeString(getTransmissionType());
        dest.writeValue(getEngineDisplacement());
        dest.writeString(getFavoritedBy());
        dest.writeValue(getAskPrice());
        dest.writeValue(getBidPrice());
        dest.writeValue(getBuyNowPrice());
        ParcelableHelper.writeBoolean(dest, getIsVisible());
        // The incoming flags are passed on to the nested Parcelables so they see the same write
        // context as this object.
        dest.writeParcelable(getConditionReport(), flags);
        dest.writeParcelable(getCarfaxReport(), flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carry file descriptors.
        return 0;
    }
}
