/*
 * Maps prior-paint conditions to string resource ids and back, and checks whether an auction
 * listing has everything needed before it is sent. requiredFieldsPopulated combines the private
 * and package-level checks. Every prior-paint entry must be selected and have a condition, both
 * dates and an auction code must be set, and OVE or OVE_CANADA offers also need a complete listing
 * type and a vehicle location.
 */
package com.oblato.vadroid.inventory.util;

import android.content.Context;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.manheim.InventoryAuction;
import com.oblato.vadroid.model.manheim.ManheimOffering;
import com.oblato.vadroid.model.manheim.OfferType;
import com.oblato.vadroid.model.manheim.PriorPaint;
import com.oblato.vadroid.model.manheim.PriorPaintCondition;

public class SendToAuctionUtil {

    /**
     * Ids compared against offering.getListingType().getId() in listingTypesPopulated.
     */
    public @interface SendToAuctionListingType {
        int BID = 3;
        int BOTH = 1;
        int BUY = 2;
    }

    public enum DateTimeType { START, END; }

    /**
     * Returns a string resource id, and 0 when no case matches; a null condition makes the switch
     * throw NullPointerException.
     */
    public static int getPaintConditionDescription(PriorPaintCondition condition, boolean requiredField) {
        switch (condition) {
            case NOTSPECIFIED:
                return requiredField ? R.string.not_specified_required : R.string.not_specified;
            case ACCEPTABLE:
                return R.string.acceptable;
            case SUBSTANDARD:
                return R.string.substandard;
        }

        return 0;
    }

    /**
     * Matches only the plain not_specified text, so the required-field variant's text gives null,
     * as does any unmatched or null description.
     */
    public static PriorPaintCondition getPaintConditionFromDescription(Context context, String description) {
        if (context.getString(R.string.not_specified).equals(description)) {
            return PriorPaintCondition.NOTSPECIFIED;
        } else if (context.getString(R.string.acceptable).equals(description)) {
            return PriorPaintCondition.ACCEPTABLE;
        } else if (context.getString(R.string.substandard).equals(description)) {
            return PriorPaintCondition.SUBSTANDARD;
        }

        return null;
    }

    public static boolean requiredFieldsPopulated(InventoryAuction inventoryAuction) {
        ManheimOffering offering = inventoryAuction.getManheimOffering();

        // sta is true for every offer type except OVE and OVE_CANADA; for those, listing-type
        // prices and vehicle location are not checked.
        boolean sta = OfferType.OVE != inventoryAuction.getOfferType() && OfferType.OVE_CANADA != inventoryAuction.getOfferType();

        return isPriorPaintPopulated(inventoryAuction) &&
                datesSet(offering) &&
                saleOrFacilitationLocationSelected(offering) &&
                (sta || (listingTypesPopulated(offering) && inventoryAuction.getManheimUnit().getVehicleLocation() != null));
    }

    /**
     * An empty prior-paint list passes; the first entry that is unselected or NOTSPECIFIED fails
     * the whole check.
     */
    private static boolean isPriorPaintPopulated(InventoryAuction inventoryAuction) {
        for (PriorPaint paint : inventoryAuction.getManheimUnit().getPriorPaint()) {
            if (!paint.getPaintPrior().isSelected() || paint.getCondition() == PriorPaintCondition.NOTSPECIFIED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Example: id 3 (BID) needs starting bid and floor, id 2 (BUY) needs buy-it-now, id 1 (BOTH)
     * needs all three; id 0 or any other id fails.
     */
    static boolean listingTypesPopulated(ManheimOffering offering) {
        return offering.getListingType().getId() > 0 &&
                (offering.getListingType().getId() == SendToAuctionListingType.BID && offering.getStartingBidPrice() != null && offering.getFloorPrice() != null ||
                offering.getListingType().getId() == SendToAuctionListingType.BUY && offering.getBuyItNowPrice() != null ||
                offering.getListingType().getId() == SendToAuctionListingType.BOTH && offering.getStartingBidPrice() != null && offering.getFloorPrice() != null && offering.getBuyItNowPrice() != null);
    }

    static boolean datesSet(ManheimOffering offering) {
        return offering.getStartDate() != null && offering.getEndDate() != null;
    }

    /**
     * Passes whenever an auction code is present; no other offering field is checked.
     */
    private static boolean saleOrFacilitationLocationSelected(ManheimOffering offering) {
        return offering.getAuctionCode() != null;
    }
}
