/*
 * Supplies app-wide objects to Dagger: shared instances fetched from existing singletons, a Room
 * database built on the Application, a DAO taken from that database, and an enrollment object
 * obtained through the app factory.
 */
package com.oblato.vadroid.di

import android.app.Application

import androidx.room.Room

import com.oblato.vadroid.db.AppDatabase
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.util.LDClientWrapper
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper

import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    fun provideAppFactory(): AppFactory = AppFactory.get()

    @Provides
    fun provideFirebaseConfigWrapper(): FirebaseConfigWrapper = FirebaseConfigWrapper.getInstance()

    /**
     * Opens the file named vAuto.db. Room applies the registered migrations in sequence to bring
     * an older file at version 1 or 2 up to 3. It fails to open the file if a needed step has no
     * migration.
     */
    @Provides
    fun provideDb(app: Application): AppDatabase =
        Room.databaseBuilder(app, AppDatabase::class.java, "vAuto.db")
            .addMigrations(AppDatabase.Migrations.MIGRATION_1_2)
            .addMigrations(AppDatabase.Migrations.MIGRATION_2_3)
            .build()

    @Provides
    fun provideCompetitiveSetVehiclesDao(db: AppDatabase): CompetitiveSetVehiclesDao = db.competitiveSetVehiclesDao()

    @Provides
    fun provideLDClientWrapper(): LDClientWrapper = LDClientWrapper()

    @Provides
    fun provideEnrollment(): Enrollment = AppFactory.get().provideEnrollment()
}
