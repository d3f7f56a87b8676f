/*
 * Holds one inventory list row as a mutable bean that Gson fills from the JSON keys named in the
 * @SerializedName annotations, that reports each real change through the inherited
 * firePropertyChange, and that can be written to and rebuilt from an Android Parcel. Every setter
 * compares the old and new value with the null-safe ObjectUtils.equals and fires only when they
 * differ. The Parcel constructor rebuilds an instance by calling the same setters in exactly the
 * order writeToParcel writes the fields, so those two lists must stay aligned field by field.
 * equals and hashCode both use every declared field, so their results change whenever any setter
 * stores a new value.
 */
package com.oblato.vadroid.gen.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryStatus;
import com.oblato.vadroid.model.inventory.RecallStatus;
import com.oblato.vadroid.model.radar.RankingType;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Boxed fields (String, Integer, Double, Boolean and the enums) are null when Gson finds no value
 * for them. The primitive fields isNew, imageCount, includeInExport, excludeFromCounts,
 * isCertified and tagCount instead keep false or 0. Callers that unbox a getter such as
 * getModelYear() or getListPrice() must check for null first.
 */
public class InventoryListItemDC extends ObservableBean implements Parcelable{
	// Properties
	@SerializedName("Id")
	private String id;

	/**
	 * The enum-typed fields are status, exitStrategyType, odometerUom, the two RankingType fields
	 * and recall. Each of them is parcelled through ParcelableHelper's enum helpers rather than
	 * through writeValue.
	 */
	@SerializedName("Status")
	private InventoryStatus status;

	@SerializedName("DealerId")
	private String dealerId;

	@SerializedName("DealerName")
	private String dealerName;

	@SerializedName("Vin")
	private String vin;

	@SerializedName("StockNumber")
	private String stockNumber;

	/**
	 * A boxed Integer, so an unknown year stays null rather than 0, and it is parcelled with
	 * writeValue so that the null survives.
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

	@SerializedName("DaysInInventory")
	private Integer daysInInventory;

	/**
	 * All price and cost fields are boxed Doubles. Each one is compared on its own in its setter,
	 * and nothing in this class relates one to another.
	 */
	@SerializedName("ListPrice")
	private Double listPrice;

	@SerializedName("PendingPrice")
	private Double pendingPrice;

	@SerializedName("UnitCost")
	private Double unitCost;

	@SerializedName("CompareToPrice")
	private Double compareToPrice;

	/**
	 * Gson reads this field from the short key Ex, but its setter reports changes under the
	 * property name exitStrategyType. The JSON key and the property name are independent of each
	 * other.
	 */
	@SerializedName("Ex")
	private ExitStrategyType exitStrategyType;

	/**
	 * The number is stored without any unit. odometerUom holds the MileageUnit that goes with it,
	 * and nothing here converts between units.
	 */
	@SerializedName("Odometer")
	private Integer odometer;

	@SerializedName("OdometerUom")
	private MileageUnit odometerUom;

	@SerializedName("YearMakeModelDaySupply")
	private Integer yearMakeModelDaySupply;

	@SerializedName("ExactDaySupply")
	private Integer exactDaySupply;

	@SerializedName("DefaultPercentOfMarket")
	private Double defaultPercentOfMarket;

	@SerializedName("PriceToMarketRankingType")
	private RankingType priceToMarketRankingType;

	@SerializedName("DefaultCostToMarket")
	private Double defaultCostToMarket;

	@SerializedName("CostToMarketRankingType")
	private RankingType costToMarketRankingType;

	/**
	 * The only boxed Boolean, so it has three states: true, false and null. It is parcelled
	 * through ParcelableHelper.readBoolean and writeBoolean instead of readValue and writeValue.
	 */
	@SerializedName("OnTarget")
	private Boolean onTarget;

	@SerializedName("ListPriceTransferDelta")
	private Integer listPriceTransferDelta;

	@SerializedName("DaySupplyTransferDelta")
	private Integer daySupplyTransferDelta;

	/**
	 * A primitive, so a missing JSON key leaves it false. Its accessor is named getIsNew, not
	 * isNew.
	 */
	@SerializedName("IsNew")
	private boolean isNew;

	/**
	 * rankingBucketId and effectiveRankingBucketId are stored independently, as are rank and
	 * effectiveRank. No code in this class derives one value of either pair from the other.
	 */
	@SerializedName("RankingBucketId")
	private Integer rankingBucketId;

	@SerializedName("EffectiveRankingBucketId")
	private Integer effectiveRankingBucketId;

	/**
	 * A primitive int that defaults to 0. In a Parcel it travels as an Integer, boxed by
	 * writeValue and unboxed again after the cast in the Parcel constructor.
	 */
	@SerializedName("ImageCount")
	private int imageCount;

	@SerializedName("PricingTargetRuleSetId")
	private String pricingTargetRuleSetId;

	@SerializedName("SourceListPrice")
	private Double sourceListPrice;

	@SerializedName("IncludeInExport")
	private boolean includeInExport;

	@SerializedName("Recall")
	private RecallStatus recall;

	@SerializedName("ExcludeFromCounts")
	private boolean excludeFromCounts;

