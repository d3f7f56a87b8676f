/*
 * Holds the outcome of a request: a status category, an optional parsed error type, a string
 * resource id for the error message, and any plain-text error body. The simple constructors are
 * for outcomes made in the app. The Response constructor derives everything from an HTTP reply,
 * using the code for the status and the error body for the type and text.
 */
package com.oblato.vadroid.api;

import android.util.Log;

import androidx.annotation.Nullable;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.model.ErrorType;
import com.oblato.vadroid.net.retrofit.RetrofitErrorManager;

import okhttp3.MediaType;
import retrofit2.Response;

public class RequestStatus {
    /**
     * Sentinel meaning no message resource was given, which is the default for the single-argument
     * constructor.
     */
    public static final int ERROR_MSG_ID = -1;
    private ApiStatus apiStatus;
    private ErrorType errorType = null;
    private int errorMsgResId = ERROR_MSG_ID;
    private String errorBodyMessage;

    public RequestStatus(ApiStatus apiStatus) {
        this.apiStatus = apiStatus;
    }

    public RequestStatus(ApiStatus apiStatus, int errorMsgResId) {
        this.apiStatus = apiStatus;
        this.errorMsgResId = errorMsgResId;
    }

    public RequestStatus(Response response, int errorMsgResId) {
        this.apiStatus = ApiStatus.fromHttpStatusCode(response.code());
        this.errorType = RetrofitErrorManager.parseErrorType(response);
        this.errorBodyMessage = errorMessageFromBody(response);
        this.errorMsgResId = errorMsgResId;
    }

    @Nullable
    private static String errorMessageFromBody(Response response) {
        // A missing error body or a body with no declared content type gives null, so callers
        // cannot tell these cases apart.
        if (response.errorBody() == null || response.errorBody().contentType() == null) {
            return null;
        }

        MediaType mediaType = response.errorBody().contentType();
        // Only top-level text types are read, such as text/plain or text/html; an application/json
        // body returns null here even though the error type may still be parsed from it.
        if (!"text".equals(mediaType.type())) {
            return null;
        }

        StringBuilder errorMessage = new StringBuilder();
        // The body is read in chunks of up to 1024 chars until read returns -1, so a 2500-char
        // body takes three reads of 1024, 1024 and 452.
        int len = 1024;
        char[] charBuf = new char[len];
        int count;
        try {
            while ((count = response.errorBody().charStream().read(charBuf, 0, len)) != -1) {
                errorMessage.append(charBuf, 0, count);
            }
        } catch (Exception e) {
            VkLog.Companion.e(Log.getStackTraceString(e));
            return null;
        }

        return errorMessage.toString();
    }

    public ApiStatus getApiStatus() {
        return this.apiStatus;
    }

    public ErrorType getErrorType() {
        return this.errorType;
    }

    public int getErrorMsgResId() {
        return this.errorMsgResId;
    }

    /**
     * This will be null ALWAYS if the response didn't contain a text error message.
     * If there was a correct error message, this will contain the contents of the message
     */
    public String getErrorBodyMessage() {
        return errorBodyMessage;
    }
}
