/*
 * Keeps a pricing context's price, percent-of-average, rank and their derived figures consistent
 * with one another, in plain form and in an "effective" form shifted by the context's odometer
 * adjustment. setContext must run before the other methods, since they read the context without a
 * null check. setContext listens for price, perc, effectivePerc, rank and effectiveRank on the
 * observable context. Each listener turns the new value back into a price and calls recalculate,
 * which writes every derived value back to the context. Competitor lists sorted by price and
 * average prices are computed lazily and cached per rank type; setContext discards them.
 * isCalculating stops the writes made during a recalculation from triggering further
 * recalculations.
 */
package com.oblato.vadroid.appraisal.priceguides;

import android.os.SystemClock;
import android.util.Log;

import com.google.common.collect.Lists;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.model.priceguides.CompetitiveSetData;
import com.oblato.vadroid.model.priceguides.CompetitiveVehicle;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.dchelper.CompetitiveRelationUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class RankingController {
    public enum RankType {
        EFFECTIVE_RANK, RANK;

        /**
         * Matches the entity setting case-insensitively; any other value, including a missing
         * (null) setting, gives null rather than a fallback type.
         */
        public static RankType getDefault(Enrollment enrollment) {
            String enrollmentValue = enrollment.getEntitySettings().getString(EntitySettings.RADAR_DEFAULT_RANK_TYPE);
            if ("EffectiveRank".equalsIgnoreCase(enrollmentValue)) {
                return EFFECTIVE_RANK;
            } else if ("Rank".equalsIgnoreCase(enrollmentValue)) {
                return RANK;
            } else {
                return null;
            }
        }
    }

    /**
     * Set only by setContext; most methods below dereference it directly.
     */
    private RankingContext context;
    /**
     * Re-entry guard, true while a recalculation is writing to the context so the listeners fired
     * by those writes do nothing.
     */
    private boolean isCalculating;
    /**
     * Lazily built competitor lists sorted ascending by price; null means not built yet for the
     * current context.
     */
    private List<CompetitiveVehicle> vehiclesSortedByPrice;
    private List<CompetitiveVehicle> vehiclesSortedByEffPrice;
    /**
     * These flags separate "average computed and found to be null" from "not computed yet", so a
     * null average is not recomputed on every call.
     */
    private boolean hasAveragePrice;
    private boolean hasAverageEffectivePrice;
    private Double averagePrice;
    private Double averageEffectivePrice;

    /**
     * The argument is not stored and no state is set here; setContext must still be called.
     */
    public RankingController(AuthenticationContext authenticationContext) {

    }

    /**
     * Unregisters the same five listener instances that setContext registered, so an old context
     * stops driving this controller; does nothing when no context is set.
     */
    public void removeListeners() {
        if (context != null) {
            ObservableBean bean = (ObservableBean) context;
            bean.removePropertyChangeListener("price", priceListener);
            bean.removePropertyChangeListener("perc", percListener);
            bean.removePropertyChangeListener("effectivePerc", effectivePercListener);
            bean.removePropertyChangeListener("rank", rankListener);
            bean.removePropertyChangeListener("effectiveRank", effectiveRankListener);
        }
    }

    public void destroy() {
        removeListeners();
    }

    /**
     * The caches are cleared first because they were derived from the previous context's data. The
     * old listeners are detached before the field is replaced, while the old context is still
     * reachable.
     */
    public void setContext(RankingContext context) {
        vehiclesSortedByPrice = null;
        vehiclesSortedByEffPrice = null;
        hasAveragePrice = false;
        hasAverageEffectivePrice = false;
        removeListeners();
        this.context = context;
        if (context instanceof ObservableBean) {
            ObservableBean bean = ((ObservableBean) context);
            bean.addPropertyChangeListener("price", priceListener);
            bean.addPropertyChangeListener("perc", percListener);
            bean.addPropertyChangeListener("effectivePerc", effectivePercListener);
            bean.addPropertyChangeListener("rank", rankListener);
            bean.addPropertyChangeListener("effectiveRank", effectiveRankListener);
        } else {
            throw new AssertionError("RankingContext must be observable!");
        }
    }

    public RankingContext getContext() {
        return context;
    }

    /**
     * Moves the price in the direction of the adjustment's sign, by the adjustment's size but
     * never by more than half the price. Example: price 10000 and adjustment -800 give 9200. Price
     * 1000 and adjustment 800 give 1500, because the move is capped at 500. A zero adjustment
     * returns the price unchanged, and a null adjustment gives null.
     */
    private Double priceToEffectivePrice(Double price) {
        Integer adjustmentRaw = context.getOdometerAdjustment();
        double adjustmentDirection = adjustmentRaw == null || adjustmentRaw == 0 ? 0.0 : adjustmentRaw / Math.abs(adjustmentRaw);
        return NumberHelper.isReal(price) && adjustmentRaw != null ? price + adjustmentDirection * Math.min(price / 2.0, Math.abs(adjustmentRaw)) : null;
    }

    /**
     * Inverts priceToEffectivePrice by trying the two shapes the forward mapping can take: the
     * full adjustment applied, and the half-price cap applied. Each candidate is mapped forward
     * again and accepted only if it lands within 0.001 of the input. Example: effective 1500 with
     * adjustment 800 first tries 700, which maps to 1050 and is rejected. It then tries 1500 / 1.5
     * = 1000, which maps to 1500 and is returned. If neither candidate matches, the result is
     * null.
     */
    private Double effectivePriceToPrice(Double effPrice) {
        Integer adjustmentRaw = context.getOdometerAdjustment();
        final double direction = adjustmentRaw != null ? Math.signum(adjustmentRaw) : 0;
        if (NumberHelper.isReal(effPrice) && adjustmentRaw != null) {
            final double altType1 = effPrice - adjustmentRaw;
            double effPrice1 = priceToEffectivePrice(altType1);
            double diff1 = Math.abs(effPrice - effPrice1);
            if (diff1 < 0.001) {
                return altType1;
            }
            final double altType2 = effPrice / (1 + direction / 2.0);
            double effPrice2 = priceToEffectivePrice(altType2);
            double diff2 = Math.abs(effPrice - effPrice2);
            if (diff2 < 0.001) {
                return altType2;
            }
        }
        return null;
    }

    /**
     * Forces a full pass using the context's current price, even if nothing changed.
     */
    public void recalculate() {
        recalculate(context.getPrice(), true);
    }

    /**
     * The pass is skipped only when the caller reports no change and the price equals the
     * context's current price. The average is written first because calculateCostToMarket reads it
     * back from the context. Rank and effective rank are written before the VMax prices because
     * those read the ranks back from the context.
     */
    private void recalculate(Double price, boolean priceChanged) {
        long startTime = SystemClock.uptimeMillis();
        if (priceChanged || !ObjectUtils.equals(price, context.getPrice())) {
            isCalculating = true;
            context.setAveragePrice(getAveragePrice());
            if (price != null) {
                context.setPrice(price);
                context.setPerc(calculatePerc(price));
                context.setEffectivePerc(calculateEffectivePerc(price));
                context.setRank(calculateRank(price));
                context.setEffectiveRank(calculateEffectiveRank(price));
                context.setVMaxPrice(calculateVMaxPrice());
                context.setEffectiveVMaxPrice(calculateEffectiveVMaxPrice());
                context.setCostToMarket(calculateCostToMarket());
                context.setEffectiveCostToMarket(calculateEffectiveCostToMarket());
                context.setRelativeOdometerAdjustment(getRelativeOdometerAdjustment());
            } else {
                context.setPrice(null);
                context.setPerc(null);
                context.setEffectivePerc(null);
                context.setRank(null);
                context.setEffectiveRank(null);
                context.setVMaxPrice(null);
                context.setEffectiveVMaxPrice(null);
                context.setCostToMarket(null);
                context.setEffectiveCostToMarket(null);
                context.setRelativeOdometerAdjustment(null);
            }

            isCalculating = false;
            Log.d("RankingController", String.format("Recalculated in %d ms",
                    SystemClock.uptimeMillis() - startTime));
        }
    }


    /**
     * A rank that differs from the old value forces a recalculation even if it maps to the current
     * price. An unchanged rank recalculates only if its price differs.
     */
    private void onEffectiveRankChange(Integer rawOld, Integer rawNew) {
        if (!isCalculating) {
            isCalculating = true;
            Double newPrice = calculatePriceForEffRank(rawNew);
            recalculate(newPrice, !(ObjectUtils.equals(rawOld, rawNew)));
            isCalculating = false;
        }
    }

    private void onRankChange(Integer rawOld, Integer rawNew) {
        if (!isCalculating) {
            isCalculating = true;
            Double newPrice = calculatePriceForRank(rawNew);
            recalculate(newPrice, !(ObjectUtils.equals(rawOld, rawNew)));
            isCalculating = false;
        }
    }

    /**
     * Passes false, so a percentage change recalculates only when the price derived from it
     * differs from the context's price.
     */
    private void onPercChange(Double perc) {
        if (!isCalculating) {
            isCalculating = true;
            Double newPrice = calculatePriceForPerc(perc);
            recalculate(newPrice, false);
            isCalculating = false;
        }
    }

    /**
     * Same as onPercChange, but the target comes from the effective average and is mapped back
     * through effectivePriceToPrice.
     */
    private void onEffectivePercChange(Double perc) {
        if (!isCalculating) {
            isCalculating = true;
            Double newPrice = calculatePriceForEffectivePerc(perc);
            recalculate(newPrice, false);
            isCalculating = false;
        }
    }

    /**
     * The context already holds the new price when this fires, so the old and new event values
     * decide whether a recalculation is forced.
     */
    private void onPriceChange(Double rawOld, Double rawNew) {
        if (!isCalculating) {
            isCalculating = true;
            recalculate(rawNew, !(ObjectUtils.equals(rawOld, rawNew)));
            isCalculating = false;
        }
    }

    public int getCompetitiveSetSize() {
        List<CompetitiveVehicle> vehicles = context.getData().getVehicles();
        // Adds one to the number of vehicles in the data; a null vehicle list counts as zero.
        return 1 + (vehicles != null ? vehicles.size() : 0);
    }

    public boolean isMarketTooSmall() {
        return context.isMarketTooSmall();
    }
    /**
     * A null type falls through to the plain (non-effective) slot here and in the three helpers
     * below.
     */
    public boolean getHasAveragePrice(RankType type)
    {
        return type == RankType.EFFECTIVE_RANK ? hasAverageEffectivePrice : hasAveragePrice;
    }

    public void setHasAveragePrice(RankType type, boolean value)
    {
        if(type == RankType.EFFECTIVE_RANK){
            hasAverageEffectivePrice = value;
        }
        else{
            hasAveragePrice = value;
        }
    }

    public Double getCachedAveragePrice(RankType type)
    {
        return type == RankType.EFFECTIVE_RANK ? averageEffectivePrice : averagePrice;
    }

    public void setCachedAveragePrice(RankType type, Double value)
    {
        if(type == RankType.EFFECTIVE_RANK){
            averageEffectivePrice = value;
        }
        else{
            averagePrice = value;
        }
    }

    /**
     * Computed once per type until setContext clears the flag. Only vehicles with a non-null price
     * of that type are averaged, and vehicles marked as mine are not excluded, unlike in
     * getSortedVehicles. Example: prices 100, null and 300 give a total of 400 over 2 vehicles, so
     * 200. If the market is too small, or no vehicle has a price, null is cached.
     */
    public Double getAveragePrice(RankType type) {
        if(!getHasAveragePrice(type))
        {
            int count = 0;
            if(!isMarketTooSmall()) {
                Double total = null;
                List<CompetitiveVehicle> vehicles = context.getData().getVehicles();
                for (CompetitiveVehicle v : vehicles) {
                    Double price = getVehiclePrice(v, type);
                    if (price != null) {
                        if (total == null) {
                            total = 0.0;
                        }
                        total += getVehiclePrice(v, type);
                        count++;
                    }
                }

                if (total != null) {
                    Double average = total / count;
                    setCachedAveragePrice(type, average);
                } else {
                    setCachedAveragePrice(type, null);
                }
            }
            else{
                setCachedAveragePrice(type, null);
            }
            setHasAveragePrice(type, true);
        }

        return getCachedAveragePrice(type);
    }

    public Double getAveragePrice()
    {
        return getAveragePrice(RankType.RANK);
    }

    public Double getAverageEffectivePrice()
    {
        return getAveragePrice(RankType.EFFECTIVE_RANK);
    }

    /**
     * Takes the effective average minus the plain average minus the adjustment, truncated toward
     * zero by the int cast. Example: 20500 - 20000 - 400 = 100. Both averages come from the
     * competitive set data, not from getAveragePrice.
     */
    public Integer getRelativeOdometerAdjustment() {
        Integer adjustment = context.getOdometerAdjustment();

        if(adjustment == null || isMarketTooSmall())
            return null;
        CompetitiveSetData comp = context.getData();
        int veh = (int)(comp.getEffectiveAverage() - comp.getAverage() - adjustment);
        return veh;
    }

    /**
     * A null type yields null for any vehicle.
     */
    private static Double getVehiclePrice(CompetitiveVehicle v, RankType type) {
        if (type == null) {
            return null;
        } else if (type == RankType.EFFECTIVE_RANK) {
            return v.getEffectivePrice();
        } else {
            return v.getPrice();
        }
    }

    private List<CompetitiveVehicle> getVehicles(RankType type) {
        if (type == null) {
            return null;
        } else if (type == RankType.EFFECTIVE_RANK) {
            return vehiclesSortedByEffPrice;
        } else {
            return vehiclesSortedByPrice;
        }
    }

    private void setVehicles(RankType type, List<CompetitiveVehicle> vehicles) {
        if (type == null) {
            // pass
        } else if (type == RankType.EFFECTIVE_RANK) {
            vehiclesSortedByEffPrice = vehicles;
        } else {
            vehiclesSortedByPrice = vehicles;
        }
    }

    /**
     * Builds the list once per type. It excludes vehicles whose relation isMine and sorts
     * ascending by that type's price; null prices count as Double.MAX_VALUE, so they sort last.
     */
    private List<CompetitiveVehicle> getSortedVehicles(final RankType type) {
        if (getVehicles(type) == null) {
            List<CompetitiveVehicle> vehicles = Lists.newArrayList();
            for (CompetitiveVehicle vehicle : context.getData().getVehicles()) {
                if (!CompetitiveRelationUtil.isMine(vehicle.getRelation())) {
                    vehicles.add(vehicle);
                }
            }
            Collections.sort(vehicles, new Comparator<CompetitiveVehicle>() {
                @Override
                public int compare(CompetitiveVehicle a, CompetitiveVehicle b) {
                    Double priceA = getVehiclePrice(a, type);
                    if (priceA == null) {
                        priceA = Double.MAX_VALUE;
                    }
                    Double priceB = getVehiclePrice(b, type);
                    if (priceB == null) {
                        priceB = Double.MAX_VALUE;
                    }
                    // The sign of the difference gives -1, 0 or 1, so large price gaps cannot
                    // overflow the int result.
                    return (int) Math.signum(priceA - priceB);
                }
            });
            setVehicles(type, vehicles);
        }
        return getVehicles(type);
    }

    /**
     * Returns the 1-based position of the first competitor priced at or above the given price,
     * counting only priced competitors. Example: with competitors at 100, 200 and 300, a price of
     * 200 ranks 2, 250 ranks 3, and 400 ranks 4.
     */
    private int calculateRank(RankType type, Double price) {
        List<CompetitiveVehicle> vehicles = getSortedVehicles(type);
        int i = 1;
        for (CompetitiveVehicle v : vehicles) {
            Double num = getVehiclePrice(v, type);
            if (num == null) {
                // pass
            } else if (num >= price) {
                // Using >= means a tie places the price level with that competitor, not behind it.
                return i;
            } else {
                i++;
            }
        }
        return i;
    }

    public Integer calculateRank(Double price) {
        if (price != null) {
            return calculateRank(RankType.RANK, price);
        } else {
            return null;
        }
    }

    /**
     * The price is converted to its effective form before ranking, so a null odometer adjustment
     * gives a null rank.
     */
    public Integer calculateEffectiveRank(Double price) {
        Double effectivePrice = priceToEffectivePrice(price);
        if (effectivePrice != null) {
            return calculateRank(RankType.EFFECTIVE_RANK, effectivePrice);
        } else {
            return null;
        }
    }

    /**
     * Undercuts the competitor at 1-based position min(size, vmax) by 1 so the result ranks at
     * vmax. For example, with 100, 200 and 300, vmax 2 gives 199. Past the end of the list, it adds
     * 1 instead, so vmax 5 gives 301. The result never goes below 0, and an empty list gives null.
     * Expects vmax >= 1.
     */
    private Double calculatePriceForRank(int vmax, RankType type) {
        List<CompetitiveVehicle> vehicles = getSortedVehicles(type);
        int size = vehicles.size();
        // Null-priced vehicles sort last, so trimming them from the end leaves size equal to the
        // number of priced vehicles. That is also why the value read below cannot be null.
        while (size > 0 && getVehiclePrice(vehicles.get(size - 1), type) == null) {
            size--;
        }
        if (size > 0) {
            int i = Math.min(size, vmax);
            double num = getVehiclePrice(vehicles.get(i - 1), type);
            if (vmax > size) {
                num += 1.0;
            } else {
                num -= 1.0;
            }
            return Math.max(num, 0.0);
        } else {
            return null;
        }
    }

    public Double calculatePriceForRank(Integer vmax) {
        if (vmax != null) {
            return calculatePriceForRank(vmax.intValue(), RankType.RANK);
        } else {
            return null;
        }
    }

    public Double calculatePriceForEffRank(Integer vmax) {
        if (vmax != null) {
            // Finds the effective-list price for this rank, then maps it back to a real price,
            // which can be null if no inverse matches.
            return effectivePriceToPrice(calculatePriceForRank(vmax.intValue(), RankType.EFFECTIVE_RANK));
        } else {
            return null;
        }
    }

    public Double calculatePriceForPerc(Double perc, RankType type) {
        if (NumberHelper.isReal(perc)) {
            // Uses the cached average for the given type, so the result follows whatever average
            // was cached for that type.
            return NumberHelper.mulIf(getAveragePrice(type), perc);
        } else {
            return null;
        }
    }

    public Double calculatePriceForPerc(Double perc) {
        return calculatePriceForPerc(perc, RankType.RANK);
    }

    public Double calculatePriceForEffectivePerc(Double perc) {
        // The target is computed against the effective average and then converted back to a real
        // price.
        return effectivePriceToPrice(calculatePriceForPerc(perc, RankType.EFFECTIVE_RANK));
    }

    public Double calculateProfit(Double price) {
        if (NumberHelper.isReal(price)) {
            return NumberHelper.subIf(price, context.getCost());
        } else {
            return null;
        }
    }

    public Double calculatePerc(Double price) {
        if (NumberHelper.isReal(price)) {
            // Compares the raw price with the plain average and rounds the ratio to 2 places
            // through roundIf.
            return NumberHelper.roundIf(NumberHelper.divIf(price, getAveragePrice()), 2);
        } else {
            return null;
        }
    }
    public Double calculateEffectivePerc(Double price) {
        if (NumberHelper.isReal(price)) {
            // The price is converted to its effective form before being compared with the
            // effective average.
            return NumberHelper.roundIf(NumberHelper.divIf(priceToEffectivePrice(price), getAverageEffectivePrice()), 2);
        } else {
            return null;
        }
    }

    /**
     * Reads the average from the context rather than from getAveragePrice, so it depends on
     * recalculate having stored it first. Example: a cost of 18000 and an average of 20000 give
     * 0.9. A missing or non-positive cost or average gives null.
     */
    public Double calculateCostToMarket() {
        Double cost = context.getCost();
        Double averagePrice = context.getAveragePrice();
        if (cost != null && cost > 0.0 && averagePrice != null && averagePrice > 0.0) {
            return NumberHelper.roundIf(cost / averagePrice, 2);
        }
        return null;
    }

    public Double calculateEffectiveCostToMarket() {
        // The cost is shifted to its effective form, while the average comes straight from
        // getAverageEffectivePrice.
        Double effCost = priceToEffectivePrice(context.getCost());
        Double averageEffectivePrice = getAverageEffectivePrice();
        if (effCost != null && effCost > 0.0 && averageEffectivePrice != null && averageEffectivePrice > 0.0) {
            return NumberHelper.roundIf(effCost / averageEffectivePrice, 2);
        }
        return null;
    }

    /**
     * Reads the rank already written to the context, so within recalculate it must run after
     * setRank.
     */
    public Double calculateVMaxPrice() {
        if (isMarketTooSmall()) {
            return null;
        }
        Integer vmax = context.getRank();
        if (vmax != null) {
            return calculatePriceForRank(vmax.intValue(), RankType.RANK);
        } else {
            return null;
        }
    }

    /**
     * Uses the effective rank already written to the context and maps the resulting effective
     * price back to a real price.
     */
    public Double calculateEffectiveVMaxPrice() {
        if (isMarketTooSmall()) {
            return null;
        }
        Integer vmax = context.getEffectiveRank();
        if (vmax != null) {
            return effectivePriceToPrice(calculatePriceForRank(vmax.intValue(), RankType.EFFECTIVE_RANK));
        } else {
            return null;
        }
    }

    /**
     * These listeners are created once per controller, so removeListeners passes the same
     * instances that were added and removal finds them. The casts expect Double values for price
     * and perc events and Integer values for rank events.
     */
    private PropertyChangeListener priceListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onPriceChange((Double) event.getOldValue(), (Double) event.getNewValue());
        }
    };

    private PropertyChangeListener percListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onPercChange((Double) event.getNewValue());
        }
    };

    private PropertyChangeListener effectivePercListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onEffectivePercChange((Double) event.getNewValue());
        }
    };

    private PropertyChangeListener rankListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onRankChange((Integer) event.getOldValue(), (Integer) event.getNewValue());
        }
    };

    private PropertyChangeListener effectiveRankListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            onEffectiveRankChange((Integer) event.getOldValue(), (Integer) event.getNewValue());
        }
    };
}
