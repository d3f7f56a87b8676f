/*
 * Shows active market vehicles as a tabbed pager with one page per web site, plus a filter bar and
 * a search menu. onCreateView builds the pager, tabs and filter bar; onActivityCreated then gets
 * the activity-scoped view model, fills the adapter with its sites and titles, and settles the tab
 * mode. Page changes, resume and pause report the current site and time spent to the view model,
 * while filter bar clicks go to the host's Callbacks and searches go to the view model. viewModel
 * is only assigned in onActivityCreated, so anything that uses it must run after that.
 */
package com.oblato.vadroid.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.ixvino.vehiclekit.util.VkLog
import com.google.android.material.tabs.TabLayout
import com.oblato.vadroid.R
import com.oblato.vadroid.adapter.ActiveMarketVehiclesPagerAdapter
import com.oblato.vadroid.di.Injectable
import com.oblato.vadroid.lib.fragment.FragmentBase
import com.oblato.vadroid.model.auctiongenius.WebSite
import com.oblato.vadroid.util.QuickSearch
import com.oblato.vadroid.viewmodel.ActiveMarketVehiclesViewModel

class ActiveMarketVehiclesFragment: FragmentBase(), Injectable {
    /**
     * Read in onActivityCreated but never assigned in this class, so it must be set before then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var callbacks: Callbacks
    private lateinit var pagerAdapter: ActiveMarketVehiclesPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    /**
     * Stays null unless calculateTabMode chooses fixed tabs; initViewPager falls back to
     * scrollable while it is null.
     */
    private var tabMode: Int? = null
    private  lateinit var viewModel: ActiveMarketVehiclesViewModel
    private lateinit var filterBar: View
    private lateinit var filterBarActiveFilters: TextView

    companion object{
        const val TAG = "ActiveMarketVehiclesFragment"
    }

    override fun getTitleResId(): Int {
        return R.string.active_market_vehicles
    }

    override fun getAnalyticsTitle(): String {
        return "Active Market Vehicles"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = context as Callbacks
    }

    interface Callbacks {
        fun onEditFilters(site: WebSite)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.active_market_vehicles_layout, container, false)
        initViewPager(v)
        initFilterBar(v)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the stored tab mode, filters and counts outlive this
        // fragment's view; activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ActiveMarketVehiclesViewModel::class.java)
        pagerAdapter.setSites(viewModel.getSites(), viewModel.getSiteTitles(resources))

        // Tabs are measured only once; later view creations reuse the mode stored in the view
        // model.
        if (viewModel.tabMode == null)
            calculateTabMode()
        else
            tabLayout.tabMode = viewModel.tabMode ?: TabLayout.MODE_SCROLLABLE
        // Bound to the view's lifecycle so the observer goes away with the view; a null count
        // leaves the text unchanged.
        viewModel.filtersCount.observe(viewLifecycleOwner, Observer {
            it?.run {
                filterBarActiveFilters.text = resources.getQuantityString(R.plurals.n_filters_applied, it, it)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The page shown on resume is reported here, since onPageSelected only fires when the page
        // changes.
        viewModel.setCurrentWebSite(pagerAdapter.getSite(viewPager.currentItem))
    }

    override fun onPause() {
        super.onPause()
        viewModel.addTimeSpentOnPage()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_menu, menu)
        // Prefills the search box with the current quick search, or nothing if no filters are
        // loaded yet.
        QuickSearch(menu.findItem(R.id.search), R.id.searchbox, viewModel.filters.value?.quickSearch)
                .addSearchListener(object : QuickSearch.SearchListener {
                    override fun onSearch(q: String?) {
                        viewModel.onQuickSearch(q)
                    }
                })
    }

    private fun initViewPager(view: View) {
        pagerAdapter = ActiveMarketVehiclesPagerAdapter(childFragmentManager)

        viewPager = view.findViewById(R.id.pager)
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Time is recorded before the current site is switched to the newly selected
                // page's site.
                viewModel.addTimeSpentOnPage()
                viewModel.setCurrentWebSite(pagerAdapter.getSite(position))
            }
        })
        viewPager.adapter = pagerAdapter

        tabLayout = view.findViewById(R.id.sliding_tabs)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = tabMode ?: TabLayout.MODE_SCROLLABLE
    }

    private fun initFilterBar(view: View) {
        removeActionBarElevation()
        filterBar = view.findViewById(R.id.filterBarBar)
        filterBarActiveFilters = view.findViewById(R.id.filterBarActiveFilters)
        filterBar.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the selected tab position, which setupWithViewPager keeps in step with the
                // pager's page.
                callbacks.onEditFilters(pagerAdapter.getSite(tabLayout.selectedTabPosition))
            }
        })
        filterBar.elevation = resources.getDimension(R.dimen.action_bar_elevation)
    }

    // Switches to fixed tabs once laid out if all tabs fit within the fragment's width
    private fun calculateTabMode() {
        // Posted so it runs after layout, when the tab views have real widths.
        tabLayout.post(object: Runnable {
            override fun run() {
                try {
                    // With no view the width is 0, so fixed mode is chosen only if the tabs also
                    // total 0.
                    val layoutWidth = view?.width ?: 0
                    val tabCount = tabLayout.tabCount
                    var tabsWidth = 0
                    for (i in 0 until tabCount) {
                        // The tab views are the children of the TabLayout's first child, the strip
                        // that holds them.
                        val child = tabLayout.getChildAt(0) as ViewGroup
                        val tab = child.getChildAt(i)
                        tabsWidth += tab.width
                    }
                    // For example, 3 tabs of 300px in a 1080px view total 900 and switch to fixed,
                    // while 4 total 1200 and stay scrollable.
                    if (tabsWidth <= layoutWidth) {
                        viewModel.tabMode = TabLayout.MODE_FIXED
                        tabMode = viewModel.tabMode
                        tabLayout.tabMode = TabLayout.MODE_FIXED
                    }
                } catch (e: Exception) {
                    VkLog.e("Active Market Vehicles", "Resizing tab error")
                }
            }
        })
    }

}
