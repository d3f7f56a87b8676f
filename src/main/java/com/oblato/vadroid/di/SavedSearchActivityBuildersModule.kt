/*
 * Registers a Dagger Android injector for SavedSearchResultFragment, so the generated subcomponent
 * can supply the fragment's @Inject members on request.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.auction.fragment.SavedSearchResultFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SavedSearchActivityBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeSavedSearchResultFragment(): SavedSearchResultFragment
}
