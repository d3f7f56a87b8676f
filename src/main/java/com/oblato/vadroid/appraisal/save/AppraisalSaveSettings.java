/*
 * Persists maps keyed by String in a private SharedPreferences file: each map is written into an
 * Android Parcel, the parcel's bytes are Base64-encoded, and the text is stored under a key the
 * caller chooses. saveMapToPrefs does the writing, and four getters each read back one value type,
 * so a key must be read with the getter that matches the type written under it. Each getter builds
 * a new ConcurrentHashMap and never returns null; it returns an empty map when the key is absent
 * or its value is empty, so callers can change the map and pass it back to saveMapToPrefs.
 */
package com.oblato.vadroid.appraisal.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.util.Base64;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

class AppraisalSaveSettings {
    /**
     * The getters and saveMapToPrefs all share this one preferences file, so keys used for
     * different map types must be distinct.
     */
    private SharedPreferences prefs;

    AppraisalSaveSettings(Context c) {
        prefs = c.getSharedPreferences("appraisal_save_settings", Context.MODE_PRIVATE);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    ConcurrentHashMap<String, AppraisalSaveRequest> getAppraisalsToSave(String key) {
        ConcurrentHashMap<String, AppraisalSaveRequest> requests = null;
        String encodedMap = prefs.getString(key, null);
        // A missing key returns null, and isEmpty treats that the same as an empty string, so both
        // fall through to the empty map below.
        if (!StringUtils.isEmpty(encodedMap)) {
            byte[] bytes = Base64.decode(encodedMap, 0);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it must be reset to 0
            // or the read would start past everything that was loaded.
            parcel.setDataPosition(0);
            try {
                // A failure while reading is caught here and leaves requests null, so the method
                // returns an empty map instead of throwing.
                requests =
                        new ConcurrentHashMap(ParcelableHelper.readMap(getClass().getClassLoader(),
                                                                       parcel, String.class,
                                                                       AppraisalSaveRequest.class));
            } catch (Exception e) {
                // Nothing to do if we can't read this map back in.
            }
            // This sits after the try block, so the parcel is returned to the pool whether the
            // read succeeded or failed.
            parcel.recycle();
        }
        if (requests == null) {
            requests = new ConcurrentHashMap<>();
        }
        return requests;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    ConcurrentHashMap<String, AppraisalResponse> getAppraisalResponsesMap(String key) {
        ConcurrentHashMap<String, AppraisalResponse> responseMap = null;
        String encodedMap = prefs.getString(key, null);
        if (!StringUtils.isEmpty(encodedMap)) {
            byte[] bytes = Base64.decode(encodedMap, 0);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            // There is no try block here, so an exception from readMap goes to the caller instead
            // of producing an empty map.
            responseMap =
                    new ConcurrentHashMap(ParcelableHelper.readMap(getClass().getClassLoader(),
                                                                   parcel, String.class,
                                                                   AppraisalResponse.class));
            parcel.recycle();
        }
        if (responseMap == null) {
            responseMap = new ConcurrentHashMap<>();
        }
        return responseMap;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    ConcurrentHashMap<String, SessionContext> getSessionContextMap(String key) {
        ConcurrentHashMap<String, SessionContext> sessionContextMap = null;
        String encodedMap = prefs.getString(key, null);
        if (!StringUtils.isEmpty(encodedMap)) {
            byte[] bytes = Base64.decode(encodedMap, 0);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            sessionContextMap =
                    new ConcurrentHashMap(ParcelableHelper.readMap(getClass().getClassLoader(),
                                                                   parcel, String.class,
                                                                   SessionContext.class));
            parcel.recycle();
        }
        if (sessionContextMap == null) {
            sessionContextMap = new ConcurrentHashMap<>();
        }
        return sessionContextMap;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    ConcurrentHashMap<String, Financials> getStockwaveFinancialsMap(String key) {
        ConcurrentHashMap<String, Financials> stockwaveFinancialsMap = null;
        String encodedMap = prefs.getString(key, null);
        if (!StringUtils.isEmpty(encodedMap)) {
            byte[] bytes = Base64.decode(encodedMap, 0);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            stockwaveFinancialsMap =
                    new ConcurrentHashMap(ParcelableHelper.readMap(getClass().getClassLoader(),
                                                                   parcel, String.class,
                                                                   Financials.class));
            parcel.recycle();
        }
        if (stockwaveFinancialsMap == null) {
            stockwaveFinancialsMap = new ConcurrentHashMap<>();
        }
        return stockwaveFinancialsMap;
    }

    /**
     * The getters read back what this method writes: the map is flattened by
     * ParcelableHelper.writeMap, the marshalled bytes are encoded, and apply() updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    void saveMapToPrefs(String key, ConcurrentHashMap<String, ? extends Parcelable> map) {
        Parcel parcel = Parcel.obtain();
        ParcelableHelper.writeMap(parcel, map);

        String encodedMap = Base64.encodeToString(parcel.marshall(), 0);
        // If the encoding is empty, no write happens and any value already stored under the key
        // stays unchanged.
        if (!StringUtils.isEmpty(encodedMap)) {
            prefs.edit().putString(key, encodedMap).apply();
        }
        // marshall has already returned the bytes as an array, so the parcel can be recycled once
        // they are encoded.
        parcel.recycle();
    }
}