	@SerializedName("IsCertified")
	private boolean isCertified;

	@SerializedName("BodyDescription")
	private String bodyDescription;

	@SerializedName("EngineDescription")
	private String engineDescription;

	@SerializedName("TransmissionDescription")
	private String transmissionDescription;

	@SerializedName("DriveTrainDescription")
	private String driveTrainDescription;

	@SerializedName("ExteriorColor")
	private String exteriorColor;

	@SerializedName("InteriorDescription")
	private String interiorDescription;

	@SerializedName("InteriorColor")
	private String interiorColor;

	@SerializedName("InteriorMaterial")
	private String interiorMaterial;

	@SerializedName("ImageFileName")
	private String imageFileName;

	@SerializedName("Rank")
	private Integer rank;

	@SerializedName("EffectiveRank")
	private Integer effectiveRank;

	@SerializedName("CompetitiveSetSize")
	private Integer competitiveSetSize;

	/**
	 * Parcelled the same way as imageCount. It is the last value in the Parcel layout.
	 */
	@SerializedName("TagCount")
	private int tagCount;

	/** default constructor */
	public InventoryListItemDC() {
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	/**
	 * Example: with id null, setId("A") stores "A" and fires ("id", null, "A"). A second
	 * setId("A") finds equal values and fires nothing. A later setId(null) fires ("id", "A",
	 * null), because ObjectUtils.equals treats two nulls as equal and null versus a value as
	 * different.
	 */
	public void setId(String id) {
		String prevValue = this.id;
		if (!ObjectUtils.equals(prevValue, id)) {
			this.id = id;
			// The field is assigned before the event fires, so a listener that calls getId()
			// during the event already sees the new value.
			firePropertyChange("id", prevValue, id);
		}
	}

	public InventoryStatus getStatus() {
		return this.status;
	}

	/**
	 * Enum constants compare by identity, so setting the same constant again fires nothing.
	 */
	public void setStatus(InventoryStatus status) {
		InventoryStatus prevValue = this.status;
		if (!ObjectUtils.equals(prevValue, status)) {
			this.status = status;
			firePropertyChange("status", prevValue, status);
		}
	}

	public String getDealerId() {
		return this.dealerId;
	}

	public void setDealerId(String dealerId) {
		String prevValue = this.dealerId;
		if (!ObjectUtils.equals(prevValue, dealerId)) {
			this.dealerId = dealerId;
			firePropertyChange("dealerId", prevValue, dealerId);
		}
	}

	public String getDealerName() {
		return this.dealerName;
	}

	public void setDealerName(String dealerName) {
		String prevValue = this.dealerName;
		if (!ObjectUtils.equals(prevValue, dealerName)) {
			this.dealerName = dealerName;
			firePropertyChange("dealerName", prevValue, dealerName);
		}
	}

	public String getVin() {
		return this.vin;
	}

	/**
	 * Strings compare by content with String.equals, which is case-sensitive. A VIN that differs
	 * only in letter case therefore counts as a change and fires.
	 */
	public void setVin(String vin) {
		String prevValue = this.vin;
		if (!ObjectUtils.equals(prevValue, vin)) {
			this.vin = vin;
			firePropertyChange("vin", prevValue, vin);
		}
	}

	public String getStockNumber() {
		return this.stockNumber;
	}

	public void setStockNumber(String stockNumber) {
		String prevValue = this.stockNumber;
		if (!ObjectUtils.equals(prevValue, stockNumber)) {
			this.stockNumber = stockNumber;
			firePropertyChange("stockNumber", prevValue, stockNumber);
		}
	}

	public Integer getModelYear() {
		return this.modelYear;
	}

	public void setModelYear(Integer modelYear) {
		Integer prevValue = this.modelYear;
		if (!ObjectUtils.equals(prevValue, modelYear)) {
			this.modelYear = modelYear;
			firePropertyChange("modelYear", prevValue, modelYear);
		}
	}

	public String getMake() {
		return this.make;
	}

	public void setMake(String make) {
		String prevValue = this.make;
		if (!ObjectUtils.equals(prevValue, make)) {
			this.make = make;
			firePropertyChange("make", prevValue, make);
		}
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		String prevValue = this.model;
		if (!ObjectUtils.equals(prevValue, model)) {
			this.model = model;
			firePropertyChange("model", prevValue, model);
		}
	}

	public String getSeries() {
		return this.series;
	}

	public void setSeries(String series) {
		String prevValue = this.series;
		if (!ObjectUtils.equals(prevValue, series)) {
			this.series = series;
			firePropertyChange("series", prevValue, series);
		}
	}

	public String getSeriesDetail() {
		return this.seriesDetail;
	}

	public void setSeriesDetail(String seriesDetail) {
		String prevValue = this.seriesDetail;
		if (!ObjectUtils.equals(prevValue, seriesDetail)) {
			this.seriesDetail = seriesDetail;
			firePropertyChange("seriesDetail", prevValue, seriesDetail);
		}
	}

	public Integer getDaysInInventory() {
		return this.daysInInventory;
	}

	public void setDaysInInventory(Integer daysInInventory) {
		Integer prevValue = this.daysInInventory;
		if (!ObjectUtils.equals(prevValue, daysInInventory)) {
			this.daysInInventory = daysInInventory;
			firePropertyChange("daysInInventory", prevValue, daysInInventory);
		}
	}

	public Double getListPrice() {
		return this.listPrice;
	}

	/**
	 * The comparison uses Double.equals. So 10.0 and 10.00 parsed from JSON count as equal and
	 * fire nothing, 0.0 and -0.0 count as different and fire, and NaN replacing NaN fires nothing.
	 */
	public void setListPrice(Double listPrice) {
		Double prevValue = this.listPrice;
		if (!ObjectUtils.equals(prevValue, listPrice)) {
			this.listPrice = listPrice;
			firePropertyChange("listPrice", prevValue, listPrice);
		}
	}

	public Double getPendingPrice() {
		return this.pendingPrice;
	}

	public void setPendingPrice(Double pendingPrice) {
		Double prevValue = this.pendingPrice;
		if (!ObjectUtils.equals(prevValue, pendingPrice)) {
			this.pendingPrice = pendingPrice;
			firePropertyChange("pendingPrice", prevValue, pendingPrice);
		}
	}

	public Double getUnitCost() {
		return this.unitCost;
	}

	public void setUnitCost(Double unitCost) {
		Double prevValue = this.unitCost;
		if (!ObjectUtils.equals(prevValue, unitCost)) {
			this.unitCost = unitCost;
			firePropertyChange("unitCost", prevValue, unitCost);
		}
	}

	public Double getCompareToPrice() {
		return this.compareToPrice;
	}

	public void setCompareToPrice(Double compareToPrice) {
		Double prevValue = this.compareToPrice;
		if (!ObjectUtils.equals(prevValue, compareToPrice)) {
			this.compareToPrice = compareToPrice;
			firePropertyChange("compareToPrice", prevValue, compareToPrice);
		}
	}

	public ExitStrategyType getExitStrategyType() {
		return this.exitStrategyType;
	}

	public void setExitStrategyType(ExitStrategyType exitStrategyType) {
		ExitStrategyType prevValue = this.exitStrategyType;
		if (!ObjectUtils.equals(prevValue, exitStrategyType)) {
			this.exitStrategyType = exitStrategyType;
			firePropertyChange("exitStrategyType", prevValue, exitStrategyType);
		}
	}

	public Integer getOdometer() {
		return this.odometer;
	}

	public void setOdometer(Integer odometer) {
		Integer prevValue = this.odometer;
		if (!ObjectUtils.equals(prevValue, odometer)) {
			this.odometer = odometer;
			firePropertyChange("odometer", prevValue, odometer);
		}
	}

	public MileageUnit getOdometerUom() {
		return this.odometerUom;
	}

	/**
	 * Changing the unit fires only odometerUom. The odometer value is neither touched nor
	 * converted.
	 */
	public void setOdometerUom(MileageUnit odometerUom) {
		MileageUnit prevValue = this.odometerUom;
		if (!ObjectUtils.equals(prevValue, odometerUom)) {
			this.odometerUom = odometerUom;
			firePropertyChange("odometerUom", prevValue, odometerUom);
		}
	}

	public Integer getYearMakeModelDaySupply() {
		return this.yearMakeModelDaySupply;
	}

	public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) {
		Integer prevValue = this.yearMakeModelDaySupply;
		if (!ObjectUtils.equals(prevValue, yearMakeModelDaySupply)) {
			this.yearMakeModelDaySupply = yearMakeModelDaySupply;
			firePropertyChange("yearMakeModelDaySupply", prevValue, yearMakeModelDaySupply);
		}
	}

