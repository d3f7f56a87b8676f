/*
 * Holds one pricing-guide result for a vehicle: offered price types, base and odometer pricing
 * values, guide versions, market and competitive-set counts, sales trend data and a profit-time
 * response. Gson fills the fields straight from the JSON keys in the annotations. Each field has a
 * getter and a setter, and the setter reports a change through the ObservableBean base only when
 * the new value differs from the old one. Equality and hashing both cover all 29 fields. For
 * Android parcels, writeToParcel writes the fields in a fixed sequence and the Parcel constructor
 * reads them back in that same sequence through the setters.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;
import com.oblato.vadroid.model.competitivesets.Distance;
import com.oblato.vadroid.model.enrollment.Interstitial;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.GuideVersion;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.PricingValue;
import com.oblato.vadroid.model.priceguides.SelectableYear;
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse;
import com.oblato.vadroid.model.salestrend.SalesTrendInfo;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Extends ObservableBean so that every setter can call firePropertyChange. Implements Parcelable
 * so that an instance can be flattened into an Android Parcel and rebuilt from one.
 */
public class RadarPricingDataDC extends ObservableBean implements Parcelable {

  @SerializedName("ProfitTime")
  private ProfitTimeResponse profitTime;

  @SerializedName("DefaultPriceType")
  private PricingType defaultPriceType;

  @SerializedName("PriceTypes")
  private List<PricingType> priceTypes;

  @SerializedName("Interstitial")
  private Interstitial interstitial;

  /**
   * A primitive boolean defaults to false when its key is absent from the JSON, so a missing value
   * and an explicit false look the same to callers.
   */
  @SerializedName("UsedBestFit")
  private boolean usedBestFit;

  @SerializedName("RequiresSubscription")
  private boolean requiresSubscription;

  @SerializedName("Messages")
  private List<Message> messages;

  @SerializedName("AvailableVersions")
  private List<GuideVersion> availableVersions;

  @SerializedName("CurrentVersion")
  private GuideVersion currentVersion;

  /**
   * The numeric values are boxed Doubles and Integers, so they stay null when the JSON omits them;
   * callers must null-check before unboxing.
   */
  @SerializedName("Msrp")
  private Double msrp;

  @SerializedName("OdometerMaxPercent")
  private Double odometerMaxPercent;

  @SerializedName("OdometerAdjustmentIncludedInBase")
  private boolean odometerAdjustmentIncludedInBase;

  @SerializedName("ValidOdometerAdjustments")
  private boolean validOdometerAdjustments;

  /**
   * Holds PricingValue elements, the same element type as basePricing below, so the compiler
   * cannot catch the two lists being swapped.
   */
  @SerializedName("OdometerAdjustments")
  private List<PricingValue> odometerAdjustments;

  @SerializedName("BasePricing")
  private List<PricingValue> basePricing;

  @SerializedName("Complete")
  private boolean complete;

  @SerializedName("Fields")
  private List<PricingField> fields;

  @SerializedName("SelectableYears")
  private List<SelectableYear> selectableYears;

  @SerializedName("Distances")
  private List<Distance> distances;

  @SerializedName("MarketAvgOdometer")
  private Double marketAvgOdometer;

  @SerializedName("YearMakeModelSalesTrendInfo")
  private SalesTrendInfo yearMakeModelSalesTrendInfo;

  /**
   * The counts and supply values are nullable Integers for the same reason as the Doubles above.
   */
  @SerializedName("ExactDaySupply")
  private Integer exactDaySupply;

  @SerializedName("YearMakeModelDaySupply")
  private Integer yearMakeModelDaySupply;

  @SerializedName("AdjustedCompetitiveVehicleCount")
  private Integer adjustedCompetitiveVehicleCount;

  @SerializedName("CompetitiveVehicleCount")
  private Integer competitiveVehicleCount;

  @SerializedName("MarketVehicleCount")
  private Integer marketVehicleCount;

  @SerializedName("MarketVehicleLabel")
  private String marketVehicleLabel;

  @SerializedName("Criteria")
  private CompetitiveSetCriteria criteria;

  @SerializedName("RankCalculatorData")
  private CompetitiveSetData rankCalculatorData;

  /**
   * Gson can use this constructor. Every reference field starts as null and every boolean as
   * false.
   */
  public RadarPricingDataDC() {
  }

  /**
   * Returns the stored reference itself. Changing that object in place bypasses the setter, so no
   * change event fires. The other getters behave the same way.
   */
  public CompetitiveSetData getRankCalculatorData() {
    return rankCalculatorData;
  }

