/*
 * A single inventory list item that Gson fills from JSON through the SerializedName keys and that
 * can be sent between Android components as a Parcelable. Each setter stores a value only when it
 * differs from the current one, and then reports the change through the inherited
 * firePropertyChange. equals and hashCode both cover the same twenty fields. The Parcel
 * constructor rebuilds an item by calling the setters in exactly the order writeToParcel writes
 * the fields, so the two methods must change together.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QuickSearchInventoryListItemDC extends ObservableBean implements Parcelable {
	/**
	 * The annotation strings, not the Java field names, are the JSON keys Gson matches. A field
	 * can be renamed without affecting parsing as long as its annotation stays the same.
	 */
	@SerializedName("Id")
	private String id;
	@SerializedName("DealerName")
	private String dealerName;
	@SerializedName("Vin")
	private String vin;
	@SerializedName("StockNumber")
	private String stockNumber;
	/**
	 * Numbers and flags are boxed types, so a key missing from the JSON leaves the field null
	 * rather than 0 or false. Every getter can therefore return null.
	 */
	@SerializedName("ModelYear")
	private Integer modelYear;
	@SerializedName("Make")
	private String make;
	@SerializedName("Model")
	private String model;
	@SerializedName("Series")
	private String series;
	@SerializedName("SeriesDetail")
	private String seriesDetail;
	@SerializedName("YMMSSD")
	private String ymmssd;
	@SerializedName("DaysInInventory")
	private Integer daysInInventory;
	@SerializedName("ListPrice")
	private Double listPrice;
	@SerializedName("PendingPrice")
	private Double pendingPrice;
	/**
	 * An enum value read from the JSON and carried across a parcel through ParcelableHelper rather
	 * than as a plain value.
	 */
	@SerializedName("ExitStrategyType")
	private ExitStrategyType exitStrategyType;
	@SerializedName("IsActive")
	private Boolean isActive;
	@SerializedName("Odometer")
	private Integer odometer;
	@SerializedName("OdometerUom")
	private Integer odometerUom;
	@SerializedName("YearMakeModelDaySupply")
	private Integer yearMakeModelDaySupply;
	@SerializedName("DefaultPercentOfMarket")
	private Integer defaultPercentOfMarket;
	@SerializedName("OnTarget")
	private Boolean onTarget;
	
	/**
	 * Creates an item with every field null; values arrive later through the setters or through
	 * Gson.
	 */
	public QuickSearchInventoryListItemDC() {
		super();
	}
	
	public String getId() {
		return id;
	}

	/**
	 * ObjectUtils.equals treats two nulls as equal, so repeating the current value fires nothing.
	 * For example, setId("A") on a new item fires ("id", null, "A"), and a second setId("A") does
	 * nothing. Every setter below follows this pattern with its own property name.
	 */
	public void setId(String id) {
		String oldId = this.id;
		if (!ObjectUtils.equals(oldId, id)) {
			this.id = id;
			firePropertyChange("id", oldId, id);
		}
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		String oldDealerName = this.dealerName;
		if (!ObjectUtils.equals(oldDealerName, dealerName)) {
			this.dealerName = dealerName;
			firePropertyChange("dealerName", oldDealerName, dealerName);
		}
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		String oldVin = this.vin;
		if (!ObjectUtils.equals(oldVin, vin)) {
			this.vin = vin;
			firePropertyChange("vin", oldVin, vin);
		}
	}

	public String getStockNumber() {
		return stockNumber;
	}

	public void setStockNumber(String stockNumber) {
		String oldStockNumber = this.stockNumber;
		if (!ObjectUtils.equals(oldStockNumber, stockNumber)) {
			this.stockNumber = stockNumber;
			firePropertyChange("stockNumber", oldStockNumber, stockNumber);
		}
	}

	public Integer getModelYear() {
		return modelYear;
	}

	public void setModelYear(Integer modelYear) {
		Integer oldModelYear = this.modelYear;
		if (!ObjectUtils.equals(oldModelYear, modelYear)) {
			this.modelYear = modelYear;
			firePropertyChange("modelYear", oldModelYear, modelYear);
		}
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		String oldMake = this.make;
		if (!ObjectUtils.equals(oldMake, make)) {
			this.make = make;
			firePropertyChange("make", oldMake, make);
		}
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		String oldModel = this.model;
		if (!ObjectUtils.equals(oldModel, model)) {
			this.model = model;
			firePropertyChange("model", oldModel, model);
		}
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		String oldSeries = this.series;
		if (!ObjectUtils.equals(oldSeries, series)) {
			this.series = series;
			firePropertyChange("series", oldSeries, series);
		}
	}

	public String getSeriesDetail() {
		return seriesDetail;
	}

	public void setSeriesDetail(String seriesDetail) {
		String oldSeriesDetail = this.seriesDetail;
		if (!ObjectUtils.equals(oldSeriesDetail, seriesDetail)) {
			this.seriesDetail = seriesDetail;
			firePropertyChange("seriesDetail", oldSeriesDetail, seriesDetail);
		}
	}

	/**
	 * The property name reported to listeners is the lowercase "ymmssd", not the capitalised form
	 * used by the accessor names.
	 */
	public String getYMMSSD() {
		return ymmssd;
	}

	public void setYMMSSD(String ymmssd) {
		String oldYmmssd = this.ymmssd;
		if (!ObjectUtils.equals(oldYmmssd, ymmssd)) {
			this.ymmssd = ymmssd;
			firePropertyChange("ymmssd", oldYmmssd, ymmssd);
		}
	}

	public Integer getDaysInInventory() {
		return daysInInventory;
	}

	public void setDaysInInventory(Integer daysInInventory) {
		Integer oldDaysInInventory = this.daysInInventory;
		if (!ObjectUtils.equals(oldDaysInInventory, daysInInventory)) {
			this.daysInInventory = daysInInventory;
			firePropertyChange("daysInInventory", oldDaysInInventory, daysInInventory);
		}
	}

	public Double getListPrice() {
		return listPrice;
	}

	/**
	 * Double comparison goes through Double.equals. Replacing -0.0 with 0.0 therefore counts as a
	 * change and fires an event, while replacing NaN with NaN does not.
	 */
	public void setListPrice(Double listPrice) {
		Double oldListPrice = this.listPrice;
		if (!ObjectUtils.equals(oldListPrice, listPrice)) {
			this.listPrice = listPrice;
			firePropertyChange("listPrice", oldListPrice, listPrice);
		}
	}

	public Double getPendingPrice() {
		return pendingPrice;
	}

	public void setPendingPrice(Double pendingPrice) {
		Double oldPendingPrice = this.pendingPrice;
		if (!ObjectUtils.equals(oldPendingPrice, pendingPrice)) {
			this.pendingPrice = pendingPrice;
			firePropertyChange("pendingPrice", oldPendingPrice, pendingPrice);
		}
	}

	public ExitStrategyType getExitStrategyType() {
		return exitStrategyType;
	}

	/**
	 * Enum constants are single instances, so this comparison is effectively an identity check.
	 */
	public void setExitStrategyType(ExitStrategyType exitStrategyType) {
		ExitStrategyType oldExitStrategyType = this.exitStrategyType;
		if (!ObjectUtils.equals(oldExitStrategyType, exitStrategyType)) {
			this.exitStrategyType = exitStrategyType;
			firePropertyChange("exitStrategyType", oldExitStrategyType, exitStrategyType);
		}
	}

	public Boolean getIsActive() {
		return isActive;
	}

	/**
	 * A change from null to false counts as a real change and is reported, even though both values
	 * may read as "not active" to a caller.
	 */
	public void setIsActive(Boolean isActive) {
		Boolean oldIsActive = this.isActive;
		if (!ObjectUtils.equals(oldIsActive, isActive)) {
			this.isActive = isActive;
			firePropertyChange("isActive", oldIsActive, isActive);
		}
	}

	public Integer getOdometer() {
		return odometer;
	}

	public void setOdometer(Integer odometer) {
		Integer oldOdometer = this.odometer;
		if (!ObjectUtils.equals(oldOdometer, odometer)) {
			this.odometer = odometer;
			firePropertyChange("odometer", oldOdometer, odometer);
		}
	}

	public Integer getOdometerUom() {
		return odometerUom;
	}

	public void setOdometerUom(Integer odometerUom) {
		Integer oldOdometerUom = this.odometerUom;
		if (!ObjectUtils.equals(oldOdometerUom, odometerUom)) {
			this.odometerUom = odometerUom;
			firePropertyChange("odometerUom", oldOdometerUom, odometerUom);
		}
	}

	public Integer getYearMakeModelDaySupply() {
		return yearMakeModelDaySupply;
	}

	public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) {
		Integer oldYearMakeModelDaySupply = this.yearMakeModelDaySupply;
		if (!ObjectUtils.equals(oldYearMakeModelDaySupply, yearMakeModelDaySupply)) {
			this.yearMakeModelDaySupply = yearMakeModelDaySupply;
			firePropertyChange("yearMakeModelDaySupply", oldYearMakeModelDaySupply, yearMakeModelDaySupply);
		}
	}

	public Integer getDefaultPercentOfMarket() {
		return defaultPercentOfMarket;
	}

	public void setDefaultPercentOfMarket(Integer defaultPercentOfMarket) {
		Integer oldDefaultPercentOfMarket = this.defaultPercentOfMarket;
		if (!ObjectUtils.equals(oldDefaultPercentOfMarket, defaultPercentOfMarket)) {
			this.defaultPercentOfMarket = defaultPercentOfMarket;
			firePropertyChange("defaultPercentOfMarket", oldDefaultPercentOfMarket, defaultPercentOfMarket);
		}
	}

	public Boolean getOnTarget() {
		return onTarget;
	}

	public void setOnTarget(Boolean onTarget) {
		Boolean oldOnTarget = this.onTarget;
		if (!ObjectUtils.equals(oldOnTarget, onTarget)) {
			this.onTarget = onTarget;
			firePropertyChange("onTarget", oldOnTarget, onTarget);
		}
	}
	
	/**
	 * The instanceof test also accepts subclasses. Two items are equal only when all twenty fields
	 * match, with nulls equal only to nulls. Any new field must be added here, to hashCode, and to
	 * both parcel methods at matching positions.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof QuickSearchInventoryListItemDC)) return false;
		
		QuickSearchInventoryListItemDC castOther = (QuickSearchInventoryListItemDC) other;
		
		// EqualsBuilder compares object fields with their own equals and handles null on either
		// side, so no separate null checks are needed.
		EqualsBuilder result = new EqualsBuilder();
		result.append(this.id, castOther.id);
		result.append(this.dealerName, castOther.dealerName);
		result.append(this.vin, castOther.vin);
		result.append(this.stockNumber, castOther.stockNumber);
		result.append(this.modelYear, castOther.modelYear);
		result.append(this.make, castOther.make);
		result.append(this.model, castOther.model);
		result.append(this.series, castOther.series);
		result.append(this.seriesDetail, castOther.seriesDetail);
		result.append(this.ymmssd, castOther.ymmssd);
		result.append(this.daysInInventory, castOther.daysInInventory);
		result.append(this.listPrice, castOther.listPrice);
		result.append(this.pendingPrice, castOther.pendingPrice);
		result.append(this.exitStrategyType, castOther.exitStrategyType);
		result.append(this.isActive, castOther.isActive);
		result.append(this.odometer, castOther.odometer);
		result.append(this.odometerUom, castOther.odometerUom);
		result.append(this.yearMakeModelDaySupply, castOther.yearMakeModelDaySupply);
		result.append(this.defaultPercentOfMarket, castOther.defaultPercentOfMarket);
		result.append(this.onTarget, castOther.onTarget);
		return result.isEquals();
	}
	
	@Override
	public int hashCode() {
		// HashCodeBuilder requires both seed numbers to be odd and throws IllegalArgumentException
		// otherwise, so any replacement values must stay odd. The hash covers every mutable field.
		// Changing an item after using it as a key in a hash-based collection leaves it filed
		// under its old hash.
		HashCodeBuilder result = new HashCodeBuilder(1561, 759);
		result.append(this.id);
		result.append(this.dealerName);
		result.append(this.vin);
		result.append(this.stockNumber);
		result.append(this.modelYear);
		result.append(this.make);
		result.append(this.model);
		result.append(this.series);
		result.append(this.seriesDetail);
		result.append(this.ymmssd);
		result.append(this.daysInInventory);
		result.append(this.listPrice);
		result.append(this.pendingPrice);
		result.append(this.exitStrategyType);
		result.append(this.isActive);
		result.append(this.odometer);
		result.append(this.odometerUom);
		result.append(this.yearMakeModelDaySupply);
		result.append(this.defaultPercentOfMarket);
		result.append(this.onTarget);
		return result.toHashCode();
	}

	/**
	 * Rebuilds an item by reading values in the same sequence writeToParcel wrote them. Parcel
	 * data carries no field names, so reading out of order puts values into the wrong fields or
	 * fails a cast. Using the setters means each non-null value read here also fires a property
	 * change.
	 */
	protected QuickSearchInventoryListItemDC(Parcel in) {
		setId(in.readString());
		setDealerName(in.readString());
		setVin(in.readString());
		setStockNumber(in.readString());
		// readValue returns the Object that writeValue stored, including null. A missing year
		// therefore comes back as null, and the cast succeeds only because the writer stored an
		// Integer.
		setModelYear((Integer) in.readValue(this.getClass().getClassLoader()));
		setMake(in.readString());
		setModel(in.readString());
		setSeries(in.readString());
		setSeriesDetail(in.readString());
		setYMMSSD(in.readString());
		setDaysInInventory((Integer) in.readValue(this.getClass().getClassLoader()));
		// Prices were written as Double values, so they must be cast back to Double here. Casting
		// them to Integer would throw ClassCastException.
		setListPrice((Double) in.readValue(this.getClass().getClassLoader()));
		setPendingPrice((Double) in.readValue(this.getClass().getClassLoader()));
		// The enum and the two Boolean fields use ParcelableHelper on both sides, so these reads
		// must match the writeEnum and writeBoolean calls in writeToParcel.
		setExitStrategyType(ParcelableHelper.readEnum(in, ExitStrategyType.class));
		setIsActive(ParcelableHelper.readBoolean(in));
		setOdometer((Integer) in.readValue(this.getClass().getClassLoader()));
		setOdometerUom((Integer) in.readValue(this.getClass().getClassLoader()));
		setYearMakeModelDaySupply((Integer) in.readValue(this.getClass().getClassLoader()));
		setDefaultPercentOfMarket((Integer) in.readValue(this.getClass().getClassLoader()));
		setOnTarget(ParcelableHelper.readBoolean(in));
	}

	/**
	 * Writes the fields through the getters in the fixed order the Parcel constructor expects.
	 * Strings use writeString, which accepts null, and boxed numbers use writeValue so that null
	 * is kept. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeString(getDealerName());
		dest.writeString(getVin());
		dest.writeString(getStockNumber());
		dest.writeValue(getModelYear());
		dest.writeString(getMake());
		dest.writeString(getModel());
		dest.writeString(getSeries());
		dest.writeString(getSeriesDetail());
		dest.writeString(getYMMSSD());
		dest.writeValue(getDaysInInventory());
		dest.writeValue(getListPrice());
		dest.writeValue(getPendingPrice());
		// Kept at this position so that the matching readEnum and readBoolean calls in the
		// constructor read the same values back.
		ParcelableHelper.writeEnum(dest, getExitStrategyType());
		ParcelableHelper.writeBoolean(dest, getIsActive());
		dest.writeValue(getOdometer());
		dest.writeValue(getOdometerUom());
		dest.writeValue(getYearMakeModelDaySupply());
		dest.writeValue(getDefaultPercentOfMarket());
		ParcelableHelper.writeBoolean(dest, getOnTarget());
	}

	/**
	 * Zero means the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild items from a parcel. createFromParcel
	 * delegates to the protected constructor, and newArray supplies a typed array for parcelled
	 * lists and arrays of items.
	 */
	public static final Parcelable.Creator<QuickSearchInventoryListItemDC> CREATOR = new Parcelable.Creator<QuickSearchInventoryListItemDC>() {
		@Override
		public QuickSearchInventoryListItemDC createFromParcel(Parcel in) {
			return new QuickSearchInventoryListItemDC(in);
		}

		@Override
		public QuickSearchInventoryListItemDC[] newArray(int size) {
			return new QuickSearchInventoryListItemDC[size];
		}
	};
}
