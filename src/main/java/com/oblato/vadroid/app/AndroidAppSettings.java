/*
 * Stores app preferences in one SharedPreferences instance. Most keys are looked up from string
 * resources through the Application, while a few are literal constants. Getters return a stored
 * value or a fixed default, and setters write back with either apply, which is asynchronous, or
 * commit, which is synchronous. Some values are derived rather than stored: the server host, the
 * user agent, the device id, and the short version. The device id is generated once and cached in
 * prefs, so later calls return the same value. Session objects pass through Gson as JSON strings.
 */
package com.oblato.vadroid.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.NumberHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

@Instrumented
public class AndroidAppSettings implements AppSettings {

    /**
     * Uses the release string unless NumberHelper rejects it with a dot separator; in that case
     * the SDK integer is used, so a release the helper rejects gives "29" on API 29.
     */
    public static final String OS_VERSION;
    static {
        String platformVersionString = Build.VERSION.RELEASE;
        if (!NumberHelper.hasParsableNumbers(platformVersionString, "\\.")) {
            platformVersionString = Integer.toString(Build.VERSION.SDK_INT);
        }
        OS_VERSION = platformVersionString;
    }

    /**
     * This key is a literal rather than a resource string, so it does not depend on resources.
     */
    private static final String KEY_DEVICE_ID = "vadroid:device_id";

    /**
     * The user id is appended directly, so user "42" gives key "lastProfileIdForUser.42", and a
     * null id gives "lastProfileIdForUser.null".
     */
    private static final String KEY_LAST_PROFILE_ID_FOR_USER_PREFIX = "lastProfileIdForUser.";

    private static final String DEF_NET_HOSTNAME = "api.vehicle-service.example";
    private static final String DEF_NET_API_PATH = "Va/";
    private static final String DEF_NET_DEFAULT_ENCODING = "UTF-8";
    /**
     * A null default means getDebugLocation returns null until a location is stored.
     */
    private static final String DEF_DEBUG_LOCATION = null;

    private Application app;
    private Gson gson;
    private SharedPreferences prefs;

    public AndroidAppSettings(Application app, Gson gson, SharedPreferences prefs) {
        this.app = app;
        this.gson = gson;
        this.prefs = prefs;
    }

    @Override
    public String getLastUpdateNag() {
        return this.prefs.getString(app.getString(com.oblato.vadroid.R.string.prefs_key_last_update_nag), null);
    }

    @Override
    public void setLastUpdateNag(String lastUpdateNag) {
        this.prefs.edit().putString(app.getString(R.string.prefs_key_last_update_nag), lastUpdateNag).apply();
    }

    public String getDebugLocation() {
        return this.prefs.getString(app.getString(R.string.prefs_key_debug_location), DEF_DEBUG_LOCATION);
    }

    @Override
    public String getServerHostName() {
        String server = this.prefs.getString(app.getString(R.string.prefs_key_net_hostname), null);

        // The stored value is a subdomain label, not a full host: a stored "qa" comes back as "qa"
        // plus the fixed domain suffix, so setServerHostName and this getter are not symmetric. An
        // absent or empty value gives the default host.
        if (StringUtils.isEmpty(server)) {
            server = DEF_NET_HOSTNAME;
        } else {
            server = server + ".vehicle-service.example";
        }

        return server;
    }

    @Override
    public void setServerHostName(String serverHostName) {
        this.prefs.edit().putString(app.getString(R.string.prefs_key_net_hostname), serverHostName).apply();
    }

    @Override
    public String getDefaultEncoding() {
        return this.prefs.getString(app.getString(R.string.prefs_key_net_default_encoding), DEF_NET_DEFAULT_ENCODING);
    }

    @Override
    public void setDefaultEncoding(String defaultEncoding) {
        this.prefs.edit().putString(app.getString(R.string.prefs_key_net_default_encoding), defaultEncoding).apply();
    }

    @Override
    public String getApiPath() {
        return this.prefs.getString(app.getString(R.string.prefs_key_net_api_path), DEF_NET_API_PATH);
    }

    @Override
    public void setApiPath(String apiPath) {
        this.prefs.edit().putString(app.getString(R.string.prefs_key_net_api_path), apiPath).apply();
    }