	public Integer getExactDaySupply() {
		return this.exactDaySupply;
	}

	public void setExactDaySupply(Integer exactDaySupply) {
		Integer prevValue = this.exactDaySupply;
		if (!ObjectUtils.equals(prevValue, exactDaySupply)) {
			this.exactDaySupply = exactDaySupply;
			firePropertyChange("exactDaySupply", prevValue, exactDaySupply);
		}
	}

	public Double getDefaultPercentOfMarket() {
		return this.defaultPercentOfMarket;
	}

	public void setDefaultPercentOfMarket(Double defaultPercentOfMarket) {
		Double prevValue = this.defaultPercentOfMarket;
		if (!ObjectUtils.equals(prevValue, defaultPercentOfMarket)) {
			this.defaultPercentOfMarket = defaultPercentOfMarket;
			firePropertyChange("defaultPercentOfMarket", prevValue, defaultPercentOfMarket);
		}
	}

	public RankingType getPriceToMarketRankingType() {
		return this.priceToMarketRankingType;
	}

	public void setPriceToMarketRankingType(RankingType priceToMarketRankingType) {
		RankingType prevValue = this.priceToMarketRankingType;
		if (!ObjectUtils.equals(prevValue, priceToMarketRankingType)) {
			this.priceToMarketRankingType = priceToMarketRankingType;
			firePropertyChange("priceToMarketRankingType", prevValue, priceToMarketRankingType);
		}
	}

