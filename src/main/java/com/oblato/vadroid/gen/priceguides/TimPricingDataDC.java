/*
 * Holds one set of pricing data (offer figures, validation state, pricing lists, guide versions,
 * messages and price types) as a bean. Gson fills it from JSON using the key in each
 * @SerializedName, it reports changes through the inherited firePropertyChange, and it can pass
 * between Android components as a Parcelable. A setter stores and announces a value only when it
 * differs from the current one by ObjectUtils.equals, so setting the same value again is silent.
 * equals and hashCode cover the same fields, which keeps equal objects on equal hashes.
 * writeToParcel and the Parcel constructor are a matched pair: the constructor reads values back
 * through the setters in exactly the order they were written, so the two must always change
 * together.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.enrollment.Interstitial;
import com.oblato.vadroid.model.priceguides.GuideVersion;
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
 * Extending ObservableBean supplies firePropertyChange, which each setter calls with the field's
 * own name as a string literal. Listeners keyed on a name such as "offerCount" therefore depend on
 * those literals staying in step with the fields.
 */
public class TimPricingDataDC extends ObservableBean implements Parcelable {


    //--Start Field Attributes----------------------------------------------------------------------
    @SerializedName("OfferCount")
    private int offerCount;

    /**
     * The four offer figures are primitive ints. When a key is missing from the JSON they stay at
     * 0 rather than null, so a missing figure cannot be told apart from a real zero.
     */
    @SerializedName("HighOfferPrice")
    private int highOfferPrice;

    @SerializedName("LowOfferPrice")
    private int lowOfferPrice;

    @SerializedName("AverageOfferPrice")
    private int averageOfferPrice;

    @SerializedName("Ymmb")
    private String ymmb;

    /**
     * Boolean flags like this one default to false when the key is absent, and they cross a Parcel
     * through ParcelableHelper.writeBoolean and readBoolean rather than through Parcel directly.
     */
    @SerializedName("HasTrims")
    private boolean hasTrims;

    @SerializedName("Offer")
    private String offer;

    @SerializedName("OfferDate")
    private String offerDate;

    @SerializedName("OfferStatus")
    private String offerStatus;

    @SerializedName("OfferSource")
    private String offerSource;

    @SerializedName("Active")
    private boolean active;

    @SerializedName("RawOfferId")
    private String rawOfferId;

    @SerializedName("IsValid")
    private boolean isValid;

    @SerializedName("ValidationMessage")
    private String validationMessage;

    /**
     * List fields stay null when the JSON has no such key. The Parcel methods hand them to
     * ParcelableHelper, so how null and empty lists survive a round trip is decided there.
     */
    @SerializedName("Fields")
    private List<PricingField> fields;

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

    /**
     * Unlike the int figures, this field and msrp are boxed Doubles, so null can mean the value
     * was absent. writeValue and readValue carry that null across a Parcel intact.
     */
    @SerializedName("OdometerMaxPercent")
    private Double odometerMaxPercent;

    @SerializedName("Msrp")
    private Double msrp;

    /**
     * Parceled as a single object with writeParcelable, unlike the list of versions below it,
     * which goes through ParcelableHelper.writeList.
     */
    @SerializedName("CurrentVersion")
    private GuideVersion currentVersion;

    @SerializedName("AvailableVersions")
    private List<GuideVersion> availableVersions;

    @SerializedName("Messages")
    private List<Message> messages;

    @SerializedName("RequiresSubscription")
    private boolean requiresSubscription;

    @SerializedName("UsedBestFit")
    private boolean usedBestFit;

    @SerializedName("Interstitial")
    private Interstitial interstitial;

    /**
     * Price types use the enum helpers when parceled: writeEnumList/readEnumList for this list and
     * writeEnum/readEnum for the default, not the Parcelable path the other object fields use.
     */
    @SerializedName("PriceTypes")
    private List<PricingType> priceTypes;

    @SerializedName("DefaultPriceType")
    private PricingType defaultPriceType;
    //--End Field Attributes------------------------------------------------------------------------

