/*
 * Holds one vehicle of a competitive set as a mutable bean that Gson fills from the JSON keys in
 * the @SerializedName annotations and that travels between Android components as a Parcelable.
 * Setters notify listeners through the inherited firePropertyChange, but only when a value really
 * changes. Gson writes fields directly by reflection, so a freshly parsed instance raises no
 * change events; later setter calls do. writeToParcel and the Parcel constructor must visit the
 * fields in the same order, because a Parcel is read back by position. equals and hashCode both
 * cover every field, so two instances match only when all their values do.
 */
package com.oblato.vadroid.gen.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveRelation;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Extends ObservableBean for the firePropertyChange calls in the setters, and implements
 * Parcelable through writeToParcel, describeContents and CREATOR.
 */
public class FullCompetitiveSetVehicleDC extends ObservableBean implements Parcelable
{
	@SerializedName("Id")
	private String id;

	@SerializedName("ExteriorBaseColor")
	private String exteriorBaseColor;

	@SerializedName("InteriorDescription")
	private String interiorDescription;

	/**
	 * This is a primitive, so a JSON document without the key leaves 0, which cannot be told apart
	 * from a real zero. The same holds for distance and for the boolean flags, which default to
	 * false.
	 */
	@SerializedName("DaysInInventory")
	private int daysInInventory;

	/**
	 * This is boxed, unlike daysInInventory, so null stays distinct from 0. The parcel code writes
	 * it with writeValue, so a null survives the round trip.
	 */
	@SerializedName("Rank")
	private Integer rank;

	@SerializedName("EffectiveRank")
	private Integer effectiveRank;

	@SerializedName("Distance")
	private int distance;

	@SerializedName("PendingSale")
	private boolean pendingSale;

	@SerializedName("DeletedFromInventory")
	private boolean deletedFromInventory;

	@SerializedName("PostalCode")
	private String postalCode;

	@SerializedName("VehicleTitle")
	private String vehicleTitle;

	@SerializedName("BodyDescription")
	private String bodyDescription;

	@SerializedName("EngineDescription")
	private String engineDescription;

	@SerializedName("TransmissionDescription")
	private String transmissionDescription;

	@SerializedName("DriveTrainDescription")
	private String driveTrainDescription;

	@SerializedName("SellerName")
	private String sellerName;

	@SerializedName("SellerAddress")
	private String sellerAddress;

	@SerializedName("SellerCity")
	private String sellerCity;

	@SerializedName("SellerRegion")
	private String sellerRegion;

	@SerializedName("SellerPostalCode")
	private String sellerPostalCode;

	@SerializedName("SellerPhone")
	private String sellerPhone;

	@SerializedName("DetailUri")
	private String detailUri;

	/**
	 * With the getter named getIsCertified, bean introspection derives the property name
	 * isCertified, which is the same name passed to firePropertyChange.
	 */
	@SerializedName("IsCertified")
	private boolean isCertified;

	@SerializedName("CarfaxOneOwner")
	private boolean carfaxOneOwner;

	@SerializedName("CarfaxCleanTitle")
	private boolean carfaxCleanTitle;

	@SerializedName("CarfaxMarketedOneOwner")
	private boolean carfaxMarketedOneOwner;

	@SerializedName("HasVhr")
	private boolean hasVhr;

	@SerializedName("ObscureRecord")
	private boolean obscureRecord;

	/**
	 * Gson's default enum handling maps the JSON string to a MileageUnit constant, and a string
	 * matching no constant leaves null.
	 */
	@SerializedName("OdometerUom")
	private MileageUnit odometerUom;

	/**
	 * This is nullable like price. Both go through writeValue when parcelled, so a missing quote
	 * stays null rather than becoming 0.0.
	 */
	@SerializedName("EffectivePrice")
	private Double effectivePrice;

	@SerializedName("IsIncluded")
	private boolean isIncluded;

	@SerializedName("Price")
	private Double price;

	@SerializedName("Odometer")
	private Integer odometer;

	/**
	 * This is an enum like odometerUom, so it is parcelled through the ParcelableHelper enum pair
	 * rather than writeValue.
	 */
	@SerializedName("Relation")
	private CompetitiveRelation relation;

	@SerializedName("Vin")
	private String vin;