	public Double getDefaultCostToMarket() {
		return this.defaultCostToMarket;
	}

	public void setDefaultCostToMarket(Double defaultCostToMarket) {
		Double prevValue = this.defaultCostToMarket;
		if (!ObjectUtils.equals(prevValue, defaultCostToMarket)) {
			this.defaultCostToMarket = defaultCostToMarket;
			firePropertyChange("defaultCostToMarket", prevValue, defaultCostToMarket);
		}
	}

	public RankingType getCostToMarketRankingType() {
		return this.costToMarketRankingType;
	}

	public void setCostToMarketRankingType(RankingType costToMarketRankingType) {
		RankingType prevValue = this.costToMarketRankingType;
		if (!ObjectUtils.equals(prevValue, costToMarketRankingType)) {
			this.costToMarketRankingType = costToMarketRankingType;
			firePropertyChange("costToMarketRankingType", prevValue, costToMarketRankingType);
		}
	}

	public Boolean getOnTarget() {
		return this.onTarget;
	}

	/**
	 * A move between null and false fires a change, even if a caller treats both as not on target.
	 */
	public void setOnTarget(Boolean onTarget) {
		Boolean prevValue = this.onTarget;
		if (!ObjectUtils.equals(prevValue, onTarget)) {
			this.onTarget = onTarget;
			firePropertyChange("onTarget", prevValue, onTarget);
		}
	}

	public Integer getListPriceTransferDelta() {
		return this.listPriceTransferDelta;
	}

	public void setListPriceTransferDelta(Integer listPriceTransferDelta) {
		Integer prevValue = this.listPriceTransferDelta;
		if (!ObjectUtils.equals(prevValue, listPriceTransferDelta)) {
			this.listPriceTransferDelta = listPriceTransferDelta;
			firePropertyChange("listPriceTransferDelta", prevValue, listPriceTransferDelta);
		}
	}

	public Integer getDaySupplyTransferDelta() {
		return this.daySupplyTransferDelta;
	}

	public void setDaySupplyTransferDelta(Integer daySupplyTransferDelta) {
		Integer prevValue = this.daySupplyTransferDelta;
		if (!ObjectUtils.equals(prevValue, daySupplyTransferDelta)) {
			this.daySupplyTransferDelta = daySupplyTransferDelta;
			firePropertyChange("daySupplyTransferDelta", prevValue, daySupplyTransferDelta);
		}
	}

	public boolean getIsNew() {
		return this.isNew;
	}

	/**
	 * The primitive arguments are autoboxed for ObjectUtils.equals and again for
	 * firePropertyChange. Equal primitives box to equal objects, so setting true over true fires
	 * nothing.
	 */
	public void setIsNew(boolean isNew) {
		boolean prevValue = this.isNew;
		if (!ObjectUtils.equals(prevValue, isNew)) {
			this.isNew = isNew;
			firePropertyChange("isNew", prevValue, isNew);
		}
	}

	public Integer getRankingBucketId() {
		return this.rankingBucketId;
	}

	public void setRankingBucketId(Integer rankingBucketId) {
		Integer prevValue = this.rankingBucketId;
		if (!ObjectUtils.equals(prevValue, rankingBucketId)) {
			this.rankingBucketId = rankingBucketId;
			firePropertyChange("rankingBucketId", prevValue, rankingBucketId);
		}
	}

	public Integer getEffectiveRankingBucketId() {
		return this.effectiveRankingBucketId;
	}

	public void setEffectiveRankingBucketId(Integer effectiveRankingBucketId) {
		Integer prevValue = this.effectiveRankingBucketId;
		if (!ObjectUtils.equals(prevValue, effectiveRankingBucketId)) {
			this.effectiveRankingBucketId = effectiveRankingBucketId;
			firePropertyChange("effectiveRankingBucketId", prevValue, effectiveRankingBucketId);
		}
	}

	public int getImageCount() {
		return this.imageCount;
	}

	/**
	 * The same boxing applies to ints. For example, setImageCount(3) over 3 fires nothing, while
	 * setImageCount(0) over 3 fires ("imageCount", 3, 0).
	 */
	public void setImageCount(int imageCount) {
		int prevValue = this.imageCount;
		if (!ObjectUtils.equals(prevValue, imageCount)) {
			this.imageCount = imageCount;
			firePropertyChange("imageCount", prevValue, imageCount);
		}
	}

	public String getPricingTargetRuleSetId() {
		return this.pricingTargetRuleSetId;
	}

	public void setPricingTargetRuleSetId(String pricingTargetRuleSetId) {
		String prevValue = this.pricingTargetRuleSetId;
		if (!ObjectUtils.equals(prevValue, pricingTargetRuleSetId)) {
			this.pricingTargetRuleSetId = pricingTargetRuleSetId;
			firePropertyChange("pricingTargetRuleSetId", prevValue, pricingTargetRuleSetId);
		}
	}

	public Double getSourceListPrice() {
		return this.sourceListPrice;
	}

	public void setSourceListPrice(Double sourceListPrice) {
		Double prevValue = this.sourceListPrice;
		if (!ObjectUtils.equals(prevValue, sourceListPrice)) {
			this.sourceListPrice = sourceListPrice;
			firePropertyChange("sourceListPrice", prevValue, sourceListPrice);
		}
	}

