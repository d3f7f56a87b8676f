/*
 * Room type converters that store a list of FullCompetitiveSetVehicle as a Gson JSON string column
 * and turn that string back into the list.
 */
package com.oblato.vadroid.db.converter.competitivesets

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle

import java.util.Collections

class CompetitiveSetVehiclesConverter {
    private val gson = Gson()

    @TypeConverter
    fun stringToList(data: String?): List<FullCompetitiveSetVehicle> {
        // A null column is read as an empty list, so callers never get null from here.
        return if (data == null) {
            Collections.emptyList()
        } else {
            // The TypeToken keeps the element type, so Gson builds FullCompetitiveSetVehicle
            // objects rather than generic maps.
            val listType = object : TypeToken<List<FullCompetitiveSetVehicle>>() {}.type
            return gson.fromJson<List<FullCompetitiveSetVehicle>>(data, listType)
        }
    }

    @TypeConverter
    fun listToString(list: List<FullCompetitiveSetVehicle>): String {
        return gson.toJson(list)
    }
}