	/**
	* Unique identifier of the vehicle
	* @return String
	**/
	public String getId()
	{
		return id;
	}

	/**
	 * ObjectUtils.equals treats two nulls as equal and otherwise calls equals, so the field
	 * changes and an "id" event fires only on a real difference. For example, setId("A") called
	 * twice fires once. Every setter below follows this pattern, passing its own field name as the
	 * property name.
	 */
	public void setId(String id)
	{
		String oldId = this.id;
		if(!ObjectUtils.equals(oldId, id))
		{
			this.id = id;
			// The field is assigned before firePropertyChange is called, so getId already returns
			// the new value at that point.
			firePropertyChange("id", oldId, id);
		}
	}

	/**
	* Base Exterior color of the vehicle
	* @return String
	**/
	public String getExteriorBaseColor()
	{
		return exteriorBaseColor;
	}

	public void setExteriorBaseColor(String exteriorBaseColor)
	{
		String oldExteriorBaseColor = this.exteriorBaseColor;
		if(!ObjectUtils.equals(oldExteriorBaseColor, exteriorBaseColor))
		{
			this.exteriorBaseColor = exteriorBaseColor;
			firePropertyChange("exteriorBaseColor", oldExteriorBaseColor, exteriorBaseColor);
		}
	}

	/**
	* Color description of the interior
	* @return String
	**/
	public String getInteriorDescription()
	{
		return interiorDescription;
	}

	public void setInteriorDescription(String interiorDescription)
	{
		String oldInteriorDescription = this.interiorDescription;
		if(!ObjectUtils.equals(oldInteriorDescription, interiorDescription))
		{
			this.interiorDescription = interiorDescription;
			firePropertyChange("interiorDescription", oldInteriorDescription, interiorDescription);
		}
	}

	/**
	* Number of days in inventory
	* @return int
	**/
	public int getDaysInInventory()
	{
		return daysInInventory;
	}

	public void setDaysInInventory(int daysInInventory)
	{
		// The int values are autoboxed for ObjectUtils.equals. For example, going from 12 to 12
		// compares equal and does nothing, while going from 12 to 13 stores 13 and fires with old
		// value 12.
		int oldDaysInInventory = this.daysInInventory;
		if(!ObjectUtils.equals(oldDaysInInventory, daysInInventory))
		{
			this.daysInInventory = daysInInventory;
			firePropertyChange("daysInInventory", oldDaysInInventory, daysInInventory);
		}
	}

	/**
	* Unadjusted rank
	* @return Integer
	**/
	public Integer getRank()
	{
		return rank;
	}

	public void setRank(Integer rank)
	{
		Integer oldRank = this.rank;
		// Null is a legal value here. setRank(null) on a rank of 4 clears it and fires with old 4
		// and new null, while setRank(null) on a null rank does nothing.
		if(!ObjectUtils.equals(oldRank, rank))
		{
			this.rank = rank;
			firePropertyChange("rank", oldRank, rank);
		}
	}

	/**
	* Effective rank
	* @return Integer
	**/
	public Integer getEffectiveRank()
	{
		return effectiveRank;
	}

	public void setEffectiveRank(Integer effectiveRank)
	{
		Integer oldEffectiveRank = this.effectiveRank;
		if(!ObjectUtils.equals(oldEffectiveRank, effectiveRank))
		{
			this.effectiveRank = effectiveRank;
			firePropertyChange("effectiveRank", oldEffectiveRank, effectiveRank);
		}
	}

	/**
	* The distance from the vehicle the postal code that was used in the search
	* @return int
	**/
	public int getDistance()
	{
		return distance;
	}

	public void setDistance(int distance)
	{
		int oldDistance = this.distance;
		if(!ObjectUtils.equals(oldDistance, distance))
		{
			this.distance = distance;
			firePropertyChange("distance", oldDistance, distance);
		}
	}

	/**
	* Flag to indicate if the vehicle is pending sale
	* @return boolean
	**/
	public boolean getPendingSale()
	{
		return pendingSale;
	}

	public void setPendingSale(boolean pendingSale)
	{
		boolean oldPendingSale = this.pendingSale;
		// On a new instance the flag is false, so setPendingSale(false) neither stores nor fires
		// anything. Only true is a change at that point.
		if(!ObjectUtils.equals(oldPendingSale, pendingSale))
		{
			this.pendingSale = pendingSale;
			firePropertyChange("pendingSale", oldPendingSale, pendingSale);
		}
	}