	public boolean getIncludeInExport() {
		return this.includeInExport;
	}

	public void setIncludeInExport(boolean includeInExport) {
		boolean prevValue = this.includeInExport;
		if (!ObjectUtils.equals(prevValue, includeInExport)) {
			this.includeInExport = includeInExport;
			firePropertyChange("includeInExport", prevValue, includeInExport);
		}
	}

	public RecallStatus getRecall() {
		return this.recall;
	}

	/**
	 * Like the other enum setters, it fires when moving between a constant and null in either
	 * direction.
	 */
	public void setRecall(RecallStatus recall) {
		RecallStatus prevValue = this.recall;
		if (!ObjectUtils.equals(prevValue, recall)) {
			this.recall = recall;
			firePropertyChange("recall", prevValue, recall);
		}
	}

	public boolean getExcludeFromCounts() {
		return this.excludeFromCounts;
	}

	public void setExcludeFromCounts(boolean excludeFromCounts) {
		boolean prevValue = this.excludeFromCounts;
		if (!ObjectUtils.equals(prevValue, excludeFromCounts)) {
			this.excludeFromCounts = excludeFromCounts;
			firePropertyChange("excludeFromCounts", prevValue, excludeFromCounts);
		}
	}

	public boolean getIsCertified() {
		return this.isCertified;
	}

	public void setIsCertified(boolean isCertified) {
		boolean prevValue = this.isCertified;
		if (!ObjectUtils.equals(prevValue, isCertified)) {
			this.isCertified = isCertified;
			firePropertyChange("isCertified", prevValue, isCertified);
		}
	}

	public String getBodyDescription() {
		return this.bodyDescription;
	}

	public void setBodyDescription(String bodyDescription) {
		String prevValue = this.bodyDescription;
		if (!ObjectUtils.equals(prevValue, bodyDescription)) {
			this.bodyDescription = bodyDescription;
			firePropertyChange("bodyDescription", prevValue, bodyDescription);
		}
	}

	public String getEngineDescription() {
		return this.engineDescription;
	}

	public void setEngineDescription(String engineDescription) {
		String prevValue = this.engineDescription;
		if (!ObjectUtils.equals(prevValue, engineDescription)) {
			this.engineDescription = engineDescription;
			firePropertyChange("engineDescription", prevValue, engineDescription);
		}
	}

	public String getTransmissionDescription() {
		return this.transmissionDescription;
	}

	public void setTransmissionDescription(String transmissionDescription) {
		String prevValue = this.transmissionDescription;
		if (!ObjectUtils.equals(prevValue, transmissionDescription)) {
			this.transmissionDescription = transmissionDescription;
			firePropertyChange("transmissionDescription", prevValue, transmissionDescription);
		}
	}

	public String getDriveTrainDescription() {
		return this.driveTrainDescription;
	}

	public void setDriveTrainDescription(String driveTrainDescription) {
		String prevValue = this.driveTrainDescription;
		if (!ObjectUtils.equals(prevValue, driveTrainDescription)) {
			this.driveTrainDescription = driveTrainDescription;
			firePropertyChange("driveTrainDescription", prevValue, driveTrainDescription);
		}
	}

	public String getExteriorColor() {
		return this.exteriorColor;
	}

	public void setExteriorColor(String exteriorColor) {
		String prevValue = this.exteriorColor;
		if (!ObjectUtils.equals(prevValue, exteriorColor)) {
			this.exteriorColor = exteriorColor;
			firePropertyChange("exteriorColor", prevValue, exteriorColor);
		}
	}

	public String getInteriorDescription() {
		return this.interiorDescription;
	}

	public void setInteriorDescription(String interiorDescription) {
		String prevValue = this.interiorDescription;
		if (!ObjectUtils.equals(prevValue, interiorDescription)) {
			this.interiorDescription = interiorDescription;
			firePropertyChange("interiorDescription", prevValue, interiorDescription);
		}
	}

	public String getInteriorColor() {
		return this.interiorColor;
	}

	public void setInteriorColor(String interiorColor) {
		String prevValue = this.interiorColor;
		if (!ObjectUtils.equals(prevValue, interiorColor)) {
			this.interiorColor = interiorColor;
			firePropertyChange("interiorColor", prevValue, interiorColor);
		}
	}

	public String getInteriorMaterial() {
		return this.interiorMaterial;
	}

	public void setInteriorMaterial(String interiorMaterial) {
		String prevValue = this.interiorMaterial;
		if (!ObjectUtils.equals(prevValue, interiorMaterial)) {
			this.interiorMaterial = interiorMaterial;
			firePropertyChange("interiorMaterial", prevValue, interiorMaterial);
		}
	}

	public String getImageFileName() {
		return this.imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		String prevValue = this.imageFileName;
		if (!ObjectUtils.equals(prevValue, imageFileName)) {
			this.imageFileName = imageFileName;
			firePropertyChange("imageFileName", prevValue, imageFileName);
		}
	}

	public Integer getRank() {
		return this.rank;
	}

