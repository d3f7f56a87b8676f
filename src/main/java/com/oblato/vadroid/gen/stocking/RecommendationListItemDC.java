/*
 * Holds one recommendation row as Gson reads it from JSON, makes it observable, compares it by
 * value, and carries it between Android components in a Parcel. Gson sets the private fields
 * directly, so no events fire then; code that changes the item later goes through the setters.
 * Each setter reports a change only when the new value differs from the old one. equals and
 * hashCode cover the same fourteen fields, so equal items hash alike. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and the two must be edited together.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.stocking.BidLimit;
import com.oblato.vadroid.model.stocking.RecommendationAuctionData;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Gets firePropertyChange from ObservableBean, and every setter below calls it. Parcelable support
 * is the Parcel constructor together with writeToParcel.
 */
public class RecommendationListItemDC extends ObservableBean implements Parcelable {
    @SerializedName("AuctionData")
    private RecommendationAuctionData auctionData;
    
    @SerializedName("BidLimit")
    private BidLimit bidLimit;
    
    @SerializedName("CanViewAppraisal")
    private boolean canViewAppraisal;
    
    /**
     * Free-form key/value pairs. After a round trip through a Parcel this comes back as the
     * HashMap that Parcel.readValue builds, which still compares equal by content.
     */
    @SerializedName("Details")
    private Map<String, String> details;
    
    @SerializedName("Id")
    private String id;
    
    @SerializedName("Make")
    private String make;
    
    /**
     * Boxed so that a missing value stays null. writeValue and readValue keep that null through a
     * Parcel, which writeDouble could not.
     */
    @SerializedName("MarketAverageOdometer")
    private Double marketAverageOdometer;
    
    @SerializedName("MarketAveragePrice")
    private Double marketAveragePrice;
    
    @SerializedName("Model")
    private String model;
    
    @SerializedName("ModelYear")
    private Integer modelYear;
    
    @SerializedName("Notes")
    private String notes;
    
    @SerializedName("ReportCard")
    private ReportCard reportCard;
    
    @SerializedName("Series")
    private String series;
    
    @SerializedName("SeriesDetail")
    private String seriesDetail;
    
    /**
     * No-argument constructor that builds an empty item. Gson can use it before filling the
     * fields.
     */
    public RecommendationListItemDC() {
    }
    
    public RecommendationAuctionData getAuctionData() {
        return auctionData;
    }
    
