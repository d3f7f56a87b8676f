/*
 * Ties BooksFragmentSubcomponent.Factory to the AndroidInjector.Factory type through one abstract
 * bind method; the factory's create returns an injector for the instance it is given.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment {
  /**
   * Private constructor keeps other classes from creating or subclassing this holder.
   */
  private AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BooksFragmentSubcomponent.Factory builder);

  public interface BooksFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
