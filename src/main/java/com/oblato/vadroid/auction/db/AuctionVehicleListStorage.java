/*
 * Persists auction vehicle filters as Gson JSON in a SharedPreferences file named by a namespace.
 * The namespace combines a screen name with the active user and entity ids. Reads and saves are
 * passed to a FilterStorage that exists only after onCreate gets a non-null key or
 * setFilterStorage is called; before that and after onDetach, readFilter returns null and
 * saveFilters does nothing. Before saving, AuctionVehicleFilterStorage clears many search fields
 * on a copy, so only the remaining filter settings carry over to the next session.
 */
package com.oblato.vadroid.auction.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.app.FilterStorage;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.ParcelableHelper;

public class AuctionVehicleListStorage {
    public static final String KEY_FILTER_NAMESPACE = "vadroid:filter_namespace";
    private FilterStorage<AuctionVehicleFilters> filterStorage;

    /**
     * A null key leaves storage unset, so filters for that screen are never read or saved.
     */
    public void onCreate(Context context, String savedInstanceKey) {
        if (savedInstanceKey != null) {
            filterStorage = new AuctionVehicleFilterStorage(context, savedInstanceKey);
        }
    }

    public void onDetach() {
        filterStorage = null;
    }

    public AuctionVehicleFilters readFilter() {
        if (filterStorage != null) {
            return filterStorage.readFilter();
        }
        return null;
    }

    public void saveFilters(AuctionVehicleFilters filters) {
        if (filterStorage != null) {
            filterStorage.saveFilters(filters);
        }
    }

    /**
     * Uses the simple class name, so class Foo with user 7 and entity 3 gives "Foo:7:3".
     */
    public static String buildFilterNamespace(Class clazz) {
        return buildFilterNamespace(clazz.getSimpleName());
    }

    public static String buildFilterNamespace(String namespace) {
        SessionApi sessionApi = AppFactory.get().provideSessionApi();
        return namespace + ":" + sessionApi.getActiveUser().getId() + ":" + sessionApi.getActiveEntity().getId();
    }

    /**
     * Replaces whatever onCreate set up, which lets another FilterStorage implementation be
     * supplied.
     */
    public void setFilterStorage(FilterStorage<AuctionVehicleFilters> filterStorage) {
        this.filterStorage = filterStorage;
    }

    @Instrumented
    public static class AuctionVehicleFilterStorage implements FilterStorage<AuctionVehicleFilters> {
        private static final String KEY_FILTERS = "vadroid:filters";
        private SharedPreferences preferences;
        private Gson gson;

        public AuctionVehicleFilterStorage(Context context, String namespace) {
            preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
            gson = AppFactory.get().provideGson();
        }

        @Override
        public AuctionVehicleFilters readFilter() {
            // When nothing has been saved, the string is null and Gson returns null for it, so
            // callers get null rather than empty filters.
            String json = preferences.getString(KEY_FILTERS, null);
            return gson.fromJson(json, AuctionVehicleFilters.class);
        }

        @Override
        public void saveFilters(AuctionVehicleFilters filters) {
            AuctionVehicleFilters copy = copyFilterForSaving(filters);
            String json = gson.toJson(copy);
            // apply writes asynchronously, unlike the sort storage's commit, so the save does not
            // block the caller.
            preferences.edit().putString(KEY_FILTERS, json).apply();
        }

        // Clears the filter fields that are not persisted between sessions
        protected AuctionVehicleFilters copyFilterForSaving(AuctionVehicleFilters filters) {
            // A null filter passes through and is serialized by Gson as the JSON null literal.
            if (filters == null) {
                return null;
            }
            // The fields are nulled on the result of copyFilters rather than on the argument
            // itself.
            AuctionVehicleFilters copy = copyFilters(filters);
            copy.setProviderId(null);
            copy.setQuickSearch(null);
            copy.setAuctionSiteId(null);
            copy.setMinModelYear(null);
            copy.setMaxModelYear(null);
            copy.setAuctionDate(null);
            copy.setLane(null);
            copy.setMake(null);
            copy.setMinAvgPrice(null);
            copy.setMaxAvgPrice(null);
            copy.setRecommendationId(null);
            copy.setVehSegment(null);
            return copy;
        }

        public AuctionVehicleFilters copyFilters(AuctionVehicleFilters src) {
            return ParcelableHelper.deepCopy(src, AuctionVehicleFilters.CREATOR);
        }
    }
}
