/*
 * Maps an exit strategy type to its localized label from the app's string resources, and gives an
 * empty string for any unlisted type.
 */
package com.oblato.vadroid.util.dchelper;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.inventory.ExitStrategyType;

public class ExitStrategyTypeUtil {

   public static String getLabel(ExitStrategyType exitStrategyType) {
      // Switching on a null type throws NullPointerException; SPECIAL_FINANCE is labeled with the
      // subprime resource.
      switch (exitStrategyType) {
         case RETAIL:
            return VaDroid.get().getString(R.string.retail);
         case WHOLESALE:
            return VaDroid.get().getString(R.string.wholesale);
         case SPECIAL_FINANCE:
            return VaDroid.get().getString(R.string.subprime);
         default:
            return "";
      }
   }
}