	/**
	* Flag to indicate if the vehicle has been removed from the dealer inventory
	* @return boolean
	**/
	public boolean getDeletedFromInventory()
	{
		return deletedFromInventory;
	}

	public void setDeletedFromInventory(boolean deletedFromInventory)
	{
		boolean oldDeletedFromInventory = this.deletedFromInventory;
		if(!ObjectUtils.equals(oldDeletedFromInventory, deletedFromInventory))
		{
			this.deletedFromInventory = deletedFromInventory;
			firePropertyChange("deletedFromInventory", oldDeletedFromInventory, deletedFromInventory);
		}
	}

	/**
	* Postal code for the zipcode for the competitive set that this vic belongs to
	* @return String
	**/
	public String getPostalCode()
	{
		return postalCode;
	}

	public void setPostalCode(String postalCode)
	{
		String oldPostalCode = this.postalCode;
		if(!ObjectUtils.equals(oldPostalCode, postalCode))
		{
			this.postalCode = postalCode;
			firePropertyChange("postalCode", oldPostalCode, postalCode);
		}
	}

	/**
	* The title of the vehicle
	* @return String
	**/
	public String getVehicleTitle()
	{
		return vehicleTitle;
	}

	public void setVehicleTitle(String vehicleTitle)
	{
		String oldVehicleTitle = this.vehicleTitle;
		if(!ObjectUtils.equals(oldVehicleTitle, vehicleTitle))
		{
			this.vehicleTitle = vehicleTitle;
			firePropertyChange("vehicleTitle", oldVehicleTitle, vehicleTitle);
		}
	}

	/**
	* The description of the body
	* @return String
	**/
	public String getBodyDescription()
	{
		return bodyDescription;
	}

	public void setBodyDescription(String bodyDescription)
	{
		String oldBodyDescription = this.bodyDescription;
		if(!ObjectUtils.equals(oldBodyDescription, bodyDescription))
		{
			this.bodyDescription = bodyDescription;
			firePropertyChange("bodyDescription", oldBodyDescription, bodyDescription);
		}
	}

	/**
	* The description of the engine
	* @return String
	**/
	public String getEngineDescription()
	{
		return engineDescription;
	}

	public void setEngineDescription(String engineDescription)
	{
		String oldEngineDescription = this.engineDescription;
		if(!ObjectUtils.equals(oldEngineDescription, engineDescription))
		{
			this.engineDescription = engineDescription;
			firePropertyChange("engineDescription", oldEngineDescription, engineDescription);
		}
	}

	/**
	* The description of the transmission
	* @return String
	**/
	public String getTransmissionDescription()
	{
		return transmissionDescription;
	}

	public void setTransmissionDescription(String transmissionDescription)
	{
		String oldTransmissionDescription = this.transmissionDescription;
		if(!ObjectUtils.equals(oldTransmissionDescription, transmissionDescription))
		{
			this.transmissionDescription = transmissionDescription;
			firePropertyChange("transmissionDescription", oldTransmissionDescription, transmissionDescription);
		}
	}

	/**
	* The description of the drivetrain
	* @return String
	**/
	public String getDriveTrainDescription()
	{
		return driveTrainDescription;
	}

	public void setDriveTrainDescription(String driveTrainDescription)
	{
		String oldDriveTrainDescription = this.driveTrainDescription;
		if(!ObjectUtils.equals(oldDriveTrainDescription, driveTrainDescription))
		{
			this.driveTrainDescription = driveTrainDescription;
			firePropertyChange("driveTrainDescription", oldDriveTrainDescription, driveTrainDescription);
		}
	}

	/**
	* Name of the dealer that is selling the vehicle
	* @return String
	**/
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

	/**
	* Address of the dealer that is selling the vehicle
	* @return String
	**/
	public String getSellerAddress()
	{
		return sellerAddress;
	}

	public void setSellerAddress(String sellerAddress)
	{
		String oldSellerAddress = this.sellerAddress;
		if(!ObjectUtils.equals(oldSellerAddress, sellerAddress))
		{
			this.sellerAddress = sellerAddress;
			firePropertyChange("sellerAddress", oldSellerAddress, sellerAddress);
		}
	}

