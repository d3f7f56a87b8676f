/*
 * Registers Dagger Android injectors for two fragments from different packages: the inventory
 * CompetitiveSetFragment and the appraisal CompetitiveSetListFragment. Each gets its own generated
 * subcomponent for member injection.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CompetitiveSetFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeCompetitiveSetFragment(): CompetitiveSetFragment

    @ContributesAndroidInjector
    abstract fun contributeCompetitiveSetListFragment(): CompetitiveSetListFragment
}
