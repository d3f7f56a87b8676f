/*
 * Holds one sister-store entry of an appraisal as an Android data bean that Gson fills from JSON,
 * listeners can observe, and Android can pass between components as a Parcel. Each JSON key maps
 * to a private field through its SerializedName annotation; Gson writes those fields directly, so
 * no change events fire while it deserializes. Each setter raises a property-change event through
 * the inherited ObservableBean, but only when the value really changes. The equals and hashCode
 * methods cover the same thirty fields, so they stay consistent. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because a Parcel carries values by
 * position and not by name.
 */
package com.oblato.vadroid.gen.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Every field is a boxed type, a String or a ProvisionGrade, so any of them can be null, for
 * example when Gson finds no matching key in the JSON.
 */
public class AppraisalSisterStoreDC extends ObservableBean implements Parcelable {
	// region Private Fields
	@SerializedName("EntityName")
	private String entityName;
	@SerializedName("EntityId")
	private String entityId;
	/**
	 * This is the only floating-point field; every other numeric field is a boxed Integer, which
	 * affects both the equality check and the Parcel format.
	 */
	@SerializedName("AverageListPrice")
	private Double averageListPrice;
	@SerializedName("StrategyAction")
	private Integer strategyAction;
	/**
	 * Unlike the other grade fields, which are plain Strings, this one is typed as ProvisionGrade;
	 * it goes through ParcelableHelper's enum methods rather than writeString.
	 */
	@SerializedName("TotalGrade")
	private ProvisionGrade totalGrade;
	/**
	 * The grade values here are kept as raw Strings exactly as received, and this class never
	 * checks or converts them.
	 */
	@SerializedName("VolumeGrade")
	private String volumeGrade;
	@SerializedName("DaySupplyGrade")
	private String daySupplyGrade;
	@SerializedName("ProfitabilityGrade")
	private String profitabilityGrade;
	@SerializedName("DemandGrade")
	private String demandGrade;
	@SerializedName("AvailabilityGrade")
	private String availabilityGrade;
	@SerializedName("ConversionGrade")
	private String conversionGrade;
	@SerializedName("ExperienceGrade")
	private String experienceGrade;
	/**
	 * Stored as a String, so comparisons on it are by text, not by number: "7" and "7.0" are
	 * different values.
	 */
	@SerializedName("DemandScore")
	private String demandScore;
	@SerializedName("SampleDays")
	private Integer sampleDays;
	@SerializedName("SoldCount")
	private Integer soldCount;
	@SerializedName("VolumeSoldCount")
	private Integer volumeSoldCount;
	@SerializedName("VolumeRadius")
	private Integer volumeRadius;
	@SerializedName("MarketRadius")
	private Integer marketRadius;
	@SerializedName("ActiveCount")
	private Integer activeCount;
	@SerializedName("AuctionVehiclesAvailable")
	private Integer auctionVehiclesAvailable;
	@SerializedName("ConversionRate")
	private Integer conversionRate;
	/**
	 * Kept as the raw received String, and this class never parses it as a date.
	 */
	@SerializedName("LastSaleDate")
	private String lastSaleDate;
	@SerializedName("AvgDaysInInventory")
	private Integer avgDaysInInventory;
	@SerializedName("InventorySoldCount")
	private Integer inventorySoldCount;
	@SerializedName("AvgInvProfit")
	private Integer avgInvProfit;
	@SerializedName("AverageAuctionPrice")
	private Integer averageAuctionPrice;
	@SerializedName("AverageListPriceStdDev")
	private Integer averageListPriceStdDev;
	@SerializedName("AuctionVehicleCount")
	private Integer auctionVehicleCount;
	@SerializedName("AverageOdometer")
	private Integer averageOdometer;
	@SerializedName("DaySupply")
	private Integer daySupply;
	// endregion

	// region Ctors
	public AppraisalSisterStoreDC() {
	}
	// endregion

	// region Public Properties
	public String getEntityName() {
		// Returns the stored reference as is, and null when the value was never set or the JSON
		// lacked the key.
		return entityName;
	}