	/**
	* City that the selling dealer is located
	* @return String
	**/
	public String getSellerCity()
	{
		return sellerCity;
	}

	public void setSellerCity(String sellerCity)
	{
		String oldSellerCity = this.sellerCity;
		if(!ObjectUtils.equals(oldSellerCity, sellerCity))
		{
			this.sellerCity = sellerCity;
			firePropertyChange("sellerCity", oldSellerCity, sellerCity);
		}
	}

	/**
	* Region/State of the selling dealer
	* @return String
	**/
	public String getSellerRegion()
	{
		return sellerRegion;
	}

	public void setSellerRegion(String sellerRegion)
	{
		String oldSellerRegion = this.sellerRegion;
		if(!ObjectUtils.equals(oldSellerRegion, sellerRegion))
		{
			this.sellerRegion = sellerRegion;
			firePropertyChange("sellerRegion", oldSellerRegion, sellerRegion);
		}
	}

	/**
	* Postal code of the selling dealer
	* @return String
	**/
	public String getSellerPostalCode()
	{
		return sellerPostalCode;
	}

	public void setSellerPostalCode(String sellerPostalCode)
	{
		String oldSellerPostalCode = this.sellerPostalCode;
		if(!ObjectUtils.equals(oldSellerPostalCode, sellerPostalCode))
		{
			this.sellerPostalCode = sellerPostalCode;
			firePropertyChange("sellerPostalCode", oldSellerPostalCode, sellerPostalCode);
		}
	}

	/**
	* Phone number of the selling dealer
	* @return String
	**/
	public String getSellerPhone()
	{
		return sellerPhone;
	}

	public void setSellerPhone(String sellerPhone)
	{
		String oldSellerPhone = this.sellerPhone;
		if(!ObjectUtils.equals(oldSellerPhone, sellerPhone))
		{
			this.sellerPhone = sellerPhone;
			firePropertyChange("sellerPhone", oldSellerPhone, sellerPhone);
		}
	}

	/**
	* The canonical link to the vehicle details
	* @return String
	**/
	public String getDetailUri()
	{
		return detailUri;
	}

	public void setDetailUri(String detailUri)
	{
		String oldDetailUri = this.detailUri;
		if(!ObjectUtils.equals(oldDetailUri, detailUri))
		{
			this.detailUri = detailUri;
			firePropertyChange("detailUri", oldDetailUri, detailUri);
		}
	}

	/**
	* Flag to indicate if the vehicle is Certified
	* @return boolean
	**/
	public boolean getIsCertified()
	{
		return isCertified;
	}

	public void setIsCertified(boolean isCertified)
	{
		boolean oldIsCertified = this.isCertified;
		if(!ObjectUtils.equals(oldIsCertified, isCertified))
		{
			this.isCertified = isCertified;
			firePropertyChange("isCertified", oldIsCertified, isCertified);
		}
	}

	/**
	* Flag to indicate vehicle has a one owner Carfax history
	* @return boolean
	**/
	public boolean getCarfaxOneOwner()
	{
		return carfaxOneOwner;
	}

	public void setCarfaxOneOwner(boolean carfaxOneOwner)
	{
		boolean oldCarfaxOneOwner = this.carfaxOneOwner;
		if(!ObjectUtils.equals(oldCarfaxOneOwner, carfaxOneOwner))
		{
			this.carfaxOneOwner = carfaxOneOwner;
			firePropertyChange("carfaxOneOwner", oldCarfaxOneOwner, carfaxOneOwner);
		}
	}

	/**
	* Flag to indicate vehicle has a clean title history
	* @return boolean
	**/
	public boolean getCarfaxCleanTitle()
	{
		return carfaxCleanTitle;
	}

	public void setCarfaxCleanTitle(boolean carfaxCleanTitle)
	{
		boolean oldCarfaxCleanTitle = this.carfaxCleanTitle;
		if(!ObjectUtils.equals(oldCarfaxCleanTitle, carfaxCleanTitle))
		{
			this.carfaxCleanTitle = carfaxCleanTitle;
			firePropertyChange("carfaxCleanTitle", oldCarfaxCleanTitle, carfaxCleanTitle);
		}
	}

	/**
	* Flag to indicate vehicle has one owner history before selling dealer got it
	* @return boolean
	**/
	public boolean getCarfaxMarketedOneOwner()
	{
		return carfaxMarketedOneOwner;
	}

