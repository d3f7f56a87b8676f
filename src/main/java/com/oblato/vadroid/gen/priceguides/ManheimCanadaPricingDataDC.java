/*
 * Holds one pricing result as an observable bean: Gson fills its fields from the JSON keys named
 * in the @SerializedName annotations, and each setter stores a value only when it differs from the
 * current one and then reports the change through firePropertyChange, inherited from
 * ObservableBean. The values cover sample statistics, base and odometer pricing lists, other
 * adjustments, final prices, guide versions, messages and price types. equals and hashCode cover
 * every declared field. The object crosses Android component boundaries as a Parcelable, where
 * writeToParcel and the Parcel constructor must handle the fields in one identical order.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.Interstitial;
import com.oblato.vadroid.model.priceguides.GuideVersion;
import com.oblato.vadroid.model.priceguides.ManheimFinalPrice;
import com.oblato.vadroid.model.priceguides.ManheimPricingAdjustment;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Fields are declared in the alphabetical order of their JSON keys. equals, hashCode and the
 * parcel code follow a different order, and the parcel reader and writer must agree with each
 * other.
 */
public class ManheimCanadaPricingDataDC extends ObservableBean implements Parcelable {
    /**
     * Gson assigns these fields by reflection when deserializing, so values parsed from JSON
     * bypass the setters and raise no property-change events.
     */
    @SerializedName("AvailableVersions")
    private List<GuideVersion> availableVersions;
    @SerializedName("AverageOdometer")
    private Double averageOdometer;
    @SerializedName("AveragePrice")
    private Double averagePrice;
    @SerializedName("BasePricing")
    private List<PricingValue> basePricing;
    /**
     * Primitive booleans default to false, so a response without this key leaves false rather than
     * null, while the boxed Double and Integer fields stay null in that case.
     */
    @SerializedName("Complete")
    private boolean complete;
    @SerializedName("CurrentVersion")
    private GuideVersion currentVersion;
    @SerializedName("DefaultPriceType")
    private PricingType defaultPriceType;
    @SerializedName("Fields")
    private List<PricingField> fields;
    @SerializedName("FinalPrices")
    private ManheimFinalPrice finalPrices;
    @SerializedName("Interstitial")
    private Interstitial interstitial;
    @SerializedName("Messages")
    private List<Message> messages;
    @SerializedName("Msrp")
    private Double msrp;
    @SerializedName("OdometerAdjustmentIncludedInBase")
    private boolean odometerAdjustmentIncludedInBase;
    @SerializedName("OdometerAdjustments")
    private List<PricingValue> odometerAdjustments;
    @SerializedName("OdometerMaxPercent")
    private Double odometerMaxPercent;
    @SerializedName("OtherAdjustments")
    private List<ManheimPricingAdjustment> otherAdjustments;
    @SerializedName("PriceTypes")
    private List<PricingType> priceTypes;
    @SerializedName("RequiresSubscription")
    private boolean requiresSubscription;
    @SerializedName("SampleSize")
    private Integer sampleSize;
    @SerializedName("UsedBestFit")
    private boolean usedBestFit;
    @SerializedName("ValidOdometerAdjustments")
    private boolean validOdometerAdjustments;

    /**
     * Leaves every field at null or false, and gives Gson a constructor to create the instance
     * before it fills the fields.
     */
    public ManheimCanadaPricingDataDC() {
    }

    public Integer getSampleSize() {
        return sampleSize;
    }

    /**
     * ObjectUtils.equals treats two nulls as equal and otherwise calls equals, so assigning the
     * current value again, null over null included, returns early with no event. Only a real
     * change is stored. The field is assigned before firePropertyChange receives the name, old
     * value and new value, so a listener reading the getter sees the new value.
     */
    public void setSampleSize(Integer sampleSize) {
        Integer oldValue = this.sampleSize;
        if (ObjectUtils.equals(oldValue, sampleSize))
            return;
        this.sampleSize = sampleSize;
        firePropertyChange("sampleSize", oldValue, sampleSize);
    }

