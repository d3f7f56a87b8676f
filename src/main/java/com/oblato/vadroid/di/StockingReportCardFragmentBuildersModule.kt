/*
 * Has Dagger Android generate a subcomponent and injector for StockingReportCardFragment, which
 * fills the fragment's @Inject members when it asks.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class StockingReportCardFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeStockingReportCardFragment(): StockingReportCardFragment
}
