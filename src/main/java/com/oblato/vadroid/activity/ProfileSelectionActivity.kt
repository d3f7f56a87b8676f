/*
 * Hosts a profile selection fragment and turns the user's choice into an entity switch, returning
 * the choice to the caller as an activity result. On creation it injects dependencies, reads an
 * optional requested entity id from the launching intent and adds the fragment only on a fresh
 * start. Picking a profile first loads that profile's filters through the view model and then
 * switches entity. Only after both steps succeed does it write the profile into the active session
 * and settings and finish. Picking an entity skips the filter step and finishes once the switch
 * succeeds, while progress dialogs follow the loading and error states.
 */
package com.oblato.vadroid.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.oblato.vadroid.R
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.fragment.ProfileSelectionFragment
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.lib.activity.BackActivityBase
import com.oblato.vadroid.model.enrollment.EntityListItem
import com.oblato.vadroid.model.omni.ProfileFilter
import com.oblato.vadroid.model.omni.ProfileInfo
import com.oblato.vadroid.model.omni.ProfileInformation
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.settings.net.SettingsApi
import com.oblato.vadroid.util.AnalyticsLogger
import com.oblato.vadroid.viewmodel.ProfileSwitchViewModel

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

class ProfileSelectionActivity : BackActivityBase(), ProfileSelectionFragment.Callbacks, HasAndroidInjector {
    @Inject
    lateinit var appFactory: AppFactory

    /**
     * These providers are lazy, so appFactory is read only on first use, after injection in
     * onCreate has filled it.
     */
    private val appSettings: AppSettings by lazy {
        appFactory.provideAppSettings()
    }

    private val sessionApi: SessionApi by lazy {
        appFactory.provideSessionApi()
    }
    private val settingsApi: SettingsApi by lazy {
        appFactory.provideSettingsApi()
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var profileSwitchViewModel: ProfileSwitchViewModel

    private var requestedEntityId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base class's setup runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        requestedEntityId = intent?.getStringExtra(KEY_REQUESTED_ENTITY)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            startProfileSelectionScreen()
        }

        // The view model is scoped to this activity, so it and its live data outlive configuration
        // changes.
        profileSwitchViewModel = ViewModelProvider(this, viewModelFactory).get(ProfileSwitchViewModel::class.java)
    }

    private fun startProfileSelectionScreen() {
        // With no active session or no session context, no fragment is created and nothing is
        // shown.
        val context = sessionApi.activeSession?.context
        var fragment: ProfileSelectionFragment? = null
        context?.apply {
            fragment = ProfileSelectionFragment.newInstance(this, true, requestedEntityId)
        }
        fragment?.apply {
            startFragment(this, null, false)
        }
    }

    override fun onProfileSelected(profile: ProfileInfo) {
        getFiltersForProfile(profile)
    }

    private fun getFiltersForProfile(profile: ProfileInfo) {
        profileSwitchViewModel.getProfileFilters(profile)
        // Earlier observers are removed so that picking again does not stack callbacks on the same
        // live data.
        profileSwitchViewModel.profileFilterListData.removeObservers(this)
        profileSwitchViewModel.profileFilterListData.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // The entity switch starts only when the filter result carries data.
                    it.data?.apply {
                        switchEntity(profile, this)
                    }
                }
                Status.ERROR -> dismissProgressDialog()
                Status.LOADING -> showProgressDialog(R.string.switching_business_plans)
                else -> {
                }
            }
        })
    }

    private fun switchEntity(profile: ProfileInfo, profileFilters: List<ProfileFilter>) {
        profileSwitchViewModel.switchEntity(profile.entityId)
        // Clearing observers keeps one SUCCESS from running applyProfileToSession and
        // finishActivity more than once.
        profileSwitchViewModel.switchEntityLiveData.removeObservers(this)
        profileSwitchViewModel.switchEntityLiveData.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissProgressDialog()
                    // The session is updated before finishing, so the caller already sees the new
                    // profile when it gets the result.
                    applyProfileToSession(profile, profileFilters)
                    finishActivity(profile)
                }
                Status.ERROR -> dismissProgressDialog()
                else -> {
                }
            }
        })
    }

    private fun applyProfileToSession(profile: ProfileInfo, profileFilters: List<ProfileFilter>) {
        val profileInformation = ProfileInformation.createProfileInformation(profile, profileFilters)
        sessionApi.activeSession?.context?.profile = profileInformation
        // The last profile id is stored per username, keyed by the username held in the settings.
        appSettings.setLastProfileIdForUser(appSettings.username, profile.id)
        // The active session, which now carries the new profile, is written back into the
        // settings.
        appSettings.session = sessionApi.activeSession
        AnalyticsLogger.logNotificationsAnalytics(
            this, sessionApi, settingsApi,
            PreferenceManager.getDefaultSharedPreferences(this)
        )
    }

    private fun finishActivity(profile: ProfileInfo) {
        val data = Intent()
        data.putExtra(KEY_SELECTED_PROFILE, profile)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Entity picks return the chosen item under KEY_SELECTED_ENTITY and leave the session profile
     * as it is.
     */
    override fun onEntitySelected(entityListItem: EntityListItem) {
        profileSwitchViewModel.switchEntity(entityListItem.id)
        profileSwitchViewModel.switchEntityLiveData.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> showProgressDialog(R.string.switching_dealerships)
                Status.ERROR -> dismissProgressDialog()
                Status.SUCCESS -> {
                    dismissProgressDialog()
                    val data = Intent().putExtra(KEY_SELECTED_ENTITY, entityListItem)
                    setResult(RESULT_OK, data)
                    finish()
                }
                else -> {}
            }
        })
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    companion object {
        /**
         * Intent extra keys, shared with callers that build the launch intent or read the result.
         */
        const val KEY_REQUESTED_ENTITY = "vadroid:requested_entity"
        const val KEY_SELECTED_ENTITY = "selectedEntity"
        const val KEY_SELECTED_PROFILE = "selectedProfile"

        @JvmStatic
        fun createProfileSelectionIntent(context: Context) = Intent(context, ProfileSelectionActivity::class.java)

        @JvmStatic
        fun createProfileSelectionIntentForEntityId(context: Context, requestedEntityId: String): Intent =
                createProfileSelectionIntent(context).apply {
                    // An empty id adds no extra, so onCreate reads null and the fragment gets no
                    // requested entity.
                    if (!TextUtils.isEmpty(requestedEntityId)) {
                        putExtra(KEY_REQUESTED_ENTITY, requestedEntityId)
                    }
                }
    }
}
