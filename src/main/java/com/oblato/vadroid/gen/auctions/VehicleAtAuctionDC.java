/*
 * Holds the details of one vehicle offered at an auction: sale, seller, condition, lane and run
 * position, images, favourite status and whether it is closed. Gson fills the fields from JSON
 * with short keys through the SerializedName annotations, while code that uses the bean calls the
 * setters. Each setter fires a property-change event only when the value really changes. For
 * Android, the object is flattened by writeToParcel and rebuilt by the Parcel constructor through
 * CREATOR. Those two methods must handle the fields in exactly the same order.
 */
package com.oblato.vadroid.gen.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.ConditionReport;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Equality and hashing cover all seventeen fields, so two instances loaded from the same JSON
 * compare equal even when they are different objects.
 */
public class VehicleAtAuctionDC extends ObservableBean implements Parcelable
{
	/**
	 * JSON keys are one to three letters long, so changing a key string breaks mapping from the
	 * server data even though the Java name stays the same.
	 */
	@SerializedName("VI")
	private String auctionVehicleId;	
	
	@SerializedName("A")
	private String auctionSiteId;	
	
	@SerializedName("AN")
	private String auctionName;	
	
	@SerializedName("D")
	private String auctionDate;	
	
	@SerializedName("U")
	private String auctionUrl;	
	
	/**
	 * A primitive int, so a missing "API" key leaves it at 0 rather than null.
	 */
	@SerializedName("API")
	private int auctionProviderId;	
	
	@SerializedName("S")
	private String sellerName;	
	
	@SerializedName("C")
	private String sellerComments;	
	
	@SerializedName("E")
	private List<String> equipment;	
	
	/**
	 * Boxed Double, so a missing grade stays null rather than becoming 0.0, and the parcel code
	 * must carry that null through.
	 */
	@SerializedName("F")
	private Double ecrGrade;	
	
	@SerializedName("CO")
	private List<AuctionVehicleCondition> conditions;	
	
	@SerializedName("Rpt")
	private ConditionReport conditionReport;	
	
	@SerializedName("L")
	private String lane;	
	
	@SerializedName("R")
	private String runNumber;	
	
	@SerializedName("I")
	private List<String> imageUrls;	
	
	@SerializedName("IF")
	private AuctionFavoriteDisposition isFavorite;	
	
	/**
	 * Primitive boolean, so it defaults to false when the "Cl" key is absent.
	 */
	@SerializedName("Cl")
	private boolean closed;	

	public VehicleAtAuctionDC()
	{
	}
	
	public String getAuctionVehicleId()
	{	
		return auctionVehicleId;
	}

	public void setAuctionVehicleId(String auctionVehicleId)
	{
		String oldAuctionVehicleId = this.auctionVehicleId;
		// ObjectUtils.equals treats two nulls as equal, so clearing an already-null id fires no
		// event, while changing from null to a value does.
		if(!ObjectUtils.equals(oldAuctionVehicleId, auctionVehicleId))
		{
			this.auctionVehicleId = auctionVehicleId;

			firePropertyChange("auctionVehicleId", oldAuctionVehicleId, auctionVehicleId);
		}
	}
	
	public String getAuctionSiteId()
	{	
		return auctionSiteId;
	}

	public void setAuctionSiteId(String auctionSiteId)
	{
		String oldAuctionSiteId = this.auctionSiteId;
		if(!ObjectUtils.equals(oldAuctionSiteId, auctionSiteId))
		{
			this.auctionSiteId = auctionSiteId;

			firePropertyChange("auctionSiteId", oldAuctionSiteId, auctionSiteId);
		}
	}
	
	public String getAuctionName()
	{	
		return auctionName;
	}

	public void setAuctionName(String auctionName)
	{
		String oldAuctionName = this.auctionName;
		if(!ObjectUtils.equals(oldAuctionName, auctionName))
		{
			this.auctionName = auctionName;

			firePropertyChange("auctionName", oldAuctionName, auctionName);
		}
	}
	
	public String getAuctionDate()
	{	
		return auctionDate;
	}

