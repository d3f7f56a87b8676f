/*
 * Generates a Dagger Android injector for BooksFragment, letting the fragment receive its @Inject
 * members from the graph.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.BooksFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BooksFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeBooksFragment(): BooksFragment
}