	public void setRank(Integer rank) {
		Integer prevValue = this.rank;
		if (!ObjectUtils.equals(prevValue, rank)) {
			this.rank = rank;
			firePropertyChange("rank", prevValue, rank);
		}
	}

	public Integer getEffectiveRank() {
		return this.effectiveRank;
	}

	public void setEffectiveRank(Integer effectiveRank) {
		Integer prevValue = this.effectiveRank;
		if (!ObjectUtils.equals(prevValue, effectiveRank)) {
			this.effectiveRank = effectiveRank;
			firePropertyChange("effectiveRank", prevValue, effectiveRank);
		}
	}

	public Integer getCompetitiveSetSize() {
		return this.competitiveSetSize;
	}

	public void setCompetitiveSetSize(Integer competitiveSetSize) {
		Integer prevValue = this.competitiveSetSize;
		if (!ObjectUtils.equals(prevValue, competitiveSetSize)) {
			this.competitiveSetSize = competitiveSetSize;
			firePropertyChange("competitiveSetSize", prevValue, competitiveSetSize);
		}
	}

	public int getTagCount() {
		return this.tagCount;
	}

	/**
	 * This is also the last setter the Parcel constructor calls.
	 */
	public void setTagCount(int tagCount) {
		int prevValue = this.tagCount;
		if (!ObjectUtils.equals(prevValue, tagCount)) {
			this.tagCount = tagCount;
			firePropertyChange("tagCount", prevValue, tagCount);
		}
	}