    public Double getAverageOdometer() {
        return averageOdometer;
    }

    /**
     * Doubles compare with Double.equals, so NaN replacing NaN counts as unchanged, while -0.0
     * replacing 0.0 counts as a change and fires an event.
     */
    public void setAverageOdometer(Double averageOdometer) {
        Double oldValue = this.averageOdometer;
        if (ObjectUtils.equals(oldValue, averageOdometer))
            return;
        this.averageOdometer = averageOdometer;
        firePropertyChange("averageOdometer", oldValue, averageOdometer);
    }

    public Double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(Double averagePrice) {
        Double oldValue = this.averagePrice;
        if (ObjectUtils.equals(oldValue, averagePrice))
            return;
        this.averagePrice = averagePrice;
        firePropertyChange("averagePrice", oldValue, averagePrice);
    }

    /**
     * Returns the live list reference, so adding to or removing from it changes this bean without
     * any property-change event.
     */
    public List<ManheimPricingAdjustment> getOtherAdjustments() {
        return otherAdjustments;
    }

    /**
     * Lists compare by content. Passing a different list whose elements are equal and in the same
     * order returns early, so the old list instance stays stored and later edits to the passed
     * list are not reflected here.
     */
    public void setOtherAdjustments(List<ManheimPricingAdjustment> otherAdjustments) {
        List<ManheimPricingAdjustment> oldValue = this.otherAdjustments;
        if (ObjectUtils.equals(oldValue, otherAdjustments))
            return;
        this.otherAdjustments = otherAdjustments;
        firePropertyChange("otherAdjustments", oldValue, otherAdjustments);
    }

    public ManheimFinalPrice getFinalPrices() {
        return finalPrices;
    }

    public void setFinalPrices(ManheimFinalPrice finalPrices) {
        ManheimFinalPrice oldValue = this.finalPrices;
        if (ObjectUtils.equals(oldValue, finalPrices))
            return;
        this.finalPrices = finalPrices;
        firePropertyChange("finalPrices", oldValue, finalPrices);
    }

    public List<PricingField> getFields() {
        return fields;
    }

    public void setFields(List<PricingField> fields) {
        List<PricingField> oldValue = this.fields;
        if (ObjectUtils.equals(oldValue, fields))
            return;
        this.fields = fields;
        firePropertyChange("fields", oldValue, fields);
    }

    public boolean getComplete() {
        return complete;
    }

    /**
     * The booleans are boxed for ObjectUtils.equals. Because the field starts false,
     * setComplete(false) on a fresh object stores and fires nothing, while setComplete(true) fires
     * with old value false and new value true.
     */
    public void setComplete(boolean complete) {
        boolean oldValue = this.complete;
        if (ObjectUtils.equals(oldValue, complete))
            return;
        this.complete = complete;
        firePropertyChange("complete", oldValue, complete);
    }

    public List<PricingValue> getBasePricing() {
        return basePricing;
    }

    public void setBasePricing(List<PricingValue> basePricing) {
        List<PricingValue> oldValue = this.basePricing;
        if (ObjectUtils.equals(oldValue, basePricing))
            return;
        this.basePricing = basePricing;
        firePropertyChange("basePricing", oldValue, basePricing);
    }

    public List<PricingValue> getOdometerAdjustments() {
        return odometerAdjustments;
    }

    public void setOdometerAdjustments(List<PricingValue> odometerAdjustments) {
        List<PricingValue> oldValue = this.odometerAdjustments;
        if (ObjectUtils.equals(oldValue, odometerAdjustments))
            return;
        this.odometerAdjustments = odometerAdjustments;
        firePropertyChange("odometerAdjustments", oldValue, odometerAdjustments);
    }

    public boolean getValidOdometerAdjustments() {
        return validOdometerAdjustments;
    }

