/*
 * Generates a Dagger Android injector for the FeedbackFragment nested inside FeedbackActivity, so
 * that fragment can be member-injected.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.activity.FeedbackActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FeedbackFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeFeedbackFragment(): FeedbackActivity.FeedbackFragment
}
