/*
 * Generates a Dagger Android injector for BooksFragment in whatever component includes this
 * module, supplying its @Inject members.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.BooksFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ManheimExpressFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeBooksFragment(): BooksFragment
}
