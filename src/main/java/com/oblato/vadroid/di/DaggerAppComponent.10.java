/*
 * Injects a shared ViewModelFactory and per-screen dispatching injectors into PriceGuideActivity,
 * RecommendationEditorActivity and the fragments they host, using dagger.android subcomponents.
 * The component keeps one Provider for each activity subcomponent factory and one ViewModelFactory
 * provider. Each activity subcomponent adds providers for its own fragment subcomponents and
 * merges them with the activity providers into a map keyed by class. Injecting an activity builds
 * a DispatchingAndroidInjector from that map and stores it in the activity, so a fragment injected
 * through it finds its factory by concrete class, gets a fresh subcomponent and receives the
 * ViewModelFactory. The nested classes are inner classes and read the component's providers
 * through DaggerAppComponent.this, so those fields are shared by every subcomponent the component
 * creates.
 */
package com.oblato.vadroid.di;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment_MembersInjector;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment;
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment_MembersInjector;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity_MembersInjector;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment_MembersInjector;
import com.oblato.vadroid.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component: its provider fields are read by every nested subcomponent, both to fill the
 * dispatch maps and to supply the ViewModelFactory during member injection.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of these provider fields supplies the factory for one activity's subcomponent and is
   * stored as a value in both dispatch maps, keyed by that activity's class.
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

  /**
   * Shared by every member-injection method below; each inject call asks it for a factory once,
   * and whether that yields one shared object or a new one is up to its binding.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Creates the PriceGuideActivity subcomponent; a dispatching injector reaches this after
   * matching PriceGuideActivity.class in a map.
   */
  private final class PriceGuideActivitySubcomponentFactory
      implements ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent create(
        PriceGuideActivity activity) {
      // Fails fast with a NullPointerException for a null activity, before any subcomponent is
      // built.
      Preconditions.checkNotNull(activity);
      // A new subcomponent per activity instance, so the fragment providers it sets up belong to
      // that activity alone.
      return new PriceGuideActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for one PriceGuideActivity: it owns the two competitive-set fragment providers
   * and injects the activity with a dispatch map that covers the app's activities plus those two
   * fragments.
   */
  private final class PriceGuideActivitySubcomponentImpl
      implements ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent {
    /**
     * Assigned in initialize and read by the dispatch map; it stays null until the constructor has
     * run.
     */
    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory>
        competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory>
        competitiveSetListFragmentSubcomponentFactoryProvider;

    /**
     * initialize must run here, before inject, or the map built during injection would store null
     * providers for the two fragments.
     */
    private PriceGuideActivitySubcomponentImpl(PriceGuideActivity priceGuideActivityArg) {

      initialize(priceGuideActivityArg);
    }

    /**
     * Builds a map with 18 entries: 16 activity providers taken from the outer component plus this
     * subcomponent's 2 fragment providers. Guava's builder throws IllegalArgumentException at
     * build() if a key is added twice, so each class may appear only once.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The raw (Provider) casts let each narrowly typed provider sit under the map's wildcard
      // value type, which Java's invariant generics would otherwise reject.
      return ImmutableMap
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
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
          .put(OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(CompetitiveSetFragment.class, (Provider) competitiveSetFragmentSubcomponentFactoryProvider)
          .put(
              CompetitiveSetListFragment.class,
              (Provider) competitiveSetListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Lookup goes by the injected object's exact runtime class: a CompetitiveSetFragment is
     * matched through CompetitiveSetFragment.class, and a class with no key gets no factory. The
     * empty second map means there are no entries keyed by class name.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // A new map and injector are built on each call; injectPriceGuideActivity calls this once
      // per activity injection.
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Wraps each fragment factory in a Provider, so a factory object is made only when a matching
     * fragment is dispatched.
     */
    private void initialize(final PriceGuideActivity priceGuideActivityArg) {
      this.competitiveSetFragmentSubcomponentFactoryProvider =
          new Provider<
              CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory>() {
            @Override
            public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory
                get() {
              // Each get() returns a new stateless factory; no instance is cached between calls.
              return new CompetitiveSetFragmentSubcomponentFactory();
            }
          };
      this.competitiveSetListFragmentSubcomponentFactoryProvider =
          new Provider<
              CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory>() {
            @Override
            public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory
                get() {
              return new CompetitiveSetListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Entry point called with the activity instance; it delegates to injectPriceGuideActivity,
     * which fills both of the activity's injected members.
     */
    @Override
    public void inject(PriceGuideActivity activity) {
      injectPriceGuideActivity(activity);
    }

    /**
     * Two independent field injections: neither value depends on the other, so their order carries
     * no meaning.
     */
    private PriceGuideActivity injectPriceGuideActivity(PriceGuideActivity instance) {
      // The cast is needed because the members injector takes ViewModelProvider.Factory while the
      // provider is typed as ViewModelFactory.
      PriceGuideActivity_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Hands the activity the injector whose map holds the two competitive-set fragments; any
      // fragment class missing from that map cannot be injected through it.
      PriceGuideActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Reached when a CompetitiveSetFragment is dispatched through the map built for a
     * PriceGuideActivity.
     */
    private final class CompetitiveSetFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent create(
          CompetitiveSetFragment fragment) {
        // Null fragments are rejected here before a subcomponent is created.
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Keeps no state: the constructor drops its argument and inject receives the fragment again.
     */
    private final class CompetitiveSetFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent {
      private CompetitiveSetFragmentSubcomponentImpl(CompetitiveSetFragment fragment) {
      }

      @Override
      public void inject(CompetitiveSetFragment fragment) {
        injectCompetitiveSetFragment(fragment);
      }

      /**
       * The only member set is the view model factory, read from the outer component, so this
       * fragment shares the factory source used by its activity.
       */
      private CompetitiveSetFragment injectCompetitiveSetFragment(CompetitiveSetFragment instance) {
        CompetitiveSetFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern as the CompetitiveSetFragment factory, for the list fragment; it is chosen when
     * the dispatched object's class is CompetitiveSetListFragment.
     */
    private final class CompetitiveSetListFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent create(
          CompetitiveSetListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless like the other fragment subcomponents; its only work is the single field injection
     * below.
     */
    private final class CompetitiveSetListFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent {
      private CompetitiveSetListFragmentSubcomponentImpl(
          CompetitiveSetListFragment fragment) {
      }

      @Override
      public void inject(CompetitiveSetListFragment fragment) {
        injectCompetitiveSetListFragment(fragment);
      }

      private CompetitiveSetListFragment injectCompetitiveSetListFragment(
          CompetitiveSetListFragment instance) {
        // Sets the list fragment's view model factory from the shared provider on
        // DaggerAppComponent.this.
        CompetitiveSetListFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Creates the RecommendationEditorActivity subcomponent once the dispatch map matches
   * RecommendationEditorActivity.class.
   */
  private final class RecommendationEditorActivitySubcomponentFactory
      implements ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent create(
        RecommendationEditorActivity activity) {
      // Rejects a null activity with a NullPointerException before building the subcomponent.
      Preconditions.checkNotNull(activity);
      return new RecommendationEditorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for one RecommendationEditorActivity: besides the two competitive-set fragments
   * it also handles BooksFragment and StockingReportCardFragment, with its own copies of the
   * competitive-set factory classes.
   */
  private final class RecommendationEditorActivitySubcomponentImpl
      implements ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent {
    /**
     * The four fragment providers are per-instance fields set in initialize; the map below reads
     * all four.
     */
    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory>
        competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory>
        competitiveSetListFragmentSubcomponentFactoryProvider;

    private Provider<BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>
        booksFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory>
        stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * initialize runs in the constructor so all four fragment providers are set before inject
     * builds the map.
     */
    private RecommendationEditorActivitySubcomponentImpl(
        RecommendationEditorActivity recommendationEditorActivityArg) {

      initialize(recommendationEditorActivityArg);
    }

    /**
     * Lookup table for this subcomponent's dispatching injector, keyed by the concrete class of the
     * object being injected. Adds the Books and StockingReportCard fragment factories.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The result has 20 entries: the same 16 activity providers as the PriceGuideActivity map
      // plus 4 fragment providers, and all 20 keys must be distinct or build() throws.
      return ImmutableMap
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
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
          .put(OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
          .put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider)
          .put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider)
          .put(CompetitiveSetFragment.class, (Provider) competitiveSetFragmentSubcomponentFactoryProvider)
          .put(
              CompetitiveSetListFragment.class,
              (Provider) competitiveSetListFragmentSubcomponentFactoryProvider)
          .put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider)
          .put(
              StockingReportCardFragment.class,
              (Provider) stockingReportCardFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Builds a fresh map on each call and no string-keyed entries; a BooksFragment, for example,
     * is matched by BooksFragment.class and leads to a new
     * BFBM_CBF_BooksFragmentSubcomponentFactory.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Sets up four lazy providers; no fragment factory is made until a dispatch asks for one.
     */
    private void initialize(final RecommendationEditorActivity recommendationEditorActivityArg) {
      this.competitiveSetFragmentSubcomponentFactoryProvider =
          new Provider<
              CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory>() {
            @Override
            public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory
                get() {
              return new CompetitiveSetFragmentSubcomponentFactory();
            }
          };
      this.competitiveSetListFragmentSubcomponentFactoryProvider =
          new Provider<
              CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory>() {
            @Override
            public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory
                get() {
              return new CompetitiveSetListFragmentSubcomponentFactory();
            }
          };
      // get() returns a new BFBM_CBF_BooksFragmentSubcomponentFactory each time, the only books
      // factory class here.
      this.booksFragmentSubcomponentFactoryProvider =
          new Provider<
              BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>() {
            @Override
            public BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory
                get() {
              return new BFBM_CBF_BooksFragmentSubcomponentFactory();
            }
          };
      // Provider for the stocking report card factory; as with the others, each get() gives a new
      // factory object.
      this.stockingReportCardFragmentSubcomponentFactoryProvider =
          new Provider<
              StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory>() {
            @Override
            public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory
                get() {
              return new StockingReportCardFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Entry point for the activity; injectRecommendationEditorActivity fills its dispatching
     * injector and its view model factory.
     */
    @Override
    public void inject(RecommendationEditorActivity activity) {
      injectRecommendationEditorActivity(activity);
    }

    /**
     * A separate copy of the competitive-set factory, bound to this subcomponent so it is reached
     * only through the recommendation editor's map.
     */
    private final class CompetitiveSetFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent create(
          CompetitiveSetFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects only the view model factory; the constructor argument is not kept.
     */
    private final class CompetitiveSetFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent {
      private CompetitiveSetFragmentSubcomponentImpl(CompetitiveSetFragment fragment) {
      }

      @Override
      public void inject(CompetitiveSetFragment fragment) {
        injectCompetitiveSetFragment(fragment);
      }

      private CompetitiveSetFragment injectCompetitiveSetFragment(CompetitiveSetFragment instance) {
        CompetitiveSetFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the list fragment within the recommendation editor's scope, chosen by
     * CompetitiveSetListFragment.class.
     */
    private final class CompetitiveSetListFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent create(
          CompetitiveSetListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless list-fragment subcomponent whose injection reads the outer component's shared
     * provider.
     */
    private final class CompetitiveSetListFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent {
      private CompetitiveSetListFragmentSubcomponentImpl(
          CompetitiveSetListFragment fragment) {
      }

      @Override
      public void inject(CompetitiveSetListFragment fragment) {
        injectCompetitiveSetListFragment(fragment);
      }

      private CompetitiveSetListFragment injectCompetitiveSetListFragment(
          CompetitiveSetListFragment instance) {
        CompetitiveSetListFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Selected when the dispatched object's class is BooksFragment; that key exists only in this
     * subcomponent's map, not in the PriceGuideActivity one.
     */
    private final class BFBM_CBF_BooksFragmentSubcomponentFactory
        implements BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory {
      @Override
      public BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent create(
          BooksFragment fragment) {
        // Null fragments fail here with a NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new BFBM_CBF_BooksFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless; inject sets the fragment's view model factory and nothing else.
     */
    private final class BFBM_CBF_BooksFragmentSubcomponentImpl
        implements BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent {
      private BFBM_CBF_BooksFragmentSubcomponentImpl(BooksFragment fragment) {
      }

      @Override
      public void inject(BooksFragment fragment) {
        injectBooksFragment(fragment);
      }

      /**
       * Casts the provider's ViewModelFactory to the ViewModelProvider.Factory type that the
       * members injector takes.
       */
      private BooksFragment injectBooksFragment(BooksFragment instance) {
        BooksFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for StockingReportCardFragment, reached only through this subcomponent's 20-entry
     * map.
     */
    private final class StockingReportCardFragmentSubcomponentFactory
        implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory {
      @Override
      public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent create(
          StockingReportCardFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StockingReportCardFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless subcomponent; its work is the single field injection in
     * injectStockingReportCardFragment.
     */
    private final class StockingReportCardFragmentSubcomponentImpl
        implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent {
      private StockingReportCardFragmentSubcomponentImpl(
          StockingReportCardFragment fragment) {
      }

      @Override
      public void inject(StockingReportCardFragment fragment) {
        injectStockingReportCardFragment(fragment);
      }

      private StockingReportCardFragment injectStockingReportCardFragment(
          StockingReportCardFragment instance) {
        // Same shared ViewModelFactory source as the activity and the other fragments in this
        // file.
        StockingReportCardFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fills two independent members; the injector comes first here and last in the
     * PriceGuideActivity version, and neither order matters since neither value depends on the
     * other.
     */
    private RecommendationEditorActivity injectRecommendationEditorActivity(
        RecommendationEditorActivity instance) {
      // Gives the activity the 20-entry injector, so books and stocking report card fragments, as
      // well as the competitive-set ones, can be injected through it.
      RecommendationEditorActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      // Draws the view model factory from the outer component's provider, the same source each
      // fragment subcomponent uses.
      RecommendationEditorActivity_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      // The instance is returned so the caller can chain on it; inject ignores the return value.
      return instance;
    }
  }
}
