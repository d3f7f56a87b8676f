package com.oblato.vadroid.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

import java.util.ArrayList;

/**
 * App Health Monitoring is handled in this class.
 */
public class ConnectionAnalyzer {

    private static final String TAG = "ConnectionAnalyzer";

    private static final String NA = "NA";

    public static final String DELAYED_CONNECTION_TRIGGERED = "DELAYED_CONNECTION_TRIGGERED";

    private static final String LAST_NOTIFICATION_KEY = "last_notification";
    private static final String DELAYED_EVENTS_KEY = "delayed_events";

    private static final String PREFS_NAME = "connection_analyzer";
    /**
     * After each add the list is trimmed, so at most 99 timestamps persist.
     */
    private static final int MAX_NUMBER_OF_REMEMBERED_DELAYED_EVENTS = 100;

    /**
     * Firebase config is fetched
     * Analyze networking event if app health monitoring enabled in firebase config
     *
     * @param requestStartedAt timestamp of when the original request was triggered
     * @param delay duration between start of the request and end of the request
     */
    public static void analyzeNetworkingEvent(long requestStartedAt, long delay) {
        // Analysis runs in the fetch callback, not before this method returns.
        fetchConfigAndAnalyze(requestStartedAt, delay);
    }

    private static void fetchConfigAndAnalyze(final long requestStartedAt, final long delay) {
        final FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();
        firebaseConfigWrapper.fetchConfig(getAnalyzerCallback(requestStartedAt, delay, firebaseConfigWrapper));
    }

