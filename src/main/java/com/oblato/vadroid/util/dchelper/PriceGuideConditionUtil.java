/*
 * Converts price guide conditions in both directions. getLabel turns a condition into a localized
 * display string from the app's resources, and findByName turns a case-insensitive name into a
 * condition. The two work independently, and findByName expects single words without separators,
 * such as ExtraClean.
 */
package com.oblato.vadroid.util.dchelper;

import android.content.Context;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.priceguides.PriceGuideCondition;

public class PriceGuideConditionUtil {

   public static String getLabel(PriceGuideCondition priceGuideCondition) {
      // Null yields null rather than an empty string. Callers can therefore tell "no condition"
      // apart from an unlisted constant such as NONE, which reaches default and gives an empty
      // string.
      if (priceGuideCondition == null) {
         return null;
      }

      Context context = VaDroid.get();
      switch (priceGuideCondition) {
         case AVERAGE:
            return context.getString(R.string.average);
         case ABOVE:
            return context.getString(R.string.above);
         case BELOW:
            return context.getString(R.string.below);

         case OUTSTANDING:
            return context.getString(R.string.outstanding);
         case EXTRA_CLEAN:
            return context.getString(R.string.extra_clean);
         case EXCELLENT:
            return context.getString(R.string.excellent);
         case VERY_GOOD:
            return context.getString(R.string.very_good);
         case GOOD:
            return context.getString(R.string.good);
         case CLEAN:
            return context.getString(R.string.clean);
         case FAIR:
            return context.getString(R.string.fair);
         case ROUGH:
            return context.getString(R.string.rough);

         default:
            return "";
      }
   }

   public static PriceGuideCondition findByName(String name) {
      // Calling equalsIgnoreCase on the literal accepts a null argument and returns false. A null
      // or unknown name, for example "Extra Clean" with a space, falls through every test to NONE,
      // while "verygood" matches VERY_GOOD.
      if ("Outstanding".equalsIgnoreCase(name)) {
         return PriceGuideCondition.OUTSTANDING;
      }
      else if ("ExtraClean".equalsIgnoreCase(name)) {
         return PriceGuideCondition.EXTRA_CLEAN;
      }
      else if ("Excellent".equalsIgnoreCase(name)) {
         return PriceGuideCondition.EXCELLENT;
      }
      else if ("Good".equalsIgnoreCase(name)) {
         return PriceGuideCondition.GOOD;
      }
      else if ("Clean".equalsIgnoreCase(name)) {
         return PriceGuideCondition.CLEAN;
      }
      else if ("Above".equalsIgnoreCase(name)) {
         return PriceGuideCondition.ABOVE;
      }
      else if ("Fair".equalsIgnoreCase(name)) {
         return PriceGuideCondition.FAIR;
      }
      else if ("Average".equalsIgnoreCase(name)) {
         return PriceGuideCondition.AVERAGE;
      }
      else if ("Below".equalsIgnoreCase(name)) {
         return PriceGuideCondition.BELOW;
      }
      else if ("Rough".equalsIgnoreCase(name)) {
         return PriceGuideCondition.ROUGH;
      }
      else if ("VeryGood".equalsIgnoreCase(name)) {
         return PriceGuideCondition.VERY_GOOD;
      }
      else {
         return PriceGuideCondition.NONE;
      }

   }
}
