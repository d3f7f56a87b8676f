/*
 * Dagger's root component, which combines the injection, app, API, activity and fragment-builder
 * modules. Its builder takes the Application instance, and the resulting component injects the
 * VaDroid application.
 */
package com.oblato.vadroid.di

import android.app.Application

import com.oblato.vadroid.VaDroid

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

@Component(
        modules = [
            AndroidInjectionModule::class,
            AppModule::class,
            ApiModule::class,
            ActivitiesModule::class,
            AbstractInventoryEditorFragmentBuildersModule::class,
            FragmentBuildersModule::class,
            ActiveMarketVehiclesFragmentBuildersModule::class,
            AdminFragmentBuildersModule::class])
interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    /**
     * AppInjector.init calls this, and it fills VaDroid's injected members.
     */
    fun inject(app: VaDroid)
}