    /**
     * Callback that is fired when fetch is completed
     *
     * @param requestStartedAt timestamp of when the original request was triggered
     * @param delay duration between start of the request and end of the request
     * @param firebaseConfigWrapper firebase config
     */
    public static FirebaseConfigWrapper.OnFetchCallback getAnalyzerCallback(final long requestStartedAt, final long delay, final FirebaseConfigWrapper firebaseConfigWrapper) {
        return new FirebaseConfigWrapper.OnFetchCallback() {
            @Override
            public void fetchCompleted(boolean fetched) {

                // The fetched flag is not consulted; thresholds are read from the wrapper either
                // way.
                boolean notificationEnabled = firebaseConfigWrapper.getBoolean("ca_notification_enabled");
                long minBadDelayLength = firebaseConfigWrapper.getLong("ca_min_bad_delay_length");
                long timeIntervalForAnalyzingBadDelays = firebaseConfigWrapper.getLong("ca_time_interval_for_analyzing_bad_delays");
                long numberOfBadDelaysIntoIntervalToTriggerEvent = firebaseConfigWrapper.getLong("ca_number_of_bad_delays_into_interval_to_trigger_event");
                long minIntervalBetweenNotifications = firebaseConfigWrapper.getLong("ca_min_interval_between_notifications");

                // Only delays at or above the threshold are recorded. Shorter ones never reset the
                // queue.
                if (delay >= minBadDelayLength) {
                    long currentTimestamp = System.currentTimeMillis();
                    boolean isEventTriggered = addBadDelayToQueueAndVerifyForTriggeredEvent(
                            currentTimestamp,
                            requestStartedAt,
                            timeIntervalForAnalyzingBadDelays,
                            numberOfBadDelaysIntoIntervalToTriggerEvent);
                    if (isEventTriggered) {

                        // The format is network status, a comma, then the location string.
                        String firebaseEventDetails = getNetworkStatusAsString() + "," + getLastLocationAsString();

                        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Connectivity, "slowServiceDetected", firebaseEventDetails);

                        // Rate limited by the time of the last shown notification. The stored time
                        // of 0 lets the first one through. The time is updated only when the user
                        // opt-in allows showing it, yet "slowServiceReported" is logged either
                        // way.
                        if (notificationEnabled && (currentTimestamp - getLastNotificationTime()) > minIntervalBetweenNotifications) {
                            if (isNotificationEnabledByUser()) {
                                showNotification();
                                setLastNotificationTime(currentTimestamp);
                            }
                            AnalyticsLogger.onEvent(AnalyticsLogger.Category.Connectivity, "slowServiceReported", firebaseEventDetails);
                        }
                    }
                }
            }
        };
    }

    /**
     * Add delayed request's timestamp to list that is used for analyzing number of delayed requests to decide,
     * if event should be triggered.
     *
     * If timstamp of currently delayed request is older than "timeIntervalForAnalyzingBadDelays" (now - timestamp >= timeIntervalForAnalyzingBadDelays),
     * it is ignored for the event trigger decison count. If event is triggered - event queue is cleared.
     *
     * @param now timestamp of delayed request
     * @param requestStartedAt timestamp of when the original request was triggered
     * @param timeIntervalForAnalyzingBadDelays how much requests is tracked for triggering the event
     * @param numberOfBadDelaysIntoIntervalToTriggerEvent how much requests needs to accure to trigger an event if timestamp of those requests is younger than "timeIntervalForAnalyzingBadDelays"
     * @return true, if event should be triggered
     */
    private static synchronized boolean addBadDelayToQueueAndVerifyForTriggeredEvent(long now, long requestStartedAt, long timeIntervalForAnalyzingBadDelays, long numberOfBadDelaysIntoIntervalToTriggerEvent) {
        // Read, modify and write of the stored list happen under the class lock that all
        // synchronized static methods share.
        ArrayList<Long> delayedEvents = getDelayedEventsFromPrefs();

        // The start time is stored, but age is measured from now, so a request's own duration
        // counts. Example: with a 60000 ms window, a request that took 70000 ms does not count
        // itself.
        delayedEvents.add(requestStartedAt);
        // Index 0 is the earliest inserted entry. Stale entries outside the window are pruned only
        // by this cap or by a trigger.
        if (delayedEvents.size() >= MAX_NUMBER_OF_REMEMBERED_DELAYED_EVENTS) {
            // drop the oldest remembered event
            delayedEvents.remove(0);
        }

        // The list is persisted before counting, so entries survive when no event triggers.
        setDelayedEventsToPrefs(delayedEvents);

        int count = 0;
        for (Long timestamp : delayedEvents) {
            if (now - timestamp < timeIntervalForAnalyzingBadDelays) {
                count++;

                // A threshold of 1 triggers on every bad delay whose request began inside the
                // window.
                if (count >= numberOfBadDelaysIntoIntervalToTriggerEvent) {
                    // Clears every entry, including entries outside the window. The empty string
                    // reads back as an empty list.
                    setDelayedEventsToPrefs(null);
                    Log.e(TAG, "event is triggered, queue cleared");
                    return true;
                }
            }
        }
        return false;
    }

    private static synchronized ArrayList<Long> getDelayedEventsFromPrefs() {
        // Stored as semicolon-joined longs, e.g. "1000;2500". A malformed entry makes parseLong
        // throw out of the analysis.
        String value = getPreferences().getString(DELAYED_EVENTS_KEY, "");
        ArrayList<Long> result = new ArrayList<>();

        if (!value.isEmpty()) {

            String[] timestamps = value.split(";");

            for (String time : timestamps) {
                result.add(Long.parseLong(time));
            }
        }

        return result;
    }

    private static synchronized void setDelayedEventsToPrefs(ArrayList<Long> values) {
        String target = "";
        if (values != null) {
            target = TextUtils.join(";", values);
        }
        getPreferences().edit().putString(DELAYED_EVENTS_KEY, target).apply();
    }

    private static long getLastNotificationTime() {
        return getPreferences().getLong(LAST_NOTIFICATION_KEY, 0);
    }

    private static void setLastNotificationTime(long value) {
        getPreferences().edit().putLong(LAST_NOTIFICATION_KEY, value).apply();
    }

    private static synchronized SharedPreferences getPreferences() {
        return VaDroid.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized boolean isNotificationEnabledByUser() {
        Context appContext = VaDroid.get().getApplicationContext();
        // Notifications stay off until the user enables this preference.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(appContext.getString(R.string.prefs_key_slow_network_category), false);
    }

    private static void showNotification() {
        // This class shows nothing itself; it only broadcasts the DELAYED_CONNECTION_TRIGGERED
        // action.
        Intent intent = new Intent(DELAYED_CONNECTION_TRIGGERED);
        VaDroid.get().sendBroadcast(intent);

        Log.e(TAG, "notification shown!");
    }

    /**
     * @return last known location
     */
    private static String getLastLocationAsString() {
        // Uses only the cached location; no new fix is requested.
        Location lastLocation = AppFactory.get().provideLocationHelper().getCachedLocation();
        String result = "no location";

        if (lastLocation != null) {
            result = "location:lat:" + lastLocation.getLatitude() + ",lon:" + lastLocation.getLongitude();
        }

        return result;
    }

    /**
     * @return current network type and wifi SSID
     */
    private static String getNetworkStatusAsString() {
        String result = NA;

        Context context = VaDroid.get().getApplicationContext();
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();

        if (info != null) {
            String networkType = NA;
            String networkName = NA;

            if (info.getTypeName() != null) {
                networkType = info.getTypeName();
            }

            //If is WiFi - also return SSID
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                String wifiName = getWifiName(context);
                //remove quotes
                wifiName = wifiName.replace("\"", " ").trim();
                networkName = networkType + ":" + wifiName;
            //Otherwise return subtype information
            } else {
                if (info.getSubtypeName() != null) {
                    networkName = info.getSubtypeName();
                }
                networkName = networkType + ":" + networkName;
            }
            String networkState = NA;
            if (info.getDetailedState() != null) {
                networkState = info.getDetailedState().toString();
            }
            // Example results: "WIFI:Lab:CONNECTED" or "MOBILE:LTE:CONNECTED". Returns "NA" when
            // there is no active network.
            result = networkName + ":" + networkState;
        }

        return result;
    }

    /**
     * @param context application context
     * @return current SSID
     */
    private static String getWifiName(Context context) {
        String result = NA;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            result = wifiInfo.getSSID();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }
}
