/*
 * Describes one vehicle recommendation, bound to JSON keys for Gson: its auction data, id, year,
 * make, model, series, series detail, market averages for price and odometer, report card, bid
 * limit, a string-to-string details map and free-text notes. Every setter compares the new value
 * with the current one by equals and, only on a difference, stores it and calls the inherited
 * firePropertyChange with the old and new values. writeToParcel and the Parcel constructor handle
 * the thirteen fields in one fixed order. They use writeParcelable for the three nested model
 * objects, writeString for text and writeValue for the boxed numbers and the map. equals and
 * hashCode span all thirteen fields.
 */
package com.oblato.vadroid.gen.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.stocking.BidLimit;
import com.oblato.vadroid.model.stocking.RecommendationAuctionData;

import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RecommendationDC extends ObservableBean implements Parcelable {

    @SerializedName("AuctionData")
    private RecommendationAuctionData auctionData;

    @SerializedName("Id")
    private String id;

    /**
     * modelYear is boxed, so a missing year stays null rather than becoming 0. The two market
     * averages below are boxed Doubles for the same reason.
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

    @SerializedName("MarketAveragePrice")
    private Double marketAveragePrice;

    @SerializedName("MarketAverageOdometer")
    private Double marketAverageOdometer;

    @SerializedName("ReportCard")
    private ReportCard reportCard;

    @SerializedName("BidLimit")
    private BidLimit bidLimit;

    /**
     * Keys and values are both strings. The map object is held as given, so getDetails hands out
     * the same instance that setDetails received.
     */
    @SerializedName("Details")
    private Map<String, String> details;

    @SerializedName("Notes")
    private String notes;

    public RecommendationDC() {
    }

    public RecommendationAuctionData getAuctionData() {
        return this.auctionData;
    }

    public void setAuctionData(RecommendationAuctionData auctionData) {
        // The old value is captured first so the event can report it. When ObjectUtils.equals
        // finds old and new equal, including both null, nothing is stored and no event fires, so a
        // distinct but equal object does not replace the one held.
        RecommendationAuctionData tempVar = this.auctionData;
        if (!ObjectUtils.equals(tempVar, auctionData)) {
            this.auctionData = auctionData;

            firePropertyChange("auctionData", tempVar, auctionData);
        }
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        String tempVar = this.id;
        if (!ObjectUtils.equals(tempVar, id)) {
            this.id = id;

            firePropertyChange("id", tempVar, id);
        }
    }

    public Integer getModelYear() {
        return this.modelYear;
    }

    public void setModelYear(Integer modelYear) {
        Integer tempVar = this.modelYear;
        if (!ObjectUtils.equals(tempVar, modelYear)) {
            this.modelYear = modelYear;

            firePropertyChange("modelYear", tempVar, modelYear);
        }
    }

    public String getMake() {
        return this.make;
    }

    public void setMake(String make) {
        String tempVar = this.make;
        if (!ObjectUtils.equals(tempVar, make)) {
            this.make = make;

            firePropertyChange("make", tempVar, make);
        }
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        String tempVar = this.model;
        if (!ObjectUtils.equals(tempVar, model)) {
            this.model = model;

            firePropertyChange("model", tempVar, model);
        }
    }

    public String getSeries() {
        return this.series;
    }

    public void setSeries(String series) {
        String tempVar = this.series;
        if (!ObjectUtils.equals(tempVar, series)) {
            this.series = series;

            firePropertyChange("series", tempVar, series);
        }
    }

    public String getSeriesDetail() {
        return this.seriesDetail;
    }

    public void setSeriesDetail(String seriesDetail) {
        String tempVar = this.seriesDetail;
        if (!ObjectUtils.equals(tempVar, seriesDetail)) {
            this.seriesDetail = seriesDetail;

            firePropertyChange("seriesDetail", tempVar, seriesDetail);
        }
    }

    public Double getMarketAveragePrice() {
        return this.marketAveragePrice;
    }

    public void setMarketAveragePrice(Double marketAveragePrice) {
        Double tempVar = this.marketAveragePrice;
        // Equality here is Double.equals. So 0.0 replacing -0.0 counts as a change and fires an
        // event, while NaN replacing NaN does not.
        if (!ObjectUtils.equals(tempVar, marketAveragePrice)) {
            this.marketAveragePrice = marketAveragePrice;

            firePropertyChange("marketAveragePrice", tempVar, marketAveragePrice);
        }
    }

    public Double getMarketAverageOdometer() {
        return this.marketAverageOdometer;
    }

    public void setMarketAverageOdometer(Double marketAverageOdometer) {
        Double tempVar = this.marketAverageOdometer;
        if (!ObjectUtils.equals(tempVar, marketAverageOdometer)) {
            this.marketAverageOdometer = marketAverageOdometer;

            firePropertyChange("marketAverageOdometer", tempVar, marketAverageOdometer);
        }
    }

    public ReportCard getReportCard() {
        return this.reportCard;
    }

    public void setReportCard(ReportCard reportCard) {
        ReportCard tempVar = this.reportCard;
        if (!ObjectUtils.equals(tempVar, reportCard)) {
            this.reportCard = reportCard;

            firePropertyChange("reportCard", tempVar, reportCard);
        }
    }

    public BidLimit getBidLimit() {
        return this.bidLimit;
    }

    public void setBidLimit(BidLimit bidLimit) {
        BidLimit tempVar = this.bidLimit;
        if (!ObjectUtils.equals(tempVar, bidLimit)) {
            this.bidLimit = bidLimit;

            firePropertyChange("bidLimit", tempVar, bidLimit);
        }
    }

    public Map<String, String> getDetails() {
        // Changing entries in the returned map alters this bean without going through setDetails,
        // so no property change is reported for such edits.
        return this.details;
    }

    public void setDetails(Map<String, String> details) {
        Map<String, String> tempVar = this.details;
        // Map equality compares entries. Passing a new map with the same entries keeps the old
        // instance and fires nothing.
        if (!ObjectUtils.equals(tempVar, details)) {
            this.details = details;

            firePropertyChange("details", tempVar, details);
        }
    }

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        String tempVar = this.notes;
        if (!ObjectUtils.equals(tempVar, notes)) {
            this.notes = notes;

            firePropertyChange("notes", tempVar, notes);
        }
    }

    @Override
    public boolean equals(Object obj) {
        RecommendationDC rhs;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationDC)) {
            return false;
        }
        rhs = (RecommendationDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(auctionData, rhs.auctionData);
        eb.append(id, rhs.id);
        eb.append(modelYear, rhs.modelYear);
        eb.append(make, rhs.make);
        eb.append(model, rhs.model);
        eb.append(series, rhs.series);
        eb.append(seriesDetail, rhs.seriesDetail);
        // The averages go through append(Object, Object), which falls back to Double.equals, so
        // NaN matches NaN here.
        eb.append(marketAveragePrice, rhs.marketAveragePrice);
        eb.append(marketAverageOdometer, rhs.marketAverageOdometer);
        eb.append(reportCard, rhs.reportCard);
        eb.append(bidLimit, rhs.bidLimit);
        eb.append(details, rhs.details);
        eb.append(notes, rhs.notes);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Both constants are odd, as HashCodeBuilder requires. The total starts at 1381, and each
        // of the thirteen appends multiplies it by 1435 before adding the field's hash, with a
        // null adding nothing. Reordering the appends would change the hash values but not their
        // agreement with equals.
        int initialNonZeroOddNumber = 1381;
        int multiplierNonZeroOddNumber = 1435;
        HashCodeBuilder hc = new HashCodeBuilder(initialNonZeroOddNumber, multiplierNonZeroOddNumber);

        hc.append(auctionData);
        hc.append(id);
        hc.append(modelYear);
        hc.append(make);
        hc.append(model);
        hc.append(series);
        hc.append(seriesDetail);
        hc.append(marketAveragePrice);
        hc.append(marketAverageOdometer);
        hc.append(reportCard);
        hc.append(bidLimit);
        hc.append(details);
        hc.append(notes);
        return hc.toHashCode();
    }

    protected RecommendationDC(Parcel in) {
        super();
        // Reads must follow both the order and the method of writeToParcel. Reading a Parcelable
        // slot with readString, or skipping one field, shifts every later read.
        setAuctionData((RecommendationAuctionData) in.readParcelable(getClass().getClassLoader()));
        setId(in.readString());
        // readValue returns null where writeValue wrote a null, so an absent year survives the
        // round trip.
        setModelYear((Integer) in.readValue(getClass().getClassLoader()));
        setMake(in.readString());
        setModel(in.readString());
        setSeries(in.readString());
        setSeriesDetail(in.readString());
        setMarketAveragePrice((Double) in.readValue(getClass().getClassLoader()));
        setMarketAverageOdometer((Double) in.readValue(getClass().getClassLoader()));
        setReportCard((ReportCard) in.readParcelable(getClass().getClassLoader()));
        setBidLimit((BidLimit) in.readParcelable(getClass().getClassLoader()));
        // The raw Map cast is unchecked. readValue builds a new map from the written entries, so
        // the restored bean holds a different instance from the one parcelled.
        setDetails((java.util.Map) in.readValue(getClass().getClassLoader()));
        setNotes(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested model objects go through writeParcelable, which records their class so
        // readParcelable can rebuild them with the given loader. A null is written as a marker and
        // comes back null.
        dest.writeParcelable(this.getAuctionData(), flags);
        dest.writeString(this.getId());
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
    }

    @Override
    public int describeContents() {
        // No file descriptors are included, so the content flags are zero.
        return 0;
    }
}
