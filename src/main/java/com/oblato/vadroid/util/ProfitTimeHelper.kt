/*
 * Moves the NOTES factors of a list to its end, keeping the other factors in place.
 */
package com.oblato.vadroid.util

import com.oblato.vadroid.model.radar.profittime.FactorType
import com.oblato.vadroid.model.radar.profittime.ProfitTimeScoreFactor

class ProfitTimeHelper {
    companion object {
        fun sortNotesFromReasons(input: ArrayList<ProfitTimeScoreFactor>): List<ProfitTimeScoreFactor> {
            val notes = ArrayList<ProfitTimeScoreFactor>()
            // Walks backwards so removeAt doesn't shift unvisited indices. Notes are thus appended
            // in reverse, so notes A then B end as B, A. The input list itself is mutated and
            // returned.
            for (i in input.size - 1 downTo 0) {
                if (input[i].factorType == FactorType.NOTES) {
                    notes.add(input[i])
                    input.removeAt(i)
                }
            }
            input.addAll(notes)
            return input
        }
    }
}