  /**
   * All setters follow this pattern. The old value is captured, then compared with
   * ObjectUtils.equals, which treats two nulls as equal. Only a real change is stored and passed
   * to firePropertyChange along with the old value. The property-name string must match what
   * listeners expect, so renaming a field means updating that literal as well.
   */
  public void setRankCalculatorData(CompetitiveSetData rankCalculatorData) {
    final CompetitiveSetData old = this.rankCalculatorData;
    if (!ObjectUtils.equals(old, rankCalculatorData)) {
      this.rankCalculatorData = rankCalculatorData;
      firePropertyChange("rankCalculatorData", old, rankCalculatorData);
    }
  }

  public CompetitiveSetCriteria getCriteria() {
    return criteria;
  }

  public void setCriteria(CompetitiveSetCriteria criteria) {
    final CompetitiveSetCriteria old = this.criteria;
    if (!ObjectUtils.equals(old, criteria)) {
      this.criteria = criteria;
      firePropertyChange("criteria", old, criteria);
    }
  }

  public String getMarketVehicleLabel() {
    return marketVehicleLabel;
  }

  /**
   * Strings are compared by content, so setting an equal String instance stores nothing and fires
   * no event.
   */
  public void setMarketVehicleLabel(String marketVehicleLabel) {
    final String old = this.marketVehicleLabel;
    if (!ObjectUtils.equals(old, marketVehicleLabel)) {
      this.marketVehicleLabel = marketVehicleLabel;
      firePropertyChange("marketVehicleLabel", old, marketVehicleLabel);
    }
  }

  public Integer getMarketVehicleCount() {
    return marketVehicleCount;
  }

  /**
   * Integers are compared by value. Setting 12 while 12 is stored does nothing, but setting null
   * over 12 fires an event with old value 12 and new value null.
   */
  public void setMarketVehicleCount(Integer marketVehicleCount) {
    final Integer old = this.marketVehicleCount;
    if (!ObjectUtils.equals(old, marketVehicleCount)) {
      this.marketVehicleCount = marketVehicleCount;
      firePropertyChange("marketVehicleCount", old, marketVehicleCount);
    }
  }

  public Integer getCompetitiveVehicleCount() {
    return competitiveVehicleCount;
  }

  public void setCompetitiveVehicleCount(Integer competitiveVehicleCount) {
    final Integer old = this.competitiveVehicleCount;
    if (!ObjectUtils.equals(old, competitiveVehicleCount)) {
      this.competitiveVehicleCount = competitiveVehicleCount;
      firePropertyChange("competitiveVehicleCount", old, competitiveVehicleCount);
    }
  }

  public Integer getAdjustedCompetitiveVehicleCount() {
    return adjustedCompetitiveVehicleCount;
  }

  public void setAdjustedCompetitiveVehicleCount(Integer adjustedCompetitiveVehicleCount) {
    final Integer old = this.adjustedCompetitiveVehicleCount;
    if (!ObjectUtils.equals(old, adjustedCompetitiveVehicleCount)) {
      this.adjustedCompetitiveVehicleCount = adjustedCompetitiveVehicleCount;
      firePropertyChange("adjustedCompetitiveVehicleCount", old, adjustedCompetitiveVehicleCount);
    }
  }

  public Integer getYearMakeModelDaySupply() {
    return yearMakeModelDaySupply;
  }

