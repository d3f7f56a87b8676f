/*
 * Abstract ranking model for one inventory vehicle, exposing price, cost, profit, rank and market
 * figures as observable properties for bound views. Price, cost and vehicle details are read from
 * and written to the wrapped inventory record. Rank, percentile, vMax and cost-to-market values
 * live in local fields whose setters fire change events. Subclasses supply the competitive data
 * through getData. An event pump turns changes on the record, and on this object, into events for
 * derived properties such as profit, the vMax deltas and the default percentile.
 */
package com.oblato.vadroid.inventory.model;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.appraisal.model.RankingContextBase;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.NullAsDashFormatter;
import com.oblato.vadroid.view.formatters.NumberFormatterBase;
import com.oblato.vadroid.view.formatters.PercentageFormatter;

import org.apache.commons.lang3.ObjectUtils;

public abstract class InventoryRankingContextBase extends RankingContextBase {
    private AuthenticationContext context;
    private InventoryRecord vehicle;
    private Double effectivePrice;
    private Double averagePrice;
    private Double perc;
    private Double effectivePerc;
    private Integer rank;
    private Integer effectiveRank;
    private Double vMaxPrice;
    private Double effectiveVMaxPrice;
    private Integer relativeOdometerAdjustment;
    private Double costToMarket;
    private Double effectiveCostToMarket;
    private Integer daysInInventory;
    private EventPump eventPump;

    /**
     * A null vehicle wrapper leaves the record and days in inventory null, so every record-backed
     * getter then returns null.
     */
    public InventoryRankingContextBase(AuthenticationContext context, InventoryVehicleResponse vehicleWrapper) {
        this.context = context;

        if (vehicleWrapper != null) {
            vehicle = vehicleWrapper.getInventoryRecord();
            daysInInventory = vehicleWrapper.getDaysInInventory();
        }

        // Each call names a property on this object followed by the source properties that trigger
        // it. For example, a change to the record's pendingPrice or listPrice raises both "price"
        // and "profit", and a change to perc or effectivePerc raises "defaultPerc". Derived
        // properties that have no setter of their own rely on these mappings to notify views.
        this.eventPump = new EventPump()
                .pumpEvents(this, "price", vehicle, "pendingPrice", "listPrice")
                .pumpEvents(this, "profit", vehicle, "pendingPrice", "listPrice")
                .pumpEvents(this, "cost", vehicle, "unitCost")
                .pumpEvents(this, "pricingTargetRuleSetId", this, "pricingTargetRuleSets")
                .pumpEvents(this, "pricingTargetRuleSetId", vehicle, "pricingTargetRuleSetId")
                .pumpEvents(this, "defaultPerc", this, "perc", "effectivePerc")
                .pumpEvents(this, "vMaxDelta", this, "price", "vMaxPrice")
                .pumpEvents(this, "effectiveVMaxDelta", this, "price", "effectiveVMaxPrice");
    }

    @Override
    public void detach() {
        eventPump.detach();
    }

    @Override
    public Double getPrice() {
        // A pending price overrides the list price. Without a record, the price is null.
        return vehicle != null ? vehicle.getPendingPrice() != null ? vehicle.getPendingPrice() : vehicle.getListPrice() : null;
    }

    @Override
    public void setPrice(Double price) {
        // Stores the price as a pending price rounded to whole units, or clears the pending price
        // when the new value is null or equals the list price, so getPrice falls back to the list
        // price. Example: with list 15000, setting 15250.6 stores 15251, and setting 15000 clears
        // the pending price. No event is fired here; notification depends on the pump watching the
        // record's pendingPrice.
        if (vehicle != null) {
            if (price != null && !ObjectUtils.equals(price, vehicle.getListPrice())) {
                vehicle.setPendingPrice((double) Math.round(price.doubleValue()));
            } else {
                vehicle.setPendingPrice(null);
            }
        }
    }

    @Override
    public Double getEffectivePrice() {
        return effectivePrice;
    }

    @Override
    public void setEffectivePrice(Double effectivePrice) {
        // Like the other locally stored setters, fires a change event only when the value differs
        // by null-safe equality, so setting the same value again is silent.
        Double oldValue = this.effectivePrice;
        if (!ObjectUtils.equals(effectivePrice, oldValue)) {
            this.effectivePrice = effectivePrice;
            firePropertyChange("effectivePrice", oldValue, effectivePrice);
        }
    }

    @Override
    @BoundField(formatter = AveragePriceFormatter.class)
    public Double getAveragePrice() {
        return averagePrice;
    }

    @Override
    public void setAveragePrice(Double averagePrice) {
        Double oldValue = this.averagePrice;
        if (!ObjectUtils.equals(averagePrice, oldValue)) {
            this.averagePrice = averagePrice;
            firePropertyChange("averagePrice", oldValue, averagePrice);
        }
    }

