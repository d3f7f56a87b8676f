/*
 * Dagger Android module that contributes injectors for the active-market vehicle fragment and page
 * classes, which AppComponent installs.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.fragment.ActiveMarketVehiclesFragment
import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActiveMarketVehiclesFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeActiveMarketVehiclesFragment(): ActiveMarketVehiclesFragment

    @ContributesAndroidInjector
    abstract fun contributeActiveMarketVehiclesPage(): ActiveMarketVehiclesPage
}
