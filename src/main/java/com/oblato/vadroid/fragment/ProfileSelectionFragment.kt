/*
 * Shows a swipe-to-refresh list of profiles and, when the showEntities argument is set, a paged
 * list of entities, and reports the tapped item to the host activity through Callbacks.
 * newInstance packs the current selection and options into arguments. onCreate reads them into the
 * adapter and the shared requestedEntityId before any load runs. Profile and entity loads go
 * through ProfileSelectionViewModel, and each load's LiveData is observed against the view
 * lifecycle. Observers drive the refresh spinner and then replace or append the adapter's rows.
 * The search menu and swipe refresh both end in the same load methods.
 */
package com.oblato.vadroid.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.oblato.vadroid.R
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.adapter.ProfileEntityListAdapter
import com.oblato.vadroid.di.Injectable
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.lib.fragment.FragmentBase
import com.oblato.vadroid.model.enrollment.EntityList
import com.oblato.vadroid.model.enrollment.EntityListItem
import com.oblato.vadroid.model.enrollment.Feature
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.omni.ProfileInfo
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.util.QuickSearch
import com.oblato.vadroid.util.RecyclerItemClickListener
import com.oblato.vadroid.viewmodel.ProfileSelectionViewModel

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils

class ProfileSelectionFragment : FragmentBase(), Injectable {

    private lateinit var callbacks: Callbacks
    private lateinit var adapter: ProfileEntityListAdapter
    private lateinit var profileSelectionViewModel: ProfileSelectionViewModel