    public void setValidOdometerAdjustments(boolean validOdometerAdjustments) {
        boolean oldValue = this.validOdometerAdjustments;
        if (ObjectUtils.equals(oldValue, validOdometerAdjustments))
            return;
        this.validOdometerAdjustments = validOdometerAdjustments;
        firePropertyChange("validOdometerAdjustments", oldValue, validOdometerAdjustments);
    }

    public boolean getOdometerAdjustmentIncludedInBase() {
        return odometerAdjustmentIncludedInBase;
    }

    public void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase) {
        boolean oldValue = this.odometerAdjustmentIncludedInBase;
        if (ObjectUtils.equals(oldValue, odometerAdjustmentIncludedInBase))
            return;
        this.odometerAdjustmentIncludedInBase = odometerAdjustmentIncludedInBase;
        firePropertyChange("odometerAdjustmentIncludedInBase", oldValue, odometerAdjustmentIncludedInBase);
    }

    public Double getOdometerMaxPercent() {
        return odometerMaxPercent;
    }

    public void setOdometerMaxPercent(Double odometerMaxPercent) {
        Double oldValue = this.odometerMaxPercent;
        if (ObjectUtils.equals(oldValue, odometerMaxPercent))
            return;
        this.odometerMaxPercent = odometerMaxPercent;
        firePropertyChange("odometerMaxPercent", oldValue, odometerMaxPercent);
    }

    public Double getMsrp() {
        return msrp;
    }

    public void setMsrp(Double msrp) {
        Double oldValue = this.msrp;
        if (ObjectUtils.equals(oldValue, msrp))
            return;
        this.msrp = msrp;
        firePropertyChange("msrp", oldValue, msrp);
    }

    public GuideVersion getCurrentVersion() {
        return currentVersion;
    }

    /**
     * GuideVersion values compare through their own equals, so an equal but distinct instance is
     * ignored and the stored reference does not change.
     */
    public void setCurrentVersion(GuideVersion currentVersion) {
        GuideVersion oldValue = this.currentVersion;
        if (ObjectUtils.equals(oldValue, currentVersion))
            return;
        this.currentVersion = currentVersion;
        firePropertyChange("currentVersion", oldValue, currentVersion);
    }

    public List<GuideVersion> getAvailableVersions() {
        return availableVersions;
    }

    public void setAvailableVersions(List<GuideVersion> availableVersions) {
        List<GuideVersion> oldValue = this.availableVersions;
        if (ObjectUtils.equals(oldValue, availableVersions))
            return;
        this.availableVersions = availableVersions;
        firePropertyChange("availableVersions", oldValue, availableVersions);
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        List<Message> oldValue = this.messages;
        if (ObjectUtils.equals(oldValue, messages))
            return;
        this.messages = messages;
        firePropertyChange("messages", oldValue, messages);
    }

    public boolean getRequiresSubscription() {
        return requiresSubscription;
    }

    public void setRequiresSubscription(boolean requiresSubscription) {
        boolean oldValue = this.requiresSubscription;
        if (ObjectUtils.equals(oldValue, requiresSubscription))
            return;
        this.requiresSubscription = requiresSubscription;
        firePropertyChange("requiresSubscription", oldValue, requiresSubscription);
    }

    public boolean getUsedBestFit() {
        return usedBestFit;
    }

    public void setUsedBestFit(boolean usedBestFit) {
        boolean oldValue = this.usedBestFit;
        if (ObjectUtils.equals(oldValue, usedBestFit))
            return;
        this.usedBestFit = usedBestFit;
        firePropertyChange("usedBestFit", oldValue, usedBestFit);
    }

    public Interstitial getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(Interstitial interstitial) {
        Interstitial oldValue = this.interstitial;
        if (ObjectUtils.equals(oldValue, interstitial))
            return;
        this.interstitial = interstitial;
        firePropertyChange("interstitial", oldValue, interstitial);
    }

    public List<PricingType> getPriceTypes() {
        return priceTypes;
    }

    public void setPriceTypes(List<PricingType> priceTypes) {
        List<PricingType> oldValue = this.priceTypes;
        if (ObjectUtils.equals(oldValue, priceTypes))
            return;
        this.priceTypes = priceTypes;
        firePropertyChange("priceTypes", oldValue, priceTypes);
    }

    public PricingType getDefaultPriceType() {
        return defaultPriceType;
    }

    public void setDefaultPriceType(PricingType defaultPriceType) {
        PricingType oldValue = this.defaultPriceType;
        if (ObjectUtils.equals(oldValue, defaultPriceType))
            return;
        this.defaultPriceType = defaultPriceType;
        firePropertyChange("defaultPriceType", oldValue, defaultPriceType);
    }

    /**
     * Identity returns true at once. Null and any object that is not a ManheimCanadaPricingDataDC
     * fail the instanceof test. EqualsBuilder then compares each field pair in a null-safe way:
     * lists and nested objects by their own equals, booleans and boxed numbers by value. Once a
     * pair differs, later appends are skipped. Nothing held by ObservableBean is compared.
     */
    @Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ManheimCanadaPricingDataDC))
            return false;
        ManheimCanadaPricingDataDC rhs = (ManheimCanadaPricingDataDC) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(sampleSize, rhs.sampleSize);
        eb.append(averageOdometer, rhs.averageOdometer);
        eb.append(averagePrice, rhs.averagePrice);
        eb.append(otherAdjustments, rhs.otherAdjustments);
        eb.append(finalPrices, rhs.finalPrices);
        eb.append(fields, rhs.fields);
        eb.append(complete, rhs.complete);
        eb.append(basePricing, rhs.basePricing);
        eb.append(odometerAdjustments, rhs.odometerAdjustments);
        eb.append(validOdometerAdjustments, rhs.validOdometerAdjustments);
        eb.append(odometerAdjustmentIncludedInBase, rhs.odometerAdjustmentIncludedInBase);
        eb.append(odometerMaxPercent, rhs.odometerMaxPercent);
        eb.append(msrp, rhs.msrp);
        eb.append(currentVersion, rhs.currentVersion);
        eb.append(availableVersions, rhs.availableVersions);
        eb.append(messages, rhs.messages);
        eb.append(requiresSubscription, rhs.requiresSubscription);
        eb.append(usedBestFit, rhs.usedBestFit);
        eb.append(interstitial, rhs.interstitial);
        eb.append(priceTypes, rhs.priceTypes);
        eb.append(defaultPriceType, rhs.defaultPriceType);
        return eb.isEquals();
    }

    /**
     * Uses the same fields as equals, so equal objects hash alike. HashCodeBuilder starts at 1747
     * and, for each field, multiplies by 791 and adds that field's hash, a null adding nothing
     * after the multiply. Both constants must be odd and nonzero or the constructor throws. Lists
     * and nested beans hash by content, so changing them after the bean goes into a hash set or
     * map leaves it under its old hash.
     */
    @Override
	public int hashCode() {
        HashCodeBuilder hb = new HashCodeBuilder(1747, 791);
        hb.append(sampleSize);
        hb.append(averageOdometer);
        hb.append(averagePrice);
        hb.append(otherAdjustments);
        hb.append(finalPrices);
        hb.append(fields);
        hb.append(complete);
        hb.append(basePricing);
        hb.append(odometerAdjustments);
        hb.append(validOdometerAdjustments);
        hb.append(odometerAdjustmentIncludedInBase);
        hb.append(odometerMaxPercent);
        hb.append(msrp);
        hb.append(currentVersion);
        hb.append(availableVersions);
        hb.append(messages);
        hb.append(requiresSubscription);
        hb.append(usedBestFit);
        hb.append(interstitial);
        hb.append(priceTypes);
        hb.append(defaultPriceType);
        return hb.toHashCode();

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, so one added, dropped or swapped
     * read misaligns every read after it. Each value passes through its setter, so any value that
     * differs from the starting null or false fires a property-change event on the object being
     * built. This class's loader is passed so that nested classes named in the parcel can be
     * resolved.
     */
    protected ManheimCanadaPricingDataDC(Parcel in) {
        // readValue uses the type tag written by writeValue, so a null Integer comes back as null
        // and the cast still succeeds.
        setSampleSize((Integer) in.readValue(getClass().getClassLoader()));
        setAverageOdometer((Double) in.readValue(getClass().getClassLoader()));
        setAveragePrice((Double) in.readValue(getClass().getClassLoader()));
        setOtherAdjustments(ParcelableHelper.readList(getClass().getClassLoader(), in, ManheimPricingAdjustment.class));
        // readParcelable yields null where writeParcelable was given null, so an absent
        // finalPrices survives the round trip.
        setFinalPrices((ManheimFinalPrice) in.readParcelable(getClass().getClassLoader()));
        setFields(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingField.class));
        // Booleans go through ParcelableHelper and not Parcel directly, and each read has a
        // matching writeBoolean call at the same position in writeToParcel.
        setComplete(ParcelableHelper.readBoolean(in));
        setBasePricing(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
        setOdometerAdjustments(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
        setValidOdometerAdjustments(ParcelableHelper.readBoolean(in));
        setOdometerAdjustmentIncludedInBase(ParcelableHelper.readBoolean(in));
        setOdometerMaxPercent((Double) in.readValue(getClass().getClassLoader()));
        setMsrp((Double) in.readValue(getClass().getClassLoader()));
        setCurrentVersion((GuideVersion) in.readParcelable(getClass().getClassLoader()));
        setAvailableVersions(ParcelableHelper.readList(getClass().getClassLoader(), in, GuideVersion.class));
        setMessages(ParcelableHelper.readList(getClass().getClassLoader(), in, Message.class));
        setRequiresSubscription(ParcelableHelper.readBoolean(in));
        setUsedBestFit(ParcelableHelper.readBoolean(in));
        setInterstitial((Interstitial) in.readParcelable(getClass().getClassLoader()));
        // Price types are read as enum values with readEnumList and the default type with
        // readEnum, mirroring writeEnumList and writeEnum, the last two writes.
        setPriceTypes(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PricingType.class));
        setDefaultPriceType(ParcelableHelper.readEnum(in, PricingType.class));
    }

    /**
     * Reports no special objects in the flattened data, so the bitmask is 0.
     */
    @Override
	public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Boxed numbers use writeValue
     * so a null is kept, nested beans use writeParcelable with flags passed on, lists and booleans
     * go through ParcelableHelper, and price types are written as enums. A new field must be added
     * here and in the constructor at the same position.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getSampleSize());
        dest.writeValue(getAverageOdometer());
        dest.writeValue(getAveragePrice());
        ParcelableHelper.writeList(dest, getOtherAdjustments());
        dest.writeParcelable(getFinalPrices(), flags);
        ParcelableHelper.writeList(dest, getFields());
        ParcelableHelper.writeBoolean(dest, getComplete());
        ParcelableHelper.writeList(dest, getBasePricing());
        ParcelableHelper.writeList(dest, getOdometerAdjustments());
        ParcelableHelper.writeBoolean(dest, getValidOdometerAdjustments());
        ParcelableHelper.writeBoolean(dest, getOdometerAdjustmentIncludedInBase());
        dest.writeValue(getOdometerMaxPercent());
        dest.writeValue(getMsrp());
        dest.writeParcelable(getCurrentVersion(), flags);
        ParcelableHelper.writeList(dest, getAvailableVersions());
        ParcelableHelper.writeList(dest, getMessages());
        ParcelableHelper.writeBoolean(dest, getRequiresSubscription());
        ParcelableHelper.writeBoolean(dest, getUsedBestFit());
        dest.writeParcelable(getInterstitial(), flags);
        ParcelableHelper.writeEnumList(dest, getPriceTypes());
        ParcelableHelper.writeEnum(dest, getDefaultPriceType());
    }

}
