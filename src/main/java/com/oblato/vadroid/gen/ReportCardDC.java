/*
 * Holds one report card's grades and figures as a bean that Gson fills from JSON, that reports
 * changes to observers, and that can travel in an Android Parcel. Gson sets the fields straight
 * from JSON members with short keys. Code that edits a card goes through the setters, which store
 * a new value and report it through the inherited firePropertyChange only when it differs from the
 * old one. equals and hashCode cover the same twenty-six fields. writeToParcel and the Parcel
 * constructor move those fields in one fixed order. The constructor restores each value through
 * its setter, so rebuilding a card also raises a change event for every value that differs from
 * the starting null or false.
 */
package com.oblato.vadroid.gen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Grade fields hold ProvisionGrade values, and the Integer, Double and Date fields beside them
 * hold the matching counts, prices, radii, rates and dates. Every field except recommended is an
 * object and may be null, so callers must not unbox a getter result without checking it.
 */
public class ReportCardDC extends ObservableBean implements Parcelable {

    @SerializedName("T")
    private ProvisionGrade totalGrade;
    @SerializedName("V")
    private ProvisionGrade volumeGrade;
    @SerializedName("SC")
    private Integer soldCount;
    @SerializedName("VSC")
    private Integer volumeSoldCount;
    @SerializedName("VR")
    private Integer volumeRadius;
    @SerializedName("MR")
    private Integer marketRadius;
    @SerializedName("DS")
    private ProvisionGrade daySupplyGrade;
    @SerializedName("DSu")
    private Integer daySupply;
    @SerializedName("P")
    private ProvisionGrade profitabilityGrade;
    @SerializedName("ALP")
    private Integer averageListPrice;
    @SerializedName("AAP")
    private Integer averageAuctionPrice;
    @SerializedName("C")
    private ProvisionGrade conversionGrade;
    /**
     * conversionRate and demandScore are the only Double fields. They are parcelled with
     * writeValue and cast back to Double in the Parcel constructor, so changing either type means
     * changing that cast too.
     */
    @SerializedName("CR")
    private Double conversionRate;
    @SerializedName("D")
    private ProvisionGrade demandGrade;
    @SerializedName("DSc")
    private Double demandScore;
    @SerializedName("A")
    private ProvisionGrade availabilityGrade;
    @SerializedName("AVC")
    private Integer auctionVehicleCount;
    @SerializedName("E")
    private ProvisionGrade experienceGrade;
    @SerializedName("ISC")
    private Integer inventorySoldCount;
    @SerializedName("ADI")
    private Integer averageDaysInInventory;
    /**
     * Date compares and hashes by its millisecond value, so two cards holding different Date
     * objects for the same instant are equal. It is parcelled with ParcelableHelper.writeDate and
     * readDate instead of writeValue.
     */
    @SerializedName("LSD")
    private Date lastSaleDate;
    @SerializedName("PP")
    private ProvisionGrade pastProfitGrade;
    @SerializedName("AIP")
    private Integer averageInventoryProfit;
    @SerializedName("IPVC")
    private Integer inventoryProfitVehicleCount;
    /**
     * The only primitive field, so it can never be null. A card whose JSON lacks the key, or one
     * built with the no-arg constructor, reads as false.
     */
    @SerializedName("R")
    private boolean recommended;
    /**
     * Last field in every ordered list below. equals, hashCode, writeToParcel and the Parcel
     * constructor all end with it, and a new field has to go in the same position in all four for
     * the parcel round trip to line up.
     */
    @SerializedName("BS")
    private Integer buySellAction;

    /**
     * Leaves every object field null and recommended false. Gson can create the instance through
     * this constructor before it assigns fields by reflection, which fires no change events.
     */
    public ReportCardDC() {
    }

    public ProvisionGrade getTotalGrade() {
        return totalGrade;
    }

    
    /**
     * Every setter follows this pattern: remember the old value, compare it with the new one, and
     * only on a difference assign and notify. Repeating a set with the same value is therefore
     * silent, and observers see one event per real change.
     */
    public void setTotalGrade(ProvisionGrade totalGrade) {
        ProvisionGrade oldTotalGrade = this.totalGrade;
        // ObjectUtils.equals treats two nulls as equal and null versus non-null as different.
        // Clearing an already null grade fires nothing, while setting a grade on a fresh card
        // fires with old value null.
        if (!ObjectUtils.equals(oldTotalGrade, totalGrade)) {
            this.totalGrade  = totalGrade;
            // The field is assigned before the event fires, so a listener that calls getTotalGrade
            // from inside the notification already sees the new grade.
            firePropertyChange("totalGrade", oldTotalGrade, totalGrade);
        }
    }

