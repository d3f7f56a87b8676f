/*
 * Chooses a profile for a user and applies it to the active session through a chain of
 * asynchronous calls. doProfileLogin fetches the profile infos, and selectProfile picks one of
 * them. completeProfile fetches that profile's filters, and the entity is switched first if the
 * session's entity differs from the profile's. applyProfileAndFinishLogin then stores a
 * ProfileInformation in the session context. The outcome reaches the OnResultListener as onFinish,
 * as onCancel, or as onCancel followed by onNoProfile. mRequest holds the pending call so that
 * cancelLogin can abort it, and each callback clears it first.
 */
package com.oblato.vadroid.session;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.model.omni.ProfileFilter;
import com.oblato.vadroid.model.omni.ProfileInfo;
import com.oblato.vadroid.model.omni.ProfileInformation;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.session.net.SessionApi;

import java.util.List;

public class ModuleProfileLogin
{
    public interface OnResultListener
    {
        void onFinish();
        void onCancel();
        void onNoProfile();
    }
    
    private SessionApi sessionApi;
    private AppSettings appSettings;
    private OmniApi omniApi;
    private OnResultListener resultListener;
    /**
     * Null between steps and after any callback has fired, so cancelLogin only cancels a request
     * that is still in flight.
     */
    private Cancelable mRequest;
    
    public ModuleProfileLogin(SessionApi sessionApi, AppSettings appSettings, OmniApi omniApi, OnResultListener resultListener)
    {
        this.sessionApi = sessionApi;
        this.appSettings = appSettings;
        this.omniApi = omniApi;
        this.resultListener = resultListener;
    }

    public void doProfileLogin(final String userId) {
        doProfileLogin(userId, null);
    }
    
    public void doProfileLogin(final String userId, final String targetProfileId) {
        // The last profile id remembered for this user is used to choose the profile unless
        // targetProfileId overrides it.
        final String selectedProfileId = appSettings.getLastProfileIdForUser(userId);
        mRequest = omniApi.getProfileInfo(new ApiCallback<List<ProfileInfo>>() {
            @Override
            public void onResponse(RequestStatus requestStatus, final List<ProfileInfo> profiles) {
                mRequest = null;
                if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                    // The active session's entity id is passed in as a fallback match when no
                    // remembered or default profile is found.
                    final String selectedEntityId = sessionApi.getActiveSession().getContext().getEntity().getId();
                    final ProfileInfo selectedProfile = selectProfile(profiles, selectedProfileId, selectedEntityId, targetProfileId);
                    if (selectedProfile == null) {
                        cancelLogin();
                        onNoUserProfiles();
                    } else if (selectedProfile.getEntityId() == null) {
                        cancelLogin();
                    } else {
                        completeProfile(omniApi, selectedProfile);
                    }
                } else {
                    cancelLogin();
                }
            } });
    }

    static ProfileInfo selectProfile(final List<ProfileInfo> profiles, String selectedProfileId, String selectedEntityId) {
        return selectProfile(profiles, selectedProfileId, selectedEntityId, null);
    }

    /**
     * Preference order without a target: exact id match, then the last default profile in list
     * order, then a profile whose entity matches, then the first profile. For example, with [A
     * default, B] and remembered id "B" it returns B, and with id "C" it returns A. With a target,
     * only an exact id match counts, otherwise null.
     */
    static ProfileInfo selectProfile(final List<ProfileInfo> profiles, String selectedProfileId, String selectedEntityId, String targetProfileId) {
        if (profiles == null) {return null;}

        // select the user's default profile.
        ProfileInfo defaultProfile = null;
        // A target replaces the remembered id and, through the targetProfileId == null checks,
        // turns off both the default and the entity fallbacks.
        if (targetProfileId != null) {
            //Use the targetProfileId as our selectedProfileId
            selectedProfileId = targetProfileId;
        }
        for (ProfileInfo p : profiles) {
            if (p.getId().equals(selectedProfileId)) {
                return p;
            } else if (p.getIsDefault() && targetProfileId == null) {
                defaultProfile = p;
            }
        }

        // This branch is reached only when no id matched, so with a default present it is skipped
        // and the default is returned.
        if (defaultProfile == null && targetProfileId == null) {
            // select the profile associated with the active entity
            for (ProfileInfo p : profiles) {
                if (p.getEntityId() != null && p.getEntityId().equals(selectedEntityId)) {
                    return p;
                }
            }
            // For an empty list both fallbacks fail and the method returns defaultProfile, which
            // is null.
            if (profiles.size() > 0) {
                return profiles.get(0);
            }
        }
        
        return defaultProfile;
    }

    private void completeProfile(final OmniApi omniApi, final ProfileInfo selectedProfile) {
        mRequest = omniApi.getProfileFilters(new ApiCallback<List<ProfileFilter>>() {
            @Override
            public void onResponse(RequestStatus requestStatus, final List<ProfileFilter> profileFilters) {
                mRequest = null;
                if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                    final String selectedProfileEntityId = selectedProfile.getEntityId();
                    final String activeEntityId = sessionApi.getActiveEntity().getId();
                    // The entity id is known to be non-null here because doProfileLogin cancels
                    // first when it is null; the switch is made only when it differs from the
                    // active entity.
                    if (!activeEntityId.equals(selectedProfileEntityId)) {
                        switchEntityToMatchProfileEntity(selectedProfileEntityId, selectedProfile, profileFilters);
                    } else {
                        applyProfileAndFinishLogin(selectedProfile, profileFilters);
                    }
                } else {
                    cancelLogin();
                }
            }
        }, selectedProfile.getId());
    }

    private void switchEntityToMatchProfileEntity(String selectedProfileEntityId, final ProfileInfo selectedProfile, final List<ProfileFilter> profileFilters) {
        mRequest = sessionApi.switchEntity(new ApiCallback<Void>() {
            @Override
            public void onResponse(RequestStatus requestStatus, Void nothing) {
                mRequest = null;
                if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                    // The profile is applied only after the switch succeeds, so it is always
                    // stored against the profile's own entity.
                    applyProfileAndFinishLogin(selectedProfile, profileFilters);
                } else {
                    cancelLogin();
                }
            }
        }, selectedProfileEntityId);
    }
    
    private void applyProfileAndFinishLogin(ProfileInfo selectedProfile, List<ProfileFilter> profileFilters)
    {
        ProfileInformation profileInfo = ProfileInformation.createProfileInformation(selectedProfile, profileFilters);
        sessionApi.getActiveSession().getContext().setProfile(profileInfo);
        finishLogin();
    }
    
    /**
     * Notifies the listener before cancelling; when it is called from a callback, mRequest is
     * already null, so only the notification happens.
     */
    public void cancelLogin()
    {
        resultListener.onCancel();
        
        if (mRequest != null)
            mRequest.cancel();
    }
    
    private void finishLogin()
    {
        resultListener.onFinish();
    }
    
    private void onNoUserProfiles()
    {
        resultListener.onNoProfile();
    }
}
