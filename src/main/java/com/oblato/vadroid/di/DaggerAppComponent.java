package com.oblato.vadroid.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity;
import com.oblato.vadroid.activity.FeedbackActivity;
import com.oblato.vadroid.activity.ProfileSelectionActivity;
import com.oblato.vadroid.activity.admin.AdminActivity;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.app.admin.AdminHttpApi;
import com.oblato.vadroid.app.net.FeedbackHttpApi;
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.net.AppraisalHttpApi2;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.db.AppDatabase;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.entities.net.EntityApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.kbbico.KbbIcoRepository;
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi;
import com.oblato.vadroid.repository.AdminRepository;
import com.oblato.vadroid.repository.AppraisalRepository;
import com.oblato.vadroid.repository.AppraisalVehicleInfoRepository;
import com.oblato.vadroid.repository.EntityRepository;
import com.oblato.vadroid.repository.FeedbackRepository;
import com.oblato.vadroid.repository.ImageRepository;
import com.oblato.vadroid.repository.InventoryRepository;
import com.oblato.vadroid.repository.LoginRepository;
import com.oblato.vadroid.repository.ManheimConciergeRepository;
import com.oblato.vadroid.repository.ManheimExpressRepository;
import com.oblato.vadroid.repository.OmniRepository;
import com.oblato.vadroid.repository.ProfitTimeRepository;
import com.oblato.vadroid.repository.SessionRepository;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.OmniFilterHelper;
import com.oblato.vadroid.util.ResourceProvider;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel;
import com.oblato.vadroid.viewmodel.AdminViewModel;
import com.oblato.vadroid.viewmodel.AppraisalListViewModel;
import com.oblato.vadroid.viewmodel.AppraisalVehicleInfoViewModel;
import com.oblato.vadroid.viewmodel.CompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.CreateAppraisalViewModel;
import com.oblato.vadroid.viewmodel.FeedbackViewModel;
import com.oblato.vadroid.viewmodel.ImageGalleryViewModel;
import com.oblato.vadroid.viewmodel.InventoryViewModel;
import com.oblato.vadroid.viewmodel.LoginViewModel;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;
import com.oblato.vadroid.viewmodel.ManheimExpressGfbStatusViewModel;
import com.oblato.vadroid.viewmodel.OmniBuyListViewModel;
import com.oblato.vadroid.viewmodel.OmniVehicleListViewModel;
import com.oblato.vadroid.viewmodel.ProfileSelectionViewModel;
import com.oblato.vadroid.viewmodel.ProfileSwitchViewModel;
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.ScarcityIndexViewModel;
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel;
import com.oblato.vadroid.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root object graph for the app, built once from an Application through builder(). It holds one
 * Provider per binding and also hands out per-activity injector factories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Collects the one required input, the Application. AppModule and ApiModule are never supplied
   * from outside; build() creates fresh instances each time.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Rejects null at once with a NullPointerException, so a null Application fails at the call
      // that passed it rather than later inside build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called. Without this check, every
      // binding that depends on the Application would fail later and further from the cause.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build() returns a separate graph with its own module instances. Two components built
      // this way share no providers, even for bindings meant to be single instances.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * These provider fields start out null and are filled in by the constructor. Any method that
   * reads them, such as the injector map below, must run only after construction has finished.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Lookup from a ViewModel class to the provider that creates it. ViewModelFactory reads it when
   * a screen asks for a ViewModel.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The subcomponent factory providers that follow each back one activity entry in the injector
   * map. Adding a provider here without also adding a map entry means that activity can never be
   * reached by injection.
   */
  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SessionApi> provideSessionApiProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<AppraisalHttpApi2> provideAppraisalApi2Provider;

  private Provider<AppraisalRepository> appraisalRepositoryProvider;

  private Provider<AppraisalListViewModel> appraisalListViewModelProvider;

  private Provider<InventoryRepository> inventoryRepositoryProvider;

  private Provider<AppDatabase> provideDbProvider;

  private Provider<CompetitiveSetVehiclesDao> provideCompetitiveSetVehiclesDaoProvider;

  private Provider<KbbIcoRepository> kbbIcoRepositoryProvider;

  private Provider<ProfitTimeRepository> profitTimeRepositoryProvider;

  private Provider<ProfitTimeViewModel> profitTimeViewModelProvider;

  private Provider<InventoryViewModel> inventoryViewModelProvider;

  private Provider<CompetitiveSetViewModel> competitiveSetViewModelProvider;

  private Provider<ManheimConciergeApi> provideManheimConciergeApiProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<ManheimConciergeRepository> manheimConciergeRepositoryProvider;

  private Provider<ManheimConciergeViewModel> manheimConciergeViewModelProvider;

  private Provider<ManheimExpressRepository> manheimExpressRepositoryProvider;

  private Provider<ManheimExpressGfbStatusViewModel> manheimExpressGfbStatusViewModelProvider;

  private Provider<ImageRepository> imageRepositoryProvider;

  private Provider<ImageGalleryViewModel> imageGalleryViewModelProvider;

  private Provider<OmniRepository> omniRepositoryProvider;

  private Provider<OmniVehicleListViewModel> omniVehicleListViewModelProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<OmniBuyListViewModel> omniBuyListViewModelProvider;

  private Provider<Permission> providePermissionProvider;

  private Provider<ProfileSwitchViewModel> profileSwitchViewModelProvider;

  private Provider<AppFactory> provideAppFactoryProvider;

  private Provider<ProfileSelectionViewModel> profileSelectionViewModelProvider;

  private Provider<CreateAppraisalViewModel> createAppraisalViewModelProvider;

  private Provider<EntityApi> providesEntityApiProvider;

  private Provider<EntityRepository> entityRepositoryProvider;

  private Provider<RadarCompetitiveSetViewModel> radarCompetitiveSetViewModelProvider;

  private Provider<AppraisalVehicleInfoRepository> appraisalVehicleInfoRepositoryProvider;

  private Provider<AppraisalVehicleInfoViewModel> appraisalVehicleInfoViewModelProvider;

  private Provider<AdminRepository> adminRepositoryProvider;

  private Provider<AdminViewModel> adminViewModelProvider;

  private Provider<AdminHttpApi> provideAdminHttpApiProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeCreateAppraisalActivity.CreateAppraisalActivitySubcomponent.Factory> createAppraisalActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  private Provider<FeedbackHttpApi> provideFeedbackHttpApi2Provider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  private Provider<Enrollment> provideEnrollmentProvider;

  private Provider<LDClientWrapper> provideLDClientWrapperProvider;

  private Provider<FirebaseConfigWrapper> provideFirebaseConfigWrapperProvider;

  private Provider<AppSettings> provideAppSettingsProvider;

  private Provider<OmniFilterHelper> provideOmniFilterHelperProvider;

  private Provider<ActiveMarketVehiclesViewModel> activeMarketVehiclesViewModelProvider;

  private Provider<SendToAuctionViewModel> sendToAuctionViewModelProvider;

  private Provider<ScarcityIndexViewModel> scarcityIndexViewModelProvider;

  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam,
      Application applicationParam) {
    // All wiring happens in this one call. The object is not usable until it returns, because the
    // provider fields are still null before that.
    initialize(appModuleParam, apiModuleParam, applicationParam);

  }

  /**
   * Starting point for callers: each call returns a new, empty Builder.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds the lookup the dispatching injector uses to find each activity's subcomponent factory.
   * The key must be the activity's exact runtime class; a subclass does not match its parent's
   * entry. An activity left out of this map cannot be injected.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // A new map is built on every call. ImmutableMap rejects a null value with a
    // NullPointerException, so calling this before the provider fields are set fails rather than
    // storing an empty entry. A class listed twice makes build() throw IllegalArgumentException,
    // so each activity may appear only once.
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

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // Creates a new injector for each call. The second map is empty, so there are no extra entries
    // keyed by class name and all lookups go through the class-keyed map above.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
  }

}