    public TimPricingDataDC() {
    }

    //--Start Field Accessors and Mutators----------------------------------------------------------
    /**
     * Gets the offerCount.
     * @return the offerCount
     */
    public int getOfferCount() {
        return offerCount;
    }

    /**
     * Sets the offerCount.
     * @param offerCount the offerCount to set
     */
    public void setOfferCount(int offerCount) {
        // The old value is captured before assignment so the change event can report both the
        // previous and the new count.
        int oldValue = this.offerCount;
        // ObjectUtils.equals autoboxes both ints and compares them by value. If the field holds 5,
        // setting 5 neither assigns nor fires; setting 7 assigns and fires "offerCount" with old 5
        // and new 7.
        if (!ObjectUtils.equals(oldValue,offerCount)) {
            this.offerCount = offerCount;
            this.firePropertyChange("offerCount", oldValue,offerCount);
        }
    }

    /**
     * Gets the highOfferPrice.
     * @return the highOfferPrice
     */
    public int getHighOfferPrice() {
        return highOfferPrice;
    }

    /**
     * Sets the highOfferPrice.
     * @param highOfferPrice the highOfferPrice to set
     */
    public void setHighOfferPrice(int highOfferPrice) {
        int oldValue = this.highOfferPrice;
        if (!ObjectUtils.equals(oldValue,highOfferPrice)) {
            this.highOfferPrice = highOfferPrice;
            this.firePropertyChange("highOfferPrice", oldValue,highOfferPrice);
        }
    }

    /**
     * Gets the lowOfferPrice.
     * @return the lowOfferPrice
     */
    public int getLowOfferPrice() {
        return lowOfferPrice;
    }

    /**
     * Sets the lowOfferPrice.
     * @param lowOfferPrice the lowOfferPrice to set
     */
    public void setLowOfferPrice(int lowOfferPrice) {
        int oldValue = this.lowOfferPrice;
        if (!ObjectUtils.equals(oldValue,lowOfferPrice)) {
            this.lowOfferPrice = lowOfferPrice;
            this.firePropertyChange("lowOfferPrice", oldValue,lowOfferPrice);
        }
    }

    /**
     * Gets the averageOfferPrice.
     * @return the averageOfferPrice
     */
    public int getAverageOfferPrice() {
        return averageOfferPrice;
    }

    /**
     * Sets the averageOfferPrice.
     * @param averageOfferPrice the averageOfferPrice to set
     */
    public void setAverageOfferPrice(int averageOfferPrice) {
        // This uses the same guard as the other int setters, so listeners never receive an event
        // whose old and new values are equal.
        int oldValue = this.averageOfferPrice;
        if (!ObjectUtils.equals(oldValue,averageOfferPrice)) {
            this.averageOfferPrice = averageOfferPrice;
            this.firePropertyChange("averageOfferPrice", oldValue,averageOfferPrice);
        }
    }

    /**
     * Gets the ymmb.
     * @return the ymmb
     */
    public String getYmmb() {
        return ymmb;
    }

    /**
     * Sets the ymmb.
     * @param ymmb the ymmb to set
     */
    public void setYmmb(String ymmb) {
        String oldValue = this.ymmb;
        // The String comparison is null-safe. Null over null counts as no change, while null over
        // a non-null string, or the reverse, counts as a change and fires.
        if (!ObjectUtils.equals(oldValue,ymmb)) {
            this.ymmb = ymmb;
            this.firePropertyChange("ymmb", oldValue,ymmb);
        }
    }

    /**
     * Gets the hasTrims.
     * @return the hasTrims
     */
    public boolean getHasTrims() {
        return hasTrims;
    }

    /**
     * Sets the hasTrims.
     * @param hasTrims the hasTrims to set
     */
    public void setHasTrims(boolean hasTrims) {
        boolean oldValue = this.hasTrims;
        // Booleans are compared after autoboxing, so only an actual flip between false and true
        // fires "hasTrims".
        if (!ObjectUtils.equals(oldValue,hasTrims)) {
            this.hasTrims = hasTrims;
            this.firePropertyChange("hasTrims", oldValue,hasTrims);
        }
    }

