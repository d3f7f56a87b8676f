/*
 * Holds one transaction row with its date, auction, region, sale type, price, odometer, condition,
 * vehicle details and a sample flag. Gson fills it from the JSON keys in the annotations, and
 * Android's Parcel mechanism copies it between components. Every setter stores a value and fires a
 * named property change through ObservableBean only when the value differs from the current one.
 * The Parcel constructor rebuilds the object through those setters, reading fields in the same
 * fixed order writeToParcel writes them. equals and hashCode cover the same fifteen fields.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.ManheimCondition;
import com.oblato.vadroid.model.priceguides.ManheimSaleType;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimTransactionListItemDC extends ObservableBean implements
        Parcelable {

    @SerializedName("TransactionDate")
    private Date transactionDate;

    @SerializedName("Auction")
    private String auction;

    @SerializedName("Region")
    private String region;

    @SerializedName("RegionId")
    private String regionId;

    @SerializedName("SaleType")
    private ManheimSaleType saleType;

    /**
     * Boxed so that a missing price stays null instead of becoming 0.0.
     */
    @SerializedName("PurchasePrice")
    private Double purchasePrice;

    /**
     * Boxed for the same reason as purchasePrice. Its unit is kept separately in odometerUom.
     */
    @SerializedName("Odometer")
    private Integer odometer;

    @SerializedName("OdometerUom")
    private MileageUnit odometerUom;

    @SerializedName("Condition")
    private ManheimCondition condition;

    @SerializedName("Grade")
    private String grade;

    @SerializedName("ExteriorColor")
    private String exteriorColor;

    @SerializedName("EngineCode")
    private String engineCode;

    @SerializedName("TransmissionType")
    private String transmissionType;

    @SerializedName("EngineTransmission")
    private String engineTransmission;

    /**
     * A primitive, so it is false until set, including when the JSON omits the key.
     */
    @SerializedName("IncludedInSample")
    private boolean includedInSample;

    public ManheimTransactionListItemDC() {

    }


    public Date getTransactionDate() {
        return transactionDate;
    }
    public void setTransactionDate(Date transactionDate) {
        Date oldValue = this.transactionDate;
        // Date.equals compares millisecond values, so a different Date instance for the same
        // instant is not stored and fires nothing. Otherwise the given reference itself is kept,
        // and the getter hands that same reference back.
        if (!ObjectUtils.equals(oldValue, transactionDate) ) {
            this.transactionDate = transactionDate;
            firePropertyChange("transactionDate", oldValue, transactionDate);
    	}
    }
    public String getAuction() {
        return auction;
    }
    public void setAuction(String auction) {
        String oldValue = this.auction;
        if (!ObjectUtils.equals(oldValue, auction) ) {
            this.auction = auction;
            firePropertyChange("auction", oldValue, auction);
    	}
    }
    public String getRegion() {
        return region;
    }
    public void setRegion(String region) {
        String oldValue = this.region;
        if (!ObjectUtils.equals(oldValue, region) ) {
            this.region = region;
            firePropertyChange("region", oldValue, region);
    	}
    }
    public String getRegionId() {
        return regionId;
    }
    public void setRegionId(String regionId) {
        String oldValue = this.regionId;
        if (!ObjectUtils.equals(oldValue, regionId) ) {
            this.regionId = regionId;
            firePropertyChange("regionId", oldValue, regionId);
    	}
    }
    public ManheimSaleType getSaleType() {
        return saleType;
    }
    public void setSaleType(ManheimSaleType saleType) {
        ManheimSaleType oldValue = this.saleType;
        if (!ObjectUtils.equals(oldValue, saleType) ) {
            this.saleType = saleType;
            firePropertyChange("saleType", oldValue, saleType);
    	}
    }
    public Double getPurchasePrice() {
        return purchasePrice;
    }
    public void setPurchasePrice(Double purchasePrice) {
        Double oldValue = this.purchasePrice;
        // Double.equals compares bit patterns, so NaN over NaN counts as unchanged, while 0.0 over
        // -0.0 counts as a change and fires an event.
        if (!ObjectUtils.equals(oldValue, purchasePrice) ) {
            this.purchasePrice = purchasePrice;
            firePropertyChange("purchasePrice", oldValue, purchasePrice);
    	}
    }
    public Integer getOdometer() {
        return odometer;
    }
    public void setOdometer(Integer odometer) {
        Integer oldValue = this.odometer;
        // Nulls are handled by ObjectUtils.equals: null over null fires nothing, and 50000 over
        // null stores 50000 and fires "odometer" with null and 50000.
        if (!ObjectUtils.equals(oldValue, odometer) ) {
            this.odometer = odometer;
            firePropertyChange("odometer", oldValue, odometer);
    	}
    }
    public MileageUnit getOdometerUom() {
        return odometerUom;
    }
    public void setOdometerUom(MileageUnit odometerUom) {
        MileageUnit oldValue = this.odometerUom;
        if (!ObjectUtils.equals(oldValue, odometerUom) ) {
            this.odometerUom = odometerUom;
            firePropertyChange("odometerUom", oldValue, odometerUom);
    	}
    }
    public ManheimCondition getCondition() {
        return condition;
    }
    public void setCondition(ManheimCondition condition) {
        ManheimCondition oldValue = this.condition;
        if (!ObjectUtils.equals(oldValue, condition) ) {
            this.condition = condition;
            firePropertyChange("condition", oldValue, condition);
    	}
    }
    public String getGrade() {
        return grade;
    }
    public void setGrade(String grade) {
        String oldValue = this.grade;
        if (!ObjectUtils.equals(oldValue, grade) ) {
            this.grade = grade;
            firePropertyChange("grade", oldValue, grade);
    	}
    }
    public String getExteriorColor() {
        return exteriorColor;
    }
    public void setExteriorColor(String exteriorColor) {
        String oldValue = this.exteriorColor;
        if (!ObjectUtils.equals(oldValue, exteriorColor) ) {
            this.exteriorColor = exteriorColor;
            firePropertyChange("exteriorColor", oldValue, exteriorColor);
    	}
    }
    public String getEngineCode() {
        return engineCode;
    }
    public void setEngineCode(String engineCode) {
        String oldValue = this.engineCode;
        if (!ObjectUtils.equals(oldValue, engineCode) ) {
            this.engineCode = engineCode;
            firePropertyChange("engineCode", oldValue, engineCode);
    	}
    }
    public String getTransmissionType() {
        return transmissionType;
    }
    public void setTransmissionType(String transmissionType) {
        String oldValue = this.transmissionType;
        if (!ObjectUtils.equals(oldValue, transmissionType) ) {
            this.transmissionType = transmissionType;
            firePropertyChange("transmissionType", oldValue, transmissionType);
    	}
    }
    public String getEngineTransmission() {
        return engineTransmission;
    }
    public void setEngineTransmission(String engineTransmission) {
        String oldValue = this.engineTransmission;
        if (!ObjectUtils.equals(oldValue, engineTransmission) ) {
            this.engineTransmission = engineTransmission;
            firePropertyChange("engineTransmission", oldValue, engineTransmission);
    	}
    }
    public boolean getIncludedInSample() {
        return includedInSample;
    }
    public void setIncludedInSample(boolean includedInSample) {
        boolean oldValue = this.includedInSample;
        // Both booleans are autoboxed for the comparison, so this behaves like a plain != check.
        if (!ObjectUtils.equals(oldValue, includedInSample) ) {
            this.includedInSample = includedInSample;
            firePropertyChange("includedInSample", oldValue, includedInSample);
    	}
    }
    @Override
    public boolean equals(final Object other) {
      if (this == other) {
          return true;
      }
      if ( !(other instanceof ManheimTransactionListItemDC) ) {
          return false;
      }
      ManheimTransactionListItemDC castOther = (ManheimTransactionListItemDC) other;
      // Every one of the fifteen fields must match for the objects to be equal. EqualsBuilder
      // treats two nulls as equal, and instanceof lets subclass instances compare equal too.
      return new EqualsBuilder().
            append(transactionDate, castOther.transactionDate).
            append(auction, castOther.auction).
            append(region, castOther.region).
            append(regionId, castOther.regionId).
            append(saleType, castOther.saleType).
            append(purchasePrice, castOther.purchasePrice).
            append(odometer, castOther.odometer).
            append(odometerUom, castOther.odometerUom).
            append(condition, castOther.condition).
            append(grade, castOther.grade).
            append(exteriorColor, castOther.exteriorColor).
            append(engineCode, castOther.engineCode).
            append(transmissionType, castOther.transmissionType).
            append(engineTransmission, castOther.engineTransmission).
            append(includedInSample, castOther.includedInSample).
            isEquals();
    }
    @Override
    public int hashCode() {
      // HashCodeBuilder requires odd seeds. The fields are appended in the same set as equals, so
      // any field added to one must be added to the other.
      return new HashCodeBuilder(1265, 927).
            append(transactionDate).
            append(auction).
            append(region).
            append(regionId).
            append(saleType).
            append(purchasePrice).
            append(odometer).
            append(odometerUom).
            append(condition).
            append(grade).
            append(exteriorColor).
            append(engineCode).
            append(transmissionType).
            append(engineTransmission).
            append(includedInSample).
            toHashCode();
    }

    /**
     * Reads in the write order: a date, three strings, the sale type enum, price, odometer, two
     * enums, five strings, then the boolean. Each read is positional, so the order must match
     * writeToParcel exactly.
     */
    protected ManheimTransactionListItemDC(Parcel in) {

        setTransactionDate(ParcelableHelper.readDate(in));

        setAuction(in.readString());

        setRegion(in.readString());

        setRegionId(in.readString());

        setSaleType(ParcelableHelper.readEnum(in, ManheimSaleType.class));

        // readValue restores the tagged value written by writeValue, including null, and the cast
        // relies on writeToParcel having written a Double here.
        setPurchasePrice((Double) in.readValue(getClass().getClassLoader()));

        setOdometer((Integer) in.readValue(getClass().getClassLoader()));

        setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));

        setCondition(ParcelableHelper.readEnum(in, ManheimCondition.class));

        setGrade(in.readString());

        setExteriorColor(in.readString());

        setEngineCode(in.readString());

        setTransmissionType(in.readString());

        setEngineTransmission(in.readString());

        // Last field in the stream. A mismatch anywhere earlier would shift every later read onto
        // the wrong bytes.
        setIncludedInSample(ParcelableHelper.readBoolean(in));

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the Parcel constructor. A new field must go in the same position
        // in both methods.
        ParcelableHelper.writeDate(dest, getTransactionDate());

        dest.writeString(getAuction());

        // region and regionId are consecutive strings, so swapping either the writes or the reads
        // would silently exchange their values rather than fail.
        dest.writeString(getRegion());

        dest.writeString(getRegionId());

        ParcelableHelper.writeEnum(dest, getSaleType());

        // writeValue adds a type tag, which lets a null price or odometer survive the round trip.
        dest.writeValue(getPurchasePrice());

        dest.writeValue(getOdometer());

        ParcelableHelper.writeEnum(dest, getOdometerUom());

        ParcelableHelper.writeEnum(dest, getCondition());

        dest.writeString(getGrade());

        dest.writeString(getExteriorColor());

        dest.writeString(getEngineCode());

        dest.writeString(getTransmissionType());

        dest.writeString(getEngineTransmission());

        ParcelableHelper.writeBoolean(dest, getIncludedInSample());

    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents include no file descriptors.
        return 0;
    }

}