    public String getUserAgent() {
        // The app name is joined to "Mobile/" with no space, for example "<name>Mobile/<version>
        // (Android 13; en_US; <model>) Mobile". The version part falls back to "Unknown" when the
        // package lookup fails.
        return getAppName() + "Mobile/" + getVaAppVersion() + " (Android " + OS_VERSION + "; " + Locale.getDefault() + "; " + Build.MODEL + ") Mobile";
    }

    private String getVaAppVersion() {
        try {
            // Looks up this app's own package with flags 0; if the lookup fails, the empty catch
            // falls through to return "Unknown".
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return "Unknown";
    }

    @SuppressLint("NewApi")
    @Override
    public String getDeviceId() {
        // Resolution order: a cached prefs value wins. Otherwise the telephony id is used, then
        // Build.SERIAL when that id is blank, and a random id when permission is missing or a
        // SecurityException occurs. Every new branch persists its result, so later calls hit the
        // cache.
        String deviceId = this.prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            // The SDK check comes first and short-circuits, so on Android Q and later the
            // permission is never checked and a random id is always produced.
            boolean hasPhoneStatePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(app.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

            if (hasPhoneStatePermission) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();
                    if (StringUtils.trimToNull(deviceId) != null) {
                        this.prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
                    } else {
                        deviceId = Build.SERIAL;
                        this.prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
                    }
                } catch (SecurityException se) {
                    // Just in case
                    deviceId = getRandomId();
                }
            // Application doesn't have read phone state permission
            } else {
                deviceId = getRandomId();
            }
        }
        return deviceId;
    }

    private String getRandomId() {
        String deviceId;
        SecureRandom random = new SecureRandom();
        // BigInteger(256, random) is uniform over 0 to 2^256 minus 1. Hex output has no leading
        // zeros, so the id is at most 64 characters and can be shorter.
        deviceId = new BigInteger(256, random).toString(16);
        this.prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();

        return deviceId;
    }

    public boolean getRememberLogin() {
        return this.prefs.getBoolean(app.getString(R.string.prefs_key_sess_remember_login), false);
    }

    public void setRememberLogin(boolean rememberLogin) {
        this.prefs.edit().putBoolean(app.getString(R.string.prefs_key_sess_remember_login), rememberLogin).apply();
        // Turning remember-login off also erases the stored username and password, because
        // putString with null removes the key.
        if (!rememberLogin) {
            this.prefs.edit().putString(app.getString(R.string.prefs_key_sess_username), null).putString(app.getString(R.string.prefs_key_sess_password), null).apply();
        }
    }

    public boolean isLastLoginFlipASso() {
        return this.prefs.getBoolean(app.getString(R.string.prefs_key_last_login_is_sso), false);
    }

    public void setLastLoginFlipAsSso(boolean lastLoginFlipAsSso) {
        this.prefs.edit().putBoolean(app.getString(R.string.prefs_key_last_login_is_sso), lastLoginFlipAsSso).apply();
    }

    @Override
    public String getUsername() {
        return this.prefs.getString(app.getString(R.string.prefs_key_sess_username), null);
    }

    @Override
    public void setUsername(String username) {
        // Unlike most setters, which use apply, commit writes on the calling thread and blocks
        // until the write finishes.
        this.prefs.edit().putString(app.getString(R.string.prefs_key_sess_username), username).commit();
    }

    @Override
    public String getLoginUsername() {
        return this.prefs.getString(app.getString(R.string.prefs_key_login_username), null);
    }

    @Override
    public void setLoginUsername(String username) {
        this.prefs.edit().putString(app.getString(R.string.prefs_key_login_username), username).commit();
    }

    @Override
    public String getPassword() {
        return this.prefs.getString(app.getString(R.string.prefs_key_sess_password), null);
    }

    @Override
    public void setPassword(String password) {
        this.prefs.edit().putString(app.getString(R.string.prefs_key_sess_password), password).commit();
    }

    @Override
    public Session getSession() {
        String sessionString = this.prefs.getString(app.getString(R.string.prefs_key_sess_session), null);
        Session session = null;

        try {
            // With no stored session the string is null and Gson returns null. Malformed or
            // incompatible JSON throws; the catch removes the stale entry and returns null.
            session = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, sessionString, Session.class) : gson.fromJson(sessionString, Session.class);
        } catch (RuntimeException e) {
            DebugUtils.error("Could not de-serialize session from prefs, different version?");
            this.prefs.edit().remove(app.getString(R.string.prefs_key_sess_session)).commit();
        }

        return session;
    }

    @Override
    public void setSession(Session session) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String key = app.getString(R.string.prefs_key_sess_session);
        String sessionString = gson instanceof Gson ? GsonInstrumentation.toJson(gson, session) : gson.toJson(session);
        editor.putString(key, sessionString).commit();
    }

    @Override
    public long getYMMLastSyncDate() {
        // Returns 0 when no sync has been recorded.
        return this.prefs.getLong(app.getString(R.string.prefs_key_sess_ymm_last_sync), 0);
    }

    @Override
    public void setYMMLastSyncDate(long date) {
        this.prefs.edit().putLong(app.getString(R.string.prefs_key_sess_ymm_last_sync), date).commit();
    }

    @Override
    public boolean ignoreGpsDisabled() {
        return this.prefs.getBoolean(app.getString(R.string.prefs_key_ignore_gps_disabled), false);
    }

    @Override
    public void setIgnoreGpsDisabled(boolean ignore) {
        this.prefs.edit().putBoolean(app.getString(R.string.prefs_key_ignore_gps_disabled), ignore).commit();
    }

    public String getAppName() {
        return app.getString(R.string.app_name);
    }

    public String getAppShortVersion() {
        String key = app.getString(com.oblato.vadroid.R.string.prefs_key_version_override);
        String overrideVersion = this.prefs.getString(key, null);
        // A non-blank override stored in prefs replaces the package version name; blank or
        // whitespace values are ignored.
        if (StringUtils.isNotBlank(overrideVersion)) {
            return overrideVersion;
        }

        // Otherwise return the real version name from this package
        return getVaAppVersion();
    }

    @Override
    public boolean getDisableListPhotos() {
        // The stored boolean is returned as is and defaults to false when unset.
        String key = app.getString(R.string.prefs_key_show_list_photos);
        return this.prefs.getBoolean(key, false);
    }

    @Override
    public void setDisableListPhotos(boolean disable) {
        String key = app.getString(R.string.prefs_key_show_list_photos);
        this.prefs.edit().putBoolean(key, disable).commit();
    }

    @Override
    public boolean getShowHiddenBuyLists() {
        // The key comes from a resource string, and both the getter and the setter must use this
        // same resource for the values to match.
        String key = app.getString(R.string.show_hidden);
        return this.prefs.getBoolean(key, false);
    }

    @Override
    public void setShowHiddenBuyLists(boolean display) {
        String key = app.getString(R.string.show_hidden);
        this.prefs.edit().putBoolean(key, display).apply();
    }

    @Override
    public void setLastEntityForUser(String userProfileId, String entityName) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // The key is the resource string formatted with the profile id, so each profile gets its
        // own entry. The getter must format the same resource the same way to find it.
        editor.putString(app.getString(R.string.prefs_key_last_entity_for_user, userProfileId), entityName);
        editor.commit();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public String getLastEntityForUser(String userProfileId) {
        String key = app.getString(R.string.prefs_key_last_entity_for_user, userProfileId);
        return this.prefs.getString(key, null);
    }

    @Override
    public void setLastProfileIdForUser(String userId, String profileId) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String key = KEY_LAST_PROFILE_ID_FOR_USER_PREFIX + userId;
        editor.putString(key, profileId);
        editor.apply();
    }

    @Override
    public String getLastProfileIdForUser(String userId) {
        String key = KEY_LAST_PROFILE_ID_FOR_USER_PREFIX + userId;
        return this.prefs.getString(key, null);
    }

    @Override
    public String getAppVersion() {
        // Returns a fixed constant that does not depend on the package version name or on the
        // override used by getAppShortVersion.
        return "3.145.0";
    }
}
