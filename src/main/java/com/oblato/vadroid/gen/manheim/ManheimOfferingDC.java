/*
 * Holds one offering record whose fields Gson fills from the capitalized JSON keys named in the
 * @SerializedName annotations. Each field has a getter and a setter, and the setter calls the
 * inherited firePropertyChange only when the new value differs from the stored one. equals and
 * hashCode cover the same nineteen fields, so instances that compare equal also hash alike.
 * writeToParcel flattens the fields into a Parcel in a fixed order, and the protected Parcel
 * constructor reads them back in that same order through the setters; CREATOR is the entry point
 * Android uses to rebuild an instance.
 */
package com.oblato.vadroid.gen.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.manheim.AuctionCode;
import com.oblato.vadroid.model.manheim.AuctionStatus;
import com.oblato.vadroid.model.manheim.ListingType;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ManheimOfferingDC extends ObservableBean implements Parcelable {
	@SerializedName("Id")
	private String id;
	/**
	 * A primitive, so when the JSON has no IsReadOnly key the field keeps its default of false and
	 * can never be null, unlike the boxed prices and the object-typed fields below.
	 */
	@SerializedName("IsReadOnly")
	private boolean isReadOnly;
	/**
	 * Also primitive: a missing ManheimAccountNumber key leaves 0, and 0 cannot be told apart from
	 * a real account number of 0.
	 */
	@SerializedName("ManheimAccountNumber")
	private int manheimAccountNumber;
	@SerializedName("OfferingHref")
	private String offeringHref;
	@SerializedName("AuctionCode")
	private AuctionCode auctionCode;
	@SerializedName("ListingType")
	private ListingType listingType;
	/**
	 * Boxed Double so a missing price stays null; the setter, equals, hashCode and writeValue in
	 * writeToParcel all accept null here.
	 */
	@SerializedName("FloorPrice")
	private Double floorPrice;
	@SerializedName("Announcements")
	private String announcements;
	@SerializedName("BuyItNowPrice")
	private Double buyItNowPrice;
	@SerializedName("StartingBidPrice")
	private Double startingBidPrice;
	@SerializedName("BidIncrement")
	private Double bidIncrement;
	@SerializedName("StartDate")
	private Date startDate;
	@SerializedName("EndDate")
	private Date endDate;
	@SerializedName("DropOffDate")
	private Date dropOffDate;
	@SerializedName("LegalSaleDate")
	private Date legalSaleDate;
	@SerializedName("Remarks")
	private String remarks;
	@SerializedName("Notes")
	private String notes;
	@SerializedName("Status")
	private AuctionStatus status;
	@SerializedName("ErrorMessage")
	private String errorMessage;

	/**
	 * Gson can build instances through this no-argument constructor; every field starts as null,
	 * false or 0 until set.
	 */
	public ManheimOfferingDC() {
		super();
	}

	/**
	 * Get Id.
	 *
	 * @return id as String.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Set Id.
	 *
	 * @param id the value to set.
	 */
	public void setId(String id) {
		String oldValue = this.id;

		// ObjectUtils.equals is null-safe, so setting null over null, or an equal string over the
		// current one, returns without storing or firing anything; only a real change reaches
		// firePropertyChange.
		if (!ObjectUtils.equals(oldValue, id)) {
			this.id = id;
			// The old value is captured before the assignment so the event carries both sides; the
			// property name is a string literal and does not follow a rename of the field.
			firePropertyChange("id", oldValue, id);
		}
	}

	/**
	 * Get IsReadOnly.
	 *
	 * @return IsReadOnly as boolean.
	 */
	public boolean getIsReadOnly() {
		return isReadOnly;
	}

	/**
	 * Set IsReadOnly.
	 *
	 * @param isReadOnly the value to set.
	 */
	public void setIsReadOnly(boolean isReadOnly) {
		boolean oldValue = this.isReadOnly;

		// Both booleans are autoboxed for the comparison, so this is a plain old-versus-new check;
		// calling setIsReadOnly(false) on a fresh instance fires nothing because the field already
		// holds false.
		if (!ObjectUtils.equals(oldValue, isReadOnly)) {
			this.isReadOnly = isReadOnly;
			firePropertyChange("isReadOnly", oldValue, isReadOnly);
		}
	}

	/**
	 * Get ManheimAccountNumber.
	 *
	 * @return ManheimAccountNumber as int.
	 */
	public int getManheimAccountNumber() {
		return manheimAccountNumber;
	}

	/**
	 * Set ManheimAccountNumber.
	 *
	 * @param manheimAccountNumber the value to set.
	 */
	public void setManheimAccountNumber(int manheimAccountNumber) {
		int oldValue = this.manheimAccountNumber;

		// Same boxed comparison for the int: setManheimAccountNumber(0) on a fresh instance is a
		// no-op, while any other number stores it and fires.
		if (!ObjectUtils.equals(oldValue, manheimAccountNumber)) {
			this.manheimAccountNumber = manheimAccountNumber;
			firePropertyChange("manheimAccountNumber", oldValue, manheimAccountNumber);
		}
	}

	/**
	 * Get OfferingHref.
	 *
	 * @return offeringHref as String.
	 */
	public String getOfferingHref() {
		return offeringHref;
	}

	/**
	 * Set OfferingHref.
	 *
	 * @param offeringHref the value to set.
	 */
	public void setOfferingHref(String offeringHref) {
		String oldValue = this.offeringHref;

		if (!ObjectUtils.equals(oldValue, offeringHref)) {
			this.offeringHref = offeringHref;
			firePropertyChange("offeringHref", oldValue, offeringHref);
		}
	}

	/**
	 * Get AuctionCode.
	 *
	 * @return auctionCode as AuctionCode.
	 */
	public AuctionCode getAuctionCode() {
		return auctionCode;
	}

	/**
	 * Set AuctionCode.
	 *
	 * @param auctionCode the value to set.
	 */
	public void setAuctionCode(AuctionCode auctionCode) {
		AuctionCode oldValue = this.auctionCode;

		if (!ObjectUtils.equals(oldValue, auctionCode)) {
			this.auctionCode = auctionCode;
			firePropertyChange("auctionCode", oldValue, auctionCode);
		}
	}

	/**
	 * Get ListingType.
	 *
	 * @return listingType as ListingType.
	 */
	public ListingType getListingType() {
		return listingType;
	}

	/**
	 * Set ListingType.
	 *
	 * @param listingType the value to set.
	 */
	public void setListingType(ListingType listingType) {
		ListingType oldValue = this.listingType;

		if (!ObjectUtils.equals(oldValue, listingType)) {
			this.listingType = listingType;
			firePropertyChange("listingType", oldValue, listingType);
		}
	}

	/**
	 * Get FloorPrice.
	 *
	 * @return floorPrice as Double.
	 */
	public Double getFloorPrice() {
		return floorPrice;
	}

	/**
	 * Set FloorPrice.
	 *
	 * @param floorPrice the value to set.
	 */
	public void setFloorPrice(Double floorPrice) {
		Double oldValue = this.floorPrice;

		// Double.equals compares bit patterns, so storing 0.0 over -0.0 counts as a change and
		// fires an event, while storing NaN over NaN counts as equal and fires nothing.
		if (!ObjectUtils.equals(oldValue, floorPrice)) {
			this.floorPrice = floorPrice;
			firePropertyChange("floorPrice", oldValue, floorPrice);
		}
	}

	/**
	 * Get Announcements.
	 *
	 * @return announcements as String.
	 */
	public String getAnnouncements() {
		return announcements;
	}

	/**
	 * Set Announcements.
	 *
	 * @param announcements the value to set.
	 */
	public void setAnnouncements(String announcements) {
		String oldValue = this.announcements;

		if (!ObjectUtils.equals(oldValue, announcements)) {
			this.announcements = announcements;
			firePropertyChange("announcements", oldValue, announcements);
		}
	}

	/**
	 * Get BuyItNowPrice.
	 *
	 * @return buyItNowPrice as Double.
	 */
	public Double getBuyItNowPrice() {
		return buyItNowPrice;
	}

	/**
	 * Set BuyItNowPrice.
	 *
	 * @param buyItNowPrice the value to set.
	 */
	public void setBuyItNowPrice(Double buyItNowPrice) {
		Double oldValue = this.buyItNowPrice;

		if (!ObjectUtils.equals(oldValue, buyItNowPrice)) {
			this.buyItNowPrice = buyItNowPrice;
			firePropertyChange("buyItNowPrice", oldValue, buyItNowPrice);
		}
	}

	/**
	 * Get StartingBidPrice.
	 *
	 * @return startingBidPrice as Double.
	 */
	public Double getStartingBidPrice() {
		return startingBidPrice;
	}

	/**
	 * Set StartingBidPrice.
	 *
	 * @param startingBidPrice the value to set.
	 */
	public void setStartingBidPrice(Double startingBidPrice) {
		Double oldValue = this.startingBidPrice;

		if (!ObjectUtils.equals(oldValue, startingBidPrice)) {
			this.startingBidPrice = startingBidPrice;
			firePropertyChange("startingBidPrice", oldValue, startingBidPrice);
		}
	}

	/**
	 * Get BidIncrement.
	 *
	 * @return bidIncrement as Double.
	 */
	public Double getBidIncrement() {
		return bidIncrement;
	}

	/**
	 * Set BidIncrement.
	 *
	 * @param bidIncrement the value to set.
	 */
	public void setBidIncrement(Double bidIncrement) {
		Double oldValue = this.bidIncrement;

		if (!ObjectUtils.equals(oldValue, bidIncrement)) {
			this.bidIncrement = bidIncrement;
			firePropertyChange("bidIncrement", oldValue, bidIncrement);
		}
	}

	/**
	 * Get StartDate.
	 *
	 * @return startDate as Date.
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Set StartDate.
	 *
	 * @param startDate the value to set.
	 */
	public void setStartDate(Date startDate) {
		Date oldValue = this.startDate;

		// Date.equals compares millisecond times, so a different Date object with the same time
		// fires nothing; the reference passed in is stored itself, so mutating that Date later
		// changes this field without going through the setter.
		if (!ObjectUtils.equals(oldValue, startDate)) {
			this.startDate = startDate;
			firePropertyChange("startDate", oldValue, startDate);
		}
	}

	/**
	 * Get EndDate.
	 *
	 * @return endDate as Date.
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Set EndDate.
	 *
	 * @param endDate the value to set.
	 */
	public void setEndDate(Date endDate) {
		Date oldValue = this.endDate;

		if (!ObjectUtils.equals(oldValue, endDate)) {
			this.endDate = endDate;
			firePropertyChange("endDate", oldValue, endDate);
		}
	}

	/**
	 * Get DropOffDate.
	 *
	 * @return dropOffDate as Date.
	 */
	public Date getDropOffDate() {
		return dropOffDate;
	}

	/**
	 * Set DropOffDate.
	 *
	 * @param dropOffDate the value to set.
	 */
	public void setDropOffDate(Date dropOffDate) {
		Date oldValue = this.dropOffDate;

		if (!ObjectUtils.equals(oldValue, dropOffDate)) {
			this.dropOffDate = dropOffDate;
			firePropertyChange("dropOffDate", oldValue, dropOffDate);
		}
	}

	/**
	 * Get LegalSaleDate.
	 *
	 * @return legalSaleDate as Date.
	 */
	public Date getLegalSaleDate() {
		return legalSaleDate;
	}

	/**
	 * Set LegalSaleDate.
	 *
	 * @param legalSaleDate the value to set.
	 */
	public void setLegalSaleDate(Date legalSaleDate) {
		Date oldValue = this.legalSaleDate;

		if (!ObjectUtils.equals(oldValue, legalSaleDate)) {
			this.legalSaleDate = legalSaleDate;
			firePropertyChange("legalSaleDate", oldValue, legalSaleDate);
		}
	}

	/**
	 * Get Remarks.
	 *
	 * @return remarks as String.
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * Set Remarks.
	 *
	 * @param remarks the value to set.
	 */
	public void setRemarks(String remarks) {
		String oldValue = this.remarks;

		if (!ObjectUtils.equals(oldValue, remarks)) {
			this.remarks = remarks;
			firePropertyChange("remarks", oldValue, remarks);
		}
	}

	/**
	 * Get Notes.
	 *
	 * @return notes as String.
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * Set Notes.
	 *
	 * @param notes the value to set.
	 */
	public void setNotes(String notes) {
		String oldValue = this.notes;

		if (!ObjectUtils.equals(oldValue, notes)) {
			this.notes = notes;
			firePropertyChange("notes", oldValue, notes);
		}
	}

	/**
	 * Get Status.
	 *
	 * @return status as AuctionStatus.
	 */
	public AuctionStatus getStatus() {
		return status;
	}

	/**
	 * Set Status.
	 *
	 * @param status the value to set.
	 */
	public void setStatus(AuctionStatus status) {
		AuctionStatus oldValue = this.status;

		if (!ObjectUtils.equals(oldValue, status)) {
			this.status = status;
			firePropertyChange("status", oldValue, status);
		}
	}

	/**
	 * Get ErrorMessage.
	 *
	 * @return errorMessage as String.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Set ErrorMessage.
	 *
	 * @param errorMessage the value to set.
	 */
	public void setErrorMessage(String errorMessage) {
		String oldValue = this.errorMessage;

		if (!ObjectUtils.equals(oldValue, errorMessage)) {
			this.errorMessage = errorMessage;
			firePropertyChange("errorMessage", oldValue, errorMessage);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// instanceof is false for null, so equals(null) returns false here; subclasses of this
		// class also pass the check.
		if ((obj instanceof ManheimOfferingDC) == false) {
			return false;
		}

		ManheimOfferingDC other = (ManheimOfferingDC)obj;
		// EqualsBuilder compares each pair null-safely and skips further comparisons after the
		// first mismatch; the appended fields must stay the same set as in hashCode so that equal
		// objects keep equal hash codes.
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.id, other.id);
		builder.append(this.isReadOnly, other.isReadOnly);
		builder.append(this.manheimAccountNumber, other.manheimAccountNumber);
		builder.append(this.offeringHref, other.offeringHref);
		builder.append(this.auctionCode, other.auctionCode);
		builder.append(this.listingType, other.listingType);
		builder.append(this.floorPrice, other.floorPrice);
		builder.append(this.announcements, other.announcements);
		builder.append(this.buyItNowPrice, other.buyItNowPrice);
		builder.append(this.startingBidPrice, other.startingBidPrice);
		builder.append(this.bidIncrement, other.bidIncrement);
		builder.append(this.startDate, other.startDate);
		builder.append(this.endDate, other.endDate);
		builder.append(this.dropOffDate, other.dropOffDate);
		builder.append(this.legalSaleDate, other.legalSaleDate);
		builder.append(this.remarks, other.remarks);
		builder.append(this.notes, other.notes);
		builder.append(this.status, other.status);
		builder.append(this.errorMessage, other.errorMessage);
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder throws IllegalArgumentException unless both numbers are odd and
		// non-zero; 541 and 103 satisfy that.
		final int multiplier = 541;
		final int seed = 103;

		// The total starts at the seed and each append does total * multiplier + hash of the
		// value, where null adds 0 and a boolean adds 0 for true and 1 for false; for example a
		// null id turns 103 into 103 * 541 = 55723, and a false isReadOnly then gives 55723 * 541
		// + 1 = 30146144.
		HashCodeBuilder builder = new HashCodeBuilder(seed, multiplier);
		builder.append(this.id);
		builder.append(this.isReadOnly);
		builder.append(this.manheimAccountNumber);
		builder.append(this.offeringHref);
		builder.append(this.auctionCode);
		builder.append(this.listingType);
		builder.append(this.floorPrice);
		builder.append(this.announcements);
		builder.append(this.buyItNowPrice);
		builder.append(this.startingBidPrice);
		builder.append(this.bidIncrement);
		builder.append(this.startDate);
		builder.append(this.endDate);
		builder.append(this.dropOffDate);
		builder.append(this.legalSaleDate);
		builder.append(this.remarks);
		builder.append(this.notes);
		builder.append(this.status);
		builder.append(this.errorMessage);
		return builder.toHashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static field by the name CREATOR when unparceling; createFromParcel
	 * delegates to the Parcel constructor and newArray returns an array of nulls of the requested
	 * size.
	 */
	public static final Parcelable.Creator<ManheimOfferingDC> CREATOR = new Parcelable.Creator<ManheimOfferingDC>() {
		@Override
		public ManheimOfferingDC createFromParcel(Parcel in) {
			return new ManheimOfferingDC(in);
		}

		@Override
		public ManheimOfferingDC[] newArray(int size) {
			return new ManheimOfferingDC[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; one read added, dropped or
	 * swapped shifts every later read onto the wrong bytes. Values go through the setters, so each
	 * one that differs from its default fires a property change during construction.
	 */
	protected ManheimOfferingDC(Parcel in) {
		setId(in.readString());
		setIsReadOnly(ParcelableHelper.readBoolean(in));
		// writeValue stored the int boxed, so an Integer comes back and is unboxed for the int
		// setter.
		setManheimAccountNumber((Integer)in.readValue(getClass().getClassLoader()));
		setOfferingHref(in.readString());
		// The runtime class's loader is passed so readParcelable can resolve the stored class; a
		// null written by writeParcelable reads back as null.
		setAuctionCode((AuctionCode)in.readParcelable(getClass().getClassLoader()));
		setListingType((ListingType)in.readParcelable(getClass().getClassLoader()));
		// readValue returns the boxed Double, or null when null was written, matching the nullable
		// field.
		setFloorPrice((Double)in.readValue(getClass().getClassLoader()));
		setAnnouncements(in.readString());
		setBuyItNowPrice((Double)in.readValue(getClass().getClassLoader()));
		setStartingBidPrice((Double)in.readValue(getClass().getClassLoader()));
		setBidIncrement((Double)in.readValue(getClass().getClassLoader()));
		// Each ParcelableHelper.readDate must consume exactly what the matching writeDate
		// produced, in the same start, end, drop-off, legal-sale order.
		setStartDate(ParcelableHelper.readDate(in));
		setEndDate(ParcelableHelper.readDate(in));
		setDropOffDate(ParcelableHelper.readDate(in));
		setLegalSaleDate(ParcelableHelper.readDate(in));
		setRemarks(in.readString());
		setNotes(in.readString());
		setStatus((AuctionStatus)in.readParcelable(getClass().getClassLoader()));
		setErrorMessage(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract with the Parcel constructor; a new field needs a write
		// here, a read at the same position there, and entries in equals and hashCode.
		dest.writeString(getId());
		ParcelableHelper.writeBoolean(dest, getIsReadOnly());
		// The int is autoboxed to Integer here, which pairs with the Integer cast on the read
		// side.
		dest.writeValue(getManheimAccountNumber());
		dest.writeString(getOfferingHref());
		// flags is passed through so nested parcelables are written with the same flags this
		// object received.
		dest.writeParcelable(getAuctionCode(), flags);
		dest.writeParcelable(getListingType(), flags);
		dest.writeValue(getFloorPrice());
		dest.writeString(getAnnouncements());
		dest.writeValue(getBuyItNowPrice());
		dest.writeValue(getStartingBidPrice());
		dest.writeValue(getBidIncrement());
		ParcelableHelper.writeDate(dest, getStartDate());
		ParcelableHelper.writeDate(dest, getEndDate());
		ParcelableHelper.writeDate(dest, getDropOffDate());
		ParcelableHelper.writeDate(dest, getLegalSaleDate());
		dest.writeString(getRemarks());
		dest.writeString(getNotes());
		dest.writeParcelable(getStatus(), flags);
		dest.writeString(getErrorMessage());
	}
}
