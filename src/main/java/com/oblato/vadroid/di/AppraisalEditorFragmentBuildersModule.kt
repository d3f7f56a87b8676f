/*
 * Registers Dagger Android injectors for the two appraisal editor fragments, so each fragment's
 * @Inject members are filled by its own generated subcomponent when it asks to be injected.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AppraisalEditorFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeAppraisalEditorFragment(): AppraisalEditorFragment

    @ContributesAndroidInjector
    abstract fun contributeAppraisalVehicleInfoFragment(): AppraisalVehicleInfoFragment
}
