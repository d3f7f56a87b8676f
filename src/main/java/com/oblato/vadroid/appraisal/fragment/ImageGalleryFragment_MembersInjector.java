/*
 * Dagger members injector for ImageGalleryFragment. It holds a provider of
 * ViewModelProvider.Factory, and injectMembers takes a factory from it and assigns the fragment's
 * public viewModelFactory field. The static injectViewModelFactory performs that assignment on its
 * own.
 */
package com.oblato.vadroid.appraisal.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGalleryFragment_MembersInjector implements MembersInjector<ImageGalleryFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ImageGalleryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ImageGalleryFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ImageGalleryFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ImageGalleryFragment instance) {
        // The provider is asked again on each call, so every injected fragment gets whatever the
        // provider returns at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ImageGalleryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