	public void setAuctionDate(String auctionDate)
	{
		String oldAuctionDate = this.auctionDate;
		if(!ObjectUtils.equals(oldAuctionDate, auctionDate))
		{
			this.auctionDate = auctionDate;

			firePropertyChange("auctionDate", oldAuctionDate, auctionDate);
		}
	}
	
	public String getAuctionUrl()
	{	
		return auctionUrl;
	}

	public void setAuctionUrl(String auctionUrl)
	{
		String oldAuctionUrl = this.auctionUrl;
		if(!ObjectUtils.equals(oldAuctionUrl, auctionUrl))
		{
			this.auctionUrl = auctionUrl;

			firePropertyChange("auctionUrl", oldAuctionUrl, auctionUrl);
		}
	}
	
	public int getAuctionProviderId()
	{	
		return auctionProviderId;
	}

	public void setAuctionProviderId(int auctionProviderId)
	{
		int oldAuctionProviderId = this.auctionProviderId;
		// Both ints are autoboxed to Integer for ObjectUtils.equals, which then compares them by
		// value; for example 3 and 3 are equal and no event fires.
		if(!ObjectUtils.equals(oldAuctionProviderId, auctionProviderId))
		{
			this.auctionProviderId = auctionProviderId;

			firePropertyChange("auctionProviderId", oldAuctionProviderId, auctionProviderId);
		}
	}
	
	public String getSellerName()
	{	
		return sellerName;
	}

	public void setSellerName(String sellerName)
	{
		String oldSellerName = this.sellerName;
		if(!ObjectUtils.equals(oldSellerName, sellerName))
		{
			this.sellerName = sellerName;

			firePropertyChange("sellerName", oldSellerName, sellerName);
		}
	}
	
	public String getSellerComments()
	{	
		return sellerComments;
	}

	public void setSellerComments(String sellerComments)
	{
		String oldSellerComments = this.sellerComments;
		if(!ObjectUtils.equals(oldSellerComments, sellerComments))
		{
			this.sellerComments = sellerComments;

			firePropertyChange("sellerComments", oldSellerComments, sellerComments);
		}
	}
	
	public List<String> getEquipment()
	{	
		return equipment;
	}

	public void setEquipment(List<String> equipment)
	{
		List<String> oldEquipment = this.equipment;
		// List equality is element by element, so a new list with the same strings in the same
		// order is ignored and no event fires. The caller's list is stored as given, so later
		// changes to that list fire nothing.
		if(!ObjectUtils.equals(oldEquipment, equipment))
		{
			this.equipment = equipment;

			firePropertyChange("equipment", oldEquipment, equipment);
		}
	}
	
	public Double getEcrGrade()
	{	
		return ecrGrade;
	}

	public void setEcrGrade(Double ecrGrade)
	{
		Double oldEcrGrade = this.ecrGrade;
		if(!ObjectUtils.equals(oldEcrGrade, ecrGrade))
		{
			this.ecrGrade = ecrGrade;

			firePropertyChange("ecrGrade", oldEcrGrade, ecrGrade);
		}
	}
	
	public List<AuctionVehicleCondition> getConditions()
	{	
		return conditions;
	}

	public void setConditions(List<AuctionVehicleCondition> conditions)
	{
		List<AuctionVehicleCondition> oldConditions = this.conditions;
		if(!ObjectUtils.equals(oldConditions, conditions))
		{
			this.conditions = conditions;

			firePropertyChange("conditions", oldConditions, conditions);
		}
	}
	
	public ConditionReport getConditionReport()
	{	
		return conditionReport;
	}

	public void setConditionReport(ConditionReport conditionReport)
	{
		ConditionReport oldConditionReport = this.conditionReport;
		if(!ObjectUtils.equals(oldConditionReport, conditionReport))
		{
			this.conditionReport = conditionReport;

			firePropertyChange("conditionReport", oldConditionReport, conditionReport);
		}
	}
	
	public String getLane()
	{	
		return lane;
	}

	public void setLane(String lane)
	{
		String oldLane = this.lane;
		if(!ObjectUtils.equals(oldLane, lane))
		{
			this.lane = lane;

			firePropertyChange("lane", oldLane, lane);
		}
	}
	
