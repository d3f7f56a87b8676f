/*
 * Carries an appraisal response read from JSON by Gson: the appraisal with its pricing, offer,
 * image and recommendation data, salesperson and appraiser names, several permission flags,
 * vehicle sources, third-party links, a session context and an inventory id. Each setter compares
 * the new value with the old one and calls firePropertyChange from ObservableBean only when they
 * differ. Equality and hashing cover all sixteen fields. The parcel constructor and writeToParcel
 * move the same sixteen values in the same order, so an instance can be written to a Parcel and
 * rebuilt from it.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.ThirdPartyLink;
import com.oblato.vadroid.model.appraisals.VehicleSource;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.model.priceguides.KbbIcoOfferData;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.stocking.Recommendation;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppraisalResponseDC extends ObservableBean implements Parcelable {

	/**
	 * The JSON keys are the short strings in each SerializedName and must match the payload
	 * exactly, while the property names passed to firePropertyChange are the Java field names.
	 */
	@SerializedName("A")
	private Appraisal appraisal;

	public Appraisal getAppraisal(){ return appraisal; }
	public void setAppraisal(Appraisal appraisal){
		Appraisal appraisalOld = this.appraisal;
	    // ObjectUtils.equals is null-safe and defers to Appraisal's own equals, so an equal but
	    // distinct object keeps the old reference and fires nothing, and null over null also
	    // returns early.
	    if (ObjectUtils.equals(appraisalOld, appraisal))
			return;
		this.appraisal = appraisal;
	    firePropertyChange("appraisal", appraisalOld, appraisal);
	}

	@SerializedName("P")
	private PricingData pricingData;

	public PricingData getPricingData(){ return pricingData; }
	public void setPricingData(PricingData pricingData){
		PricingData pricingDataOld = this.pricingData;
	    if (ObjectUtils.equals(pricingDataOld, pricingData))
			return;
		this.pricingData = pricingData;
	    firePropertyChange("pricingData", pricingDataOld, pricingData);
	}

	@SerializedName("Kio")
	private KbbIcoOfferData kbbIcoOfferData;

	public KbbIcoOfferData getKbbIcoOfferData(){ return kbbIcoOfferData; }
	public void setKbbIcoOfferData(KbbIcoOfferData kbbIcoOfferData){
		KbbIcoOfferData kbbIcoOfferDataOld = this.kbbIcoOfferData;
	    if (ObjectUtils.equals(kbbIcoOfferDataOld, kbbIcoOfferData))
			return;
		this.kbbIcoOfferData = kbbIcoOfferData;
	    firePropertyChange("kbbIcoOfferData", kbbIcoOfferDataOld, kbbIcoOfferData);
	}

	@SerializedName("SP")
	private String salespersonName;

	public String getSalespersonName(){ return salespersonName; }
	public void setSalespersonName(String salespersonName){
		String salespersonNameOld = this.salespersonName;
	    if (ObjectUtils.equals(salespersonNameOld, salespersonName))
			return;
		this.salespersonName = salespersonName;
	    firePropertyChange("salespersonName", salespersonNameOld, salespersonName);
	}

	@SerializedName("Ap")
	private String appraiserName;

	public String getAppraiserName(){ return appraiserName; }
	public void setAppraiserName(String appraiserName){
		String appraiserNameOld = this.appraiserName;
	    if (ObjectUtils.equals(appraiserNameOld, appraiserName))
			return;
		this.appraiserName = appraiserName;
	    firePropertyChange("appraiserName", appraiserNameOld, appraiserName);
	}

	@SerializedName("I")
	private ImageSet images;

	public ImageSet getImages(){ return images; }
	public void setImages(ImageSet images){
		ImageSet imagesOld = this.images;
	    if (ObjectUtils.equals(imagesOld, images))
			return;
		this.images = images;
	    firePropertyChange("images", imagesOld, images);
	}

	@SerializedName("R")
	private boolean isReadOnly;

	public boolean getIsReadOnly(){ return isReadOnly; }
	public void setIsReadOnly(boolean isReadOnly){
		boolean isReadOnlyOld = this.isReadOnly;
	    // The booleans are boxed for ObjectUtils.equals; since a new instance starts at false,
	    // setting false on it does nothing and only a switch to true fires a change.
	    if (ObjectUtils.equals(isReadOnlyOld, isReadOnly))
			return;
		this.isReadOnly = isReadOnly;
	    firePropertyChange("isReadOnly", isReadOnlyOld, isReadOnly);
	}

	@SerializedName("B")
	private boolean useBumpSystem;

	public boolean getUseBumpSystem(){ return useBumpSystem; }
	public void setUseBumpSystem(boolean useBumpSystem){
		boolean useBumpSystemOld = this.useBumpSystem;
	    if (ObjectUtils.equals(useBumpSystemOld, useBumpSystem))
			return;
		this.useBumpSystem = useBumpSystem;
	    firePropertyChange("useBumpSystem", useBumpSystemOld, useBumpSystem);
	}

	@SerializedName("cR")
	private boolean canReopenAppraisal;

	public boolean getCanReopenAppraisal(){ return canReopenAppraisal; }
	public void setCanReopenAppraisal(boolean canReopenAppraisal){
		boolean canReopenAppraisalOld = this.canReopenAppraisal;
	    if (ObjectUtils.equals(canReopenAppraisalOld, canReopenAppraisal))
			return;
		this.canReopenAppraisal = canReopenAppraisal;
	    firePropertyChange("canReopenAppraisal", canReopenAppraisalOld, canReopenAppraisal);
	}

	@SerializedName("cC")
	private boolean canCopyAppraisal;

	public boolean getCanCopyAppraisal(){ return canCopyAppraisal; }
	public void setCanCopyAppraisal(boolean canCopyAppraisal){
		boolean canCopyAppraisalOld = this.canCopyAppraisal;
	    if (ObjectUtils.equals(canCopyAppraisalOld, canCopyAppraisal))
			return;
		this.canCopyAppraisal = canCopyAppraisal;
	    firePropertyChange("canCopyAppraisal", canCopyAppraisalOld, canCopyAppraisal);
	}

	@SerializedName("VS")
	private List<VehicleSource> vehicleSources;

	public List<VehicleSource> getVehicleSources(){ return vehicleSources; }
	public void setVehicleSources(List<VehicleSource> vehicleSources){
		List<VehicleSource> vehicleSourcesOld = this.vehicleSources;
	    // List equality is element by element, so a new list with the same items leaves the
	    // current list in place; the list is stored by reference, and changes made to it in place
	    // fire no event.
	    if (ObjectUtils.equals(vehicleSourcesOld, vehicleSources))
			return;
		this.vehicleSources = vehicleSources;
	    firePropertyChange("vehicleSources", vehicleSourcesOld, vehicleSources);
	}

	@SerializedName("T")
	private List<ThirdPartyLink> thirdPartyLinks;

	public List<ThirdPartyLink> getThirdPartyLinks(){ return thirdPartyLinks; }
	public void setThirdPartyLinks(List<ThirdPartyLink> thirdPartyLinks){
		List<ThirdPartyLink> thirdPartyLinksOld = this.thirdPartyLinks;
	    if (ObjectUtils.equals(thirdPartyLinksOld, thirdPartyLinks))
			return;
		this.thirdPartyLinks = thirdPartyLinks;
	    firePropertyChange("thirdPartyLinks", thirdPartyLinksOld, thirdPartyLinks);
	}

	@SerializedName("C")
	private SessionContext newSessionContext;

	public SessionContext getNewSessionContext(){ return newSessionContext; }
	public void setNewSessionContext(SessionContext newSessionContext){
		SessionContext newSessionContextOld = this.newSessionContext;
	    if (ObjectUtils.equals(newSessionContextOld, newSessionContext))
			return;
		this.newSessionContext = newSessionContext;
	    firePropertyChange("newSessionContext", newSessionContextOld, newSessionContext);
	}

	@SerializedName("EI")
	private String existingInventoryId;

	public String getExistingInventoryId(){ return existingInventoryId; }
	public void setExistingInventoryId(String existingInventoryId){
		String existingInventoryIdOld = this.existingInventoryId;
	    if (ObjectUtils.equals(existingInventoryIdOld, existingInventoryId))
			return;
		this.existingInventoryId = existingInventoryId;
	    firePropertyChange("existingInventoryId", existingInventoryIdOld, existingInventoryId);
	}

	@SerializedName("F")
	private boolean failedToDecodeVin;

	public boolean getFailedToDecodeVin(){ return failedToDecodeVin; }
	public void setFailedToDecodeVin(boolean failedToDecodeVin){
		boolean failedToDecodeVinOld = this.failedToDecodeVin;
	    if (ObjectUtils.equals(failedToDecodeVinOld, failedToDecodeVin))
			return;
		this.failedToDecodeVin = failedToDecodeVin;
	    firePropertyChange("failedToDecodeVin", failedToDecodeVinOld, failedToDecodeVin);
	}

	@SerializedName("Re")
	private Recommendation recommendation;

	public Recommendation getRecommendation(){ return recommendation; }
	public void setRecommendation(Recommendation recommendation){
		Recommendation recommendationOld = this.recommendation;
	    if (ObjectUtils.equals(recommendationOld, recommendation))
			return;
		this.recommendation = recommendation;
	    firePropertyChange("recommendation", recommendationOld, recommendation);
	}

	public AppraisalResponseDC() {
	}

    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AppraisalResponseDC))
			return false;
		AppraisalResponseDC otherRecord = (AppraisalResponseDC) o;
		// Fields are compared in declaration order, and once one pair differs EqualsBuilder skips
		// the remaining comparisons; nested objects and lists are judged by their own equals
		// methods, primitives by value.
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(appraisal, otherRecord.appraisal);
		equalsBuilder.append(pricingData, otherRecord.pricingData);
		equalsBuilder.append(kbbIcoOfferData, otherRecord.kbbIcoOfferData);
		equalsBuilder.append(salespersonName, otherRecord.salespersonName);
		equalsBuilder.append(appraiserName, otherRecord.appraiserName);
		equalsBuilder.append(images, otherRecord.images);
		equalsBuilder.append(isReadOnly, otherRecord.isReadOnly);
		equalsBuilder.append(useBumpSystem, otherRecord.useBumpSystem);
		equalsBuilder.append(canReopenAppraisal, otherRecord.canReopenAppraisal);
		equalsBuilder.append(canCopyAppraisal, otherRecord.canCopyAppraisal);
		equalsBuilder.append(vehicleSources, otherRecord.vehicleSources);
		equalsBuilder.append(thirdPartyLinks, otherRecord.thirdPartyLinks);
		equalsBuilder.append(newSessionContext, otherRecord.newSessionContext);
		equalsBuilder.append(existingInventoryId, otherRecord.existingInventoryId);
		equalsBuilder.append(failedToDecodeVin, otherRecord.failedToDecodeVin);
		equalsBuilder.append(recommendation, otherRecord.recommendation);
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// Both seeds are odd, as HashCodeBuilder requires. Each append multiplies the running
		// total by 807 and adds the field's hash, with null adding 0 and a boolean adding 0 for
		// true and 1 for false; from 727 and a null appraisal the first step gives 586689.
		// Appending the same fields as equals keeps equal objects on equal hashes.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(727, 807);
		hashCodeBuilder.append(appraisal);
		hashCodeBuilder.append(pricingData);
		hashCodeBuilder.append(kbbIcoOfferData);
		hashCodeBuilder.append(salespersonName);
		hashCodeBuilder.append(appraiserName);
		hashCodeBuilder.append(images);
		hashCodeBuilder.append(isReadOnly);
		hashCodeBuilder.append(useBumpSystem);
		hashCodeBuilder.append(canReopenAppraisal);
		hashCodeBuilder.append(canCopyAppraisal);
		hashCodeBuilder.append(vehicleSources);
		hashCodeBuilder.append(thirdPartyLinks);
		hashCodeBuilder.append(newSessionContext);
		hashCodeBuilder.append(existingInventoryId);
		hashCodeBuilder.append(failedToDecodeVin);
		hashCodeBuilder.append(recommendation);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Reads must follow exactly the order writeToParcel writes, one per field across all sixteen,
	 * because a Parcel is read in sequence; a new field needs a read and a write at the same
	 * position plus entries in equals and hashCode. Values pass through the setters, so each one
	 * that differs from the field's default, such as a non-null name or a true flag, fires a
	 * change event during construction.
	 */
	protected AppraisalResponseDC(Parcel in) {
		// This class's loader lets readParcelable resolve the nested Parcelable types, and a null
		// written by writeParcelable comes back as null.
		setAppraisal(in.<Appraisal> readParcelable(getClass().getClassLoader()));
		setPricingData(in.<PricingData> readParcelable(getClass().getClassLoader()));
		setKbbIcoOfferData(in.<KbbIcoOfferData> readParcelable(getClass().getClassLoader()));
		setSalespersonName(in.readString());
		setAppraiserName(in.readString());
		setImages(in.<ImageSet> readParcelable(getClass().getClassLoader()));
		// Each flag uses ParcelableHelper.readBoolean, paired with writeBoolean at the same
		// position in writeToParcel, so the two helpers' encoding has to agree.
		setIsReadOnly(ParcelableHelper.readBoolean(in));
		setUseBumpSystem(ParcelableHelper.readBoolean(in));
		setCanReopenAppraisal(ParcelableHelper.readBoolean(in));
		setCanCopyAppraisal(ParcelableHelper.readBoolean(in));
		// readList is given the element class as well as the class loader and pairs with
		// ParcelableHelper.writeList; vehicle sources come before third-party links on both sides.
		setVehicleSources(ParcelableHelper.<VehicleSource> readList(getClass().getClassLoader(), in, VehicleSource.class));
		setThirdPartyLinks(ParcelableHelper.<ThirdPartyLink> readList(getClass().getClassLoader(), in, ThirdPartyLink.class));
		setNewSessionContext(in.<SessionContext> readParcelable(getClass().getClassLoader()));
		setExistingInventoryId(in.readString());
		setFailedToDecodeVin(ParcelableHelper.readBoolean(in));
		setRecommendation(in.<Recommendation> readParcelable(getClass().getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The caller's flags are passed through to each nested writeParcelable so nested objects
		// are written with the same options as this one.
		dest.writeParcelable(getAppraisal(), flags);
		dest.writeParcelable(getPricingData(), flags);
		dest.writeParcelable(getKbbIcoOfferData(), flags);
		dest.writeString(getSalespersonName());
		dest.writeString(getAppraiserName());
		dest.writeParcelable(getImages(), flags);
		ParcelableHelper.writeBoolean(dest, getIsReadOnly());
		ParcelableHelper.writeBoolean(dest, getUseBumpSystem());
		ParcelableHelper.writeBoolean(dest, getCanReopenAppraisal());
		ParcelableHelper.writeBoolean(dest, getCanCopyAppraisal());
		ParcelableHelper.writeList(dest, getVehicleSources());
		ParcelableHelper.writeList(dest, getThirdPartyLinks());
		dest.writeParcelable(getNewSessionContext(), flags);
		dest.writeString(getExistingInventoryId());
		ParcelableHelper.writeBoolean(dest, getFailedToDecodeVin());
		// The recommendation is written last, matching the final read in the parcel constructor.
		dest.writeParcelable(getRecommendation(), flags);
	}

	@Override	
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor or other special object for the
		// Parcel to track.
		return 0;
	}
}