	/**
	 * Two items are equal only when every field declared here matches its counterpart. State
	 * inherited from ObservableBean is not compared, because super.equals is never called. The
	 * instanceof test accepts subclasses and returns false for a null argument.
	 */
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof InventoryListItemDC)) {
			return false;
		}
		InventoryListItemDC obj = (InventoryListItemDC) object;
		// For object pairs, EqualsBuilder treats two nulls or the same reference as a match and
		// null versus a value as a mismatch; otherwise it calls equals. After the first mismatch,
		// later append calls return at once, so the order of fields affects only how much work is
		// done.
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.id, obj.id);
		builder.append(this.status, obj.status);
		builder.append(this.dealerId, obj.dealerId);
		builder.append(this.dealerName, obj.dealerName);
		builder.append(this.vin, obj.vin);
		builder.append(this.stockNumber, obj.stockNumber);
		builder.append(this.modelYear, obj.modelYear);
		builder.append(this.make, obj.make);
		builder.append(this.model, obj.model);
		builder.append(this.series, obj.series);
		builder.append(this.seriesDetail, obj.seriesDetail);
		builder.append(this.daysInInventory, obj.daysInInventory);
		builder.append(this.listPrice, obj.listPrice);
		builder.append(this.pendingPrice, obj.pendingPrice);
		builder.append(this.unitCost, obj.unitCost);
		builder.append(this.compareToPrice, obj.compareToPrice);
		builder.append(this.exitStrategyType, obj.exitStrategyType);
		builder.append(this.odometer, obj.odometer);
		builder.append(this.odometerUom, obj.odometerUom);
		builder.append(this.yearMakeModelDaySupply, obj.yearMakeModelDaySupply);
		builder.append(this.exactDaySupply, obj.exactDaySupply);
		builder.append(this.defaultPercentOfMarket, obj.defaultPercentOfMarket);
		builder.append(this.priceToMarketRankingType, obj.priceToMarketRankingType);
		builder.append(this.defaultCostToMarket, obj.defaultCostToMarket);
		builder.append(this.costToMarketRankingType, obj.costToMarketRankingType);
		builder.append(this.onTarget, obj.onTarget);
		builder.append(this.listPriceTransferDelta, obj.listPriceTransferDelta);
		builder.append(this.daySupplyTransferDelta, obj.daySupplyTransferDelta);
		// Primitive pairs such as the boolean and int fields use the value overloads of append, so
		// no boxing takes place here.
		builder.append(this.isNew, obj.isNew);
		builder.append(this.rankingBucketId, obj.rankingBucketId);
		builder.append(this.effectiveRankingBucketId, obj.effectiveRankingBucketId);
		builder.append(this.imageCount, obj.imageCount);
		builder.append(this.pricingTargetRuleSetId, obj.pricingTargetRuleSetId);
		builder.append(this.sourceListPrice, obj.sourceListPrice);
		builder.append(this.includeInExport, obj.includeInExport);
		builder.append(this.recall, obj.recall);
		builder.append(this.excludeFromCounts, obj.excludeFromCounts);
		builder.append(this.isCertified, obj.isCertified);
		builder.append(this.bodyDescription, obj.bodyDescription);
		builder.append(this.engineDescription, obj.engineDescription);
		builder.append(this.transmissionDescription, obj.transmissionDescription);
		builder.append(this.driveTrainDescription, obj.driveTrainDescription);
		builder.append(this.exteriorColor, obj.exteriorColor);
		builder.append(this.interiorDescription, obj.interiorDescription);
		builder.append(this.interiorColor, obj.interiorColor);
		builder.append(this.interiorMaterial, obj.interiorMaterial);
		builder.append(this.imageFileName, obj.imageFileName);
		builder.append(this.rank, obj.rank);
		builder.append(this.effectiveRank, obj.effectiveRank);
		builder.append(this.competitiveSetSize, obj.competitiveSetSize);
		builder.append(this.tagCount, obj.tagCount);
		// Returns false as soon as any one of the pairs above differs.
		return builder.isEquals();
	}

	/**
	 * Uses the same field set as equals, which keeps equal items on equal hashes. Every field can
	 * be changed through a setter, so an item used as a HashSet element or HashMap key must not be
	 * modified while it is stored there, or lookups will miss it.
	 */
	public int hashCode() {
		// 245 is the starting total and 613 the multiplier. HashCodeBuilder rejects an even value
		// for either, and both of these are odd. Each append computes total = total * 613 +
		// fieldHash, with int overflow wrapping around. For example, a null id adds 0, giving 245
		// * 613 = 150185 after the first step.
		HashCodeBuilder builder = new HashCodeBuilder(245, 613);
		// Null fields contribute 0. For non-null fields HashCodeBuilder uses their own hashCode,
		// which for a String depends only on its characters.
		builder.append(this.id);
		builder.append(this.status);
		builder.append(this.dealerId);
		builder.append(this.dealerName);
		builder.append(this.vin);
		builder.append(this.stockNumber);
		builder.append(this.modelYear);
		builder.append(this.make);
		builder.append(this.model);
		builder.append(this.series);
		builder.append(this.seriesDetail);
		builder.append(this.daysInInventory);
		builder.append(this.listPrice);
		builder.append(this.pendingPrice);
		builder.append(this.unitCost);
		builder.append(this.compareToPrice);
		builder.append(this.exitStrategyType);
		builder.append(this.odometer);
		builder.append(this.odometerUom);
		builder.append(this.yearMakeModelDaySupply);
		builder.append(this.exactDaySupply);
		builder.append(this.defaultPercentOfMarket);
		builder.append(this.priceToMarketRankingType);
		builder.append(this.defaultCostToMarket);
		builder.append(this.costToMarketRankingType);
		builder.append(this.onTarget);
		builder.append(this.listPriceTransferDelta);
		builder.append(this.daySupplyTransferDelta);
		// For a boolean, HashCodeBuilder adds 0 when it is true and 1 when it is false, so a false
		// flag still changes the total.
		builder.append(this.isNew);
		builder.append(this.rankingBucketId);
		builder.append(this.effectiveRankingBucketId);
		builder.append(this.imageCount);
		builder.append(this.pricingTargetRuleSetId);
		builder.append(this.sourceListPrice);
		builder.append(this.includeInExport);
		builder.append(this.recall);
		builder.append(this.excludeFromCounts);
		builder.append(this.isCertified);
		builder.append(this.bodyDescription);
		builder.append(this.engineDescription);
		builder.append(this.transmissionDescription);
		builder.append(this.driveTrainDescription);
		builder.append(this.exteriorColor);
		builder.append(this.interiorDescription);
		builder.append(this.interiorColor);
		builder.append(this.interiorMaterial);
		builder.append(this.imageFileName);
		builder.append(this.rank);
		builder.append(this.effectiveRank);
		builder.append(this.competitiveSetSize);
		builder.append(this.tagCount);
		// The result depends on the order of the appends above. Reordering them changes every hash
		// but does not break the contract with equals.
		return builder.toHashCode();
	}
	
	/**
	 * Reads the values in the exact order writeToParcel writes them. A Parcel carries no field
	 * names, so a read that is out of step takes the next field's data and yields wrong values or
	 * a ClassCastException at the boxed casts. Each value goes through its setter, which fires a
	 * change for every value that differs from the field's starting value of null, false or 0.
	 */
	protected InventoryListItemDC(Parcel in) {
		setId(in.readString());
		// Must stay paired with the writeEnum call for the same enum class at the same position on
		// the write side.
		setStatus(ParcelableHelper.<InventoryStatus>readEnum(in, InventoryStatus.class));
		setDealerId(in.readString());
		setDealerName(in.readString());
		setVin(in.readString());
		setStockNumber(in.readString());
		// readValue first reads the type tag that writeValue stored, so a field written as null
		// comes back as null. The cast then restores the boxed type.
		setModelYear((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setMake(in.readString());
		setModel(in.readString());
		setSeries(in.readString());
		setSeriesDetail(in.readString());
		setDaysInInventory((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setListPrice((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setPendingPrice((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setUnitCost((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setCompareToPrice((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setExitStrategyType(ParcelableHelper.<ExitStrategyType>readEnum(in, ExitStrategyType.class));
		setOdometer((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setOdometerUom(ParcelableHelper.<MileageUnit>readEnum(in, MileageUnit.class));
		setYearMakeModelDaySupply((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setExactDaySupply((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setDefaultPercentOfMarket((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setPriceToMarketRankingType(ParcelableHelper.<RankingType>readEnum(in, RankingType.class));
		setDefaultCostToMarket((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setCostToMarketRankingType(ParcelableHelper.<RankingType>readEnum(in, RankingType.class));
		// The read must match the writeBoolean call at this position; reading this slot with
		// readValue would misread the layout.
		setOnTarget(ParcelableHelper.readBoolean(in));
		setListPriceTransferDelta((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setDaySupplyTransferDelta((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setIsNew(ParcelableHelper.readBoolean(in));
		setRankingBucketId((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setEffectiveRankingBucketId((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		// When the Parcel was filled by writeToParcel, this value came from an autoboxed int, so
		// the cast yields a non-null Integer that is unboxed for setImageCount.
		setImageCount((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setPricingTargetRuleSetId(in.readString());
		setSourceListPrice((java.lang.Double) in.readValue(this.getClass().getClassLoader()));
		setIncludeInExport(ParcelableHelper.readBoolean(in));
		setRecall(ParcelableHelper.<RecallStatus>readEnum(in, RecallStatus.class));
		setExcludeFromCounts(ParcelableHelper.readBoolean(in));
		setIsCertified(ParcelableHelper.readBoolean(in));
		setBodyDescription(in.readString());
		setEngineDescription(in.readString());
		setTransmissionDescription(in.readString());
		setDriveTrainDescription(in.readString());
		setExteriorColor(in.readString());
		setInteriorDescription(in.readString());
		setInteriorColor(in.readString());
		setInteriorMaterial(in.readString());
		setImageFileName(in.readString());
		setRank((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setEffectiveRank((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		setCompetitiveSetSize((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
		// A new field must be read at the same position in this sequence as it is written in
		// writeToParcel. Appending it after this line and after the last write keeps the two in
		// step.
		setTagCount((java.lang.Integer) in.readValue(this.getClass().getClassLoader()));
	}
	
	/**
	 * Writes through the getters in field-declaration order, the same order that equals and
	 * hashCode use. Strings go through writeString, which can carry null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		ParcelableHelper.<InventoryStatus>writeEnum(dest, getStatus());
		dest.writeString(getDealerId());
		dest.writeString(getDealerName());
		dest.writeString(getVin());
		dest.writeString(getStockNumber());
		// writeValue tags each value with its type, so a null Integer or Double survives the round
		// trip as null. writeInt and writeDouble have no form for null.
		dest.writeValue(getModelYear());
		dest.writeString(getMake());
		dest.writeString(getModel());
		dest.writeString(getSeries());
		dest.writeString(getSeriesDetail());
		dest.writeValue(getDaysInInventory());
		dest.writeValue(getListPrice());
		dest.writeValue(getPendingPrice());
		dest.writeValue(getUnitCost());
		dest.writeValue(getCompareToPrice());
		ParcelableHelper.<ExitStrategyType>writeEnum(dest, getExitStrategyType());
		dest.writeValue(getOdometer());
		ParcelableHelper.<MileageUnit>writeEnum(dest, getOdometerUom());
		dest.writeValue(getYearMakeModelDaySupply());
		dest.writeValue(getExactDaySupply());
		dest.writeValue(getDefaultPercentOfMarket());
		ParcelableHelper.<RankingType>writeEnum(dest, getPriceToMarketRankingType());
		dest.writeValue(getDefaultCostToMarket());
		ParcelableHelper.<RankingType>writeEnum(dest, getCostToMarketRankingType());
		// getOnTarget returns the boxed Boolean unchanged, so ParcelableHelper.writeBoolean
		// receives whichever of the three states the field holds.
		ParcelableHelper.writeBoolean(dest, getOnTarget());
		dest.writeValue(getListPriceTransferDelta());
		dest.writeValue(getDaySupplyTransferDelta());
		ParcelableHelper.writeBoolean(dest, getIsNew());
		dest.writeValue(getRankingBucketId());
		dest.writeValue(getEffectiveRankingBucketId());
		// getImageCount returns an int, which writeValue receives autoboxed as an Integer. That
		// matches the Integer cast on the read side.
		dest.writeValue(getImageCount());
		dest.writeString(getPricingTargetRuleSetId());
		dest.writeValue(getSourceListPrice());
		ParcelableHelper.writeBoolean(dest, getIncludeInExport());
		ParcelableHelper.<RecallStatus>writeEnum(dest, getRecall());
		ParcelableHelper.writeBoolean(dest, getExcludeFromCounts());
		ParcelableHelper.writeBoolean(dest, getIsCertified());
		dest.writeString(getBodyDescription());
		dest.writeString(getEngineDescription());
		dest.writeString(getTransmissionDescription());
		dest.writeString(getDriveTrainDescription());
		dest.writeString(getExteriorColor());
		dest.writeString(getInteriorDescription());
		dest.writeString(getInteriorColor());
		dest.writeString(getInteriorMaterial());
		dest.writeString(getImageFileName());
		dest.writeValue(getRank());
		dest.writeValue(getEffectiveRank());
		dest.writeValue(getCompetitiveSetSize());
		// The final write, mirrored by the final read in the Parcel constructor.
		dest.writeValue(getTagCount());
	}

	/**
	 * Returns 0 because no field holds a file descriptor. The only content flag Parcelable defines
	 * for this method is CONTENTS_FILE_DESCRIPTOR.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
}
