/*
 * Holds the values of one stocking strategy entry: a category with its segment ids, a bucket
 * definition, a buy action, active and sold counts, custom and included flags, and the
 * StrategyItem it came from. Instances are made only through the nested builder. The builder's
 * constructor fixes the segment id and category name, its chained setters fill the rest, and build
 * copies every value into a new item.
 */
package com.oblato.vadroid.stocking;

import com.oblato.vadroid.model.stocking.StrategyItem;

public class StockingStrategyItem {

    private final String category;
    private final int bucketDefinition;
    private final int buyAction;
    private final int active, sold;
    private final Integer vehicleSegmentId;
    private final Integer subSegmentId;
    private final boolean customCategory;
    private final boolean included;

    /**
     * Unlike the other fields this reference is not final, but nothing in the class reassigns it
     * after construction.
     */
    private StrategyItem strategyItem;

    /**
     * Copies the builder's current values, so later changes to the builder do not reach an item
     * already built; the builder's categoryName becomes category.
     */
    private StockingStrategyItem(StockingStrategyItemBuilder builder) {
        vehicleSegmentId = builder.vehicleSegmentId;
        category = builder.categoryName;
        subSegmentId = builder.subSegmentId;
        bucketDefinition = builder.bucketDefinition;
        buyAction = builder.buyAction;
        active = builder.active;
        sold = builder.sold;
        customCategory = builder.customCategory;
        included = builder.included;

        strategyItem = builder.strategyItem;
    }

    public String getCategory() {
        return category;
    }

    public int getBucketDefinition() {
        return bucketDefinition;
    }

    public int getBuyAction() {
        return buyAction;
    }

    public int getActive() {
        return active;
    }

    public int getSold() {
        return sold;
    }

    public Integer getVehicleSegmentId() {
        return vehicleSegmentId;
    }

    public Integer getSubSegmentId() {
        return subSegmentId;
    }

    public boolean isCustomCategory() {
        return customCategory;
    }

    public boolean isIncluded() {
        return included;
    }

    public StrategyItem getStrategyItem() { return strategyItem; }

    public static class StockingStrategyItemBuilder {

        /**
         * Required values, set only through the builder constructor; neither is checked for null.
         */
        private final Integer vehicleSegmentId;
        private final String categoryName;

        /**
         * Optional values; any setter not called leaves the Java default, so the ints are 0, the
         * booleans false, and subSegmentId and strategyItem null.
         */
        private Integer subSegmentId;
        private int bucketDefinition;
        private int buyAction;
        private int active, sold;
        private boolean customCategory;
        private boolean included;

        private StrategyItem strategyItem;

        public StockingStrategyItemBuilder(Integer vehicleSegmentId, String categoryName) {
            this.vehicleSegmentId = vehicleSegmentId;
            this.categoryName = categoryName;
        }

        public StockingStrategyItemBuilder subSegmentId(Integer subSegmentId) {
            this.subSegmentId = subSegmentId;
            return this;
        }

        public StockingStrategyItemBuilder bucketDefinition(int bucketDefinition) {
            this.bucketDefinition = bucketDefinition;
            return this;
        }

        public StockingStrategyItemBuilder buyAction(int buyAction) {
            this.buyAction = buyAction;
            return this;
        }

        public StockingStrategyItemBuilder active(int active) {
            this.active = active;
            return this;
        }

        public StockingStrategyItemBuilder sold(int sold) {
            this.sold = sold;
            return this;
        }

        public StockingStrategyItemBuilder setCustomCategory(boolean customCategory) {
            this.customCategory = customCategory;
            return this;
        }

        public StockingStrategyItemBuilder included(boolean included) {
            this.included = included;
            return this;
        }

        public StockingStrategyItemBuilder setStrategyItem(StrategyItem strategyItem) {
            this.strategyItem = strategyItem;
            return this;
        }

        /**
         * Each call makes a new item from the builder's values at that moment, so one builder can
         * produce several items that differ only in fields changed between calls.
         */
        public StockingStrategyItem build() {
            return new StockingStrategyItem(this);
        }
    }
}
