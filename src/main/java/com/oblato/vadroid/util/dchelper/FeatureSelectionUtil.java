/*
 * Advances a feature selection through the cycle FALSE, TRUE, STANDOUT and back to FALSE; for
 * example, STANDOUT returns FALSE.
 */
package com.oblato.vadroid.util.dchelper;

import com.oblato.vadroid.model.inventory.FeatureSelection;

public class FeatureSelectionUtil {

   public static FeatureSelection next(FeatureSelection type) {
      switch (type) {
         case FALSE:
            return FeatureSelection.TRUE;
         case TRUE:
            return FeatureSelection.STANDOUT;
         case STANDOUT:
         default:
            return FeatureSelection.FALSE;
      }
   }
}
