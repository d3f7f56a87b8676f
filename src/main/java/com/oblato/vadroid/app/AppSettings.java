/*
 * Contract for typed app settings. Each getter pairs with a setter where the value is
 * user-changeable, and the read-only values are derived or fixed. In the shown Android
 * implementation, values live in SharedPreferences, and unset values read as null, false, 0 or a
 * built-in default.
 */
package com.oblato.vadroid.app;

import com.oblato.vadroid.model.enrollment.Session;

/**
 * An interface to manage app settings or preferences.
 */
public interface AppSettings {
    String getLastUpdateNag();
    void setLastUpdateNag(String lastUpdateNag);
    String getDebugLocation();
    /**
     * In AndroidAppSettings the stored value is a label, and the returned host adds a fixed domain
     * suffix.
     */
    String getServerHostName();
    void setServerHostName(String hostname);
    String getDefaultEncoding();
    void setDefaultEncoding(String encoding);
    String getApiPath();
    void setApiPath(String path);
    String getUserAgent();
    /**
     * In AndroidAppSettings the id is created on first call and then read back from storage.
     */
    String getDeviceId();
    boolean getRememberLogin();
    void setRememberLogin(boolean remember);
    boolean isLastLoginFlipASso();
    void setLastLoginFlipAsSso(boolean lastLoginFlipAsSso);
    String getUsername();
    void setUsername(String username);
    String getLoginUsername();
    void setLoginUsername(String username);
    String getPassword();
    void setPassword(String password);
    Session getSession();
    void setSession(Session session);
    long getYMMLastSyncDate();
    void setYMMLastSyncDate(long date);
    boolean ignoreGpsDisabled();
    void setIgnoreGpsDisabled(boolean ignore);
    String getAppName();
    String getAppShortVersion();
    boolean getDisableListPhotos();
    void setDisableListPhotos(boolean disableListPhotos);
    boolean getShowHiddenBuyLists();
    void setShowHiddenBuyLists(boolean show);
    /**
     * In AndroidAppSettings the value is stored per profile id, and the matching getter must be
     * called with that same id.
     */
    void setLastEntityForUser(String userProfileId, String entityId);
    String getLastEntityForUser(String userProfileId);
    void setLastProfileIdForUser(String userId, String profileId);
    String getLastProfileIdForUser(String userId);

    /**
     * In AndroidAppSettings this is a fixed constant, separate from getAppShortVersion.
     */
    String getAppVersion();
}
