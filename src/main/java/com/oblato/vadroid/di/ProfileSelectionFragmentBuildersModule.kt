/*
 * Has Dagger Android generate an injector subcomponent for ProfileSelectionFragment, which fills
 * its @Inject members when requested.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.fragment.ProfileSelectionFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ProfileSelectionFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeProfileSelectionFragment(): ProfileSelectionFragment
}
