/*
 * Registers a Dagger Android injector for OmniBuyListFragment; the generated subcomponent fills
 * the fragment's @Inject members on request.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.auction.fragment.OmniBuyListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ListOfBuyListActivityBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeOmniBuyListFragment(): OmniBuyListFragment
}
