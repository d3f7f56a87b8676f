/*
 * Room database that holds one entity table, CompetitiveSetVehicles, at schema version 3, and
 * exposes its DAO. The two migrations run no SQL. Each one only queues AppraisalSavingService work
 * with its discard-all-saved-appraisals intent. The migration objects take effect only when they
 * are passed to the Room database builder.
 */
package com.oblato.vadroid.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.oblato.vadroid.appraisal.save.AppraisalSavingService
import com.oblato.vadroid.db.converter.competitivesets.CompetitiveSetVehiclesConverter
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles

/**
 * If the entity schema changes, raise this version and supply a matching Migration. Otherwise Room
 * cannot open a database created under the old version.
 */
@Database(entities = [CompetitiveSetVehicles::class], version = 3)
@TypeConverters(CompetitiveSetVehiclesConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun competitiveSetVehiclesDao(): CompetitiveSetVehiclesDao

    companion object Migrations {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // migrate receives only the database, so the Application needed to queue the work
                // is fetched from AppFactory.
                val application = AppFactory.get().provideApplication()
                AppraisalSavingService.enqueueWork(application, AppraisalSavingService.getDiscardAllSaveAppraisalsIntent(application))
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val application = AppFactory.get().provideApplication()
                AppraisalSavingService.enqueueWork(application, AppraisalSavingService.getDiscardAllSaveAppraisalsIntent(application))
            }
        }
    }
}
