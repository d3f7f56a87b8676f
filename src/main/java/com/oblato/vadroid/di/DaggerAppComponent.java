/*
 * Builds the app's dependency graph and injects members into the Application, sixteen activity
 * types and the fragments those activities host. A caller gets a Builder from builder(), supplies
 * the Application, and build() runs initialize(), which creates every provider in dependency order
 * so that each one can capture the providers it reads. inject(VaDroid) gives the application a
 * DispatchingAndroidInjector keyed by activity class. Looking up an activity there yields a new
 * subcomponent factory; its subcomponent injects that activity and, where fragments are hosted,
 * builds a larger injector map of the sixteen activity entries plus its own fragment entries.
 * Fragment subcomponents receive the one ViewModelFactory this component caches, and that factory
 * is built over a map from ViewModel class to a provider that makes a new ViewModel on each get().
 */
package com.oblato.vadroid.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.AppExecutors_Factory;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.VaDroid_MembersInjector;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity_MembersInjector;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.FeedbackActivity_FeedbackFragment_MembersInjector;
import com.oblato.vadroid.activity.FeedbackActivity_MembersInjector;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity_MembersInjector;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.activity.admin.AdminActivity_AdminFragment_MembersInjector;
import com.oblato.vadroid.activity.admin.AdminActivity_MembersInjector;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.app.admin.AdminHttpApi;
import com.oblato.vadroid.app.net.FeedbackHttpApi;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity_MembersInjector;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalListFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalListFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment_MembersInjector;
import com.oblato.vadroid.appraisal.net.AppraisalHttpApi2;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity_MembersInjector;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity_MembersInjector;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity_MembersInjector;
import com.oblato.vadroid.auction.fragment.OmniBuyListFragment;
import com.oblato.vadroid.auction.fragment.OmniBuyListFragment_MembersInjector;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment;
import com.oblato.vadroid.auction.fragment.OmniVehicleListFragment_MembersInjector;
import com.oblato.vadroid.auction.fragment.SavedSearchResultFragment;
import com.oblato.vadroid.auction.fragment.SavedSearchResultFragment_MembersInjector;
import com.oblato.vadroid.db.AppDatabase;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.entities.net.EntityApi;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesFragment;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesFragment_MembersInjector;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage;
import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage_MembersInjector;
import com.oblato.vadroid.fragment.ProfileSelectionFragment;
import com.oblato.vadroid.fragment.ProfileSelectionFragment_MembersInjector;
import com.oblato.vadroid.fragment.VehicleEditorFragment_MembersInjector;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity_MembersInjector;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity_MembersInjector;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity_MembersInjector;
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
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment_MembersInjector;
import com.oblato.vadroid.kbbico.KbbIcoRepository;
import com.oblato.vadroid.kbbico.KbbIcoRepository_Factory;
import com.oblato.vadroid.manex.ListOnManexDialogFragment;
import com.oblato.vadroid.manex.ListOnManexDialogFragment_MembersInjector;
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment_MembersInjector;
import com.oblato.vadroid.manex.concierge.ManheimConciergeLogger_Factory;
import com.oblato.vadroid.repository.AdminRepository;
import com.oblato.vadroid.repository.AdminRepository_Factory;
import com.oblato.vadroid.repository.AppraisalRepository;
import com.oblato.vadroid.repository.AppraisalRepository_Factory;
import com.oblato.vadroid.repository.AppraisalVehicleInfoRepository;
import com.oblato.vadroid.repository.AppraisalVehicleInfoRepository_Factory;
import com.oblato.vadroid.repository.EntityRepository;
import com.oblato.vadroid.repository.EntityRepository_Factory;
import com.oblato.vadroid.repository.FeedbackRepository;
import com.oblato.vadroid.repository.FeedbackRepository_Factory;
import com.oblato.vadroid.repository.ImageRepository;
import com.oblato.vadroid.repository.ImageRepository_Factory;
import com.oblato.vadroid.repository.InventoryRepository;
import com.oblato.vadroid.repository.InventoryRepository_Factory;
import com.oblato.vadroid.repository.LoginRepository;
import com.oblato.vadroid.repository.LoginRepository_Factory;
import com.oblato.vadroid.repository.ManheimConciergeRepository;
import com.oblato.vadroid.repository.ManheimConciergeRepository_Factory;
import com.oblato.vadroid.repository.ManheimExpressRepository;
import com.oblato.vadroid.repository.ManheimExpressRepository_Factory;
import com.oblato.vadroid.repository.OmniRepository;
import com.oblato.vadroid.repository.OmniRepository_Factory;
import com.oblato.vadroid.repository.ProfitTimeRepository;
import com.oblato.vadroid.repository.ProfitTimeRepository_Factory;
import com.oblato.vadroid.repository.SessionRepository;
import com.oblato.vadroid.repository.SessionRepository_Factory;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.session.activity.LoginActivity_MembersInjector;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity_MembersInjector;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment_MembersInjector;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.OmniFilterHelper;
import com.oblato.vadroid.util.ResourceProvider;
import com.oblato.vadroid.util.ResourceProvider_Factory;
import com.oblato.vadroid.util.analytics.AnalyticsHelper_Factory;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel;
import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel_Factory;
import com.oblato.vadroid.viewmodel.AdminViewModel;
import com.oblato.vadroid.viewmodel.AdminViewModel_Factory;
import com.oblato.vadroid.viewmodel.AppraisalListViewModel;
import com.oblato.vadroid.viewmodel.AppraisalListViewModel_Factory;
import com.oblato.vadroid.viewmodel.AppraisalVehicleInfoViewModel;
import com.oblato.vadroid.viewmodel.AppraisalVehicleInfoViewModel_Factory;
import com.oblato.vadroid.viewmodel.CompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.CompetitiveSetViewModel_Factory;
import com.oblato.vadroid.viewmodel.CreateAppraisalViewModel;
import com.oblato.vadroid.viewmodel.CreateAppraisalViewModel_Factory;
import com.oblato.vadroid.viewmodel.FeedbackViewModel;
import com.oblato.vadroid.viewmodel.FeedbackViewModel_Factory;
import com.oblato.vadroid.viewmodel.ImageGalleryViewModel;
import com.oblato.vadroid.viewmodel.ImageGalleryViewModel_Factory;
import com.oblato.vadroid.viewmodel.InventoryViewModel;
import com.oblato.vadroid.viewmodel.InventoryViewModel_Factory;
import com.oblato.vadroid.viewmodel.LoginViewModel;
import com.oblato.vadroid.viewmodel.LoginViewModel_Factory;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel_Factory;
import com.oblato.vadroid.viewmodel.ManheimExpressGfbStatusViewModel;
import com.oblato.vadroid.viewmodel.ManheimExpressGfbStatusViewModel_Factory;
import com.oblato.vadroid.viewmodel.OdometerCheckViewModel;
import com.oblato.vadroid.viewmodel.OdometerCheckViewModel_Factory;
import com.oblato.vadroid.viewmodel.OmniBuyListViewModel;
import com.oblato.vadroid.viewmodel.OmniBuyListViewModel_Factory;
import com.oblato.vadroid.viewmodel.OmniVehicleListViewModel;
import com.oblato.vadroid.viewmodel.OmniVehicleListViewModel_Factory;
import com.oblato.vadroid.viewmodel.ProfileSelectionViewModel;
import com.oblato.vadroid.viewmodel.ProfileSelectionViewModel_Factory;
import com.oblato.vadroid.viewmodel.ProfileSwitchViewModel;
import com.oblato.vadroid.viewmodel.ProfileSwitchViewModel_Factory;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel_Factory;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel_Factory;
import com.oblato.vadroid.viewmodel.ScarcityIndexViewModel;
import com.oblato.vadroid.viewmodel.ScarcityIndexViewModel_Factory;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel_Factory;
import com.oblato.vadroid.viewmodel.ViewModelFactory;
import com.oblato.vadroid.viewmodel.ViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root object graph for the app, built once from an Application through builder(). It holds one
 * Provider per binding and also hands out per-activity injector factories.
 *
 * Wires the application's object graph. Fields hold providers instead of objects, so nothing is
 * constructed until some get() is called. Providers wrapped in DoubleCheck yield one shared
 * instance per component, and the others yield a new instance on each call.
 *
 * Root component. It holds one Provider per binding, and its inner subcomponent classes read these
 * fields through DaggerAppComponent.this, so every activity and fragment scope shares them.
 *
 * The raw Provider casts in the injector maps are unchecked. Provider is not covariant, so a
 * Provider of a specific subcomponent factory cannot be stored as a Provider of
 * AndroidInjector.Factory without one.
 *
 * Root component: it holds one provider of subcomponent factories per activity, and the
 * activity-level subcomponents below reuse those same providers in their own injector maps.
 *
 * Implements AppComponent. Each activity type gets its own provider of a subcomponent factory. An
 * activity-level subcomponent builds an injector map that holds every activity entry plus the
 * fragments it hosts.
 *
 * Root component. It keeps one provider per activity subcomponent factory plus the shared
 * viewModelFactoryProvider, which the nested subcomponents read through the enclosing instance.
 *
 * Top-level component. Its inner classes are non-static, so they reach viewModelFactoryProvider
 * through DaggerAppComponent.this. Every subcomponent therefore holds a reference to, and lives no
 * longer than, this component instance.
 *
 * Root injection graph for the application. It holds one Provider per activity subcomponent
 * factory, and nested subcomponents read these fields directly through DaggerAppComponent.this.
 *
 * Root injection graph. Each activity gets its own subcomponent through a provider held here. All
 * of them, and the fragment subcomponents nested inside them, read the one
 * viewModelFactoryProvider field.
 *
 * Root injector for the app. It holds one provider per contributed activity, and each activity
 * subcomponent adds its own fragment providers on top of these.
 *
 * Root component. It keeps one provider of subcomponent factories per contributed activity.
 * Activity subcomponents read these fields to build their class-to-factory lookup maps.
 *
 * Root component. Every fragment injection below reads viewModelFactoryProvider from this
 * instance, so it must be assigned before any subcomponent injects.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Collects the one required input, the Application. AppModule and ApiModule are never supplied
   * from outside; build() creates fresh instances each time.
   *
   * Collects the one runtime input the component needs before build() can run.
   *
   * Collects the one required input, the Application. The modules are created inside build().
   *
   * Collects the one required input, the Application. AppModule and ApiModule need no arguments,
   * so build() creates fresh instances of both itself.
   *
   * Requires an Application before build(). The modules are constructed with no arguments.
   *
   * The only way to obtain the component; application() must be called before build().
   *
   * Collects the Application before the component exists. No component can be built without it.
   *
   * The only required input is the Application. The modules are created inside build() rather than
   * passed in.
   *
   * Collects the one required input, the Application, before the component graph is created.
   *
   * Collects the one required input, the Application, before the component can be built.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called. build() checks it before any module or provider
     * exists, so a Builder used without application() fails at build() and never yields a
     * half-built component.
     */
    private Application application;

    /**
     * Stores the Application and returns this Builder so the two calls can chain. A null argument
     * is rejected here with NullPointerException, so this method never sets the field to null;
     * calling it twice keeps only the second Application.
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Each call creates a separate DaggerAppComponent with fresh AppModule and ApiModule objects.
     * Two build() calls on one Builder therefore give two graphs whose DoubleCheck caches are
     * separate, so for example each would open its own AppDatabase, while both wrap the same
     * Application.
     */
    @Override
    public AppComponent build() {
      // Throws an exception naming Application when application() was skipped. It is the only
      // input check in the builder and it runs before any module is constructed, so a failed build
      // leaves nothing partly created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The modules are created with no-argument constructors, so a caller cannot pass in a
      // substitute module and any state a module keeps starts fresh with each component.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Assigned first in initialize() and wrapped in DoubleCheck, so VaDroid, AppraisalRepository and
   * InventoryRepository all receive the same AppExecutors object for as long as this component
   * lives.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Supplies the class-keyed map that ViewModelFactory is built over, 21 entries in all. Every
   * value in that map is an unscoped ViewModel provider, so each get() on a value builds a new
   * ViewModel while the repositories behind it stay shared.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Read by every nested fragment subcomponent when it injects, so it must be assigned before any
   * fragment is injected.
   *
   * Every fragment injection below calls get() on this provider. Whether each call returns a
   * shared or a new ViewModelFactory depends on how the provider was bound, not on the callers.
   *
   * Shared by the activity and fragment subcomponents below. Each injection calls get() again, so
   * whether callers share one factory depends on how this provider is bound.
   *
   * Not final and not set in the code here. A get() before it is assigned throws
   * NullPointerException at injection time.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Every activity factory provider field is an anonymous Provider created in initialize(). None
   * is cached: each get() returns a new factory object, and each create() on that factory returns
   * a new subcomponent for the activity passed in, so no activity subcomponent is reused between
   * activities.
   */
  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds ActiveMarketVehiclesFragment and ActiveMarketVehiclesPage to the
   * injector map, 16 + 2 = 18 entries, and sets both the dispatching injector and the view model
   * factory on the activity.
   */
  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds only AppraisalListFragment, giving a 17-entry map, and sets nothing on
   * the activity except the dispatching injector.
   */
  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds CompetitiveSetFragment and CompetitiveSetListFragment, 18 entries, and
   * sets the view model factory before the dispatching injector.
   */
  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds four fragments, CompetitiveSet, CompetitiveSetList, Books and
   * StockingReportCard, so its map holds 16 + 4 = 20 entries.
   */
  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds fourteen fragment types, the largest set here, so each injector it
   * builds holds 16 + 14 = 30 entries.
   */
  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds five fragments (AppraisalEditor, AppraisalVehicleInfo, Books,
   * ImageGallery, StockingReportCard), giving a 21-entry map.
   */
  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds only ImageGalleryFragment, a 17-entry map, and sets only the dispatching
   * injector on the activity.
   */
  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds only OmniVehicleListFragment; the activity receives the dispatching
   * injector and nothing else.
   */
  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds only OmniBuyListFragment; the activity receives the dispatching injector
   * and nothing else.
   */
  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds only SavedSearchResultFragment, whose injection sets two view model
   * factory members instead of one.
   */
  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

  /**
   * Wraps the Application given to the builder. InstanceFactory hands back that same object on
   * every get(), so every factory that asks for an Application sees the one instance from
   * application().
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached, and read only by the AppSettings provider, so the Gson instance exists only once
   * AppSettings is first requested.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Cached and built from AppFactory. SessionRepository, the feedback, appraisal and admin HTTP
   * APIs, Permission and AdminViewModel all receive this one SessionApi object.
   */
  private Provider<SessionApi> provideSessionApiProvider;

  /**
   * Not cached, so each new ProfileSwitchViewModel gets a new SessionRepository; all of them still
   * wrap the one cached SessionApi.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * Unscoped: ManheimConciergeViewModel and AdminViewModel each get their own ResourceProvider,
   * both built from the same Application.
   */
  private Provider<ResourceProvider> resourceProvider;

  /**
   * Unscoped provider; each LoginViewModel it builds receives the Application and the one cached
   * LoginRepository.
   */
  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * Cached and built from AppSettings and SessionApi. Only AppraisalVehicleInfoRepository reads
   * it, so it is created the first time that repository is.
   */
  private Provider<AppraisalHttpApi2> provideAppraisalApi2Provider;

  /**
   * Cached, so ActiveMarketVehiclesViewModel, AppraisalListViewModel and
   * RadarCompetitiveSetViewModel instances all share one repository and whatever state it keeps.
   */
  private Provider<AppraisalRepository> appraisalRepositoryProvider;

  /**
   * Unscoped; every get() yields a new AppraisalListViewModel over the shared AppraisalRepository.
   */
  private Provider<AppraisalListViewModel> appraisalListViewModelProvider;

  /**
   * Cached and shared by CompetitiveSetViewModel, InventoryViewModel and SendToAuctionViewModel,
   * so changes one of them makes through it are visible to the others.
   */
  private Provider<InventoryRepository> inventoryRepositoryProvider;

  /**
   * Cached and built from the Application. VaDroid and the CompetitiveSetVehiclesDao provider both
   * read it, so the DAO and the application hold the same database object.
   */
  private Provider<AppDatabase> provideDbProvider;

  /**
   * Cached and derived from the database provider, so AppraisalRepository and InventoryRepository
   * are handed the same DAO instance.
   */
  private Provider<CompetitiveSetVehiclesDao> provideCompetitiveSetVehiclesDaoProvider;

  /**
   * Not cached; each CreateAppraisalViewModel gets its own KbbIcoRepository built from the shared
   * AppFactory.
   */
  private Provider<KbbIcoRepository> kbbIcoRepositoryProvider;

  /**
   * Cached repository built from the Application and AppFactory; ProfitTimeViewModel is its only
   * reader.
   */
  private Provider<ProfitTimeRepository> profitTimeRepositoryProvider;

  /**
   * Unscoped; each get() builds a new ProfitTimeViewModel over the shared repository.
   */
  private Provider<ProfitTimeViewModel> profitTimeViewModelProvider;

  /**
   * Unscoped; each InventoryViewModel it builds takes both the cached InventoryRepository and the
   * cached FirebaseConfigWrapper.
   */
  private Provider<InventoryViewModel> inventoryViewModelProvider;

  /**
   * Unscoped; reads only the cached InventoryRepository.
   */
  private Provider<CompetitiveSetViewModel> competitiveSetViewModelProvider;

  /**
   * Cached and built from AppFactory; ManheimConciergeRepository is its only reader.
   */
  private Provider<ManheimConciergeApi> provideManheimConciergeApiProvider;

  /**
   * Cached and built from the Application; read only while building AppSettings.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Cached, with five inputs: Application, AppFactory, the concierge API, Enrollment and the
   * LaunchDarkly-style wrapper held in provideLDClientWrapperProvider.
   */
  private Provider<ManheimConciergeRepository> manheimConciergeRepositoryProvider;

  /**
   * Unscoped; each ManheimConciergeViewModel also gets a new AnalyticsHelper, a new
   * ManheimConciergeLogger and a new ResourceProvider, because those three providers are not
   * cached.
   */
  private Provider<ManheimConciergeViewModel> manheimConciergeViewModelProvider;

  /**
   * Cached and built from the Application and AppFactory; ManheimExpressGfbStatusViewModel is its
   * only reader.
   */
  private Provider<ManheimExpressRepository> manheimExpressRepositoryProvider;

  /**
   * Unscoped; each get() builds a new view model over the shared ManheimExpressRepository.
   */
  private Provider<ManheimExpressGfbStatusViewModel> manheimExpressGfbStatusViewModelProvider;

  /**
   * Cached and built from the Application and AppFactory; only ImageGalleryViewModel reads it.
   */
  private Provider<ImageRepository> imageRepositoryProvider;

  /**
   * Unscoped; every ImageGalleryViewModel shares the cached ImageRepository.
   */
  private Provider<ImageGalleryViewModel> imageGalleryViewModelProvider;

  /**
   * Cached and read by four view models (ScarcityIndex, OmniBuyList, OmniVehicleList,
   * ProfileSwitch) plus ProfileSelection, so all five kinds share one OmniRepository.
   */
  private Provider<OmniRepository> omniRepositoryProvider;

  /**
   * Unscoped; reads the cached OmniRepository.
   */
  private Provider<OmniVehicleListViewModel> omniVehicleListViewModelProvider;

  /**
   * Cached and built from AppFactory alone; LoginViewModel is its only reader.
   */
  private Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Unscoped; reads the cached OmniRepository.
   */
  private Provider<OmniBuyListViewModel> omniBuyListViewModelProvider;

  /**
   * Cached and built from SessionApi; only AdminViewModel reads it.
   */
  private Provider<Permission> providePermissionProvider;

  /**
   * Unscoped; combines the cached OmniRepository with a new SessionRepository on each get().
   */
  private Provider<ProfileSwitchViewModel> profileSwitchViewModelProvider;

  /**
   * Cached and the most widely read binding: nine providers take it as an input, and
   * CreateAppraisalActivity, ProfileSelectionActivity and LoginActivity receive it directly, all
   * as the same object.
   */
  private Provider<AppFactory> provideAppFactoryProvider;

  /**
   * Unscoped; reads the cached EntityRepository and OmniRepository.
   */
  private Provider<ProfileSelectionViewModel> profileSelectionViewModelProvider;

  /**
   * Unscoped; each get() also builds a new KbbIcoRepository, since that provider is not cached.
   */
  private Provider<CreateAppraisalViewModel> createAppraisalViewModelProvider;

  /**
   * Cached and built from AppFactory; EntityRepository is its only reader.
   */
  private Provider<EntityApi> providesEntityApiProvider;

  /**
   * Cached and built from the Application and the entity API; ProfileSelectionViewModel is its
   * only reader.
   */
  private Provider<EntityRepository> entityRepositoryProvider;

  /**
   * Unscoped; reads the cached AppraisalRepository, the same one the active-market and
   * appraisal-list view models use.
   */
  private Provider<RadarCompetitiveSetViewModel> radarCompetitiveSetViewModelProvider;

  /**
   * Not cached, so each AppraisalVehicleInfoViewModel gets its own repository over the cached
   * AppraisalHttpApi2.
   */
  private Provider<AppraisalVehicleInfoRepository> appraisalVehicleInfoRepositoryProvider;

  /**
   * Unscoped; each get() builds a new view model and a new repository under it.
   */
  private Provider<AppraisalVehicleInfoViewModel> appraisalVehicleInfoViewModelProvider;

  /**
   * Not cached; each AdminViewModel gets a new AdminRepository over the cached admin HTTP API.
   */
  private Provider<AdminRepository> adminRepositoryProvider;

  /**
   * Unscoped, with six inputs; the admin repository and ResourceProvider are new per view model,
   * the rest are cached.
   */
  private Provider<AdminViewModel> adminViewModelProvider;

  /**
   * Cached and built from AppSettings and SessionApi; only AdminRepository reads it.
   */
  private Provider<AdminHttpApi> provideAdminHttpApiProvider;

  /**
   * LoginActivity's subcomponent hosts no fragments and builds no injector map; it only sets the
   * view model factory and AppFactory on the activity.
   */
  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  /**
   * ProfileSelectionActivity's subcomponent adds ProfileSelectionFragment to its map and sets
   * three members on the activity.
   */
  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;

  /**
   * CreateAppraisalActivity's subcomponent builds no injector map; it sets the view model factory
   * and AppFactory only.
   */
  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory> createAppraisalActivitySubcomponentFactoryProvider;

  /**
   * AdminActivity's subcomponent adds the nested class AdminActivity.AdminFragment as a map key.
   */
  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

  /**
   * Each of the following providers yields the factory for one activity's subcomponent. These are
   * the values of the class-keyed injector map built in
   * RecommendationEditorActivitySubcomponentImpl.
   *
   * Every provider field here is read when an activity subcomponent builds its injector map.
   * ImmutableMap rejects null values, so each one must be assigned before any activity is
   * injected, or the map build throws a NullPointerException.
   */
  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  /**
   * Cached and built from AppSettings and SessionApi; FeedbackRepository is its only reader.
   */
  private Provider<FeedbackHttpApi> provideFeedbackHttpApi2Provider;

  /**
   * Not cached; each FeedbackViewModel gets a new repository over the cached feedback HTTP API.
   */
  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  /**
   * Unscoped; each FeedbackViewModel receives the Application and a new FeedbackRepository.
   */
  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  /**
   * Cached and built from AppModule alone; only ManheimConciergeRepository reads it.
   */
  private Provider<Enrollment> provideEnrollmentProvider;

  /**
   * Cached, so AppraisalRepository, ManheimConciergeRepository and AdminViewModel all hold the
   * same wrapper object.
   */
  private Provider<LDClientWrapper> provideLDClientWrapperProvider;

  /**
   * Cached; InventoryViewModel is its only reader.
   */
  private Provider<FirebaseConfigWrapper> provideFirebaseConfigWrapperProvider;

  /**
   * Cached and built from Application, Gson and SharedPreferences; three HTTP API providers and
   * AdminViewModel read this one instance.
   */
  private Provider<AppSettings> provideAppSettingsProvider;

  /**
   * Cached and built from ApiModule alone; OmniRepository is its only reader.
   */
  private Provider<OmniFilterHelper> provideOmniFilterHelperProvider;

  /**
   * Unscoped; reads the cached AppraisalRepository.
   */
  private Provider<ActiveMarketVehiclesViewModel> activeMarketVehiclesViewModelProvider;

  /**
   * Unscoped; each view model also gets a new AnalyticsHelper because that factory is passed in
   * without caching.
   */
  private Provider<SendToAuctionViewModel> sendToAuctionViewModelProvider;

  /**
   * Unscoped; reads the cached OmniRepository.
   */
  private Provider<ScarcityIndexViewModel> scarcityIndexViewModelProvider;

  /**
   * Private so that only Builder.build() can create a component, which guarantees the Application
   * check has passed before initialize() runs.
   */
  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam,
      Application applicationParam) {
    // Every provider field is assigned inside this call, before the constructor returns, so no
    // inject method can run while a field is still null.
    initialize(appModuleParam, apiModuleParam, applicationParam);

  }

  /**
   * Returns a new Builder on each call, so one caller's application() value never carries over
   * into another caller's build().
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds a new map on each call with the 16 activity classes as keys. ImmutableMap's builder
   * rejects a null value at put() and a repeated key at build(), so each activity may be listed
   * once and each factory field must already be assigned when this runs.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The map keeps insertion order, but lookups go by key, so the order of these put calls has no
    // effect on which factory an activity receives.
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
        .build();
  }

  /**
   * Creates a new DispatchingAndroidInjector each call over a freshly built class map and an empty
   * string-keyed map, so entries can only match by class. Separate calls give separate injector
   * objects that still point at the same factory providers.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Assigns every provider in an order where each one is created after all the providers it is
   * handed. A create() call keeps the references it receives, so moving a line above the one that
   * assigns its input would hand it null. The activity factory providers read no field when
   * created, so their position does not matter.
   */
  private void initialize(final AppModule appModule, final ApiModule apiModule,
      final Application applicationParam) {
    // AppExecutors_Factory.create() takes no inputs, so this binding depends on nothing else in
    // the graph and can come first.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // Wraps the raw Application as a Provider so it can be passed to the many factories below that
    // take Provider arguments.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Needs applicationProvider from the line above. The database itself is opened on the first
    // get(), not here, and DoubleCheck keeps that one instance afterwards.
    this.provideDbProvider = DoubleCheck.provider(AppModule_ProvideDbFactory.create(appModule, applicationProvider));
    // The anonymous provider reads no field when created. Its get() builds a new factory each
    // time, which is cheap because the factory keeps nothing but its link to this component.
    this.abstractInventoryEditorActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory get() {
        return new AbstractInventoryEditorActivitySubcomponentFactory();
      }
    };
    this.activeMarketVehiclesActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory get() {
        return new ActiveMarketVehiclesActivitySubcomponentFactory();
      }
    };
    this.appraisalListActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory get() {
        return new AppraisalListActivitySubcomponentFactory();
      }
    };
    this.priceGuideActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory get() {
        return new PriceGuideActivitySubcomponentFactory();
      }
    };
    this.recommendationEditorActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory get() {
        return new RecommendationEditorActivitySubcomponentFactory();
      }
    };
    this.singleActivityInventoryEditorActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory get() {
        return new SingleActivityInventoryEditorActivitySubcomponentFactory();
      }
    };
    this.singleAppraisalEditorActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory get() {
        return new SingleAppraisalEditorActivitySubcomponentFactory();
      }
    };
    this.imageSetActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory get() {
        return new ImageSetActivitySubcomponentFactory();
      }
    };
    this.omniVehicleListActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory get() {
        return new OmniVehicleListActivitySubcomponentFactory();
      }
    };
    this.listOfBuyListActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory get() {
        return new ListOfBuyListActivitySubcomponentFactory();
      }
    };
    this.savedSearchActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory get() {
        return new SavedSearchActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.profileSelectionActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory get() {
        return new ProfileSelectionActivitySubcomponentFactory();
      }
    };
    this.createAppraisalActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory get() {
        return new CreateAppraisalActivitySubcomponentFactory();
      }
    };
    this.feedbackActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory get() {
        return new FeedbackActivitySubcomponentFactory();
      }
    };
    // Last of the sixteen activity factories. The root map and every activity subcomponent's map
    // list these same sixteen, so a new activity needs a field, an assignment here and a put in
    // each of those maps.
    this.adminActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory get() {
        return new AdminActivitySubcomponentFactory();
      }
    };
    // Needs provideDbProvider, assigned earlier, because the DAO is taken from the cached
    // database.
    this.provideCompetitiveSetVehiclesDaoProvider = DoubleCheck.provider(AppModule_ProvideCompetitiveSetVehiclesDaoFactory.create(appModule, provideDbProvider));
    // Built from AppModule alone; it is assigned this early because most repositories and API
    // providers below read it.
    this.provideAppFactoryProvider = DoubleCheck.provider(AppModule_ProvideAppFactoryFactory.create(appModule));
    this.provideLDClientWrapperProvider = DoubleCheck.provider(AppModule_ProvideLDClientWrapperFactory.create(appModule));
    // All five inputs are assigned above this line; AppraisalRepository is cached, so the three
    // view models that read it share one instance.
    this.appraisalRepositoryProvider = DoubleCheck.provider(AppraisalRepository_Factory.create(applicationProvider, appExecutorsProvider, provideCompetitiveSetVehiclesDaoProvider, provideAppFactoryProvider, provideLDClientWrapperProvider));
    // Unscoped: each get() builds a new ActiveMarketVehiclesViewModel while the repository it
    // reads stays the cached one.
    this.activeMarketVehiclesViewModelProvider = ActiveMarketVehiclesViewModel_Factory.create(appraisalRepositoryProvider);
    this.appraisalListViewModelProvider = AppraisalListViewModel_Factory.create(appraisalRepositoryProvider);
    // Needs the Application and AppFactory, both assigned above.
    this.imageRepositoryProvider = DoubleCheck.provider(ImageRepository_Factory.create(applicationProvider, provideAppFactoryProvider));
    this.imageGalleryViewModelProvider = ImageGalleryViewModel_Factory.create(imageRepositoryProvider);
    // Takes the same executors, DAO and AppFactory as AppraisalRepository, so both repositories
    // see the same DAO object.
    this.inventoryRepositoryProvider = DoubleCheck.provider(InventoryRepository_Factory.create(applicationProvider, appExecutorsProvider, provideCompetitiveSetVehiclesDaoProvider, provideAppFactoryProvider));
    this.competitiveSetViewModelProvider = CompetitiveSetViewModel_Factory.create(inventoryRepositoryProvider);
    // Assigned just before InventoryViewModel, its only reader.
    this.provideFirebaseConfigWrapperProvider = DoubleCheck.provider(AppModule_ProvideFirebaseConfigWrapperFactory.create(appModule));
    // Takes two cached inputs, so every InventoryViewModel shares the repository and the config
    // wrapper.
    this.inventoryViewModelProvider = InventoryViewModel_Factory.create(inventoryRepositoryProvider, provideFirebaseConfigWrapperProvider);
    this.manheimExpressRepositoryProvider = DoubleCheck.provider(ManheimExpressRepository_Factory.create(applicationProvider, provideAppFactoryProvider));
    this.manheimExpressGfbStatusViewModelProvider = ManheimExpressGfbStatusViewModel_Factory.create(manheimExpressRepositoryProvider);
    this.profitTimeRepositoryProvider = DoubleCheck.provider(ProfitTimeRepository_Factory.create(applicationProvider, provideAppFactoryProvider));
    this.profitTimeViewModelProvider = ProfitTimeViewModel_Factory.create(profitTimeRepositoryProvider);
    this.radarCompetitiveSetViewModelProvider = RadarCompetitiveSetViewModel_Factory.create(appraisalRepositoryProvider);
    // AnalyticsHelper_Factory.create() is passed inline without DoubleCheck, so each
    // SendToAuctionViewModel gets its own AnalyticsHelper.
    this.sendToAuctionViewModelProvider = SendToAuctionViewModel_Factory.create(inventoryRepositoryProvider, AnalyticsHelper_Factory.create());
    // Assigned before OmniRepository because that repository takes it as an input.
    this.provideOmniFilterHelperProvider = DoubleCheck.provider(ApiModule_ProvideOmniFilterHelperFactory.create(apiModule));
    // Needs the Application, AppFactory and filter helper, all assigned above; the three view
    // models that follow read it.
    this.omniRepositoryProvider = DoubleCheck.provider(OmniRepository_Factory.create(applicationProvider, provideAppFactoryProvider, provideOmniFilterHelperProvider));
    this.scarcityIndexViewModelProvider = ScarcityIndexViewModel_Factory.create(omniRepositoryProvider);
    this.omniBuyListViewModelProvider = OmniBuyListViewModel_Factory.create(omniRepositoryProvider);
    this.omniVehicleListViewModelProvider = OmniVehicleListViewModel_Factory.create(omniRepositoryProvider);
    // Built from AppFactory alone and cached.
    this.loginRepositoryProvider = DoubleCheck.provider(LoginRepository_Factory.create(provideAppFactoryProvider));
    // Needs loginRepositoryProvider from the line above.
    this.loginViewModelProvider = LoginViewModel_Factory.create(applicationProvider, loginRepositoryProvider);
    // Assigned before SessionRepository and well before the HTTP API providers, which all take it
    // as an input.
    this.provideSessionApiProvider = DoubleCheck.provider(ApiModule_ProvideSessionApiFactory.create(apiModule, provideAppFactoryProvider));
    // Not cached; a new SessionRepository is built for each ProfileSwitchViewModel.
    this.sessionRepositoryProvider = SessionRepository_Factory.create(provideSessionApiProvider);
    this.profileSwitchViewModelProvider = ProfileSwitchViewModel_Factory.create(omniRepositoryProvider, sessionRepositoryProvider);
    // Needs AppFactory, assigned near the top of this method.
    this.provideManheimConciergeApiProvider = DoubleCheck.provider(ApiModule_ProvideManheimConciergeApiFactory.create(apiModule, provideAppFactoryProvider));
    // Assigned before ManheimConciergeRepository, its only reader.
    this.provideEnrollmentProvider = DoubleCheck.provider(AppModule_ProvideEnrollmentFactory.create(appModule));
    // Reads five providers, all assigned above, including the LD wrapper set near the top.
    this.manheimConciergeRepositoryProvider = DoubleCheck.provider(ManheimConciergeRepository_Factory.create(applicationProvider, provideAppFactoryProvider, provideManheimConciergeApiProvider, provideEnrollmentProvider, provideLDClientWrapperProvider));
    // Unscoped and assigned before both of its readers, the concierge and admin view models.
    this.resourceProvider = ResourceProvider_Factory.create(applicationProvider);
    // AnalyticsHelper and ManheimConciergeLogger factories are created inline, so neither is
    // shared between concierge view models.
    this.manheimConciergeViewModelProvider = ManheimConciergeViewModel_Factory.create(manheimConciergeRepositoryProvider, AnalyticsHelper_Factory.create(), ManheimConciergeLogger_Factory.create(), resourceProvider);
    // Not cached; its only input is AppFactory.
    this.kbbIcoRepositoryProvider = KbbIcoRepository_Factory.create(provideAppFactoryProvider);
    this.createAppraisalViewModelProvider = CreateAppraisalViewModel_Factory.create(kbbIcoRepositoryProvider);
    // Cached and built from AppFactory; read by EntityRepository on the next line.
    this.providesEntityApiProvider = DoubleCheck.provider(ApiModule_ProvidesEntityApiFactory.create(apiModule, provideAppFactoryProvider));
    this.entityRepositoryProvider = DoubleCheck.provider(EntityRepository_Factory.create(applicationProvider, providesEntityApiProvider));
    // Reads EntityRepository and OmniRepository, both cached and assigned above.
    this.profileSelectionViewModelProvider = ProfileSelectionViewModel_Factory.create(entityRepositoryProvider, omniRepositoryProvider);
    // Gson and SharedPreferences are assigned just before AppSettings because it takes both.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApiModule_ProvideSharedPreferencesFactory.create(apiModule, applicationProvider));
    // Needs the Application, Gson and SharedPreferences, the three providers assigned immediately
    // before it.
    this.provideAppSettingsProvider = DoubleCheck.provider(ApiModule_ProvideAppSettingsFactory.create(apiModule, applicationProvider, provideGsonProvider, provideSharedPreferencesProvider));
    // Built from AppSettings and SessionApi, the same pair that the appraisal and admin HTTP APIs
    // below take.
    this.provideFeedbackHttpApi2Provider = DoubleCheck.provider(ApiModule_ProvideFeedbackHttpApi2Factory.create(apiModule, provideAppSettingsProvider, provideSessionApiProvider));
    // Not cached, so each FeedbackViewModel gets a new repository over the cached API.
    this.feedbackRepositoryProvider = FeedbackRepository_Factory.create(provideFeedbackHttpApi2Provider);
    this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(applicationProvider, feedbackRepositoryProvider);
    // Built from the same AppSettings and SessionApi instances as the feedback API above.
    this.provideAppraisalApi2Provider = DoubleCheck.provider(ApiModule_ProvideAppraisalApi2Factory.create(apiModule, provideAppSettingsProvider, provideSessionApiProvider));
    // Not cached; each view model that reads it gets a new repository.
    this.appraisalVehicleInfoRepositoryProvider = AppraisalVehicleInfoRepository_Factory.create(provideAppraisalApi2Provider);
    this.appraisalVehicleInfoViewModelProvider = AppraisalVehicleInfoViewModel_Factory.create(appraisalVehicleInfoRepositoryProvider);
    // Built from AppSettings and SessionApi; AdminRepository reads it on the next line.
    this.provideAdminHttpApiProvider = DoubleCheck.provider(ApiModule_ProvideAdminHttpApiFactory.create(apiModule, provideAppSettingsProvider, provideSessionApiProvider));
    this.adminRepositoryProvider = AdminRepository_Factory.create(provideAdminHttpApiProvider);
    // Built from SessionApi alone; AdminViewModel reads it on the next line.
    this.providePermissionProvider = DoubleCheck.provider(ApiModule_ProvidePermissionFactory.create(apiModule, provideSessionApiProvider));
    // Takes six providers; the LD wrapper and ResourceProvider were assigned well above, the other
    // four just before.
    this.adminViewModelProvider = AdminViewModel_Factory.create(adminRepositoryProvider, provideLDClientWrapperProvider, provideSessionApiProvider, providePermissionProvider, provideAppSettingsProvider, resourceProvider);
    // Must come after every ViewModel provider it lists, since each put() stores the field's
    // current value. builder(21) is sized for exactly the 21 puts here. OdometerCheckViewModel has
    // no inputs and no field, so its factory is created inline. A ViewModel class missing from
    // this list has no provider in the map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21).put(ActiveMarketVehiclesViewModel.class, (Provider) activeMarketVehiclesViewModelProvider).put(AppraisalListViewModel.class, (Provider) appraisalListViewModelProvider).put(ImageGalleryViewModel.class, (Provider) imageGalleryViewModelProvider).put(CompetitiveSetViewModel.class, (Provider) competitiveSetViewModelProvider).put(InventoryViewModel.class, (Provider) inventoryViewModelProvider).put(ManheimExpressGfbStatusViewModel.class, (Provider) manheimExpressGfbStatusViewModelProvider).put(ProfitTimeViewModel.class, (Provider) profitTimeViewModelProvider).put(RadarCompetitiveSetViewModel.class, (Provider) radarCompetitiveSetViewModelProvider).put(SendToAuctionViewModel.class, (Provider) sendToAuctionViewModelProvider).put(ScarcityIndexViewModel.class, (Provider) scarcityIndexViewModelProvider).put(OmniBuyListViewModel.class, (Provider) omniBuyListViewModelProvider).put(OmniVehicleListViewModel.class, (Provider) omniVehicleListViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(ProfileSwitchViewModel.class, (Provider) profileSwitchViewModelProvider).put(ManheimConciergeViewModel.class, (Provider) manheimConciergeViewModelProvider).put(CreateAppraisalViewModel.class, (Provider) createAppraisalViewModelProvider).put(ProfileSelectionViewModel.class, (Provider) profileSelectionViewModelProvider).put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider).put(AppraisalVehicleInfoViewModel.class, (Provider) appraisalVehicleInfoViewModelProvider).put(OdometerCheckViewModel.class, (Provider) OdometerCheckViewModel_Factory.create()).put(AdminViewModel.class, (Provider) adminViewModelProvider).build();
    // Assigned last because it reads the map provider from the line above. DoubleCheck means the
    // activity and every fragment injected below receive the same ViewModelFactory object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Entry point for the application object; it delegates to injectVaDroid and discards the
   * returned instance.
   */
  @Override
  public void inject(VaDroid vaDroid) {
    injectVaDroid(vaDroid);
  }

  /**
   * Sets three members in order: the cached AppExecutors, the cached AppDatabase (opened now if no
   * earlier get() opened it) and a new dispatching injector. A second call reuses the first two
   * and replaces the injector with a new one over the same providers.
   */
  private VaDroid injectVaDroid(VaDroid instance) {
    VaDroid_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    VaDroid_MembersInjector.injectAppDatabase(instance, provideDbProvider.get());
    // The unqualified call here is the root component's method, so VaDroid receives the 16-entry
    // activity map with no fragment entries.
    VaDroid_MembersInjector.injectDispatchingActivityInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * After the null check the argument is cast to AdminActivity, so an object of another type fails
   * here with ClassCastException rather than later during injection.
   */
  private final class AdminActivitySubcomponentFactory
      implements ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new AdminActivitySubcomponentImpl((AdminActivity) activity);
    }
  }

  /**
   * Same pattern as the admin factory: null is rejected, and a non-FeedbackActivity argument fails
   * at the cast.
   */
  private final class FeedbackActivitySubcomponentFactory
      implements ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackActivitySubcomponentImpl((FeedbackActivity) activity);
    }
  }

  /**
   * The subcomponent it returns keeps no state and builds no injector map, so creating one per
   * activity costs only one object.
   */
  private final class CreateAppraisalActivitySubcomponentFactory
      implements ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent create(
        Object activity) {
      Preconditions.checkNotNull(activity);
      return new CreateAppraisalActivitySubcomponentImpl((CreateAppraisalActivity) activity);
    }
  }

  /**
   * Per-activity subcomponent. Its only state is the AdminFragment factory provider, set during
   * construction, so the injector map it builds is complete as soon as inject can be called.
   */
  private final class AdminActivitySubcomponentImpl
      implements ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent {
    /**
     * Holds the provider for the nested AdminActivity.AdminFragment type; it is null until
     * initialize() runs from the constructor.
     */
    private Provider<AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent
                .Factory>
        adminFragmentSubcomponentFactoryProvider;

    /**
     * Runs initialize() so the fragment factory field is set before inject() builds a map that
     * reads it.
     */
    private AdminActivitySubcomponentImpl(AdminActivity activity) {
      initialize(activity);
    }

    /**
     * The activity parameter is never read; the method only assigns the fragment factory provider,
     * whose get() returns a new factory each time.
     */
    private void initialize(AdminActivity activity) {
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

    /**
     * Casts the argument to AdminActivity; any other type fails with ClassCastException before a
     * member is touched.
     */
    @Override
    public void inject(Object activity) {
      injectAdminActivity((AdminActivity) activity);
    }

    /**
     * Sets only the dispatching injector on the activity. The ViewModelFactory goes to
     * AdminFragment, not to AdminActivity.
     */
    private AdminActivity injectAdminActivity(AdminActivity instance) {
      AdminActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * This method shadows the root method of the same name, so inside this class an unqualified
     * call reaches this one and the activity gets a map that also covers its fragment.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Same sixteen activity entries as the root map, read from the outer component's fields, plus
     * the nested class AdminActivity.AdminFragment as a key: 16 + 1 = 17 entries.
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
     * Rejects null, then casts to AdminActivity.AdminFragment; only that nested type is accepted.
     */
    private final class AdminFragmentSubcomponentFactory
        implements AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent
                .Factory {
      @Override
      public AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new AdminFragmentSubcomponentImpl((AdminActivity.AdminFragment) fragment);
      }
    }

    /**
     * The constructor ignores the fragment argument; nothing is stored, so the subcomponent only
     * exists to carry the inject method.
     */
    private final class AdminFragmentSubcomponentImpl
        implements AdminFragmentBuildersModule_ContributeAdminFragment.AdminFragmentSubcomponent {
      private AdminFragmentSubcomponentImpl(AdminActivity.AdminFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectAdminFragment((AdminActivity.AdminFragment) fragment);
      }

      /**
       * Reads the outer component's cached ViewModelFactory, the same object every other fragment
       * and activity in this component receives.
       */
      private AdminActivity.AdminFragment injectAdminFragment(AdminActivity.AdminFragment instance) {
        AdminActivity_AdminFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Mirrors the admin subcomponent: one fragment factory provider, a 17-entry map, and an activity
   * that receives only the dispatching injector.
   */
  private final class FeedbackActivitySubcomponentImpl
      implements ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor; the map built in inject() reads it.
     */
    private Provider<FeedbackFragmentBuildersModule_ContributeFeedbackFragment
                .FeedbackFragmentSubcomponent.Factory>
        feedbackFragmentSubcomponentFactoryProvider;

    /**
     * Calls initialize() first so the fragment factory field is set before any injector map is
     * built.
     */
    private FeedbackActivitySubcomponentImpl(FeedbackActivity activity) {
      initialize(activity);
    }

    /**
     * The activity argument is unused; only the FeedbackFragment factory provider is assigned.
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

    /**
     * Casts to FeedbackActivity; the wrong type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectFeedbackActivity((FeedbackActivity) activity);
    }

    /**
     * The activity gets only a dispatching injector; its nested fragment receives the
     * ViewModelFactory.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      FeedbackActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Resolves to this class's map method, not the root one, so FeedbackActivity.FeedbackFragment
     * is included.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Sixteen activity entries plus FeedbackActivity.FeedbackFragment, 17 in all; a new map and a
     * new injector are built on every inject().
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
     * Rejects null, then casts to the nested FeedbackActivity.FeedbackFragment type.
     */
    private final class FeedbackFragmentSubcomponentFactory
        implements FeedbackFragmentBuildersModule_ContributeFeedbackFragment
                .FeedbackFragmentSubcomponent
                .Factory {
      @Override
      public FeedbackFragmentBuildersModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new FeedbackFragmentSubcomponentImpl((FeedbackActivity.FeedbackFragment) fragment);
      }
    }

    /**
     * Holds nothing; the constructor discards its fragment argument.
     */
    private final class FeedbackFragmentSubcomponentImpl
        implements FeedbackFragmentBuildersModule_ContributeFeedbackFragment
            .FeedbackFragmentSubcomponent {
      private FeedbackFragmentSubcomponentImpl(FeedbackActivity.FeedbackFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectFeedbackFragment((FeedbackActivity.FeedbackFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the fragment and returns the same instance it was
       * given.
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
   * Keeps no state and builds no injector map, so CreateAppraisalActivity has no fragment entries
   * provided here.
   */
  private final class CreateAppraisalActivitySubcomponentImpl
      implements ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent {
    private CreateAppraisalActivitySubcomponentImpl(CreateAppraisalActivity activity) {}

    @Override
    public void inject(Object activity) {
      injectCreateAppraisalActivity((CreateAppraisalActivity) activity);
    }

    /**
     * Sets two members, both from cached providers, so every CreateAppraisalActivity receives the
     * same ViewModelFactory and the same AppFactory.
     */
    private CreateAppraisalActivity injectCreateAppraisalActivity(
        CreateAppraisalActivity instance) {
      CreateAppraisalActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      CreateAppraisalActivity_MembersInjector.injectAppFactory(
          instance, DaggerAppComponent.this.provideAppFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds one fragment factory provider and injects three members into the activity, more than any
   * other activity subcomponent here.
   */
  private final class ProfileSelectionActivitySubcomponentImpl implements
      ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor; the map built in inject() reads it.
     */
    private Provider<ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent.Factory> profileSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Must call initialize() before inject() can run, because the map put() rejects a null
     * provider value.
     */
    private ProfileSelectionActivitySubcomponentImpl(ProfileSelectionActivity instance) {

      initialize(instance);
    }

    /**
     * Sixteen activity entries plus ProfileSelectionFragment: 17 keys, built anew on each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, ((Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)).put(ActiveMarketVehiclesActivity.class, ((Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)).put(AppraisalListActivity.class, ((Provider) appraisalListActivitySubcomponentFactoryProvider)).put(PriceGuideActivity.class, ((Provider) priceGuideActivitySubcomponentFactoryProvider)).put(RecommendationEditorActivity.class, ((Provider) recommendationEditorActivitySubcomponentFactoryProvider)).put(SingleActivityInventoryEditorActivity.class, ((Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)).put(SingleAppraisalEditorActivity.class, ((Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)).put(ImageSetActivity.class, ((Provider) imageSetActivitySubcomponentFactoryProvider)).put(OmniVehicleListActivity.class, ((Provider) omniVehicleListActivitySubcomponentFactoryProvider)).put(ListOfBuyListActivity.class, ((Provider) listOfBuyListActivitySubcomponentFactoryProvider)).put(SavedSearchActivity.class, ((Provider) savedSearchActivitySubcomponentFactoryProvider)).put(LoginActivity.class, ((Provider) loginActivitySubcomponentFactoryProvider)).put(ProfileSelectionActivity.class, ((Provider) profileSelectionActivitySubcomponentFactoryProvider)).put(CreateAppraisalActivity.class, ((Provider) createAppraisalActivitySubcomponentFactoryProvider)).put(FeedbackActivity.class, ((Provider) feedbackActivitySubcomponentFactoryProvider)).put(AdminActivity.class, ((Provider) adminActivitySubcomponentFactoryProvider)).put(ProfileSelectionFragment.class, ((Provider) profileSelectionFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * Resolves to this class's map method, so the injector covers ProfileSelectionFragment as well
     * as all activities.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * The activity parameter is never read, which is what the unused-warning suppression covers;
     * the body only assigns the fragment factory provider.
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
     * Casts the argument to ProfileSelectionActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectProfileSelectionActivity((ProfileSelectionActivity) activity);
    }

    /**
     * Sets the cached ViewModelFactory, the cached AppFactory and a new dispatching injector, in
     * that order.
     */
    private ProfileSelectionActivity injectProfileSelectionActivity(ProfileSelectionActivity instance) {
      ProfileSelectionActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      ProfileSelectionActivity_MembersInjector.injectAppFactory(instance, DaggerAppComponent.this.provideAppFactoryProvider.get());
      ProfileSelectionActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects null, then casts to ProfileSelectionFragment.
     */
    private final class ProfileSelectionFragmentSubcomponentFactory implements ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent.Factory {
      @Override
      public ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new ProfileSelectionFragmentSubcomponentImpl((ProfileSelectionFragment) instance);
      }
    }

    /**
     * Constructor keeps nothing; injection only writes the shared ViewModelFactory.
     */
    private final class ProfileSelectionFragmentSubcomponentImpl implements ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment.ProfileSelectionFragmentSubcomponent {
      private ProfileSelectionFragmentSubcomponentImpl(ProfileSelectionFragment instance) {

      }

      @Override
      public void inject(Object fragment) {
        injectProfileSelectionFragment((ProfileSelectionFragment) fragment);
      }

      /**
       * Sets the single cached ViewModelFactory and returns the instance unchanged otherwise.
       */
      private ProfileSelectionFragment injectProfileSelectionFragment(ProfileSelectionFragment instance) {
        ProfileSelectionFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Rejects null, then casts to ProfileSelectionActivity and returns a new subcomponent whose
   * constructor assigns its fragment factory provider.
   */
  private final class ProfileSelectionActivitySubcomponentFactory implements ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent create(
        Object instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileSelectionActivitySubcomponentImpl((ProfileSelectionActivity) instance);
    }
  }

  /**
   * Stateless subcomponent with no fragment map; LoginActivity receives no dispatching injector
   * from it.
   */
  private final class LoginActivitySubcomponentImpl implements ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent {
    
    /**
     * The activity argument is ignored; nothing needs to be prepared before inject().
     */
    private LoginActivitySubcomponentImpl(LoginActivity instance) {

    }

    @Override
    public void inject(Object activity) {
      injectLoginActivity((LoginActivity) activity);
    }

    /**
     * Sets the cached ViewModelFactory and AppFactory; both are the same objects
     * ProfileSelectionActivity and CreateAppraisalActivity receive.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectAppFactory(instance, DaggerAppComponent.this.provideAppFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Rejects null, then casts to LoginActivity; a new stateless subcomponent is returned each time.
   */
  private final class LoginActivitySubcomponentFactory implements ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent create(
        Object instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl((LoginActivity) instance);
    }
  }

  /**
   * Holds one fragment factory provider for SavedSearchResultFragment and sets only the
   * dispatching injector on the activity.
   */
  private final class SavedSearchActivitySubcomponentImpl implements ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor.
     */
    private Provider<SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory> savedSearchResultFragmentSubcomponentFactoryProvider;

    /**
     * Calls initialize() so the fragment factory provider is assigned before any map is built.
     */
    private SavedSearchActivitySubcomponentImpl(SavedSearchActivity instance) {

      initialize(instance);
    }

    /**
     * Sixteen activity entries plus SavedSearchResultFragment, 17 keys in all.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, ((Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider)).put(ActiveMarketVehiclesActivity.class, ((Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider)).put(AppraisalListActivity.class, ((Provider) appraisalListActivitySubcomponentFactoryProvider)).put(PriceGuideActivity.class, ((Provider) priceGuideActivitySubcomponentFactoryProvider)).put(RecommendationEditorActivity.class, ((Provider) recommendationEditorActivitySubcomponentFactoryProvider)).put(SingleActivityInventoryEditorActivity.class, ((Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider)).put(SingleAppraisalEditorActivity.class, ((Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider)).put(ImageSetActivity.class, ((Provider) imageSetActivitySubcomponentFactoryProvider)).put(OmniVehicleListActivity.class, ((Provider) omniVehicleListActivitySubcomponentFactoryProvider)).put(ListOfBuyListActivity.class, ((Provider) listOfBuyListActivitySubcomponentFactoryProvider)).put(SavedSearchActivity.class, ((Provider) savedSearchActivitySubcomponentFactoryProvider)).put(LoginActivity.class, ((Provider) loginActivitySubcomponentFactoryProvider)).put(ProfileSelectionActivity.class, ((Provider) profileSelectionActivitySubcomponentFactoryProvider)).put(CreateAppraisalActivity.class, ((Provider) createAppraisalActivitySubcomponentFactoryProvider)).put(FeedbackActivity.class, ((Provider) feedbackActivitySubcomponentFactoryProvider)).put(AdminActivity.class, ((Provider) adminActivitySubcomponentFactoryProvider)).put(SavedSearchResultFragment.class, ((Provider) savedSearchResultFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * Resolves to this class's map method, so the injector covers SavedSearchResultFragment.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * The activity parameter is not read; only the fragment factory provider is assigned.
     */
    @SuppressWarnings("unused")
    private void initialize(final SavedSearchActivity instance) {
      this.savedSearchResultFragmentSubcomponentFactoryProvider = new Provider<SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory>() {
        @Override
        public SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory get() {
          return new SavedSearchResultFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Casts to SavedSearchActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectSavedSearchActivity((SavedSearchActivity) activity);
    }

    /**
     * The activity receives a new dispatching injector and no view model factory.
     */
    private SavedSearchActivity injectSavedSearchActivity(SavedSearchActivity instance) {
      SavedSearchActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects null, then casts to SavedSearchResultFragment.
     */
    private final class SavedSearchResultFragmentSubcomponentFactory implements SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent.Factory {
      @Override
      public SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new SavedSearchResultFragmentSubcomponentImpl((SavedSearchResultFragment) instance);
      }
    }

    /**
     * Keeps no state; its constructor discards the fragment argument.
     */
    private final class SavedSearchResultFragmentSubcomponentImpl implements SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment.SavedSearchResultFragmentSubcomponent {
      private SavedSearchResultFragmentSubcomponentImpl(SavedSearchResultFragment instance) {

      }

      @Override
      public void inject(Object fragment) {
        injectSavedSearchResultFragment((SavedSearchResultFragment) fragment);
      }

      /**
       * Two members injectors run on this fragment. Both calls get() the same DoubleCheck
       * provider, so both members receive the same ViewModelFactory object.
       */
      private SavedSearchResultFragment injectSavedSearchResultFragment(SavedSearchResultFragment instance) {
        // The OmniVehicleListFragment members injector is applied to this fragment too, so the
        // member it writes is set here as well.
        OmniVehicleListFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        // Sets a second member from the same cached provider, after the one above.
        SavedSearchResultFragment_MembersInjector.injectViewModelProvider(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Rejects null, then casts to SavedSearchActivity and returns a new subcomponent.
   */
  private final class SavedSearchActivitySubcomponentFactory implements ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent create(
        Object instance) {
      Preconditions.checkNotNull(instance);
      return new SavedSearchActivitySubcomponentImpl((SavedSearchActivity) instance);
    }
  }

  /**
   * Rejects null, then casts to OmniVehicleListActivity; the subcomponent's constructor then
   * assigns its fragment factory.
   */
  private final class OmniVehicleListActivitySubcomponentFactory
      implements ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent
          .Factory {
    @Override
    public ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent
        create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new OmniVehicleListActivitySubcomponentImpl((OmniVehicleListActivity) activity);
    }
  }

  /**
   * Rejects null, then casts to ListOfBuyListActivity; the subcomponent's constructor then assigns
   * its fragment factory.
   */
  private final class ListOfBuyListActivitySubcomponentFactory
      implements ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent
          .Factory {
    @Override
    public ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent
        create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new ListOfBuyListActivitySubcomponentImpl((ListOfBuyListActivity) activity);
    }
  }

  /**
   * Holds one fragment factory provider and sets only the dispatching injector on the activity.
   */
  private final class OmniVehicleListActivitySubcomponentImpl
      implements ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor.
     */
    private Provider<OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
        .OmniVehicleListFragmentSubcomponent.Factory>
        omniVehicleListFragmentSubcomponentFactoryProvider;

    /**
     * initialize() must run here, before inject() builds a map that reads the field.
     */
    private OmniVehicleListActivitySubcomponentImpl(OmniVehicleListActivity activity) {
      initialize(activity);
    }

    /**
     * Sixteen activity entries plus OmniVehicleListFragment, 17 keys, built again on each call.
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
     * ImmutableMap.of() takes its type from the parameter it is passed to, giving the same empty
     * string-keyed map other subcomponents spell out with explicit type arguments.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * The activity parameter is unused; the method only assigns the fragment factory provider.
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
     * Casts to OmniVehicleListActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectOmniVehicleListActivity((OmniVehicleListActivity) activity);
    }

    /**
     * Sets a new dispatching injector on the activity and nothing else.
     */
    private OmniVehicleListActivity injectOmniVehicleListActivity(OmniVehicleListActivity instance) {
      OmniVehicleListActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects null, then casts to OmniVehicleListFragment.
     */
    private final class OmniVehicleListFragmentSubcomponentFactory
        implements OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
            .OmniVehicleListFragmentSubcomponent.Factory {
      @Override
      public OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
              .OmniVehicleListFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new OmniVehicleListFragmentSubcomponentImpl((OmniVehicleListFragment) fragment);
      }
    }

    /**
     * Stores nothing; the fragment argument is discarded.
     */
    private final class OmniVehicleListFragmentSubcomponentImpl
        implements OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment
            .OmniVehicleListFragmentSubcomponent {
      private OmniVehicleListFragmentSubcomponentImpl(OmniVehicleListFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectOmniVehicleListFragment((OmniVehicleListFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the fragment.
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
   * Holds one fragment factory provider, for OmniBuyListFragment, and sets only the dispatching
   * injector on the activity.
   */
  private final class ListOfBuyListActivitySubcomponentImpl
      implements ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor.
     */
    private Provider<ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
        .OmniBuyListFragmentSubcomponent.Factory>
        omniBuyListFragmentSubcomponentFactoryProvider;

    /**
     * Calls initialize() first so the map built in inject() has no null value.
     */
    private ListOfBuyListActivitySubcomponentImpl(ListOfBuyListActivity activity) {
      initialize(activity);
    }

    /**
     * Sixteen activity entries plus OmniBuyListFragment, 17 keys in all.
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
     * Uses the empty inferred string map, so lookups only match by class.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * The activity parameter is unused; only the fragment factory provider is assigned.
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
     * Casts to ListOfBuyListActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectListOfBuyListActivity((ListOfBuyListActivity) activity);
    }

    /**
     * Sets a new dispatching injector on the activity and nothing else.
     */
    private ListOfBuyListActivity injectListOfBuyListActivity(ListOfBuyListActivity instance) {
      ListOfBuyListActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects null, then casts to OmniBuyListFragment.
     */
    private final class OmniBuyListFragmentSubcomponentFactory
        implements ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
            .OmniBuyListFragmentSubcomponent.Factory {
      @Override
      public ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
              .OmniBuyListFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new OmniBuyListFragmentSubcomponentImpl((OmniBuyListFragment) fragment);
      }
    }

    /**
     * Keeps no state; the constructor discards its argument.
     */
    private final class OmniBuyListFragmentSubcomponentImpl
        implements ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment
            .OmniBuyListFragmentSubcomponent {
      private OmniBuyListFragmentSubcomponentImpl(OmniBuyListFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectOmniBuyListFragment((OmniBuyListFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the fragment.
       */
      private OmniBuyListFragment injectOmniBuyListFragment(OmniBuyListFragment instance) {
        OmniBuyListFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Rejects null, then casts to ImageSetActivity and returns a new subcomponent.
   */
  private final class ImageSetActivitySubcomponentFactory implements ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new ImageSetActivitySubcomponentImpl((ImageSetActivity) activity);
    }
  }

  /**
   * Holds one fragment factory provider, for ImageGalleryFragment, and gives the activity only a
   * dispatching injector.
   */
  private final class ImageSetActivitySubcomponentImpl implements ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent {
    /**
     * Calls initialize() so the ImageGalleryFragment provider is set before inject() can build a
     * map.
     */
    private ImageSetActivitySubcomponentImpl(ImageSetActivity activity) {

      initialize(activity);

    }

    /**
     * Resolves to this class's map method, so the injector also covers ImageGalleryFragment.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Sixteen activity entries, read through the explicit outer reference, plus
     * ImageGalleryFragment from this class: 17 keys.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.abstractInventoryEditorActivitySubcomponentFactoryProvider).put(ActiveMarketVehiclesActivity.class, (Provider) DaggerAppComponent.this.activeMarketVehiclesActivitySubcomponentFactoryProvider).put(AppraisalListActivity.class, (Provider) DaggerAppComponent.this.appraisalListActivitySubcomponentFactoryProvider).put(PriceGuideActivity.class, (Provider) DaggerAppComponent.this.priceGuideActivitySubcomponentFactoryProvider).put(RecommendationEditorActivity.class, (Provider) DaggerAppComponent.this.recommendationEditorActivitySubcomponentFactoryProvider).put(SingleActivityInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.singleActivityInventoryEditorActivitySubcomponentFactoryProvider).put(SingleAppraisalEditorActivity.class, (Provider) DaggerAppComponent.this.singleAppraisalEditorActivitySubcomponentFactoryProvider).put(ImageSetActivity.class, (Provider) DaggerAppComponent.this.imageSetActivitySubcomponentFactoryProvider).put(OmniVehicleListActivity.class, (Provider) DaggerAppComponent.this.omniVehicleListActivitySubcomponentFactoryProvider).put(ListOfBuyListActivity.class, (Provider) DaggerAppComponent.this.listOfBuyListActivitySubcomponentFactoryProvider).put(SavedSearchActivity.class, (Provider) DaggerAppComponent.this.savedSearchActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider).put(ProfileSelectionActivity.class, (Provider) DaggerAppComponent.this.profileSelectionActivitySubcomponentFactoryProvider).put(CreateAppraisalActivity.class, (Provider) DaggerAppComponent.this.createAppraisalActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider).put(ImageGalleryFragment.class, (Provider) imageGalleryFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * The activity parameter is unused; only the fragment factory provider is assigned.
     */
    private void initialize(final ImageSetActivity activity) {
      this.imageGalleryFragmentSubcomponentFactoryProvider = new Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory>() {
        @Override
        public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory get() {
        return new ImageGalleryFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Casts to ImageSetActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectImageSetActivity((ImageSetActivity) activity);
    }

    /**
     * Sets a new dispatching injector on the activity and nothing else.
     */
    private ImageSetActivity injectImageSetActivity(ImageSetActivity instance) {
      ImageSetActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Declared after the methods that use it; Java allows this because the field has no
     * initializer and is assigned in initialize() during construction.
     */
    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    /**
     * Rejects null, then casts to ImageGalleryFragment; this class is separate from the same-named
     * factories in other subcomponents.
     */
    private final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory {
      @Override
      public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ImageGalleryFragmentSubcomponentImpl((ImageGalleryFragment) fragment);
      }
    }

    /**
     * Keeps no state; its constructor discards the fragment argument.
     */
    private final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent {
      private ImageGalleryFragmentSubcomponentImpl(ImageGalleryFragment fragment) {


      }

      @Override
      public void inject(Object fragment) {
        injectImageGalleryFragment((ImageGalleryFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory, the same one the other ImageGalleryFragment
       * subcomponents inject.
       */
      private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
        ImageGalleryFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

  }

  /**
   * Subcomponent for one SingleAppraisalEditorActivity. Its map adds five fragment types, and its
   * nested fragment classes read viewModelFactoryProvider from the outer component.
   *
   * Subcomponent scoped to one SingleAppraisalEditorActivity. The nested classes are the fragment
   * factories and subcomponents tied to it.
   */
  private final class SingleAppraisalEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent {
    /**
     * Calls initialize() so all five fragment factory fields are set before inject() reads them.
     */
    private SingleAppraisalEditorActivitySubcomponentImpl(SingleAppraisalEditorActivity activity) {

      initialize(activity);

    }

    /**
     * Resolves to this class's map method, so the activity's injector covers its five fragment
     * types.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Sixteen activity entries plus five fragment entries: 16 + 5 = 21 keys, built on each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.abstractInventoryEditorActivitySubcomponentFactoryProvider).put(ActiveMarketVehiclesActivity.class, (Provider) DaggerAppComponent.this.activeMarketVehiclesActivitySubcomponentFactoryProvider).put(AppraisalListActivity.class, (Provider) DaggerAppComponent.this.appraisalListActivitySubcomponentFactoryProvider).put(PriceGuideActivity.class, (Provider) DaggerAppComponent.this.priceGuideActivitySubcomponentFactoryProvider).put(RecommendationEditorActivity.class, (Provider) DaggerAppComponent.this.recommendationEditorActivitySubcomponentFactoryProvider).put(SingleActivityInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.singleActivityInventoryEditorActivitySubcomponentFactoryProvider).put(SingleAppraisalEditorActivity.class, (Provider) DaggerAppComponent.this.singleAppraisalEditorActivitySubcomponentFactoryProvider).put(ImageSetActivity.class, (Provider) DaggerAppComponent.this.imageSetActivitySubcomponentFactoryProvider).put(OmniVehicleListActivity.class, (Provider) DaggerAppComponent.this.omniVehicleListActivitySubcomponentFactoryProvider).put(ListOfBuyListActivity.class, (Provider) DaggerAppComponent.this.listOfBuyListActivitySubcomponentFactoryProvider).put(SavedSearchActivity.class, (Provider) DaggerAppComponent.this.savedSearchActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider).put(ProfileSelectionActivity.class, (Provider) DaggerAppComponent.this.profileSelectionActivitySubcomponentFactoryProvider).put(CreateAppraisalActivity.class, (Provider) DaggerAppComponent.this.createAppraisalActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider).put(AppraisalEditorFragment.class, (Provider) appraisalEditorFragmentSubcomponentFactoryProvider).put(AppraisalVehicleInfoFragment.class, (Provider) appraisalVehicleInfoFragmentSubcomponentFactoryProvider).put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider).put(ImageGalleryFragment.class, (Provider) imageGalleryFragmentSubcomponentFactoryProvider).put(StockingReportCardFragment.class, (Provider) stockingReportCardFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Assigns the five fragment factory providers; the activity parameter is not read.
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
      // BooksFragment here is supplied through the ManheimExpress fragment module's factory,
      // unlike the inventory and recommendation editors, which supply it through other modules.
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
     * Casts to SingleAppraisalEditorActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectSingleAppraisalEditorActivity((SingleAppraisalEditorActivity) activity);
    }

    /**
     * Sets the cached ViewModelFactory first, then a new dispatching injector built over the
     * 21-entry map.
     */
    private SingleAppraisalEditorActivity injectSingleAppraisalEditorActivity(SingleAppraisalEditorActivity instance) {
      SingleAppraisalEditorActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      SingleAppraisalEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * The five fragment factory fields are declared after initialize() and are null until it runs
     * from the constructor.
     */
    private Provider<AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent.Factory> appraisalEditorFragmentSubcomponentFactoryProvider;

    private Provider<AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent.Factory> appraisalVehicleInfoFragmentSubcomponentFactoryProvider;

    private Provider<ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory> stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * Rejects null, then casts to ImageGalleryFragment; it is distinct from the same-named class
     * under ImageSetActivity.
     */
    private final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory {
      @Override
      public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ImageGalleryFragmentSubcomponentImpl((ImageGalleryFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent {
      private ImageGalleryFragmentSubcomponentImpl(ImageGalleryFragment fragment) {


      }

      @Override
      public void inject(Object fragment) {
        injectImageGalleryFragment((ImageGalleryFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the gallery fragment.
       */
      private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
        ImageGalleryFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to StockingReportCardFragment.
     */
    private final class StockingReportCardFragmentSubcomponentFactory implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory {
      @Override
      public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new StockingReportCardFragmentSubcomponentImpl((StockingReportCardFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class StockingReportCardFragmentSubcomponentImpl implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent {
      private StockingReportCardFragmentSubcomponentImpl(StockingReportCardFragment fragment) {


      }

      @Override
      public void inject(Object fragment) {
        injectStockingReportCardFragment((StockingReportCardFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the report card fragment.
       */
      private StockingReportCardFragment injectStockingReportCardFragment(StockingReportCardFragment instance) {
        StockingReportCardFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to AppraisalEditorFragment.
     */
    private final class AppraisalEditorFragmentSubcomponentFactory implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent.Factory {
      @Override
      public AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppraisalEditorFragmentSubcomponentImpl((AppraisalEditorFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class AppraisalEditorFragmentSubcomponentImpl implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent {
      private AppraisalEditorFragmentSubcomponentImpl(AppraisalEditorFragment fragment) {


      }

      @Override
      public void inject(Object fragment) {
        injectAppraisalEditorFragment((AppraisalEditorFragment) fragment);
      }

      /**
       * Uses the VehicleEditorFragment members injector on an AppraisalEditorFragment; the
       * unqualified field name resolves to the outer component's provider because no enclosing
       * class here declares one.
       */
      private  AppraisalEditorFragment injectAppraisalEditorFragment(AppraisalEditorFragment instance) {
        VehicleEditorFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to AppraisalVehicleInfoFragment.
     */
    private final class AppraisalVehicleInfoFragmentSubcomponentFactory implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent.Factory {
      @Override
      public AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppraisalVehicleInfoFragmentSubcomponentImpl((AppraisalVehicleInfoFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class AppraisalVehicleInfoFragmentSubcomponentImpl implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent {
      private AppraisalVehicleInfoFragmentSubcomponentImpl(AppraisalVehicleInfoFragment fragment) {


      }

      @Override
      public void inject(Object fragment) {
        injectAppraisalVehicleInfoFragment((AppraisalVehicleInfoFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory through the outer component's field.
       */
      private  AppraisalVehicleInfoFragment injectAppraisalVehicleInfoFragment(
          AppraisalVehicleInfoFragment instance) {
        AppraisalVehicleInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to BooksFragment; the instance is returned through the
     * ManheimExpress module's subcomponent type.
     */
    private final class MEFBM_CBF_BooksFragmentSubcomponentFactory implements ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory {
      @Override
      public ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new MEFBM_CBF_BooksFragmentSubcomponentImpl((BooksFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class MEFBM_CBF_BooksFragmentSubcomponentImpl implements ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent {
      private MEFBM_CBF_BooksFragmentSubcomponentImpl(BooksFragment fragment) {


      }

      @Override
      public void inject(Object fragment) {
        injectBooksFragment((BooksFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory; the result is the same as under the other two
       * BooksFragment subcomponents.
       */
      private  BooksFragment injectBooksFragment(BooksFragment instance) {
        BooksFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

  }

  /**
   * Subcomponent scoped to one SingleActivityInventoryEditorActivity. Its fields hold the
   * factories for the fragments that activity can host.
   *
   * Subcomponent for one SingleActivityInventoryEditorActivity. It keeps one provider per fragment
   * type the activity can inject. Each provider yields a factory that builds a per-fragment
   * subcomponent.
   *
   * Subcomponent for one SingleActivityInventoryEditorActivity. It nests the factories for the
   * fragments that activity hosts.
   */
  private final class SingleActivityInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent {
    /**
     * The fourteen provider fields below are all assigned in initialize() during construction and
     * are all read by the map method, so none can be null by the time inject() runs.
     */
    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory> gaugeFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory> inventoryDetailsEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory> inventoryDescriptionEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory> inventoryEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory> inventoryFeaturesEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory> inventoryMissingDetailsFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory> listOnManexDialogFragmentSubcomponentFactoryProvider;

    /**
     * Comes from the CompetitiveSet fragment module rather than the inventory editor module, as
     * does the CompetitiveSetList field.
     */
    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory> competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory> sendToAuctionFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory> manheimConciergeDialogFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory> competitiveSetListFragmentSubcomponentFactoryProvider;

    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory> stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * Runs initialize() so all fourteen fragment factory fields are set before any map is built.
     */
    private SingleActivityInventoryEditorActivitySubcomponentImpl(SingleActivityInventoryEditorActivity activity) {

      initialize(activity);

    }

    /**
     * Sixteen activity entries plus fourteen fragment entries: 16 + 14 = 30 keys, the largest map
     * here, rebuilt on each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider).put(ActiveMarketVehiclesActivity.class, (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider).put(AppraisalListActivity.class, (Provider) appraisalListActivitySubcomponentFactoryProvider).put(PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider).put(RecommendationEditorActivity.class, (Provider) recommendationEditorActivitySubcomponentFactoryProvider).put(SingleActivityInventoryEditorActivity.class, (Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider).put(SingleAppraisalEditorActivity.class, (Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider).put(ImageSetActivity.class, (Provider) imageSetActivitySubcomponentFactoryProvider).put(OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider).put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider).put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider).put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider).put(CompetitiveSetFragment.class, (Provider) competitiveSetFragmentSubcomponentFactoryProvider).put(CompetitiveSetListFragment.class, (Provider) competitiveSetListFragmentSubcomponentFactoryProvider).put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider).put(GaugeFragment.class, (Provider) gaugeFragmentSubcomponentFactoryProvider).put(InventoryDetailsEditorFragment.class, (Provider) inventoryDetailsEditorFragmentSubcomponentFactoryProvider).put(InventoryDescriptionEditorFragment.class, (Provider) inventoryDescriptionEditorFragmentSubcomponentFactoryProvider).put(InventoryEditorFragment.class, (Provider) inventoryEditorFragmentSubcomponentFactoryProvider).put(InventoryFeaturesEditorFragment.class, (Provider) inventoryFeaturesEditorFragmentSubcomponentFactoryProvider).put(InventoryMissingDetailsFragment.class, (Provider) inventoryMissingDetailsFragmentSubcomponentFactoryProvider).put(ListOnManexDialogFragment.class, (Provider) listOnManexDialogFragmentSubcomponentFactoryProvider).put(SendToAuctionFragment.class, (Provider) sendToAuctionFragmentSubcomponentFactoryProvider).put(ManheimConciergeDialogFragment.class, (Provider) manheimConciergeDialogFragmentSubcomponentFactoryProvider).put(ImageGalleryFragment.class, (Provider) imageGalleryFragmentSubcomponentFactoryProvider).put(StockingReportCardFragment.class, (Provider) stockingReportCardFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Resolves to this class's map method, so its injector covers all fourteen fragment types.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns the fourteen fragment factory providers; the activity parameter is not read.
     */
    private void initialize(final SingleActivityInventoryEditorActivity singleActivityInventoryEditorActivityParam) {
      this.competitiveSetFragmentSubcomponentFactoryProvider = new Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory>() {
        @Override
        public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory get() {
          return new CompetitiveSetFragmentSubcomponentFactory();
        }
      };
      this.competitiveSetListFragmentSubcomponentFactoryProvider = new Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory>() {
        @Override
        public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory get() {
          return new CompetitiveSetListFragmentSubcomponentFactory();
        }
      };
      // Returns a factory that builds BooksFragment subcomponents through the abstract inventory
      // editor module's type.
      this.booksFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory get() {
          return new AIEFBM_CBF_BooksFragmentSubcomponentFactory();
        }
      };
      this.gaugeFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory get() {
          return new GaugeFragmentSubcomponentFactory();
        }
      };
      this.inventoryDetailsEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory get() {
          return new InventoryDetailsEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryDescriptionEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory get() {
          return new InventoryDescriptionEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory get() {
          return new InventoryEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryFeaturesEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory get() {
          return new InventoryFeaturesEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryMissingDetailsFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory get() {
          return new InventoryMissingDetailsFragmentSubcomponentFactory();
        }
      };
      this.listOnManexDialogFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory get() {
          return new ListOnManexDialogFragmentSubcomponentFactory();
        }
      };
      this.sendToAuctionFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory get() {
          return new SendToAuctionFragmentSubcomponentFactory();
        }
      };
      this.manheimConciergeDialogFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory get() {
          return new ManheimConciergeDialogFragmentSubcomponentFactory();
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
     * Casts to SingleActivityInventoryEditorActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectSingleActivityInventoryEditorActivity((SingleActivityInventoryEditorActivity) activity);
    }

    /**
     * Writes the members declared for the abstract inventory editor on this activity as well as
     * the ones declared for it directly.
     */
    private SingleActivityInventoryEditorActivity injectSingleActivityInventoryEditorActivity(SingleActivityInventoryEditorActivity instance) {
      // Builds a dispatching injector over this subcomponent's 30-entry map.
      AbstractInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The cast matches the parameter type this members injector takes; the value is still the
      // one cached ViewModelFactory.
      AbstractInventoryEditorActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      SingleActivityInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Declared before its factory further down; order inside the class has no effect on which
     * factory builds it.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent {
      private InventoryFeaturesEditorFragmentSubcomponentImpl(InventoryFeaturesEditorFragment inventoryFeaturesEditorFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryFeaturesEditorFragment((InventoryFeaturesEditorFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the features editor fragment.
       */
      private InventoryFeaturesEditorFragment injectInventoryFeaturesEditorFragment(InventoryFeaturesEditorFragment instance) {
        InventoryFeaturesEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryMissingDetailsFragment.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryMissingDetailsFragmentSubcomponentImpl((InventoryMissingDetailsFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent {
      private InventoryMissingDetailsFragmentSubcomponentImpl(InventoryMissingDetailsFragment inventoryMissingDetailsFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryMissingDetailsFragment((InventoryMissingDetailsFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the missing details fragment.
       */
      private InventoryMissingDetailsFragment injectInventoryMissingDetailsFragment(InventoryMissingDetailsFragment instance) {
        InventoryMissingDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to ListOnManexDialogFragment.
     */
    private final class ListOnManexDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ListOnManexDialogFragmentSubcomponentImpl((ListOnManexDialogFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ListOnManexDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent {
      private ListOnManexDialogFragmentSubcomponentImpl(ListOnManexDialogFragment listOnManexDialogFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectListOnManexDialogFragment((ListOnManexDialogFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the dialog fragment.
       */
      private ListOnManexDialogFragment injectListOnManexDialogFragment(ListOnManexDialogFragment instance) {
        ListOnManexDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to SendToAuctionFragment.
     */
    private final class SendToAuctionFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new SendToAuctionFragmentSubcomponentImpl((SendToAuctionFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class SendToAuctionFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent {
      private SendToAuctionFragmentSubcomponentImpl(SendToAuctionFragment sendToAuctionFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectSendToAuctionFragment((SendToAuctionFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory; the fragment's SendToAuctionViewModel comes through that
       * factory's 21-entry map.
       */
      private SendToAuctionFragment injectSendToAuctionFragment(SendToAuctionFragment instance) {
        SendToAuctionFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to ManheimConciergeDialogFragment.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ManheimConciergeDialogFragmentSubcomponentImpl((ManheimConciergeDialogFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent {
      private ManheimConciergeDialogFragmentSubcomponentImpl(ManheimConciergeDialogFragment manheimConciergeDialogFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectManheimConciergeDialogFragment((ManheimConciergeDialogFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the concierge dialog fragment.
       */
      private ManheimConciergeDialogFragment injectManheimConciergeDialogFragment(
          ManheimConciergeDialogFragment instance) {
        ManheimConciergeDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to ImageGalleryFragment; each subcomponent has its own nested class
     * with this name.
     */
    private final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory {
      @Override
      public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ImageGalleryFragmentSubcomponentImpl((ImageGalleryFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent {
      private ImageGalleryFragmentSubcomponentImpl(ImageGalleryFragment imageGalleryFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectImageGalleryFragment((ImageGalleryFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the gallery fragment.
       */
      private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
        ImageGalleryFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to StockingReportCardFragment.
     */
    private final class StockingReportCardFragmentSubcomponentFactory implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory {
      @Override
      public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new StockingReportCardFragmentSubcomponentImpl((StockingReportCardFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class StockingReportCardFragmentSubcomponentImpl implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent {
      private StockingReportCardFragmentSubcomponentImpl(StockingReportCardFragment stockingReportCardFragmentParam) {

      }

      @Override
      public void inject(Object fragment) {
        injectStockingReportCardFragment((StockingReportCardFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the report card fragment.
       */
      private StockingReportCardFragment injectStockingReportCardFragment(
          StockingReportCardFragment instance) {
        StockingReportCardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryEditorFragment.
     */
    private final class InventoryEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment
                .InventoryEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment
              .InventoryEditorFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryEditorFragmentSubcomponentImpl((InventoryEditorFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment
                .InventoryEditorFragmentSubcomponent {
      private InventoryEditorFragmentSubcomponentImpl(InventoryEditorFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectInventoryEditorFragment((InventoryEditorFragment) fragment);
      }

      /**
       * Uses the VehicleEditorFragment members injector on InventoryEditorFragment, as the
       * appraisal editor does for its own editor fragment.
       */
      private InventoryEditorFragment injectInventoryEditorFragment(InventoryEditorFragment instance) {
        VehicleEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryDetailsEditorFragment.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment
                .InventoryDetailsEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment
              .InventoryDetailsEditorFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryDetailsEditorFragmentSubcomponentImpl((InventoryDetailsEditorFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment
                .InventoryDetailsEditorFragmentSubcomponent {
      private InventoryDetailsEditorFragmentSubcomponentImpl(InventoryDetailsEditorFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectInventoryDetailsEditorFragment((InventoryDetailsEditorFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the details editor fragment.
       */
      private InventoryDetailsEditorFragment injectInventoryDetailsEditorFragment(InventoryDetailsEditorFragment instance) {
        InventoryDetailsEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryFeaturesEditorFragment; the impl it builds is declared
     * near the top of this class.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment
                .InventoryFeaturesEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment
              .InventoryFeaturesEditorFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryFeaturesEditorFragmentSubcomponentImpl((InventoryFeaturesEditorFragment) fragment);
      }
    }

    /**
     * Rejects null, then casts to InventoryDescriptionEditorFragment.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment
                .InventoryDescriptionEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment
              .InventoryDescriptionEditorFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new InventoryDescriptionEditorFragmentSubcomponentImpl((InventoryDescriptionEditorFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment
                .InventoryDescriptionEditorFragmentSubcomponent {
      private InventoryDescriptionEditorFragmentSubcomponentImpl(InventoryDescriptionEditorFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectInventoryDescriptionEditorFragment((InventoryDescriptionEditorFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the description editor fragment.
       */
      private InventoryDescriptionEditorFragment injectInventoryDescriptionEditorFragment(InventoryDescriptionEditorFragment instance) {
        InventoryDescriptionEditorFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to GaugeFragment.
     */
    private final class GaugeFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment
                .GaugeFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment
              .GaugeFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new GaugeFragmentSubcomponentImpl((GaugeFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class GaugeFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment
                .GaugeFragmentSubcomponent {
      private GaugeFragmentSubcomponentImpl(GaugeFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectGaugeFragment((GaugeFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the gauge fragment.
       */
      private GaugeFragment injectGaugeFragment(GaugeFragment instance) {
        GaugeFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to BooksFragment; this nested class is separate from the same-named
     * one under AbstractInventoryEditorActivity.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentFactory
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment
                .BooksFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment
              .BooksFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new AIEFBM_CBF_BooksFragmentSubcomponentImpl((BooksFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentImpl
        implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment
                .BooksFragmentSubcomponent {
      private AIEFBM_CBF_BooksFragmentSubcomponentImpl(BooksFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectBooksFragment((BooksFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the books fragment.
       */
      private BooksFragment injectBooksFragment(BooksFragment instance) {
        BooksFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to CompetitiveSetFragment.
     */
    private final class CompetitiveSetFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
                .CompetitiveSetFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
              .CompetitiveSetFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetFragmentSubcomponentImpl((CompetitiveSetFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class CompetitiveSetFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
                .CompetitiveSetFragmentSubcomponent {
      private CompetitiveSetFragmentSubcomponentImpl(CompetitiveSetFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectCompetitiveSetFragment((CompetitiveSetFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the competitive set fragment.
       */
      private CompetitiveSetFragment injectCompetitiveSetFragment(CompetitiveSetFragment instance) {
        CompetitiveSetFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to CompetitiveSetListFragment.
     */
    private final class CompetitiveSetListFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
                .CompetitiveSetListFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
              .CompetitiveSetListFragmentSubcomponent
          create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetListFragmentSubcomponentImpl((CompetitiveSetListFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class CompetitiveSetListFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
                .CompetitiveSetListFragmentSubcomponent {
      private CompetitiveSetListFragmentSubcomponentImpl(CompetitiveSetListFragment fragment) {}

      @Override
      public void inject(Object fragment) {
        injectCompetitiveSetListFragment((CompetitiveSetListFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the competitive set list fragment.
       */
      private CompetitiveSetListFragment injectCompetitiveSetListFragment(CompetitiveSetListFragment instance) {
        CompetitiveSetListFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

  }

  /**
   * Rejects null, then casts to SingleAppraisalEditorActivity and returns a new subcomponent with
   * its five fragment providers set.
   */
  private final class SingleAppraisalEditorActivitySubcomponentFactory implements ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent create(
        Object activity) {
      Preconditions.checkNotNull(activity);
      return new SingleAppraisalEditorActivitySubcomponentImpl((SingleAppraisalEditorActivity) activity);
    }
  }

  /**
   * Rejects null, then casts to SingleActivityInventoryEditorActivity and returns a new
   * subcomponent with its fourteen fragment providers set.
   */
  private final class SingleActivityInventoryEditorActivitySubcomponentFactory
      implements ActivitiesModule_ContributeSingleActivityInventoryEditorActivity
              .SingleActivityInventoryEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSingleActivityInventoryEditorActivity
                .SingleActivityInventoryEditorActivitySubcomponent
            create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new SingleActivityInventoryEditorActivitySubcomponentImpl((SingleActivityInventoryEditorActivity) activity);
    }
  }

  /**
   * Subcomponent for RecommendationEditorActivity. Unlike the inventory editor one, it keeps
   * provider fields for its fragment factories and exposes them through a class-keyed map.
   *
   * Unlike the price guide subcomponent, this one also supplies Books and StockingReportCard
   * fragment factories. Those two fragment types are only provided under this activity.
   */
  private final class RecommendationEditorActivitySubcomponentImpl
      implements ActivitiesModule_ContributeRecommendationEditorActivity
              .RecommendationEditorActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor, like the three provider fields after it.
     */
    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment
                .CompetitiveSetFragmentSubcomponent.Factory>
        competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment
                .CompetitiveSetListFragmentSubcomponent.Factory>
        competitiveSetListFragmentSubcomponentFactoryProvider;

    /**
     * Uses the BooksFragment module's own subcomponent type, different from the types the
     * inventory and appraisal editors use for the same fragment class.
     */
    private Provider<BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent
                .Factory>
        booksFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment
                .StockingReportCardFragmentSubcomponent.Factory>
        stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * Fills the provider fields above. It must run before the map is built, or the map would hold
     * null values and ImmutableMap would reject them.
     *
     * Providers must be assigned before inject() runs, since building the injector reads them.
     */
    private RecommendationEditorActivitySubcomponentImpl(RecommendationEditorActivity activity) {
      initialize(activity);
    }

    /**
     * Sixteen activity entries plus four fragment entries: 16 + 4 = 20 keys.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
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

    /**
     * Resolves to this class's map method, so the injector covers the four fragment types.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Assigns the four fragment factory providers; the activity argument is not read.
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
      // Returns the factory whose subcomponent injects BooksFragment through the BooksFragment
      // module's type.
      this.booksFragmentSubcomponentFactoryProvider =
          new Provider<
              BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>() {
            @Override
            public BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory
                get() {
              return new BFBM_CBF_BooksFragmentSubcomponentFactory();
            }
          };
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
     * Casts to RecommendationEditorActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectRecommendationEditorActivity((RecommendationEditorActivity) activity);
    }

    /**
     * Rejects null, then casts to CompetitiveSetFragment; same-named classes exist in other
     * subcomponents but are separate types.
     */
    private final class CompetitiveSetFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetFragmentSubcomponentImpl((CompetitiveSetFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class CompetitiveSetFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent {
      private CompetitiveSetFragmentSubcomponentImpl(CompetitiveSetFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectCompetitiveSetFragment((CompetitiveSetFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the competitive set fragment.
       */
      private CompetitiveSetFragment injectCompetitiveSetFragment(CompetitiveSetFragment instance) {
        CompetitiveSetFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to CompetitiveSetListFragment.
     */
    private final class CompetitiveSetListFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetListFragmentSubcomponentImpl((CompetitiveSetListFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class CompetitiveSetListFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent {
      private CompetitiveSetListFragmentSubcomponentImpl(
          CompetitiveSetListFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectCompetitiveSetListFragment((CompetitiveSetListFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the competitive set list fragment.
       */
      private CompetitiveSetListFragment injectCompetitiveSetListFragment(
          CompetitiveSetListFragment instance) {
        CompetitiveSetListFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to BooksFragment.
     */
    private final class BFBM_CBF_BooksFragmentSubcomponentFactory
        implements BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory {
      @Override
      public BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new BFBM_CBF_BooksFragmentSubcomponentImpl((BooksFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class BFBM_CBF_BooksFragmentSubcomponentImpl
        implements BooksFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent {
      private BFBM_CBF_BooksFragmentSubcomponentImpl(BooksFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectBooksFragment((BooksFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory, so this BooksFragment ends up with the same member value
       * as under the other two activities.
       */
      private BooksFragment injectBooksFragment(BooksFragment instance) {
        BooksFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to StockingReportCardFragment.
     */
    private final class StockingReportCardFragmentSubcomponentFactory
        implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory {
      @Override
      public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new StockingReportCardFragmentSubcomponentImpl((StockingReportCardFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class StockingReportCardFragmentSubcomponentImpl
        implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent {
      private StockingReportCardFragmentSubcomponentImpl(
          StockingReportCardFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectStockingReportCardFragment((StockingReportCardFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the report card fragment.
       */
      private StockingReportCardFragment injectStockingReportCardFragment(
          StockingReportCardFragment instance) {
        StockingReportCardFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Sets the dispatching injector first and the view model factory second; the reverse of the
     * price guide activity's order, with the same end state.
     */
    private RecommendationEditorActivity injectRecommendationEditorActivity(
        RecommendationEditorActivity instance) {
      RecommendationEditorActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      RecommendationEditorActivity_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

  }

  /**
   * Rejects null, then casts to PriceGuideActivity and returns a new subcomponent.
   */
  private final class PriceGuideActivitySubcomponentFactory
      implements ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent create(
        Object activity) {
      Preconditions.checkNotNull(activity);
      return new PriceGuideActivitySubcomponentImpl((PriceGuideActivity) activity);
    }
  }

  /**
   * Holds two fragment factory providers, both from the CompetitiveSet fragment module.
   */
  private final class PriceGuideActivitySubcomponentImpl
      implements ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent {
    /**
     * Null until initialize() runs from the constructor.
     */
    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory>
        competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory>
        competitiveSetListFragmentSubcomponentFactoryProvider;

    /**
     * Runs initialize() so both fragment factory fields are set before any map is built.
     */
    private PriceGuideActivitySubcomponentImpl(PriceGuideActivity priceGuideActivityArg) {

      initialize(priceGuideActivityArg);
    }

    /**
     * Sixteen activity entries plus CompetitiveSetFragment and CompetitiveSetListFragment: 18
     * keys.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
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
     * Resolves to this class's map method, so both competitive set fragments are covered.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Assigns the two fragment factory providers; the activity argument is not read.
     */
    private void initialize(final PriceGuideActivity priceGuideActivityArg) {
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
    }

    /**
     * Casts to PriceGuideActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectPriceGuideActivity((PriceGuideActivity) activity);
    }

    /**
     * Sets the cached ViewModelFactory, then a new dispatching injector over the 18-entry map.
     */
    private PriceGuideActivity injectPriceGuideActivity(PriceGuideActivity instance) {
      PriceGuideActivity_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      PriceGuideActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects null, then casts to CompetitiveSetFragment.
     */
    private final class CompetitiveSetFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetFragmentSubcomponentImpl((CompetitiveSetFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class CompetitiveSetFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent {
      private CompetitiveSetFragmentSubcomponentImpl(CompetitiveSetFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectCompetitiveSetFragment((CompetitiveSetFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the competitive set fragment.
       */
      private CompetitiveSetFragment injectCompetitiveSetFragment(CompetitiveSetFragment instance) {
        CompetitiveSetFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to CompetitiveSetListFragment.
     */
    private final class CompetitiveSetListFragmentSubcomponentFactory
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory {
      @Override
      public CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new CompetitiveSetListFragmentSubcomponentImpl((CompetitiveSetListFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class CompetitiveSetListFragmentSubcomponentImpl
        implements CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent {
      private CompetitiveSetListFragmentSubcomponentImpl(
          CompetitiveSetListFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectCompetitiveSetListFragment((CompetitiveSetListFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the competitive set list fragment.
       */
      private CompetitiveSetListFragment injectCompetitiveSetListFragment(
          CompetitiveSetListFragment instance) {
        CompetitiveSetListFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Rejects null, then casts to RecommendationEditorActivity and returns a new subcomponent.
   */
  private final class RecommendationEditorActivitySubcomponentFactory
      implements ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent create(
        Object activity) {
      Preconditions.checkNotNull(activity);
      return new RecommendationEditorActivitySubcomponentImpl((RecommendationEditorActivity) activity);
    }
  }

  /**
   * Rejects null, then casts to AppraisalListActivity and returns a new subcomponent.
   */
  private final class AppraisalListActivitySubcomponentFactory implements ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new AppraisalListActivitySubcomponentImpl((AppraisalListActivity) activity);
    }
  }

  /**
   * Holds one fragment factory provider, for AppraisalListFragment, and gives the activity only a
   * dispatching injector.
   */
  private final class AppraisalListActivitySubcomponentImpl implements ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent {
    private Provider<AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory> appraisalListFragmentSubcomponentFactoryProvider;

    /**
     * Calls initialize() so the fragment provider is set before the map is read.
     */
    private AppraisalListActivitySubcomponentImpl(AppraisalListActivity appraisalListActivity) {
      initialize(appraisalListActivity);
    }

    /**
     * Sixteen activity entries plus AppraisalListFragment: 17 keys.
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
     * Resolves to this class's map method, so AppraisalListFragment is covered.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns the fragment factory provider; the activity argument is not read.
     */
    private void initialize(AppraisalListActivity appraisalListActivity) {
      this.appraisalListFragmentSubcomponentFactoryProvider = new Provider<AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory>() {
        @Override
        public AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory get() {
          return new AppraisalListFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Casts to AppraisalListActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectAppraisalListActivity((AppraisalListActivity) activity);
    }

    /**
     * Sets a new dispatching injector on the activity and nothing else.
     */
    private AppraisalListActivity injectAppraisalListActivity(AppraisalListActivity instance) {
      AppraisalListActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects null, then casts to AppraisalListFragment.
     */
    private final class AppraisalListFragmentSubcomponentFactory implements AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent.Factory {
      @Override
      public AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppraisalListFragmentSubcomponentImpl((AppraisalListFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class AppraisalListFragmentSubcomponentImpl implements AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment.AppraisalListFragmentSubcomponent {
      private AppraisalListFragmentSubcomponentImpl(AppraisalListFragment appraisalListFragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectAppraisalListFragment((AppraisalListFragment) fragment);
      }

      /**
       * The unqualified field resolves to the outer component's cached provider, since no
       * enclosing class here declares one.
       */
      private AppraisalListFragment injectAppraisalListFragment(AppraisalListFragment instance) {
        AppraisalListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Rejects null, then casts to ActiveMarketVehiclesActivity and returns a new subcomponent.
   */
  private final class ActiveMarketVehiclesActivitySubcomponentFactory implements ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent create(Object activity) {
      Preconditions.checkNotNull(activity);
      return new ActiveMarketVehiclesActivitySubcomponentImpl((ActiveMarketVehiclesActivity) activity);
    }
  }

  /**
   * Holds two fragment factory providers, one for the fragment and one for the page type.
   */
  private final class ActiveMarketVehiclesActivitySubcomponentImpl implements ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent {
    private Provider<ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent.Factory> activeMarketVehiclesFragmentSubcomponentFactoryProvider;

    private Provider<ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent.Factory> activeMarketVehiclesPageSubcomponentFactoryProvider;

    /**
     * Calls initialize() so both providers are set before the map is built.
     */
    private ActiveMarketVehiclesActivitySubcomponentImpl(
        ActiveMarketVehiclesActivity activeMarketVehiclesActivity) {
      initialize(activeMarketVehiclesActivity);
    }

    /**
     * Sixteen activity entries plus ActiveMarketVehiclesFragment and ActiveMarketVehiclesPage: 18
     * keys.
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
     * Resolves to this class's map method, so both the fragment and the page are covered.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns the fragment and page factory providers; the activity argument is not read.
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

    /**
     * Casts to ActiveMarketVehiclesActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectActiveMarketVehiclesActivity((ActiveMarketVehiclesActivity) activity);
    }

    /**
     * Sets a new dispatching injector, then the cached ViewModelFactory.
     */
    private ActiveMarketVehiclesActivity injectActiveMarketVehiclesActivity(
        ActiveMarketVehiclesActivity instance) {
      ActiveMarketVehiclesActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ActiveMarketVehiclesActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Rejects null, then casts to ActiveMarketVehiclesFragment.
     */
    private final class ActiveMarketVehiclesFragmentSubcomponentFactory implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent.Factory {
      @Override
      public ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent create(Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ActiveMarketVehiclesFragmentSubcomponentImpl((ActiveMarketVehiclesFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ActiveMarketVehiclesFragmentSubcomponentImpl implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment.ActiveMarketVehiclesFragmentSubcomponent {
      private ActiveMarketVehiclesFragmentSubcomponentImpl(
          ActiveMarketVehiclesFragment activeMarketVehiclesFragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectActiveMarketVehiclesFragment((ActiveMarketVehiclesFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the fragment.
       */
      private ActiveMarketVehiclesFragment injectActiveMarketVehiclesFragment(
          ActiveMarketVehiclesFragment instance) {
        ActiveMarketVehiclesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to ActiveMarketVehiclesPage; the page type has its own key and its
     * own subcomponent.
     */
    private final class ActiveMarketVehiclesPageSubcomponentFactory implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent.Factory {
      @Override
      public ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent create(Object page) {
        Preconditions.checkNotNull(page);
        return new ActiveMarketVehiclesPageSubcomponentImpl((ActiveMarketVehiclesPage) page);
      }
    }

    /**
     * Keeps no state; the page argument is discarded.
     */
    private final class ActiveMarketVehiclesPageSubcomponentImpl implements ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage.ActiveMarketVehiclesPageSubcomponent {
      private ActiveMarketVehiclesPageSubcomponentImpl(
          ActiveMarketVehiclesPage activeMarketVehiclesPage) {
      }

      @Override
      public void inject(Object page) {
        injectActiveMarketVehiclesPage((ActiveMarketVehiclesPage) page);
      }

      /**
       * Sets the cached ViewModelFactory on the page, the same object its host fragment and
       * activity receive.
       */
      private ActiveMarketVehiclesPage injectActiveMarketVehiclesPage(
          ActiveMarketVehiclesPage instance) {
        ActiveMarketVehiclesPage_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Holds factory providers for the fragments contributed by
   * AbstractInventoryEditorFragmentBuildersModule, one field per fragment type.
   *
   * Subcomponent for one AbstractInventoryEditorActivity. It owns the factories for the fragments
   * that activity hosts. It also reuses the root component's activity factories, so its injector
   * can serve both.
   *
   * The activity and every nested fragment subcomponent read the outer viewModelFactoryProvider.
   * Nothing is held per activity.
   */
  private final class AbstractInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent {
    /**
     * The ten provider fields below are assigned in initialize() during construction and are all
     * read by the map method.
     */
    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory> gaugeFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory> inventoryDetailsEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory> inventoryDescriptionEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory> inventoryEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory> inventoryFeaturesEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory> inventoryMissingDetailsFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory> listOnManexDialogFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory> sendToAuctionFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory> manheimConciergeDialogFragmentSubcomponentFactoryProvider;
    /**
     * Runs initialize() so all ten fragment factory fields are set before inject() builds the map.
     */
    private AbstractInventoryEditorActivitySubcomponentImpl(AbstractInventoryEditorActivity activity) {
      initialize(activity);
    }

    // Maps every injectable activity and fragment class to the factory of its subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Sixteen activity entries plus ten fragment entries: 16 + 10 = 26 keys. Unlike the
      // single-activity editor's map, it has no CompetitiveSet, CompetitiveSetList, ImageGallery
      // or StockingReportCard entry.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          .put(AbstractInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.abstractInventoryEditorActivitySubcomponentFactoryProvider)
          .put(ActiveMarketVehiclesActivity.class, (Provider) DaggerAppComponent.this.activeMarketVehiclesActivitySubcomponentFactoryProvider)
          .put(AppraisalListActivity.class, (Provider) DaggerAppComponent.this.appraisalListActivitySubcomponentFactoryProvider)
          .put(PriceGuideActivity.class, (Provider) DaggerAppComponent.this.priceGuideActivitySubcomponentFactoryProvider)
          .put(RecommendationEditorActivity.class, (Provider) DaggerAppComponent.this.recommendationEditorActivitySubcomponentFactoryProvider)
          .put(SingleActivityInventoryEditorActivity.class, (Provider) DaggerAppComponent.this.singleActivityInventoryEditorActivitySubcomponentFactoryProvider)
          .put(SingleAppraisalEditorActivity.class, (Provider) DaggerAppComponent.this.singleAppraisalEditorActivitySubcomponentFactoryProvider)
          .put(ImageSetActivity.class, (Provider) DaggerAppComponent.this.imageSetActivitySubcomponentFactoryProvider)
          .put(OmniVehicleListActivity.class, (Provider) DaggerAppComponent.this.omniVehicleListActivitySubcomponentFactoryProvider)
          .put(ListOfBuyListActivity.class, (Provider) DaggerAppComponent.this.listOfBuyListActivitySubcomponentFactoryProvider)
          .put(SavedSearchActivity.class, (Provider) DaggerAppComponent.this.savedSearchActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, (Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider)
          .put(ProfileSelectionActivity.class, (Provider) DaggerAppComponent.this.profileSelectionActivitySubcomponentFactoryProvider)
          .put(CreateAppraisalActivity.class, (Provider) DaggerAppComponent.this.createAppraisalActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider)
          .put(AdminActivity.class, (Provider) DaggerAppComponent.this.adminActivitySubcomponentFactoryProvider)
          .put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider)
          .put(GaugeFragment.class, (Provider) gaugeFragmentSubcomponentFactoryProvider)
          .put(InventoryDetailsEditorFragment.class, (Provider) inventoryDetailsEditorFragmentSubcomponentFactoryProvider)
          .put(InventoryDescriptionEditorFragment.class, (Provider) inventoryDescriptionEditorFragmentSubcomponentFactoryProvider)
          .put(InventoryEditorFragment.class, (Provider) inventoryEditorFragmentSubcomponentFactoryProvider)
          .put(InventoryFeaturesEditorFragment.class, (Provider) inventoryFeaturesEditorFragmentSubcomponentFactoryProvider)
          .put(InventoryMissingDetailsFragment.class, (Provider) inventoryMissingDetailsFragmentSubcomponentFactoryProvider)
          .put(ListOnManexDialogFragment.class, (Provider) listOnManexDialogFragmentSubcomponentFactoryProvider)
          .put(SendToAuctionFragment.class, (Provider) sendToAuctionFragmentSubcomponentFactoryProvider)
          .put(ManheimConciergeDialogFragment.class, (Provider) manheimConciergeDialogFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Resolves to this class's map method, so the ten fragment types are covered.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns the ten fragment factory providers; the activity argument is not read.
     */
    private void initialize(final AbstractInventoryEditorActivity activity) {
      this.booksFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory get() {
          return new AIEFBM_CBF_BooksFragmentSubcomponentFactory();
        }
      };
      this.gaugeFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory get() {
          return new GaugeFragmentSubcomponentFactory();
        }
      };
      this.inventoryDetailsEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory get() {
          return new InventoryDetailsEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryDescriptionEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory get() {
          return new InventoryDescriptionEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory get() {
          return new InventoryEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryFeaturesEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory get() {
          return new InventoryFeaturesEditorFragmentSubcomponentFactory();
        }
      };
      this.inventoryMissingDetailsFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory get() {
          return new InventoryMissingDetailsFragmentSubcomponentFactory();
        }
      };
      this.listOnManexDialogFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory get() {
          return new ListOnManexDialogFragmentSubcomponentFactory();
        }
      };
      this.sendToAuctionFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory get() {
          return new SendToAuctionFragmentSubcomponentFactory();
        }
      };
      this.manheimConciergeDialogFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory get() {
          return new ManheimConciergeDialogFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Casts to AbstractInventoryEditorActivity; another type fails with ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      injectAbstractInventoryEditorActivity((AbstractInventoryEditorActivity) activity);
    }

    /**
     * Sets a new dispatching injector over the 26-entry map, then the cached ViewModelFactory.
     */
    private AbstractInventoryEditorActivity injectAbstractInventoryEditorActivity(AbstractInventoryEditorActivity instance) {
      AbstractInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      AbstractInventoryEditorActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent {
      private ManheimConciergeDialogFragmentSubcomponentImpl(ManheimConciergeDialogFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectManheimConciergeDialogFragment((ManheimConciergeDialogFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the concierge dialog fragment.
       */
      private ManheimConciergeDialogFragment injectManheimConciergeDialogFragment(
          ManheimConciergeDialogFragment instance) {
        ManheimConciergeDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to ManheimConciergeDialogFragment.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new ManheimConciergeDialogFragmentSubcomponentImpl((ManheimConciergeDialogFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class SendToAuctionFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent {
      private SendToAuctionFragmentSubcomponentImpl(SendToAuctionFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectSendToAuctionFragment((SendToAuctionFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the auction fragment.
       */
      private SendToAuctionFragment injectSendToAuctionFragment(SendToAuctionFragment instance) {
        SendToAuctionFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to SendToAuctionFragment.
     */
    private final class SendToAuctionFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent create(
          Object fragment) {
        Preconditions.checkNotNull(fragment);
        return new SendToAuctionFragmentSubcomponentImpl((SendToAuctionFragment) fragment);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class ListOnManexDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent {
      private ListOnManexDialogFragmentSubcomponentImpl(ListOnManexDialogFragment fragment) {
      }

      @Override
      public void inject(Object fragment) {
        injectListOnManexDialogFragment((ListOnManexDialogFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the dialog fragment.
       */
      private ListOnManexDialogFragment injectListOnManexDialogFragment(
          ListOnManexDialogFragment instance) {
        ListOnManexDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryEditorFragment.
     */
    private final class InventoryEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryEditorFragmentSubcomponentImpl((InventoryEditorFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent {
      private InventoryEditorFragmentSubcomponentImpl(
          InventoryEditorFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryEditorFragment((InventoryEditorFragment) fragment);
      }

      /**
       * Uses the VehicleEditorFragment members injector, as the single-activity editor does for
       * the same fragment class.
       */
      private InventoryEditorFragment injectInventoryEditorFragment(InventoryEditorFragment instance) {
        VehicleEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryDescriptionEditorFragment.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryDescriptionEditorFragmentSubcomponentImpl((InventoryDescriptionEditorFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryDescriptionEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent {
      private InventoryDescriptionEditorFragmentSubcomponentImpl(
          InventoryDescriptionEditorFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryDescriptionEditorFragment((InventoryDescriptionEditorFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the description editor fragment.
       */
      private InventoryDescriptionEditorFragment injectInventoryDescriptionEditorFragment(InventoryDescriptionEditorFragment instance) {
        InventoryDescriptionEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryDetailsEditorFragment.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryDetailsEditorFragmentSubcomponentImpl((InventoryDetailsEditorFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryDetailsEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent {
      private InventoryDetailsEditorFragmentSubcomponentImpl(
          InventoryDetailsEditorFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryDetailsEditorFragment((InventoryDetailsEditorFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the details editor fragment.
       */
      private InventoryDetailsEditorFragment injectInventoryDetailsEditorFragment(InventoryDetailsEditorFragment instance) {
        InventoryDetailsEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryFeaturesEditorFragment.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryFeaturesEditorFragmentSubcomponentImpl((InventoryFeaturesEditorFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent {
      private InventoryFeaturesEditorFragmentSubcomponentImpl(
          InventoryFeaturesEditorFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryFeaturesEditorFragment((InventoryFeaturesEditorFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the features editor fragment.
       */
      private InventoryFeaturesEditorFragment injectInventoryFeaturesEditorFragment(InventoryFeaturesEditorFragment instance) {
        InventoryFeaturesEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to InventoryMissingDetailsFragment.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new InventoryMissingDetailsFragmentSubcomponentImpl((InventoryMissingDetailsFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent {
      private InventoryMissingDetailsFragmentSubcomponentImpl(
          InventoryMissingDetailsFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectInventoryMissingDetailsFragment((InventoryMissingDetailsFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the missing details fragment.
       */
      private InventoryMissingDetailsFragment injectInventoryMissingDetailsFragment(InventoryMissingDetailsFragment instance) {
        InventoryMissingDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to ListOnManexDialogFragment; it builds the impl declared earlier
     * in this class.
     */
    private final class ListOnManexDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new ListOnManexDialogFragmentSubcomponentImpl((ListOnManexDialogFragment) instance);
      }
    }

    /**
     * Rejects null, then casts to GaugeFragment.
     */
    private final class GaugeFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new GaugeFragmentSubcomponentImpl((GaugeFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class GaugeFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent {
      private GaugeFragmentSubcomponentImpl(
          GaugeFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectGaugeFragment((GaugeFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the gauge fragment.
       */
      private GaugeFragment injectGaugeFragment(GaugeFragment instance) {
        GaugeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects null, then casts to BooksFragment; separate from the same-named class under the
     * single-activity editor.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent create(
          Object instance) {
        Preconditions.checkNotNull(instance);
        return new AIEFBM_CBF_BooksFragmentSubcomponentImpl((BooksFragment) instance);
      }
    }

    /**
     * Keeps no state; the fragment argument is discarded.
     */
    private final class AIEFBM_CBF_BooksFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent {
      private AIEFBM_CBF_BooksFragmentSubcomponentImpl(
          BooksFragment fragment) {

      }

      @Override
      public void inject(Object fragment) {
        injectBooksFragment((BooksFragment) fragment);
      }

      /**
       * Sets the cached ViewModelFactory on the books fragment.
       */
      private BooksFragment injectBooksFragment(BooksFragment instance) {
        BooksFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Rejects null, then casts to AbstractInventoryEditorActivity and returns a new subcomponent
   * with its ten fragment providers set.
   */
  private final class AbstractInventoryEditorActivitySubcomponentFactory implements ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent create(
        Object instance) {
      Preconditions.checkNotNull(instance);
      return new AbstractInventoryEditorActivitySubcomponentImpl((AbstractInventoryEditorActivity) instance);
    }
  }
}
