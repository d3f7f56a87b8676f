package com.oblato.vadroid.appraisal;

import android.os.Bundle;

import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;

import java.util.ArrayList;

/**
 * Routes a price guide tap to the callback for its guide type.
 */
public class PriceGuideDispatcher {

    /** Implement this interface to respond to the dispatched price guide actions */
    public interface Callbacks {
        void onAuctionGuideClick(PriceGuideHelper.PriceGuideData data, ArrayList<Message> priceGuideMessages);
        void onGuideBookClick(PriceGuideHelper.PriceGuideData data, ArrayList<Message> priceGuideMessages);
        void onManheimGuideClick(PriceGuideHelper.PriceGuideData data, ArrayList<Message> priceGuideMessages, Bundle trackingData);
        void onRadarGuideClick(PriceGuideHelper.PriceGuideData data, ArrayList<Message> priceGuideMessages);
    }

    /**
     * Dispatch the appropriate PriceGuide action for the specified PriceGuideType.
     * @param callbacks - Receiver of the dispatched action.
     * @param data - Price guide data; a unique copy of it is passed on.
     * @param type - Price guide type for dispatching.
     * @param messages - Messages passed on to the callback.
     * @param trackingData - Tracking data passed on for Manheim guides.
     */
    public static void dispatch(Callbacks callbacks, PriceGuideHelper.PriceGuideData data, PriceGuideType type, ArrayList<Message> messages, Bundle trackingData) {
        // When there is no manager or no configurator for the type, nothing is dispatched and no
        // callback runs.
        if (hasPricingContext(data, type)) {
            // Every callback receives this copy, never the caller's data.
            final PriceGuideHelper.PriceGuideData result = PriceGuideHelper.makeUniqueCopy(data, type);
            switch (type) {
                case RADAR:
                    callbacks.onRadarGuideClick(result, messages);
                    break;
                case NAAA:
                    callbacks.onAuctionGuideClick(result, messages);
                    break;
                // Both Manheim types share one callback, the only one that receives trackingData.
                case MANHEIM:
                case MANHEIM_CANADA:
                    callbacks.onManheimGuideClick(result, messages, trackingData);
                    break;
                // Every type not listed above is treated as a guidebook.
                default:
                    callbacks.onGuideBookClick(result, messages);
                    break;
            }
        }
    }

    private static boolean hasPricingContext(PriceGuideHelper.PriceGuideData data, PriceGuideType type) {
        // data must not be null. Only a null manager or configurator is handled.
        PriceGuideManager manager = data.getPriceGuideManager();
        return manager != null && manager.getConfigurator(type) != null;
    }

}