    public ProvisionGrade getVolumeGrade() {
        return volumeGrade;
    }

    
    public void setVolumeGrade(ProvisionGrade volumeGrade) {
        ProvisionGrade oldVolumeGrade = this.volumeGrade;
        if (!ObjectUtils.equals(oldVolumeGrade, volumeGrade)) {
            this.volumeGrade  = volumeGrade;
            firePropertyChange("volumeGrade", oldVolumeGrade, volumeGrade);
        }
    }

    public Integer getSoldCount() {
        return soldCount;
    }

    
    /**
     * Integer values compare with Integer.equals, not by reference. With soldCount at 5,
     * setSoldCount(5) does nothing. setSoldCount(7) stores 7 and fires "soldCount" with 5 and 7.
     * setSoldCount(null) then fires with 7 and null.
     */
    public void setSoldCount(Integer soldCount) {
        Integer oldSoldCount = this.soldCount;
        if (!ObjectUtils.equals(oldSoldCount, soldCount)) {
            this.soldCount  = soldCount;
            firePropertyChange("soldCount", oldSoldCount, soldCount);
        }
    }

    public Integer getVolumeSoldCount() {
        return volumeSoldCount;
    }

    
    public void setVolumeSoldCount(Integer volumeSoldCount) {
        Integer oldVolumeSoldCount = this.volumeSoldCount;
        if (!ObjectUtils.equals(oldVolumeSoldCount, volumeSoldCount)) {
            this.volumeSoldCount  = volumeSoldCount;
            firePropertyChange("volumeSoldCount", oldVolumeSoldCount, volumeSoldCount);
        }
    }

    public Integer getVolumeRadius() {
        return volumeRadius;
    }

    
    public void setVolumeRadius(Integer volumeRadius) {
        Integer oldVolumeRadius = this.volumeRadius;
        if (!ObjectUtils.equals(oldVolumeRadius, volumeRadius)) {
            this.volumeRadius  = volumeRadius;
            firePropertyChange("volumeRadius", oldVolumeRadius, volumeRadius);
        }
    }

    public Integer getMarketRadius() {
        return marketRadius;
    }

    
    public void setMarketRadius(Integer marketRadius) {
        Integer oldMarketRadius = this.marketRadius;
        if (!ObjectUtils.equals(oldMarketRadius, marketRadius)) {
            this.marketRadius  = marketRadius;
            firePropertyChange("marketRadius", oldMarketRadius, marketRadius);
        }
    }

    public ProvisionGrade getDaySupplyGrade() {
        return daySupplyGrade;
    }

    
    public void setDaySupplyGrade(ProvisionGrade daySupplyGrade) {
        ProvisionGrade oldDaySupplyGrade = this.daySupplyGrade;
        if (!ObjectUtils.equals(oldDaySupplyGrade, daySupplyGrade)) {
            this.daySupplyGrade  = daySupplyGrade;
            firePropertyChange("daySupplyGrade", oldDaySupplyGrade, daySupplyGrade);
        }
    }

    public Integer getDaySupply() {
        return daySupply;
    }

    
    public void setDaySupply(Integer daySupply) {
        Integer oldDaySupply = this.daySupply;
        if (!ObjectUtils.equals(oldDaySupply, daySupply)) {
            this.daySupply  = daySupply;
            firePropertyChange("daySupply", oldDaySupply, daySupply);
        }
    }

    public ProvisionGrade getProfitabilityGrade() {
        return profitabilityGrade;
    }

    
    public void setProfitabilityGrade(ProvisionGrade profitabilityGrade) {
        ProvisionGrade oldProfitabilityGrade = this.profitabilityGrade;
        if (!ObjectUtils.equals(oldProfitabilityGrade, profitabilityGrade)) {
            this.profitabilityGrade  = profitabilityGrade;
            firePropertyChange("profitabilityGrade", oldProfitabilityGrade, profitabilityGrade);
        }
    }

    public Integer getAverageListPrice() {
        return averageListPrice;
    }

    
    public void setAverageListPrice(Integer averageListPrice) {
        Integer oldAverageListPrice = this.averageListPrice;
        if (!ObjectUtils.equals(oldAverageListPrice, averageListPrice)) {
            this.averageListPrice  = averageListPrice;
            firePropertyChange("averageListPrice", oldAverageListPrice, averageListPrice);
        }
    }