	/**
	 * Every setter in this class follows the same pattern: capture the old value, compare, assign,
	 * then notify.
	 */
	public void setEntityName(String value) {
		String oldValue = entityName;
		// ObjectUtils.equals treats two nulls as equal and a null versus a non-null as different,
		// so setting null on a field that is already null fires nothing.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.entityName = value;
			// The event is raised only after the field is assigned, so a listener that calls the
			// getter sees the new value.
			firePropertyChange("entityName", oldValue, value);
		}
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String value) {
		String oldValue = entityId;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.entityId = value;
			firePropertyChange("entityId", oldValue, value);
		}
	}

	public Double getAverageListPrice() {
		return averageListPrice;
	}

	public void setAverageListPrice(Double value) {
		Double oldValue = averageListPrice;
		// The comparison uses Double.equals, so 0.0 and -0.0 count as different and fire an event,
		// while NaN replacing NaN counts as equal and fires nothing.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.averageListPrice = value;
			firePropertyChange("averageListPrice", oldValue, value);
		}
	}

	public Integer getStrategyAction() {
		return strategyAction;
	}

	public void setStrategyAction(Integer value) {
		Integer oldValue = strategyAction;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.strategyAction = value;
			firePropertyChange("strategyAction", oldValue, value);
		}
	}

	public ProvisionGrade getTotalGrade() {
		return totalGrade;
	}

	public void setTotalGrade(ProvisionGrade value) {
		ProvisionGrade oldValue = totalGrade;
		// A change event fires only when the new grade is not equal to the current one; assigning
		// the same grade again is silent.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.totalGrade = value;
			firePropertyChange("totalGrade", oldValue, value);
		}
	}

	public String getVolumeGrade() {
		return volumeGrade;
	}

	public void setVolumeGrade(String value) {
		String oldValue = volumeGrade;
		// The comparison is by String content, so a distinct String instance with the same text,
		// such as a freshly read "A" replacing "A", fires no event.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.volumeGrade = value;
			firePropertyChange("volumeGrade", oldValue, value);
		}
	}

	public String getDaySupplyGrade() {
		return daySupplyGrade;
	}

	public void setDaySupplyGrade(String value) {
		String oldValue = daySupplyGrade;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.daySupplyGrade = value;
			firePropertyChange("daySupplyGrade", oldValue, value);
		}
	}

	public String getProfitabilityGrade() {
		return profitabilityGrade;
	}

	public void setProfitabilityGrade(String value) {
		String oldValue = profitabilityGrade;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.profitabilityGrade = value;
			firePropertyChange("profitabilityGrade", oldValue, value);
		}
	}

	public String getDemandGrade() {
		return demandGrade;
	}

	public void setDemandGrade(String value) {
		String oldValue = demandGrade;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.demandGrade = value;
			firePropertyChange("demandGrade", oldValue, value);
		}
	}

	public String getAvailabilityGrade() {
		return availabilityGrade;
	}

	public void setAvailabilityGrade(String value) {
		String oldValue = availabilityGrade;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.availabilityGrade = value;
			firePropertyChange("availabilityGrade", oldValue, value);
		}
	}

	public String getConversionGrade() {
		return conversionGrade;
	}

	public void setConversionGrade(String value) {
		String oldValue = conversionGrade;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.conversionGrade = value;
			firePropertyChange("conversionGrade", oldValue, value);
		}
	}

	public String getExperienceGrade() {
		return experienceGrade;
	}

	public void setExperienceGrade(String value) {
		String oldValue = experienceGrade;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.experienceGrade = value;
			firePropertyChange("experienceGrade", oldValue, value);
		}
	}

	public String getDemandScore() {
		return demandScore;
	}

	public void setDemandScore(String value) {
		String oldValue = demandScore;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.demandScore = value;
			firePropertyChange("demandScore", oldValue, value);
		}
	}

	public Integer getSampleDays() {
		return sampleDays;
	}

	public void setSampleDays(Integer value) {
		Integer oldValue = sampleDays;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.sampleDays = value;
			firePropertyChange("sampleDays", oldValue, value);
		}
	}

	public Integer getSoldCount() {
		return soldCount;
	}

	public void setSoldCount(Integer value) {
		Integer oldValue = soldCount;
		// Worked case: with soldCount null, setSoldCount(5) stores 5 and fires ("soldCount", null,
		// 5); calling setSoldCount(5) again finds them equal and fires nothing.
		if (!ObjectUtils.equals(oldValue, value)) {
			this.soldCount = value;
			firePropertyChange("soldCount", oldValue, value);
		}
	}

	public Integer getVolumeSoldCount() {
		return volumeSoldCount;
	}

	public void setVolumeSoldCount(Integer value) {
		Integer oldValue = volumeSoldCount;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.volumeSoldCount = value;
			firePropertyChange("volumeSoldCount", oldValue, value);
		}
	}

	public Integer getVolumeRadius() {
		return volumeRadius;
	}

	public void setVolumeRadius(Integer value) {
		Integer oldValue = volumeRadius;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.volumeRadius = value;
			firePropertyChange("volumeRadius", oldValue, value);
		}
	}

	public Integer getMarketRadius() {
		return marketRadius;
	}

	public void setMarketRadius(Integer value) {
		Integer oldValue = marketRadius;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.marketRadius = value;
			firePropertyChange("marketRadius", oldValue, value);
		}
	}

	public Integer getActiveCount() {
		return activeCount;
	}

	public void setActiveCount(Integer value) {
		Integer oldValue = activeCount;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.activeCount = value;
			firePropertyChange("activeCount", oldValue, value);
		}
	}

	public Integer getAuctionVehiclesAvailable() {
		return auctionVehiclesAvailable;
	}

	public void setAuctionVehiclesAvailable(Integer value) {
		Integer oldValue = auctionVehiclesAvailable;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.auctionVehiclesAvailable = value;
			firePropertyChange("auctionVehiclesAvailable", oldValue, value);
		}
	}

	public Integer getConversionRate() {
		return conversionRate;
	}

	public void setConversionRate(Integer value) {
		Integer oldValue = conversionRate;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.conversionRate = value;
			firePropertyChange("conversionRate", oldValue, value);
		}
	}

	public String getLastSaleDate() {
		return lastSaleDate;
	}

	public void setLastSaleDate(String value) {
		String oldValue = lastSaleDate;
		// The name passed to firePropertyChange is the field name in lower camel case, not the
		// JSON key, so listeners must match "lastSaleDate" rather than "LastSaleDate".
		if (!ObjectUtils.equals(oldValue, value)) {
			this.lastSaleDate = value;
			firePropertyChange("lastSaleDate", oldValue, value);
		}
	}

	public Integer getAvgDaysInInventory() {
		return avgDaysInInventory;
	}

	public void setAvgDaysInInventory(Integer value) {
		Integer oldValue = avgDaysInInventory;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.avgDaysInInventory = value;
			firePropertyChange("avgDaysInInventory", oldValue, value);
		}
	}

	public Integer getInventorySoldCount() {
		return inventorySoldCount;
	}

	public void setInventorySoldCount(Integer value) {
		Integer oldValue = inventorySoldCount;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.inventorySoldCount = value;
			firePropertyChange("inventorySoldCount", oldValue, value);
		}
	}

	public Integer getAvgInvProfit() {
		return avgInvProfit;
	}

	public void setAvgInvProfit(Integer value) {
		Integer oldValue = avgInvProfit;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.avgInvProfit = value;
			firePropertyChange("avgInvProfit", oldValue, value);
		}
	}

	public Integer getAverageAuctionPrice() {
		return averageAuctionPrice;
	}

	public void setAverageAuctionPrice(Integer value) {
		Integer oldValue = averageAuctionPrice;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.averageAuctionPrice = value;
			firePropertyChange("averageAuctionPrice", oldValue, value);
		}
	}

	public Integer getAverageListPriceStdDev() {
		return averageListPriceStdDev;
	}

	public void setAverageListPriceStdDev(Integer value) {
		Integer oldValue = averageListPriceStdDev;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.averageListPriceStdDev = value;
			firePropertyChange("averageListPriceStdDev", oldValue, value);
		}
	}

	public Integer getAuctionVehicleCount() {
		return auctionVehicleCount;
	}

	public void setAuctionVehicleCount(Integer value) {
		Integer oldValue = auctionVehicleCount;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.auctionVehicleCount = value;
			firePropertyChange("auctionVehicleCount", oldValue, value);
		}
	}

	public Integer getAverageOdometer() {
		return averageOdometer;
	}

	public void setAverageOdometer(Integer value) {
		Integer oldValue = averageOdometer;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.averageOdometer = value;
			firePropertyChange("averageOdometer", oldValue, value);
		}
	}

	public Integer getDaySupply() {
		return daySupply;
	}

	public void setDaySupply(Integer value) {
		Integer oldValue = daySupply;
		if (!ObjectUtils.equals(oldValue, value)) {
			this.daySupply = value;
			firePropertyChange("daySupply", oldValue, value);
		}
	}
	// endregion

	// region Public Overrides
	@Override
	public boolean equals(Object obj) {
		// The identity shortcut returns early when an object is compared with itself, before any
		// field is compared.
		if (this == obj)
			return true;

		// instanceof also rejects null and accepts subclasses, so a subclass instance can compare
		// equal to this class if its thirty fields match.
		if (!(obj instanceof AppraisalSisterStoreDC))
			return false;
			
		AppraisalSisterStoreDC other = (AppraisalSisterStoreDC)obj;

		// EqualsBuilder compares each pair with equals and treats two nulls as equal; it stops
		// comparing once a difference is found, and isEquals reports the result.
		EqualsBuilder builder = new EqualsBuilder();
		
		// The inherited ObservableBean state is not part of this comparison, so listeners never
		// affect equality.
		builder.append(entityName, other.entityName);
		builder.append(entityId, other.entityId);
		builder.append(averageListPrice, other.averageListPrice);
		builder.append(strategyAction, other.strategyAction);
		builder.append(totalGrade, other.totalGrade);
		builder.append(volumeGrade, other.volumeGrade);
		builder.append(daySupplyGrade, other.daySupplyGrade);
		builder.append(profitabilityGrade, other.profitabilityGrade);
		builder.append(demandGrade, other.demandGrade);
		builder.append(availabilityGrade, other.availabilityGrade);
		builder.append(conversionGrade, other.conversionGrade);
		builder.append(experienceGrade, other.experienceGrade);
		builder.append(demandScore, other.demandScore);
		builder.append(sampleDays, other.sampleDays);
		builder.append(soldCount, other.soldCount);
		builder.append(volumeSoldCount, other.volumeSoldCount);
		builder.append(volumeRadius, other.volumeRadius);
		builder.append(marketRadius, other.marketRadius);
		builder.append(activeCount, other.activeCount);
		builder.append(auctionVehiclesAvailable, other.auctionVehiclesAvailable);
		builder.append(conversionRate, other.conversionRate);
		builder.append(lastSaleDate, other.lastSaleDate);
		builder.append(avgDaysInInventory, other.avgDaysInInventory);
		builder.append(inventorySoldCount, other.inventorySoldCount);
		builder.append(avgInvProfit, other.avgInvProfit);
		builder.append(averageAuctionPrice, other.averageAuctionPrice);
		builder.append(averageListPriceStdDev, other.averageListPriceStdDev);
		builder.append(auctionVehicleCount, other.auctionVehicleCount);
		builder.append(averageOdometer, other.averageOdometer);
		builder.append(daySupply, other.daySupply);

		// Returns true only if all thirty pairs matched.
		return builder.isEquals();
	}
	
	@Override
	public int hashCode() {
		// HashCodeBuilder requires both seed numbers to be odd, which 663 and 945 are; changing
		// either to an even value makes the constructor throw IllegalArgumentException.
		HashCodeBuilder builder = new HashCodeBuilder(663, 945);

		// The hash covers exactly the fields that equals compares, so equal objects always get
		// equal hash codes; any field added to equals must also be appended here.
		builder.append(entityName);
		builder.append(entityId);
		builder.append(averageListPrice);
		builder.append(strategyAction);
		builder.append(totalGrade);
		builder.append(volumeGrade);
		builder.append(daySupplyGrade);
		builder.append(profitabilityGrade);
		builder.append(demandGrade);
		builder.append(availabilityGrade);
		builder.append(conversionGrade);
		builder.append(experienceGrade);
		builder.append(demandScore);
		builder.append(sampleDays);
		builder.append(soldCount);
		builder.append(volumeSoldCount);
		builder.append(volumeRadius);
		builder.append(marketRadius);
		builder.append(activeCount);
		builder.append(auctionVehiclesAvailable);
		builder.append(conversionRate);
		builder.append(lastSaleDate);
		builder.append(avgDaysInInventory);
		builder.append(inventorySoldCount);
		builder.append(avgInvProfit);
		builder.append(averageAuctionPrice);
		builder.append(averageListPriceStdDev);
		builder.append(auctionVehicleCount);
		builder.append(averageOdometer);
		builder.append(daySupply);

		// The result depends on mutable fields, so an instance used as a HashMap key or HashSet
		// element must not be changed through its setters while it is stored.
		return builder.toHashCode();
	}
	// endregion

	// region Parcelable
	protected AppraisalSisterStoreDC(Parcel in) {
		// Each read must match the type and position of the matching write in writeToParcel; a
		// field added to only one side shifts every later value, for example making the Integer
		// reads pick up the wrong numbers.
		setEntityName(in.readString());
		setEntityId(in.readString());
		// writeValue stored a type tag with the value, so readValue returns a null Double when
		// null was written; the cast then leaves the field null.
		setAverageListPrice((Double) in.readValue(getClass().getClassLoader()));
		setStrategyAction((Integer) in.readValue(getClass().getClassLoader()));
		// The grade goes through ParcelableHelper's readEnum, which must match the writeEnum call
		// in writeToParcel.
		setTotalGrade(ParcelableHelper.<ProvisionGrade> readEnum(in, ProvisionGrade.class));
		setVolumeGrade(in.readString());
		setDaySupplyGrade(in.readString());
		setProfitabilityGrade(in.readString());
		setDemandGrade(in.readString());
		setAvailabilityGrade(in.readString());
		setConversionGrade(in.readString());
		setExperienceGrade(in.readString());
		setDemandScore(in.readString());
		// The class loader is passed to readValue, which is the loader the Parcel API accepts for
		// unmarshalling values.
		setSampleDays((Integer) in.readValue(getClass().getClassLoader()));
		setSoldCount((Integer) in.readValue(getClass().getClassLoader()));
		setVolumeSoldCount((Integer) in.readValue(getClass().getClassLoader()));
		setVolumeRadius((Integer) in.readValue(getClass().getClassLoader()));
		setMarketRadius((Integer) in.readValue(getClass().getClassLoader()));
		setActiveCount((Integer) in.readValue(getClass().getClassLoader()));
		setAuctionVehiclesAvailable((Integer) in.readValue(getClass().getClassLoader()));
		setConversionRate((Integer) in.readValue(getClass().getClassLoader()));
		setLastSaleDate(in.readString());
		setAvgDaysInInventory((Integer) in.readValue(getClass().getClassLoader()));
		setInventorySoldCount((Integer) in.readValue(getClass().getClassLoader()));
		setAvgInvProfit((Integer) in.readValue(getClass().getClassLoader()));
		setAverageAuctionPrice((Integer) in.readValue(getClass().getClassLoader()));
		setAverageListPriceStdDev((Integer) in.readValue(getClass().getClassLoader()));
		setAuctionVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
		setAverageOdometer((Integer) in.readValue(getClass().getClassLoader()));
		setDaySupply((Integer) in.readValue(getClass().getClassLoader()));
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel carries no file descriptors or other special
		// objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here defines the Parcel format; the Parcel constructor above reads the
		// values in this same order.
		dest.writeString(getEntityName());
		dest.writeString(getEntityId());
		// Boxed numbers use writeValue rather than writeDouble or writeInt, because the primitive
		// writes would have to unbox a null and throw a NullPointerException.
		dest.writeValue(getAverageListPrice());
		dest.writeValue(getStrategyAction());
		// The grade is written through the helper, not writeValue, to match the readEnum call in
		// the constructor.
		ParcelableHelper.writeEnum(dest, getTotalGrade());
		dest.writeString(getVolumeGrade());
		dest.writeString(getDaySupplyGrade());
		dest.writeString(getProfitabilityGrade());
		dest.writeString(getDemandGrade());
		dest.writeString(getAvailabilityGrade());
		dest.writeString(getConversionGrade());
		dest.writeString(getExperienceGrade());
		dest.writeString(getDemandScore());
		dest.writeValue(getSampleDays());
		dest.writeValue(getSoldCount());
		dest.writeValue(getVolumeSoldCount());
		dest.writeValue(getVolumeRadius());
		dest.writeValue(getMarketRadius());
		dest.writeValue(getActiveCount());
		dest.writeValue(getAuctionVehiclesAvailable());
		dest.writeValue(getConversionRate());
		dest.writeString(getLastSaleDate());
		dest.writeValue(getAvgDaysInInventory());
		dest.writeValue(getInventorySoldCount());
		dest.writeValue(getAvgInvProfit());
		dest.writeValue(getAverageAuctionPrice());
		dest.writeValue(getAverageListPriceStdDev());
		dest.writeValue(getAuctionVehicleCount());
		dest.writeValue(getAverageOdometer());
		dest.writeValue(getDaySupply());
	}

	/**
	 * Android looks up this public static CREATOR field by name to rebuild instances from a
	 * Parcel, so it must keep this name and signature.
	 */
	public static final Parcelable.Creator<AppraisalSisterStoreDC> CREATOR = new Parcelable.Creator<AppraisalSisterStoreDC>() {
		@Override
		public AppraisalSisterStoreDC createFromParcel(Parcel in) {
			// Delegates to the protected Parcel constructor, so the reading logic lives in one
			// place.
			return new AppraisalSisterStoreDC(in);
		}

		@Override
		public AppraisalSisterStoreDC[] newArray(int size) {
			// Returns an array of nulls of the requested size, which the Parcel code fills as it
			// reads a typed array.
			return new AppraisalSisterStoreDC[size];
		}
	};
	// endregion
}
