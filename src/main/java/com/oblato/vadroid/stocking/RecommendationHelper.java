/*
 * Formats a market price and a mileage into one display string: a currency amount, a slash, and a
 * short odometer reading.
 */
package com.oblato.vadroid.stocking;

import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.util.dchelper.MileageUnitUtil;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.OdometerFormatter;
import com.oblato.vadroid.view.formatters.OdometerShortFormatter;

public class RecommendationHelper {

    private static CurrencyFormatter currencyFormatter = new CurrencyFormatter();
    private static OdometerFormatter odometerFormatter = new OdometerShortFormatter();

    public static String getMarketAverage (Double price,Double miles){
        String marketAverage = null;
        if (price != null && miles != null) {
            // The mileage is rounded by adding 0.5 before the int cast, so 41999.6 becomes 42000,
            // and its unit is the session's default. The method returns null unless both inputs
            // are present.
            Odometer odometer = Odometer.fly(MileageUnitUtil.getDefaultUom(AppFactory.get().provideAppSettings().getSession()), (int) (miles + 0.5));
            marketAverage = String.format ("%s / %s", currencyFormatter.format(price),odometerFormatter.format(odometer));
        }
        return marketAverage;
    }
}