    /**
     * Gets the offer.
     * @return the offer
     */
    public String getOffer() {
        return offer;
    }

    /**
     * Sets the offer.
     * @param offer the offer to set
     */
    public void setOffer(String offer) {
        String oldValue = this.offer;
        if (!ObjectUtils.equals(oldValue,offer)) {
            this.offer = offer;
            this.firePropertyChange("offer", oldValue,offer);
        }
    }

    /**
     * Gets the offerDate.
     * @return the offerDate
     */
    public String getOfferDate() {
        return offerDate;
    }

    /**
     * Sets the offerDate.
     * @param offerDate the offerDate to set
     */
    public void setOfferDate(String offerDate) {
        String oldValue = this.offerDate;
        if (!ObjectUtils.equals(oldValue,offerDate)) {
            this.offerDate = offerDate;
            this.firePropertyChange("offerDate", oldValue,offerDate);
        }
    }

    /**
     * Gets the offerStatus.
     * @return the offerStatus
     */
    public String getOfferStatus() {
        return offerStatus;
    }

    /**
     * Sets the offerStatus.
     * @param offerStatus the offerStatus to set
     */
    public void setOfferStatus(String offerStatus) {
        String oldValue = this.offerStatus;
        if (!ObjectUtils.equals(oldValue,offerStatus)) {
            this.offerStatus = offerStatus;
            this.firePropertyChange("offerStatus", oldValue,offerStatus);
        }
    }

    /**
     * Gets the offerSource.
     * @return the offerSource
     */
    public String getOfferSource() {
        return offerSource;
    }

    /**
     * Sets the offerSource.
     * @param offerSource the offerSource to set
     */
    public void setOfferSource(String offerSource) {
        String oldValue = this.offerSource;
        if (!ObjectUtils.equals(oldValue,offerSource)) {
            this.offerSource = offerSource;
            this.firePropertyChange("offerSource", oldValue,offerSource);
        }
    }

    /**
     * Gets the active.
     * @return the active
     */
    public boolean getActive() {
        return active;
    }

