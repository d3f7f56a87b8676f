/*
 * Supplies dependencies to the single-activity inventory editor screen and to the fragments it
 * hosts, using Dagger's Android injection types. An activity-level subcomponent fills a table of
 * provider fields, and each provider hands out a fresh fragment subcomponent factory on every
 * call. Those factories reject null fragments and build small per-fragment subcomponents.
 * Injection always runs inject, then a private helper, then static MembersInjector calls, and the
 * view-model factory is read from the enclosing component's viewModelFactoryProvider at the moment
 * each object is injected. Every nested type is a non-static inner class, so none of them can
 * exist without a live DaggerAppComponent instance.
 */
package com.oblato.vadroid.di;

import androidx.lifecycle.ViewModelProvider;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment_MembersInjector;
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity_MembersInjector;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity;
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment_MembersInjector;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment;
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment_MembersInjector;
import com.oblato.vadroid.manex.ListOnManexDialogFragment;
import com.oblato.vadroid.manex.ListOnManexDialogFragment_MembersInjector;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment;
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment_MembersInjector;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component whose viewModelFactoryProvider member is read, through DaggerAppComponent.this,
 * by the activity subcomponent below and by every fragment subcomponent nested inside it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Subcomponent built around one SingleActivityInventoryEditorActivity: it injects that activity
   * and is the parent of the fragment subcomponent types declared inside it. As an inner class it
   * holds an implicit reference to the outer component. Each fragment factory and Impl nested here
   * holds a reference to the instance that created it.
   */
  private final class SingleActivityInventoryEditorActivitySubcomponentImpl implements ActivitiesModule_ContributeSingleActivityInventoryEditorActivity.SingleActivityInventoryEditorActivitySubcomponent {
    /**
     * This field and the thirteen provider fields after it are written only by initialize, which
     * the constructor calls. As a result, every constructed instance has all fourteen set, and
     * none of them is reassigned afterwards.
     */
    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory> booksFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment.CompetitiveSetFragmentSubcomponent.Factory> competitiveSetFragmentSubcomponentFactoryProvider;

    private Provider<CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment.CompetitiveSetListFragmentSubcomponent.Factory> competitiveSetListFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment.GaugeFragmentSubcomponent.Factory> gaugeFragmentSubcomponentFactoryProvider;

    private Provider<ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory> imageGalleryFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment.InventoryDescriptionEditorFragmentSubcomponent.Factory> inventoryDescriptionEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment.InventoryDetailsEditorFragmentSubcomponent.Factory> inventoryDetailsEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment.InventoryEditorFragmentSubcomponent.Factory> inventoryEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory> inventoryFeaturesEditorFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory> inventoryMissingDetailsFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory> listOnManexDialogFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory> manheimConciergeDialogFragmentSubcomponentFactoryProvider;

    private Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory> sendToAuctionFragmentSubcomponentFactoryProvider;

    private Provider<StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory> stockingReportCardFragmentSubcomponentFactoryProvider;

    /**
     * Private, so instances can only be made from code inside DaggerAppComponent. All setup is
     * delegated to initialize, so the provider table is complete before the constructor returns.
     */
    private SingleActivityInventoryEditorActivitySubcomponentImpl(
        SingleActivityInventoryEditorActivity activity) {
      initialize(activity);
    }

    /**
     * Gives each provider field an anonymous Provider whose get() builds a new factory on every
     * call, so factories are never cached or shared between callers. For example, two calls to the
     * gauge provider's get() yield two distinct GaugeFragmentSubcomponentFactory objects. No
     * provider reads another, so the order of the assignments below has no effect.
     */
    private void initialize(final SingleActivityInventoryEditorActivity singleActivityInventoryEditorActivityParam) {
      // The two competitive-set providers are typed against CompetitiveSetFragmentBuildersModule,
      // while the editor fragment providers after them use
      // AbstractInventoryEditorFragmentBuildersModule. The construction pattern is the same for
      // all of them.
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
      // The returned object must implement the books subcomponent Factory named in the provider's
      // type argument. The compiler enforces this, so putting a different factory class here fails
      // to build rather than wiring the wrong fragment.
      this.booksFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeBooksFragment.BooksFragmentSubcomponent.Factory get() {
          return new AIEFBM_CBF_BooksFragmentSubcomponentFactory();
        }
      };
      // Like its neighbours, get() takes no arguments and reads no state, so calling it repeatedly
      // is harmless apart from the allocation.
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
      // Each anonymous provider captures this activity subcomponent, because the factory it
      // creates is an inner class of it. Factories made here therefore keep that activity
      // subcomponent reachable for as long as they are held.
      this.inventoryFeaturesEditorFragmentSubcomponentFactoryProvider = new Provider<AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory>() {
        @Override
        public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent.Factory get() {
          return new InventoryFeaturesEditorFragmentSubcomponentFactory();
        }
      };
      // The missing-details, list-on, send-to-auction, concierge, image-gallery and stocking
      // providers return factories declared further down in this class. Each of those factories
      // null-checks the fragment and wraps it in the matching Impl.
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
      // The image gallery and stocking report card providers are typed against their own builders
      // modules. Their factories are still inner classes of this activity subcomponent, so those
      // fragments take the view-model factory from the same outer provider as the editor
      // fragments.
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
     * Entry point that receives the activity to fill. It delegates to the private helper and
     * discards the instance the helper returns.
     */
    @Override
    public void inject(SingleActivityInventoryEditorActivity activity) {
      injectSingleActivityInventoryEditorActivity(activity);
    }

    /**
     * Sets three members in a fixed order: the base-class dispatching injector, the base-class
     * view-model factory, then the subclass's own dispatching injector. It returns the same
     * instance it received.
     */
    private SingleActivityInventoryEditorActivity injectSingleActivityInventoryEditorActivity(SingleActivityInventoryEditorActivity instance) {
      // getDispatchingAndroidInjectorOfObject is called separately here and again two lines down.
      // Whether both fields end up holding the same object depends on that method, not on this
      // helper.
      AbstractInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The cast narrows whatever type viewModelFactoryProvider is declared with. If get() ever
      // returned an object that is not a ViewModelProvider.Factory, injection would throw
      // ClassCastException here, after the first field had already been set.
      AbstractInventoryEditorActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      // A second result of getDispatchingAndroidInjectorOfObject goes through the subclass's own
      // MembersInjector rather than the base-class one used above.
      SingleActivityInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector1(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Fragment subcomponent that injects only the view-model factory into an
     * InventoryFeaturesEditorFragment. It keeps no fields, so a single instance can inject any
     * number of fragments, and each one receives the provider's current value.
     */
    private final class InventoryFeaturesEditorFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment.InventoryFeaturesEditorFragmentSubcomponent {
      /**
       * The fragment passed at creation is not stored. The instance to fill arrives again through
       * inject.
       */
      private InventoryFeaturesEditorFragmentSubcomponentImpl(InventoryFeaturesEditorFragment inventoryFeaturesEditorFragmentParam) {

      }

      @Override
      public void inject(InventoryFeaturesEditorFragment fragment) {
        injectInventoryFeaturesEditorFragment(fragment);
      }

      /**
       * Returns its argument unchanged after setting the view-model factory, matching the shape of
       * the activity helper above.
       */
      private InventoryFeaturesEditorFragment injectInventoryFeaturesEditorFragment(InventoryFeaturesEditorFragment instance) {
        InventoryFeaturesEditorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * create is the route to a missing-details subcomponent from outside this class nest. The Impl
     * constructor is private, which in Java still allows any code within DaggerAppComponent to
     * call it.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent create(
          InventoryMissingDetailsFragment fragment) {
        // Throws NullPointerException for a null fragment before any subcomponent is built. A
        // missing fragment therefore fails at creation rather than later at inject.
        Preconditions.checkNotNull(fragment);
        // Every call returns a new Impl, even for the same fragment, because nothing is looked up
        // or reused.
        return new InventoryMissingDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The constructor takes the fragment only to satisfy the factory's create contract. Injection
     * state lives in the outer component, not here.
     */
    private final class InventoryMissingDetailsFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment.InventoryMissingDetailsFragmentSubcomponent {
      private InventoryMissingDetailsFragmentSubcomponentImpl(InventoryMissingDetailsFragment inventoryMissingDetailsFragmentParam) {

      }

      @Override
      public void inject(InventoryMissingDetailsFragment fragment) {
        injectInventoryMissingDetailsFragment(fragment);
      }

      /**
       * The provider is read inside this method rather than in the constructor. A subcomponent
       * created early still hands the fragment whatever the provider returns at injection time.
       */
      private InventoryMissingDetailsFragment injectInventoryMissingDetailsFragment(InventoryMissingDetailsFragment instance) {
        InventoryMissingDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the list-on dialog fragment's subcomponent. It has no fields, so it can serve
     * many create calls.
     */
    private final class ListOnManexDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent create(
          ListOnManexDialogFragment fragment) {
        // This null check applies the same rule as the other factories, so callers can rely on
        // create never producing a subcomponent for a null dialog.
        Preconditions.checkNotNull(fragment);
        return new ListOnManexDialogFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The dialog fragment receives the same single injection as the plain fragments. Its being a
     * dialog changes nothing in how it is wired here.
     */
    private final class ListOnManexDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment.ListOnManexDialogFragmentSubcomponent {
      private ListOnManexDialogFragmentSubcomponentImpl(ListOnManexDialogFragment listOnManexDialogFragmentParam) {

      }

      @Override
      public void inject(ListOnManexDialogFragment fragment) {
        injectListOnManexDialogFragment(fragment);
      }

      /**
       * Only the view-model factory is set. No other member of the dialog is touched by this
       * subcomponent.
       */
      private ListOnManexDialogFragment injectListOnManexDialogFragment(ListOnManexDialogFragment instance) {
        ListOnManexDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Send-to-auction factory. Like the others, it can be reused for many create calls, and each
     * call returns a new Impl.
     */
    private final class SendToAuctionFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent create(
          SendToAuctionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        // The fragment has already passed the null check at this point, although the Impl does not
        // keep it.
        return new SendToAuctionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no state of its own, so discarding an instance after inject loses nothing.
     */
    private final class SendToAuctionFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeSendToAuctionFragment.SendToAuctionFragmentSubcomponent {
      private SendToAuctionFragmentSubcomponentImpl(SendToAuctionFragment sendToAuctionFragmentParam) {

      }

      @Override
      public void inject(SendToAuctionFragment fragment) {
        injectSendToAuctionFragment(fragment);
      }

      /**
       * If viewModelFactoryProvider.get() throws, the exception escapes through inject and the
       * fragment is left without its view-model factory.
       */
      private SendToAuctionFragment injectSendToAuctionFragment(SendToAuctionFragment instance) {
        SendToAuctionFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The concierge dialog's factory follows the same two steps as the others: create null-checks
     * the fragment and wraps it.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentFactory implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent.Factory {
      @Override
      public AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent create(
          ManheimConciergeDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ManheimConciergeDialogFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Concierge dialog subcomponent. inject sets the view-model factory and nothing else.
     */
    private final class ManheimConciergeDialogFragmentSubcomponentImpl implements AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment.ManheimConciergeDialogFragmentSubcomponent {
      private ManheimConciergeDialogFragmentSubcomponentImpl(ManheimConciergeDialogFragment manheimConciergeDialogFragmentParam) {

      }

      @Override
      public void inject(ManheimConciergeDialogFragment fragment) {
        injectManheimConciergeDialogFragment(fragment);
      }

      private ManheimConciergeDialogFragment injectManheimConciergeDialogFragment(
          ManheimConciergeDialogFragment instance) {
        // Reads the outer component's provider through DaggerAppComponent.this, bypassing this
        // activity subcomponent's own provider fields.
        ManheimConciergeDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The image gallery fragment comes from a different package than the inventory fragments. Its
     * factory is still nested here, so it can only be obtained through this activity subcomponent.
     */
    private final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent.Factory {
      @Override
      public ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent create(
          ImageGalleryFragment fragment) {
        Preconditions.checkNotNull(fragment);
        // The new Impl is bound to this activity subcomponent's outer component, through the
        // inner-class reference chain.
        return new ImageGalleryFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentBuildersModule_ContributeImageGalleryFragment.ImageGalleryFragmentSubcomponent {
      private ImageGalleryFragmentSubcomponentImpl(ImageGalleryFragment imageGalleryFragmentParam) {

      }

      @Override
      public void inject(ImageGalleryFragment fragment) {
        injectImageGalleryFragment(fragment);
      }

      /**
       * Image gallery injection is identical to the editor fragments: one view-model factory, read
       * when inject runs.
       */
      private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
        ImageGalleryFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the stocking report card fragment's subcomponent. It is the last provider
     * assigned in initialize, but that order has no effect.
     */
    private final class StockingReportCardFragmentSubcomponentFactory implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent.Factory {
      @Override
      public StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent create(
          StockingReportCardFragment fragment) {
        // A null stocking fragment stops here with NullPointerException, and no Impl is allocated.
        Preconditions.checkNotNull(fragment);
        return new StockingReportCardFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stocking report card subcomponent. Like every fragment Impl in this class, it ignores its
     * constructor argument and injects one member.
     */
    private final class StockingReportCardFragmentSubcomponentImpl implements StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment.StockingReportCardFragmentSubcomponent {
      private StockingReportCardFragmentSubcomponentImpl(StockingReportCardFragment stockingReportCardFragmentParam) {

      }

      @Override
      public void inject(StockingReportCardFragment fragment) {
        injectStockingReportCardFragment(fragment);
      }

      /**
       * Returns the filled instance. The public inject above drops that value, so callers see only
       * the side effect.
       */
      private StockingReportCardFragment injectStockingReportCardFragment(
          StockingReportCardFragment instance) {
        // The same cast and provider read as in the activity helper. A non-factory value from the
        // provider would throw ClassCastException here and leave the fragment's view-model factory
        // unset.
        StockingReportCardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
