/*
 * Connects the app's dependency graph to Android activities and fragments through a tree of
 * component objects. A Builder collects the Application and builds the root component. A factory
 * that rejects a null activity creates each activity-level subcomponent, and inside that
 * subcomponent there is one factory and implementation pair for each of eight fragment types.
 * Every fragment implementation routes inject() to a private helper that pulls a value from the
 * root's viewModelFactoryProvider and hands it to that fragment's members injector. That provider
 * field is the only state the nested classes share, and they reach it through the implicit
 * outer-instance reference that each inner class holds.
 */
package com.oblato.vadroid.di;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment_MembersInjector;
import com.oblato.vadroid.fragment.VehicleEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.fragment.GaugeFragment;
import com.oblato.vadroid.inventory.fragment.GaugeFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment_MembersInjector;
import com.oblato.vadroid.manex.ListOnManexDialogFragment;
import com.oblato.vadroid.manex.ListOnManexDialogFragment_MembersInjector;
import com.oblato.vadroid.viewmodel.ViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component; the constructor is private, so instances come only from the nested Builder.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Source of the view-model factory given to every fragment below; each injection calls get() on
   * it separately, so whether fragments share one factory object depends on the Provider stored
   * here.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Receives the two module objects created by Builder.build() together with the Application that
   * was passed to the builder.
   */
  private DaggerAppComponent(AppModule appModule, ApiModule apiModule, Application application) {

  }

  /**
   * Factory for the activity-level subcomponent; it is an inner, non-static class, so the
   * subcomponents it creates stay tied to this root and its provider field.
   */
  private final class AbstractInventoryEditorActivitySubcomponentFactory implements ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent create(
        AbstractInventoryEditorActivity instance) {
      // Fails fast with a NullPointerException on a null activity, before any subcomponent object
      // is made.
      Preconditions.checkNotNull(instance);
      // A new subcomponent is built on each call and nothing is cached, so two calls for the same
      // activity yield two distinct objects.
      return new AbstractInventoryEditorActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Activity-scoped subcomponent that also holds the factory and implementation classes for the
   * fragments beneath it; because they are inner classes, those fragment subcomponents resolve
   * viewModelFactoryProvider through this object back to the root.
   */
  private final class AbstractInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent {
    private AbstractInventoryEditorActivitySubcomponentImpl(
        AbstractInventoryEditorActivity activity) {

    }

    @Override
    public void inject(AbstractInventoryEditorActivity activity) {

    }

    /**
     * Creates the subcomponent for InventoryEditorFragment; the null check followed by a fresh
     * instance is repeated for each fragment type below.
     */
    private final class InventoryEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent create(
          InventoryEditorFragment instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryEditorFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Holds no state of its own; all of its work happens when inject() is called.
     */
    private final class InventoryEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent {
      private InventoryEditorFragmentSubcomponentImpl(
          InventoryEditorFragment fragment) {

      }

      @Override
      public void inject(InventoryEditorFragment fragment) {
        // Delegates to the private helper and drops its return value, since the fragment is
        // changed in place.
        injectInventoryEditorFragment(fragment);
      }

      /**
       * Sets the view-model factory on the given fragment and returns that same instance.
       */
      private InventoryEditorFragment injectInventoryEditorFragment(InventoryEditorFragment instance) {
        // Uses VehicleEditorFragment_MembersInjector rather than an injector named after
        // InventoryEditorFragment, so changes to that injector affect this fragment as well. The
        // cast hands the ViewModelFactory over as the androidx ViewModelProvider.Factory interface
        // type.
        VehicleEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same shape as the editor fragment factory, for the description editor screen.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent create(
          InventoryDescriptionEditorFragment instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryDescriptionEditorFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Only fills the view-model factory; the constructor argument is not stored.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent {
      private InventoryDescriptionEditorFragmentSubcomponentImpl(
          InventoryDescriptionEditorFragment fragment) {

      }

      @Override
      public void inject(InventoryDescriptionEditorFragment fragment) {
        injectInventoryDescriptionEditorFragment(fragment);
      }

      /**
       * Each call asks the provider again instead of reusing a value captured at construction
       * time.
       */
      private InventoryDescriptionEditorFragment injectInventoryDescriptionEditorFragment(InventoryDescriptionEditorFragment instance) {
        InventoryDescriptionEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the details editor fragment; it rejects null like its siblings.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent create(
          InventoryDetailsEditorFragment instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryDetailsEditorFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Subcomponent for the details editor; like the others, it sets exactly one member.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent {
      private InventoryDetailsEditorFragmentSubcomponentImpl(
          InventoryDetailsEditorFragment fragment) {

      }

      @Override
      public void inject(InventoryDetailsEditorFragment fragment) {
        injectInventoryDetailsEditorFragment(fragment);
      }

      /**
       * Passes the fragment and a freshly fetched factory to the details editor's own members
       * injector.
       */
      private InventoryDetailsEditorFragment injectInventoryDetailsEditorFragment(InventoryDetailsEditorFragment instance) {
        InventoryDetailsEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the features editor fragment.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent create(
          InventoryFeaturesEditorFragment instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryFeaturesEditorFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Subcomponent for the features editor, with the same single-member injection as the other
     * fragment subcomponents.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent {
      private InventoryFeaturesEditorFragmentSubcomponentImpl(
          InventoryFeaturesEditorFragment fragment) {

      }

      @Override
      public void inject(InventoryFeaturesEditorFragment fragment) {
        injectInventoryFeaturesEditorFragment(fragment);
      }

      private InventoryFeaturesEditorFragment injectInventoryFeaturesEditorFragment(InventoryFeaturesEditorFragment instance) {
        InventoryFeaturesEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the missing-details fragment.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent create(
          InventoryMissingDetailsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryMissingDetailsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Subcomponent for the missing-details fragment; it receives the same provider as the editor
     * fragments.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent {
      private InventoryMissingDetailsFragmentSubcomponentImpl(
          InventoryMissingDetailsFragment fragment) {

      }

      @Override
      public void inject(InventoryMissingDetailsFragment fragment) {
        injectInventoryMissingDetailsFragment(fragment);
      }

      private InventoryMissingDetailsFragment injectInventoryMissingDetailsFragment(InventoryMissingDetailsFragment instance) {
        InventoryMissingDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the dialog fragment from the manex package, which is created under this
     * inventory activity subcomponent like the others.
     */
    private final class ListOnManexDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent create(
          ListOnManexDialogFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ListOnManexDialogFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Subcomponent for ListOnManexDialogFragment; as a dialog it is injected through the same path
     * as the full-screen fragments.
     */
    private final class ListOnManexDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent {
      private ListOnManexDialogFragmentSubcomponentImpl(
          ListOnManexDialogFragment fragment) {

      }

      @Override
      public void inject(ListOnManexDialogFragment fragment) {
        injectListOnManexDialogFragment(fragment);
      }

      private ListOnManexDialogFragment injectListOnManexDialogFragment(ListOnManexDialogFragment instance) {
        // The provider is read at injection time, so the dialog receives whatever the root's
        // provider returns at that moment.
        ListOnManexDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for GaugeFragment.
     */
    private final class GaugeFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent create(
          GaugeFragment instance) {
        Preconditions.checkNotNull(instance);
        return new GaugeFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Subcomponent for GaugeFragment, injected through its own members injector.
     */
    private final class GaugeFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent {
      private GaugeFragmentSubcomponentImpl(
          GaugeFragment fragment) {

      }

      @Override
      public void inject(GaugeFragment fragment) {
        injectGaugeFragment(fragment);
      }

      private GaugeFragment injectGaugeFragment(GaugeFragment instance) {
        GaugeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The class names use the AIEFBM_CBF_ prefix but have the same structure as the other fragment
     * pairs; BooksFragment comes from the appraisal package rather than the inventory package.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent create(
          BooksFragment instance) {
        Preconditions.checkNotNull(instance);
        return new AIEFBM_CBF_BooksFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Subcomponent for BooksFragment, which also receives the root's view-model factory.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent {
      private AIEFBM_CBF_BooksFragmentSubcomponentImpl(
          BooksFragment fragment) {

      }

      @Override
      public void inject(BooksFragment fragment) {
        injectBooksFragment(fragment);
      }

      private BooksFragment injectBooksFragment(BooksFragment instance) {
        // BooksFragment has its own members injector, so it does not depend on the one used for
        // the editor fragment.
        BooksFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Static, so it needs no root instance; it holds the required Application until build() runs.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called; build() checks it.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null in the setter, so a null never reaches the field.
      this.application = Preconditions.checkNotNull(application);
      // Returning this allows chained calls, for example builder.application(app).build().
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, since the Application is
      // the one required input.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() call makes new AppModule and ApiModule objects, so two components built from
      // the same builder share only the Application.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }
}
