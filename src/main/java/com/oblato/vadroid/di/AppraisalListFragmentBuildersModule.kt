/*
 * Has Dagger Android generate a subcomponent and injector for AppraisalListFragment, so its
 * injected members can be supplied.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.AppraisalListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AppraisalListFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeAppraisalListFragment(): AppraisalListFragment
}