    /**
     * Sets the active.
     * @param active the active to set
     */
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        if (!ObjectUtils.equals(oldValue,active)) {
            this.active = active;
            this.firePropertyChange("active", oldValue,active);
        }
    }

    /**
     * Gets the rawOfferId.
     * @return the rawOfferId
     */
    public String getRawOfferId() {
        return rawOfferId;
    }

    /**
     * Sets the rawOfferId.
     * @param rawOfferId the rawOfferId to set
     */
    public void setRawOfferId(String rawOfferId) {
        String oldValue = this.rawOfferId;
        if (!ObjectUtils.equals(oldValue,rawOfferId)) {
            this.rawOfferId = rawOfferId;
            this.firePropertyChange("rawOfferId", oldValue,rawOfferId);
        }
    }

    /**
     * Gets the isValid.
     * @return the isValid
     */
    public boolean getIsValid() {
        return isValid;
    }

    /**
     * Sets the isValid.
     * @param isValid the isValid to set
     */
    public void setIsValid(boolean isValid) {
        boolean oldValue = this.isValid;
        if (!ObjectUtils.equals(oldValue,isValid)) {
            this.isValid = isValid;
            this.firePropertyChange("isValid", oldValue,isValid);
        }
    }

    /**
     * Gets the validationMessage.
     * @return the validationMessage
     */
    public String getValidationMessage() {
        return validationMessage;
    }

    /**
     * Sets the validationMessage.
     * @param validationMessage the validationMessage to set
     */
    public void setValidationMessage(String validationMessage) {
        String oldValue = this.validationMessage;
        if (!ObjectUtils.equals(oldValue,validationMessage)) {
            this.validationMessage = validationMessage;
            this.firePropertyChange("validationMessage", oldValue,validationMessage);
        }
    }

    /**
     * Gets the fields.
     * @return the fields
     */
    public List<PricingField> getFields() {
        // This returns the held list itself, not a copy. Changes a caller makes to it alter this
        // bean without passing through setFields, so no event fires.
        return fields;
    }

    /**
     * Sets the fields.
     * @param fields the fields to set
     */
    public void setFields(List<PricingField> fields) {
        List<PricingField> oldValue = this.fields;
        // ObjectUtils.equals falls through to List.equals, which compares element by element. A
        // new list with equal contents is treated as no change, and the bean keeps its old list
        // instance rather than the one passed in.
        if (!ObjectUtils.equals(oldValue,fields)) {
            this.fields = fields;
            this.firePropertyChange("fields", oldValue,fields);
        }
    }

    /**
     * Gets the complete.
     * @return the complete
     */
    public boolean getComplete() {
        return complete;
    }

    /**
     * Sets the complete.
     * @param complete the complete to set
     */
    public void setComplete(boolean complete) {
        boolean oldValue = this.complete;
        if (!ObjectUtils.equals(oldValue,complete)) {
            this.complete = complete;
            this.firePropertyChange("complete", oldValue,complete);
        }
    }

    /**
     * Gets the basePricing.
     * @return the basePricing
     */
    public List<PricingValue> getBasePricing() {
        return basePricing;
    }

    /**
     * Sets the basePricing.
     * @param basePricing the basePricing to set
     */
    public void setBasePricing(List<PricingValue> basePricing) {
        List<PricingValue> oldValue = this.basePricing;
        if (!ObjectUtils.equals(oldValue,basePricing)) {
            this.basePricing = basePricing;
            this.firePropertyChange("basePricing", oldValue,basePricing);
        }
    }

    /**
     * Gets the odometerAdjustments.
     * @return the odometerAdjustments
     */
    public List<PricingValue> getOdometerAdjustments() {
        return odometerAdjustments;
    }

    /**
     * Sets the odometerAdjustments.
     * @param odometerAdjustments the odometerAdjustments to set
     */
    public void setOdometerAdjustments(List<PricingValue> odometerAdjustments) {
        List<PricingValue> oldValue = this.odometerAdjustments;
        if (!ObjectUtils.equals(oldValue,odometerAdjustments)) {
            this.odometerAdjustments = odometerAdjustments;
            this.firePropertyChange("odometerAdjustments", oldValue,odometerAdjustments);
        }
    }

    /**
     * Gets the validOdometerAdjustments.
     * @return the validOdometerAdjustments
     */
    public boolean getValidOdometerAdjustments() {
        return validOdometerAdjustments;
    }

    /**
     * Sets the validOdometerAdjustments.
     * @param validOdometerAdjustments the validOdometerAdjustments to set
     */
    public void setValidOdometerAdjustments(boolean validOdometerAdjustments) {
        boolean oldValue = this.validOdometerAdjustments;
        if (!ObjectUtils.equals(oldValue,validOdometerAdjustments)) {
            this.validOdometerAdjustments = validOdometerAdjustments;
            this.firePropertyChange("validOdometerAdjustments", oldValue,validOdometerAdjustments);
        }
    }

    /**
     * Gets the odometerAdjustmentIncludedInBase.
     * @return the odometerAdjustmentIncludedInBase
     */
    public boolean getOdometerAdjustmentIncludedInBase() {
        return odometerAdjustmentIncludedInBase;
    }

    /**
     * Sets the odometerAdjustmentIncludedInBase.
     * @param odometerAdjustmentIncludedInBase the odometerAdjustmentIncludedInBase to set
     */
    public void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase) {
        boolean oldValue = this.odometerAdjustmentIncludedInBase;
        if (!ObjectUtils.equals(oldValue,odometerAdjustmentIncludedInBase)) {
            this.odometerAdjustmentIncludedInBase = odometerAdjustmentIncludedInBase;
            this.firePropertyChange("odometerAdjustmentIncludedInBase", oldValue,odometerAdjustmentIncludedInBase);
        }
    }

    /**
     * Gets the odometerMaxPercent.
     * @return the odometerMaxPercent
     */
    public Double getOdometerMaxPercent() {
        return odometerMaxPercent;
    }

    /**
     * Sets the odometerMaxPercent.
     * @param odometerMaxPercent the odometerMaxPercent to set
     */
    public void setOdometerMaxPercent(Double odometerMaxPercent) {
        Double oldValue = this.odometerMaxPercent;
        // Double.equals compares exact bit patterns, so NaN matches NaN but 0.0 and -0.0 differ.
        // Setting -0.0 over a stored 0.0 therefore fires an event.
        if (!ObjectUtils.equals(oldValue,odometerMaxPercent)) {
            this.odometerMaxPercent = odometerMaxPercent;
            this.firePropertyChange("odometerMaxPercent", oldValue,odometerMaxPercent);
        }
    }

    /**
     * Gets the msrp.
     * @return the msrp
     */
    public Double getMsrp() {
        return msrp;
    }

    /**
     * Sets the msrp.
     * @param msrp the msrp to set
     */
    public void setMsrp(Double msrp) {
        Double oldValue = this.msrp;
        // Null is an accepted value here. Passing null over a stored price fires with the old
        // value and null; null over null does nothing.
        if (!ObjectUtils.equals(oldValue,msrp)) {
            this.msrp = msrp;
            this.firePropertyChange("msrp", oldValue,msrp);
        }
    }

    /**
     * Gets the currentVersion.
     * @return the currentVersion
     */
    public GuideVersion getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Sets the currentVersion.
     * @param currentVersion the currentVersion to set
     */
    public void setCurrentVersion(GuideVersion currentVersion) {
        GuideVersion oldValue = this.currentVersion;
        // Whether a different GuideVersion object counts as a change depends on GuideVersion's own
        // equals, which this setter relies on.
        if (!ObjectUtils.equals(oldValue,currentVersion)) {
            this.currentVersion = currentVersion;
            this.firePropertyChange("currentVersion", oldValue,currentVersion);
        }
    }

    /**
     * Gets the availableVersions.
     * @return the availableVersions
     */
    public List<GuideVersion> getAvailableVersions() {
        return availableVersions;
    }

    /**
     * Sets the availableVersions.
     * @param availableVersions the availableVersions to set
     */
    public void setAvailableVersions(List<GuideVersion> availableVersions) {
        List<GuideVersion> oldValue = this.availableVersions;
        if (!ObjectUtils.equals(oldValue,availableVersions)) {
            this.availableVersions = availableVersions;
            this.firePropertyChange("availableVersions", oldValue,availableVersions);
        }
    }

    /**
     * Gets the messages.
     * @return the messages
     */
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Sets the messages.
     * @param messages the messages to set
     */
    public void setMessages(List<Message> messages) {
        List<Message> oldValue = this.messages;
        // Replacing a stored list with null fires with the list as the old value and null as the
        // new one.
        if (!ObjectUtils.equals(oldValue,messages)) {
            this.messages = messages;
            this.firePropertyChange("messages", oldValue,messages);
        }
    }

    /**
     * Gets the requiresSubscription.
     * @return the requiresSubscription
     */
    public boolean getRequiresSubscription() {
        return requiresSubscription;
    }

    /**
     * Sets the requiresSubscription.
     * @param requiresSubscription the requiresSubscription to set
     */
    public void setRequiresSubscription(boolean requiresSubscription) {
        boolean oldValue = this.requiresSubscription;
        if (!ObjectUtils.equals(oldValue,requiresSubscription)) {
            this.requiresSubscription = requiresSubscription;
            this.firePropertyChange("requiresSubscription", oldValue,requiresSubscription);
        }
    }

    /**
     * Gets the usedBestFit.
     * @return the usedBestFit
     */
    public boolean getUsedBestFit() {
        return usedBestFit;
    }

    /**
     * Sets the usedBestFit.
     * @param usedBestFit the usedBestFit to set
     */
    public void setUsedBestFit(boolean usedBestFit) {
        boolean oldValue = this.usedBestFit;
        if (!ObjectUtils.equals(oldValue,usedBestFit)) {
            this.usedBestFit = usedBestFit;
            this.firePropertyChange("usedBestFit", oldValue,usedBestFit);
        }
    }

    /**
     * Gets the interstitial.
     * @return the interstitial
     */
    public Interstitial getInterstitial() {
        return interstitial;
    }

    /**
     * Sets the interstitial.
     * @param interstitial the interstitial to set
     */
    public void setInterstitial(Interstitial interstitial) {
        Interstitial oldValue = this.interstitial;
        if (!ObjectUtils.equals(oldValue,interstitial)) {
            this.interstitial = interstitial;
            this.firePropertyChange("interstitial", oldValue,interstitial);
        }
    }

    /**
     * Gets the priceTypes.
     * @return the priceTypes
     */
    public List<PricingType> getPriceTypes() {
        return priceTypes;
    }

    /**
     * Sets the priceTypes.
     * @param priceTypes the priceTypes to set
     */
    public void setPriceTypes(List<PricingType> priceTypes) {
        List<PricingType> oldValue = this.priceTypes;
        if (!ObjectUtils.equals(oldValue,priceTypes)) {
            this.priceTypes = priceTypes;
            this.firePropertyChange("priceTypes", oldValue,priceTypes);
        }
    }

    /**
     * Gets the defaultPriceType.
     * @return the defaultPriceType
     */
    public PricingType getDefaultPriceType() {
        return defaultPriceType;
    }

    /**
     * Sets the defaultPriceType.
     * @param defaultPriceType the defaultPriceType to set
     */
    public void setDefaultPriceType(PricingType defaultPriceType) {
        PricingType oldValue = this.defaultPriceType;
        if (!ObjectUtils.equals(oldValue,defaultPriceType)) {
            this.defaultPriceType = defaultPriceType;
            this.firePropertyChange("defaultPriceType", oldValue,defaultPriceType);
        }
    }

    //--End Field Accessors and Mutators------------------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        // A reference match returns early and skips the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof TimPricingDataDC)) {
            return false;
        }
        TimPricingDataDC rhs = (TimPricingDataDC) obj;
        // Once any pair differs, EqualsBuilder skips the remaining comparisons. It compares lists
        // and object fields with their own equals.
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.offerCount,rhs.offerCount);
        eb.append(this.highOfferPrice,rhs.highOfferPrice);
        eb.append(this.lowOfferPrice,rhs.lowOfferPrice);
        eb.append(this.averageOfferPrice,rhs.averageOfferPrice);
        // References are compared null-safely: two nulls count as equal, but a null paired with a
        // non-null value does not.
        eb.append(this.ymmb,rhs.ymmb);
        eb.append(this.hasTrims,rhs.hasTrims);
        eb.append(this.offer,rhs.offer);
        eb.append(this.offerDate,rhs.offerDate);
        eb.append(this.offerStatus,rhs.offerStatus);
        eb.append(this.offerSource,rhs.offerSource);
        eb.append(this.active,rhs.active);
        eb.append(this.rawOfferId,rhs.rawOfferId);
        eb.append(this.isValid,rhs.isValid);
        eb.append(this.validationMessage,rhs.validationMessage);
        eb.append(this.fields,rhs.fields);
        eb.append(this.complete,rhs.complete);
        eb.append(this.basePricing,rhs.basePricing);
        eb.append(this.odometerAdjustments,rhs.odometerAdjustments);
        eb.append(this.validOdometerAdjustments,rhs.validOdometerAdjustments);
        eb.append(this.odometerAdjustmentIncludedInBase,rhs.odometerAdjustmentIncludedInBase);
        eb.append(this.odometerMaxPercent,rhs.odometerMaxPercent);
        eb.append(this.msrp,rhs.msrp);
        eb.append(this.currentVersion,rhs.currentVersion);
        eb.append(this.availableVersions,rhs.availableVersions);
        eb.append(this.messages,rhs.messages);
        eb.append(this.requiresSubscription,rhs.requiresSubscription);
        eb.append(this.usedBestFit,rhs.usedBestFit);
        eb.append(this.interstitial,rhs.interstitial);
        eb.append(this.priceTypes,rhs.priceTypes);
        eb.append(this.defaultPriceType,rhs.defaultPriceType);
        // This is true only if every appended pair matched. The Double fields follow Double.equals
        // here too, so NaN equals NaN.
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero, which 195 and 1059 are.
        // Changing them changes every hash value but not whether equal objects hash alike. The
        // fields appended below are the ones equals compares.
        HashCodeBuilder hash = new HashCodeBuilder(195, 1059);
        hash.append(this.offerCount);
        hash.append(this.highOfferPrice);
        hash.append(this.lowOfferPrice);
        hash.append(this.averageOfferPrice);
        hash.append(this.ymmb);
        hash.append(this.hasTrims);
        hash.append(this.offer);
        hash.append(this.offerDate);
        hash.append(this.offerStatus);
        hash.append(this.offerSource);
        hash.append(this.active);
        hash.append(this.rawOfferId);
        hash.append(this.isValid);
        hash.append(this.validationMessage);
        // Lists contribute List.hashCode, which is built from their elements. Mutating a list held
        // by a bean already stored as a HashMap key or HashSet member changes that bean's hash.
        hash.append(this.fields);
        hash.append(this.complete);
        hash.append(this.basePricing);
        hash.append(this.odometerAdjustments);
        hash.append(this.validOdometerAdjustments);
        hash.append(this.odometerAdjustmentIncludedInBase);
        hash.append(this.odometerMaxPercent);
        hash.append(this.msrp);
        hash.append(this.currentVersion);
        hash.append(this.availableVersions);
        hash.append(this.messages);
        hash.append(this.requiresSubscription);
        hash.append(this.usedBestFit);
        hash.append(this.interstitial);
        hash.append(this.priceTypes);
        hash.append(this.defaultPriceType);
        return hash.toHashCode();
    }

    //--Start Methods conforming to Parcelable-----------------------------------------------------
    protected TimPricingDataDC(Parcel in) {
        // Each read below must mirror the write at the same position in writeToParcel, because
        // Parcel data carries no field names. Swapping two reads of the same kind silently
        // exchanges values, and a mismatch in kind misreads everything after it.
        super();
        // writeValue boxed the int into an Integer, so readValue returns an Integer that is cast
        // and unboxed. The setter then compares it with the fresh default of 0, so a parceled 0
        // fires nothing.
        this.setOfferCount((Integer)in.readValue(this.getClass().getClassLoader()));
        this.setHighOfferPrice((Integer)in.readValue(this.getClass().getClassLoader()));
        this.setLowOfferPrice((Integer)in.readValue(this.getClass().getClassLoader()));
        this.setAverageOfferPrice((Integer)in.readValue(this.getClass().getClassLoader()));
        this.setYmmb(in.readString());
        this.setHasTrims(ParcelableHelper.readBoolean(in));
        this.setOffer(in.readString());
        this.setOfferDate(in.readString());
        this.setOfferStatus(in.readString());
        this.setOfferSource(in.readString());
        this.setActive(ParcelableHelper.readBoolean(in));
        this.setRawOfferId(in.readString());
        this.setIsValid(ParcelableHelper.readBoolean(in));
        this.setValidationMessage(in.readString());
        // readList receives the element class so it can rebuild typed elements. This class's
        // loader is passed to every nested read.
        this.setFields(ParcelableHelper.readList(this.getClass().getClassLoader(),in, PricingField.class));
        this.setComplete(ParcelableHelper.readBoolean(in));
        this.setBasePricing(ParcelableHelper.readList(this.getClass().getClassLoader(),in, PricingValue.class));
        this.setOdometerAdjustments(ParcelableHelper.readList(this.getClass().getClassLoader(),in, PricingValue.class));
        this.setValidOdometerAdjustments(ParcelableHelper.readBoolean(in));
        this.setOdometerAdjustmentIncludedInBase(ParcelableHelper.readBoolean(in));
        // This reads back a Double or null, matching the writeValue at the same step, so an absent
        // value stays null instead of becoming 0.
        this.setOdometerMaxPercent((Double)in.readValue(this.getClass().getClassLoader()));
        this.setMsrp((Double)in.readValue(this.getClass().getClassLoader()));
        // readParcelable needs a class loader that can locate GuideVersion, and this class's own
        // loader is supplied for that.
        this.setCurrentVersion((GuideVersion)in.<GuideVersion>readParcelable(this.getClass().getClassLoader()));
        this.setAvailableVersions(ParcelableHelper.readList(this.getClass().getClassLoader(),in, GuideVersion.class));
        this.setMessages(ParcelableHelper.readList(this.getClass().getClassLoader(),in, Message.class));
        this.setRequiresSubscription(ParcelableHelper.readBoolean(in));
        this.setUsedBestFit(ParcelableHelper.readBoolean(in));
        this.setInterstitial((Interstitial)in.<Interstitial>readParcelable(this.getClass().getClassLoader()));
        this.setPriceTypes(ParcelableHelper.readEnumList(this.getClass().getClassLoader(),in, PricingType.class));
        // This is the last read and matches the final writeEnum. Because every read goes through a
        // setter, a field is assigned only when its value differs from a fresh object's default.
        this.setDefaultPriceType((PricingType)ParcelableHelper.readEnum(in,PricingType.class));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the parcel format. The Parcel constructor reads them in
        // the same sequence, so a new field must be added at the same place in both methods.
        dest.writeValue(this.getOfferCount());
        dest.writeValue(this.getHighOfferPrice());
        dest.writeValue(this.getLowOfferPrice());
        dest.writeValue(this.getAverageOfferPrice());
        // writeString accepts null and readString returns null for it, so unset strings survive
        // the round trip.
        dest.writeString(this.getYmmb());
        ParcelableHelper.writeBoolean(dest,this.getHasTrims());
        dest.writeString(this.getOffer());
        dest.writeString(this.getOfferDate());
        dest.writeString(this.getOfferStatus());
        dest.writeString(this.getOfferSource());
        ParcelableHelper.writeBoolean(dest,this.getActive());
        dest.writeString(this.getRawOfferId());
        ParcelableHelper.writeBoolean(dest,this.getIsValid());
        dest.writeString(this.getValidationMessage());
        // Lists are written with no element class; the matching readList call in the constructor
        // supplies PricingField.class.
        ParcelableHelper.writeList(dest,this.getFields());
        ParcelableHelper.writeBoolean(dest,this.getComplete());
        ParcelableHelper.writeList(dest,this.getBasePricing());
        ParcelableHelper.writeList(dest,this.getOdometerAdjustments());
        ParcelableHelper.writeBoolean(dest,this.getValidOdometerAdjustments());
        ParcelableHelper.writeBoolean(dest,this.getOdometerAdjustmentIncludedInBase());
        dest.writeValue(this.getOdometerMaxPercent());
        dest.writeValue(this.getMsrp());
        // The caller's flags are passed on so the nested Parcelable is written under the same
        // flags as this object.
        dest.writeParcelable(this.getCurrentVersion(),flags);
        ParcelableHelper.writeList(dest,this.getAvailableVersions());
        ParcelableHelper.writeList(dest,this.getMessages());
        ParcelableHelper.writeBoolean(dest,this.getRequiresSubscription());
        ParcelableHelper.writeBoolean(dest,this.getUsedBestFit());
        dest.writeParcelable(this.getInterstitial(),flags);
        ParcelableHelper.writeEnumList(dest,this.getPriceTypes());
        // This is written last, so any data the caller appends after this object begins right
        // after the default price type.
        ParcelableHelper.writeEnum(dest,this.getDefaultPriceType());
    }
    //--End Methods conforming to Parcelable-------------------------------------------------------
}