    public Integer getAverageAuctionPrice() {
        return averageAuctionPrice;
    }

    
    public void setAverageAuctionPrice(Integer averageAuctionPrice) {
        Integer oldAverageAuctionPrice = this.averageAuctionPrice;
        if (!ObjectUtils.equals(oldAverageAuctionPrice, averageAuctionPrice)) {
            this.averageAuctionPrice  = averageAuctionPrice;
            firePropertyChange("averageAuctionPrice", oldAverageAuctionPrice, averageAuctionPrice);
        }
    }

    public ProvisionGrade getConversionGrade() {
        return conversionGrade;
    }

    
    public void setConversionGrade(ProvisionGrade conversionGrade) {
        ProvisionGrade oldConversionGrade = this.conversionGrade;
        if (!ObjectUtils.equals(oldConversionGrade, conversionGrade)) {
            this.conversionGrade  = conversionGrade;
            firePropertyChange("conversionGrade", oldConversionGrade, conversionGrade);
        }
    }

    public Double getConversionRate() {
        return conversionRate;
    }

    
    /**
     * Double.equals compares bit patterns. Two NaN rates count as equal and fire nothing, while
     * changing 0.0 to -0.0 counts as a change and fires an event.
     */
    public void setConversionRate(Double conversionRate) {
        Double oldConversionRate = this.conversionRate;
        if (!ObjectUtils.equals(oldConversionRate, conversionRate)) {
            this.conversionRate  = conversionRate;
            firePropertyChange("conversionRate", oldConversionRate, conversionRate);
        }
    }

    public ProvisionGrade getDemandGrade() {
        return demandGrade;
    }

    
    public void setDemandGrade(ProvisionGrade demandGrade) {
        ProvisionGrade oldDemandGrade = this.demandGrade;
        if (!ObjectUtils.equals(oldDemandGrade, demandGrade)) {
            this.demandGrade  = demandGrade;
            firePropertyChange("demandGrade", oldDemandGrade, demandGrade);
        }
    }

    public Double getDemandScore() {
        return demandScore;
    }

    
    public void setDemandScore(Double demandScore) {
        Double oldDemandScore = this.demandScore;
        if (!ObjectUtils.equals(oldDemandScore, demandScore)) {
            this.demandScore  = demandScore;
            firePropertyChange("demandScore", oldDemandScore, demandScore);
        }
    }

    public ProvisionGrade getAvailabilityGrade() {
        return availabilityGrade;
    }

    
    public void setAvailabilityGrade(ProvisionGrade availabilityGrade) {
        ProvisionGrade oldAvailabilityGrade = this.availabilityGrade;
        if (!ObjectUtils.equals(oldAvailabilityGrade, availabilityGrade)) {
            this.availabilityGrade  = availabilityGrade;
            firePropertyChange("availabilityGrade", oldAvailabilityGrade, availabilityGrade);
        }
    }

    public Integer getAuctionVehicleCount() {
        return auctionVehicleCount;
    }

    
    public void setAuctionVehicleCount(Integer auctionVehicleCount) {
        Integer oldAuctionVehicleCount = this.auctionVehicleCount;
        if (!ObjectUtils.equals(oldAuctionVehicleCount, auctionVehicleCount)) {
            this.auctionVehicleCount  = auctionVehicleCount;
            firePropertyChange("auctionVehicleCount", oldAuctionVehicleCount, auctionVehicleCount);
        }
    }

    public ProvisionGrade getExperienceGrade() {
        return experienceGrade;
    }

    
    public void setExperienceGrade(ProvisionGrade experienceGrade) {
        ProvisionGrade oldExperienceGrade = this.experienceGrade;
        if (!ObjectUtils.equals(oldExperienceGrade, experienceGrade)) {
            this.experienceGrade  = experienceGrade;
            firePropertyChange("experienceGrade", oldExperienceGrade, experienceGrade);
        }
    }

    public Integer getInventorySoldCount() {
        return inventorySoldCount;
    }

    
    public void setInventorySoldCount(Integer inventorySoldCount) {
        Integer oldInventorySoldCount = this.inventorySoldCount;
        if (!ObjectUtils.equals(oldInventorySoldCount, inventorySoldCount)) {
            this.inventorySoldCount  = inventorySoldCount;
            firePropertyChange("inventorySoldCount", oldInventorySoldCount, inventorySoldCount);
        }
    }