    @Override
    @BoundField(formatter = CurrencyFormatter.class)
    public Double getProfit() {
        // Profit is price minus cost and is null unless both are known. Example: price 20000 and
        // cost 17500 give 2500.
        return getPrice() != null && getCost() != null ? NumberHelper.subIf(getPrice(), getCost()) : null;
    }

    @Override
    public void setProfit(Double profit) {
        // Converts a profit back into a price by adding the cost. With cost 17500, a profit of
        // 2500 sets the price to 20000, which setPrice then rounds, or clears if it equals the
        // list price. A null profit clears the pending price.
        if (profit != null) {
            setPrice(NumberHelper.addIf(getCost(), profit));
        } else setPrice(null);
    }

    @Override
    public Double getCost() {
        return vehicle != null ? vehicle.getUnitCost() : null;
    }

    @Override
    @BoundField(formatter = PercentageFormatter.class)
    public Double getPerc() {
        // Rounds to two decimals on read, so 0.4567 reads as 0.46. The field itself keeps the
        // unrounded value.
        return perc != null ? Double.valueOf(Math.round(perc.doubleValue() * 100.0) / 100.0) : null;
    }

    @Override
    public void setPerc(Double perc) {
        // Compares the incoming value with the rounded reading, not the raw field. With 0.4567
        // stored, setting 0.46 is ignored. Setting 0.4567 again fires an event whose old value is
        // 0.46.
        Double oldValue = getPerc();
        if (!ObjectUtils.equals(oldValue, perc)) {
            this.perc = perc;
            firePropertyChange("perc", oldValue, perc);
        }
    }

    @Override
    @BoundField(formatter = PercentageFormatter.class)
    public Double getEffectivePerc() {
        // Uses the same two-decimal rounding as getPerc.
        return effectivePerc != null ? Double.valueOf(Math.round(effectivePerc.doubleValue() * 100.0) / 100.0) : null;
    }

    @Override
    public void setEffectivePerc(Double effectivePerc) {
        Double oldValue = getEffectivePerc();
        if (!ObjectUtils.equals(oldValue, effectivePerc)) {
            this.effectivePerc = effectivePerc;
            firePropertyChange("effectivePerc", oldValue, effectivePerc);
        }
    }

    @BoundField
    public Double getDefaultPerc() {
        // Chooses between the plain and effective percentile by the rank type derived from the
        // account enrollment. Any other rank type yields null.
        switch (RankType.get(context.getEnrollment())) {
            case RANK:
                return getPerc();
            case EFFECTIVE_RANK:
                return getEffectivePerc();
            default:
                return null;
        }
    }

    @BoundField
    public void setDefaultPerc(Double perc) {
        // Routes the value to the setter that matches the enrollment's rank type. For any other
        // rank type the value is dropped.
        switch (RankType.get(context.getEnrollment())) {
            case RANK:
                setPerc(perc);
                break;
            case EFFECTIVE_RANK:
                setEffectivePerc(perc);
                break;
        }
    }

    @Override
    public Integer getRank() {
        return rank;
    }

    @Override
    public void setRank(Integer rank) {
        Integer oldValue = this.rank;
        if (!ObjectUtils.equals(rank, oldValue)) {
            this.rank = rank;
            firePropertyChange("rank", oldValue, rank);
        }
    }

    @Override
    public Integer getEffectiveRank() {
        return effectiveRank;
    }

    @Override
    public void setEffectiveRank(Integer effectiveRank) {
        Integer oldValue = this.effectiveRank;
        if (!ObjectUtils.equals(effectiveRank, oldValue)) {
            this.effectiveRank = effectiveRank;
            firePropertyChange("effectiveRank", oldValue, effectiveRank);
        }
    }

    @Override
    public Double getVMaxPrice() {
        return vMaxPrice;
    }

    @Override
    public void setVMaxPrice(Double vMaxPrice) {
        Double oldValue = this.vMaxPrice;
        if (!ObjectUtils.equals(vMaxPrice, oldValue)) {
            this.vMaxPrice = vMaxPrice;
            firePropertyChange("vMaxPrice", oldValue, vMaxPrice);
        }
    }

    @Override
    public Double getEffectiveVMaxPrice() {
        return effectiveVMaxPrice;
    }

    @Override
    public void setEffectiveVMaxPrice(Double effectiveVMaxPrice) {
        Double oldValue = this.effectiveVMaxPrice;
        if (!ObjectUtils.equals(effectiveVMaxPrice, oldValue)) {
            this.effectiveVMaxPrice = effectiveVMaxPrice;
            firePropertyChange("effectiveVMaxPrice", oldValue, effectiveVMaxPrice);
        }
    }

    @BoundField(formatter = VMaxFormatter.class)
    public Double getVMaxDelta() {
        // Shows how far the price sits below the vMax price, floored at zero, and is null when the
        // market is too small. Example: with vMax 21000, a price of 20000 gives 1000 and a price
        // of 22000 gives 0.
        return isMarketTooSmall() ? null :
                NumberHelper.maxIf(0d, NumberHelper.subIf(getVMaxPrice(), getPrice()));
    }