	public void setCarfaxMarketedOneOwner(boolean carfaxMarketedOneOwner)
	{
		boolean oldCarfaxMarketedOneOwner = this.carfaxMarketedOneOwner;
		if(!ObjectUtils.equals(oldCarfaxMarketedOneOwner, carfaxMarketedOneOwner))
		{
			this.carfaxMarketedOneOwner = carfaxMarketedOneOwner;
			firePropertyChange("carfaxMarketedOneOwner", oldCarfaxMarketedOneOwner, carfaxMarketedOneOwner);
		}
	}

	/**
	* Flag to indicate if this vehicle has a vHR
	* @return boolean
	**/
	public boolean getHasVhr()
	{
		return hasVhr;
	}

	public void setHasVhr(boolean hasVhr)
	{
		boolean oldHasVhr = this.hasVhr;
		if(!ObjectUtils.equals(oldHasVhr, hasVhr))
		{
			this.hasVhr = hasVhr;
			firePropertyChange("hasVhr", oldHasVhr, hasVhr);
		}
	}

	/**
	* Flag to indicate if this vin is in one of our obscure record table
	* @return boolean
	**/
	public boolean getObscureRecord()
	{
		return obscureRecord;
	}

	public void setObscureRecord(boolean obscureRecord)
	{
		boolean oldObscureRecord = this.obscureRecord;
		if(!ObjectUtils.equals(oldObscureRecord, obscureRecord))
		{
			this.obscureRecord = obscureRecord;
			firePropertyChange("obscureRecord", oldObscureRecord, obscureRecord);
		}
	}

	/**
	* Unit of measure of the odometer
	* @return MileageUnit
	**/
	public MileageUnit getOdometerUom()
	{
		return odometerUom;
	}

	public void setOdometerUom(MileageUnit odometerUom)
	{
		MileageUnit oldOdometerUom = this.odometerUom;
		// Enum constants are singletons, so this equality check is an identity comparison. Moving
		// from null to a constant, or from a constant to null, counts as a change.
		if(!ObjectUtils.equals(oldOdometerUom, odometerUom))
		{
			this.odometerUom = odometerUom;
			firePropertyChange("odometerUom", oldOdometerUom, odometerUom);
		}
	}

	/**
	* A quote representing for the vic, but may be estimated
	* @return Double
	**/
	public Double getEffectivePrice()
	{
		return effectivePrice;
	}

	public void setEffectivePrice(Double effectivePrice)
	{
		Double oldEffectivePrice = this.effectivePrice;
		// Double.equals compares bit patterns. As a result, NaN matches NaN and fires nothing,
		// while 0.0 and -0.0 count as different and do fire.
		if(!ObjectUtils.equals(oldEffectivePrice, effectivePrice))
		{
			this.effectivePrice = effectivePrice;
			firePropertyChange("effectivePrice", oldEffectivePrice, effectivePrice);
		}
	}

	/**
	* Indicates if the VIC is included in price and position calculation
	* @return boolean
	**/
	public boolean getIsIncluded()
	{
		return isIncluded;
	}

	public void setIsIncluded(boolean isIncluded)
	{
		boolean oldIsIncluded = this.isIncluded;
		if(!ObjectUtils.equals(oldIsIncluded, isIncluded))
		{
			this.isIncluded = isIncluded;
			firePropertyChange("isIncluded", oldIsIncluded, isIncluded);
		}
	}

	/**
	* Manual price of the vic
	* @return Double
	**/
	public Double getPrice()
	{
		return price;
	}

	public void setPrice(Double price)
	{
		Double oldPrice = this.price;
		// This works like effectivePrice. Because equals rather than == is used, two distinct
		// Double objects holding 19999.0 compare equal and nothing fires.
		if(!ObjectUtils.equals(oldPrice, price))
		{
			this.price = price;
			firePropertyChange("price", oldPrice, price);
		}
	}

	/**
	* Manual odometer of the vic
	* @return Integer
	**/
	public Integer getOdometer()
	{
		return odometer;
	}

	public void setOdometer(Integer odometer)
	{
		Integer oldOdometer = this.odometer;
		if(!ObjectUtils.equals(oldOdometer, odometer))
		{
			this.odometer = odometer;
			firePropertyChange("odometer", oldOdometer, odometer);
		}
	}

