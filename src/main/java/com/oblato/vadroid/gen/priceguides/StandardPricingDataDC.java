/*
 * A pricing result that is filled from JSON through the serialized names, reports field changes to
 * listeners through its setters, and travels between Android components as a Parcelable. Each
 * setter stores a new value and fires a change event only when the value differs from the current
 * one. The Parcel constructor and writeToParcel must handle the sixteen fields in the same order,
 * because a Parcel is read back strictly in sequence. equals and hashCode both cover all sixteen
 * fields, so they stay consistent with each other.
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
 * Extends ObservableBean so that each setter can call firePropertyChange with the property name,
 * the old value and the new value.
 */
public class StandardPricingDataDC extends ObservableBean implements Parcelable {


	/**
	 * Each SerializedName gives the JSON key this field is read from and written to, so renaming
	 * the Java field leaves the wire format unchanged.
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
	 * Boxed Double rather than double, so an absent value stays null instead of becoming 0.0; the
	 * same holds for msrp.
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


	@SerializedName("PriceTypes")
	private List<PricingType> priceTypes;


	@SerializedName("DefaultPriceType")
	private PricingType defaultPriceType;







	  /**
	   * Leaves every field at its Java default: null for the lists, the Doubles and the other
	   * objects, and false for the boolean flags.
	   */
	  public StandardPricingDataDC() {
	  }





	
	/**
	 * Returns the fields value.
	 *
	 */
	public List<PricingField> getFields() {
		return fields;
	}

	
	/**
	 * Sets the fields to the specified value.
	 *
	 */
	public void setFields(List<PricingField> fields) {
        // The previous value is captured before the assignment so the event can report it; reading
        // this.fields after the assignment would give the new list.
        List<PricingField> old = this.fields;
		// ObjectUtils.equals accepts nulls on either side and compares lists element by element
		// through List.equals. A new list with the same contents therefore fires no event, and the
		// old list reference is kept rather than replaced.
		if (!ObjectUtils.equals(this.fields, fields)) {
			this.fields = fields;
			firePropertyChange("fields", old, fields);
		}
	}



	
	/**
	 * Returns the complete value.
	 *
	 */
	public boolean getComplete() {
		return complete;
	}

	
	/**
	 * Sets the complete to the specified value.
	 *
	 */
	public void setComplete(boolean complete) {
        // The boolean setters follow the same pattern. Both values are boxed for
        // ObjectUtils.equals, so the check compares truth values: setting true when the field is
        // already true does nothing.
        boolean old = this.complete;
		if (!ObjectUtils.equals(this.complete, complete)) {
			this.complete = complete;
			firePropertyChange("complete", old, complete);
		}
	}



	
	/**
	 * Returns the basePricing value.
	 *
	 */
	public List<PricingValue> getBasePricing() {
		return basePricing;
	}

	
	/**
	 * Sets the basePricing to the specified value.
	 *
	 */
	public void setBasePricing(List<PricingValue> basePricing) {
        List<PricingValue> old = this.basePricing;
		if (!ObjectUtils.equals(this.basePricing, basePricing)) {
			this.basePricing = basePricing;
			firePropertyChange("basePricing", old, basePricing);
		}
	}



	
	/**
	 * Returns the odometerAdjustments value.
	 *
	 */
	public List<PricingValue> getOdometerAdjustments() {
		return odometerAdjustments;
	}

	
	/**
	 * Sets the odometerAdjustments to the specified value.
	 *
	 */
	public void setOdometerAdjustments(List<PricingValue> odometerAdjustments) {
        List<PricingValue> old = this.odometerAdjustments;
		if (!ObjectUtils.equals(this.odometerAdjustments, odometerAdjustments)) {
			this.odometerAdjustments = odometerAdjustments;
			firePropertyChange("odometerAdjustments", old, odometerAdjustments);
		}
	}



	
	/**
	 * Returns the validOdometerAdjustments value.
	 *
	 */
	public boolean getValidOdometerAdjustments() {
		return validOdometerAdjustments;
	}

	
	/**
	 * Sets the validOdometerAdjustments to the specified value.
	 *
	 */
	public void setValidOdometerAdjustments(boolean validOdometerAdjustments) {
        boolean old = this.validOdometerAdjustments;
		if (!ObjectUtils.equals(this.validOdometerAdjustments, validOdometerAdjustments)) {
			this.validOdometerAdjustments = validOdometerAdjustments;
			firePropertyChange("validOdometerAdjustments", old, validOdometerAdjustments);
		}
	}



	
	/**
	 * Returns the odometerAdjustmentIncludedInBase value.
	 *
	 */
	public boolean getOdometerAdjustmentIncludedInBase() {
		return odometerAdjustmentIncludedInBase;
	}

	
	/**
	 * Sets the odometerAdjustmentIncludedInBase to the specified value.
	 *
	 */
	public void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase) {
        boolean old = this.odometerAdjustmentIncludedInBase;
		if (!ObjectUtils.equals(this.odometerAdjustmentIncludedInBase, odometerAdjustmentIncludedInBase)) {
			this.odometerAdjustmentIncludedInBase = odometerAdjustmentIncludedInBase;
			firePropertyChange("odometerAdjustmentIncludedInBase", old, odometerAdjustmentIncludedInBase);
		}
	}



	
	/**
	 * Returns the odometerMaxPercent value.
	 *
	 */
	public Double getOdometerMaxPercent() {
		return odometerMaxPercent;
	}

	
	/**
	 * Sets the odometerMaxPercent to the specified value.
	 *
	 */
	public void setOdometerMaxPercent(Double odometerMaxPercent) {
        Double old = this.odometerMaxPercent;
		// Double.equals compares bit patterns. Setting 0.0 when -0.0 is stored counts as a change
		// and fires an event, while replacing NaN with NaN does not.
		if (!ObjectUtils.equals(this.odometerMaxPercent, odometerMaxPercent)) {
			this.odometerMaxPercent = odometerMaxPercent;
			firePropertyChange("odometerMaxPercent", old, odometerMaxPercent);
		}
	}



	
	/**
	 * Returns the msrp value.
	 *
	 */
	public Double getMsrp() {
		return msrp;
	}

	
	/**
	 * Sets the msrp to the specified value.
	 *
	 */
	public void setMsrp(Double msrp) {
        Double old = this.msrp;
		if (!ObjectUtils.equals(this.msrp, msrp)) {
			this.msrp = msrp;
			firePropertyChange("msrp", old, msrp);
		}
	}



	
	/**
	 * Returns the currentVersion value.
	 *
	 */
	public GuideVersion getCurrentVersion() {
		return currentVersion;
	}

	
	/**
	 * Sets the currentVersion to the specified value.
	 *
	 */
	public void setCurrentVersion(GuideVersion currentVersion) {
        GuideVersion old = this.currentVersion;
		// Whether an equivalent GuideVersion counts as unchanged depends on that class's own
		// equals.
		if (!ObjectUtils.equals(this.currentVersion, currentVersion)) {
			this.currentVersion = currentVersion;
			firePropertyChange("currentVersion", old, currentVersion);
		}
	}



	
	/**
	 * Returns the availableVersions value.
	 *
	 */
	public List<GuideVersion> getAvailableVersions() {
		return availableVersions;
	}

	
	/**
	 * Sets the availableVersions to the specified value.
	 *
	 */
	public void setAvailableVersions(List<GuideVersion> availableVersions) {
        List<GuideVersion> old = this.availableVersions;
		if (!ObjectUtils.equals(this.availableVersions, availableVersions)) {
			this.availableVersions = availableVersions;
			firePropertyChange("availableVersions", old, availableVersions);
		}
	}



	
	/**
	 * Returns the messages value.
	 *
	 */
	public List<Message> getMessages() {
		return messages;
	}

	
	/**
	 * Sets the messages to the specified value.
	 *
	 */
	public void setMessages(List<Message> messages) {
        List<Message> old = this.messages;
		if (!ObjectUtils.equals(this.messages, messages)) {
			this.messages = messages;
			firePropertyChange("messages", old, messages);
		}
	}



	
	/**
	 * Returns the requiresSubscription value.
	 *
	 */
	public boolean getRequiresSubscription() {
		return requiresSubscription;
	}

	
	/**
	 * Sets the requiresSubscription to the specified value.
	 *
	 */
	public void setRequiresSubscription(boolean requiresSubscription) {
        boolean old = this.requiresSubscription;
		if (!ObjectUtils.equals(this.requiresSubscription, requiresSubscription)) {
			this.requiresSubscription = requiresSubscription;
			firePropertyChange("requiresSubscription", old, requiresSubscription);
		}
	}



	
	/**
	 * Returns the usedBestFit value.
	 *
	 */
	public boolean getUsedBestFit() {
		return usedBestFit;
	}

	
	/**
	 * Sets the usedBestFit to the specified value.
	 *
	 */
	public void setUsedBestFit(boolean usedBestFit) {
        boolean old = this.usedBestFit;
		if (!ObjectUtils.equals(this.usedBestFit, usedBestFit)) {
			this.usedBestFit = usedBestFit;
			firePropertyChange("usedBestFit", old, usedBestFit);
		}
	}



	
	/**
	 * Returns the interstitial value.
	 *
	 */
	public Interstitial getInterstitial() {
		return interstitial;
	}

	
	/**
	 * Sets the interstitial to the specified value.
	 *
	 */
	public void setInterstitial(Interstitial interstitial) {
        Interstitial old = this.interstitial;
		if (!ObjectUtils.equals(this.interstitial, interstitial)) {
			this.interstitial = interstitial;
			firePropertyChange("interstitial", old, interstitial);
		}
	}



	
	/**
	 * Returns the priceTypes value.
	 *
	 */
	public List<PricingType> getPriceTypes() {
		return priceTypes;
	}

	
	/**
	 * Sets the priceTypes to the specified value.
	 *
	 */
	public void setPriceTypes(List<PricingType> priceTypes) {
        List<PricingType> old = this.priceTypes;
		if (!ObjectUtils.equals(this.priceTypes, priceTypes)) {
			this.priceTypes = priceTypes;
			firePropertyChange("priceTypes", old, priceTypes);
		}
	}



	
	/**
	 * Returns the defaultPriceType value.
	 *
	 */
	public PricingType getDefaultPriceType() {
		return defaultPriceType;
	}

	
	/**
	 * Sets the defaultPriceType to the specified value.
	 *
	 */
	public void setDefaultPriceType(PricingType defaultPriceType) {
        PricingType old = this.defaultPriceType;
		if (!ObjectUtils.equals(this.defaultPriceType, defaultPriceType)) {
			this.defaultPriceType = defaultPriceType;
			firePropertyChange("defaultPriceType", old, defaultPriceType);
		}
	}



    /**
     * Uses equals and hashCode from the EqualsBuilder and HashCodeBuilder rather than identity, so
     * two beans built from the same JSON compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
           return true;
        }

        // instanceof is used rather than a class comparison, so an instance of a subclass can
        // compare equal to this one. A null argument fails this test and returns false.
        if ( !(o instanceof StandardPricingDataDC) ) {
           return false;
        }

        StandardPricingDataDC other = (StandardPricingDataDC)o;

        EqualsBuilder eb = new EqualsBuilder();
        // EqualsBuilder checks each pair with null-safe equals and keeps the first mismatch. Lists
        // match only when they hold equal elements in the same order.
        eb.append(fields, other.fields);
        eb.append(complete, other.complete);
        eb.append(basePricing, other.basePricing);
        eb.append(odometerAdjustments, other.odometerAdjustments);
        eb.append(validOdometerAdjustments, other.validOdometerAdjustments);
        eb.append(odometerAdjustmentIncludedInBase, other.odometerAdjustmentIncludedInBase);
        eb.append(odometerMaxPercent, other.odometerMaxPercent);
        eb.append(msrp, other.msrp);
        eb.append(currentVersion, other.currentVersion);
        eb.append(availableVersions, other.availableVersions);
        eb.append(messages, other.messages);
        eb.append(requiresSubscription, other.requiresSubscription);
        eb.append(usedBestFit, other.usedBestFit);
        eb.append(interstitial, other.interstitial);
        eb.append(priceTypes, other.priceTypes);
        eb.append(defaultPriceType, other.defaultPriceType);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts from the first number and, for each appended value, multiplies
        // the running total by the second number and adds that value's hash. The order of the
        // appends therefore affects the result, but equal beans still get equal hashes.
        HashCodeBuilder hcb = new HashCodeBuilder(1291,1779);
        // The appended fields are the same as those compared in equals. A field added to one
        // method must be added to the other, or equal objects could hash differently.
        hcb.append(fields);
        hcb.append(complete);
        hcb.append(basePricing);
        hcb.append(odometerAdjustments);
        hcb.append(validOdometerAdjustments);
        hcb.append(odometerAdjustmentIncludedInBase);
        hcb.append(odometerMaxPercent);
        hcb.append(msrp);
        hcb.append(currentVersion);
        hcb.append(availableVersions);
        hcb.append(messages);
        hcb.append(requiresSubscription);
        hcb.append(usedBestFit);
        hcb.append(interstitial);
        hcb.append(priceTypes);
        hcb.append(defaultPriceType);
        return hcb.toHashCode();
    }


    /**
     * Each read consumes the next entry in the Parcel, so these calls must mirror writeToParcel
     * exactly. Swapping two reads would misread every value after them. The values go through the
     * setters, so change events are fired as the object is rebuilt.
     */
    protected StandardPricingDataDC(Parcel in) {
           	// The class loader is passed so that the element classes can be resolved when the list
           	// is unparcelled.
           	setFields(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingField.class));

           	setComplete(ParcelableHelper.readBoolean(in));

           	setBasePricing(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));

           	setOdometerAdjustments(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));

           	setValidOdometerAdjustments(ParcelableHelper.readBoolean(in));

           	setOdometerAdjustmentIncludedInBase(ParcelableHelper.readBoolean(in));

           	// readValue returns an Object that writeValue tagged with its type. A null written at
           	// 583 comes back as null, and the cast to Double then succeeds.
           	setOdometerMaxPercent((Double)in.readValue(getClass().getClassLoader()));

           	setMsrp((Double)in.readValue(getClass().getClassLoader()));

           	// readParcelable reads back the class name written by writeParcelable, along with its
           	// content, and returns null when null was written.
           	setCurrentVersion((GuideVersion) in.readParcelable(getClass().getClassLoader()));

           	setAvailableVersions(ParcelableHelper.readList(getClass().getClassLoader(), in, GuideVersion.class));

           	setMessages(ParcelableHelper.readList(getClass().getClassLoader(), in, Message.class));

           	setRequiresSubscription(ParcelableHelper.readBoolean(in));

           	setUsedBestFit(ParcelableHelper.readBoolean(in));

           	setInterstitial((Interstitial) in.readParcelable(getClass().getClassLoader()));

           	// The price types are enums, so they use the enum-specific helper, paired with
           	// writeEnumList at 591, instead of readList.
           	setPriceTypes(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PricingType.class));

			// This is the last entry read, which matches the last write at 592. A new field must
			// be added at the same position in both methods.
			setDefaultPriceType(ParcelableHelper.readEnum(in, PricingType.class));
        }

	/**
	 * Reads go through the getters, so whatever those getters return is exactly what gets written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    		ParcelableHelper.writeList(dest, getFields());
	    		ParcelableHelper.writeBoolean(dest, getComplete());
	    		ParcelableHelper.writeList(dest, getBasePricing());
	    		ParcelableHelper.writeList(dest, getOdometerAdjustments());
	    		ParcelableHelper.writeBoolean(dest, getValidOdometerAdjustments());
	    		ParcelableHelper.writeBoolean(dest, getOdometerAdjustmentIncludedInBase());
	    		dest.writeValue(getOdometerMaxPercent());
	    		dest.writeValue(getMsrp());
	    		// The flags are passed on so that the nested Parcelable receives the same write
	    		// context as this object.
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
        		// Returns zero because none of the written values contain file descriptors.
        		return 0;
	    	}
   }
