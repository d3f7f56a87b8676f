/*
 * Fixes the display order of sentence break choices as NONE, OPENING, CLOSING, ALL, whatever order
 * the enum itself declares.
 */
package com.oblato.vadroid.util.dchelper;

import com.oblato.vadroid.model.inventory.SentenceBreakSelection;

public class SentenceBreakSelectionUtil {

   public static final SentenceBreakSelection[] ORDERED_VALUES = {
         SentenceBreakSelection.NONE, SentenceBreakSelection.OPENING,
         SentenceBreakSelection.CLOSING, SentenceBreakSelection.ALL
   };
}
