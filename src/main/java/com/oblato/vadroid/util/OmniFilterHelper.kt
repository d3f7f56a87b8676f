/*
 * Counts the search terms in a SearchRequest that are not keywords and not covered by profile
 * filters. Terms and profile filters are each grouped by field, and the Keyword field is dropped.
 * The sizes of the remaining term groups whose field is absent from the profile filters are
 * summed, and a null request gives 0.
 */
package com.oblato.vadroid.util

import com.oblato.vadroid.model.omni.SearchRequest
import com.oblato.vadroid.model.omni.SearchTerm

class OmniFilterHelper {
    companion object {
        private const val KEYWORD = "Keyword"
    }

    fun getFilterCountFromSearchRequest(request: SearchRequest?): Int {
        var profileFilterTotals = 0
        if (request != null) {
            // groupBy builds a mutable map, so the cast holds and lets the Keyword entry be
            // removed from its key view below. A null list falls back to an empty map.
            val profileFilters = (request.profileFilters?.groupBy { it.field } ?: mutableMapOf<String, MutableList<SearchTerm>>()) as MutableMap<String, MutableList<SearchTerm>>
            val listSearchFiltersByField = (request.terms?.groupBy { it.field } ?: mutableMapOf<String, MutableList<SearchTerm>>()) as MutableMap<String, MutableList<SearchTerm>>

            if (listSearchFiltersByField.keys.contains(KEYWORD)) {
                listSearchFiltersByField.keys.remove(KEYWORD)
            }

            val keys = listSearchFiltersByField.keys
            val filteredKeys = mutableListOf<String>()
            for (key in keys) {
                if (!profileFilters.containsKey(key)) {
                    filteredKeys.add(key)
                }
            }

            // Terms Make×2, Model×1 and Keyword×1 with a profile filter on Model leave only Make,
            // so the count is 2.
            for (key in filteredKeys) {
                profileFilterTotals += listSearchFiltersByField[key]?.size ?: 0
            }
        }
        return profileFilterTotals
    }
}
