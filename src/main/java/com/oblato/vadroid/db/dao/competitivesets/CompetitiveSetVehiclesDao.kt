package com.oblato.vadroid.db.dao.competitivesets

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles

@Dao
interface CompetitiveSetVehiclesDao {
    /**
     * Room re-emits on every table change and emits null while no row has this id.
     */
    @Query("SELECT * FROM competitive_set_vehicles where id = :id")
    fun loadCompetitiveSetVehicles(id: String): LiveData<CompetitiveSetVehicles?>

    /**
     * REPLACE drops any row with the same key before inserting this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCompetitiveSetVehicles(competitiveSetVehicleCount: CompetitiveSetVehicles)
}