    public Integer getAverageDaysInInventory() {
        return averageDaysInInventory;
    }

    
    public void setAverageDaysInInventory(Integer averageDaysInInventory) {
        Integer oldAverageDaysInInventory = this.averageDaysInInventory;
        if (!ObjectUtils.equals(oldAverageDaysInInventory, averageDaysInInventory)) {
            this.averageDaysInInventory  = averageDaysInInventory;
            firePropertyChange("averageDaysInInventory", oldAverageDaysInInventory, averageDaysInInventory);
        }
    }

    public Date getLastSaleDate() {
        return lastSaleDate;
    }

    
    /**
     * Date.equals compares milliseconds. Passing a new Date for the same instant stores nothing
     * and fires nothing, and the field keeps the earlier object.
     */
    public void setLastSaleDate(Date lastSaleDate) {
        Date oldLastSaleDate = this.lastSaleDate;
        if (!ObjectUtils.equals(oldLastSaleDate, lastSaleDate)) {
            this.lastSaleDate  = lastSaleDate;
            firePropertyChange("lastSaleDate", oldLastSaleDate, lastSaleDate);
        }
    }

    public ProvisionGrade getPastProfitGrade() {
        return pastProfitGrade;
    }

    
    public void setPastProfitGrade(ProvisionGrade pastProfitGrade) {
        ProvisionGrade oldPastProfitGrade = this.pastProfitGrade;
        if (!ObjectUtils.equals(oldPastProfitGrade, pastProfitGrade)) {
            this.pastProfitGrade  = pastProfitGrade;
            firePropertyChange("pastProfitGrade", oldPastProfitGrade, pastProfitGrade);
        }
    }

    public Integer getAverageInventoryProfit() {
        return averageInventoryProfit;
    }

    
    public void setAverageInventoryProfit(Integer averageInventoryProfit) {
        Integer oldAverageInventoryProfit = this.averageInventoryProfit;
        if (!ObjectUtils.equals(oldAverageInventoryProfit, averageInventoryProfit)) {
            this.averageInventoryProfit  = averageInventoryProfit;
            firePropertyChange("averageInventoryProfit", oldAverageInventoryProfit, averageInventoryProfit);
        }
    }

    public Integer getInventoryProfitVehicleCount() {
        return inventoryProfitVehicleCount;
    }

    
    public void setInventoryProfitVehicleCount(Integer inventoryProfitVehicleCount) {
        Integer oldInventoryProfitVehicleCount = this.inventoryProfitVehicleCount;
        if (!ObjectUtils.equals(oldInventoryProfitVehicleCount, inventoryProfitVehicleCount)) {
            this.inventoryProfitVehicleCount  = inventoryProfitVehicleCount;
            firePropertyChange("inventoryProfitVehicleCount", oldInventoryProfitVehicleCount, inventoryProfitVehicleCount);
        }
    }

    public boolean getRecommended() {
        return recommended;
    }

    
    /**
     * Both booleans are boxed for ObjectUtils.equals, so this behaves like a plain != test.
     * Setting false on a fresh card fires nothing.
     */
    public void setRecommended(boolean recommended) {
        boolean oldRecommended = this.recommended;
        if (!ObjectUtils.equals(oldRecommended, recommended)) {
            this.recommended  = recommended;
            firePropertyChange("recommended", oldRecommended, recommended);
        }
    }

    public Integer getBuySellAction() {
        return buySellAction;
    }

    
    public void setBuySellAction(Integer buySellAction) {
        Integer oldBuySellAction = this.buySellAction;
        if (!ObjectUtils.equals(oldBuySellAction, buySellAction)) {
            this.buySellAction  = buySellAction;
            firePropertyChange("buySellAction", oldBuySellAction, buySellAction);
        }
    }

