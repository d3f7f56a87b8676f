/*
 * Declares its own nested BooksFragmentSubcomponent, separate from the one in
 * BooksFragmentBuildersModule_ContributeBooksFragment, and binds that nested Factory as an
 * AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ManheimExpressFragmentBuildersModule_ContributeBooksFragment {
  /**
   * The private constructor prevents instantiation of this holder class.
   */
  private ManheimExpressFragmentBuildersModule_ContributeBooksFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BooksFragmentSubcomponent.Factory builder);

  public interface BooksFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