    @BoundField(formatter = VMaxFormatter.class)
    public Double getEffectiveVMaxDelta() {
        // Applies the same floored difference to the effective vMax price.
        return isMarketTooSmall() ? null :
                NumberHelper.maxIf(0d, NumberHelper.subIf(getEffectiveVMaxPrice(), getPrice()));
    }

    @Override
    public Integer getOdometerAdjustment() {
        // Taken from the subject vehicle inside the competitive data. It is null when either the
        // data or that vehicle is missing.
        return getData() != null && getData().getVehicle() != null ?
                getData().getVehicle().getOdometerAdjustment() : null;
    }

    @Override
    public Integer getRelativeOdometerAdjustment() {
        return relativeOdometerAdjustment;
    }

    @Override
    public void setRelativeOdometerAdjustment(Integer relativeOdometerAdjustment) {
        Integer oldValue = this.relativeOdometerAdjustment;
        if (!ObjectUtils.equals(relativeOdometerAdjustment, oldValue)) {
            this.relativeOdometerAdjustment = relativeOdometerAdjustment;
            firePropertyChange("relativeOdometerAdjustment", oldValue, relativeOdometerAdjustment);
        }
    }

    @BoundField(formatter = AverageOdometerFormatter.class)
    public Double getAverageOdometer() {
        return getData() != null ? getData().getAverageOdometer() : null;
    }

    @Override
    public Integer getVehicleCount() {
        // Counts the competitive vehicles plus one for this vehicle, so three competitors give 4.
        // It is null when the data or its vehicle list is missing.
        return getData() != null && getData().getVehicles() != null ?
                getData().getVehicles().size() + 1 : null;
    }

    @Override
    public Double getCostToMarket() {
        return costToMarket;
    }

    @Override
    public void setCostToMarket(Double costToMarket) {
        Double oldValue = this.costToMarket;
        if (!ObjectUtils.equals(costToMarket, oldValue)) {
            this.costToMarket = costToMarket;
            firePropertyChange("costToMarket", oldValue, costToMarket);
        }
    }

    @Override
    public Double getEffectiveCostToMarket() {
        return effectiveCostToMarket;
    }

    @Override
    public void setEffectiveCostToMarket(Double effectiveCostToMarket) {
        Double oldValue = this.effectiveCostToMarket;
        if (!ObjectUtils.equals(effectiveCostToMarket, oldValue)) {
            this.effectiveCostToMarket = effectiveCostToMarket;
            firePropertyChange("effectiveCostToMarket", oldValue, effectiveCostToMarket);
        }
    }

    @Override
    public String getPricingTargetRuleSetId() {
        String id = vehicle != null ? vehicle.getPricingTargetRuleSetId() : null;
        // The record's own rule set id wins. Otherwise the default id of the available rule sets
        // is used, or null when there are none.
        return id != null ? id : getPricingTargetRuleSets() != null ?
                getPricingTargetRuleSets().getDefaultRuleSetId() : null;
    }

    @Override
    public Integer getDaysInInventory() {
        return daysInInventory;
    }

    @Override
    @BoundField(formatter = NullAsDashFormatter.class)
    public Integer getLikeMineDaySupply() {
        // NullAsDashFormatter presents a missing day supply as a dash in the bound view.
        return getData() != null ? getData().getExactDaySupply() : null;
    }

    @Override
    public Integer getMarketDaySupply() {
        return getData() != null ? getData().getYearMakeModelDaySupply() : null;
    }

    @Override
    public Integer getModelYear() {
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getModelYear() : null;
    }

    @Override
    public String getMake() {
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getMake() : null;
    }

    @Override
    public String getModel() {
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getModel() : null;
    }

    @Override
    public String getSeries() {
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getSeries() : null;
    }

    @Override
    public String getSeriesDetail() {
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getSeriesDetail() : null;
    }

    @Override
    public String getVin() {
        return null;
    }

    @Override
    public String getVehicleTitle() {
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getVehicleTitle() : null;
    }

    public MileageUnit getOdometerUom() {
        // Used by InventoryRankingContext to choose between the kilometers and miles label.
        return vehicle != null && vehicle.getVehicle() != null ? vehicle.getVehicle().getOdometerUom() : null;
    }

    /**
     * Formats with the avg_price_format resource pattern. A null number returns null instead of
     * reaching the base formatter.
     */
    public static class AveragePriceFormatter extends NumberFormatterBase {
        public AveragePriceFormatter() {
            super(VaDroid.get().getString(R.string.avg_price_format));
        }

        @Override
        public String format(Number number) {
            return number != null ? super.format(number) : null;
        }
    }

    /**
     * Formats with the avg_odometer_format resource pattern, passing null through as null.
     */
    public static class AverageOdometerFormatter extends NumberFormatterBase {
        public AverageOdometerFormatter() {
            super(VaDroid.get().getString(R.string.avg_odometer_format));
        }

        @Override
        public String format(Number number) {
            return number != null ? super.format(number) : null;
        }
    }
}
