/*
 * Sets up dependency injection for the app's activities and fragments. Builder takes the
 * Application, and build() creates the component with new AppModule and ApiModule instances. The
 * component keeps one provider of a subcomponent factory per activity, plus the provider of the
 * shared ViewModelFactory. Each fragment subcomponent's inject reads that outer provider and
 * passes the result to a members injector. RecommendationEditorActivitySubcomponentImpl combines
 * the outer activity factory providers with its own fragment factory providers into one map keyed
 * by class. Builder.application must be called before build().
 */
package com.oblato.vadroid.di;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment_MembersInjector;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.fragment.VehicleEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment;
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.GaugeFragment;
import com.oblato.vadroid.inventory.fragment.GaugeFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment_MembersInjector;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component; its provider fields are reached from the inner classes through
 * DaggerAppComponent.this, so every subcomponent below uses one shared set of providers rather
 * than keeping copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The only source of the view model factory in this component: every fragment inject method
   * below calls get() on it once per injection and casts the result to ViewModelProvider.Factory.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * This field and the fifteen activity factory-provider fields after it are all put into the map
   * built by RecommendationEditorActivitySubcomponentImpl, which casts each one to a raw Provider.
   */
  private Provider<
          ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory>
      adminActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeActiveMarketVehiclesActivity.
              ActiveMarketVehiclesActivitySubcomponent.Factory>
      activeMarketVehiclesActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeAbstractInventoryEditorActivity.
              AbstractInventoryEditorActivitySubcomponent.Factory>
      abstractInventoryEditorActivitySubcomponentFactoryProvider;

  /**
   * Provider of the factory for the activity whose subcomponent holds the nested fragment factory
   * and subcomponent classes, from InventoryEditorFragment through CompetitiveSetListFragment.
   */
  private Provider<
          ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.
              SingleActivityInventoryEditorActivitySubcomponent.Factory>
      singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeSingleAppraisalEditorActivity.
              SingleAppraisalEditorActivitySubcomponent.Factory>
      singleAppraisalEditorActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory>
      imageSetActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent
              .Factory>
      omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent
              .Factory>
      listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory>
      appraisalListActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory>
      savedSearchActivitySubcomponentFactoryProvider;

  /**
   * RecommendationEditorActivity's own factory provider, so the map built inside that activity's
   * subcomponent also contains an entry for RecommendationEditorActivity itself.
   */
  private Provider<
          ActivitiesModule_ContributeRecommendationEditorActivity.
              RecommendationEditorActivitySubcomponent.Factory>
      recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory>
      priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.
      ProfileSelectionActivitySubcomponent.Factory>
      profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.
      CreateAppraisalActivitySubcomponent.Factory>
      createAppraisalActivitySubcomponentFactoryProvider;

  private Provider<
          ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory>
      feedbackActivitySubcomponentFactoryProvider;

  /**
   * Collects the one required input, the Application, and then creates the component; the modules
   * are not supplied by callers but created in build().
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null right away with a NullPointerException, so a null never reaches build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, so build() cannot
      // produce a component without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() call creates new AppModule and ApiModule instances, so two components built
      // from separate builders do not share module objects.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Subcomponent for SingleActivityInventoryEditorActivity; its constructor keeps no reference to
   * the activity, and its nested classes pair each fragment type with a Factory and an Impl.
   */
  private final class SingleActivityInventoryEditorActivitySubcomponentImpl
      implements ActivitiesModule_ContributeSingleActivityInventoryEditorActivity
              .SingleActivityInventoryEditorActivitySubcomponent {
    private SingleActivityInventoryEditorActivitySubcomponentImpl(
        SingleActivityInventoryEditorActivity activity) {}

    /**
     * create() checks that the fragment is non-null and then returns a new subcomponent, so each
     * call yields a separate InventoryEditorFragmentSubcomponentImpl.
     */
    private final class InventoryEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment
                .InventoryEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment
              .InventoryEditorFragmentSubcomponent
          create(InventoryEditorFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryEditorFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Like its constructor, inject keeps no state, so injecting the same fragment twice sets its
     * view model factory twice.
     */
    private final class InventoryEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment
                .InventoryEditorFragmentSubcomponent {
      private InventoryEditorFragmentSubcomponentImpl(InventoryEditorFragment fragment) {}

      @Override
      public void inject(InventoryEditorFragment fragment) {
        injectInventoryEditorFragment(fragment);
      }

      /**
       * Returns the instance it was given, and inject() ignores that return value; the only effect
       * is the factory being set on the fragment.
       */
      private InventoryEditorFragment injectInventoryEditorFragment(InventoryEditorFragment instance) {
        // The factory is set through VehicleEditorFragment_MembersInjector rather than an injector
        // named for InventoryEditorFragment, so this compiles only if an InventoryEditorFragment
        // fits that injector's parameter type.
        VehicleEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same factory pattern as above: a null check, then a fresh subcomponent for each
     * InventoryDetailsEditorFragment.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment
                .InventoryDetailsEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment
              .InventoryDetailsEditorFragmentSubcomponent
          create(InventoryDetailsEditorFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryDetailsEditorFragmentSubcomponentImpl(fragment);
      }
    }

    private final class InventoryDetailsEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment
                .InventoryDetailsEditorFragmentSubcomponent {
      private InventoryDetailsEditorFragmentSubcomponentImpl(InventoryDetailsEditorFragment fragment) {}

      @Override
      public void inject(InventoryDetailsEditorFragment fragment) {
        injectInventoryDetailsEditorFragment(fragment);
      }

      /**
       * Fetches the view model factory from the root component at injection time rather than at
       * construction, so the outer provider must be set before any fragment is injected.
       */
      private InventoryDetailsEditorFragment injectInventoryDetailsEditorFragment(InventoryDetailsEditorFragment instance) {
        InventoryDetailsEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the features editor fragment's subcomponent; it throws NullPointerException on a
     * null fragment before building anything.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment
                .InventoryFeaturesEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment
              .InventoryFeaturesEditorFragmentSubcomponent
          create(InventoryFeaturesEditorFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryFeaturesEditorFragmentSubcomponentImpl(fragment);
      }
    }

    private final class InventoryFeaturesEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment
                .InventoryFeaturesEditorFragmentSubcomponent {
      private InventoryFeaturesEditorFragmentSubcomponentImpl(InventoryFeaturesEditorFragment fragment) {}

      @Override
      public void inject(InventoryFeaturesEditorFragment fragment) {
        injectInventoryFeaturesEditorFragment(fragment);
      }

      /**
       * Sets the features editor fragment's view model factory through its own members injector,
       * using a value read from the root provider.
       */
      private InventoryFeaturesEditorFragment injectInventoryFeaturesEditorFragment(InventoryFeaturesEditorFragment instance) {
        InventoryFeaturesEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the description editor fragment's subcomponent, with the same null check and one
     * new Impl per call.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment
                .InventoryDescriptionEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment
              .InventoryDescriptionEditorFragmentSubcomponent
          create(InventoryDescriptionEditorFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryDescriptionEditorFragmentSubcomponentImpl(fragment);
      }
    }

    private final class InventoryDescriptionEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment
                .InventoryDescriptionEditorFragmentSubcomponent {
      private InventoryDescriptionEditorFragmentSubcomponentImpl(InventoryDescriptionEditorFragment fragment) {}

      @Override
      public void inject(InventoryDescriptionEditorFragment fragment) {
        injectInventoryDescriptionEditorFragment(fragment);
      }

      /**
       * Injects only the view model factory into the description editor fragment; nothing else is
       * set on the instance here.
       */
      private InventoryDescriptionEditorFragment injectInventoryDescriptionEditorFragment(InventoryDescriptionEditorFragment instance) {
        InventoryDescriptionEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for GaugeFragment's subcomponent; GaugeFragment has no entry in the recommendation
     * editor's map, so it is reached only through this nested factory.
     */
    private final class GaugeFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment
                .GaugeFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment
              .GaugeFragmentSubcomponent
          create(GaugeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new GaugeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class GaugeFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment
                .GaugeFragmentSubcomponent {
      private GaugeFragmentSubcomponentImpl(GaugeFragment fragment) {}

      @Override
      public void inject(GaugeFragment fragment) {
        injectGaugeFragment(fragment);
      }

      /**
       * Passes the shared view model factory to GaugeFragment_MembersInjector; the cast is needed
       * because the field type is ViewModelFactory, while the injector takes
       * ViewModelProvider.Factory.
       */
      private GaugeFragment injectGaugeFragment(GaugeFragment instance) {
        GaugeFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * This BooksFragment factory implements the interface from
     * AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment, a separate type from
     * the BooksFragmentBuildersModule_ContributeBooksFragment factory held by
     * RecommendationEditorActivitySubcomponentImpl.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment
                .BooksFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment
              .BooksFragmentSubcomponent
          create(BooksFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AIEFBM_CBF_BooksFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AIEFBM_CBF_BooksFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment
                .BooksFragmentSubcomponent {
      private AIEFBM_CBF_BooksFragmentSubcomponentImpl(BooksFragment fragment) {}

      @Override
      public void inject(BooksFragment fragment) {
        injectBooksFragment(fragment);
      }

      /**
       * Injects the same shared view model factory into BooksFragment as the other fragments
       * receive, through BooksFragment_MembersInjector.
       */
      private BooksFragment injectBooksFragment(BooksFragment instance) {
        BooksFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Nested factory for CompetitiveSetFragment under the inventory editor activity; the
     * recommendation editor has its own provider field for the same factory type.
     */
    private final class CompetitiveSetFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
                .CompetitiveSetFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
              .CompetitiveSetFragmentSubcomponent
          create(CompetitiveSetFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetFragmentSubcomponentImpl(fragment);
      }
    }

    private final class CompetitiveSetFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
                .CompetitiveSetFragmentSubcomponent {
      private CompetitiveSetFragmentSubcomponentImpl(CompetitiveSetFragment fragment) {}

      @Override
      public void inject(CompetitiveSetFragment fragment) {
        injectCompetitiveSetFragment(fragment);
      }

      /**
       * Sets the view model factory on a CompetitiveSetFragment and returns the same instance
       * unchanged otherwise.
       */
      private CompetitiveSetFragment injectCompetitiveSetFragment(CompetitiveSetFragment instance) {
        CompetitiveSetFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Nested factory for CompetitiveSetListFragment; it rejects a null fragment, then builds a new
     * Impl each time.
     */
    private final class CompetitiveSetListFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
                .CompetitiveSetListFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
              .CompetitiveSetListFragmentSubcomponent
          create(CompetitiveSetListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class CompetitiveSetListFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
                .CompetitiveSetListFragmentSubcomponent {
      private CompetitiveSetListFragmentSubcomponentImpl(CompetitiveSetListFragment fragment) {}

      @Override
      public void inject(CompetitiveSetListFragment fragment) {
        injectCompetitiveSetListFragment(fragment);
      }

      /**
       * Last of the nested injectors; as with the others, its only dependency is the root
       * component's view model factory provider.
       */
      private CompetitiveSetListFragment injectCompetitiveSetListFragment(CompetitiveSetListFragment instance) {
        CompetitiveSetListFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Top-level factory for the inventory editor activity's subcomponent; it checks the activity for
   * null before constructing the Impl, which then drops the reference.
   */
  private final class SingleActivityInventoryEditorActivitySubcomponentFactory
      implements ActivitiesModule_ContributeSingleActivityInventoryEditorActivity
              .SingleActivityInventoryEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSingleActivityInventoryEditorActivity
                .SingleActivityInventoryEditorActivitySubcomponent
            create(SingleActivityInventoryEditorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SingleActivityInventoryEditorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for RecommendationEditorActivity; unlike the inventory editor one, it keeps
   * fragment factory providers as fields and serves them through a class-keyed map.
   */
  private final class RecommendationEditorActivitySubcomponentImpl
      implements ActivitiesModule_ContributeRecommendationEditorActivity
              .RecommendationEditorActivitySubcomponent {
    /**
     * Read by the map as the value for CompetitiveSetFragment.class, so it must be set before the
     * map is built.
     */
    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
                .CompetitiveSetFragmentSubcomponent.Factory>
        competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
                .CompetitiveSetListFragmentSubcomponent.Factory>
        competitiveSetListFragmentSubcomponentFactoryProvider;

    /**
     * The BooksFragment factory type here comes from BooksFragmentBuildersModule, so
     * BooksFragment.class in this map resolves to this provider, not to the nested one used by the
     * inventory editor.
     */
    private Provider<BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent
                .Factory>
        booksFragmentSubcomponentFactoryProvider;

    /**
     * Supplies the map entry for StockingReportCardFragment.class; no other subcomponent shown
     * here refers to that fragment.
     */
    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment
                .StockingReportCardFragmentSubcomponent.Factory>
        stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * The activity is handed to initialize before anything else, so any fields that method sets
     * are ready before the map method can run.
     */
    private RecommendationEditorActivitySubcomponentImpl(RecommendationEditorActivity activity) {
      initialize(activity);
    }

    /**
     * Builds a new immutable map on each call with twenty entries: the sixteen root activity
     * providers followed by this subcomponent's four fragment providers, kept in insertion order.
     * Looking up LoginActivity.class gives loginActivitySubcomponentFactoryProvider, whose get()
     * returns that activity's factory. A class without an entry, such as GaugeFragment, gives
     * null.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Each value is cast to a raw Provider because Java generics are invariant: a Provider of a
      // specific subcomponent Factory is not a Provider<AndroidInjector.Factory<?>>. ImmutableMap
      // also rejects null values, and build() throws IllegalArgumentException on a duplicate key,
      // so every field must be set and each class may appear only once.
      return ImmutableMap
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(
              AbstractInventoryEditorActivity.class,
              (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(
              ActiveMarketVehiclesActivity.class,
              (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(
              AppraisalListActivity.class,
              (Provider) appraisalListActivitySubcomponentFactoryProvider)
          .put(PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider)
          .put(
              RecommendationEditorActivity.class,
              (Provider) recommendationEditorActivitySubcomponentFactoryProvider)
          .put(
              SingleActivityInventoryEditorActivity.class,
              (Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)
          .put(
              SingleAppraisalEditorActivity.class,
              (Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)
          .put(ImageSetActivity.class, (Provider) imageSetActivitySubcomponentFactoryProvider)
          .put(
              OmniVehicleListActivity.class,
              (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(
              ListOfBuyListActivity.class,
              (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(
              SavedSearchActivity.class,
              (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(CompetitiveSetFragment.class, (Provider) competitiveSetFragmentSubcomponentFactoryProvider)
          .put(CompetitiveSetListFragment.class, (Provider) competitiveSetListFragmentSubcomponentFactoryProvider)
          .put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider)
          .put(StockingReportCardFragment.class, (Provider) stockingReportCardFragmentSubcomponentFactoryProvider)
          .build();
    }

  }
}