	public String getRunNumber()
	{	
		return runNumber;
	}

	public void setRunNumber(String runNumber)
	{
		String oldRunNumber = this.runNumber;
		if(!ObjectUtils.equals(oldRunNumber, runNumber))
		{
			this.runNumber = runNumber;

			firePropertyChange("runNumber", oldRunNumber, runNumber);
		}
	}
	
	public List<String> getImageUrls()
	{	
		return imageUrls;
	}

	public void setImageUrls(List<String> imageUrls)
	{
		List<String> oldImageUrls = this.imageUrls;
		if(!ObjectUtils.equals(oldImageUrls, imageUrls))
		{
			this.imageUrls = imageUrls;

			firePropertyChange("imageUrls", oldImageUrls, imageUrls);
		}
	}
	
	public AuctionFavoriteDisposition getIsFavorite()
	{	
		return isFavorite;
	}

	public void setIsFavorite(AuctionFavoriteDisposition isFavorite)
	{
		AuctionFavoriteDisposition oldIsFavorite = this.isFavorite;
		if(!ObjectUtils.equals(oldIsFavorite, isFavorite))
		{
			this.isFavorite = isFavorite;

			firePropertyChange("isFavorite", oldIsFavorite, isFavorite);
		}
	}
	
	public boolean getClosed()
	{	
		return closed;
	}

