/*
 * Contributes the injector for AdminActivity's nested AdminFragment.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.activity.admin.AdminActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AdminFragmentBuildersModule {
    @ContributesAndroidInjector()
    abstract fun contributeAdminFragment(): AdminActivity.AdminFragment
}
