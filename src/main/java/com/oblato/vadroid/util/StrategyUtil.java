/*
 * Turns a stocking strategy item and one price bucket into the several query forms the app uses
 * for it: a SQL-style WHERE predicate over active inventory columns, an InventoryFilters object
 * for sold vehicles, auction-vehicle filters, and Omni search terms. The predicate and the sold
 * filters share the same model-year floor from getMinModelYear, which reads a per-entity setting
 * through the StockingApi enrollment. Each builder switches on the strategy item's type. For
 * CERTIFIED_MAKE it treats the item's id as a make name, and for VEHICLE_SEGMENT as a numeric
 * segment id. Two further helpers decide whether strategy taps may lead to either of two click
 * destinations.
 */
package com.oblato.vadroid.util;

import android.util.Log;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.gen.stocking.StrategyItemDC;
import com.oblato.vadroid.inventory.activity.InventoryFiltersActivity;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.model.stocking.StrategyBucketDefinition;
import com.oblato.vadroid.stocking.StockingStrategyItem;
import com.oblato.vadroid.stocking.net.StockingApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StrategyUtil {
    private static final String TAG = "StrategyUtil";

    /**
     * Builds the predicate by appending clauses to the base predicate for the session entity,
     * joining each with AND. Price is taken as pendingprice when present, otherwise listprice, and
     * rows with neither are excluded. Example: bucket min 10000 and max 15000 add
     * COALESCE(pendingprice, listprice) >= 10000 AND COALESCE(pendingprice, listprice) < 15000, so
     * the max is exclusive and a null bound adds no clause.
     */
    public static String buildActivePredicate(
            StockingStrategyItem strategyItem,
            StrategyBucketDefinition bucketDefinition,
            List<ExitStrategyType> exitStrategyTypes,
            StockingApi api) {
        StrategyItemDC strategyDC = strategyItem.getStrategyItem();

        String calculatedPrice = String.format("COALESCE(%s, %s)", "pendingprice", "listprice");

        StringBuilder builder = new StringBuilder(InventoryFiltersActivity.getBasePredicate(api.getSession().getContext().getEntity().getId()));

        builder.append(" AND ");
        builder.append(calculatedPrice);
        builder.append(" IS NOT NULL");

        // Bucket price range
        if (bucketDefinition.getMin() != null) {
            builder.append(" AND ");
            builder.append(calculatedPrice);
            builder.append(" >= ");
            builder.append(bucketDefinition.getMin());
        }
        if (bucketDefinition.getMax() != null) {
            builder.append(" AND ");
            builder.append(calculatedPrice);
            builder.append(" < ");
            builder.append(bucketDefinition.getMax());
        }

        // include only vehicles that meet model year criteria that matches the minModelYear
        builder.append(" AND ");
        builder.append("modelyear");
        builder.append(" >= ");
        builder.append(StrategyUtil.getMinModelYear(api));
        builder.append(" AND ");

        // Only the two handled types add a condition here. The make id is wrapped in single quotes
        // with embedded quotes doubled, so a name containing an apostrophe stays inside the string
        // literal. The segment id is written unquoted as a number.
        switch (strategyDC.getType()) {
            case CERTIFIED_MAKE:
                builder.append("certification");
                builder.append(" IS NOT NULL");
                builder.append(" AND ");
                builder.append("make");
                builder.append(" = '");
                builder.append(String.valueOf(strategyDC.getId()).replace("'", "''"));
                builder.append("'");
                break;
            case VEHICLE_SEGMENT:
                builder.append("vehsegmentid");
                builder.append(" = ");
                builder.append(strategyDC.getId());
                break;
        }
        // Entered strategy type
        builder.append(" AND ( ");
        for (ExitStrategyType type : exitStrategyTypes) {
            builder.append("exitstrategytype");
            builder.append(" = '");
            builder.append(type.toString());
            builder.append("'");
            builder.append(" OR ");
        }
        builder.setLength(builder.length() - 3);
        builder.append(")");
        // exclude new vehicles
        builder.append(" AND ");
        builder.append("isnew");
        builder.append(" = 0");

        return builder.toString();
    }

    /**
     * Subtracts the entity's how-many-years-back setting from the current calendar year. With a
     * setting of 5, model years from five before the current one onward pass the >= test.
     */
    public static int getMinModelYear(StockingApi api) {
        int modelYear = Calendar.getInstance().get(Calendar.YEAR);
        modelYear = modelYear - api.getEnrollment().getEntitySettings().getInteger(EntitySettings.STOCKING_HOW_MANY_MODEL_YEARS_BACK);
        return modelYear;
    }

    /**
     * Expresses the same strategy and bucket as filters for sold inventory, limited to a 45-day
     * history window. Unlike the predicate, min and max are passed through even when null.
     * Certified makes set both the make and the certified flag.
     */
    public static InventoryFilters buildSoldFilters(
            StockingStrategyItem strategyItem,
            StrategyBucketDefinition bucketDefinition,
            List<ExitStrategyType> exitStrategyTypes,
            StockingApi api) {
        StrategyItemDC strategyDC = strategyItem.getStrategyItem();
        InventoryFilters filters = new InventoryFilters();
        filters.setMinListPrice(bucketDefinition.getMin());
        filters.setMaxListPrice(bucketDefinition.getMax());
        filters.setHistoricalDaySpan(45);
        filters.setStartModelYear(getMinModelYear(api));
        switch (strategyDC.getType()) {
            case CERTIFIED_MAKE:
                filters.setMake(strategyDC.getId());
                filters.setIsCertified(true);
                break;
            case VEHICLE_SEGMENT:
                // Integer.valueOf throws NumberFormatException when the segment id is not numeric
                // text.
                filters.setVehicleSegment(Integer.valueOf(strategyDC.getId()));
                break;
        }

        // Entered strategy type
        filters.setExitStrategyTypes(exitStrategyTypes);

        // exclude new vehicles
        filters.setIsNew(false);

        return filters;
    }

    /**
     * Auction filters carry only the make or segment and the bucket's average-price bounds. Model
     * year, exit strategy types and new/used status are not applied here.
     */
    public static AuctionVehicleFilters buildAuctionVehicleFilters(
            StockingStrategyItem strategyItem,
            StrategyBucketDefinition bucketDefinition,
            List<ExitStrategyType> exitStrategyTypes,
            StockingApi api) {
        AuctionVehicleFilters filters = new AuctionVehicleFilters();
        StrategyItemDC stratItem = strategyItem.getStrategyItem();
        switch (stratItem.getType()) {
            case CERTIFIED_MAKE:
                filters.setMake(stratItem.getId());
                break;
            case VEHICLE_SEGMENT:
                filters.setVehSegment(Integer.valueOf(stratItem.getId()));
                break;
        }

        // Bucket price range
        if (bucketDefinition.getMin() != null) {
            filters.setMinAvgPrice(bucketDefinition.getMin());
        }
        if (bucketDefinition.getMax() != null) {
            filters.setMaxAvgPrice(bucketDefinition.getMax());
        }

        return filters;
    }

    /**
     * True when the enrollment has the STOCKING2_0 feature or the client type constant equals 1;
     * either condition alone is enough.
     */
    public static boolean allowStrategyClicksToProvision(Enrollment enrollment) {
        return enrollment.hasAccess(Feature.STOCKING2_0) || VaDroid.ClientType.CLIENT_TYPE == 1;
    }

    /**
     * True when the enrollment has the OMNI_LOGIN feature or the client type constant equals 0;
     * either condition alone is enough.
     */
    public static boolean allowStrategyClicksToStockwave(Enrollment enrollment) {
        return enrollment.hasAccess(Feature.OMNI_LOGIN) || VaDroid.ClientType.CLIENT_TYPE == 0;
    }

    public static ArrayList<SearchTerm> buildStrategySearchTerms(StockingStrategyItem strategyItem,
                                                                 StrategyBucketDefinition bucketDefinition,
                                                                 List<ExitStrategyType> exitStrategyTypes,
                                                                 StockingApi api) {
        // Always returns the bucket term. The strategy term precedes it only when the category
        // splits into one or two parts.
        ArrayList<SearchTerm> searchTerms = new ArrayList<>();
        SearchTerm searchTerm = new SearchTerm();
        // the category is a comma separated string
        String[] categoryName = strategyItem.getCategory().split(",");

        // A single-part category is treated as a make, with the strategy id as both value and
        // label. Two parts are treated as a segment, labelled second part then first: "Compact
        // SUV,Luxury" gives "Luxury - Compact SUV", with the segment id as the value. Any other
        // part count logs an error and adds no strategy term.
        if (categoryName.length == 1) {
            String make = strategyItem.getStrategyItem().getId();
            searchTerm.setDisplayValue(make);
            searchTerm.setValue(make);
            searchTerm.setField("Make");
            searchTerms.add(searchTerm);
        } else if (categoryName.length == 2) {
            String strategySegmentName = categoryName[1];
            StringBuilder strategyName = new StringBuilder();
            String[] attributeArray = categoryName[0].split(" ");
            for (int i = 0; i < attributeArray.length - 0; i++) {
                strategyName.append((i == 0 ? "" : " ") + attributeArray[i]);
            }

            searchTerm.setField("Segment");
            searchTerm.setDisplayValue(strategySegmentName + " - " + strategyName);
            searchTerm.setValue(strategyItem.getStrategyItem().getId());
            searchTerms.add(searchTerm);
        } else {
            Log.e(TAG, "invalid segments in the string decoding");
        }

        SearchTerm searchTerm1 = new SearchTerm();
        searchTerm1.setField("StrategyPriceBuckets");
        // The label shows the max minus one because the bucket max is exclusive. Min 10000 with
        // max 15000 reads "$10000 - $14999", and a null max reads "$10000+". The value holds only
        // the min as text.
        searchTerm1.setDisplayValue("$" + bucketDefinition.getMin() + (bucketDefinition.getMax() != null ? " - $" + (bucketDefinition.getMax() - 1) : "+"));
        searchTerm1.setValue(bucketDefinition.getMin() + "");
        searchTerms.add(searchTerm1);
        return searchTerms;
    }
}
