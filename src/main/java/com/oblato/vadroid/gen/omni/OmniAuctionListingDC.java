/*
 * Holds one auction vehicle listing as a mutable bean that is filled from JSON through Gson's
 * @SerializedName keys, watched through the property-change events of ObservableBean, and carried
 * between Android components as a Parcelable. Every setter compares the incoming value with the
 * stored one through ObjectUtils.equals and, only when they differ, stores it and hands the
 * field's name with the old and new values to firePropertyChange. equals and hashCode both cover
 * the same forty fields, so two listings match only when every field matches. writeToParcel and
 * the Parcel constructor walk the fields in one fixed order, and the constructor rebuilds through
 * the setters, so the two must always change together.
 */
package com.oblato.vadroid.gen.omni;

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

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OmniAuctionListingDC extends ObservableBean implements Parcelable {

    @SerializedName("AuctionDate")
    private String auctionDate;

    @SerializedName("AuctionName")
    private String auctionName;

    /**
     * Primitive int, so it reads 0 rather than null when the JSON key is absent; unlike the boxed
     * Integer fields it cannot record a missing value.
     */
    @SerializedName("AuctionProviderId")
    private int auctionProviderId;

    @SerializedName("AuctionProviderName")
    private String auctionProviderName;

    @SerializedName("AuctionProviderType")
    private String auctionProviderType;

    @SerializedName("AuctionUrl")
    private String auctionUrl;

    @SerializedName("BidLimit")
    private Integer bidLimit;

    @SerializedName("BidPrice")
    private Integer bidPrice;

    @SerializedName("BuyNowPrice")
    private Integer buyNowPrice;

    @SerializedName("BuySell")
    private Integer buySell;

    @SerializedName("CarfaxReport")
    private NewCarfaxReport carfaxReport;

    /**
     * Primitive boolean flags such as this one stay false when their key is missing from the JSON.
     */
    @SerializedName("Closed")
    private boolean closed;

    @SerializedName("ConditionReport")
    private ConditionReport conditionReport;

    /**
     * The setter stores the caller's list reference as is and the getter returns that same
     * reference, so later edits to the list show through without any property-change event.
     */
    @SerializedName("Conditions")
    private List<AuctionVehicleCondition> conditions;

    /**
     * Boxed so a missing value stays null; comparisons go through Double.equals, under which NaN
     * equals NaN and 0.0 differs from -0.0.
     */
    @SerializedName("Distance")
    private Double distance;

    @SerializedName("EcrGrade")
    private Double ecrGrade;

    @SerializedName("FavoritedBy")
    private String favoritedBy;

    @SerializedName("HasConditions")
    private boolean hasConditions;

    @SerializedName("HasImage")
    private boolean hasImage;

    @SerializedName("Id")
    private String id;

    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * Holds an AuctionFavoriteDisposition enum value rather than a boolean, and its
     * property-change name is "isFavorite".
     */
    @SerializedName("IsFavorite")
    private AuctionFavoriteDisposition isFavorite;

    @SerializedName("Lane")
    private String lane;

    @SerializedName("Make")
    private String make;

    @SerializedName("MarketDaysSupply")
    private Integer marketDaysSupply;

    @SerializedName("Model")
    private String model;

    @SerializedName("ModelYear")
    private Integer modelYear;

    @SerializedName("Odometer")
    private Integer odometer;

    @SerializedName("OdometerUom")
    private MileageUnit odometerUom;

    @SerializedName("OnActiveBuyList")
    private boolean onActiveBuyList;

    @SerializedName("ProjectedProfit")
    private Integer projectedProfit;

    @SerializedName("ProvisionGrade")
    private ProvisionGrade provisionGrade;

    @SerializedName("RunNumber")
    private String runNumber;

    @SerializedName("SellerName")
    private String sellerName;

    @SerializedName("Series")
    private String series;

    @SerializedName("SeriesDetail")
    private String seriesDetail;

    @SerializedName("StrategyAction")
    private Integer strategyAction;

    @SerializedName("VdpUrl")
    private String vdpUrl;

    @SerializedName("Vin")
    private String vin;

    /**
     * The JSON key "YMMSSD" maps to this lower-case field, and setYMMSSD reports changes under the
     * name "ymmssd".
     */
    @SerializedName("YMMSSD")
    private String ymmssd;

    /**
     * Leaves every field at its default of null, false or 0; Gson can use this constructor when it
     * builds an instance before assigning fields.
     */
    public OmniAuctionListingDC() {
    }

    public String getId() {
        return this.id;
    }

    /**
     * The null-safe ObjectUtils.equals check means setting the same id again, or null over null,
     * fires nothing; the field is written before firePropertyChange so a listener that calls getId
     * during the event sees the new value.
     */
    public void setId(String id) {
        String oldVal = this.id;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, id)) {
            this.id = id;
            firePropertyChange("id", oldVal, id);
        }
    }

    public String getRunNumber() {
        return this.runNumber;
    }

    public void setRunNumber(String runNumber) {
        String oldVal = this.runNumber;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, runNumber)) {
            this.runNumber = runNumber;
            firePropertyChange("runNumber", oldVal, runNumber);
        }
    }

    public String getLane() {
        return this.lane;
    }

    public void setLane(String lane) {
        String oldVal = this.lane;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, lane)) {
            this.lane = lane;
            firePropertyChange("lane", oldVal, lane);
        }
    }

    public String getVin() {
        return this.vin;
    }

    /**
     * String.equals is case-sensitive, so changing only the letter case of a VIN still counts as a
     * change and fires.
     */
    public void setVin(String vin) {
        String oldVal = this.vin;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, vin)) {
            this.vin = vin;
            firePropertyChange("vin", oldVal, vin);
        }
    }

    public Integer getModelYear() {
        return this.modelYear;
    }

    /**
     * Compared by Integer.equals through ObjectUtils, so two distinct Integer objects both holding
     * 2015 count as equal and fire nothing.
     */
    public void setModelYear(Integer modelYear) {
        Integer oldVal = this.modelYear;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldVal, modelYear);
        }
    }

    public String getMake() {
        return this.make;
    }

    public void setMake(String make) {
        String oldVal = this.make;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, make)) {
            this.make = make;
            firePropertyChange("make", oldVal, make);
        }
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        String oldVal = this.model;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, model)) {
            this.model = model;
            firePropertyChange("model", oldVal, model);
        }
    }

    public String getSeries() {
        return this.series;
    }

    public void setSeries(String series) {
        String oldVal = this.series;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, series)) {
            this.series = series;
            firePropertyChange("series", oldVal, series);
        }
    }

    public String getSeriesDetail() {
        return this.seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail) {
        String oldVal = this.seriesDetail;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldVal, seriesDetail);
        }
    }

    public String getYMMSSD() {
        return this.ymmssd;
    }

    /**
     * The reported property name is "ymmssd", not "YMMSSD", so listeners must match on the
     * lower-case name.
     */
    public void setYMMSSD(String ymmssd) {
        String oldVal = this.ymmssd;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, ymmssd)) {
            this.ymmssd = ymmssd;
            firePropertyChange("ymmssd", oldVal, ymmssd);
        }
    }

    public Integer getOdometer() {
        return this.odometer;
    }

    public void setOdometer(Integer odometer) {
        Integer oldVal = this.odometer;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, odometer)) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldVal, odometer);
        }
    }

    public MileageUnit getOdometerUom() {
        return this.odometerUom;
    }

    /**
     * Enum constants compare by identity, so setting the same MileageUnit again fires nothing,
     * while a move to or from null does.
     */
    public void setOdometerUom(MileageUnit odometerUom) {
        MileageUnit oldVal = this.odometerUom;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, odometerUom)) {
            this.odometerUom = odometerUom;
            firePropertyChange("odometerUom", oldVal, odometerUom);
        }
    }

    public Double getEcrGrade() {
        return this.ecrGrade;
    }

    /**
     * Double.equals compares bit patterns, so setting NaN over NaN fires nothing, while switching
     * between 0.0 and -0.0 does fire.
     */
    public void setEcrGrade(Double ecrGrade) {
        Double oldVal = this.ecrGrade;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, ecrGrade)) {
            this.ecrGrade = ecrGrade;
            firePropertyChange("ecrGrade", oldVal, ecrGrade);
        }
    }

    public boolean getHasImage() {
        return this.hasImage;
    }

    /**
     * The primitive values are autoboxed for ObjectUtils.equals and firePropertyChange; for
     * example false then true passes the check and reports old false and new true, while true then
     * true returns early.
     */
    public void setHasImage(boolean hasImage) {
        boolean oldVal = this.hasImage;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, hasImage)) {
            this.hasImage = hasImage;
            firePropertyChange("hasImage", oldVal, hasImage);
        }
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        String oldVal = this.imageUrl;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, imageUrl)) {
            this.imageUrl = imageUrl;
            firePropertyChange("imageUrl", oldVal, imageUrl);
        }
    }

    public boolean getClosed() {
        return this.closed;
    }

    /**
     * Same boxed comparison as setHasImage: only a real flip of the flag reports a change.
     */
    public void setClosed(boolean closed) {
        boolean oldVal = this.closed;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, closed)) {
            this.closed = closed;
            firePropertyChange("closed", oldVal, closed);
        }
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public void setSellerName(String sellerName) {
        String oldVal = this.sellerName;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, sellerName)) {
            this.sellerName = sellerName;
            firePropertyChange("sellerName", oldVal, sellerName);
        }
    }

    public Integer getBuySell() {
        return this.buySell;
    }

    /**
     * Boxed Integer, so callers may clear the value with null; a move from 3 to null fires with
     * old 3 and new null.
     */
    public void setBuySell(Integer buySell) {
        Integer oldVal = this.buySell;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, buySell)) {
            this.buySell = buySell;
            firePropertyChange("buySell", oldVal, buySell);
        }
    }

    public String getAuctionDate() {
        return this.auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        String oldVal = this.auctionDate;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, auctionDate)) {
            this.auctionDate = auctionDate;
            firePropertyChange("auctionDate", oldVal, auctionDate);
        }
    }

    public String getAuctionProviderType() {
        return this.auctionProviderType;
    }

    public void setAuctionProviderType(String auctionProviderType) {
        String oldVal = this.auctionProviderType;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, auctionProviderType)) {
            this.auctionProviderType = auctionProviderType;
            firePropertyChange("auctionProviderType", oldVal, auctionProviderType);
        }
    }

    public int getAuctionProviderId() {
        return this.auctionProviderId;
    }

    /**
     * The int is boxed for the comparison, so calling this with 0 on a fresh instance matches the
     * default and fires nothing.
     */
    public void setAuctionProviderId(int auctionProviderId) {
        int oldVal = this.auctionProviderId;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, auctionProviderId)) {
            this.auctionProviderId = auctionProviderId;
            firePropertyChange("auctionProviderId", oldVal, auctionProviderId);
        }
    }

    public String getAuctionProviderName() {
        return this.auctionProviderName;
    }

    public void setAuctionProviderName(String auctionProviderName) {
        String oldVal = this.auctionProviderName;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, auctionProviderName)) {
            this.auctionProviderName = auctionProviderName;
            firePropertyChange("auctionProviderName", oldVal, auctionProviderName);
        }
    }

    public String getAuctionName() {
        return this.auctionName;
    }

    public void setAuctionName(String auctionName) {
        String oldVal = this.auctionName;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, auctionName)) {
            this.auctionName = auctionName;
            firePropertyChange("auctionName", oldVal, auctionName);
        }
    }

    public boolean getHasConditions() {
        return this.hasConditions;
    }

    public void setHasConditions(boolean hasConditions) {
        boolean oldVal = this.hasConditions;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, hasConditions)) {
            this.hasConditions = hasConditions;
            firePropertyChange("hasConditions", oldVal, hasConditions);
        }
    }

    public List<AuctionVehicleCondition> getConditions() {
        return this.conditions;
    }

    /**
     * List.equals compares element by element in order, so a new list holding the same conditions
     * in the same order fires nothing, a reordered one fires, and passing back the same list after
     * editing it in place never fires because it equals itself.
     */
    public void setConditions(List<AuctionVehicleCondition> conditions) {
        List<AuctionVehicleCondition> oldVal = this.conditions;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, conditions)) {
            this.conditions = conditions;
            firePropertyChange("conditions", oldVal, conditions);
        }
    }

    public Integer getBidPrice() {
        return this.bidPrice;
    }

    public void setBidPrice(Integer bidPrice) {
        Integer oldVal = this.bidPrice;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, bidPrice)) {
            this.bidPrice = bidPrice;
            firePropertyChange("bidPrice", oldVal, bidPrice);
        }
    }

    public Integer getBuyNowPrice() {
        return this.buyNowPrice;
    }

    public void setBuyNowPrice(Integer buyNowPrice) {
        Integer oldVal = this.buyNowPrice;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, buyNowPrice)) {
            this.buyNowPrice = buyNowPrice;
            firePropertyChange("buyNowPrice", oldVal, buyNowPrice);
        }
    }

    public Integer getBidLimit() {
        return this.bidLimit;
    }

    public void setBidLimit(Integer bidLimit) {
        Integer oldVal = this.bidLimit;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, bidLimit)) {
            this.bidLimit = bidLimit;
            firePropertyChange("bidLimit", oldVal, bidLimit);
        }
    }

    public Integer getProjectedProfit() {
        return this.projectedProfit;
    }

    public void setProjectedProfit(Integer projectedProfit) {
        Integer oldVal = this.projectedProfit;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, projectedProfit)) {
            this.projectedProfit = projectedProfit;
            firePropertyChange("projectedProfit", oldVal, projectedProfit);
        }
    }

    public ConditionReport getConditionReport() {
        return this.conditionReport;
    }

    /**
     * Whether an equal but distinct report fires depends on ConditionReport.equals, which
     * ObjectUtils calls here.
     */
    public void setConditionReport(ConditionReport conditionReport) {
        ConditionReport oldVal = this.conditionReport;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, conditionReport)) {
            this.conditionReport = conditionReport;
            firePropertyChange("conditionReport", oldVal, conditionReport);
        }
    }

    public NewCarfaxReport getCarfaxReport() {
        return this.carfaxReport;
    }

    public void setCarfaxReport(NewCarfaxReport carfaxReport) {
        NewCarfaxReport oldVal = this.carfaxReport;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, carfaxReport)) {
            this.carfaxReport = carfaxReport;
            firePropertyChange("carfaxReport", oldVal, carfaxReport);
        }
    }

    public boolean getOnActiveBuyList() {
        return this.onActiveBuyList;
    }

    public void setOnActiveBuyList(boolean onActiveBuyList) {
        boolean oldVal = this.onActiveBuyList;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, onActiveBuyList)) {
            this.onActiveBuyList = onActiveBuyList;
            firePropertyChange("onActiveBuyList", oldVal, onActiveBuyList);
        }
    }

    public Double getDistance() {
        return this.distance;
    }

    public void setDistance(Double distance) {
        Double oldVal = this.distance;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, distance)) {
            this.distance = distance;
            firePropertyChange("distance", oldVal, distance);
        }
    }

    public Integer getStrategyAction() {
        return this.strategyAction;
    }

    public void setStrategyAction(Integer strategyAction) {
        Integer oldVal = this.strategyAction;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, strategyAction)) {
            this.strategyAction = strategyAction;
            firePropertyChange("strategyAction", oldVal, strategyAction);
        }
    }

    public AuctionFavoriteDisposition getIsFavorite() {
        return this.isFavorite;
    }

    /**
     * A move from an enum constant to null, or back, counts as a change and fires with null on one
     * side.
     */
    public void setIsFavorite(AuctionFavoriteDisposition isFavorite) {
        AuctionFavoriteDisposition oldVal = this.isFavorite;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, isFavorite)) {
            this.isFavorite = isFavorite;
            firePropertyChange("isFavorite", oldVal, isFavorite);
        }
    }

    public String getFavoritedBy() {
        return this.favoritedBy;
    }

    public void setFavoritedBy(String favoritedBy) {
        String oldVal = this.favoritedBy;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, favoritedBy)) {
            this.favoritedBy = favoritedBy;
            firePropertyChange("favoritedBy", oldVal, favoritedBy);
        }
    }

    public String getAuctionUrl() {
        return this.auctionUrl;
    }

    public void setAuctionUrl(String auctionUrl) {
        String oldVal = this.auctionUrl;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, auctionUrl)) {
            this.auctionUrl = auctionUrl;
            firePropertyChange("auctionUrl", oldVal, auctionUrl);
        }
    }

    public String getVdpUrl() {
        return this.vdpUrl;
    }

    public void setVdpUrl(String vdpUrl) {
        String oldVal = this.vdpUrl;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, vdpUrl)) {
            this.vdpUrl = vdpUrl;
            firePropertyChange("vdpUrl", oldVal, vdpUrl);
        }
    }

    public Integer getMarketDaysSupply() {
        return this.marketDaysSupply;
    }

    /**
     * Null and 0 are different values to ObjectUtils.equals, so moving between them fires a change
     * and a missing supply is never folded into zero.
     */
    public void setMarketDaysSupply(Integer marketDaysSupply) {
        Integer oldVal = this.marketDaysSupply;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, marketDaysSupply)) {
            this.marketDaysSupply = marketDaysSupply;
            firePropertyChange("marketDaysSupply", oldVal, marketDaysSupply);
        }
    }

    public ProvisionGrade getProvisionGrade() {
        return this.provisionGrade;
    }

    /**
     * Enum comparison is by identity; this is also the last field written to and read from a
     * Parcel.
     */
    public void setProvisionGrade(ProvisionGrade provisionGrade) {
        ProvisionGrade oldVal = this.provisionGrade;
        if (!org.apache.commons.lang3.ObjectUtils.equals(oldVal, provisionGrade)) {
            this.provisionGrade = provisionGrade;
            firePropertyChange("provisionGrade", oldVal, provisionGrade);
        }
    }

    /**
     * Compares the listings field by field with EqualsBuilder and returns its combined result.
     */
    @Override()
    public boolean equals(Object obj) {
        // The identity shortcut skips all forty comparisons when a listing is compared with
        // itself.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false; it accepts subclasses,
        // which are then compared only on the fields declared here.
        if (!(obj instanceof OmniAuctionListingDC)) {
            return false;
        }
        OmniAuctionListingDC rhs = ((OmniAuctionListingDC) obj);
        // Once a pair differs, EqualsBuilder skips the remaining appends; object pairs use
        // null-safe equals and the primitive int and boolean pairs compare by value.
        EqualsBuilder builder = new EqualsBuilder();
        // Every field mixed into hashCode is compared here; a field hashed there but not compared
        // here would let equal listings produce different hashes.
        builder.append(this.id, rhs.id);
        builder.append(this.runNumber, rhs.runNumber);
        builder.append(this.lane, rhs.lane);
        builder.append(this.vin, rhs.vin);
        builder.append(this.modelYear, rhs.modelYear);
        builder.append(this.make, rhs.make);
        builder.append(this.model, rhs.model);
        builder.append(this.series, rhs.series);
        builder.append(this.seriesDetail, rhs.seriesDetail);
        builder.append(this.ymmssd, rhs.ymmssd);
        builder.append(this.odometer, rhs.odometer);
        builder.append(this.odometerUom, rhs.odometerUom);
        builder.append(this.ecrGrade, rhs.ecrGrade);
        builder.append(this.hasImage, rhs.hasImage);
        builder.append(this.imageUrl, rhs.imageUrl);
        builder.append(this.closed, rhs.closed);
        builder.append(this.sellerName, rhs.sellerName);
        builder.append(this.buySell, rhs.buySell);
        builder.append(this.auctionDate, rhs.auctionDate);
        builder.append(this.auctionProviderType, rhs.auctionProviderType);
        builder.append(this.auctionProviderId, rhs.auctionProviderId);
        builder.append(this.auctionProviderName, rhs.auctionProviderName);
        builder.append(this.auctionName, rhs.auctionName);
        builder.append(this.hasConditions, rhs.hasConditions);
        // Compared through List.equals, so the same conditions in a different order make the
        // listings unequal.
        builder.append(this.conditions, rhs.conditions);
        builder.append(this.bidPrice, rhs.bidPrice);
        builder.append(this.buyNowPrice, rhs.buyNowPrice);
        builder.append(this.bidLimit, rhs.bidLimit);
        builder.append(this.projectedProfit, rhs.projectedProfit);
        builder.append(this.conditionReport, rhs.conditionReport);
        builder.append(this.carfaxReport, rhs.carfaxReport);
        builder.append(this.onActiveBuyList, rhs.onActiveBuyList);
        builder.append(this.distance, rhs.distance);
        builder.append(this.strategyAction, rhs.strategyAction);
        builder.append(this.isFavorite, rhs.isFavorite);
        builder.append(this.favoritedBy, rhs.favoritedBy);
        builder.append(this.auctionUrl, rhs.auctionUrl);
        builder.append(this.vdpUrl, rhs.vdpUrl);
        builder.append(this.marketDaysSupply, rhs.marketDaysSupply);
        builder.append(this.provisionGrade, rhs.provisionGrade);
        return builder.isEquals();
    }

    /**
     * Mixes the same fields that equals compares, so equal listings always give equal hashes;
     * because every field is mutable, a listing used as a HashMap key or HashSet element cannot be
     * found again after any setter changes it.
     */
    @Override()
    public int hashCode() {
        // 1081 and 389 are HashCodeBuilder's initial value and multiplier, both odd as the builder
        // requires; each append multiplies the running total by 389 and adds the field's hash,
        // with null adding 0, so the result depends on field order.
        HashCodeBuilder builder = new HashCodeBuilder(1081, 389);
        builder.append(this.id);
        builder.append(this.runNumber);
        builder.append(this.lane);
        builder.append(this.vin);
        builder.append(this.modelYear);
        builder.append(this.make);
        builder.append(this.model);
        builder.append(this.series);
        builder.append(this.seriesDetail);
        builder.append(this.ymmssd);
        builder.append(this.odometer);
        builder.append(this.odometerUom);
        builder.append(this.ecrGrade);
        builder.append(this.hasImage);
        builder.append(this.imageUrl);
        builder.append(this.closed);
        builder.append(this.sellerName);
        builder.append(this.buySell);
        builder.append(this.auctionDate);
        builder.append(this.auctionProviderType);
        builder.append(this.auctionProviderId);
        builder.append(this.auctionProviderName);
        builder.append(this.auctionName);
        builder.append(this.hasConditions);
        builder.append(this.conditions);
        builder.append(this.bidPrice);
        builder.append(this.buyNowPrice);
        builder.append(this.bidLimit);
        builder.append(this.projectedProfit);
        builder.append(this.conditionReport);
        builder.append(this.carfaxReport);
        builder.append(this.onActiveBuyList);
        builder.append(this.distance);
        builder.append(this.strategyAction);
        builder.append(this.isFavorite);
        builder.append(this.favoritedBy);
        builder.append(this.auctionUrl);
        builder.append(this.vdpUrl);
        builder.append(this.marketDaysSupply);
        builder.append(this.provisionGrade);
        return builder.toHashCode();
    }

    /**
     * Rebuilds a listing from a Parcel written by writeToParcel, reading values in exactly the
     * order they were written; a Parcel carries no field names, so adding, removing or reordering
     * one read without the matching write shifts every later value and can end in a
     * ClassCastException or wrong data.
     */
    protected OmniAuctionListingDC(Parcel in) {
        // Reading through the setters means each value that differs from the initial null, false
        // or 0 raises a property change; a null string read into the fresh instance fires nothing.
        setId(in.readString());
        setRunNumber(in.readString());
        setLane(in.readString());
        setVin(in.readString());
        // readValue returns the boxed Integer, or null, that writeValue stored, which readInt
        // could not express; the cast must match the type written at that position.
        setModelYear(((Integer) in.readValue(getClass().getClassLoader())));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setYMMSSD(in.readString());
        setOdometer(((Integer) in.readValue(getClass().getClassLoader())));
        // Enums go through ParcelableHelper.readEnum, which must stay paired with writeEnum at the
        // same position in writeToParcel.
        setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));
        setEcrGrade(((Double) in.readValue(getClass().getClassLoader())));
        // ParcelableHelper.readBoolean must pair with writeBoolean at the same position.
        setHasImage(ParcelableHelper.readBoolean(in));
        setImageUrl(in.readString());
        setClosed(ParcelableHelper.readBoolean(in));
        setSellerName(in.readString());
        setBuySell(((Integer) in.readValue(getClass().getClassLoader())));
        setAuctionDate(in.readString());
        setAuctionProviderType(in.readString());
        // The value was written by boxing a primitive int, so it is not null here and the unboxing
        // into setAuctionProviderId(int) gets a number.
        setAuctionProviderId(((Integer) in.readValue(getClass().getClassLoader())));
        setAuctionProviderName(in.readString());
        setAuctionName(in.readString());
        setHasConditions(ParcelableHelper.readBoolean(in));
        // readList is given the loader and the element class AuctionVehicleCondition to rebuild
        // the list that writeList stored.
        setConditions(ParcelableHelper.readList(getClass().getClassLoader(), in, AuctionVehicleCondition.class));
        setBidPrice(((Integer) in.readValue(getClass().getClassLoader())));
        setBuyNowPrice(((Integer) in.readValue(getClass().getClassLoader())));
        setBidLimit(((Integer) in.readValue(getClass().getClassLoader())));
        setProjectedProfit(((Integer) in.readValue(getClass().getClassLoader())));
        // Android's readParcelable returns the nested report, or null when writeParcelable was
        // given null.
        setConditionReport(((ConditionReport) in.readParcelable(getClass().getClassLoader())));
        setCarfaxReport(((NewCarfaxReport) in.readParcelable(getClass().getClassLoader())));
        setOnActiveBuyList(ParcelableHelper.readBoolean(in));
        setDistance(((Double) in.readValue(getClass().getClassLoader())));
        setStrategyAction(((Integer) in.readValue(getClass().getClassLoader())));
        setIsFavorite(ParcelableHelper.readEnum(in, AuctionFavoriteDisposition.class));
        setFavoritedBy(in.readString());
        setAuctionUrl(in.readString());
        setVdpUrl(in.readString());
        setMarketDaysSupply(((Integer) in.readValue(getClass().getClassLoader())));
        // Final read; it must match the final write of writeToParcel or the Parcel's position is
        // left wrong for any data that follows.
        setProvisionGrade(ParcelableHelper.readEnum(in, ProvisionGrade.class));
    }

    /**
     * Writes each field through its getter in the order the Parcel constructor reads; strings use
     * writeString and nullable numbers use writeValue, both of which keep null, so a listing with
     * no bidPrice comes back with null rather than 0.
     */
    @Override()
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getRunNumber());
        dest.writeString(this.getLane());
        dest.writeString(this.getVin());
        dest.writeValue(this.getModelYear());
        dest.writeString(this.getMake());
        dest.writeString(this.getModel());
        dest.writeString(this.getSeries());
        dest.writeString(this.getSeriesDetail());
        dest.writeString(this.getYMMSSD());
        dest.writeValue(this.getOdometer());
        // ParcelableHelper writes the enums, the booleans and the list; each of its write calls
        // has a matching read in the constructor at the same position.
        ParcelableHelper.writeEnum(dest, this.getOdometerUom());
        dest.writeValue(this.getEcrGrade());
        ParcelableHelper.writeBoolean(dest, this.getHasImage());
        dest.writeString(this.getImageUrl());
        ParcelableHelper.writeBoolean(dest, this.getClosed());
        dest.writeString(this.getSellerName());
        dest.writeValue(this.getBuySell());
        dest.writeString(this.getAuctionDate());
        dest.writeString(this.getAuctionProviderType());
        // writeValue boxes the primitive int, which the constructor reads back with an Integer
        // cast.
        dest.writeValue(this.getAuctionProviderId());
        dest.writeString(this.getAuctionProviderName());
        dest.writeString(this.getAuctionName());
        ParcelableHelper.writeBoolean(dest, this.getHasConditions());
        // The conditions list is handed to ParcelableHelper.writeList, paired with readList and
        // the AuctionVehicleCondition element class on the reading side.
        ParcelableHelper.writeList(dest, this.getConditions());
        dest.writeValue(this.getBidPrice());
        dest.writeValue(this.getBuyNowPrice());
        dest.writeValue(this.getBidLimit());
        dest.writeValue(this.getProjectedProfit());
        // flags is passed on so the nested reports are written under the same flags the caller
        // gave.
        dest.writeParcelable(this.getConditionReport(), flags);
        dest.writeParcelable(this.getCarfaxReport(), flags);
        ParcelableHelper.writeBoolean(dest, this.getOnActiveBuyList());
        dest.writeValue(this.getDistance());
        dest.writeValue(this.getStrategyAction());
        ParcelableHelper.writeEnum(dest, this.getIsFavorite());
        dest.writeString(this.getFavoritedBy());
        dest.writeString(this.getAuctionUrl());
        dest.writeString(this.getVdpUrl());
        dest.writeValue(this.getMarketDaysSupply());
        // Last value written; the constructor's final read must be this same enum.
        ParcelableHelper.writeEnum(dest, this.getProvisionGrade());
    }

    /**
     * Returns 0, flagging no special contents such as file descriptors in the bitmask.
     */
    @Override()
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<OmniAuctionListingDC> CREATOR = new Creator<OmniAuctionListingDC>() {
        @Override()
        public OmniAuctionListingDC createFromParcel(Parcel source) {
            return new OmniAuctionListingDC(source);
        }

        // Allocates a typed array of nulls for Parcel's array readers to fill.
        @Override()
        public OmniAuctionListingDC[] newArray(int size) {
            return new OmniAuctionListingDC[size];
        }
    };
}
