/*
 * Builds the app's dependency graph and injects the application object and its activities and
 * fragments. The Builder takes the Application and creates the component, which holds one provider
 * for each app-wide dependency and one for each activity's subcomponent factory. inject(VaDroid)
 * gives the application its executors, its database and a dispatcher that maps each activity class
 * to its factory. When an activity is injected through that dispatcher, its factory creates a
 * fresh subcomponent for that one activity. The admin and feedback subcomponents then hand their
 * activity a wider dispatcher that also covers its fragment, and fragments draw the shared
 * ViewModelFactory from the outer component.
 */
package com.oblato.vadroid.di;

import android.app.Application;

import com.google.common.collect.ImmutableMap;
import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.VaDroid_MembersInjector;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.FeedbackActivity_FeedbackFragment_MembersInjector;
import com.oblato.vadroid.activity.FeedbackActivity_MembersInjector;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.activity.admin.AdminActivity_AdminFragment_MembersInjector;
import com.oblato.vadroid.activity.admin.AdminActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.db.AppDatabase;
import com.oblato.vadroid.inject.AppFactory;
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
 * Root component whose provider fields are read directly by every inner subcomponent class, so
 * activity and fragment scopes share the same provider objects rather than holding copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every app-level provider is read through get() at injection time, so whether callers receive
   * one shared instance or a new one depends on how the provider was bound, not on this class.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Read by the admin and feedback fragments and by the create-appraisal activity through
   * DaggerAppComponent.this.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Read only by the create-appraisal activity's injector.
   */
  private Provider<AppFactory> provideAppFactoryProvider;

  private Provider<AppDatabase> provideDbProvider;

  /**
   * Each provider below yields the factory for one activity's subcomponent; a provider becomes
   * reachable only once it is put under its activity class in a dispatcher map below.
   */
  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory>
      abstractInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity
          .ActiveMarketVehiclesActivitySubcomponent.Factory>
      activeMarketVehiclesActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory>
      appraisalListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory>
      priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity
          .RecommendationEditorActivitySubcomponent.Factory>
      recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity
          .SingleActivityInventoryEditorActivitySubcomponent.Factory>
      singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity
          .SingleAppraisalEditorActivitySubcomponent.Factory>
      singleAppraisalEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory>
      imageSetActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory>
      omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory>
      listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory>
      savedSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory>
      profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory>
      createAppraisalActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory>
      feedbackActivitySubcomponentFactoryProvider;

  /**
   * Last root-level activity factory provider; the admin activity's map adds its fragment entry
   * after this one.
   */
  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory>
      adminActivitySubcomponentFactoryProvider;

  /**
   * Entry point for the application object; it delegates so the returned instance from the
   * injecting helper can be ignored here.
   */
  @Override
  public void inject(VaDroid vaDroid) {
    injectVaDroid(vaDroid);
  }

  /**
   * Sets the application's fields in a fixed order; the executors and database come straight from
   * providers, while the dispatcher is rebuilt for this call.
   */
  private VaDroid injectVaDroid(VaDroid instance) {
    VaDroid_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    VaDroid_MembersInjector.injectAppDatabase(instance, provideDbProvider.get());
    // The root dispatcher knows only the activity factories; fragments are served by activity
    // scopes.
    VaDroid_MembersInjector.injectDispatchingActivityInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Builds a new dispatcher on each call, backed by an immutable map from activity class to
   * factory provider.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The raw Provider casts are needed because Java generics are invariant, so a provider of a
    // specific subcomponent Factory is not a Provider<AndroidInjector.Factory<?>>. Guava's builder
    // throws IllegalArgumentException at build() if the same class is put twice. The second
    // argument, keyed by class name strings, is empty, so every lookup goes through the
    // class-keyed map. This map holds 16 activity entries; an activity added here must also be
    // added to each activity-level copy below, or it cannot be injected from those scopes.
    return DispatchingAndroidInjector_Factory.newInstance(
        ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
            .put(
                AbstractInventoryEditorActivity.class,
                (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
            .put(
                ActiveMarketVehiclesActivity.class,
                (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
            .put(
                AppraisalListActivity.class,
                (Provider) appraisalListActivitySubcomponentFactoryProvider)
            .put(
                PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider)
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
            .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
            .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
            .put(
                ProfileSelectionActivity.class,
                (Provider) profileSelectionActivitySubcomponentFactoryProvider)
            .put(
                CreateAppraisalActivity.class,
                (Provider) createAppraisalActivitySubcomponentFactoryProvider)
            .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
            .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
            .build(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Collects the one required input, the Application, before the component can be built.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called, and build() checks for that.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application fails here with NullPointerException rather than later inside the
      // graph.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build() before application() throws IllegalStateException naming Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build creates fresh AppModule and ApiModule instances, so two built components share
      // no module state.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Inner (non-static) class, so the subcomponents it creates can read the outer component's
   * providers.
   */
  private final class AdminActivitySubcomponentFactory
      implements ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent create(AdminActivity activity) {
      // Rejects a null activity up front; each call returns a new subcomponent, so every admin
      // activity instance gets its own scope.
      Preconditions.checkNotNull(activity);
      return new AdminActivitySubcomponentImpl(activity);
    }
  }

  private final class FeedbackActivitySubcomponentFactory
      implements ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent create(FeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackActivitySubcomponentImpl(activity);
    }
  }

  private final class CreateAppraisalActivitySubcomponentFactory
      implements ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent create(
        CreateAppraisalActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateAppraisalActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-activity scope for the admin screen; besides injecting the activity, it adds the admin
   * fragment to the dispatcher the activity receives.
   */
  private final class AdminActivitySubcomponentImpl
      implements ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent {
    /**
     * Set once in initialize() during construction, so it is ready before any injection on this
     * subcomponent.
     */
    private Provider<AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent
                .Factory>
        adminFragmentSubcomponentFactoryProvider;

    private AdminActivitySubcomponentImpl(AdminActivity activity) {
      initialize(activity);
    }

    /**
     * The activity argument is not stored; only the fragment factory provider is set up here.
     */
    private void initialize(AdminActivity activity) {
      // An anonymous provider that creates a new AdminFragmentSubcomponentFactory on every get();
      // the factory is an inner class of this subcomponent, so it can only be created from an
      // instance of it.
      this.adminFragmentSubcomponentFactoryProvider =
          new Provider<
              AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent
                  .Factory>() {
            @Override
            public AdminFragmentBuildersModule_ContributeAdminFragment
                    .AdminFragmentSubcomponent
                    .Factory
                get() {
              return new AdminFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(AdminActivity activity) {
      injectAdminActivity(activity);
    }

    /**
     * Gives the activity its own dispatcher, which is how the admin fragment later finds its
     * subcomponent factory.
     */
    private AdminActivity injectAdminActivity(AdminActivity instance) {
      // Called on each injection, so each admin activity receives a newly built dispatcher and
      // map.
      AdminActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Same shape as the root dispatcher, but over this scope's wider map.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Returns all 16 root activity entries plus the admin fragment, 17 in total. The root entries
     * are repeated so that lookups through this activity's dispatcher still resolve every activity
     * class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The fragment entry is put last; putting a class already present would make build() throw.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(
              AbstractInventoryEditorActivity.class,
              (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(
              ActiveMarketVehiclesActivity.class,
              (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(
              AppraisalListActivity.class,
              (Provider) appraisalListActivitySubcomponentFactoryProvider)
          .put(
              PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider)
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
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(
              ProfileSelectionActivity.class,
              (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(
              CreateAppraisalActivity.class,
              (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(
              AdminActivity.AdminFragment.class,
              (Provider) adminFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Creates a fragment subcomponent per call after a null check, mirroring the activity
     * factories.
     */
    private final class AdminFragmentSubcomponentFactory
        implements AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent
                .Factory {
      @Override
      public AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent create(
          AdminActivity.AdminFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AdminFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Fragment scope inside the admin activity scope; it holds no state of its own.
     */
    private final class AdminFragmentSubcomponentImpl
        implements AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent {
      private AdminFragmentSubcomponentImpl(AdminActivity.AdminFragment fragment) {}

      @Override
      public void inject(AdminActivity.AdminFragment fragment) {
        injectAdminFragment(fragment);
      }

      /**
       * The ViewModelFactory is read from the outer component, two levels up, via
       * DaggerAppComponent.this.
       */
      private AdminActivity.AdminFragment injectAdminFragment(AdminActivity.AdminFragment instance) {
        AdminActivity_AdminFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-activity scope for the feedback screen, built the same way as the admin scope but
   * registering the feedback fragment instead.
   */
  private final class FeedbackActivitySubcomponentImpl
      implements ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent {
    private Provider<FeedbackFragmentBuildersModule_ContributeFeedbackFragment
                .FeedbackFragmentSubcomponent.Factory>
        feedbackFragmentSubcomponentFactoryProvider;

    private FeedbackActivitySubcomponentImpl(FeedbackActivity activity) {
      initialize(activity);
    }

    /**
     * Installs a provider that creates a new feedback fragment factory on each get(); it must be
     * set before injectFeedbackActivity builds the map that reads it.
     */
    private void initialize(FeedbackActivity activity) {
      this.feedbackFragmentSubcomponentFactoryProvider =
          new Provider<
              FeedbackFragmentBuildersModule_ContributeFeedbackFragment
                  .FeedbackFragmentSubcomponent
                  .Factory>() {
            @Override
            public FeedbackFragmentBuildersModule_ContributeFeedbackFragment
                    .FeedbackFragmentSubcomponent
                    .Factory
                get() {
              return new FeedbackFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    /**
     * Gives the feedback activity a dispatcher covering all activities plus its fragment, rebuilt
     * on each call.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      FeedbackActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Holds the same 16 root entries as the admin copy, plus FeedbackFragment, so the admin
     * fragment is not reachable from this scope and the feedback fragment is not reachable from
     * the admin scope.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Raw casts and the duplicate-key rule work as in the root map.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(
              AbstractInventoryEditorActivity.class,
              (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(
              ActiveMarketVehiclesActivity.class,
              (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(
              AppraisalListActivity.class,
              (Provider) appraisalListActivitySubcomponentFactoryProvider)
          .put(
              PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider)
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
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(
              ProfileSelectionActivity.class,
              (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(
              CreateAppraisalActivity.class,
              (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(
              FeedbackActivity.FeedbackFragment.class,
              (Provider) feedbackFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Rejects a null fragment, then creates a new fragment subcomponent for it.
     */
    private final class FeedbackFragmentSubcomponentFactory
        implements FeedbackFragmentBuildersModule_ContributeFeedbackFragment
                .FeedbackFragmentSubcomponent
                .Factory {
      @Override
      public FeedbackFragmentBuildersModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent
          create(FeedbackActivity.FeedbackFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new FeedbackFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Fragment scope inside the feedback activity scope; the constructor keeps nothing.
     */
    private final class FeedbackFragmentSubcomponentImpl
        implements FeedbackFragmentBuildersModule_ContributeFeedbackFragment
            .FeedbackFragmentSubcomponent {
      private FeedbackFragmentSubcomponentImpl(FeedbackActivity.FeedbackFragment fragment) {}

      @Override
      public void inject(FeedbackActivity.FeedbackFragment fragment) {
        injectFeedbackFragment(fragment);
      }

      /**
       * Pulls the shared ViewModelFactory from the root component into the feedback fragment.
       */
      private FeedbackActivity.FeedbackFragment injectFeedbackFragment(
          FeedbackActivity.FeedbackFragment instance) {
        FeedbackActivity_FeedbackFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Scope for the create-appraisal activity; it has no fragment factories and gives the activity
   * no dispatcher, only two app-level dependencies.
   */
  private final class CreateAppraisalActivitySubcomponentImpl
      implements ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent {
    private CreateAppraisalActivitySubcomponentImpl(CreateAppraisalActivity activity) {}

    @Override
    public void inject(CreateAppraisalActivity activity) {
      injectCreateAppraisalActivity(activity);
    }

    /**
     * Injects the ViewModelFactory first, then the AppFactory; each value is read from its root
     * provider at this moment.
     */
    private CreateAppraisalActivity injectCreateAppraisalActivity(
        CreateAppraisalActivity instance) {
      // Same ViewModelFactory provider used by the admin and feedback fragments.
      CreateAppraisalActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      // The only injection in this class that reads provideAppFactoryProvider.
      CreateAppraisalActivity_MembersInjector.injectAppFactory(
          instance, DaggerAppComponent.this.provideAppFactoryProvider.get());
      return instance;
    }
  }
}
