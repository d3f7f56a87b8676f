/*
 * Pairs one vehicle condition category with a multi-select filter titled with that category's
 * localized name, plus a sort position. getCategoryName maps each of the eight categories to a
 * string resource. getOrder returns a fixed rank that a caller can pass in as order.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.res.Resources;

import com.oblato.vadroid.R;
import com.oblato.vadroid.adapter.FilterRecyclerAdapter;
import com.oblato.vadroid.model.auctions.AuctionConditionCategory;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;

public class AuctionConditionFilterRecyclerWrapper {

    public final FilterRecyclerAdapter.MultiSelectFilter<AuctionVehicleCondition> filter;
    public final AuctionConditionCategory auctionConditionCategory;
    public final int order;

    public AuctionConditionFilterRecyclerWrapper(Resources resources, AuctionConditionCategory auctionConditionCategory, int order, FilterRecyclerAdapter.MultiSelectFilter.Callbacks<AuctionVehicleCondition> callbacks) {
        this.auctionConditionCategory = auctionConditionCategory;
        this.order = order;

        // Every wrapper's filter uses the ordinal of CONDITION_FILTERS as its field ID, so filters
        // differ only by title and by the category stored here.
        filter = new FilterRecyclerAdapter.MultiSelectFilter<AuctionVehicleCondition>(AuctionVehicleFilterFragment.FilterField.CONDITION_FILTERS.ordinal(), getCategoryName(resources, auctionConditionCategory), callbacks);
    }

    /**
     * Resolves the category to its display name through the given Resources, for example BODY to
     * R.string.body.
     */
    public static String getCategoryName(Resources resources, AuctionConditionCategory auctionConditionCategory) {
        int strRes = 0;
        switch (auctionConditionCategory) {
            case GENERAL:
                strRes = R.string.general;
                break;
            case EQUIPMENT:
                strRes = R.string.equipment;
                break;
            case DRIVE_TRAIN:
                strRes = R.string.drive_train;
                break;
            case TITLE:
                strRes = R.string.title;
                break;
            case WHEELS:
                strRes = R.string.wheels;
                break;
            case BODY:
                strRes = R.string.body;
                break;
            case JUNK:
                strRes = R.string.junk;
                break;
            case CHASSIS:
                strRes = R.string.chassis;
                break;
        }
        return resources.getString(strRes);
    }

    /**
     * Ascending ranks give the order GENERAL, BODY, JUNK, DRIVE_TRAIN, CHASSIS, EQUIPMENT, TITLE,
     * WHEELS. The rank does not follow the enum's declaration order.
     */
    public static int getOrder(AuctionConditionCategory auctionConditionCategory) {
        int sort = 0;
        switch (auctionConditionCategory) {
            case GENERAL:
                sort = 0;
                break;
            case EQUIPMENT:
                sort = 5;
                break;
            case DRIVE_TRAIN:
                sort = 3;
                break;
            case TITLE:
                sort = 6;
                break;
            case WHEELS:
                sort = 7;
                break;
            case BODY:
                sort = 1;
                break;
            case JUNK:
                sort = 2;
                break;
            case CHASSIS:
                sort = 4;
                break;
        }
        return sort;
    }
}