	/**
	* Tells us if the recorded VIN is the in set with the inventory match in it
	* @return CompetitiveRelation
	**/
	public CompetitiveRelation getRelation()
	{
		return relation;
	}

	public void setRelation(CompetitiveRelation relation)
	{
		CompetitiveRelation oldRelation = this.relation;
		// This behaves like setOdometerUom: a relation constant is compared by identity, and null
		// is accepted.
		if(!ObjectUtils.equals(oldRelation, relation))
		{
			this.relation = relation;
			firePropertyChange("relation", oldRelation, relation);
		}
	}

	/**
	* Vehicle Vin Number
	* @return String
	**/
	public String getVin()
	{
		return vin;
	}

	public void setVin(String vin)
	{
		String oldVin = this.vin;
		// Like every setter, this one reads the old value first, so the event carries both the
		// previous and the new value.
		if(!ObjectUtils.equals(oldVin, vin))
		{
			this.vin = vin;
			firePropertyChange("vin", oldVin, vin);
		}
	}

	/**
	 * Returns early when the argument is this same instance. It returns false for anything that is
	 * not an instance of this class, including null, since instanceof is false for null. After
	 * that the builder compares fields pairwise and stops evaluating further pairs once one
	 * differs.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(obj == this)
			return true;
		if(!(obj instanceof FullCompetitiveSetVehicleDC))
			return false;
		FullCompetitiveSetVehicleDC rhs = (FullCompetitiveSetVehicleDC) obj;
		EqualsBuilder builder = new EqualsBuilder();
		// Reference and boxed fields are compared through equals after a null check, and
		// primitives are compared with ==. So a null rank equals only another null rank, and a
		// null id never equals a non-null one.
		builder.append(id, rhs.id);
		builder.append(exteriorBaseColor, rhs.exteriorBaseColor);
		builder.append(interiorDescription, rhs.interiorDescription);
		builder.append(daysInInventory, rhs.daysInInventory);
		builder.append(rank, rhs.rank);
		builder.append(effectiveRank, rhs.effectiveRank);
		builder.append(distance, rhs.distance);
		builder.append(pendingSale, rhs.pendingSale);
		builder.append(deletedFromInventory, rhs.deletedFromInventory);
		builder.append(postalCode, rhs.postalCode);
		builder.append(vehicleTitle, rhs.vehicleTitle);
		builder.append(bodyDescription, rhs.bodyDescription);
		builder.append(engineDescription, rhs.engineDescription);
		builder.append(transmissionDescription, rhs.transmissionDescription);
		builder.append(driveTrainDescription, rhs.driveTrainDescription);
		builder.append(sellerName, rhs.sellerName);
		builder.append(sellerAddress, rhs.sellerAddress);
		builder.append(sellerCity, rhs.sellerCity);
		builder.append(sellerRegion, rhs.sellerRegion);
		builder.append(sellerPostalCode, rhs.sellerPostalCode);
		builder.append(sellerPhone, rhs.sellerPhone);
		builder.append(detailUri, rhs.detailUri);
		builder.append(isCertified, rhs.isCertified);
		builder.append(carfaxOneOwner, rhs.carfaxOneOwner);
		builder.append(carfaxCleanTitle, rhs.carfaxCleanTitle);
		builder.append(carfaxMarketedOneOwner, rhs.carfaxMarketedOneOwner);
		builder.append(hasVhr, rhs.hasVhr);
		builder.append(obscureRecord, rhs.obscureRecord);
		builder.append(odometerUom, rhs.odometerUom);
		builder.append(effectivePrice, rhs.effectivePrice);
		builder.append(isIncluded, rhs.isIncluded);
		builder.append(price, rhs.price);
		builder.append(odometer, rhs.odometer);
		builder.append(relation, rhs.relation);
		builder.append(vin, rhs.vin);
		return builder.isEquals();
	}

	/**
	 * Appends exactly the same fields as equals, which keeps equal objects at equal hash codes.
	 * Adding a field to one method without the other breaks that rule. Because every setter
	 * changes a hashed field, an instance modified while stored in a HashSet, or used as a HashMap
	 * key, is no longer found there.
	 */
	@Override
	public int hashCode()
	{
		// HashCodeBuilder requires an odd initial value and an odd multiplier, and both given here
		// are odd. Each append multiplies the running total by the multiplier and adds the field's
		// hash, with a null field adding 0.
		HashCodeBuilder builder = new HashCodeBuilder(715, 787);
		builder.append(id);
		builder.append(exteriorBaseColor);
		builder.append(interiorDescription);
		builder.append(daysInInventory);
		builder.append(rank);
		builder.append(effectiveRank);
		builder.append(distance);
		builder.append(pendingSale);
		builder.append(deletedFromInventory);
		builder.append(postalCode);
		builder.append(vehicleTitle);
		builder.append(bodyDescription);
		builder.append(engineDescription);
		builder.append(transmissionDescription);
		builder.append(driveTrainDescription);
		builder.append(sellerName);
		builder.append(sellerAddress);
		builder.append(sellerCity);
		builder.append(sellerRegion);
		builder.append(sellerPostalCode);
		builder.append(sellerPhone);
		builder.append(detailUri);
		builder.append(isCertified);
		builder.append(carfaxOneOwner);
		builder.append(carfaxCleanTitle);
		builder.append(carfaxMarketedOneOwner);
		builder.append(hasVhr);
		builder.append(obscureRecord);
		builder.append(odometerUom);
		builder.append(effectivePrice);
		builder.append(isIncluded);
		builder.append(price);
		builder.append(odometer);
		builder.append(relation);
		builder.append(vin);
		return builder.toHashCode();
	}