    /**
     * Equality is value-based over all twenty-six fields and ignores ObservableBean state, so two
     * cards with different listeners but the same data are equal.
     */
    @Override
    public boolean equals(Object that) {
        // Same reference short-circuits and skips building the field comparison.
        if (this == that) {
            return true;
        }
        // An instanceof test rather than a class test, so a subclass instance with equal fields
        // compares equal to a ReportCardDC. A null argument also lands here and gives false.
        if (!(that instanceof ReportCardDC)) {
            return false;
        }
        ReportCardDC rhs = ((ReportCardDC) that);
        // EqualsBuilder compares the pairs in the order given with null-aware equals on objects
        // and == on the boolean. Once one pair differs, later appends do no further comparing.
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.totalGrade, rhs.totalGrade);
        equalsBuilder.append(this.volumeGrade, rhs.volumeGrade);
        equalsBuilder.append(this.soldCount, rhs.soldCount);
        equalsBuilder.append(this.volumeSoldCount, rhs.volumeSoldCount);
        equalsBuilder.append(this.volumeRadius, rhs.volumeRadius);
        equalsBuilder.append(this.marketRadius, rhs.marketRadius);
        equalsBuilder.append(this.daySupplyGrade, rhs.daySupplyGrade);
        equalsBuilder.append(this.daySupply, rhs.daySupply);
        equalsBuilder.append(this.profitabilityGrade, rhs.profitabilityGrade);
        equalsBuilder.append(this.averageListPrice, rhs.averageListPrice);
        equalsBuilder.append(this.averageAuctionPrice, rhs.averageAuctionPrice);
        equalsBuilder.append(this.conversionGrade, rhs.conversionGrade);
        equalsBuilder.append(this.conversionRate, rhs.conversionRate);
        equalsBuilder.append(this.demandGrade, rhs.demandGrade);
        equalsBuilder.append(this.demandScore, rhs.demandScore);
        equalsBuilder.append(this.availabilityGrade, rhs.availabilityGrade);
        equalsBuilder.append(this.auctionVehicleCount, rhs.auctionVehicleCount);
        equalsBuilder.append(this.experienceGrade, rhs.experienceGrade);
        equalsBuilder.append(this.inventorySoldCount, rhs.inventorySoldCount);
        equalsBuilder.append(this.averageDaysInInventory, rhs.averageDaysInInventory);
        equalsBuilder.append(this.lastSaleDate, rhs.lastSaleDate);
        equalsBuilder.append(this.pastProfitGrade, rhs.pastProfitGrade);
        equalsBuilder.append(this.averageInventoryProfit, rhs.averageInventoryProfit);
        equalsBuilder.append(this.inventoryProfitVehicleCount, rhs.inventoryProfitVehicleCount);
        equalsBuilder.append(this.recommended, rhs.recommended);
        equalsBuilder.append(this.buySellAction, rhs.buySellAction);
        // True only if every appended pair matched.
        return equalsBuilder.isEquals();
    }

    /**
     * Appends exactly the fields equals compares, so equal cards always get equal hash codes. A
     * field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        // 757 is the start value and 289 the multiplier; HashCodeBuilder requires both to be odd.
        // Each append computes total = total * 289 + fieldHash, with null adding 0. A card whose
        // totalGrade is null gives 757 * 289 + 0 = 218773 after the first step.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(757, 289);
        // Enum constants hash by identity, so a card holding grades can hash differently in
        // another process. The value is only consistent within one run, and is not suitable for
        // storing.
        hashCodeBuilder.append(totalGrade);
        hashCodeBuilder.append(volumeGrade);
        hashCodeBuilder.append(soldCount);
        hashCodeBuilder.append(volumeSoldCount);
        hashCodeBuilder.append(volumeRadius);
        hashCodeBuilder.append(marketRadius);
        hashCodeBuilder.append(daySupplyGrade);
        hashCodeBuilder.append(daySupply);
        hashCodeBuilder.append(profitabilityGrade);
        hashCodeBuilder.append(averageListPrice);
        hashCodeBuilder.append(averageAuctionPrice);
        hashCodeBuilder.append(conversionGrade);
        hashCodeBuilder.append(conversionRate);
        hashCodeBuilder.append(demandGrade);
        hashCodeBuilder.append(demandScore);
        hashCodeBuilder.append(availabilityGrade);
        hashCodeBuilder.append(auctionVehicleCount);
        hashCodeBuilder.append(experienceGrade);
        hashCodeBuilder.append(inventorySoldCount);
        hashCodeBuilder.append(averageDaysInInventory);
        hashCodeBuilder.append(lastSaleDate);
        hashCodeBuilder.append(pastProfitGrade);
        hashCodeBuilder.append(averageInventoryProfit);
        hashCodeBuilder.append(inventoryProfitVehicleCount);
        // HashCodeBuilder adds 0 for true and 1 for false, so recommended still changes the hash
        // even though it is not an object.
        hashCodeBuilder.append(recommended);
        hashCodeBuilder.append(buySellAction);
        // Returns the running total after all twenty-six appends, wrapped to int on overflow.
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor, one entry per field. flags
     * is not used, so the output is the same for return values and arguments.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Grade fields go through ParcelableHelper.writeEnum and come back through readEnum with
        // ProvisionGrade.class. Both sides must use the helper, not writeValue.
        ParcelableHelper.writeEnum(parcel, getTotalGrade());
        ParcelableHelper.writeEnum(parcel, getVolumeGrade());
        // writeValue writes a type tag ahead of each value, so a null Integer comes back as null
        // rather than 0. readValue reads that tag to choose the type it returns.
        parcel.writeValue(getSoldCount());
        parcel.writeValue(getVolumeSoldCount());
        parcel.writeValue(getVolumeRadius());
        parcel.writeValue(getMarketRadius());
        ParcelableHelper.writeEnum(parcel, getDaySupplyGrade());
        parcel.writeValue(getDaySupply());
        ParcelableHelper.writeEnum(parcel, getProfitabilityGrade());
        parcel.writeValue(getAverageListPrice());
        parcel.writeValue(getAverageAuctionPrice());
        ParcelableHelper.writeEnum(parcel, getConversionGrade());
        parcel.writeValue(getConversionRate());
        ParcelableHelper.writeEnum(parcel, getDemandGrade());
        parcel.writeValue(getDemandScore());
        ParcelableHelper.writeEnum(parcel, getAvailabilityGrade());
        parcel.writeValue(getAuctionVehicleCount());
        ParcelableHelper.writeEnum(parcel, getExperienceGrade());
        parcel.writeValue(getInventorySoldCount());
        parcel.writeValue(getAverageDaysInInventory());
        // The one Date goes through the helper pair writeDate and readDate, at this exact position
        // in the sequence.
        ParcelableHelper.writeDate(parcel, getLastSaleDate());
        ParcelableHelper.writeEnum(parcel, getPastProfitGrade());
        parcel.writeValue(getAverageInventoryProfit());
        parcel.writeValue(getInventoryProfitVehicleCount());
        // recommended uses the helper's writeBoolean, matched by readBoolean near the end of the
        // constructor.
        ParcelableHelper.writeBoolean(parcel, getRecommended());
        parcel.writeValue(getBuySellAction());
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them, passing each through its setter.
     * The fields start null or false, so every non-null value read fires a change event during
     * construction, while nulls and a false recommended pass silently. Any subclass calling this
     * constructor inherits that behaviour.
     */
    protected ReportCardDC(Parcel parcel) {
        // ProvisionGrade.class tells the helper which enum to rebuild.
        setTotalGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setVolumeGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        // readValue returns Object, and the cast assumes the entry at this position is an Integer.
        // If the write order and this read order drift apart, the casts throw ClassCastException
        // or silently put values into the wrong fields.
        setSoldCount((Integer) parcel.readValue(getClass().getClassLoader()));
        setVolumeSoldCount((Integer) parcel.readValue(getClass().getClassLoader()));
        setVolumeRadius((Integer) parcel.readValue(getClass().getClassLoader()));
        setMarketRadius((Integer) parcel.readValue(getClass().getClassLoader()));
        setDaySupplyGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setDaySupply((Integer) parcel.readValue(getClass().getClassLoader()));
        setProfitabilityGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setAverageListPrice((Integer) parcel.readValue(getClass().getClassLoader()));
        setAverageAuctionPrice((Integer) parcel.readValue(getClass().getClassLoader()));
        setConversionGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        // Cast to Double to match the Double written by writeValue for conversionRate.
        setConversionRate((Double) parcel.readValue(getClass().getClassLoader()));
        setDemandGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setDemandScore((Double) parcel.readValue(getClass().getClassLoader()));
        setAvailabilityGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setAuctionVehicleCount((Integer) parcel.readValue(getClass().getClassLoader()));
        setExperienceGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setInventorySoldCount((Integer) parcel.readValue(getClass().getClassLoader()));
        setAverageDaysInInventory((Integer) parcel.readValue(getClass().getClassLoader()));
        // Position matches writeDate in writeToParcel, between averageDaysInInventory and
        // pastProfitGrade.
        setLastSaleDate(ParcelableHelper.readDate(parcel));
        setPastProfitGrade(ParcelableHelper.readEnum(parcel, ProvisionGrade.class));
        setAverageInventoryProfit((Integer) parcel.readValue(getClass().getClassLoader()));
        setInventoryProfitVehicleCount((Integer) parcel.readValue(getClass().getClassLoader()));
        // readBoolean yields a primitive for the boolean setter, which fires only if the value
        // read is true.
        setRecommended(ParcelableHelper.readBoolean(parcel));
        // Final read, consuming the last entry written by writeToParcel, so the parcel position
        // ends just after this card's data.
        setBuySellAction((Integer) parcel.readValue(getClass().getClassLoader()));
    }
}
