/*
 * Holds BooksFragmentSubcomponent and the abstract binding that exposes its Factory as an
 * AndroidInjector.Factory, and the class itself carries no state.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class BooksFragmentBuildersModule_ContributeBooksFragment {
  /**
   * The private constructor and the abstract class together block instantiation.
   */
  private BooksFragmentBuildersModule_ContributeBooksFragment() {}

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
