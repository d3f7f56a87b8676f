/*
 * Forwards analytics calls to a fixed array of listener backends, and init installs exactly one,
 * which writes to Firebase Analytics. Each static entry point loops over the loggers array, so
 * init must run before any of them; until then the array is null and the loop throws
 * NullPointerException. The Firebase backend turns every event into a Bundle holding the category,
 * the action, an optional label and value, and any extra string params. It names the Firebase
 * event after the category's display name, lowercased with underscores. Helper methods built on
 * these entry points report book display settings read from shared preferences, check notification
 * permission at most once a day, and add device and user fields to events.
 */
package com.oblato.vadroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.model.priceguides.SimplePricingData;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.settings.net.SettingsApi;
import com.oblato.vadroid.util.dchelper.PricingTypeUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnalyticsLogger {
    public static final String AUCTION_TYPE_ONLINE = "online";
    public static final String AUCTION_TYPE_IN_LANE = "in_lane";
    public static final String ACTION_GO_TO_AUCTION = "Go To Auction Pressed";
    public static final String ACTION_PRICE_UPDATED = "Price Updated";
    public static final String ACTION_PRICING_TARGET_CHANGED = "Pricing Target\u00a0Changed";

    public static final String LABEL_PROFIT_TIME = "ProfitTime";

    // PARAMETER KEYS
    public static final String PARAMETER_KEY_vMAX_OPTION = "vMax_Option";
    public static final String PARAMETER_KEY_UPDATED_BY = "UpdatedBy";
    public static final String PARAMETER_KEY_PT_METAL = "PTMetal";
    public static final String PARAMETER_KEY_IN_RANGE = "InRange";
    public static final String INVENTORY_TARGET_ICON = "Target Icon";
    public static final String LABEL_FINANCIALS_BOOK = "Financials Book";
    public static final String PARAMETER_KEY_AUCTION_TYPE = "auction_type";
    public static final String PARAMETER_KEY_AUCTION_HOUSE = "auction_house";
    public static final String PARAMETER_KEY_BUY_NOW_PRICE = "buy_it_now_price";

    public static final String PARAMETER_KEY_HAS_PROFIT_TIME = "HasProfitTime";
    public static final String PARAMETER_KEY_VIN = "vin";
    //END PARAMTERS KEYS SECTION

    //PARAMETER VALUES
    public static final String PARAMETER_VALUE_vMAX = "vMax";
    public static final String PARAMETER_VALUE_PRICE__RANK = "Price Rank";
    public static final String PARAMETER_VALUE_MANUAL = "Manual";
    public static final String PARAMETER_VALUE_SLIDER = "Slider";
    public static final String PARAMETER_VALUE_vRANK = "vRank";
    public static final String PARAMETER_VALUE_PROFIT = "Profit";
    public static final String PARAMETER_VALUE_PRICE_RANK = "PriceRank";
    public static final String PARAMETER_VALUE_PENDING_PRICE_RESET = "PendingPriceReset";
    public static final String PARAMETER_VALUE_ADJ_PERCENT_OF_MARKET = "PercentOfMarket";

    //END PARAMETER VALUES SELECTION

    public static final String SWITCH_LANE_IN_AUCTION = "switch_lane_in_auction";

    private static final String TAG = "AnalyticsLogger";

    /**
     * Receives every call the static forwarders make. Each implementation decides which calls it
     * acts on; the Firebase one ignores activity start and stop.
     */
    private interface AnalyticsLoggerListener {
        void onStartActivity(Activity activity);
        void onStopActivity(Activity activity);
        void reportScreenName(Activity activity, String screenName);
        void onEvent(Category category, String action, String label);
        void onEvent(Category category, String action, String label, Long value);
        void onEvent(Category category, String action, String label, Long value, Map<String, String> entityParams);
        void onEvent(String action);
        void setSessionDimension(Dimension dimension, String value);
        void setDeviceId(String deviceId);
        void onSetUserInfo(String userId, String userName);
        void onSetEntityInfo(String entity, String entityName);
        void onSetDisabledPhotos(boolean disabled);
        void onTimedEvent(String name, Long value);
    }

    /**
     * The display name is sent as the "category" param, and in lowercase with spaces turned into
     * underscores it becomes the Firebase event name. For example, CrossAuctionSearchFilters is
     * logged as "cross_auction_search_filters".
     */
    public enum Category {
        Default("android default"),
        VinUsage("Vin Usage"),
        AppraisalViewType("Appraisal View Type"),
        Navigation("Navigation"),
        API("API"),
        TakingPhotos("Taking Photos"),
        Login("Login"),
        Logout("Logout"),
        Entity("Entity"),
        CrossAuctionSearchAuctionSelection("Cross Auction Search Auction Selection"),
        CrossAuctionSearchFilters("Cross Auction Search Filters"),
        ShareVehicle("Share Vehicle"),
        InventoryTab("Inventory Tab"),
        ExitStrategy("Exit Strategy"),
        QuickSearchItem("Quick Search Item"),
        BookSettings("Book Settings"),
        AppraisalViewLength("Viewing Appraisal Length"),
        Appraisal("Appraisal"),
        AppShortcut("App Shortcut"),
        Vehicles("Vehicles"),
        Connectivity("Connectivity"),
        Brokerage("Brokerage"),
        System("System"),
        Books("books"),
        /**
         * Reuses the label constant, so these events are named "financials_book".
         */
        FinancialsBook(LABEL_FINANCIALS_BOOK),
        AuctionSubmission("Auction Submission"),
        ActiveMarketVehicles("Active Market Vehicles"),
        SettingsSelection("SettingsSelection"),
        Galves("galves"),
        ManExDisposal("ManEx Disposal"),
        SendToAuction("Send To Auction");

        private final String name;

        Category(String name) { this.name = name; }

        public String getName() { return name; }
    }

    public enum Action {
        BookTrimTime("book_value_received"),
        TimeInBook("time_in_book_details"),
        QuickTrimTime("quick_trim_value_received"),
        TotalTimeSpent("total_time_spent");

        final String name;

        Action(String name) {
            this.name = name;
        }
    }

    /**
     * The Firebase backend keys user properties by the constant's enum name, such as "UserId", not
     * by the index.
     */
    public enum Dimension {
        UserId(1),
        Entity(2),
        DisablePhotos(3),
        UserName(4),
        EntityName(5);

        public final int index;

        Dimension(int index) {
            this.index = index;
        }
    }

    /**
     * User id, user name, entity and entity name property values are cut to this many characters
     * before they are set. A 40-character id keeps its first 36.
     */
    private static final int FIREBASE_USER_PROPERTY_VALUE_LIMIT = 36;
    /**
     * Null until init runs; every static forwarder iterates over it.
     */
    private static AnalyticsLoggerListener[] loggers;

    /**
     * Builds a new array on each call. Any new Firebase logger still shares the static
     * FirebaseAnalytics handle.
     */
    public static void init() {
        loggers = new AnalyticsLoggerListener[] {
                new FirebaseAnalyticsLogger()
        };
    }

    public static void onStartActivity(Activity activity) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onStartActivity(activity);
        }
    }

    public static void onStopActivity(Activity activity) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onStopActivity(activity);
        }
    }

    public static void reportScreenName(Activity activity, String screenName) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.reportScreenName(activity, screenName);
        }
    }

    public static void onEvent(Category category, String action, String label) {
        // Passing a null value means the event Bundle gets no "value" entry.
        onEvent(category, action, label, null);
    }

    public static void onEvent(Category category, String action, String label, Long value) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onEvent(category, action, label, value);
        }
    }

    public static void onEvent(Category category, String action, String label, Long value, Map<String, String> entityParams) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onEvent(category, action, label, value, entityParams);
        }
    }

    /**
     * The Firebase backend files this under Category.Default with no label, so it lands in the
     * "android_default" event.
     */
    public static void onEvent(String action) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onEvent(action);
        }
    }

    public static void setSessionDimension(Dimension dimension, String value) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.setSessionDimension(dimension, value);
        }
    }

    public static void setDeviceId(String deviceId) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.setDeviceId(deviceId);
        }
    }

    public static void onSetUserInfo(String userId, String userName) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onSetUserInfo(userId, userName);
        }
    }

    public static void onSetEntityInfo(String entity, String entityName) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onSetEntityInfo(entity, entityName);
        }
    }

    public static void onSetDisabledPhotos(boolean disabled) {
        for (AnalyticsLoggerListener logger : loggers) {
            logger.onSetDisabledPhotos(disabled);
        }
    }

    /**
     * The primitive time is boxed to Long. Firebase logs it under Category.API, with the name used
     * as both action and label.
     */
    public static void onTimedEvent(String name, long time){
        for(AnalyticsLoggerListener logger : loggers) {
            logger.onTimedEvent(name, time);
        }
    }

    /**
     * Logs one BookSettings event per pricing guide, listing its pricing types, plus a
     * "Customized" Yes/No summary. Each preference key is the user id, then the guide's string
     * resource id, then the type label. A missing preference counts as shown because the default
     * is true, and a type counts as hidden only when stored false.
     */
    public static void checkBooksChanges(Context context, SessionContext session, boolean booksCustomized) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        List<SimplePricingData> simplePricingData = null;
        if (session != null) {
            simplePricingData = session.getSimplePricingData();
        }

        // With no session, or a session without pricing data, nothing is logged.
        if (simplePricingData == null)
            return;
        // The session is non-null here, because simplePricingData is set only inside the session
        // null check.
        final String pref_key_base = session.getUser().getId();

        // Holds one {guide name, shown types} pair per guide, in the order of the pricing data
        // list.
        String[][] events = new String[simplePricingData.size()][2];
        boolean customized = false;

        for(int i=0; i < simplePricingData.size(); i++) {
            SimplePricingData data = simplePricingData.get(i);
            PriceGuideType type = data.getPriceGuideType();
            List<PricingType> pricingTypes = data.getPricingTypes();
            // Sorts the session's own list in place by serialized ordinal, so the comma-joined
            // labels come out in a stable order.
            Collections.sort(pricingTypes, new Comparator<PricingType>() {
                @Override
                public int compare(PricingType lhs, PricingType rhs) {
                    return  lhs.getSerializedOrdinal() - rhs.getSerializedOrdinal();
                }
            });

            // An int resource id; it is concatenated into the preference key as decimal digits,
            // while the events carry the resolved string.
            int book = PriceGuideHelper.getGuideName(type);
            StringBuilder valueBuilder = new StringBuilder();
            // RADAR and NAAA each report one fixed pricing type label instead of walking their
            // pricing types.
            if (type == PriceGuideType.RADAR) {
                String pref_key = pref_key_base + book + context.getString(R.string.pricetype_market_profile);
                // A hidden type gets a "no-" prefix and marks the whole check as customized.
                if (!sharedPref.getBoolean(pref_key, true)) {
                    customized = true;
                    valueBuilder.append("no-");
                }
                valueBuilder.append(context.getString(R.string.pricetype_market_profile));
                events[i] = new String[] { context.getString(PriceGuideHelper.getGuideName(type)), valueBuilder.toString() };
            } else if (type == PriceGuideType.NAAA) {
                String pref_key = pref_key_base + book + context.getString(R.string.pricetype_auction_vehicles);
                if (!sharedPref.getBoolean(pref_key, true)) {
                    customized = true;
                    valueBuilder.append("no-");
                }
                valueBuilder.append(context.getString(R.string.pricetype_auction_vehicles));
                events[i] = new String[] { context.getString(PriceGuideHelper.getGuideName(type)), valueBuilder.toString() };
            } else {
                // For example, types A and B with B hidden build "A,no-B,", and the trailing comma
                // is then dropped to give "A,no-B".
                for (PricingType pricingType : pricingTypes) {
                    String pref_key = pref_key_base + book + PricingTypeUtil.getLabel(pricingType);
                    boolean show = sharedPref.getBoolean(pref_key, true);
                    if (!show) {
                        customized = true;
                        valueBuilder.append("no-");
                    }
                    // For the Kelley Blue Book wholesale type, the reported text is the lending
                    // string, but the preference key still uses the wholesale label.
                    boolean fixLA = (pricingType == PricingType.WHOLESALE && type == PriceGuideType.KELLEY_BLUE_BOOK);
                    valueBuilder.append(fixLA ? context.getString(R.string.lending) : PricingTypeUtil.getLabel(pricingType));
                    valueBuilder.append(',');
                }
                // Expects at least one pricing type; with none the builder is empty and the index
                // here would be -1, which throws.
                valueBuilder.deleteCharAt(valueBuilder.length() - 1);
                events[i] = new String[] { context.getString(PriceGuideHelper.getGuideName(type)), valueBuilder.toString() };
            }
        }
        // Stays silent only when booksCustomized is true and nothing is hidden. Otherwise it sends
        // the summary first, then each guide with the guide name as action and its type list as
        // label.
        if (!booksCustomized || customized) {
            onEvent(Category.BookSettings, "Customized", customized ? "Yes" : "No");
            for (String[] event : events) {
                onEvent(Category.BookSettings, event[0], event[1]);
            }
        }
    }

    /**
     * Runs at most once a day. "vadroid:notifications" stores the next time the check may run, and
     * its default of 0 lets the first call through.
     */
    public static void logNotificationsAnalytics(Context context, SessionApi sessionApi, SettingsApi settingsApi, SharedPreferences prefs) {
        Date oThisDate = new Date(prefs.getLong("vadroid:notifications", 0));
        Calendar calendarTwo = Calendar.getInstance();

        // If no relevant user data exists, the stored time is not advanced, so the next call tries
        // again.
        if(relevantUserDataExists(sessionApi) && calendarTwo.getTime().after(oThisDate)) {
            calendarTwo.add(Calendar.DATE, 1);
            // Saves now plus one day before querying the notification manager, so a failure inside
            // the try still waits a full day before retrying.
            prefs.edit().putLong("vadroid:notifications", calendarTwo.getTime().getTime()).apply();
            boolean notificationsEnabled;
            try {
                NotificationManagerCompat oNM = NotificationManagerCompat.from(context);
                notificationsEnabled = oNM.areNotificationsEnabled();
                AnalyticsLogger.onEvent(AnalyticsLogger.Category.System, "notificationsEnabled", String.valueOf(notificationsEnabled));

            } catch (Exception e) {
                Log.e("app", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Adds device and user fields to params, creating a map when it is null. A caller's map is
     * changed in place, and any same-named keys already in it are overwritten. When newUserName is
     * given, the event carries both the new name and the stored name as "oldusername".
     */
    public static void logEventWithUserAndDeviceSpecific(Category category, String action, String label, Long value, String newUserName, Map params) {
        AppSettings appSettings = AppFactory.get().provideAppSettings();
        if (params == null) {
            params = new HashMap();
        }
        params.put("device_id", appSettings.getDeviceId());
        params.put("platform", "android");
        params.put("device_name", Build.MODEL);
        params.put("device_type", Build.DEVICE);
        params.put("user_entity", appSettings.getLastEntityForUser(appSettings.getUsername()));
        // The app_name depends only on whether the client type is 0.
        params.put("app_name", VaDroid.ClientType.CLIENT_TYPE == 0 ? "Stockwave" : "Provision");


        if (newUserName != null) {
            params.put("username", newUserName);
            params.put("oldusername", appSettings.getUsername());
        } else {
            params.put("username", appSettings.getUsername());
        }

        AnalyticsLogger.onEvent(category, action, label, value, params);
    }


    /**
     * Client type 0 also needs an active session whose context has a profile. Every client type
     * needs an active user with a non-null user name.
     */
    private static boolean relevantUserDataExists(SessionApi sessionApi) {
        // client type 0 needs an active session with a profile
        return (VaDroid.ClientType.CLIENT_TYPE != 0 || (
                sessionApi.getActiveSession() != null
                && sessionApi.getActiveSession().getContext().getProfile() != null)) && (sessionApi.getActiveUser() != null && sessionApi.getActiveUser().getUserName() != null);

    }

    /**
     * Fetches FirebaseAnalytics from the application object on first use and keeps it in a static
     * field shared by all instances.
     */
    private static class FirebaseAnalyticsLogger implements AnalyticsLoggerListener {
        private static FirebaseAnalytics _firebaseAnalytics;

        private static FirebaseAnalytics getFirebaseAnalytics() {
            if (_firebaseAnalytics == null) {
                _firebaseAnalytics = FirebaseAnalytics.getInstance(VaDroid.get());
            }

            return _firebaseAnalytics;
        }

        @Override
        public void onStartActivity(Activity activity) {
            //not used currently
        }

        @Override
        public void onStopActivity(Activity activity) {
            //not used currently
        }

        @Override
        public void reportScreenName(Activity activity, String screenName) {
            // The null third argument leaves the screen class override unset.
            getFirebaseAnalytics().setCurrentScreen(activity, screenName, null);
        }

        @Override
        public void onEvent(String action) {
            logEventWithBundle(AnalyticsLogger.Category.Default, action, null, null);
        }

        @Override
        public void onEvent(Category category, String action, String label) {
            logEventWithBundle(category, action, label, null);
        }

        @Override
        public void onEvent(Category category, String action, String label, Long value) {
            logEventWithBundle(category, action, label, value);
        }

        @Override
        public void onEvent(Category category, String action, String label, Long value, Map<String, String> entityParams) {
            logEventWithBundle(category, action, label, value, entityParams);
        }

        @Override
        public void onSetUserInfo(String userId, String userName) {
            // The full user id goes to setUserId; only the user property copies below are
            // truncated.
            getFirebaseAnalytics().setUserId(userId);
            setSessionDimension(Dimension.UserId, userId == null ? null : userId.substring(0, Math.min(userId.length(), FIREBASE_USER_PROPERTY_VALUE_LIMIT)));

            setSessionDimension(Dimension.UserName, userName == null ? null : userName.substring(0, Math.min(userName.length(), FIREBASE_USER_PROPERTY_VALUE_LIMIT)));

        }

        @Override
        public void onSetEntityInfo(String entity, String entityName) {
            setSessionDimension(Dimension.Entity, entity == null ? null : entity.substring(0, Math.min(entity.length(), FIREBASE_USER_PROPERTY_VALUE_LIMIT)));
            setSessionDimension(Dimension.EntityName, entityName == null ? null : entityName.substring(0, Math.min(entityName.length(), FIREBASE_USER_PROPERTY_VALUE_LIMIT)));
        }

        @Override
        public void onSetDisabledPhotos(boolean disabled) {
            setSessionDimension(Dimension.DisablePhotos, disabled ? "true" : "false");
        }

        @Override
        public void onTimedEvent(String name, Long time) {
            logEventWithBundle(Category.API, name, name, time);
        }

        @Override
        public void setSessionDimension(Dimension dimension, String value) {
            // The property key is the enum constant name, for example "DisablePhotos" with the
            // value "true" or "false".
            getFirebaseAnalytics().setUserProperty(dimension.toString(), value);
        }

        @Override
        public void setDeviceId(String deviceId) {
            getFirebaseAnalytics().setUserProperty("device_id", deviceId);
        }

        private void logEventWithBundle(Category category, String action, String label, Long value) {
            logEventWithBundle(category, action, label, value, null);
        }

        /**
         * The label is left out when it is null or empty, and the value when it is null. Extra
         * params are written after the fixed keys, so an entry named "category", "action" or
         * "label" replaces that value. An entry named "value" replaces the long with a string.
         */
        private void logEventWithBundle(Category category, String action, String label, Long value, Map<String, String> entityParams) {
            Bundle params = new Bundle();
            params.putString("category", category.name);
            params.putString("action", action);
            if (!TextUtils.isEmpty(label)) {
                params.putString("label", label);
            }
            if (value != null) {
                params.putLong("value", value);
            }
            if(entityParams != null) {
                for(String key : entityParams.keySet()) {
                    params.putString(key, entityParams.get(key));
                }
            }
            // For example, "Send To Auction" becomes "send_to_auction". Locale.ROOT makes the
            // lowercasing independent of the device language.
            String event = category.name.toLowerCase(Locale.ROOT).replace(" ", "_");
            getFirebaseAnalytics().logEvent(event, params);
        }
    }
}
