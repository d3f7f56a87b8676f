/*
 * Registers a Dagger Android injector for OmniVehicleListFragment, so the generated subcomponent
 * can supply the fragment's @Inject members on request.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class OmniVehicleListActivityBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeOmniVehicleListFragment(): OmniVehicleListFragment
}
