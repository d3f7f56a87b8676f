/*
 * Wires Dagger's Android injection for the app. A Builder takes the Application and builds the
 * component, which holds one provider of a subcomponent factory per injectable activity. When an
 * AbstractInventoryEditorActivity is injected, its subcomponent merges those activity providers
 * with ten fragment factory providers of its own into one class-keyed map. It wraps that map in a
 * DispatchingAndroidInjector and hands it to the activity along with a view model factory taken
 * from the outer component. For a fragment of a mapped type, the factory for its class checks it
 * for null and creates a subcomponent whose inject call sets the fragment's view model factory.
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
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.auction.activity.SavedSearchActivity;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity_MembersInjector;
import com.oblato.vadroid.inventory.activity.ImageSetActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.inventory.fragment.GaugeFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment_MembersInjector;
import com.oblato.vadroid.manex.ListOnManexDialogFragment;
import com.oblato.vadroid.manex.ListOnManexDialogFragment_MembersInjector;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment_MembersInjector;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component in which each dependency is reached through a Provider field. Inner subcomponent
 * classes read the outer fields through DaggerAppComponent.this, so every subcomponent shares one
 * component instance's state, such as viewModelFactoryProvider.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of these sixteen fields supplies the factory for one activity's subcomponent, and every
   * one is put into the dispatch map built by AbstractInventoryEditorActivitySubcomponentImpl.
   * Guava's ImmutableMap rejects null values, so a field still unset when that map is built makes
   * the injection fail with a NullPointerException.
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

  private Provider<ActivitiesModule_ContributeRecommendationEditorActivity.RecommendationEditorActivitySubcomponent.Factory> recommendationEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSavedSearchActivity.SavedSearchActivitySubcomponent.Factory> savedSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent.Factory> singleActivityInventoryEditorActivitySubcomponentFactoryProvider;

  private Provider<ActivitiesModule_ContributeSingleAppraisalEditorActivity.SingleAppraisalEditorActivitySubcomponent.Factory> singleAppraisalEditorActivitySubcomponentFactoryProvider;

  /**
   * Collects the one required input, the Application, before the component can be created; the
   * call order is application(...) then build().
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects a null Application at once with a NullPointerException, so build() only has to
      // check whether the setter was called at all.
      Preconditions.checkNotNull(application);
      this.application = (Application) application;
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application(...) was never called, because the field is
      // then still null.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build() creates fresh AppModule and ApiModule objects, so two components built from
      // the same Builder do not share module instances.
      return new DaggerAppComponent(new AppModule(), new ApiModule(), application);
    }
  }

  /**
   * Subcomponent for one AbstractInventoryEditorActivity instance. It injects the activity and
   * owns the factory providers for the ten fragment types hosted under it. Its fragment
   * subcomponents are inner classes, so they can reach both this object and the outer component.
   */
  private final class AbstractInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeAbstractInventoryEditorActivity.AbstractInventoryEditorActivitySubcomponent {
    /**
     * Fragment factory providers that stay null until initialize runs in the constructor; only the
     * map builder below reads them.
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
     * The activity argument is handed to initialize, but none of the providers created there keep
     * or use it.
     */
    private AbstractInventoryEditorActivitySubcomponentImpl(AbstractInventoryEditorActivity activity) {
      initialize(activity);
    }

    // Maps every injectable activity and fragment class to the factory of its subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Each provider is cast to raw Provider because Java generics are invariant: a Provider of a
      // concrete Factory type is not a Provider<AndroidInjector.Factory<?>>. put throws on a null
      // provider, and build() throws IllegalArgumentException if a class appears twice, so every
      // field must be set and each class listed once. Example: 16 activity entries from the outer
      // component plus 10 fragment entries from this subcomponent give a 26-entry map.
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
     * Builds a new map and a new DispatchingAndroidInjector on every call, so nothing here is
     * cached between injections.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The second map passed is empty, so the injector knows only the 26 class keys from the
      // first map.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns the ten fragment providers. The constructor calls this before anything else, which
     * is what lets the map builder find non-null values. Each provider is an anonymous class whose
     * get() returns a brand new factory on every call with no caching, so no factory object is
     * shared between two lookups.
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
     * Entry point reached through the activity's factory; it delegates to the private helper and
     * ignores the instance that helper returns.
     */
    @Override
    public void inject(AbstractInventoryEditorActivity activity) {
      injectAbstractInventoryEditorActivity(activity);
    }

    /**
     * Sets the activity's two members in order: first the dispatcher that carries the fragment
     * factories, then a view model factory. The dispatcher comes from a freshly built map, and the
     * view model factory is requested from the outer component's provider on each injection.
     */
    private AbstractInventoryEditorActivity injectAbstractInventoryEditorActivity(AbstractInventoryEditorActivity instance) {
      // This dispatcher is the only place in this class where the ten fragment providers are
      // handed out, so injecting those fragments under this activity depends on this step.
      AbstractInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      AbstractInventoryEditorActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Subcomponent for a single ManheimConciergeDialogFragment; it holds no state, and its only
     * work is setting the view model factory.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent {
      /**
       * The fragment is null-checked by the factory and then not stored; the instance that gets
       * injected is the one passed to inject().
       */
      private ManheimConciergeDialogFragmentSubcomponentImpl(ManheimConciergeDialogFragment fragment) {
      }

      @Override
      public void inject(ManheimConciergeDialogFragment fragment) {
        injectManheimConciergeDialogFragment(fragment);
      }

      private ManheimConciergeDialogFragment injectManheimConciergeDialogFragment(
          ManheimConciergeDialogFragment instance) {
        // Requests the view model factory from the outer component, the same provider the host
        // activity uses, each time a fragment is injected.
        ManheimConciergeDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Its provider creates a new instance on every lookup; create() is the step the dispatcher
     * runs for a ManheimConciergeDialogFragment.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent create(
          ManheimConciergeDialogFragment fragment) {
        // A null fragment fails here with a NullPointerException before any subcomponent is
        // created.
        Preconditions.checkNotNull(fragment);
        return new ManheimConciergeDialogFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same shape as the concierge subcomponent: it is stateless, and inject() only sets
     * SendToAuctionFragment's view model factory from the outer provider.
     */
    private final class SendToAuctionFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent {
      private SendToAuctionFragmentSubcomponentImpl(SendToAuctionFragment fragment) {
      }

      @Override
      public void inject(SendToAuctionFragment fragment) {
        injectSendToAuctionFragment(fragment);
      }

      private SendToAuctionFragment injectSendToAuctionFragment(SendToAuctionFragment instance) {
        // Reads the outer component's provider rather than any field of this subcomponent, so
        // every fragment type here receives its view model factory from that same shared source.
        SendToAuctionFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory mapped under SendToAuctionFragment.class; it checks for null, then returns a new
     * stateless subcomponent on every call.
     */
    private final class SendToAuctionFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent create(
          SendToAuctionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        // The fragment goes to a constructor that ignores it, so creating the subcomponent has no
        // side effect on the fragment until inject() is called.
        return new SendToAuctionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless subcomponent for ListOnManexDialogFragment that, like the other two, sets only the
     * view model factory.
     */
    private final class ListOnManexDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent {
      private ListOnManexDialogFragmentSubcomponentImpl(ListOnManexDialogFragment fragment) {
      }

      @Override
      public void inject(ListOnManexDialogFragment fragment) {
        injectListOnManexDialogFragment(fragment);
      }

      private ListOnManexDialogFragment injectListOnManexDialogFragment(
          ListOnManexDialogFragment instance) {
        // Member injection acts on the caller's instance, and the same reference is returned,
        // though inject() discards it.
        ListOnManexDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory mapped under ListOnManexDialogFragment.class, returned by a new-on-every-call
     * provider set up in initialize.
     */
    private final class ListOnManexDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent create(
          ListOnManexDialogFragment fragment) {
        // As in the other two factories, a null fragment throws before a subcomponent is
        // constructed, so on this path the subcomponent is only ever created for a non-null
        // fragment.
        Preconditions.checkNotNull(fragment);
        return new ListOnManexDialogFragmentSubcomponentImpl(fragment);
      }
    }
  }
}
