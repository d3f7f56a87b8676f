/*
 * Carries a whole pricing result as one bean: sample size, averages, base and odometer price
 * lists, other adjustments, final prices, pricing fields, guide versions, messages, status flags
 * and the offered and default pricing types. Gson fills it from JSON, views can observe it, and
 * Android can pass it in a Parcel. Gson's default reflective binding writes the annotated fields
 * directly, so filling from JSON raises no change events. Each setter raises one only on a real
 * change. The 21 fields appear in the same order in equals, hashCode, the Parcel constructor and
 * writeToParcel, and a new field must go into all four.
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

public class ManheimPricingDataDC extends ObservableBean implements Parcelable {
	
	/**
	 * The Integer and Double fields are boxed, so an absent JSON value stays null, distinct from
	 * zero, and writeValue/readValue carries that null through a Parcel.
	 */
	@SerializedName("SampleSize")
	private Integer sampleSize;
	
	@SerializedName("AverageOdometer")
	private Double averageOdometer;
	
	@SerializedName("AveragePrice")
	private Double averagePrice;
	
	/**
	 * Lists are kept by reference: setters store the caller's list and getters return it. Changing
	 * a list's contents in place therefore alters this bean without any change event.
	 */
	@SerializedName("OtherAdjustments")
	private List<ManheimPricingAdjustment> otherAdjustments;
	
	@SerializedName("FinalPrices")
	private ManheimFinalPrice finalPrices;
	
	@SerializedName("Fields")
	private List<PricingField> fields;
	
	/**
	 * A primitive boolean defaults to false, so a response without this key reads as false, and a
	 * Parcel round trip can never yield null here.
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
	
	/**
	 * Like the other Double fields, this is null when the response omits it; no range is checked
	 * in this class.
	 */
	@SerializedName("OdometerMaxPercent")
	private Double odometerMaxPercent;
	
	@SerializedName("Msrp")
	private Double msrp;
	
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
	 * Pricing types are enums, so the Parcel code uses the helper's enum list and single-enum
	 * methods for them. Nothing here checks that defaultPriceType is one of priceTypes.
	 */
	@SerializedName("PriceTypes")
	private List<PricingType> priceTypes;
	
	@SerializedName("DefaultPriceType")
	private PricingType defaultPriceType;
	
	
	public ManheimPricingDataDC() {
	}
	
	public Integer getSampleSize() {
		return sampleSize;
	}
	
	public void setSampleSize(Integer sampleSize) {
		Integer oldValue = this.sampleSize;
		// Every setter below follows the same pattern: a null-safe comparison, then store the
		// value and fire with the property name, old value and new value. An equal value leaves
		// both the field and listeners untouched.
		if (!ObjectUtils.equals(oldValue, sampleSize)) {
			this.sampleSize = sampleSize;
			this.firePropertyChange("sampleSize", oldValue, sampleSize);
		}
	}
	
	public Double getAverageOdometer() {
		return averageOdometer;
	}
	
	public void setAverageOdometer(Double averageOdometer) {
		Double oldValue = this.averageOdometer;
		if (!ObjectUtils.equals(oldValue, averageOdometer)) {
			this.averageOdometer = averageOdometer;
			this.firePropertyChange("averageOdometer", oldValue, averageOdometer);
		}
	}
	
	public Double getAveragePrice() {
		return averagePrice;
	}
	
	public void setAveragePrice(Double averagePrice) {
		Double oldValue = this.averagePrice;
		if (!ObjectUtils.equals(oldValue, averagePrice)) {
			this.averagePrice = averagePrice;
			this.firePropertyChange("averagePrice", oldValue, averagePrice);
		}
	}
	
	public List<ManheimPricingAdjustment> getOtherAdjustments() {
		return otherAdjustments;
	}
	
	public void setOtherAdjustments(List<ManheimPricingAdjustment> otherAdjustments) {
		List<ManheimPricingAdjustment> oldValue = this.otherAdjustments;
		// Lists compare element by element. Passing a new list equal to the current one keeps the
		// old reference stored and fires nothing, so later edits to the passed list do not reach
		// this bean.
		if (!ObjectUtils.equals(oldValue, otherAdjustments)) {
			this.otherAdjustments = otherAdjustments;
			this.firePropertyChange("otherAdjustments", oldValue, otherAdjustments);
		}
	}
	
	public ManheimFinalPrice getFinalPrices() {
		return finalPrices;
	}
	
	public void setFinalPrices(ManheimFinalPrice finalPrices) {
		ManheimFinalPrice oldValue = this.finalPrices;
		if (!ObjectUtils.equals(oldValue, finalPrices)) {
			this.finalPrices = finalPrices;
			this.firePropertyChange("finalPrices", oldValue, finalPrices);
		}
	}
	
	public List<PricingField> getFields() {
		return fields;
	}
	
	public void setFields(List<PricingField> fields) {
		List<PricingField> oldValue = this.fields;
		if (!ObjectUtils.equals(oldValue, fields)) {
			this.fields = fields;
			this.firePropertyChange("fields", oldValue, fields);
		}
	}
	
	public boolean getComplete() {
		return complete;
	}
	
	public void setComplete(boolean complete) {
		boolean oldValue = this.complete;
		// The primitive is autoboxed for ObjectUtils.equals, so this is a plain value comparison;
		// setting false over false fires nothing.
		if (!ObjectUtils.equals(oldValue, complete)) {
			this.complete = complete;
			this.firePropertyChange("complete", oldValue, complete);
		}
	}
	
	public List<PricingValue> getBasePricing() {
		return basePricing;
	}
	
	public void setBasePricing(List<PricingValue> basePricing) {
		List<PricingValue> oldValue = this.basePricing;
		if (!ObjectUtils.equals(oldValue, basePricing)) {
			this.basePricing = basePricing;
			this.firePropertyChange("basePricing", oldValue, basePricing);
		}
	}
	
	public List<PricingValue> getOdometerAdjustments() {
		return odometerAdjustments;
	}
	
	public void setOdometerAdjustments(List<PricingValue> odometerAdjustments) {
		List<PricingValue> oldValue = this.odometerAdjustments;
		if (!ObjectUtils.equals(oldValue, odometerAdjustments)) {
			this.odometerAdjustments = odometerAdjustments;
			this.firePropertyChange("odometerAdjustments", oldValue, odometerAdjustments);
		}
	}
	
	public boolean getValidOdometerAdjustments() {
		return validOdometerAdjustments;
	}
	
	public void setValidOdometerAdjustments(boolean validOdometerAdjustments) {
		boolean oldValue = this.validOdometerAdjustments;
		if (!ObjectUtils.equals(oldValue, validOdometerAdjustments)) {
			this.validOdometerAdjustments = validOdometerAdjustments;
			this.firePropertyChange("validOdometerAdjustments", oldValue, validOdometerAdjustments);
		}
	}
	
	public boolean getOdometerAdjustmentIncludedInBase() {
		return odometerAdjustmentIncludedInBase;
	}
	
	public void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase) {
		boolean oldValue = this.odometerAdjustmentIncludedInBase;
		if (!ObjectUtils.equals(oldValue, odometerAdjustmentIncludedInBase)) {
			this.odometerAdjustmentIncludedInBase = odometerAdjustmentIncludedInBase;
			this.firePropertyChange("odometerAdjustmentIncludedInBase", oldValue, odometerAdjustmentIncludedInBase);
		}
	}
	
	public Double getOdometerMaxPercent() {
		return odometerMaxPercent;
	}
	
	public void setOdometerMaxPercent(Double odometerMaxPercent) {
		Double oldValue = this.odometerMaxPercent;
		if (!ObjectUtils.equals(oldValue, odometerMaxPercent)) {
			this.odometerMaxPercent = odometerMaxPercent;
			this.firePropertyChange("odometerMaxPercent", oldValue, odometerMaxPercent);
		}
	}
	
	public Double getMsrp() {
		return msrp;
	}
	
	public void setMsrp(Double msrp) {
		Double oldValue = this.msrp;
		if (!ObjectUtils.equals(oldValue, msrp)) {
			this.msrp = msrp;
			this.firePropertyChange("msrp", oldValue, msrp);
		}
	}
	
	public GuideVersion getCurrentVersion() {
		return currentVersion;
	}
	
	public void setCurrentVersion(GuideVersion currentVersion) {
		GuideVersion oldValue = this.currentVersion;
		if (!ObjectUtils.equals(oldValue, currentVersion)) {
			this.currentVersion = currentVersion;
			this.firePropertyChange("currentVersion", oldValue, currentVersion);
		}
	}
	
	public List<GuideVersion> getAvailableVersions() {
		return availableVersions;
	}
	
	public void setAvailableVersions(List<GuideVersion> availableVersions) {
		List<GuideVersion> oldValue = this.availableVersions;
		if (!ObjectUtils.equals(oldValue, availableVersions)) {
			this.availableVersions = availableVersions;
			this.firePropertyChange("availableVersions", oldValue, availableVersions);
		}
	}
	
	public List<Message> getMessages() {
		return messages;
	}
	
	public void setMessages(List<Message> messages) {
		List<Message> oldValue = this.messages;
		if (!ObjectUtils.equals(oldValue, messages)) {
			this.messages = messages;
			this.firePropertyChange("messages", oldValue, messages);
		}
	}
	
	public boolean getRequiresSubscription() {
		return requiresSubscription;
	}
	
	public void setRequiresSubscription(boolean requiresSubscription) {
		boolean oldValue = this.requiresSubscription;
		if (!ObjectUtils.equals(oldValue, requiresSubscription)) {
			this.requiresSubscription = requiresSubscription;
			this.firePropertyChange("requiresSubscription", oldValue, requiresSubscription);
		}
	}
	
	public boolean getUsedBestFit() {
		return usedBestFit;
	}
	
	public void setUsedBestFit(boolean usedBestFit) {
		boolean oldValue = this.usedBestFit;
		if (!ObjectUtils.equals(oldValue, usedBestFit)) {
			this.usedBestFit = usedBestFit;
			this.firePropertyChange("usedBestFit", oldValue, usedBestFit);
		}
	}
	
	public Interstitial getInterstitial() {
		return interstitial;
	}
	
	public void setInterstitial(Interstitial interstitial) {
		Interstitial oldValue = this.interstitial;
		if (!ObjectUtils.equals(oldValue, interstitial)) {
			this.interstitial = interstitial;
			this.firePropertyChange("interstitial", oldValue, interstitial);
		}
	}
	
	public List<PricingType> getPriceTypes() {
		return priceTypes;
	}
	
	public void setPriceTypes(List<PricingType> priceTypes) {
		List<PricingType> oldValue = this.priceTypes;
		if (!ObjectUtils.equals(oldValue, priceTypes)) {
			this.priceTypes = priceTypes;
			this.firePropertyChange("priceTypes", oldValue, priceTypes);
		}
	}
	
	public PricingType getDefaultPriceType() {
		return defaultPriceType;
	}
	
	public void setDefaultPriceType(PricingType defaultPriceType) {
		PricingType oldValue = this.defaultPriceType;
		if (!ObjectUtils.equals(oldValue, defaultPriceType)) {
			this.defaultPriceType = defaultPriceType;
			this.firePropertyChange("defaultPriceType", oldValue, defaultPriceType);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// An instanceof test lets a subclass instance compare equal when all 21 fields match.
		if (!(o instanceof ManheimPricingDataDC)) {
			return false;
		}
		ManheimPricingDataDC bean = (ManheimPricingDataDC)o;
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(sampleSize, bean.sampleSize);
		builder.append(averageOdometer, bean.averageOdometer);
		builder.append(averagePrice, bean.averagePrice);
		// EqualsBuilder marks a null list as unequal to an empty one. Non-null lists use
		// List.equals, so element order and each element's own equals decide the result.
		builder.append(otherAdjustments, bean.otherAdjustments);
		builder.append(finalPrices, bean.finalPrices);
		builder.append(fields, bean.fields);
		builder.append(complete, bean.complete);
		builder.append(basePricing, bean.basePricing);
		builder.append(odometerAdjustments, bean.odometerAdjustments);
		builder.append(validOdometerAdjustments, bean.validOdometerAdjustments);
		builder.append(odometerAdjustmentIncludedInBase, bean.odometerAdjustmentIncludedInBase);
		// Doubles compare through Double.equals, so NaN equals NaN while 0.0 differs from -0.0.
		builder.append(odometerMaxPercent, bean.odometerMaxPercent);
		builder.append(msrp, bean.msrp);
		builder.append(currentVersion, bean.currentVersion);
		builder.append(availableVersions, bean.availableVersions);
		builder.append(messages, bean.messages);
		builder.append(requiresSubscription, bean.requiresSubscription);
		builder.append(usedBestFit, bean.usedBestFit);
		builder.append(interstitial, bean.interstitial);
		builder.append(priceTypes, bean.priceTypes);
		builder.append(defaultPriceType, bean.defaultPriceType);
		return builder.isEquals();
	}
	
	@Override
	public int hashCode() {
		// HashCodeBuilder requires both seeds to be odd. Each field compared in equals is hashed
		// here, so equal beans get equal hash codes. Any setter call that changes a field also
		// changes the hash, which strands a bean already stored in a HashSet or used as a HashMap
		// key.
		HashCodeBuilder builder = new HashCodeBuilder(1589, 611);
		builder.append(sampleSize);
		builder.append(averageOdometer);
		builder.append(averagePrice);
		builder.append(otherAdjustments);
		builder.append(finalPrices);
		builder.append(fields);
		builder.append(complete);
		builder.append(basePricing);
		builder.append(odometerAdjustments);
		builder.append(validOdometerAdjustments);
		builder.append(odometerAdjustmentIncludedInBase);
		builder.append(odometerMaxPercent);
		builder.append(msrp);
		builder.append(currentVersion);
		builder.append(availableVersions);
		builder.append(messages);
		builder.append(requiresSubscription);
		builder.append(usedBestFit);
		builder.append(interstitial);
		builder.append(priceTypes);
		builder.append(defaultPriceType);
		return builder.toHashCode();
	}
	
	// - Parcelable ---------------------------------------------------------------------------------
	
	protected ManheimPricingDataDC(Parcel in) {
		// Reading goes through the setters, so each value that differs from the field default
		// (null or false) raises a change event while the object is still being built. Each
		// readValue cast relies on the matching writeValue slot, so a shifted order throws
		// ClassCastException or misreads later fields.
		setSampleSize((Integer)in.readValue(getClass().getClassLoader()));
		setAverageOdometer((Double)in.readValue(getClass().getClassLoader()));
		setAveragePrice((Double)in.readValue(getClass().getClassLoader()));
		// Lists are read through ParcelableHelper with their element class. Each read must sit at
		// the same position, and hold the same element type, as its writeList call.
		setOtherAdjustments(ParcelableHelper.readList(getClass().getClassLoader(), in, ManheimPricingAdjustment.class));
		// readParcelable returns null where writeParcelable was given null, so an absent
		// finalPrices survives the round trip.
		setFinalPrices((ManheimFinalPrice)in.readParcelable(getClass().getClassLoader()));
		setFields(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingField.class));
		// Booleans go through the helper rather than readValue, to match writeBoolean at the same
		// position.
		setComplete(ParcelableHelper.readBoolean(in));
		setBasePricing(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
		setOdometerAdjustments(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
		setValidOdometerAdjustments(ParcelableHelper.readBoolean(in));
		setOdometerAdjustmentIncludedInBase(ParcelableHelper.readBoolean(in));
		setOdometerMaxPercent((Double)in.readValue(getClass().getClassLoader()));
		setMsrp((Double)in.readValue(getClass().getClassLoader()));
		setCurrentVersion((GuideVersion)in.readParcelable(getClass().getClassLoader()));
		setAvailableVersions(ParcelableHelper.readList(getClass().getClassLoader(), in, GuideVersion.class));
		setMessages(ParcelableHelper.readList(getClass().getClassLoader(), in, Message.class));
		setRequiresSubscription(ParcelableHelper.readBoolean(in));
		setUsedBestFit(ParcelableHelper.readBoolean(in));
		setInterstitial((Interstitial)in.readParcelable(getClass().getClassLoader()));
		// priceTypes must use the enum list reader to pair with writeEnumList; a plain readList
		// here would misread this slot and the one after it.
		setPriceTypes(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PricingType.class));
		// This is the last value read, so anything added after it must also be written last in
		// writeToParcel.
		setDefaultPriceType(ParcelableHelper.readEnum(in, PricingType.class));
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format and keeps the same 21 positions as the constructor.
		// Boxed numbers use writeValue, single objects use writeParcelable, and lists, booleans
		// and enums use the helper.
		dest.writeValue(getSampleSize());
		dest.writeValue(getAverageOdometer());
		dest.writeValue(getAveragePrice());
		ParcelableHelper.writeList(dest, getOtherAdjustments());
		// flags are passed on to nested Parcelables, so a write made for a return value reaches
		// them too.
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
	
	@Override
	public int describeContents() {
		// The flattened contents hold no file descriptors, so this returns zero.
		return 0;
	}
}
