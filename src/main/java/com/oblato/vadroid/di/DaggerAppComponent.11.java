/*
 * Builds and wires the app's dependency-injection graph so that activities and their fragments get
 * their members set when they are created. Builder takes the Application, checks it, and creates
 * the component with fresh AppModule and ApiModule instances. The component holds one provider per
 * activity factory plus a shared ViewModelFactory provider, and inner subcomponent classes read
 * these outer fields directly. Injecting an activity runs its factory's create, then the
 * subcomponent's inject, which gives the activity a dispatching injector built from a
 * class-to-factory map. That injector later routes each listed fragment to its own nested
 * subcomponent, which sets the fragment's ViewModelFactory.
 */
package com.oblato.vadroid.di;

import android.app.Application;

import com.google.common.collect.ImmutableMap;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity_MembersInjector;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.fragment.AppraisalListFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalListFragment_MembersInjector;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesFragment;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesFragment_MembersInjector;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage_MembersInjector;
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

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider here hands out the factory for one activity class; the dispatch maps built
   * inside the activity subcomponents read these outer fields, so every activity subcomponent
   * lists the same activity entries.
   */
  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory> createAppraisalActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;

  /**
   * Read by the activity and fragment subcomponents' inject methods; get() is called once per
   * injection rather than being held, so what each screen receives depends on how this provider is
   * set up.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private DaggerAppComponent(AppModule appModule, ApiModule apiModule, Application application) {
  }

  /**
   * Builder is the only route to a component because the constructor is private; application(...)
   * must be called before build(), and calling it again just replaces the stored value.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application fails here with a NullPointerException, at the call site, rather than
      // later inside build().
      Preconditions.checkNotNull(application);
      this.application = (Application) application;
      return this;
    }

    @Override
    public AppComponent build() {
      // If application(...) was never called this throws an IllegalStateException, so a
      // half-configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * create rejects a null activity and returns a new subcomponent on every call, so two
   * AppraisalListActivity instances never share one.
   */
  private final class AppraisalListActivitySubcomponentFactory implements ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent create(AppraisalListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AppraisalListActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-activity subcomponent for AppraisalListActivity; it adds a fragment-level entry on top of
   * the component-wide activity entries, so fragments hosted by this activity can be injected
   * through it.
   */
  private final class AppraisalListActivitySubcomponentImpl implements ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent {
    /**
     * Set once in initialize, which the constructor calls, so it is non-null before inject can
     * build the dispatch map that reads it.
     */
    private Provider<AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory> appraisalListFragmentSubcomponentFactoryProvider;

    private AppraisalListActivitySubcomponentImpl(AppraisalListActivity appraisalListActivity) {
      initialize(appraisalListActivity);
    }

    /**
     * Builds a new map on each call: the 16 activity entries from the outer component plus
     * AppraisalListFragment, 17 keys in all. The raw Provider casts are needed because each field
     * is typed to its own Factory interface, while the map's values must be
     * Provider<AndroidInjector.Factory<?>>. ImmutableMap rejects a repeated key, so adding a class
     * already listed here would make build() throw.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(AbstractInventoryEditorActivity.class, (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(ActiveMarketVehiclesActivity.class, (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(AppraisalListActivity.class, (Provider) appraisalListActivitySubcomponentFactoryProvider)
          .put(PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider)
          .put(RecommendationEditorActivity.class, (Provider) recommendationEditorActivitySubcomponentFactoryProvider)
          .put(SingleActivityInventoryEditorActivity.class, (Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)
          .put(SingleAppraisalEditorActivity.class, (Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)
          .put(ImageSetActivity.class, (Provider) imageSetActivitySubcomponentFactoryProvider)
          .put(OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(AppraisalListFragment.class, (Provider) appraisalListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Wraps the class-keyed map in a new DispatchingAndroidInjector on each call; the second,
     * empty map adds no entries. For example, an AppraisalListFragment passed to the result is
     * looked up under AppraisalListFragment.class, whose provider yields a new
     * AppraisalListFragmentSubcomponentFactory, whose create(...) returns the subcomponent that
     * then injects it.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * The anonymous Provider builds a new factory on every get(). Because that factory is an inner
     * class of this subcomponent, the fragment subcomponents it creates belong to this activity's
     * subcomponent.
     */
    private void initialize(AppraisalListActivity appraisalListActivity) {
      this.appraisalListFragmentSubcomponentFactoryProvider = new Provider<AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory>() {
        @Override
        public AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory get() {
          return new AppraisalListFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(AppraisalListActivity activity) {
      // Delegates to the private method that does the member setting; the value it returns is not
      // used here.
      injectAppraisalListActivity(activity);
    }

    /**
     * Gives the activity a dispatching injector that already contains the fragment entry, so the
     * activity can later pass its fragments back into this subcomponent.
     */
    private AppraisalListActivity injectAppraisalListActivity(AppraisalListActivity instance) {
      AppraisalListActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Reached only through the provider set in initialize; it rejects a null fragment and returns
     * a new subcomponent per call.
     */
    private final class AppraisalListFragmentSubcomponentFactory implements AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory {
      @Override
      public AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent create(AppraisalListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppraisalListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Keeps no reference to the fragment passed at creation; inject works on whatever fragment
     * instance it is given.
     */
    private final class AppraisalListFragmentSubcomponentImpl implements AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent {
      private AppraisalListFragmentSubcomponentImpl(AppraisalListFragment appraisalListFragment) {
      }

      @Override
      public void inject(AppraisalListFragment fragment) {
        injectAppraisalListFragment(fragment);
      }

      private AppraisalListFragment injectAppraisalListFragment(AppraisalListFragment instance) {
        // Reaches two levels out to the component's viewModelFactoryProvider, so a fragment's
        // factory comes from the same provider as the activities' factories.
        AppraisalListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Same contract as the other activity factories: a null activity fails fast, and each call
   * yields a new subcomponent for that one activity.
   */
  private final class ActiveMarketVehiclesActivitySubcomponentFactory implements ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent create(ActiveMarketVehiclesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ActiveMarketVehiclesActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-activity subcomponent for ActiveMarketVehiclesActivity. Unlike the appraisal one it
   * registers two fragment-level classes, and it also gives the activity its own ViewModelFactory.
   */
  private final class ActiveMarketVehiclesActivitySubcomponentImpl implements ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent {
    private Provider<ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent.Factory> activeMarketVehiclesFragmentSubcomponentFactoryProvider;

    private Provider<ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent.Factory> activeMarketVehiclesPageSubcomponentFactoryProvider;

    private ActiveMarketVehiclesActivitySubcomponentImpl(
        ActiveMarketVehiclesActivity activeMarketVehiclesActivity) {
      initialize(activeMarketVehiclesActivity);
    }

    /**
     * Rebuilt per call: the 16 shared activity entries plus ActiveMarketVehiclesFragment and
     * ActiveMarketVehiclesPage make 18 keys. Both fragment providers must be set by initialize
     * before this runs.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(AbstractInventoryEditorActivity.class, (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(ActiveMarketVehiclesActivity.class, (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(AppraisalListActivity.class, (Provider) appraisalListActivitySubcomponentFactoryProvider)
          .put(PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider)
          .put(RecommendationEditorActivity.class, (Provider) recommendationEditorActivitySubcomponentFactoryProvider)
          .put(SingleActivityInventoryEditorActivity.class, (Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)
          .put(SingleAppraisalEditorActivity.class, (Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)
          .put(ImageSetActivity.class, (Provider) imageSetActivitySubcomponentFactoryProvider)
          .put(OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(ActiveMarketVehiclesFragment.class, (Provider) activeMarketVehiclesFragmentSubcomponentFactoryProvider)
          .put(ActiveMarketVehiclesPage.class, (Provider) activeMarketVehiclesPageSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Creates a new dispatcher per call. Fragments and pages hosted by this activity resolve here
     * to the two nested factories below, while activity classes resolve to the outer component's
     * providers.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Called from the constructor; it assigns both fragment-level providers, and each get()
     * returns a new factory instance.
     */
    private void initialize(ActiveMarketVehiclesActivity activeMarketVehiclesActivity) {
      this.activeMarketVehiclesFragmentSubcomponentFactoryProvider = new Provider<ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent.Factory>() {
        @Override
        public ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent.Factory get() {
          return new ActiveMarketVehiclesFragmentSubcomponentFactory();
        }
      };
      this.activeMarketVehiclesPageSubcomponentFactoryProvider = new Provider<ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent.Factory>() {
        @Override
        public ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent.Factory get() {
          return new ActiveMarketVehiclesPageSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(ActiveMarketVehiclesActivity activity) {
      // Delegates to the private method that sets the members.
      injectActiveMarketVehiclesActivity(activity);
    }

    /**
     * Sets the dispatching injector first and the ViewModelFactory second; each call fetches a
     * fresh dispatcher and calls the view-model provider again.
     */
    private ActiveMarketVehiclesActivity injectActiveMarketVehiclesActivity(
        ActiveMarketVehiclesActivity instance) {
      ActiveMarketVehiclesActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ActiveMarketVehiclesActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Rejects a null fragment; a new fragment subcomponent is created for each call, tied to this
     * activity's subcomponent.
     */
    private final class ActiveMarketVehiclesFragmentSubcomponentFactory implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent.Factory {
      @Override
      public ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent create(ActiveMarketVehiclesFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ActiveMarketVehiclesFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no state of its own; injecting only sets the fragment's ViewModelFactory, taken from
     * the outer component's provider.
     */
    private final class ActiveMarketVehiclesFragmentSubcomponentImpl implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent {
      private ActiveMarketVehiclesFragmentSubcomponentImpl(
          ActiveMarketVehiclesFragment activeMarketVehiclesFragment) {
      }

      @Override
      public void inject(ActiveMarketVehiclesFragment fragment) {
        injectActiveMarketVehiclesFragment(fragment);
      }

      private ActiveMarketVehiclesFragment injectActiveMarketVehiclesFragment(
          ActiveMarketVehiclesFragment instance) {
        // Fetches the factory through the component-wide provider at injection time, so the
        // fragment gets it from the same source as its host activity.
        ActiveMarketVehiclesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Mirrors the fragment factory for ActiveMarketVehiclesPage and rejects a null page before
     * building a subcomponent.
     */
    private final class ActiveMarketVehiclesPageSubcomponentFactory implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent.Factory {
      @Override
      public ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent create(ActiveMarketVehiclesPage page) {
        Preconditions.checkNotNull(page);
        return new ActiveMarketVehiclesPageSubcomponentImpl(page);
      }
    }

    /**
     * Like the fragment subcomponent, it ignores the page given at creation and works only on the
     * instance passed to inject.
     */
    private final class ActiveMarketVehiclesPageSubcomponentImpl implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent {
      private ActiveMarketVehiclesPageSubcomponentImpl(
          ActiveMarketVehiclesPage activeMarketVehiclesPage) {
      }

      @Override
      public void inject(ActiveMarketVehiclesPage page) {
        injectActiveMarketVehiclesPage(page);
      }

      private ActiveMarketVehiclesPage injectActiveMarketVehiclesPage(
          ActiveMarketVehiclesPage instance) {
        // Sets only the ViewModelFactory on the page; pages get no dispatching injector, so
        // nothing below them is routed through this subcomponent.
        ActiveMarketVehiclesPage_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Subcomponent for AbstractInventoryEditorActivity; its provider fields play the same role as
   * the fragment-provider fields in the other activity subcomponents, one for each fragment type
   * the inventory editor hosts.
   */
  private final class AbstractInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent {
    /**
     * Four fragment-level provider fields, for the books, gauge, inventory-details editor and
     * inventory-description editor fragment factories, each typed to its own Factory interface.
     */
    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory> gaugeFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory> inventoryDetailsEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory> inventoryDescriptionEditorFragmentSubcomponentFactoryProvider;
  }
}
