/*
 * Turns failed Retrofit responses into EventBus events. The numeric ReasonCode header is mapped to
 * an ErrorType, client and server errors other than 401 post a NetworkErrorEvent, and a 401 on an
 * ordinary request posts a RequestLoginEvent. All state is a static lookup table built once when
 * the class loads.
 */
package com.oblato.vadroid.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.collect.Maps;
import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.model.ErrorType;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.InternalNetworkErrorEvent;
import com.oblato.vadroid.net.NetworkErrorEvent;
import com.oblato.vadroid.session.RequestLoginEvent;

import java.util.Map;

import okhttp3.Headers;

import retrofit2.Response;

public class RetrofitErrorManager {

    /**
     * Keyed by each ErrorType's serialized ordinal. If two constants share an ordinal, the later
     * one in values() order overwrites the earlier.
     */
    private static Map<Integer, ErrorType> errorTypes = Maps.newHashMap();

    static {
        for (ErrorType type : ErrorType.values()) {
            errorTypes.put(type.getSerializedOrdinal(), type);
        }
    }

    public static ErrorType parseErrorType(Response response) {
        return getErrorTypeFromHeadersIfExist(response.headers());
    }

    private static ErrorType getErrorTypeFromHeadersIfExist(Headers headers) {
        if (headers != null && headers.size() > 0) {
            String reason = headers.get("ReasonCode");
            if (!TextUtils.isEmpty(reason)) {
                try {
                    // Integer.decode also accepts hex and octal forms, so "0x10" and "16" both map
                    // to 16. An unknown code returns null from the map.
                    Integer reasonCodeInt = Integer.decode(reason);
                    if (reasonCodeInt != null) {
                        return errorTypes.get(reasonCodeInt);
                    }
                } catch (NumberFormatException e) {
                    VkLog.Companion.e("parseErrorType: " + Log.getStackTraceString(e));
                }
            }
        }
        return null;
    }

    public static void processResponseIfNotSucesfull(ApiRequestType requestType, Response response, int errorMsgResId, EventBus eventBus) {

        // A missing response is reported as an internal error with no ErrorType.
        if (response == null) {
            eventBus.post(new InternalNetworkErrorEvent(null, errorMsgResId));
            return;
        }

        if (requestType != ApiRequestType.UNCHECKED_REQUEST) {
            ErrorType errorType = getErrorTypeFromHeadersIfExist(response.headers());
            int httpResponseCode = response.code();
            VkLog.Companion.e("processResponseIfNotSucesfull : code = " + httpResponseCode
                    + ", errortype = " + errorType);
            // Excludes 401 because it is handled below as a login prompt. For example, 404 and 503
            // post a NetworkErrorEvent, while 302 and 401 do not.
            if (httpResponseCode != 401
                    && httpResponseCode >= 400
                    && httpResponseCode < 600) {
                eventBus.post(new NetworkErrorEvent(errorType, errorMsgResId));
            }
        }

        // A 401 on a LOGIN_REQUEST posts no event at all, because the block above also skips 401,
        // which leaves failed logins to the caller. The login event carries true only when the
        // server reports SESSION_LOGGED_OUT.
        if (requestType != ApiRequestType.LOGIN_REQUEST && requestType != ApiRequestType.UNCHECKED_REQUEST && response.code() == 401) {
            ErrorType errorType = getErrorTypeFromHeadersIfExist(response.headers());
            if (errorType == ErrorType.SESSION_LOGGED_OUT) {
                eventBus.post(new RequestLoginEvent(true));
            } else {
                eventBus.post(new RequestLoginEvent(false));
            }
        }
    }

    public static void processOnFailure(EventBus eventBus, int errorMsgResId) {
        eventBus.post(new InternalNetworkErrorEvent(null, errorMsgResId));
    }
}