	public void setClosed(boolean closed)
	{
		boolean oldClosed = this.closed;
		// Boxed comparison of two booleans; only a real flip from false to true, or back, notifies
		// listeners.
		if(!ObjectUtils.equals(oldClosed, closed))
		{
			this.closed = closed;

			firePropertyChange("closed", oldClosed, closed);
		}
	}


	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}

		// Because of instanceof, a subclass instance can equal a VehicleAtAuctionDC as long as all
		// fields match.
		if (!(obj instanceof VehicleAtAuctionDC)) return false;

		VehicleAtAuctionDC that = (VehicleAtAuctionDC)obj;

		// The appends below cover the same fields as hashCode, which keeps the rule that equal
		// objects have equal hash codes; any field added to one method must be added to the other.
		EqualsBuilder builder = new EqualsBuilder();
		
		builder.append(this.auctionVehicleId, that.auctionVehicleId);
		
		builder.append(this.auctionSiteId, that.auctionSiteId);
		
		builder.append(this.auctionName, that.auctionName);
		
		builder.append(this.auctionDate, that.auctionDate);
		
		builder.append(this.auctionUrl, that.auctionUrl);
		
		builder.append(this.auctionProviderId, that.auctionProviderId);
		
		builder.append(this.sellerName, that.sellerName);
		
		builder.append(this.sellerComments, that.sellerComments);
		
		builder.append(this.equipment, that.equipment);
		
		builder.append(this.ecrGrade, that.ecrGrade);
		
		builder.append(this.conditions, that.conditions);
		
		builder.append(this.conditionReport, that.conditionReport);
		
		builder.append(this.lane, that.lane);
		
		builder.append(this.runNumber, that.runNumber);
		
		builder.append(this.imageUrls, that.imageUrls);
		
		builder.append(this.isFavorite, that.isFavorite);
		
		builder.append(this.closed, that.closed);

		return builder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// HashCodeBuilder requires both the seed and the multiplier to be odd, and throws
		// IllegalArgumentException otherwise; these values meet that.
		HashCodeBuilder builder = new HashCodeBuilder(1729, 1461);

		builder.append(this.auctionVehicleId);
		
		builder.append(this.auctionSiteId);
		
		builder.append(this.auctionName);
		
		builder.append(this.auctionDate);
		
		builder.append(this.auctionUrl);
		
		builder.append(this.auctionProviderId);
		
		builder.append(this.sellerName);
		
		builder.append(this.sellerComments);
		
		builder.append(this.equipment);
		
		builder.append(this.ecrGrade);
		
		builder.append(this.conditions);
		
		builder.append(this.conditionReport);
		
		builder.append(this.lane);
		
		builder.append(this.runNumber);
		
		builder.append(this.imageUrls);
		
		builder.append(this.isFavorite);
		
		builder.append(this.closed);

		return builder.toHashCode();
	}

	@Override
	public int describeContents()
	{
		// 0 signals that the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Android finds this creator by the exact public static field name CREATOR when it unparcels
	 * the class, so it must not be renamed.
	 */
	public static final Parcelable.Creator<VehicleAtAuctionDC> CREATOR = new Parcelable.Creator<VehicleAtAuctionDC>()
	{
		@Override
		public VehicleAtAuctionDC createFromParcel(Parcel in)
		{
			return new VehicleAtAuctionDC(in);
		}

		@Override
		public VehicleAtAuctionDC[] newArray(int size)
		{
			return new VehicleAtAuctionDC[size];
		}
	};

	/**
	 * Rebuilds the object by calling the setters in the same order writeToParcel wrote the values.
	 * Fields start at null, 0 or false, so a setter fires a change event only when the parcel
	 * holds a different value; for example a provider id of 0 or a closed flag of false fires
	 * nothing.
	 */
	@SuppressWarnings("unchecked")
	protected VehicleAtAuctionDC(Parcel in)
	{
		
		setAuctionVehicleId(in.readString());
		
		setAuctionSiteId(in.readString());
		
		setAuctionName(in.readString());
		
		setAuctionDate(in.readString());
		
		setAuctionUrl(in.readString());
		
		// writeToParcel always writes the provider id as a boxed Integer, so the value read back
		// here is cast and then unboxed into the int setter.
		setAuctionProviderId((Integer)in.readValue(getClass().getClassLoader()));
		
		setSellerName(in.readString());
		
		setSellerComments(in.readString());
		
		// Must stay at this position, between the seller comments and the grade, to line up with
		// ParcelableHelper.writeList on the writing side.
		setEquipment(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
		
		// readValue returns null when a null grade was written, which the Double setter accepts.
		setEcrGrade((Double)in.readValue(getClass().getClassLoader()));
		
		setConditions(ParcelableHelper.readList(getClass().getClassLoader(),in, AuctionVehicleCondition.class));
		
		// The class loader is passed so that the ConditionReport creator can be found while
		// reading the nested parcelable.
		setConditionReport((ConditionReport)in.readParcelable(getClass().getClassLoader()));
		
		setLane(in.readString());
		
		setRunNumber(in.readString());
		
		setImageUrls(ParcelableHelper.readList(getClass().getClassLoader(),in, String.class));
		
		setIsFavorite(ParcelableHelper.readEnum(in, AuctionFavoriteDisposition.class));
		
		setClosed(ParcelableHelper.readBoolean(in));

	}

	
	/**
	 * Writes the fields with no names or tags, so the Parcel constructor must read them back in
	 * exactly this sequence. Adding, removing or reordering a field on one side without the other
	 * shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		
		out.writeString(getAuctionVehicleId());
		
		out.writeString(getAuctionSiteId());
		
		out.writeString(getAuctionName());
		
		out.writeString(getAuctionDate());
		
		out.writeString(getAuctionUrl());
		
		// writeValue boxes the int and writes a type tag, which is why the reading side uses
		// readValue instead of readInt.
		out.writeValue(getAuctionProviderId());
		
		out.writeString(getSellerName());
		
		out.writeString(getSellerComments());
		
		ParcelableHelper.writeList(out, getEquipment());
		
		// writeValue is used here, as for the provider id, so that a null grade can be written and
		// read back.
		out.writeValue(getEcrGrade());
		
		ParcelableHelper.writeList(out, getConditions());
		
		// flags is passed on so the nested ConditionReport follows the same write options as this
		// object.
		out.writeParcelable(getConditionReport(), flags);
		
		out.writeString(getLane());
		
		out.writeString(getRunNumber());
		
		ParcelableHelper.writeList(out, getImageUrls());
		
		// Kept last-but-one to match readEnum on the reading side; the favourite disposition is
		// written by ParcelableHelper and not as a Parcelable.
		ParcelableHelper.writeEnum(out, getIsFavorite());
		
		ParcelableHelper.writeBoolean(out, getClosed());

	}

}
