/*
 * Declares SendToAuctionFragmentSubcomponent and its Factory, plus an abstract method that exposes
 * that Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment {
  /**
   * Private constructor, so no instance of this abstract class can be made from other classes.
   */
  private AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SendToAuctionFragmentSubcomponent.Factory builder);

  public interface SendToAuctionFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
