/*
 * Wires the app's dependency graph so that each listed activity, and the fragments hosted inside
 * two of them, receive their injected members. A builder takes the Application and creates the
 * root component, which holds one provider of subcomponent factories per activity type, plus a
 * provider of the view model factory. The image set and single appraisal editor activities each
 * get a subcomponent. That subcomponent builds an immutable map from Class to factory provider,
 * joining the root's activity entries with its own fragment entries, and places a dispatching
 * injector built from that map into the activity. Fragments are later resolved through that
 * injector to a nested subcomponent, whose only work is to set the view model factory read from
 * the root component.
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
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment_MembersInjector;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity_MembersInjector;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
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
 * Root of the graph. Nested subcomponents read its provider fields through DaggerAppComponent.this
 * every time they build a map, so each field must be set before any activity is injected.
 * ImmutableMap.Builder.put throws NullPointerException on a null value.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Each of these providers yields the factory that creates the subcomponent for one activity
     * class. The field for an activity is the value stored under that activity's Class key in both
     * dispatching maps below, so both activity subcomponents share these root entries.
     */
    private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory> createAppraisalActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

    /**
     * Used by every fragment subcomponent and by the single appraisal editor activity. get() is
     * called once per injection, so whether injected objects share one factory instance depends on
     * how this provider is bound.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The root needs only the Application as input. The setter returns this so calls can be
     * chained, and a second call to application replaces the first value.
     */
    private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with NullPointerException, so a null Application never reaches build.
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
    // Throws IllegalStateException when application() was never called, because the Application is
    // the only required input.
    Preconditions.checkBuilderRequirement(application, Application.class);
      // Each call to build creates new AppModule and ApiModule instances. Two components built
      // from one builder therefore share the Application but no module objects.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Entry point for the image set activity. create rejects a null activity and returns a new
   * subcomponent on each call, so every activity instance gets its own fragment provider.
   */
  private final class ImageSetActivitySubcomponentFactory implements ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent create(ImageSetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageSetActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Scope for one ImageSetActivity. Its dispatching map adds ImageGalleryFragment to the root's
   * activity entries, so gallery fragments hosted here can be injected.
   */
  private final class ImageSetActivitySubcomponentImpl implements ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent {
    private ImageSetActivitySubcomponentImpl(ImageSetActivity activity) {

      // Must run before any map is built. The map reads
      // imageGalleryFragmentSubcomponentFactoryProvider, and a null value passed to
      // ImmutableMap.Builder.put would throw NullPointerException during injection.
      initialize(activity);

    }

    /**
     * Builds a new map and a new injector on every call, so nothing is cached between injections.
     * The second map is empty, which means only the class-keyed entries take part in lookups.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * The raw Provider casts let each specifically typed provider be stored as a value typed to
     * the general AndroidInjector.Factory. Keys must stay distinct, because
     * ImmutableMap.Builder.build throws IllegalArgumentException on a duplicate key; adding a
     * class that is already present would make injection fail.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // This map has 17 entries: the 16 activity classes from the root plus ImageGalleryFragment.
      // Example: when an ImageGalleryFragment is dispatched here, its class key yields
      // imageGalleryFragmentSubcomponentFactoryProvider. Its get() makes a new
      // ImageGalleryFragmentSubcomponentFactory, create(fragment) makes the Impl, and inject sets
      // the fragment's view model factory.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.abstractInventoryEditorActivitySubcomponentFactoryProvider).put(ActiveMarketVehiclesActivity.class, (Provider) DaggerAppComponent.this.activeMarketVehiclesActivitySubcomponentFactoryProvider).put(AppraisalListActivity.class, (Provider) DaggerAppComponent.this.appraisalListActivitySubcomponentFactoryProvider).put(PriceGuideActivity.class, (Provider) DaggerAppComponent.this.priceGuideActivitySubcomponentFactoryProvider).put(RecommendationEditorActivity.class, (Provider) DaggerAppComponent.this.recommendationEditorActivitySubcomponentFactoryProvider).put(SingleActivityInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.singleActivityInventoryEditorActivitySubcomponentFactoryProvider).put(SingleAppraisalEditorActivity.class, (Provider) DaggerAppComponent.this.singleAppraisalEditorActivitySubcomponentFactoryProvider).put(ImageSetActivity.class, (Provider) DaggerAppComponent.this.imageSetActivitySubcomponentFactoryProvider).put(OmniVehicleListActivity.class, (Provider) DaggerAppComponent.this.omniVehicleListActivitySubcomponentFactoryProvider).put(ListOfBuyListActivity.class, (Provider) DaggerAppComponent.this.listOfBuyListActivitySubcomponentFactoryProvider).put(SavedSearchActivity.class, (Provider) DaggerAppComponent.this.savedSearchActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider).put(ProfileSelectionActivity.class, (Provider) DaggerAppComponent.this.profileSelectionActivitySubcomponentFactoryProvider).put(CreateAppraisalActivity.class, (Provider) DaggerAppComponent.this.createAppraisalActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider).put(ImageGalleryFragment.class, (Provider) imageGalleryFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * The activity parameter is not read here. Only the fragment provider is assigned.
     */
    private void initialize(final ImageSetActivity activity) {
      // The provider does not cache. Every get() returns a new factory, and that factory holds no
      // fields of its own.
      this.imageGalleryFragmentSubcomponentFactoryProvider = new Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory>() {
        @Override
        public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory get() {
        return new ImageGalleryFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * The instance that injectImageSetActivity returns is discarded; the activity is changed in
     * place.
     */
    @Override
    public void inject(ImageSetActivity activity) {
      injectImageSetActivity(activity);
    }

    private ImageSetActivity injectImageSetActivity(ImageSetActivity instance) {
      // Gives the activity a newly built injector that holds this subcomponent's map. That map is
      // what lets the activity's gallery fragments find their own subcomponent.
      ImageSetActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Assigned only in initialize, which the constructor calls. The field is declared after the
     * methods that read it, which Java permits for fields.
     */
    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    /**
     * An inner, non-static class, so the objects it creates can reach the enclosing subcomponent
     * and, through it, the root. Each create rejects a null fragment and returns a new Impl.
     */
    private final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory {
      @Override
      public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent create(ImageGalleryFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ImageGalleryFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no state. The constructor keeps nothing from the fragment, and inject works only on
     * the fragment it is given.
     */
    private final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent {
      private ImageGalleryFragmentSubcomponentImpl(ImageGalleryFragment fragment) {


      }

      @Override
      public void inject(ImageGalleryFragment fragment) {
        injectImageGalleryFragment(fragment);
      }

      private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
        // Reads the root's provider at each injection instead of storing the result, so a fragment
        // that is injected twice calls get() twice.
        ImageGalleryFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

  }

  /**
   * Scope for one SingleAppraisalEditorActivity. It adds five fragment classes to the root's
   * activity entries and also injects the activity's own view model factory.
   */
  private final class SingleAppraisalEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent {
    private SingleAppraisalEditorActivitySubcomponentImpl(SingleAppraisalEditorActivity activity) {

      // Must run before any map is built, because all five fragment provider fields are read by
      // getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf, and a null value would fail in
      // ImmutableMap.Builder.put.
      initialize(activity);

    }

    /**
     * As in the image set subcomponent, this builds a new map and a new injector on every call,
     * with an empty second map.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // This map has 21 entries: the 16 root activity classes plus five fragments. Its
      // ImageGalleryFragment key points at this subcomponent's own provider, not the image set
      // one, so a gallery fragment is resolved through whichever activity's injector handles it.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.abstractInventoryEditorActivitySubcomponentFactoryProvider).put(ActiveMarketVehiclesActivity.class, (Provider) DaggerAppComponent.this.activeMarketVehiclesActivitySubcomponentFactoryProvider).put(AppraisalListActivity.class, (Provider) DaggerAppComponent.this.appraisalListActivitySubcomponentFactoryProvider).put(PriceGuideActivity.class, (Provider) DaggerAppComponent.this.priceGuideActivitySubcomponentFactoryProvider).put(RecommendationEditorActivity.class, (Provider) DaggerAppComponent.this.recommendationEditorActivitySubcomponentFactoryProvider).put(SingleActivityInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.singleActivityInventoryEditorActivitySubcomponentFactoryProvider).put(SingleAppraisalEditorActivity.class, (Provider) DaggerAppComponent.this.singleAppraisalEditorActivitySubcomponentFactoryProvider).put(ImageSetActivity.class, (Provider) DaggerAppComponent.this.imageSetActivitySubcomponentFactoryProvider).put(OmniVehicleListActivity.class, (Provider) DaggerAppComponent.this.omniVehicleListActivitySubcomponentFactoryProvider).put(ListOfBuyListActivity.class, (Provider) DaggerAppComponent.this.listOfBuyListActivitySubcomponentFactoryProvider).put(SavedSearchActivity.class, (Provider) DaggerAppComponent.this.savedSearchActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider).put(ProfileSelectionActivity.class, (Provider) DaggerAppComponent.this.profileSelectionActivitySubcomponentFactoryProvider).put(CreateAppraisalActivity.class, (Provider) DaggerAppComponent.this.createAppraisalActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider).put(AppraisalEditorFragment.class, (Provider) appraisalEditorFragmentSubcomponentFactoryProvider).put(AppraisalVehicleInfoFragment.class, (Provider) appraisalVehicleInfoFragmentSubcomponentFactoryProvider).put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider).put(ImageGalleryFragment.class, (Provider) imageGalleryFragmentSubcomponentFactoryProvider).put(StockingReportCardFragment.class, (Provider) stockingReportCardFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Assigns all five fragment providers. Each get() returns a new factory instance, and none of
     * them is cached.
     */
    private void initialize(final SingleAppraisalEditorActivity activity) {
      this.appraisalEditorFragmentSubcomponentFactoryProvider = new Provider<AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent.Factory>() {
        @Override
        public AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent.Factory get() {
        return new AppraisalEditorFragmentSubcomponentFactory();
        }
      };
      this.appraisalVehicleInfoFragmentSubcomponentFactoryProvider = new Provider<AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent.Factory>() {
        @Override
        public AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent.Factory get() {
        return new AppraisalVehicleInfoFragmentSubcomponentFactory();
        }
      };
      // Stored under BooksFragment.class in the map, so books fragments hosted by this activity
      // resolve to MEFBM_CBF_BooksFragmentSubcomponentFactory.
      this.booksFragmentSubcomponentFactoryProvider = new Provider<ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>() {
        @Override
        public ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory get() {
        return new MEFBM_CBF_BooksFragmentSubcomponentFactory();
        }
      };
      this.imageGalleryFragmentSubcomponentFactoryProvider = new Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory>() {
        @Override
        public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory get() {
        return new ImageGalleryFragmentSubcomponentFactory();
        }
      };
      this.stockingReportCardFragmentSubcomponentFactoryProvider = new Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory>() {
        @Override
        public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory get() {
        return new StockingReportCardFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Delegates to the private helper and discards the instance it returns.
     */
    @Override
    public void inject(SingleAppraisalEditorActivity activity) {
      injectSingleAppraisalEditorActivity(activity);
    }

    /**
     * Sets the view model factory first and the dispatching injector second. Both are in place
     * when the call returns. The injector built here captures this subcomponent's 21-entry map.
     */
    private SingleAppraisalEditorActivity injectSingleAppraisalEditorActivity(SingleAppraisalEditorActivity instance) {
      SingleAppraisalEditorActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      SingleAppraisalEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * These five providers are assigned in initialize and read only when the map is built. Each
     * one is the value for its fragment's Class key.
     */
    private Provider<AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent.Factory> appraisalEditorFragmentSubcomponentFactoryProvider;

    private Provider<AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent.Factory> appraisalVehicleInfoFragmentSubcomponentFactoryProvider;

    private Provider<ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory> stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * Kept separate from the gallery classes in the image set subcomponent. Instances of this
     * inner class reach this subcomponent's enclosing object, and through it the root's view model
     * factory provider.
     */
    private final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory {
      @Override
      public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent create(ImageGalleryFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ImageGalleryFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless: the constructor discards the fragment, and inject acts only on its argument.
     */
    private final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent {
      private ImageGalleryFragmentSubcomponentImpl(ImageGalleryFragment fragment) {


      }

      @Override
      public void inject(ImageGalleryFragment fragment) {
        injectImageGalleryFragment(fragment);
      }

      private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
        // Calls the root provider's get() on each injection.
        ImageGalleryFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment with NullPointerException and returns a new Impl on each create
     * call.
     */
    private final class StockingReportCardFragmentSubcomponentFactory implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory {
      @Override
      public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent create(StockingReportCardFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StockingReportCardFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Like the gallery subcomponent, it holds no state and only sets the view model factory.
     */
    private final class StockingReportCardFragmentSubcomponentImpl implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent {
      private StockingReportCardFragmentSubcomponentImpl(StockingReportCardFragment fragment) {


      }

      @Override
      public void inject(StockingReportCardFragment fragment) {
        injectStockingReportCardFragment(fragment);
      }

      /**
       * The view model factory is fetched from the root at injection time, so this fragment and
       * its siblings all draw from one shared provider.
       */
      private StockingReportCardFragment injectStockingReportCardFragment(StockingReportCardFragment instance) {
        StockingReportCardFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

  }

}