  public void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply) {
    final Integer old = this.yearMakeModelDaySupply;
    if (!ObjectUtils.equals(old, yearMakeModelDaySupply)) {
      this.yearMakeModelDaySupply = yearMakeModelDaySupply;
      firePropertyChange("yearMakeModelDaySupply", old, yearMakeModelDaySupply);
    }
  }

  public Integer getExactDaySupply() {
    return exactDaySupply;
  }

  public void setExactDaySupply(Integer exactDaySupply) {
    final Integer old = this.exactDaySupply;
    if (!ObjectUtils.equals(old, exactDaySupply)) {
      this.exactDaySupply = exactDaySupply;
      firePropertyChange("exactDaySupply", old, exactDaySupply);
    }
  }

  public SalesTrendInfo getYearMakeModelSalesTrendInfo() {
    return yearMakeModelSalesTrendInfo;
  }

  public void setYearMakeModelSalesTrendInfo(SalesTrendInfo yearMakeModelSalesTrendInfo) {
    final SalesTrendInfo old = this.yearMakeModelSalesTrendInfo;
    if (!ObjectUtils.equals(old, yearMakeModelSalesTrendInfo)) {
      this.yearMakeModelSalesTrendInfo = yearMakeModelSalesTrendInfo;
      firePropertyChange("yearMakeModelSalesTrendInfo", old, yearMakeModelSalesTrendInfo);
    }
  }

  public Double getMarketAvgOdometer() {
    return marketAvgOdometer;
  }

  /**
   * Comparison uses Double.equals, not ==. Storing -0.0 over 0.0 therefore counts as a change and
   * fires an event, while storing NaN over NaN does not.
   */
  public void setMarketAvgOdometer(Double marketAvgOdometer) {
    final Double old = this.marketAvgOdometer;
    if (!ObjectUtils.equals(old, marketAvgOdometer)) {
      this.marketAvgOdometer = marketAvgOdometer;
      firePropertyChange("marketAvgOdometer", old, marketAvgOdometer);
    }
  }

  public List<Distance> getDistances() {
    return distances;
  }

  /**
   * Lists are compared with List.equals, element by element and in order. A new list with the same
   * elements as the old one is treated as no change: the field keeps the old instance and no event
   * fires. A reordered list does fire.
   */
  public void setDistances(List<Distance> distances) {
    final List<Distance> old = this.distances;
    if (!ObjectUtils.equals(old, distances)) {
      this.distances = distances;
      firePropertyChange("distances", old, distances);
    }
  }

  public List<SelectableYear> getSelectableYears() {
    return selectableYears;
  }

  /**
   * Uses the same list rule as setDistances: equal elements in the same order mean no change.
   */
  public void setSelectableYears(List<SelectableYear> selectableYears) {
    final List<SelectableYear> old = this.selectableYears;
    if (!ObjectUtils.equals(old, selectableYears)) {
      this.selectableYears = selectableYears;
      firePropertyChange("selectableYears", old, selectableYears);
    }
  }

  public List<PricingField> getFields() {
    return fields;
  }

  public void setFields(List<PricingField> fields) {
    final List<PricingField> old = this.fields;
    if (!ObjectUtils.equals(old, fields)) {
      this.fields = fields;
      firePropertyChange("fields", old, fields);
    }
  }

  public boolean getComplete() {
    return complete;
  }

  /**
   * The primitive values are autoboxed for the comparison and for the event. An event fires only
   * when the stored value flips between true and false.
   */
  public void setComplete(boolean complete) {
    final boolean old = this.complete;
    if (!ObjectUtils.equals(old, complete)) {
      this.complete = complete;
      firePropertyChange("complete", old, complete);
    }
  }

  public List<PricingValue> getBasePricing() {
    return basePricing;
  }

  /**
   * The new list is stored by reference, not copied, so later changes the caller makes to it show
   * up here without any event.
   */
  public void setBasePricing(List<PricingValue> basePricing) {
    final List<PricingValue> old = this.basePricing;
    if (!ObjectUtils.equals(old, basePricing)) {
      this.basePricing = basePricing;
      firePropertyChange("basePricing", old, basePricing);
    }
  }

  public List<PricingValue> getOdometerAdjustments() {
    return odometerAdjustments;
  }

  public void setOdometerAdjustments(List<PricingValue> odometerAdjustments) {
    final List<PricingValue> old = this.odometerAdjustments;
    if (!ObjectUtils.equals(old, odometerAdjustments)) {
      this.odometerAdjustments = odometerAdjustments;
      firePropertyChange("odometerAdjustments", old, odometerAdjustments);
    }
  }

  public boolean getValidOdometerAdjustments() {
    return validOdometerAdjustments;
  }

  public void setValidOdometerAdjustments(boolean validOdometerAdjustments) {
    final boolean old = this.validOdometerAdjustments;
    if (!ObjectUtils.equals(old, validOdometerAdjustments)) {
      this.validOdometerAdjustments = validOdometerAdjustments;
      firePropertyChange("validOdometerAdjustments", old, validOdometerAdjustments);
    }
  }

  public boolean getOdometerAdjustmentIncludedInBase() {
    return odometerAdjustmentIncludedInBase;
  }

  /**
   * Stored separately from the odometer adjustment list; the setter does no cross-check between
   * this flag and that list.
   */
  public void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase) {
    final boolean old = this.odometerAdjustmentIncludedInBase;
    if (!ObjectUtils.equals(old, odometerAdjustmentIncludedInBase)) {
      this.odometerAdjustmentIncludedInBase = odometerAdjustmentIncludedInBase;
      firePropertyChange("odometerAdjustmentIncludedInBase", old, odometerAdjustmentIncludedInBase);
    }
  }

  public Double getOdometerMaxPercent() {
    return odometerMaxPercent;
  }

  public void setOdometerMaxPercent(Double odometerMaxPercent) {
    final Double old = this.odometerMaxPercent;
    if (!ObjectUtils.equals(old, odometerMaxPercent)) {
      this.odometerMaxPercent = odometerMaxPercent;
      firePropertyChange("odometerMaxPercent", old, odometerMaxPercent);
    }
  }

  public Double getMsrp() {
    return msrp;
  }

  public void setMsrp(Double msrp) {
    final Double old = this.msrp;
    if (!ObjectUtils.equals(old, msrp)) {
      this.msrp = msrp;
      firePropertyChange("msrp", old, msrp);
    }
  }

  public GuideVersion getCurrentVersion() {
    return currentVersion;
  }

  /**
   * Nothing here checks that the new version appears in availableVersions; the two fields are set
   * independently.
   */
  public void setCurrentVersion(GuideVersion currentVersion) {
    final GuideVersion old = this.currentVersion;
    if (!ObjectUtils.equals(old, currentVersion)) {
      this.currentVersion = currentVersion;
      firePropertyChange("currentVersion", old, currentVersion);
    }
  }

  public List<GuideVersion> getAvailableVersions() {
    return availableVersions;
  }

  public void setAvailableVersions(List<GuideVersion> availableVersions) {
    final List<GuideVersion> old = this.availableVersions;
    if (!ObjectUtils.equals(old, availableVersions)) {
      this.availableVersions = availableVersions;
      firePropertyChange("availableVersions", old, availableVersions);
    }
  }

  public List<Message> getMessages() {
    return messages;
  }

  public void setMessages(List<Message> messages) {
    final List<Message> old = this.messages;
    if (!ObjectUtils.equals(old, messages)) {
      this.messages = messages;
      firePropertyChange("messages", old, messages);
    }
  }

  public boolean getRequiresSubscription() {
    return requiresSubscription;
  }

  public void setRequiresSubscription(boolean requiresSubscription) {
    final boolean old = this.requiresSubscription;
    if (!ObjectUtils.equals(old, requiresSubscription)) {
      this.requiresSubscription = requiresSubscription;
      firePropertyChange("requiresSubscription", old, requiresSubscription);
    }
  }

  public boolean getUsedBestFit() {
    return usedBestFit;
  }

  public void setUsedBestFit(boolean usedBestFit) {
    final boolean old = this.usedBestFit;
    if (!ObjectUtils.equals(old, usedBestFit)) {
      this.usedBestFit = usedBestFit;
      firePropertyChange("usedBestFit", old, usedBestFit);
    }
  }

  public Interstitial getInterstitial() {
    return interstitial;
  }

  public void setInterstitial(Interstitial interstitial) {
    final Interstitial old = this.interstitial;
    if (!ObjectUtils.equals(old, interstitial)) {
      this.interstitial = interstitial;
      firePropertyChange("interstitial", old, interstitial);
    }
  }

  public List<PricingType> getPriceTypes() {
    return priceTypes;
  }

  public void setPriceTypes(List<PricingType> priceTypes) {
    final List<PricingType> old = this.priceTypes;
    if (!ObjectUtils.equals(old, priceTypes)) {
      this.priceTypes = priceTypes;
      firePropertyChange("priceTypes", old, priceTypes);
    }
  }

  public PricingType getDefaultPriceType() {
    return defaultPriceType;
  }

  /**
   * Nothing here checks that the value is one of priceTypes; each field changes on its own.
   */
  public void setDefaultPriceType(PricingType defaultPriceType) {
    final PricingType old = this.defaultPriceType;
    if (!ObjectUtils.equals(old, defaultPriceType)) {
      this.defaultPriceType = defaultPriceType;
      firePropertyChange("defaultPriceType", old, defaultPriceType);
    }
  }

  public ProfitTimeResponse getProfitTime() {
    return profitTime;
  }

  /**
   * The last of the 29 setters. A new field needs its own setter like this one, plus entries in
   * equals, hashCode, writeToParcel and the Parcel constructor.
   */
  public void setProfitTime(ProfitTimeResponse profitTime) {
    final ProfitTimeResponse old = this.profitTime;
    if (!ObjectUtils.equals(old, profitTime)) {
      this.profitTime = profitTime;
      firePropertyChange("profitTime", old, profitTime);
    }
  }

  /**
   * Two instances are equal when all 29 fields match, using each field type's own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so a subclass instance can compare equal, and a null argument returns false
    // here.
    if (!(o instanceof RadarPricingDataDC)) {
      return false;
    }

    final RadarPricingDataDC that = (RadarPricingDataDC) o;
    // EqualsBuilder checks each appended pair with the element's equals. List fields therefore
    // need the same elements in the same order, and Doubles follow Double.equals, where NaN equals
    // NaN.
    final EqualsBuilder eb = new EqualsBuilder();
    eb.append(this.rankCalculatorData, that.rankCalculatorData);
    eb.append(this.criteria, that.criteria);
    eb.append(this.marketVehicleLabel, that.marketVehicleLabel);
    eb.append(this.marketVehicleCount, that.marketVehicleCount);
    eb.append(this.competitiveVehicleCount, that.competitiveVehicleCount);
    eb.append(this.adjustedCompetitiveVehicleCount, that.adjustedCompetitiveVehicleCount);
    eb.append(this.yearMakeModelDaySupply, that.yearMakeModelDaySupply);
    eb.append(this.exactDaySupply, that.exactDaySupply);
    eb.append(this.yearMakeModelSalesTrendInfo, that.yearMakeModelSalesTrendInfo);
    eb.append(this.marketAvgOdometer, that.marketAvgOdometer);
    eb.append(this.distances, that.distances);
    eb.append(this.selectableYears, that.selectableYears);
    eb.append(this.fields, that.fields);
    // The primitive booleans go through the builder's boolean overload and are compared by value.
    eb.append(this.complete, that.complete);
    eb.append(this.basePricing, that.basePricing);
    eb.append(this.odometerAdjustments, that.odometerAdjustments);
    eb.append(this.validOdometerAdjustments, that.validOdometerAdjustments);
    eb.append(this.odometerAdjustmentIncludedInBase, that.odometerAdjustmentIncludedInBase);
    eb.append(this.odometerMaxPercent, that.odometerMaxPercent);
    eb.append(this.msrp, that.msrp);
    eb.append(this.currentVersion, that.currentVersion);
    eb.append(this.availableVersions, that.availableVersions);
    eb.append(this.messages, that.messages);
    eb.append(this.requiresSubscription, that.requiresSubscription);
    eb.append(this.usedBestFit, that.usedBestFit);
    eb.append(this.interstitial, that.interstitial);
    eb.append(this.priceTypes, that.priceTypes);
    eb.append(this.defaultPriceType, that.defaultPriceType);
    eb.append(this.profitTime, that.profitTime);
    // True only if every appended pair matched.
    return eb.isEquals();
  }

  /**
   * Appends the same 29 fields that equals compares, so equal instances produce equal hash codes.
   * Changing any field, including the contents of a stored list, changes the hash, so avoid
   * changing an instance while it sits in a hash-based collection.
   */
  @Override
  public int hashCode() {
    // HashCodeBuilder requires both seeds to be odd and non-zero; 1915 and 633 meet that. Changing
    // them, or the order of the appends, changes every hash value produced.
    final HashCodeBuilder hcb = new HashCodeBuilder(1915, 633);
    hcb.append(rankCalculatorData);
    hcb.append(criteria);
    hcb.append(marketVehicleLabel);
    hcb.append(marketVehicleCount);
    hcb.append(competitiveVehicleCount);
    hcb.append(adjustedCompetitiveVehicleCount);
    hcb.append(yearMakeModelDaySupply);
    hcb.append(exactDaySupply);
    hcb.append(yearMakeModelSalesTrendInfo);
    hcb.append(marketAvgOdometer);
    hcb.append(distances);
    hcb.append(selectableYears);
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
    hcb.append(profitTime);
    return hcb.toHashCode();
  }

  /**
   * Rebuilds an instance from a Parcel. The reads must follow exactly the sequence writeToParcel
   * uses, because a Parcel carries no field names. The values go through the setters, so each one
   * that differs from the initial null or false fires a change event while the object is still
   * being built.
   */
  @SuppressWarnings("unchecked")
  protected RadarPricingDataDC(Parcel in) {
    // readParcelable uses this class's class loader to rebuild the nested object, and returns null
    // when null was written.
    setRankCalculatorData((CompetitiveSetData) in.readParcelable(getClass().getClassLoader()));
    setCriteria((CompetitiveSetCriteria) in.readParcelable(getClass().getClassLoader()));
    setMarketVehicleLabel(in.readString());
    // readValue gives back the boxed object that writeValue stored, null included. The cast fails
    // with ClassCastException if the read position has drifted onto a different type.
    setMarketVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
    setCompetitiveVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
    setAdjustedCompetitiveVehicleCount((Integer) in.readValue(getClass().getClassLoader()));
    setYearMakeModelDaySupply((Integer) in.readValue(getClass().getClassLoader()));
    setExactDaySupply((Integer) in.readValue(getClass().getClassLoader()));
    setYearMakeModelSalesTrendInfo((SalesTrendInfo) in.readParcelable(getClass().getClassLoader()));
    setMarketAvgOdometer((Double) in.readValue(getClass().getClassLoader()));
    // List fields are read through ParcelableHelper, which must pair with the
    // ParcelableHelper.writeList call at the same position on the write side.
    setDistances(ParcelableHelper.readList(getClass().getClassLoader(), in, Distance.class));
    setSelectableYears(ParcelableHelper.readList(getClass().getClassLoader(), in, SelectableYear.class));
    setFields(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingField.class));
    // Booleans are read through ParcelableHelper.readBoolean to match the writeBoolean call on the
    // write side.
    setComplete(ParcelableHelper.readBoolean(in));
    setBasePricing(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
    // basePricing and odometerAdjustments are read back to back with the same element type. If the
    // two writes were swapped, each list would silently land in the other field, with no
    // exception.
    setOdometerAdjustments(ParcelableHelper.readList(getClass().getClassLoader(), in, PricingValue.class));
    setValidOdometerAdjustments(ParcelableHelper.readBoolean(in));
    setOdometerAdjustmentIncludedInBase(ParcelableHelper.readBoolean(in));
    setOdometerMaxPercent((Double) in.readValue(getClass().getClassLoader()));
    setMsrp((Double) in.readValue(getClass().getClassLoader()));
    setCurrentVersion((GuideVersion) in.readParcelable(getClass().getClassLoader()));
    setAvailableVersions(ParcelableHelper.readList(getClass().getClassLoader(), in, GuideVersion.class));
    setMessages(ParcelableHelper.readList(getClass().getClassLoader(), in, Message.class));
    setRequiresSubscription(ParcelableHelper.readBoolean(in));
    setUsedBestFit(ParcelableHelper.readBoolean(in));
    setInterstitial((Interstitial) in.readParcelable(getClass().getClassLoader()));
    // The enum list and the single enum use dedicated helpers matched by writeEnumList and
    // writeEnum at the same positions.
    setPriceTypes(ParcelableHelper.readEnumList(getClass().getClassLoader(), in, PricingType.class));
    setDefaultPriceType(ParcelableHelper.readEnum(in, PricingType.class));
    setProfitTime((ProfitTimeResponse) in.readParcelable(getClass().getClassLoader()));
  }

  /**
   * Returns 0, meaning the parcel carries no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the 29 fields in the exact order the Parcel constructor reads them. A field inserted
   * here must be inserted at the same spot there, or every later read shifts onto the wrong data.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // flags are passed on to the nested Parcelable objects so they see the same write context.
    dest.writeParcelable(getRankCalculatorData(), flags);
    dest.writeParcelable(getCriteria(), flags);
    dest.writeString(getMarketVehicleLabel());
    // writeValue, rather than a primitive int or double write, keeps a null count, and later a
    // null Double, intact. A primitive write would unbox null and throw NullPointerException.
    dest.writeValue(getMarketVehicleCount());
    dest.writeValue(getCompetitiveVehicleCount());
    dest.writeValue(getAdjustedCompetitiveVehicleCount());
    dest.writeValue(getYearMakeModelDaySupply());
    dest.writeValue(getExactDaySupply());
    dest.writeParcelable(getYearMakeModelSalesTrendInfo(), flags);
    dest.writeValue(getMarketAvgOdometer());
    // The list helper takes no flags argument, so flags are not passed on to list elements.
    ParcelableHelper.writeList(dest, getDistances());
    ParcelableHelper.writeList(dest, getSelectableYears());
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
    // The last value written, matching the last read in the Parcel constructor.
    dest.writeParcelable(getProfitTime(), flags);
  }

}
