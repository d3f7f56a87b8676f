/*
 * Builds the application-wide object graph that hands repositories, APIs and view models to the
 * rest of the app. `initialize` assigns every provider field in dependency order, because each
 * factory `create` call receives the providers it depends on. Long-lived services are wrapped in
 * `DoubleCheck`, so their first `get()` builds one instance that later calls reuse. View-model
 * providers are left unscoped and are gathered into a map keyed by view-model class, which backs a
 * single `ViewModelFactory`. The activity subcomponent factory providers return a fresh factory
 * object on every `get()`.
 */
package com.oblato.vadroid.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.AppExecutors_Factory;
import com.oblato.vadroid.app.admin.AdminHttpApi;
import com.oblato.vadroid.kbbico.KbbIcoRepository;
import com.oblato.vadroid.kbbico.KbbIcoRepository_Factory;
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
import com.oblato.vadroid.util.ResourceProvider;
import com.oblato.vadroid.util.ResourceProvider_Factory;
import com.oblato.vadroid.util.analytics.AnalyticsHelper_Factory;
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
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one provider per binding, shared as state by all the graph's consumers. Every field here
 * is assigned inside `initialize`, so none of them may be read before that method has run.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped through `DoubleCheck`, so the appraisal and inventory repositories both receive the
   * same executors instance.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Wraps the `Application` passed to `initialize`; every `get()` returns that same object. It
   * feeds the database, most repositories, the resource provider and the login and feedback view
   * models.
   */
  private Provider<Application> applicationProvider;

  /**
   * Scoped, so every concierge view model built from this graph talks to one repository instance.
   */
  private Provider<ManheimConciergeRepository> manheimConciergeRepositoryProvider;

  /**
   * Not wrapped in `DoubleCheck`, so each `get()` constructs a new repository, and each
   * `CreateAppraisalViewModel` gets its own.
   */
  private Provider<KbbIcoRepository> kbbIcoRepositoryProvider;

  /**
   * Scoped repository built over the scoped entity API; `ProfileSelectionViewModel` reads it
   * together with the omni repository.
   */
  private Provider<EntityRepository> entityRepositoryProvider;

  private Provider<ImageRepository> imageRepositoryProvider;

  /**
   * Unscoped: each feedback view model gets a fresh repository, though all of them share the one
   * scoped feedback HTTP API underneath.
   */
  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  /**
   * Unscoped, like the feedback repository; each new vehicle-info view model gets its own
   * repository over the shared appraisal API.
   */
  private Provider<AppraisalVehicleInfoRepository> appraisalVehicleInfoRepositoryProvider;

  private Provider<AppraisalVehicleInfoViewModel> appraisalVehicleInfoViewModelProvider;

  /**
   * Yields the class-to-provider map built at the end of `initialize`; the `ViewModelFactory`
   * provider is the only consumer wired to it here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Like every subcomponent factory provider in this class, this is an anonymous `Provider` whose
   * `get()` allocates a new factory, so nothing here is cached between calls.
   */
  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory> createAppraisalActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  /**
   * Scoped, and shared by three view models: active-market vehicles, appraisal list and radar
   * competitive set.
   */
  private Provider<AppraisalRepository> appraisalRepositoryProvider;

  private Provider<ActiveMarketVehiclesViewModel> activeMarketVehiclesViewModelProvider;

  private Provider<AppraisalListViewModel> appraisalListViewModelProvider;

  private Provider<ImageGalleryViewModel> imageGalleryViewModelProvider;

  /**
   * Scoped, and shared by the competitive-set, inventory and send-to-auction view models.
   */
  private Provider<InventoryRepository> inventoryRepositoryProvider;

  private Provider<CompetitiveSetViewModel> competitiveSetViewModelProvider;

  private Provider<InventoryViewModel> inventoryViewModelProvider;

  private Provider<ManheimExpressRepository> manheimExpressRepositoryProvider;

  private Provider<ManheimExpressGfbStatusViewModel> manheimExpressGfbStatusViewModelProvider;

  private Provider<ProfitTimeRepository> profitTimeRepositoryProvider;

  private Provider<ProfitTimeViewModel> profitTimeViewModelProvider;

  /**
   * Scoped, and the most widely shared repository. Scarcity index, buy list, vehicle list, profile
   * switch and profile selection view models all receive this one instance.
   */
  private Provider<OmniRepository> omniRepositoryProvider;

  private Provider<OmniBuyListViewModel> omniBuyListViewModelProvider;

  private Provider<OmniVehicleListViewModel> omniVehicleListViewModelProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<ProfileSwitchViewModel> profileSwitchViewModelProvider;

  private Provider<ManheimConciergeViewModel> manheimConciergeViewModelProvider;

  private Provider<CreateAppraisalViewModel> createAppraisalViewModelProvider;

  private Provider<ProfileSelectionViewModel> profileSelectionViewModelProvider;

  /**
   * Scoped; it is built from the app settings and session API and then wrapped by the unscoped
   * admin repository.
   */
  private Provider<AdminHttpApi> provideAdminHttpApiProvider;

  private Provider<AdminRepository> adminRepositoryProvider;

  private Provider<AdminViewModel> adminViewModelProvider;

  /**
   * The statement order is load-bearing. Each `create` call is given the current value of the
   * provider fields it names. Moving a line above the line that assigns one of its dependencies
   * would pass `null` into that factory. For example, if the `appraisalRepositoryProvider`
   * assignment ran before `provideAppFactoryProvider` was set, the repository factory would
   * capture `null` for its fourth argument.
   */
  private void initialize(final AppModule appModule, final ApiModule apiModule,
      final Application applicationParam) {
    // `DoubleCheck.provider` builds the executors lazily on the first `get()` and returns that
    // cached object on every later call, including concurrent ones.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // `InstanceFactory` does no construction; it only returns `applicationParam`, so the
    // application object must be supplied by the caller of `initialize`.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The database is built once, from the module and the application. It must be assigned before
    // the DAO provider below, which reads this field.
    this.provideDbProvider = DoubleCheck.provider(AppModule_ProvideDbFactory.create(appModule, applicationProvider));
    // The subcomponent factory providers from here down depend on no other field, so their place
    // among the assignments does not affect the wiring of the rest.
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
    // This field and several others assigned here are declared after `initialize`. Java field
    // order has no effect on this, since all fields exist before the method runs.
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
    this.adminActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory get() {
        return new AdminActivitySubcomponentFactory();
      }
    };
    // The DAO is derived from the scoped database provider, so every DAO user works against the
    // one database instance. This line must follow the database assignment.
    this.provideCompetitiveSetVehiclesDaoProvider = DoubleCheck.provider(AppModule_ProvideCompetitiveSetVehiclesDaoFactory.create(appModule, provideDbProvider));
    // Scoped app factory; most repositories and every API provider below take it as an input, so
    // it must be assigned before any of them.
    this.provideAppFactoryProvider = DoubleCheck.provider(AppModule_ProvideAppFactoryFactory.create(appModule));
    this.provideLDClientWrapperProvider = DoubleCheck.provider(AppModule_ProvideLDClientWrapperFactory.create(appModule));
    // The appraisal repository needs five already-assigned providers: application, executors, DAO,
    // app factory and the `LDClient` wrapper. All five are set above this line.
    this.appraisalRepositoryProvider = DoubleCheck.provider(AppraisalRepository_Factory.create(applicationProvider, appExecutorsProvider, provideCompetitiveSetVehiclesDaoProvider, provideAppFactoryProvider, provideLDClientWrapperProvider));
    // View-model providers are not scoped, so each `get()` builds a new view model. Because it
    // pulls the repository from a cached provider, every instance still shares one repository.
    this.activeMarketVehiclesViewModelProvider = ActiveMarketVehiclesViewModel_Factory.create(appraisalRepositoryProvider);
    this.appraisalListViewModelProvider = AppraisalListViewModel_Factory.create(appraisalRepositoryProvider);
    this.imageRepositoryProvider = DoubleCheck.provider(ImageRepository_Factory.create(applicationProvider, provideAppFactoryProvider));
    this.imageGalleryViewModelProvider = ImageGalleryViewModel_Factory.create(imageRepositoryProvider);
    // Uses the same executors and DAO providers as the appraisal repository, so both repositories
    // share those instances.
    this.inventoryRepositoryProvider = DoubleCheck.provider(InventoryRepository_Factory.create(applicationProvider, appExecutorsProvider, provideCompetitiveSetVehiclesDaoProvider, provideAppFactoryProvider));
    this.competitiveSetViewModelProvider = CompetitiveSetViewModel_Factory.create(inventoryRepositoryProvider);
    this.provideFirebaseConfigWrapperProvider = DoubleCheck.provider(AppModule_ProvideFirebaseConfigWrapperFactory.create(appModule));
    // The inventory view model needs two inputs: the shared inventory repository and the scoped
    // config wrapper assigned on the line just above.
    this.inventoryViewModelProvider = InventoryViewModel_Factory.create(inventoryRepositoryProvider, provideFirebaseConfigWrapperProvider);
    this.manheimExpressRepositoryProvider = DoubleCheck.provider(ManheimExpressRepository_Factory.create(applicationProvider, provideAppFactoryProvider));
    this.manheimExpressGfbStatusViewModelProvider = ManheimExpressGfbStatusViewModel_Factory.create(manheimExpressRepositoryProvider);
    this.profitTimeRepositoryProvider = DoubleCheck.provider(ProfitTimeRepository_Factory.create(applicationProvider, provideAppFactoryProvider));
    this.profitTimeViewModelProvider = ProfitTimeViewModel_Factory.create(profitTimeRepositoryProvider);
    this.radarCompetitiveSetViewModelProvider = RadarCompetitiveSetViewModel_Factory.create(appraisalRepositoryProvider);
    // `AnalyticsHelper_Factory.create()` is passed inline rather than stored in a field. The
    // concierge view model below makes its own separate `create()` call.
    this.sendToAuctionViewModelProvider = SendToAuctionViewModel_Factory.create(inventoryRepositoryProvider, AnalyticsHelper_Factory.create());
    this.provideOmniFilterHelperProvider = DoubleCheck.provider(ApiModule_ProvideOmniFilterHelperFactory.create(apiModule));
    // The omni repository needs the filter helper, which comes from the API module, so it follows
    // the helper's assignment.
    this.omniRepositoryProvider = DoubleCheck.provider(OmniRepository_Factory.create(applicationProvider, provideAppFactoryProvider, provideOmniFilterHelperProvider));
    this.scarcityIndexViewModelProvider = ScarcityIndexViewModel_Factory.create(omniRepositoryProvider);
    this.omniBuyListViewModelProvider = OmniBuyListViewModel_Factory.create(omniRepositoryProvider);
    this.omniVehicleListViewModelProvider = OmniVehicleListViewModel_Factory.create(omniRepositoryProvider);
    // Depends only on the app factory; the login view model then combines it with the application.
    this.loginRepositoryProvider = DoubleCheck.provider(LoginRepository_Factory.create(provideAppFactoryProvider));
    this.loginViewModelProvider = LoginViewModel_Factory.create(applicationProvider, loginRepositoryProvider);
    // A scoped session API, used by the session repository, the feedback, appraisal and admin HTTP
    // APIs, the permission provider and the admin view model. It must precede all of them.
    this.provideSessionApiProvider = DoubleCheck.provider(ApiModule_ProvideSessionApiFactory.create(apiModule, provideAppFactoryProvider));
    // Unscoped, so each `ProfileSwitchViewModel` gets a new session repository over the single
    // shared session API.
    this.sessionRepositoryProvider = SessionRepository_Factory.create(provideSessionApiProvider);
    this.profileSwitchViewModelProvider = ProfileSwitchViewModel_Factory.create(omniRepositoryProvider, sessionRepositoryProvider);
    this.provideManheimConciergeApiProvider = DoubleCheck.provider(ApiModule_ProvideManheimConciergeApiFactory.create(apiModule, provideAppFactoryProvider));
    this.provideEnrollmentProvider = DoubleCheck.provider(AppModule_ProvideEnrollmentFactory.create(appModule));
    // The concierge repository needs the concierge API, the enrollment provider and the `LDClient`
    // wrapper. That is why the two providers on the lines above are assigned first.
    this.manheimConciergeRepositoryProvider = DoubleCheck.provider(ManheimConciergeRepository_Factory.create(applicationProvider, provideAppFactoryProvider, provideManheimConciergeApiProvider, provideEnrollmentProvider, provideLDClientWrapperProvider));
    // Unscoped; the concierge and admin view models both take this provider, and each `get()`
    // builds a new `ResourceProvider` from the application.
    this.resourceProvider = ResourceProvider_Factory.create(applicationProvider);
    // The concierge view model has four inputs: the scoped repository, a fresh analytics helper
    // factory, a logger factory and the resource provider assigned on the line above.
    this.manheimConciergeViewModelProvider = ManheimConciergeViewModel_Factory.create(manheimConciergeRepositoryProvider, AnalyticsHelper_Factory.create(), ManheimConciergeLogger_Factory.create(), resourceProvider);
    this.kbbIcoRepositoryProvider = KbbIcoRepository_Factory.create(provideAppFactoryProvider);
    this.createAppraisalViewModelProvider = CreateAppraisalViewModel_Factory.create(kbbIcoRepositoryProvider);
    // Scoped entity API; the entity repository on the next line wraps it, which fixes their order.
    this.providesEntityApiProvider = DoubleCheck.provider(ApiModule_ProvidesEntityApiFactory.create(apiModule, provideAppFactoryProvider));
    this.entityRepositoryProvider = DoubleCheck.provider(EntityRepository_Factory.create(applicationProvider, providesEntityApiProvider));
    this.profileSelectionViewModelProvider = ProfileSelectionViewModel_Factory.create(entityRepositoryProvider, omniRepositoryProvider);
    // Gson is created once by the API module and is reused by the app settings built two lines
    // below.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApiModule_ProvideSharedPreferencesFactory.create(apiModule, applicationProvider));
    // App settings combine the application, Gson and shared preferences. The three HTTP API
    // providers and the admin view model depend on it, so those lines must come after this one.
    this.provideAppSettingsProvider = DoubleCheck.provider(ApiModule_ProvideAppSettingsFactory.create(apiModule, applicationProvider, provideGsonProvider, provideSharedPreferencesProvider));
    // The feedback HTTP API is built from the settings and the session API, and is then cached for
    // the life of this component.
    this.provideFeedbackHttpApi2Provider = DoubleCheck.provider(ApiModule_ProvideFeedbackHttpApi2Factory.create(apiModule, provideAppSettingsProvider, provideSessionApiProvider));
    this.feedbackRepositoryProvider = FeedbackRepository_Factory.create(provideFeedbackHttpApi2Provider);
    this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(applicationProvider, feedbackRepositoryProvider);
    // Uses the same settings and session inputs as the feedback API, but has its own cached
    // instance.
    this.provideAppraisalApi2Provider = DoubleCheck.provider(ApiModule_ProvideAppraisalApi2Factory.create(apiModule, provideAppSettingsProvider, provideSessionApiProvider));
    this.appraisalVehicleInfoRepositoryProvider = AppraisalVehicleInfoRepository_Factory.create(provideAppraisalApi2Provider);
    this.appraisalVehicleInfoViewModelProvider = AppraisalVehicleInfoViewModel_Factory.create(appraisalVehicleInfoRepositoryProvider);
    this.provideAdminHttpApiProvider = DoubleCheck.provider(ApiModule_ProvideAdminHttpApiFactory.create(apiModule, provideAppSettingsProvider, provideSessionApiProvider));
    this.adminRepositoryProvider = AdminRepository_Factory.create(provideAdminHttpApiProvider);
    // Permission is derived from the session API alone; it must come after the session API line.
    this.providePermissionProvider = DoubleCheck.provider(ApiModule_ProvidePermissionFactory.create(apiModule, provideSessionApiProvider));
    // The admin view model has the largest input set: repository, `LDClient` wrapper, session API,
    // permission, settings and resource provider. Every one of them must already be assigned,
    // which is why this line comes last before the map.
    this.adminViewModelProvider = AdminViewModel_Factory.create(adminRepositoryProvider, provideLDClientWrapperProvider, provideSessionApiProvider, providePermissionProvider, provideAppSettingsProvider, resourceProvider);
    // The `builder(21)` argument matches the 21 `put` calls that follow. Each value is cast to raw
    // `Provider` because a `Provider` of a `ViewModel` subtype is not a `Provider<ViewModel>`
    // under Java generics. The odometer-check entry is created inline because its factory takes no
    // dependencies. Adding a view model means adding a `put` here after its provider is assigned.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21).put(ActiveMarketVehiclesViewModel.class, (Provider) activeMarketVehiclesViewModelProvider).put(AppraisalListViewModel.class, (Provider) appraisalListViewModelProvider).put(ImageGalleryViewModel.class, (Provider) imageGalleryViewModelProvider).put(CompetitiveSetViewModel.class, (Provider) competitiveSetViewModelProvider).put(InventoryViewModel.class, (Provider) inventoryViewModelProvider).put(ManheimExpressGfbStatusViewModel.class, (Provider) manheimExpressGfbStatusViewModelProvider).put(ProfitTimeViewModel.class, (Provider) profitTimeViewModelProvider).put(RadarCompetitiveSetViewModel.class, (Provider) radarCompetitiveSetViewModelProvider).put(SendToAuctionViewModel.class, (Provider) sendToAuctionViewModelProvider).put(ScarcityIndexViewModel.class, (Provider) scarcityIndexViewModelProvider).put(OmniBuyListViewModel.class, (Provider) omniBuyListViewModelProvider).put(OmniVehicleListViewModel.class, (Provider) omniVehicleListViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(ProfileSwitchViewModel.class, (Provider) profileSwitchViewModelProvider).put(ManheimConciergeViewModel.class, (Provider) manheimConciergeViewModelProvider).put(CreateAppraisalViewModel.class, (Provider) createAppraisalViewModelProvider).put(ProfileSelectionViewModel.class, (Provider) profileSelectionViewModelProvider).put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider).put(AppraisalVehicleInfoViewModel.class, (Provider) appraisalVehicleInfoViewModelProvider).put(OdometerCheckViewModel.class, (Provider) OdometerCheckViewModel_Factory.create()).put(AdminViewModel.class, (Provider) adminViewModelProvider).build();
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Like the other untyped `Provider` fields below, this one carries no type argument, so the
   * compiler does not check what it yields. Agreement rests on the factory `create` methods it is
   * passed to.
   */
  private Provider provideDbProvider;

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

  /**
   * The DAO provider is shared by the appraisal and inventory repositories, so both reach the same
   * DAO instance.
   */
  private Provider provideCompetitiveSetVehiclesDaoProvider;

  /**
   * Read by nearly every repository and API factory in `initialize`, which makes it one of the
   * earliest dependencies that must be assigned.
   */
  private Provider provideAppFactoryProvider;

  private Provider provideLDClientWrapperProvider;

  private Provider provideFirebaseConfigWrapperProvider;

  private Provider<RadarCompetitiveSetViewModel> radarCompetitiveSetViewModelProvider;

  private Provider<SendToAuctionViewModel> sendToAuctionViewModelProvider;

  private Provider provideOmniFilterHelperProvider;

  private Provider<ScarcityIndexViewModel> scarcityIndexViewModelProvider;

  /**
   * Read by eight assignments in `initialize`, so moving its assignment later would break the most
   * wiring.
   */
  private Provider provideSessionApiProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider provideManheimConciergeApiProvider;

  private Provider provideEnrollmentProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider providesEntityApiProvider;

  private Provider provideGsonProvider;

  private Provider provideSharedPreferencesProvider;

  /**
   * The app settings provider is shared by three HTTP APIs and the admin view model.
   */
  private Provider provideAppSettingsProvider;

  private Provider provideFeedbackHttpApi2Provider;

  private Provider provideAppraisalApi2Provider;

  private Provider providePermissionProvider;

  /**
   * Built last in `initialize`; it wraps the view-model map provider behind `DoubleCheck`.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;
}
