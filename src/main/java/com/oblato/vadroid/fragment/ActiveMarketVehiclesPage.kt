/*
 * Shows a paged list of active market vehicles for one WebSite, which reaches the fragment through
 * its arguments bundle. The host activity must implement Callbacks, and each tapped item is passed
 * to it together with the site. The view model is scoped to the activity, so pages for different
 * sites share it and look up their own LiveData by site key. Three observers drive the list
 * contents, the progress and no-data views, and the list's visibility.
 */
package com.oblato.vadroid.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblato.vadroid.R
import com.oblato.vadroid.adapter.ActiveMarketVehiclesAdapterCallbacks
import com.oblato.vadroid.adapter.ActiveMarketVehiclesPagingAdapter
import com.oblato.vadroid.di.Injectable
import com.oblato.vadroid.lib.fragment.FragmentBase
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.auctiongenius.WebSite
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel

import javax.inject.Inject

class ActiveMarketVehiclesPage : FragmentBase(), ActiveMarketVehiclesAdapterCallbacks, Injectable {

    companion object {

        /**
         * Bundle key that newInstance writes the site under and onCreate reads it back from.
         */
        private const val SITE = "vadroid:site"

        fun newInstance(site: WebSite): ActiveMarketVehiclesPage {
            val fragment = ActiveMarketVehiclesPage()
            val args = Bundle()
            args.putSerializable(SITE, site)
            fragment.arguments = args
            return fragment
        }
    }

    interface Callbacks {
        fun onOpenVehicle(vehicle: ActiveMarketVehicle, site: WebSite)
    }

    private lateinit var callbacks: ActiveMarketVehiclesPage.Callbacks
    private lateinit var site: WebSite
    private lateinit var viewModel: ActiveMarketVehiclesViewModel

    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private var adapter: ActiveMarketVehiclesPagingAdapter? = null
    private lateinit var noDataView: TextView

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Callbacks.
        callbacks = context as ActiveMarketVehiclesPage.Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without newInstance, because a missing bundle or entry
        // cannot be cast to a non-null WebSite.
        site = arguments?.getSerializable(SITE) as WebSite
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.paged_list_layout, container, false)
        progressBar = view.findViewById(R.id.paged_list_progress_bar)
        recyclerView = view.findViewById(R.id.recycler_list)
        noDataView = view.findViewById(R.id.paged_list_no_data)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity!!.let {
            // Uses the activity as scope, so every page gets the same view model instance.
            viewModel = ViewModelProviders.of(it, viewModelFactory).get(ActiveMarketVehiclesViewModel::class.java)
            // Keeps an existing adapter when the view is recreated; the VIN and mileage unit are
            // fixed when it is first built.
            adapter = adapter ?: ActiveMarketVehiclesPagingAdapter(context!!, this,
                    viewModel.vehicle?.vin, viewModel.getMileageUnit())
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // If a map has no entry for this site, nothing is observed and the views keep their
            // layout defaults.
            viewModel.vehiclePagedList[site]?.observe(viewLifecycleOwner, Observer { adapter?.submitList(it); adapter?.notifyDataSetChanged() })
            viewModel.networkState[site]?.observe(viewLifecycleOwner, Observer { progressBar.visibility = if (it?.status == Status.LOADING) View.VISIBLE else View.GONE;
                // Shows the no-data text only for an empty list that is not loading, e.g. status
                // SUCCESS with 0 items.
                noDataView.visibility = if (adapter?.getItemCount() == 0 && it?.status != Status.LOADING) View.VISIBLE else View.GONE })
            // Hides the list while a refresh is loading.
            viewModel.refreshState[site]?.observe(viewLifecycleOwner, Observer {recyclerView.visibility = if (it == Status.LOADING) View.GONE else View.VISIBLE})
        }
    }

    override fun getAnalyticsTitle(): String? {
        return "Active Market Vehicles " + site
    }

    override fun onAdapterItemClicked(vehicle: ActiveMarketVehicle) {
        callbacks.onOpenVehicle(vehicle, site)
    }

}
