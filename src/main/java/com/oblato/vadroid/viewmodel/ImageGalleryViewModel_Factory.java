/*
 * Builds ImageGalleryViewModel objects through Dagger's Factory interface, resolving its stored
 * ImageRepository provider on each get() call.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageGalleryViewModel_Factory implements Factory<ImageGalleryViewModel> {
  private final Provider<ImageRepository> repositoryProvider;

  public ImageGalleryViewModel_Factory(Provider<ImageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImageGalleryViewModel get() {
    // No instance is cached here, so callers that need one shared view model must keep the result.
    return newInstance(repositoryProvider.get());
  }

  public static ImageGalleryViewModel_Factory create(
      Provider<ImageRepository> repositoryProvider) {
    return new ImageGalleryViewModel_Factory(repositoryProvider);
  }

  public static ImageGalleryViewModel newInstance(ImageRepository repository) {
    return new ImageGalleryViewModel(repository);
  }
}
