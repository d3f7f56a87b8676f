/*
 * Builds the application's dependency graph for Android injection with the Dagger library. A
 * Builder takes the Application, checks it is set, and constructs the component with fresh
 * AppModule and ApiModule instances. The component keeps one provider per activity type, each
 * yielding a factory for that activity's subcomponent. An activity subcomponent collects those
 * providers, together with its own fragment-level ones, into a class-keyed map, and a
 * DispatchingAndroidInjector uses that map to pick the right factory for an object. Fragment
 * subcomponents set a ViewModelFactory taken from the component's shared viewModelFactoryProvider
 * at inject time.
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
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment;
import com.oblato.vadroid.appraisal.fragment.AppraisalVehicleInfoFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment_MembersInjector;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.fragment.VehicleEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment;
import com.oblato.vadroid.inventory.fragment.GaugeFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment;
import com.oblato.vadroid.manex.ListOnManexDialogFragment;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component; its provider fields are shared state read by every inner subcomponent class,
 * which reach them through the implicit reference each non-static inner class holds to its
 * enclosing instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * One provider per activity type; each get() yields the factory whose create(activity) builds
   * the subcomponent that injects that activity, and these fields are the activity entries of the
   * class-keyed injector maps.
   */
  private Provider<ActivitiesModule_ContributeProfileSelectionActivity.ProfileSelectionActivitySubcomponent.Factory> profileSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAdminActivity.AdminActivitySubcomponent.Factory> adminActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeListOfBuyListActivity.ListOfBuyListActivitySubcomponent.Factory> listOfBuyListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeOmniVehicleListActivity.OmniVehicleListActivitySubcomponent.Factory> omniVehicleListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent.Factory> abstractInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeImageSetActivity.ImageSetActivitySubcomponent.Factory> imageSetActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributePriceGuideActivity.PriceGuideActivitySubcomponent.Factory> priceGuideActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeAppraisalListActivity.AppraisalListActivitySubcomponent.Factory> appraisalListActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeActiveMarketVehiclesActivity.ActiveMarketVehiclesActivitySubcomponent.Factory> activeMarketVehiclesActivitySubcomponentFactoryProvider;

  /**
   * Read at each fragment injection below, so every injected fragment receives whatever this
   * provider returns at that moment; whether that is a new or shared instance depends on how the
   * provider was bound.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The only way to obtain the component: application(...) must be called before build(), and the
   * builder may be reused because build() reads the field without clearing it.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Rejects null here with a NullPointerException, so a bad argument fails at the call site
      // rather than later inside build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, since the field is
      // still null.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Both modules are created with no arguments on every build, so two builds give two
      // independent graphs with separate module instances.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Subcomponent for the single-activity inventory editor; it owns the fragment-level factory
   * providers and combines them with the root's activity providers into one dispatch map.
   */
  private final class SingleActivityInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent {
    /**
     * Fragment factory providers scoped to this activity's subcomponent; each supplies the map
     * entry for one fragment class in the method below.
     */
    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory> gaugeFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory> inventoryDetailsEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory> inventoryDescriptionEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory> inventoryEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory> inventoryFeaturesEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory> inventoryMissingDetailsFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory> listOnManexDialogFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory> competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory> sendToAuctionFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory> manheimConciergeDialogFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory> competitiveSetListFragmentSubcomponentFactoryProvider;

    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory> stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * Providers must be assigned by initialize before the map is first built, because the map
     * reads these fields as they stand at call time.
     */
    private SingleActivityInventoryEditorActivitySubcomponentImpl(SingleActivityInventoryEditorActivity activity) {

      initialize(activity);

    }

    /**
     * Builds a fresh map on each call, mapping 16 activity classes to the root component's
     * providers and 14 fragment classes to this subcomponent's providers, 30 entries in all.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The raw (Provider) casts are needed because generics are invariant: a Provider of a
      // specific subcomponent Factory is not a Provider<AndroidInjector.Factory<?>>. ImmutableMap
      // rejects a null provider value with NullPointerException and a repeated class key with
      // IllegalArgumentException at build(), so every field must be set and every key distinct.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(AbstractInventoryEditorActivity.class, (Provider) abstractInventoryEditorActivitySubcomponentFactoryProvider).put(ActiveMarketVehiclesActivity.class, (Provider) activeMarketVehiclesActivitySubcomponentFactoryProvider).put(AppraisalListActivity.class, (Provider) appraisalListActivitySubcomponentFactoryProvider).put(PriceGuideActivity.class, (Provider) priceGuideActivitySubcomponentFactoryProvider).put(RecommendationEditorActivity.class, (Provider) recommendationEditorActivitySubcomponentFactoryProvider).put(SingleActivityInventoryEditorActivity.class, (Provider) singleActivityInventoryEditorActivitySubcomponentFactoryProvider).put(SingleAppraisalEditorActivity.class, (Provider) singleAppraisalEditorActivitySubcomponentFactoryProvider).put(ImageSetActivity.class, (Provider) imageSetActivitySubcomponentFactoryProvider).put(OmniVehicleListActivity.class, (Provider) omniVehicleListActivitySubcomponentFactoryProvider).put(ListOfBuyListActivity.class, (Provider) listOfBuyListActivitySubcomponentFactoryProvider).put(SavedSearchActivity.class, (Provider) savedSearchActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(ProfileSelectionActivity.class, (Provider) profileSelectionActivitySubcomponentFactoryProvider).put(CreateAppraisalActivity.class, (Provider) createAppraisalActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider).put(AdminActivity.class, (Provider) adminActivitySubcomponentFactoryProvider).put(CompetitiveSetFragment.class, (Provider) competitiveSetFragmentSubcomponentFactoryProvider).put(CompetitiveSetListFragment.class, (Provider) competitiveSetListFragmentSubcomponentFactoryProvider).put(BooksFragment.class, (Provider) booksFragmentSubcomponentFactoryProvider).put(GaugeFragment.class, (Provider) gaugeFragmentSubcomponentFactoryProvider).put(InventoryDetailsEditorFragment.class, (Provider) inventoryDetailsEditorFragmentSubcomponentFactoryProvider).put(InventoryDescriptionEditorFragment.class, (Provider) inventoryDescriptionEditorFragmentSubcomponentFactoryProvider).put(InventoryEditorFragment.class, (Provider) inventoryEditorFragmentSubcomponentFactoryProvider).put(InventoryFeaturesEditorFragment.class, (Provider) inventoryFeaturesEditorFragmentSubcomponentFactoryProvider).put(InventoryMissingDetailsFragment.class, (Provider) inventoryMissingDetailsFragmentSubcomponentFactoryProvider).put(ListOnManexDialogFragment.class, (Provider) listOnManexDialogFragmentSubcomponentFactoryProvider).put(SendToAuctionFragment.class, (Provider) sendToAuctionFragmentSubcomponentFactoryProvider).put(ManheimConciergeDialogFragment.class, (Provider) manheimConciergeDialogFragmentSubcomponentFactoryProvider).put(ImageGalleryFragment.class, (Provider) imageGalleryFragmentSubcomponentFactoryProvider).put(StockingReportCardFragment.class, (Provider) stockingReportCardFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Wraps the class-keyed map in a dispatcher: injecting a GaugeFragment, for example, looks up
     * GaugeFragment.class, calls get() on gaugeFragmentSubcomponentFactoryProvider, creates a
     * subcomponent for that fragment and injects it.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The second, empty map contributes no further entries, so lookups rely only on the class
      // keys from the first map.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

  }

  /**
   * Supplied through singleAppraisalEditorActivitySubcomponentFactoryProvider; each create call
   * builds a new subcomponent for the given activity.
   */
  private final class SingleAppraisalEditorActivitySubcomponentFactory implements ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent create(
        SingleAppraisalEditorActivity activity) {
      // A null activity throws NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new SingleAppraisalEditorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Appraisal editor activity subcomponent; the nested factory and implementation pairs below
   * inject its fragments, each using the root component's viewModelFactoryProvider.
   */
  private final class SingleAppraisalEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent {
    private SingleAppraisalEditorActivitySubcomponentImpl(SingleAppraisalEditorActivity activity) {


    }

    /**
     * Sets nothing on the activity itself; the members set by this subcomponent are all on
     * fragments, through the nested types.
     */
    @Override
    public void inject(SingleAppraisalEditorActivity activity) {
    }

    /**
     * Same pattern as the activity factory: a null check on the fragment, then a new
     * implementation per call.
     */
    private final class AppraisalEditorFragmentSubcomponentFactory implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent.Factory {
      @Override
      public AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent create(
          AppraisalEditorFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppraisalEditorFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects an AppraisalEditorFragment; it holds no fragment-specific state, so the fragment
     * passed to the constructor and the one passed to inject need not be the same.
     */
    private final class AppraisalEditorFragmentSubcomponentImpl implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment.AppraisalEditorFragmentSubcomponent {
      private AppraisalEditorFragmentSubcomponentImpl(AppraisalEditorFragment fragment) {


      }

      @Override
      public void inject(AppraisalEditorFragment fragment) {
        injectAppraisalEditorFragment(fragment);
      }

      /**
       * Returns the same instance it was given, after setting its view model factory.
       */
      private  AppraisalEditorFragment injectAppraisalEditorFragment(AppraisalEditorFragment instance) {
        // Uses VehicleEditorFragment's members injector rather than one for
        // AppraisalEditorFragment, so the field set is the one declared on VehicleEditorFragment.
        VehicleEditorFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the vehicle info fragment's subcomponent; rejects a null fragment and builds one
     * implementation per call.
     */
    private final class AppraisalVehicleInfoFragmentSubcomponentFactory implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent.Factory {
      @Override
      public AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent create(
          AppraisalVehicleInfoFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppraisalVehicleInfoFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AppraisalVehicleInfoFragmentSubcomponentImpl implements AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment.AppraisalVehicleInfoFragmentSubcomponent {
      private AppraisalVehicleInfoFragmentSubcomponentImpl(AppraisalVehicleInfoFragment fragment) {


      }

      @Override
      public void inject(AppraisalVehicleInfoFragment fragment) {
        injectAppraisalVehicleInfoFragment(fragment);
      }

      /**
       * Sets the view model factory through AppraisalVehicleInfoFragment's own members injector,
       * with the provider value fetched at this moment, then returns the same instance.
       */
      private  AppraisalVehicleInfoFragment injectAppraisalVehicleInfoFragment(
          AppraisalVehicleInfoFragment instance) {
        AppraisalVehicleInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * A second BooksFragment factory, bound through a different builders module than the one held
     * in the inventory editor subcomponent; the MEFBM_CBF_ prefix keeps the two implementation
     * class names apart.
     */
    private final class MEFBM_CBF_BooksFragmentSubcomponentFactory implements ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory {
      @Override
      public ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent create(
          BooksFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MEFBM_CBF_BooksFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * BooksFragment subcomponent within the appraisal editor; it injects the same field as the
     * inventory editor's BooksFragment binding, only under a different parent subcomponent.
     */
    private final class MEFBM_CBF_BooksFragmentSubcomponentImpl implements ManheimExpressFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent {
      private MEFBM_CBF_BooksFragmentSubcomponentImpl(BooksFragment fragment) {


      }

      @Override
      public void inject(BooksFragment fragment) {
        injectBooksFragment(fragment);
      }

      private  BooksFragment injectBooksFragment(BooksFragment instance) {
        // Sets BooksFragment's view model factory from the root provider each time inject runs, so
        // injecting the same fragment twice replaces the earlier value.
        BooksFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
