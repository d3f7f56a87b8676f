package com.oblato.vadroid.util;

import android.os.Bundle;

import com.oblato.vadroid.appraisal.fragment.ManheimFragment;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.vehicle.Vehicle;

public class BooksHelper {

    /**
     * Returns the fragment arguments for Manheim price guides, or null for any other guide.
     */
    public static Bundle getGuidebookExtras(PriceGuideType guidebookId, Vehicle vehicle, boolean loadToc) {
        Bundle extras = null;
        // Both Manheim variants use the same fragment, so they share one argument set.
        if (guidebookId == PriceGuideType.MANHEIM || guidebookId == PriceGuideType.MANHEIM_CANADA) {
            extras = ManheimFragment.prepareArgs(vehicle, loadToc);
        }

        return extras;
    }
}