	/**
	 * Gson and callers that fill the bean through setters use this constructor. All fields start
	 * at null, 0 or false.
	 */
	public FullCompetitiveSetVehicleDC()
	{
	}

	/**
	 * CREATOR builds instances through this constructor. It reads the fields in exactly the order
	 * writeToParcel wrote them; a Parcel carries no field names, so swapping two reads of the same
	 * kind silently puts values in the wrong fields. Going through the setters compares each value
	 * against the starting defaults, so only values that differ are stored and announced.
	 */
	protected FullCompetitiveSetVehicleDC(Parcel in)
	{
		setId(in.readString());
		setExteriorBaseColor(in.readString());
		setInteriorDescription(in.readString());
		// The cast result is unboxed into the int parameter, so a null here would throw
		// NullPointerException. writeToParcel always writes a non-null Integer for this field and
		// for distance, so a parcel it produced never holds one.
		setDaysInInventory((Integer) in.readValue(getClass().getClassLoader()));
		// Unlike daysInInventory, rank and effectiveRank keep the boxed value, so a null written
		// with writeValue reads back as null.
		setRank((Integer) in.readValue(getClass().getClassLoader()));
		setEffectiveRank((Integer) in.readValue(getClass().getClassLoader()));
		setDistance((Integer) in.readValue(getClass().getClassLoader()));
		// This helper call pairs with ParcelableHelper.writeBoolean at the same position in
		// writeToParcel. The two must stay matched for all later positions to line up.
		boolean pendingSaleTmp = ParcelableHelper.readBoolean(in);
		setPendingSale(pendingSaleTmp);
		boolean deletedFromInventoryTmp = ParcelableHelper.readBoolean(in);
		setDeletedFromInventory(deletedFromInventoryTmp);
		setPostalCode(in.readString());
		setVehicleTitle(in.readString());
		setBodyDescription(in.readString());
		setEngineDescription(in.readString());
		setTransmissionDescription(in.readString());
		setDriveTrainDescription(in.readString());
		setSellerName(in.readString());
		setSellerAddress(in.readString());
		setSellerCity(in.readString());
		setSellerRegion(in.readString());
		setSellerPostalCode(in.readString());
		setSellerPhone(in.readString());
		setDetailUri(in.readString());
		boolean isCertifiedTmp = ParcelableHelper.readBoolean(in);
		setIsCertified(isCertifiedTmp);
		boolean carfaxOneOwnerTmp = ParcelableHelper.readBoolean(in);
		setCarfaxOneOwner(carfaxOneOwnerTmp);
		boolean carfaxCleanTitleTmp = ParcelableHelper.readBoolean(in);
		setCarfaxCleanTitle(carfaxCleanTitleTmp);
		boolean carfaxMarketedOneOwnerTmp = ParcelableHelper.readBoolean(in);
		setCarfaxMarketedOneOwner(carfaxMarketedOneOwnerTmp);
		boolean hasVhrTmp = ParcelableHelper.readBoolean(in);
		setHasVhr(hasVhrTmp);
		boolean obscureRecordTmp = ParcelableHelper.readBoolean(in);
		setObscureRecord(obscureRecordTmp);
		// readEnum is given the enum class to return, mirroring the writeEnum call at this
		// position in writeToParcel.
		setOdometerUom(ParcelableHelper.readEnum(in, MileageUnit.class));
		setEffectivePrice((Double) in.readValue(getClass().getClassLoader()));
		boolean isIncludedTmp = ParcelableHelper.readBoolean(in);
		setIsIncluded(isIncludedTmp);
		// Price and odometer stay boxed, so nulls written by writeValue come back as nulls here.
		setPrice((Double) in.readValue(getClass().getClassLoader()));
		setOdometer((Integer) in.readValue(getClass().getClassLoader()));
		setRelation(ParcelableHelper.readEnum(in, CompetitiveRelation.class));
		// vin is read last because it is written last. A new field must be added at the same
		// position in both methods.
		setVin(in.readString());
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them. Strings go through
	 * writeString, boxed numbers through writeValue, which stores a type tag so both null and
	 * values survive, and booleans and enums through ParcelableHelper. The flags argument is not
	 * consulted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(getId());
		dest.writeString(getExteriorBaseColor());
		dest.writeString(getInteriorDescription());
		// Integer.valueOf boxes the primitive so it goes through the same tagged writeValue path
		// as rank. This also guarantees the entry is never null, which the int setter on the read
		// side relies on.
		dest.writeValue(Integer.valueOf(getDaysInInventory()));
		dest.writeValue(getRank());
		dest.writeValue(getEffectiveRank());
		dest.writeValue(Integer.valueOf(getDistance()));
		ParcelableHelper.writeBoolean(dest, getPendingSale());
		ParcelableHelper.writeBoolean(dest, getDeletedFromInventory());
		dest.writeString(getPostalCode());
		dest.writeString(getVehicleTitle());
		dest.writeString(getBodyDescription());
		dest.writeString(getEngineDescription());
		dest.writeString(getTransmissionDescription());
		dest.writeString(getDriveTrainDescription());
		dest.writeString(getSellerName());
		dest.writeString(getSellerAddress());
		dest.writeString(getSellerCity());
		dest.writeString(getSellerRegion());
		dest.writeString(getSellerPostalCode());
		dest.writeString(getSellerPhone());
		dest.writeString(getDetailUri());
		ParcelableHelper.writeBoolean(dest, getIsCertified());
		ParcelableHelper.writeBoolean(dest, getCarfaxOneOwner());
		ParcelableHelper.writeBoolean(dest, getCarfaxCleanTitle());
		ParcelableHelper.writeBoolean(dest, getCarfaxMarketedOneOwner());
		ParcelableHelper.writeBoolean(dest, getHasVhr());
		ParcelableHelper.writeBoolean(dest, getObscureRecord());
		ParcelableHelper.writeEnum(dest, getOdometerUom());
		dest.writeValue(getEffectivePrice());
		ParcelableHelper.writeBoolean(dest, getIsIncluded());
		dest.writeValue(getPrice());
		dest.writeValue(getOdometer());
		ParcelableHelper.writeEnum(dest, getRelation());
		dest.writeString(getVin());
	}

	/**
	 * Returning 0 means the parcel holds no file descriptors or other special objects; every field
	 * here is a string, number, boolean or enum.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Android looks up this public static final field by name when recreating the object from a
	 * Parcel, so it must keep the name CREATOR.
	 */
	public static final Parcelable.Creator<FullCompetitiveSetVehicleDC> CREATOR = new Parcelable.Creator<FullCompetitiveSetVehicleDC>()
	{
		@Override
		public FullCompetitiveSetVehicleDC createFromParcel(Parcel in)
		{
			// This delegates to the Parcel constructor, so the reading order is defined in one
			// place.
			return new FullCompetitiveSetVehicleDC(in);
		}

		@Override
		public FullCompetitiveSetVehicleDC[] newArray(int size)
		{
			// The returned array's slots all start as null.
			return new FullCompetitiveSetVehicleDC[size];
		}
	};
}
