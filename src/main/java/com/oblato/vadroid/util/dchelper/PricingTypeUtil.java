/*
 * Gives each pricing type a short abbreviation and a longer display label, both read from string
 * resources through the application context. The two methods cover the same constants but differ
 * at the edges: getAbbreviation returns null for UCFPP and NONE, while getLabel returns a resource
 * string for both.
 */
package com.oblato.vadroid.util.dchelper;

import android.content.Context;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.priceguides.PricingType;

public class PricingTypeUtil {

   public static String getAbbreviation(PricingType selection) {
      Context context = VaDroid.get();
      // Switching on a null selection throws NullPointerException, unlike
      // PriceGuideConditionUtil.getLabel, which checks for null first.
      switch (selection) {
         case ALL:
            return context.getString(R.string.abbreviation_all);
         case WHOLESALE:
            return context.getString(R.string.abbreviation_wholesale);
         case RETAIL:
            return context.getString(R.string.abbreviation_retail);
         case LOAN:
            return context.getString(R.string.abbreviation_loan);
         case TRADE_IN:
            return context.getString(R.string.abbreviation_trade_in);
         case PRIVATE_PARTY:
            return context.getString(R.string.abbreviation_private_party);

         case MARKET_READY:
            return context.getString(R.string.abbreviation_market_ready);
         case FINANCE_ADVANCE:
            return context.getString(R.string.abbreviation_finance_advance);

         case REGIONAL:
            return context.getString(R.string.abbreviation_regional);
         case NATIONAL:
            return context.getString(R.string.abbreviation_national);

         case AUCTION:
            return context.getString(R.string.abbreviation_auction);
         case OFFER:
            return context.getString(R.string.abbreviation_offer);

         // UCFPP and NONE have no abbreviation, so callers must handle a null result here even for
         // a valid constant.
         case UCFPP:
         case NONE:
         default:
            return null;
      }
   }

   public static String getLabel(PricingType selection) {
      Context context = VaDroid.get();
      switch (selection) {
         case ALL:
            return context.getString(R.string.all);
         case WHOLESALE:
            // WHOLESALE and RETAIL use the same wholesale and retail resources that
            // ExitStrategyTypeUtil uses for its labels, so editing those strings changes both
            // places.
            return context.getString(R.string.wholesale);
         case RETAIL:
            return context.getString(R.string.retail);
         case LOAN:
            return context.getString(R.string.pricetype_loan);
         case TRADE_IN:
            return context.getString(R.string.pricetype_trade_in);
         case PRIVATE_PARTY:
            return context.getString(R.string.pricetype_private_party);

         case MARKET_READY:
            return context.getString(R.string.pricetype_market_ready);
         case FINANCE_ADVANCE:
            return context.getString(R.string.pricetype_finance_advance);

         case REGIONAL:
            return context.getString(R.string.regional);
         case NATIONAL:
            return context.getString(R.string.national);
         case AUCTION:
            return context.getString(R.string.auction);
         case OFFER:
            return context.getString(R.string.pricetype_offer);
         case UCFPP:
            return context.getString(R.string.fmr_setting_text);
         case NONE:
            return context.getString(R.string.pricetype_none);
         // Returns null for any constant not listed above.
         default:
            return null;
      }
   }
}
