/*
 * Declares ImageGalleryFragmentSubcomponent and binds its Factory under
 * AndroidInjector.Factory<?>, through which an injector for a given object is obtained.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment {
  private ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment() {}

  /**
   * The wildcard return type leaves the injected type unspecified.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImageGalleryFragmentSubcomponent.Factory builder);

  public interface ImageGalleryFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