    /**
     * ObjectUtils.equals is null-safe, so setting null over null, or an equal object over the
     * current one, does nothing: the field keeps its old reference and no event fires. Example:
     * old null, new X fires (null -> X); old X, new equal X' fires nothing and X is kept. Every
     * setter below follows this pattern.
     */
    public void setAuctionData(final RecommendationAuctionData auctionData) {
        final RecommendationAuctionData oldAuctionData = this.auctionData;
        if (!ObjectUtils.equals(oldAuctionData, auctionData)) {
            this.auctionData = auctionData;
            firePropertyChange("auctionData", oldAuctionData, auctionData);
        }
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(final String id) {
        final String oldId = this.id;
        if (!ObjectUtils.equals(oldId, id)) {
            this.id = id;
            firePropertyChange("id", oldId, id);
        }
    }
    
    public Integer getModelYear() {
        return modelYear;
    }
    
    public void setModelYear(final Integer modelYear) {
        final Integer oldModelYear = this.modelYear;
        if (!ObjectUtils.equals(oldModelYear, modelYear)) {
            this.modelYear = modelYear;
            firePropertyChange("modelYear", oldModelYear, modelYear);
        }
    }
    
    public String getMake() {
        return make;
    }
    
    public void setMake(final String make) {
        final String oldMake = this.make;
        if (!ObjectUtils.equals(oldMake, make)) {
            this.make = make;
            firePropertyChange("make", oldMake, make);
        }
    }
    
    public String getModel() {
        return model;
    }
    
    public void setModel(final String model) {
        final String oldModel = this.model;
        if (!ObjectUtils.equals(oldModel, model)) {
            this.model = model;
            firePropertyChange("model", oldModel, model);
        }
    }
    
    public String getSeries() {
        return series;
    }
    
    public void setSeries(final String series) {
        final String oldSeries = this.series;
        if (!ObjectUtils.equals(oldSeries, series)) {
            this.series = series;
            firePropertyChange("series", oldSeries, series);
        }
    }
    
    public String getSeriesDetail() {
        return seriesDetail;
    }
    
    public void setSeriesDetail(final String seriesDetail) {
        final String oldSeriesDetail = this.seriesDetail;
        if (!ObjectUtils.equals(oldSeriesDetail, seriesDetail)) {
            this.seriesDetail = seriesDetail;
            firePropertyChange("seriesDetail", oldSeriesDetail, seriesDetail);
        }
    }
    
    public Double getMarketAveragePrice() {
        return marketAveragePrice;
    }
    
    public void setMarketAveragePrice(final Double marketAveragePrice) {
        final Double oldMarketAveragePrice = this.marketAveragePrice;
        if (!ObjectUtils.equals(oldMarketAveragePrice, marketAveragePrice)) {
            this.marketAveragePrice = marketAveragePrice;
            firePropertyChange("marketAveragePrice", oldMarketAveragePrice, marketAveragePrice);
        }
    }
    
    public Double getMarketAverageOdometer() {
        return marketAverageOdometer;
    }
    
    public void setMarketAverageOdometer(final Double marketAverageOdometer) {
        final Double oldMarketAverageOdometer = this.marketAverageOdometer;
        if (!ObjectUtils.equals(oldMarketAverageOdometer, marketAverageOdometer)) {
            this.marketAverageOdometer = marketAverageOdometer;
            firePropertyChange("marketAverageOdometer", oldMarketAverageOdometer, marketAverageOdometer);
        }
    }
    
    public ReportCard getReportCard() {
        return reportCard;
    }
    
    public void setReportCard(final ReportCard reportCard) {
        final ReportCard oldReportCard = this.reportCard;
        if (!ObjectUtils.equals(oldReportCard, reportCard)) {
            this.reportCard = reportCard;
            firePropertyChange("reportCard", oldReportCard, reportCard);
        }
    }
    
    public BidLimit getBidLimit() {
        return bidLimit;
    }
    
    public void setBidLimit(final BidLimit bidLimit) {
        final BidLimit oldBidLimit = this.bidLimit;
        if (!ObjectUtils.equals(oldBidLimit, bidLimit)) {
            this.bidLimit = bidLimit;
            firePropertyChange("bidLimit", oldBidLimit, bidLimit);
        }
    }
    
    /**
     * Returns the held map itself, so changes made through it alter this item without any
     * property-change event.
     */
    public Map<String, String> getDetails() {
        return details;
    }
    
    /**
     * Map equality is by content, so passing a different map with the same entries keeps the old
     * map instance. Later changes to the passed map then do not reach this item.
     */
    public void setDetails(final Map<String, String> details) {
        final Map<String, String> oldDetails = this.details;
        if (!ObjectUtils.equals(oldDetails, details)) {
            this.details = details;
            firePropertyChange("details", oldDetails, details);
        }
    }
    
    public String getNotes() {
        return notes;
    }
    
    public void setNotes(final String notes) {
        final String oldNotes = this.notes;
        if (!ObjectUtils.equals(oldNotes, notes)) {
            this.notes = notes;
            firePropertyChange("notes", oldNotes, notes);
        }
    }
    
    public boolean getCanViewAppraisal() {
        return canViewAppraisal;
    }
    
    /**
     * The primitives are autoboxed for ObjectUtils.equals and firePropertyChange. Going from false
     * to true fires one event; setting true over true fires none.
     */
    public void setCanViewAppraisal(final boolean canViewAppraisal) {
        final boolean oldCanViewAppraisal = this.canViewAppraisal;
        if (!ObjectUtils.equals(oldCanViewAppraisal, canViewAppraisal)) {
            this.canViewAppraisal = canViewAppraisal;
            firePropertyChange("canViewAppraisal", oldCanViewAppraisal, canViewAppraisal);
        }
    }
    
    /**
     * Compares all fourteen fields with EqualsBuilder, which treats two nulls as equal and
     * otherwise calls equals. Nested objects, the map and the Doubles therefore compare by value.
     * The instanceof test also accepts subclass instances.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof RecommendationListItemDC)) {
            return false;
        }
        
        final RecommendationListItemDC dc = (RecommendationListItemDC)obj;
        
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(auctionData, dc.auctionData);
        builder.append(id, dc.id);
        builder.append(modelYear, dc.modelYear);
        builder.append(make, dc.make);
        builder.append(model, dc.model);
        builder.append(series, dc.series);
        builder.append(seriesDetail, dc.seriesDetail);
        builder.append(marketAveragePrice, dc.marketAveragePrice);
        builder.append(marketAverageOdometer, dc.marketAverageOdometer);
        builder.append(reportCard, dc.reportCard);
        builder.append(bidLimit, dc.bidLimit);
        builder.append(details, dc.details);
        builder.append(notes, dc.notes);
        builder.append(canViewAppraisal, dc.canViewAppraisal);
        return builder.isEquals();
    }
    
    /**
     * Hashes the same fields equals compares, so equal items land in the same hash bucket. A field
     * added to one method has to be added to the other.
     */
    public int hashCode() {
        // HashCodeBuilder throws IllegalArgumentException for even seeds, so both numbers must
        // stay odd. It starts at 975 and for each field computes total * 1065 + fieldHash,
        // wrapping on int overflow over the fourteen steps. A null field adds 0, and the boolean
        // adds 0 when true and 1 when false.
        final HashCodeBuilder builder = new HashCodeBuilder(975, 1065);
        builder.append(auctionData);
        builder.append(id);
        builder.append(modelYear);
        builder.append(make);
        builder.append(model);
        builder.append(series);
        builder.append(seriesDetail);
        builder.append(marketAveragePrice);
        builder.append(marketAverageOdometer);
        builder.append(reportCard);
        builder.append(bidLimit);
        builder.append(details);
        builder.append(notes);
        builder.append(canViewAppraisal);
        return builder.toHashCode();
    }
    
    /**
     * Rebuilds an item from a Parcel through the setters, using the same order and the same kinds
     * of calls as writeToParcel. A mismatch would shift every later read onto the wrong bytes.
     * Nested Parcelables are loaded with this class's ClassLoader.
     */
    protected RecommendationListItemDC(final Parcel in) {
        this.setAuctionData(in.<RecommendationAuctionData>readParcelable(this.getClass().getClassLoader()));
        this.setId(in.readString());
        // readValue returns Object, so the boxed number is cast back. A null written by writeValue
        // reads back as null.
        this.setModelYear((Integer)in.readValue(this.getClass().getClassLoader()));
        this.setMake(in.readString());
        this.setModel(in.readString());
        this.setSeries(in.readString());
        this.setSeriesDetail(in.readString());
        this.setMarketAveragePrice((Double)in.readValue(this.getClass().getClassLoader()));
        this.setMarketAverageOdometer((Double)in.readValue(this.getClass().getClassLoader()));
        this.setReportCard(in.<ReportCard>readParcelable(this.getClass().getClassLoader()));
        this.setBidLimit(in.<BidLimit>readParcelable(this.getClass().getClassLoader()));
        // The cast is unchecked because the Parcel records only that a map was written, not its
        // key and value types.
        this.setDetails((Map<String, String>)in.readValue(this.getClass().getClassLoader()));
        this.setNotes(in.readString());
        // Pairs with ParcelableHelper.writeBoolean at the end of writeToParcel; the two helpers
        // must stay matched.
        this.setCanViewAppraisal(ParcelableHelper.readBoolean(in));
    }
    
    /**
     * 0 declares that no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }
    
    /**
     * Writes fields in the order the Parcel constructor reads them, so reorder both together or
     * neither. flags is passed on to the nested Parcelables so they see the same write context.
     */
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.getAuctionData(), flags);
        dest.writeString(this.getId());
        // writeValue tags the value with its type and handles null, which keeps the nullable
        // Integer and Double fields distinct from zero.
        dest.writeValue(this.getModelYear());
        dest.writeString(this.getMake());
        dest.writeString(this.getModel());
        dest.writeString(this.getSeries());
        dest.writeString(this.getSeriesDetail());
        dest.writeValue(this.getMarketAveragePrice());
        dest.writeValue(this.getMarketAverageOdometer());
        dest.writeParcelable(this.getReportCard(), flags);
        dest.writeParcelable(this.getBidLimit(), flags);
        dest.writeValue(this.getDetails());
        dest.writeString(this.getNotes());
        ParcelableHelper.writeBoolean(dest, this.getCanViewAppraisal());
    }
}
