/*
 * Has Dagger Android build an injector subcomponent for ImageGalleryFragment, which supplies its
 * @Inject members when it requests injection.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ImageGalleryFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeImageGalleryFragment(): ImageGalleryFragment
}
