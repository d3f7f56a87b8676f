/*
 * Gathers ViewModel bindings for Dagger. Every method marked @IntoMap adds one entry to a
 * multibound map: the key is the class named in @ViewModelKey, and the value is that class's
 * instance upcast to ViewModel. The first binding exposes ViewModelFactory as the platform's
 * ViewModelProvider.Factory. @Binds only aliases types, so each ViewModel class must itself be
 * constructible by Dagger, for example through an @Inject constructor.
 */
package com.oblato.vadroid.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel
import com.oblato.vadroid.viewmodel.AdminViewModel
import com.oblato.vadroid.viewmodel.AppraisalListViewModel
import com.oblato.vadroid.viewmodel.AppraisalVehicleInfoViewModel
import com.oblato.vadroid.viewmodel.CompetitiveSetViewModel
import com.oblato.vadroid.viewmodel.CreateAppraisalViewModel
import com.oblato.vadroid.viewmodel.FeedbackViewModel
import com.oblato.vadroid.viewmodel.ImageGalleryViewModel
import com.oblato.vadroid.viewmodel.InventoryViewModel
import com.oblato.vadroid.viewmodel.LoginViewModel
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel
import com.oblato.vadroid.viewmodel.ManheimExpressGfbStatusViewModel
import com.oblato.vadroid.viewmodel.OdometerCheckViewModel
import com.oblato.vadroid.viewmodel.OmniBuyListViewModel
import com.oblato.vadroid.viewmodel.OmniVehicleListViewModel
import com.oblato.vadroid.viewmodel.ProfileSelectionViewModel
import com.oblato.vadroid.viewmodel.ProfileSwitchViewModel
import com.oblato.vadroid.viewmodel.ProfitTimeViewModel
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel
import com.oblato.vadroid.viewmodel.ScarcityIndexViewModel
import com.oblato.vadroid.viewmodel.SendToAuctionViewModel
import com.oblato.vadroid.viewmodel.ViewModelFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Any request for ViewModelProvider.Factory is answered with the ViewModelFactory instance
     * Dagger builds; no wrapping happens here.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Every entry below follows the same pattern. The key annotation picks the map slot and the
     * parameter type picks the instance, so if the two differ, a lookup by class returns a
     * ViewModel of another type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScarcityIndexViewModel::class)
    abstract fun bindScarcityIndexViewModel(viewModel: ScarcityIndexViewModel): ViewModel

    /**
     * Internal visibility only limits Kotlin callers of this method; Dagger still adds the binding
     * to the map like the others.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CompetitiveSetViewModel::class)
    internal abstract fun bindCompetitiveSetViewModel(viewModel: CompetitiveSetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ActiveMarketVehiclesViewModel::class)
    abstract fun bindActiveMarketVehiclesViewModel(viewModel: ActiveMarketVehiclesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfitTimeViewModel::class)
    abstract fun bindProfitTimeViewModel(viewModel: ProfitTimeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InventoryViewModel::class)
    abstract fun bindInventoryViewModel(viewModel: InventoryViewModel): ViewModel

    /**
     * Dagger ignores method names, so the map entry depends only on the key annotation and the
     * parameter type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreateAppraisalViewModel::class)
    abstract fun bindCreateAppraisalViewModelCreateAppraisalViewModel(viewModel: CreateAppraisalViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeedbackViewModel::class)
    abstract fun bindFeedbackViewModel(viewModel: FeedbackViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppraisalVehicleInfoViewModel::class)
    abstract fun bindAppraisalVehicleInfoViewModel(viewModel: AppraisalVehicleInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ImageGalleryViewModel::class)
    abstract fun bindImageGalleryViewModel(viewModel: ImageGalleryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AdminViewModel::class)
    abstract fun bindAdminViewModel(viewModel: AdminViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppraisalListViewModel::class)
    abstract fun bindAppraisalListViewModel(viewModel: AppraisalListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManheimConciergeViewModel::class)
    abstract fun bindManheimConciergeViewModel(viewModel: ManheimConciergeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SendToAuctionViewModel::class)
    abstract fun bindSendToAuctionViewModel(viewModel: SendToAuctionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RadarCompetitiveSetViewModel::class)
    abstract fun bindRadarCompetitiveSetViewModel(viewModel: RadarCompetitiveSetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OmniVehicleListViewModel::class)
    abstract fun bindOmniVehicleListViewModel(viewModel: OmniVehicleListViewModel): ViewModel

    /**
     * The method name differs from the class, which has no effect; the map key is still
     * OdometerCheckViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OdometerCheckViewModel::class)
    abstract fun bindOdometerViewModel(viewModel: OdometerCheckViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileSelectionViewModel::class)
    abstract fun bindProfileSelectionViewModel(viewModel: ProfileSelectionViewModel): ViewModel

    /**
     * Dagger creates this ViewModel only when a map holding it is built or its Provider is called;
     * the module itself holds no instances.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ManheimExpressGfbStatusViewModel::class)
    abstract fun bindManheimExpressGfbStatusViewModel(viewModel: ManheimExpressGfbStatusViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileSwitchViewModel::class)
    abstract fun bindProfileSwitchViewModel(viewModel: ProfileSwitchViewModel): ViewModel

    /**
     * Each class may appear as a key only once across the whole map, because Dagger rejects
     * duplicate map keys when it builds the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OmniBuyListViewModel::class)
    abstract fun bindOmniBuyListViewModel(viewModel: OmniBuyListViewModel): ViewModel

}