    /**
     * Comes from the KEY_SHOW_ENTITIES argument and stays false when no arguments are given. When
     * false, no entity load or entity filtering happens, but profile loading and the adapter query
     * still do.
     */
    private var showEntities = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A pull always reloads profiles. Entities restart from offset 0 with replace set, so the
     * refreshed first page takes the place of every page loaded so far.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        loadProfiles()
        if (showEntities) {
            loadEntities(0, true)
        }
    }


    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selections.
     */
    interface Callbacks {
        fun onProfileSelected(dto: ProfileInfo)

        fun onEntitySelected(dto: EntityListItem)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement Callbacks, so a wrong
        // host fails at attach time rather than on the first click.
        callbacks = context as Callbacks
    }

    override fun getTitleResId(): Int {
        return if (hasAndIsOmni()) R.string.business_plans else R.string.title_dealership_select
    }

    override fun getAnalyticsTitle(): String {
        return if (hasAndIsOmni()) "Select Business Plan" else "Select Entity"
    }

    /**
     * Both conditions must hold. With the OMNI_LOGIN feature but another client type, the entity
     * title and analytics name are used.
     */
    private fun hasAndIsOmni() = AppFactory.get().providePermission()
        .hasFeature(Feature.OMNI_LOGIN) && VaDroid.ClientType.CLIENT_TYPE == 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is built before the arguments are read, but createAdapter reads the selected
        // ids from the arguments itself.
        adapter = createAdapter()

        arguments?.let {
            showEntities = it.getBoolean(KEY_SHOW_ENTITIES)
        }

        // This writes the companion field, so creating a new instance also changes the value that
        // every other live instance sees.
        requestedEntityId = arguments?.getString(KEY_REQUESTED_ENTITY)

        // Adapter state is restored after the arguments are read above, so it uses the
        // requestedEntityId of this instance.
        if (savedInstanceState != null) {
            adapter.loadState(savedInstanceState, requestedEntityId)
        }

        // Without this, onCreateOptionsMenu is never called and the search box does not appear.
        setHasOptionsMenu(true)
    }

    private fun createAdapter(): ProfileEntityListAdapter {
        // The adapter asks for more rows through loadMoreEntities, which loads with replace false,
        // so each further page is appended after the rows already shown.
        val adapter = object : ProfileEntityListAdapter(context) {
            override fun loadMoreEntities(offset: Int) {
                loadEntities(offset, false)
            }
        }
        // The selected profile is only set when the argument exists. The selected entity is set
        // even when it is null.
        arguments?.let { it.getString(KEY_SELECTED_PROFILE_ID)?.let { profileId -> adapter.setSelectedProfile(profileId) } }
        adapter.setSelectedEntity(arguments?.getString(KEY_SELECTED_ENTITY_ID))
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.swipe_refresh_recycle_list_with_action_bar, parent, false)

        val swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_recycler_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        setSwipeRefreshLayout(swipeRefreshLayout)

        val list = rootView.findViewById<RecyclerView>(R.id.recycler_list_view)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnItemTouchListener(RecyclerItemClickListener(activity,
                object : RecyclerItemClickListener.OnItemClickListener {

                    override fun onItemClick(view: View, position: Int) {
                        // Rows of any type other than ProfileInfo or EntityListItem do nothing
                        // when tapped.
                        when (val item = adapter.getItem(position)) {
                            is ProfileInfo -> callbacks.onProfileSelected(item)
                            is EntityListItem -> callbacks.onEntitySelected(item)
                        }
                    }

                    override fun onLongClick(motionEvent: MotionEvent) {
                        // Long clicks are ignored
                    }
                }))

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same ViewModel instance comes back after the view is
        // recreated.
        profileSelectionViewModel = ViewModelProvider(this, viewModelFactory).get(ProfileSelectionViewModel::class.java)

        // After a restore, the rows come from adapter.loadState in onCreate, so no network load
        // runs. A swipe refresh or a search is needed to fetch fresh data.
        if (savedInstanceState == null)
            loadProfiles()

        if (showEntities && savedInstanceState == null)
            loadEntities(0, true)

    }

    private fun loadProfiles() {
        // observe needs viewLifecycleOwner, which is not available when there is no view. Refresh
        // and search can arrive at such times, so the method returns early instead.
        if (view == null) {
            return
        }

        // For any other client type this method does nothing, and the profile rows stay as they
        // are.
        if (VaDroid.ClientType.CLIENT_TYPE == 0) {
            val fetchProfileObserver = Observer<Resource<List<ProfileInfo>>> { resource ->
                when (resource!!.status) {
                    Status.LOADING -> showRefresh()
                    Status.ERROR -> {
                        hideRefresh()
                    }
                    Status.SUCCESS -> {
                        hideRefresh()
                        profileSelectionViewModel.cancelProfileInfoRequest()
                        adapter.setProfiles(resource.data, requestedEntityId)
                    }
                }
            }

            // Each call adds a new observer to the returned LiveData. Tying it to
            // viewLifecycleOwner removes it when the view is destroyed.
            profileSelectionViewModel.fetchProfileInfo().observe(viewLifecycleOwner, fetchProfileObserver)
        }
    }

    private fun loadEntities(offset: Int, replace: Boolean) {
        if (view == null) {
            return
        }
        val fetchEntityObserver = Observer<Resource<EntityList>> { resource ->
            when (resource!!.status) {
                // Only a first-page load shows the spinner. For example, a load-more call with
                // offset 20 stays silent, while pull-to-refresh and search both pass offset 0 and
                // show it.
                Status.LOADING -> if (offset == 0) {
                    showRefresh()
                }
                Status.ERROR -> {
                    hideRefresh()
                }
                Status.SUCCESS -> {
                    hideRefresh()
                    // replace is true for refresh, search and the first load, and false for
                    // paging. Both paths filter against requestedEntityId before they reach the
                    // adapter.
                    if (replace) {
                        adapter.setEntities(profileSelectionViewModel.getFilteredEntities(resource.data, requestedEntityId))
                    } else {
                        adapter.addEntities(profileSelectionViewModel.getFilteredEntities(resource.data, requestedEntityId))
                    }
                }
            }
        }
        // The filters object comes from the ViewModel, so any search text set by onQuickSearch is
        // included in this request and in later paging requests.
        profileSelectionViewModel.loadEntities(offset, profileSelectionViewModel.getEntityFilters())
            .observe(viewLifecycleOwner, fetchEntityObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_menu, menu)

        val searchMenuItem = menu.findItem(R.id.search)

        // The search box starts from the adapter's current query, so a query restored by loadState
        // shows up again in the box.
        val query = adapter.inputQuery
        QuickSearch(
            searchMenuItem,
            R.id.searchbox,
            query
        ).addSearchListener(object : QuickSearch.SearchListener {
            override fun onSearch(s: String?) {
                // A null search is treated as an empty string, which clears the query.
                s?.let { onQuickSearch(it) } ?: onQuickSearch("")
            }
        })
    }

    private fun onQuickSearch(s: String) {
        if (showEntities) {
            // An empty query widens the scope to enterprise, and any text narrows it. For example,
            // "" sets scope true and "abc" sets it false. Entities are then reloaded from offset
            // 0.
            profileSelectionViewModel.getEntityFilters().search = s
            profileSelectionViewModel.getEntityFilters().setScopeToEnterprise(StringUtils.isEmpty(s))
            loadEntities(0, true)
        }
        // Runs whether or not entities are shown, so the profile rows always get the query too.
        adapter.setQuery(s, requestedEntityId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with adapter.loadState in onCreate. The rows and query saved here are what
        // onViewCreated relies on when it skips reloading.
        adapter.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val KEY_SELECTED_PROFILE_ID = "selectedProfileId"
        private const val KEY_SELECTED_ENTITY_ID = "selectedEntityId"
        const val KEY_SHOW_ENTITIES = "showEntities"
        private const val KEY_REQUESTED_ENTITY = "vadroid:requested_entity"

        /**
         * Held in the companion object, so the value is shared by every instance of this fragment
         * and outlives any one of them. onCreate sets it from the arguments each time, clearing
         * it when they carry no KEY_REQUESTED_ENTITY.
         */
        private var requestedEntityId: String? = null

        /**
         * No KEY_REQUESTED_ENTITY is written here, so an instance built this way leaves the shared
         * requestedEntityId null once onCreate runs. The profile id is only stored when the
         * context has a profile.
         */
        fun newInstance(currentContext: SessionContext, showEntities: Boolean): ProfileSelectionFragment {
            val fragment = ProfileSelectionFragment()
            val arguments = Bundle()
            arguments.putString(KEY_SELECTED_ENTITY_ID, currentContext.entity.id)
            currentContext.profile?.let {
                arguments.putString(KEY_SELECTED_PROFILE_ID, it.id)
            }
            arguments.putBoolean(KEY_SHOW_ENTITIES, showEntities)
            fragment.arguments = arguments
            return fragment
        }

        @JvmStatic
        fun newInstance(currentContext: SessionContext, showEntities: Boolean, requestedEntityId: String?): ProfileSelectionFragment {
            val fragment = newInstance(currentContext, showEntities)
            val args = fragment.arguments ?: throw NullPointerException()
            // A null requestedEntityId is stored as null, which getString returns the same as a
            // missing key.
            args.putString(KEY_REQUESTED_ENTITY, requestedEntityId)
            fragment.arguments = args
            return fragment
        }
    }
}
