/*
 * Shows the active-market listings for one vehicle. It reads the vehicle and session context from
 * its launch intent and hands them to a view model together with a fixed list of sites. It then
 * shows the list fragment and forwards each fragment callback to the view model or opens a new
 * screen.
 */
package com.oblato.vadroid.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.oblato.vadroid.auction.fragment.RetailVehicleListFiltersFragment
import com.oblato.vadroid.fragment.ActiveMarketVehiclesFragment
import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage
import com.oblato.vadroid.lib.activity.BackActivityBase
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest
import com.oblato.vadroid.model.auctiongenius.WebSite
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class ActiveMarketVehiclesActivity: BackActivityBase(), ActiveMarketVehiclesFragment.Callbacks,
                    ActiveMarketVehiclesPage.Callbacks, RetailVehicleListFiltersFragment.Callbacks,
                    HasAndroidInjector {

    private lateinit var viewModel: ActiveMarketVehiclesViewModel

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * These sites, in this order, are passed to the view model by setData.
     */
    private val sitesToDisplay: List<WebSite> =
        listOf(WebSite.CAR_GURUS, WebSite.AUTO_TRADER, WebSite.CARS_COM)

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is set up before the fragment is added, so the callbacks below, which all
        // read viewModel, find it assigned.
        initViewModel()
        startFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Outstanding requests are cancelled first, then the time-spent event is sent.
        viewModel.cancelRequests()
        viewModel.sendTimeSpentAnalytics()
    }

    /**
     * viewModel is assigned only when both extras are present, so the activity must be launched
     * through newIntent.
     */
    private fun initViewModel() {
        val vehicle: Vehicle? = intent.getParcelableExtra(KEY_VEHICLE)
        vehicle?.also {
            val sessionContext: SessionContext? = intent.getParcelableExtra(KEY_SESSION_CONTEXT)
            sessionContext?.also {
                // ViewModelProviders keeps one view model per activity across configuration
                // changes, and setData runs again on each creation.
                viewModel = ViewModelProviders.of(this, viewModelFactory).get(ActiveMarketVehiclesViewModel::class.java)
                viewModel.setData(this, it, vehicle, sitesToDisplay)
            }
        }
    }

    private fun startFragment() {
        startFragment(ActiveMarketVehiclesFragment(), "ActiveMarketVehiclesFragment", false)
    }

    /**
     * The click is logged for its site before the web view opens the listing's detail URI.
     */
    override fun onOpenVehicle(vehicle: ActiveMarketVehicle, site: WebSite) {
        val intent = WebViewActivity.newIntent(this, vehicle.detailUri, true, "Active Market Vehicles Listing")
        viewModel.sendVehicleClickedAnalytics(site)
        startActivity(intent)
    }

    override fun onEditFilters(site: WebSite) {
        setActionBarElevation()
        val sessionContext = viewModel.sessionContext
        // The filters screen starts from the filters already held by the view model.
        val filtersFragment = RetailVehicleListFiltersFragment.newInstance(sessionContext, viewModel.filters.value)
        startFragment(filtersFragment, "RetailVehicleListFiltersFragment", true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like Back, and returning true marks it handled.
        onBackPressed()
        return true
    }

    override fun onApplyFilters(filters: ActiveMarketVehicleRequest) {
        viewModel.applyFilters(filters)
    }

    companion object {
        private const val KEY_VEHICLE = "vadroid:vehicle"
        private const val KEY_SESSION_CONTEXT = "vadroid:session_context"

        /**
         * Puts both extras that initViewModel requires under the private keys.
         */
        @JvmStatic
        fun newIntent(context: Context, vehicle: Vehicle, sessionContext: SessionContext): Intent {
            val intent = Intent(context, ActiveMarketVehiclesActivity::class.java)
            intent.putExtra(KEY_VEHICLE, vehicle)
            intent.putExtra(KEY_SESSION_CONTEXT, sessionContext)
            return intent
        }
    }
}
