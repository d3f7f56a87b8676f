/*
 * Sets up dependency injection for the app's Android activities and fragments through Dagger's
 * Android injector types. The component keeps one provider of a subcomponent factory per activity,
 * plus one shared provider of `ViewModelFactory`. `Builder` needs the `Application` before
 * `build()` can run. For `OmniVehicleListActivity` and `ListOfBuyListActivity`, a factory creates
 * a subcomponent whose `inject` call gives the activity a `DispatchingAndroidInjector`. That
 * injector's class-keyed map holds every activity factory plus the activity's own fragment
 * factory. When the fragment is later injected through that map, it receives a `ViewModelFactory`
 * taken from the outer component's provider.
 */
package com.oblato.vadroid.di;

import android.app.Application;

import com.google.common.collect.ImmutableMap;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity_MembersInjector;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity_MembersInjector;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.auction.fragment.OmniBuyListFragment;
import com.oblato.vadroid.auction.fragment.OmniBuyListFragment_MembersInjector;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment_MembersInjector;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The nested non-static classes read the provider fields below through the enclosing instance, so
 * a subcomponent only works while tied to the component that created it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The provider fields from here to the `ViewModelFactory` provider each yield one activity's
   * subcomponent factory. Every activity subcomponent's dispatch map reads them, keyed by that
   * activity's class.
   */
  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory>
      abstractInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory>
      activeMarketVehiclesActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory>
      adminActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory>
      appraisalListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory>
      createAppraisalActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory>
      feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory>
      imageSetActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory>
      listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory>
      omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory>
      priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory>
      profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory>
      recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory>
      savedSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory>
      singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory>
      singleAppraisalEditorActivitySubcomponentFactoryProvider;

  /**
   * Both fragment subcomponents read this provider through `DaggerAppComponent.this` and call
   * `get()` once per fragment injection. Whether fragments share one `ViewModelFactory` therefore
   * depends on how this provider was bound.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Collects the one required input. `application(...)` must be called before `build()`, or the
   * requirement check in `build()` fails.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument fails here with a `NullPointerException`, so a missing application is
      // caught when it is set rather than later in `build()`.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws `IllegalStateException` naming `Application` if `application(...)` was never called
      // on this builder.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each `build()` call creates new `AppModule` and `ApiModule` instances, so two components
      // built from builders never share module objects.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Hands out a new subcomponent on every `create` call with no caching. Each activity instance
   * therefore gets its own subcomponent and its own fragment-factory provider.
   */
  private final class OmniVehicleListActivitySubcomponentFactory
      implements ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent
          .Factory {
    @Override
    public ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent
        create(OmniVehicleListActivity activity) {
      // Rejects a null activity with a `NullPointerException` before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new OmniVehicleListActivitySubcomponentImpl(activity);
    }
  }

  private final class ListOfBuyListActivitySubcomponentFactory
      implements ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent
          .Factory {
    @Override
    public ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent
        create(ListOfBuyListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ListOfBuyListActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Scope for one `OmniVehicleListActivity`. Its only job is to give that activity an injector
   * that can later inject `OmniVehicleListFragment`.
   */
  private final class OmniVehicleListActivitySubcomponentImpl
      implements ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent {
    /**
     * Assigned once in `initialize` during construction, and used as the last entry of the
     * dispatch map below.
     */
    private Provider<OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
        .OmniVehicleListFragmentSubcomponent.Factory>
        omniVehicleListFragmentSubcomponentFactoryProvider;

    /**
     * `initialize` must run here so the fragment provider exists before any call to `inject`
     * builds the map that contains it.
     */
    private OmniVehicleListActivitySubcomponentImpl(OmniVehicleListActivity activity) {
      initialize(activity);
    }

    /**
     * Builds a new map on every call: 16 activity entries plus this activity's fragment entry, 17
     * in all. Guava's `ImmutableMap` rejects null values and duplicate keys at `build()`, so every
     * provider read here must already be set. The raw `(Provider)` casts let each typed provider
     * fit the wildcard value type.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(
              AbstractInventoryEditorActivity.class,
              (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(
              ActiveMarketVehiclesActivity.class,
              (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(AppraisalListActivity.class, (Provider) appraisalListActivitySubcomponentFactoryProvider)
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
              OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(
              ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(
              CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(
              OmniVehicleListFragment.class,
              (Provider) omniVehicleListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * The first map is keyed by class. The second argument is the string-keyed map, left empty, so
     * lookups here go by class alone. A new injector is made on each call.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * The anonymous provider builds a new `OmniVehicleListFragmentSubcomponentFactory` on every
     * `get()`; nothing is memoized.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OmniVehicleListActivity activity) {
      this.omniVehicleListFragmentSubcomponentFactoryProvider =
          new Provider<OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
              .OmniVehicleListFragmentSubcomponent.Factory>() {
            @Override
            public OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
                .OmniVehicleListFragmentSubcomponent.Factory get() {
              return new OmniVehicleListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Entry point reached when the activity is injected through the component's own dispatch map.
     */
    @Override
    public void inject(OmniVehicleListActivity activity) {
      injectOmniVehicleListActivity(activity);
    }

    /**
     * Gives the activity its own dispatching injector. The map captured at this moment is what the
     * activity later uses to inject `OmniVehicleListFragment`, or any class listed in it.
     */
    private OmniVehicleListActivity injectOmniVehicleListActivity(OmniVehicleListActivity instance) {
      OmniVehicleListActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Inner class of the activity subcomponent, so each fragment subcomponent it creates belongs
     * to the activity scope that produced this factory.
     */
    private final class OmniVehicleListFragmentSubcomponentFactory
        implements OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
            .OmniVehicleListFragmentSubcomponent.Factory {
      @Override
      public OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
              .OmniVehicleListFragmentSubcomponent
          create(OmniVehicleListFragment fragment) {
        // A null fragment fails here with a `NullPointerException`.
        Preconditions.checkNotNull(fragment);
        return new OmniVehicleListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OmniVehicleListFragmentSubcomponentImpl
        implements OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
            .OmniVehicleListFragmentSubcomponent {
      /**
       * The fragment argument is not kept; `inject` receives the instance to fill again.
       */
      private OmniVehicleListFragmentSubcomponentImpl(OmniVehicleListFragment fragment) {}

      @Override
      public void inject(OmniVehicleListFragment fragment) {
        injectOmniVehicleListFragment(fragment);
      }

      /**
       * Sets the fragment's view-model factory from the outer component's provider. This is the
       * only dependency set on the fragment here.
       */
      private OmniVehicleListFragment injectOmniVehicleListFragment(
          OmniVehicleListFragment instance) {
        OmniVehicleListFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Mirrors `OmniVehicleListActivitySubcomponentImpl` for `ListOfBuyListActivity`. The only
   * difference is that the extra map entry and fragment wiring are for `OmniBuyListFragment`.
   */
  private final class ListOfBuyListActivitySubcomponentImpl
      implements ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent {
    /**
     * Set once by `initialize` in the constructor; appended after the 16 activity entries in the
     * dispatch map.
     */
    private Provider<ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
        .OmniBuyListFragmentSubcomponent.Factory>
        omniBuyListFragmentSubcomponentFactoryProvider;

    /**
     * Construction and `initialize` must finish before `inject`, because the map reads this
     * provider field.
     */
    private ListOfBuyListActivitySubcomponentImpl(ListOfBuyListActivity activity) {
      initialize(activity);
    }

    /**
     * Same 16 activity entries as the other activity scope, plus `OmniBuyListFragment`, 17 keys in
     * all. A new map is built each call, and every provider value must be non-null for
     * `ImmutableMap.build()` to succeed.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(
              AbstractInventoryEditorActivity.class,
              (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(
              ActiveMarketVehiclesActivity.class,
              (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(AppraisalListActivity.class, (Provider) appraisalListActivitySubcomponentFactoryProvider)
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
              OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(
              ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(
              CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(OmniBuyListFragment.class, (Provider) omniBuyListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Pairs the class-keyed map with an empty string-keyed map, so dispatch is by class only.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Each `get()` returns a new `OmniBuyListFragmentSubcomponentFactory`; the factory holds no
     * state, so new instances are interchangeable.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ListOfBuyListActivity activity) {
      this.omniBuyListFragmentSubcomponentFactoryProvider =
          new Provider<ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
              .OmniBuyListFragmentSubcomponent.Factory>() {
            @Override
            public ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
                .OmniBuyListFragmentSubcomponent.Factory get() {
              return new OmniBuyListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Called when the activity is dispatched through the component's activity map.
     */
    @Override
    public void inject(ListOfBuyListActivity activity) {
      injectListOfBuyListActivity(activity);
    }

    /**
     * The injector assigned here fixes which classes the activity can later inject. A fragment
     * class missing from the map cannot be dispatched by it.
     */
    private ListOfBuyListActivity injectListOfBuyListActivity(ListOfBuyListActivity instance) {
      ListOfBuyListActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Belongs to one `ListOfBuyListActivity` scope; each `create` returns a new fragment
     * subcomponent.
     */
    private final class OmniBuyListFragmentSubcomponentFactory
        implements ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
            .OmniBuyListFragmentSubcomponent.Factory {
      @Override
      public ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
              .OmniBuyListFragmentSubcomponent
          create(OmniBuyListFragment fragment) {
        // Rejects a null fragment before building the subcomponent.
        Preconditions.checkNotNull(fragment);
        return new OmniBuyListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OmniBuyListFragmentSubcomponentImpl
        implements ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
            .OmniBuyListFragmentSubcomponent {
      /**
       * No per-fragment state is stored; the instance to fill arrives again through `inject`.
       */
      private OmniBuyListFragmentSubcomponentImpl(OmniBuyListFragment fragment) {}

      @Override
      public void inject(OmniBuyListFragment fragment) {
        injectOmniBuyListFragment(fragment);
      }

      /**
       * Calls `get()` on the outer component's `viewModelFactoryProvider`, the same provider the
       * `OmniVehicleListFragment` path uses, and sets the result on the fragment.
       */
      private OmniBuyListFragment injectOmniBuyListFragment(OmniBuyListFragment instance) {
        OmniBuyListFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
