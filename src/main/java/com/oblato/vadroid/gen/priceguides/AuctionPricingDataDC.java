/*
 * Carries one auction pricing result: national and regional sale counts, average prices and
 * odometers, base and odometer pricing lists, guide versions and messages, and several boolean
 * flags, all mapped from JSON keys through Gson's SerializedName. Each setter compares old and new
 * values with ObjectUtils.equals (autoboxing the primitives) and calls the base class's
 * firePropertyChange only on a real change. equals and hashCode use the same nineteen fields. The
 * Parcel constructor reads them back in the exact order writeToParcel writes them. Any field that
 * is added or moved must be changed in all four of those places together, or the parcel data
 * shifts out of line.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.GuideVersion;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *
 * AuctionPricingDataDC bean with getters / setters, equals / hashcode, and parcelable implementations.
 * ObservableBean base class for property changes.
 *
 */
public class AuctionPricingDataDC 
    extends
        ObservableBean
    implements
        Parcelable
        
{

    /**
     * Primitive int, so a missing JSON key leaves 0 rather than null, and a reader cannot tell
     * absent from zero.
     */
    @SerializedName("NationalCount")
    private int nationalCount;
    @SerializedName("RegionCount")
    private int regionCount;
    /**
     * Boxed Double, unlike the int counts, so an average price can be null when absent.
     */
    @SerializedName("NationalAveragePrice")
    private Double nationalAveragePrice;
    @SerializedName("RegionalAveragePrice")
    private Double regionalAveragePrice;
    @SerializedName("NationalAverageOdometer")
    private int nationalAverageOdometer;
    @SerializedName("RegionalAverageOdometer")
    private int regionalAverageOdometer;
    @SerializedName("LastSaleDate")
    private String lastSaleDate;
    /**
     * Gson builds this list from the JSON array. The getter hands back this same instance, not a
     * copy.
     */
    @SerializedName("Fields")
    private List<PricingField> fields;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("Complete")
    private boolean complete;
    @SerializedName("BasePricing")
    private List<PricingValue> basePricing;
    @SerializedName("OdometerAdjustments")
    private List<PricingValue> odometerAdjustments;
    @SerializedName("ValidOdometerAdjustments")
    private boolean validOdometerAdjustments;
    @SerializedName("OdometerAdjustmentIncludedInBase")
    private boolean odometerAdjustmentIncludedInBase;
    @SerializedName("OdometerMaxPercent")
    private Double odometerMaxPercent;
    @SerializedName("Msrp")
    private Double msrp;
    /**
     * A single nested object. Its equality, hashing and parceling come from GuideVersion itself.
     */
    @SerializedName("CurrentVersion")
    private GuideVersion currentVersion;
    @SerializedName("AvailableVersions")
    private List<GuideVersion> availableVersions;
    @SerializedName("Messages")
    private List<Message> messages;
    @SerializedName("RequiresSubscription")
    private boolean requiresSubscription;

    public AuctionPricingDataDC() {
    }

    /**
     * 
     * @return
     *     The nationalCount
     */
    public int getNationalCount() {
        return nationalCount;
    }

    /**
     * 
     * @param nationalCount
     *     The NationalCount
     */
    public void setNationalCount(int nationalCount) {
        // Both ints are boxed to Integer for ObjectUtils.equals. For example, 5 to 5 fires
        // nothing, and 5 to 6 fires with old 5 and new 6.
        int oldNationalCount = this.nationalCount;
        if (!ObjectUtils.equals(oldNationalCount, nationalCount)) {
            this.nationalCount = nationalCount;
            firePropertyChange("nationalCount", oldNationalCount, nationalCount);
        }
    }

    /**
     * 
     * @return
     *     The regionCount
     */
    public int getRegionCount() {
        return regionCount;
    }

    /**
     * 
     * @param regionCount
     *     The RegionCount
     */
    public void setRegionCount(int regionCount) {
        int oldRegionCount = this.regionCount;
        if (!ObjectUtils.equals(oldRegionCount, regionCount)) {
            this.regionCount = regionCount;
            firePropertyChange("regionCount", oldRegionCount, regionCount);
        }
    }

    /**
     * 
     * @return
     *     The nationalAveragePrice
     */
    public Double getNationalAveragePrice() {
        return nationalAveragePrice;
    }

    /**
     * 
     * @param nationalAveragePrice
     *     The NationalAveragePrice
     */
    public void setNationalAveragePrice(Double nationalAveragePrice) {
        Double oldNationalAveragePrice = this.nationalAveragePrice;
        // Double values compare with Double.equals, not ==. So NaN to NaN fires nothing, but 0.0
        // to -0.0 fires a change, because Double.equals tells the two zeros apart.
        if (!ObjectUtils.equals(oldNationalAveragePrice, nationalAveragePrice)) {
            this.nationalAveragePrice = nationalAveragePrice;
            firePropertyChange("nationalAveragePrice", oldNationalAveragePrice, nationalAveragePrice);
        }
    }

    /**
     * 
     * @return
     *     The regionalAveragePrice
     */
    public Double getRegionalAveragePrice() {
        return regionalAveragePrice;
    }

    /**
     * 
     * @param regionalAveragePrice
     *     The RegionalAveragePrice
     */
    public void setRegionalAveragePrice(Double regionalAveragePrice) {
        Double oldRegionalAveragePrice = this.regionalAveragePrice;
        if (!ObjectUtils.equals(oldRegionalAveragePrice, regionalAveragePrice)) {
            this.regionalAveragePrice = regionalAveragePrice;
            firePropertyChange("regionalAveragePrice", oldRegionalAveragePrice, regionalAveragePrice);
        }
    }

    /**
     * 
     * @return
     *     The nationalAverageOdometer
     */
    public int getNationalAverageOdometer() {
        return nationalAverageOdometer;
    }

    /**
     * 
     * @param nationalAverageOdometer
     *     The NationalAverageOdometer
     */
    public void setNationalAverageOdometer(int nationalAverageOdometer) {
        int oldNationalAverageOdometer = this.nationalAverageOdometer;
        if (!ObjectUtils.equals(oldNationalAverageOdometer, nationalAverageOdometer)) {
            this.nationalAverageOdometer = nationalAverageOdometer;
            firePropertyChange("nationalAverageOdometer", oldNationalAverageOdometer, nationalAverageOdometer);
        }
    }

    /**
     * 
     * @return
     *     The regionalAverageOdometer
     */
    public int getRegionalAverageOdometer() {
        return regionalAverageOdometer;
    }

    /**
     * 
     * @param regionalAverageOdometer
     *     The RegionalAverageOdometer
     */
    public void setRegionalAverageOdometer(int regionalAverageOdometer) {
        int oldRegionalAverageOdometer = this.regionalAverageOdometer;
        if (!ObjectUtils.equals(oldRegionalAverageOdometer, regionalAverageOdometer)) {
            this.regionalAverageOdometer = regionalAverageOdometer;
            firePropertyChange("regionalAverageOdometer", oldRegionalAverageOdometer, regionalAverageOdometer);
        }
    }

    /**
     * 
     * @return
     *     The lastSaleDate
     */
    public String getLastSaleDate() {
        return lastSaleDate;
    }

    /**
     * 
     * @param lastSaleDate
     *     The LastSaleDate
     */
    public void setLastSaleDate(String lastSaleDate) {
        String oldLastSaleDate = this.lastSaleDate;
        if (!ObjectUtils.equals(oldLastSaleDate, lastSaleDate)) {
            this.lastSaleDate = lastSaleDate;
            firePropertyChange("lastSaleDate", oldLastSaleDate, lastSaleDate);
        }
    }

    /**
     * 
     * @return
     *     The fields
     */
    public List<PricingField> getFields() {
        // Returns the stored list itself. Adding to or removing from it changes this bean without
        // any change event firing.
        return fields;
    }

    /**
     * 
     * @param fields
     *     The Fields
     */
    public void setFields(List<PricingField> fields) {
        List<PricingField> oldFields = this.fields;
        // List.equals compares element by element. So passing a new list whose elements equal the
        // old ones fires nothing, and the old list instance is kept, not the one passed in.
        if (!ObjectUtils.equals(oldFields, fields)) {
            this.fields = fields;
            firePropertyChange("fields", oldFields, fields);
        }
    }

    /**
     * 
     * @return
     *     The complete
     */
    public boolean getComplete() {
        return complete;
    }

    /**
     * 
     * @param complete
     *     The Complete
     */
    public void setComplete(boolean complete) {
        boolean oldComplete = this.complete;
        // Autoboxed to Boolean for the comparison. Only a real true/false flip fires.
        if (!ObjectUtils.equals(oldComplete, complete)) {
            this.complete = complete;
            firePropertyChange("complete", oldComplete, complete);
        }
    }

    /**
     * 
     * @return
     *     The basePricing
     */
    public List<PricingValue> getBasePricing() {
        return basePricing;
    }

    /**
     * 
     * @param basePricing
     *     The BasePricing
     */
    public void setBasePricing(List<PricingValue> basePricing) {
        List<PricingValue> oldBasePricing = this.basePricing;
        if (!ObjectUtils.equals(oldBasePricing, basePricing)) {
            this.basePricing = basePricing;
            firePropertyChange("basePricing", oldBasePricing, basePricing);
        }
    }

    /**
     * 
     * @return
     *     The odometerAdjustments
     */
    public List<PricingValue> getOdometerAdjustments() {
        return odometerAdjustments;
    }

    /**
     * 
     * @param odometerAdjustments
     *     The OdometerAdjustments
     */
    public void setOdometerAdjustments(List<PricingValue> odometerAdjustments) {
        List<PricingValue> oldOdometerAdjustments = this.odometerAdjustments;
        if (!ObjectUtils.equals(oldOdometerAdjustments, odometerAdjustments)) {
            this.odometerAdjustments = odometerAdjustments;
            firePropertyChange("odometerAdjustments", oldOdometerAdjustments, odometerAdjustments);
        }
    }

    /**
     * 
     * @return
     *     The validOdometerAdjustments
     */
    public boolean getValidOdometerAdjustments() {
        return validOdometerAdjustments;
    }

    /**
     * 
     * @param validOdometerAdjustments
     *     The ValidOdometerAdjustments
     */
    public void setValidOdometerAdjustments(boolean validOdometerAdjustments) {
        boolean oldValidOdometerAdjustments = this.validOdometerAdjustments;
        if (!ObjectUtils.equals(oldValidOdometerAdjustments, validOdometerAdjustments)) {
            this.validOdometerAdjustments = validOdometerAdjustments;
            firePropertyChange("validOdometerAdjustments", oldValidOdometerAdjustments, validOdometerAdjustments);
        }
    }

    /**
     * 
     * @return
     *     The odometerAdjustmentIncludedInBase
     */
    public boolean getOdometerAdjustmentIncludedInBase() {
        return odometerAdjustmentIncludedInBase;
    }

    /**
     * 
     * @param odometerAdjustmentIncludedInBase
     *     The OdometerAdjustmentIncludedInBase
     */
    public void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase) {
        boolean oldOdometerAdjustmentIncludedInBase = this.odometerAdjustmentIncludedInBase;
        if (!ObjectUtils.equals(oldOdometerAdjustmentIncludedInBase, odometerAdjustmentIncludedInBase)) {
            this.odometerAdjustmentIncludedInBase = odometerAdjustmentIncludedInBase;
            firePropertyChange("odometerAdjustmentIncludedInBase", oldOdometerAdjustmentIncludedInBase, odometerAdjustmentIncludedInBase);
        }
    }

    /**
     * 
     * @return
     *     The odometerMaxPercent
     */
    public Double getOdometerMaxPercent() {
        return odometerMaxPercent;
    }

    /**
     * 
     * @param odometerMaxPercent
     *     The OdometerMaxPercent
     */
    public void setOdometerMaxPercent(Double odometerMaxPercent) {
        Double oldOdometerMaxPercent = this.odometerMaxPercent;
        if (!ObjectUtils.equals(oldOdometerMaxPercent, odometerMaxPercent)) {
            this.odometerMaxPercent = odometerMaxPercent;
            firePropertyChange("odometerMaxPercent", oldOdometerMaxPercent, odometerMaxPercent);
        }
    }

    /**
     * 
     * @return
     *     The msrp
     */
    public Double getMsrp() {
        return msrp;
    }

    /**
     * 
     * @param msrp
     *     The Msrp
     */
    public void setMsrp(Double msrp) {
        Double oldMsrp = this.msrp;
        if (!ObjectUtils.equals(oldMsrp, msrp)) {
            this.msrp = msrp;
            firePropertyChange("msrp", oldMsrp, msrp);
        }
    }

    /**
     * 
     * @return
     *     The currentVersion
     */
    public GuideVersion getCurrentVersion() {
        return currentVersion;
    }

    /**
     * 
     * @param currentVersion
     *     The CurrentVersion
     */
    public void setCurrentVersion(GuideVersion currentVersion) {
        GuideVersion oldCurrentVersion = this.currentVersion;
        // Relies on GuideVersion's own equals; with only the inherited identity check, any
        // different instance counts as a change.
        if (!ObjectUtils.equals(oldCurrentVersion, currentVersion)) {
            this.currentVersion = currentVersion;
            firePropertyChange("currentVersion", oldCurrentVersion, currentVersion);
        }
    }

    /**
     * 
     * @return
     *     The availableVersions
     */
    public List<GuideVersion> getAvailableVersions() {
        return availableVersions;
    }

    /**
     * 
     * @param availableVersions
     *     The AvailableVersions
     */
    public void setAvailableVersions(List<GuideVersion> availableVersions) {
        List<GuideVersion> oldAvailableVersions = this.availableVersions;
        if (!ObjectUtils.equals(oldAvailableVersions, availableVersions)) {
            this.availableVersions = availableVersions;
            firePropertyChange("availableVersions", oldAvailableVersions, availableVersions);
        }
    }

    /**
     * 
     * @return
     *     The messages
     */
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * 
     * @param messages
     *     The Messages
     */
    public void setMessages(List<Message> messages) {
        List<Message> oldMessages = this.messages;
        if (!ObjectUtils.equals(oldMessages, messages)) {
            this.messages = messages;
            firePropertyChange("messages", oldMessages, messages);
        }
    }

    /**
     * 
     * @return
     *     The requiresSubscription
     */
    public boolean getRequiresSubscription() {
        return requiresSubscription;
    }

    /**
     * 
     * @param requiresSubscription
     *     The RequiresSubscription
     */
    public void setRequiresSubscription(boolean requiresSubscription) {
        boolean oldRequiresSubscription = this.requiresSubscription;
        if (!ObjectUtils.equals(oldRequiresSubscription, requiresSubscription)) {
            this.requiresSubscription = requiresSubscription;
            firePropertyChange("requiresSubscription", oldRequiresSubscription, requiresSubscription);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof AuctionPricingDataDC)) {
                return false;
            } else {
                AuctionPricingDataDC dc = ((AuctionPricingDataDC) o);
                EqualsBuilder builder0 = new EqualsBuilder();
                // Ints and booleans compare with ==, and boxed and object fields compare with
                // null-safe equals. Lists compare element by element, so their element classes'
                // equals decide the result.
                builder0 .append(nationalCount, dc.nationalCount);
                builder0 .append(regionCount, dc.regionCount);
                builder0 .append(nationalAveragePrice, dc.nationalAveragePrice);
                builder0 .append(regionalAveragePrice, dc.regionalAveragePrice);
                builder0 .append(nationalAverageOdometer, dc.nationalAverageOdometer);
                builder0 .append(regionalAverageOdometer, dc.regionalAverageOdometer);
                builder0 .append(lastSaleDate, dc.lastSaleDate);
                builder0 .append(fields, dc.fields);
                builder0 .append(complete, dc.complete);
                builder0 .append(basePricing, dc.basePricing);
                builder0 .append(odometerAdjustments, dc.odometerAdjustments);
                builder0 .append(validOdometerAdjustments, dc.validOdometerAdjustments);
                builder0 .append(odometerAdjustmentIncludedInBase, dc.odometerAdjustmentIncludedInBase);
                builder0 .append(odometerMaxPercent, dc.odometerMaxPercent);
                builder0 .append(msrp, dc.msrp);
                builder0 .append(currentVersion, dc.currentVersion);
                builder0 .append(availableVersions, dc.availableVersions);
                builder0 .append(messages, dc.messages);
                builder0 .append(requiresSubscription, dc.requiresSubscription);
                return builder0 .isEquals();
            }
        }
    }

    @Override
    public int hashCode() {
        // Seeds must be odd and non-zero for HashCodeBuilder. The appended fields match those
        // compared in equals, which keeps equal beans at equal hashes.
        HashCodeBuilder builder1 = new HashCodeBuilder(1507, 3);
        builder1 .append(nationalCount);
        builder1 .append(regionCount);
        builder1 .append(nationalAveragePrice);
        builder1 .append(regionalAveragePrice);
        builder1 .append(nationalAverageOdometer);
        builder1 .append(regionalAverageOdometer);
        builder1 .append(lastSaleDate);
        builder1 .append(fields);
        builder1 .append(complete);
        builder1 .append(basePricing);
        builder1 .append(odometerAdjustments);
        builder1 .append(validOdometerAdjustments);
        builder1 .append(odometerAdjustmentIncludedInBase);
        builder1 .append(odometerMaxPercent);
        builder1 .append(msrp);
        builder1 .append(currentVersion);
        builder1 .append(availableVersions);
        builder1 .append(messages);
        builder1 .append(requiresSubscription);
        return builder1 .toHashCode();
    }

    protected AuctionPricingDataDC(Parcel parcel) {
        // Each readValue pairs with a writeValue in writeToParcel, which stores a type tag ahead
        // of the value. The casts must match what was written: Integer for the int counts and
        // odometers, Double for the prices. Each result then passes through the setter's change
        // check.
        setNationalCount(((Integer)parcel.readValue(this.getClass().getClassLoader())));
        setRegionCount(((Integer)parcel.readValue(this.getClass().getClassLoader())));
        setNationalAveragePrice(((Double)parcel.readValue(this.getClass().getClassLoader())));
        setRegionalAveragePrice(((Double)parcel.readValue(this.getClass().getClassLoader())));
        setNationalAverageOdometer(((Integer)parcel.readValue(this.getClass().getClassLoader())));
        setRegionalAverageOdometer(((Integer)parcel.readValue(this.getClass().getClassLoader())));
        // Must stay between the odometer reads and the fields list, mirroring the writeString in
        // writeToParcel.
        setLastSaleDate(parcel.readString());
        // Lists are read through the helper with the class loader and element class. Each one must
        // sit in the same slot as its writeList call: fields, basePricing, odometerAdjustments,
        // availableVersions, messages.
        setFields(ParcelableHelper.readList(this.getClass().getClassLoader(),parcel, PricingField.class));
        // Boolean slots are read with the helper paired with ParcelableHelper.writeBoolean, not
        // with readValue, so the two sides must use the same method.
        setComplete(ParcelableHelper.readBoolean(parcel));
        setBasePricing(ParcelableHelper.readList(this.getClass().getClassLoader(),parcel, PricingValue.class));
        setOdometerAdjustments(ParcelableHelper.readList(this.getClass().getClassLoader(),parcel, PricingValue.class));
        setValidOdometerAdjustments(ParcelableHelper.readBoolean(parcel));
        setOdometerAdjustmentIncludedInBase(ParcelableHelper.readBoolean(parcel));
        // Same readValue pattern as the average prices. The cast to Double matches the boxed
        // Double written in writeToParcel.
        setOdometerMaxPercent(((Double)parcel.readValue(this.getClass().getClassLoader())));
        setMsrp(((Double)parcel.readValue(this.getClass().getClassLoader())));
        // The class loader lets the parcel locate and build the GuideVersion class. The result is
        // cast back from Parcelable.
        setCurrentVersion(((GuideVersion) parcel.readParcelable(this.getClass().getClassLoader())));
        setAvailableVersions(ParcelableHelper.readList(this.getClass().getClassLoader(),parcel, GuideVersion.class));
        setMessages(ParcelableHelper.readList(this.getClass().getClassLoader(),parcel, Message.class));
        // Last slot read. Anything written after requiresSubscription would be left unread here.
        setRequiresSubscription(ParcelableHelper.readBoolean(parcel));
    }

    /**
     * 0 means no file descriptors are written, including by the nested parcelables.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order of calls here is the wire format that the Parcel constructor reads. Reordering
     * either side misaligns every later field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue boxes each int to Integer and tags it, so the reader gets back an Integer to
        // cast.
        parcel.writeValue(getNationalCount());
        parcel.writeValue(getRegionCount());
        parcel.writeValue(getNationalAveragePrice());
        parcel.writeValue(getRegionalAveragePrice());
        parcel.writeValue(getNationalAverageOdometer());
        parcel.writeValue(getRegionalAverageOdometer());
        // Written as a raw string, not through writeValue, so the reader must use readString in
        // this slot.
        parcel.writeString(getLastSaleDate());
        ParcelableHelper.writeList(parcel, getFields());
        ParcelableHelper.writeBoolean(parcel, getComplete());
        ParcelableHelper.writeList(parcel, getBasePricing());
        ParcelableHelper.writeList(parcel, getOdometerAdjustments());
        ParcelableHelper.writeBoolean(parcel, getValidOdometerAdjustments());
        ParcelableHelper.writeBoolean(parcel, getOdometerAdjustmentIncludedInBase());
        // Boxed Double values go through writeValue with their type tag. The reader casts them
        // back to Double.
        parcel.writeValue(getOdometerMaxPercent());
        parcel.writeValue(getMsrp());
        // The flags are passed on to the nested object's own writeToParcel. The cast to Parcelable
        // throws ClassCastException at runtime if GuideVersion does not implement Parcelable.
        parcel.writeParcelable(((Parcelable) getCurrentVersion()), (i));
        ParcelableHelper.writeList(parcel, getAvailableVersions());
        ParcelableHelper.writeList(parcel, getMessages());
        // Must stay the final write to match the last read in the Parcel constructor.
        ParcelableHelper.writeBoolean(parcel, getRequiresSubscription());
    }

}
