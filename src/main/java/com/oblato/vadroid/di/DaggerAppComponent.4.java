/*
 * Wires an Android app's object graph: a builder takes the Application, and per-screen
 * subcomponents fill activity and fragment fields from providers held by the outer component.
 * Activity subcomponents are reached through factory providers keyed by screen class; the
 * ProfileSelection and SavedSearch subcomponents also build a dispatching injector so their own
 * fragments can be injected. Each subcomponent is a non-static inner class, so all of them read
 * the same outer providers for the view-model factory and app factory. Flow is factory
 * create(instance), then inject(instance), which calls the static members injectors in a fixed
 * order.
 */
package com.oblato.vadroid.di;

import android.app.Application;

import com.google.common.collect.ImmutableMap;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity_MembersInjector;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity_MembersInjector;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment_MembersInjector;
import com.oblato.vadroid.auction.fragment.SavedSearchResultFragment;
import com.oblato.vadroid.auction.fragment.SavedSearchResultFragment_MembersInjector;
import com.oblato.vadroid.fragment.ProfileSelectionFragment;
import com.oblato.vadroid.fragment.ProfileSelectionFragment_MembersInjector;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.session.activity.LoginActivity_MembersInjector;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The class-level unchecked suppression covers the raw (Provider) casts used when the typed
 * factory providers are put into the class-keyed injector maps.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Sixteen of these fields hold per-screen subcomponent factory providers; each is read by
   * reference when a dispatching map is built, so each must be non-null by then, because
   * ImmutableMap rejects null values with a NullPointerException.
   */
  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory> createAppraisalActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;
  /**
   * Shared by the ProfileSelection and Login activity injections; every injection calls get() on
   * this provider.
   */
  private Provider<AppFactory> provideAppFactoryProvider;
  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;
  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;
  /**
   * Read by every inject method shown, both activity and fragment, through
   * DaggerAppComponent.this.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Collects the one required input; no other builder state exists, so build() only has to check
   * the Application.
   */
  private static final class Builder implements AppComponent.Builder {

    private Application application;

    /**
     * Returns this so the call can be chained with build().
     */
    @Override
    public Builder application(Application application) {
      // A null Application fails here with a NullPointerException rather than later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, since the field is
      // still null then.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() passes fresh AppModule and ApiModule instances, so two built components share
      // no module objects.
      return new DaggerAppComponent(
          new AppModule(),
          new ApiModule(),
          application);
    }
  }

  /**
   * Subcomponent for one ProfileSelectionActivity; besides filling the activity's fields it hands
   * the activity a dispatching injector that can also reach ProfileSelectionFragment.
   */
  private final class ProfileSelectionActivitySubcomponentImpl implements
      ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent {
    /**
     * Set once in initialize(), which the constructor calls, so it is non-null before any map
     * reads it.
     */
    private Provider<ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent.Factory> profileSelectionFragmentSubcomponentFactoryProvider;

    /**
     * The instance is passed through to initialize() but is not stored.
     */
    private ProfileSelectionActivitySubcomponentImpl(ProfileSelectionActivity instance) {

      initialize(instance);
    }

    /**
     * Builds a new 17-entry map on every call: the 16 activity factory providers from the outer
     * component plus this subcomponent's fragment factory provider. ImmutableMap.Builder.build()
     * throws IllegalArgumentException if a key is repeated, so each class may appear once.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw casts are needed because Provider<X.Factory> is not a
      // Provider<AndroidInjector.Factory<?>> under Java's invariant generics.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, ((Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)).put(ActiveMarketVehiclesActivity.class, ((Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)).put(AppraisalListActivity.class, ((Provider) appraisalListActivitySubcomponentFactoryProvider)).put(PriceGuideActivity.class, ((Provider) priceGuideActivitySubcomponentFactoryProvider)).put(RecommendationEditorActivity.class, ((Provider) recommendationEditorActivitySubcomponentFactoryProvider)).put(SingleActivityInventoryEditorActivity.class, ((Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)).put(SingleAppraisalEditorActivity.class, ((Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)).put(ImageSetActivity.class, ((Provider) imageSetActivitySubcomponentFactoryProvider)).put(OmniVehicleListActivity.class, ((Provider) omniVehicleListActivitySubcomponentFactoryProvider)).put(ListOfBuyListActivity.class, ((Provider) listOfBuyListActivitySubcomponentFactoryProvider)).put(SavedSearchActivity.class, ((Provider) savedSearchActivitySubcomponentFactoryProvider)).put(LoginActivity.class, ((Provider) loginActivitySubcomponentFactoryProvider)).put(ProfileSelectionActivity.class, ((Provider) profileSelectionActivitySubcomponentFactoryProvider)).put(CreateAppraisalActivity.class, ((Provider) createAppraisalActivitySubcomponentFactoryProvider)).put(FeedbackActivity.class, ((Provider) feedbackActivitySubcomponentFactoryProvider)).put(AdminActivity.class, ((Provider) adminActivitySubcomponentFactoryProvider)).put(ProfileSelectionFragment.class, ((Provider) profileSelectionFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * Passes an empty second map, so lookups rely only on the Class-keyed entries; since the class
     * map is rebuilt per call, every activity injection gets its own injector instance.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Runs before any inject call; the anonymous provider hands out a new, stateless fragment
     * factory on every get().
     */
    @SuppressWarnings("unused")
    private void initialize(final ProfileSelectionActivity instance) {
      this.profileSelectionFragmentSubcomponentFactoryProvider = new Provider<ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent.Factory>() {
        @Override
        public ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent.Factory get() {
          return new ProfileSelectionFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * For example, the dispatching injector finds ProfileSelectionActivity.class, calls the outer
     * factory's create(activity), then this inject(activity).
     */
    @Override
    public void inject(ProfileSelectionActivity activity) {
      injectProfileSelectionActivity(activity);
    }

    /**
     * Order of calls: view-model factory, app factory, then the dispatching injector; each value
     * is fetched at the moment of injection.
     */
    private ProfileSelectionActivity injectProfileSelectionActivity(ProfileSelectionActivity instance) {
      ProfileSelectionActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      ProfileSelectionActivity_MembersInjector.injectAppFactory(instance, DaggerAppComponent.this.provideAppFactoryProvider.get());
      // Lets the activity later inject a ProfileSelectionFragment: the injector looks up
      // ProfileSelectionFragment.class, gets a new ProfileSelectionFragmentSubcomponentFactory,
      // creates a subcomponent and calls inject on the fragment.
      ProfileSelectionActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Inner class of the activity subcomponent, so the fragment subcomponents it creates are tied
     * to that activity subcomponent instance.
     */
    private final class ProfileSelectionFragmentSubcomponentFactory implements ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent.Factory {
      @Override
      public ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent create(
          ProfileSelectionFragment instance) {
        // A null fragment throws NullPointerException before a subcomponent is made.
        Preconditions.checkNotNull(instance);
        return new ProfileSelectionFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Holds no state of its own; the constructor ignores the fragment, which is supplied again to
     * inject().
     */
    private final class ProfileSelectionFragmentSubcomponentImpl implements ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent {
      private ProfileSelectionFragmentSubcomponentImpl(ProfileSelectionFragment instance) {

      }

      @Override
      public void inject(ProfileSelectionFragment fragment) {
        injectProfileSelectionFragment(fragment);
      }

      /**
       * Only the view-model factory is set for this fragment; it comes from the outer component,
       * not from the activity subcomponent.
       */
      private ProfileSelectionFragment injectProfileSelectionFragment(ProfileSelectionFragment instance) {
        ProfileSelectionFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Registered for ProfileSelectionActivity.class in the dispatching maps; each create() yields a
   * new subcomponent with its own fragment factory provider.
   */
  private final class ProfileSelectionActivitySubcomponentFactory implements ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent create(
        ProfileSelectionActivity instance) {
      // Rejects a null activity with a NullPointerException.
      Preconditions.checkNotNull(instance);
      return new ProfileSelectionActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Login screens have no fragment entries, so this subcomponent builds no dispatching injector.
   */
  private final class LoginActivitySubcomponentImpl implements ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent {
    
    /**
     * The activity is not kept; inject() receives it again.
     */
    private LoginActivitySubcomponentImpl(LoginActivity instance) {

    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Sets the view-model factory and then the app factory from the shared outer providers.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectAppFactory(instance, DaggerAppComponent.this.provideAppFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Stateless; each create() returns a new LoginActivitySubcomponentImpl after the null check.
   */
  private final class LoginActivitySubcomponentFactory implements ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent create(
        LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for SavedSearchActivity whose only activity field is a dispatching injector able
   * to reach SavedSearchResultFragment.
   */
  private final class SavedSearchActivitySubcomponentImpl implements ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent {
    /**
     * Assigned in initialize() from the constructor, so it is non-null before the map in
     * getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() reads it.
     */
    private Provider<SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory> savedSearchResultFragmentSubcomponentFactoryProvider;

    /**
     * The activity instance is only forwarded to initialize(), which does not use it.
     */
    private SavedSearchActivitySubcomponentImpl(SavedSearchActivity instance) {

      initialize(instance);
    }

    /**
     * Same 16 activity entries as the ProfileSelection map, plus SavedSearchResultFragment instead
     * of ProfileSelectionFragment, giving 17 keys; a new map is built on every call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Raw (Provider) casts let the typed factory providers be stored under the common
      // AndroidInjector.Factory value type.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, ((Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)).put(ActiveMarketVehiclesActivity.class, ((Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)).put(AppraisalListActivity.class, ((Provider) appraisalListActivitySubcomponentFactoryProvider)).put(PriceGuideActivity.class, ((Provider) priceGuideActivitySubcomponentFactoryProvider)).put(RecommendationEditorActivity.class, ((Provider) recommendationEditorActivitySubcomponentFactoryProvider)).put(SingleActivityInventoryEditorActivity.class, ((Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)).put(SingleAppraisalEditorActivity.class, ((Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)).put(ImageSetActivity.class, ((Provider) imageSetActivitySubcomponentFactoryProvider)).put(OmniVehicleListActivity.class, ((Provider) omniVehicleListActivitySubcomponentFactoryProvider)).put(ListOfBuyListActivity.class, ((Provider) listOfBuyListActivitySubcomponentFactoryProvider)).put(SavedSearchActivity.class, ((Provider) savedSearchActivitySubcomponentFactoryProvider)).put(LoginActivity.class, ((Provider) loginActivitySubcomponentFactoryProvider)).put(ProfileSelectionActivity.class, ((Provider) profileSelectionActivitySubcomponentFactoryProvider)).put(CreateAppraisalActivity.class, ((Provider) createAppraisalActivitySubcomponentFactoryProvider)).put(FeedbackActivity.class, ((Provider) feedbackActivitySubcomponentFactoryProvider)).put(AdminActivity.class, ((Provider) adminActivitySubcomponentFactoryProvider)).put(SavedSearchResultFragment.class, ((Provider) savedSearchResultFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * Only the Class-keyed map is filled; the second map is empty, so lookup uses the exact class
     * of the object being injected.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * The provider made here returns a new, stateless SavedSearchResultFragmentSubcomponentFactory
     * on each get().
     */
    @SuppressWarnings("unused")
    private void initialize(final SavedSearchActivity instance) {
      // Anonymous inner class, so it is bound to this activity subcomponent.
      this.savedSearchResultFragmentSubcomponentFactoryProvider = new Provider<SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory>() {
        @Override
        public SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory get() {
          return new SavedSearchResultFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(SavedSearchActivity activity) {
      injectSavedSearchActivity(activity);
    }

    /**
     * No view-model or app factory is injected into this activity; only the dispatching injector
     * is set.
     */
    private SavedSearchActivity injectSavedSearchActivity(SavedSearchActivity instance) {
      // A new injector is built here, so each SavedSearchActivity injection gets a fresh map.
      SavedSearchActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Reached when the activity's dispatching injector handles a SavedSearchResultFragment.
     */
    private final class SavedSearchResultFragmentSubcomponentFactory implements SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory {
      @Override
      public SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent create(
          SavedSearchResultFragment instance) {
        // A null fragment throws NullPointerException here.
        Preconditions.checkNotNull(instance);
        return new SavedSearchResultFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Stateless wrapper; the fragment passed to the constructor is discarded and inject() does the
     * work.
     */
    private final class SavedSearchResultFragmentSubcomponentImpl implements SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent {
      private SavedSearchResultFragmentSubcomponentImpl(SavedSearchResultFragment instance) {

      }

      @Override
      public void inject(SavedSearchResultFragment fragment) {
        injectSavedSearchResultFragment(fragment);
      }

      /**
       * Two members injectors run in order, each receiving its own get() from the same view-model
       * factory provider.
       */
      private SavedSearchResultFragment injectSavedSearchResultFragment(SavedSearchResultFragment instance) {
        // Fields handled by the OmniVehicleListFragment injector are set first, before the
        // SavedSearchResultFragment field.
        OmniVehicleListFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        SavedSearchResultFragment_MembersInjector.injectViewModelProvider(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Registered for SavedSearchActivity.class; each create() returns a new subcomponent with its
   * own fragment factory provider.
   */
  private final class SavedSearchActivitySubcomponentFactory implements ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent create(
        SavedSearchActivity instance) {
      // Rejects a null activity before the subcomponent and its fragment provider are created.
      Preconditions.checkNotNull(instance);
      return new SavedSearchActivitySubcomponentImpl(instance);
    }
  }
}
