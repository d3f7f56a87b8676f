/*
 * Maps an HTTP status code to a coarse result category for callers to act on. Each range is tested
 * in order and the first match wins; codes below 100 or from 600 up fall through and stay UNKNOWN.
 */
package com.oblato.vadroid.api;

public enum ApiStatus {
    SUCCESS,
    UNKNOWN,
    ERROR,
    INTERNAL_ERROR,
    PERMISSION_DENIED,
    AUTHENTICATION_REQUIRED;

    public static ApiStatus fromHttpStatusCode(int httpStatusCode) {
        ApiStatus apiStatus = UNKNOWN;

        if (httpStatusCode >= 100 && httpStatusCode < 200) {        // Informational
            apiStatus = UNKNOWN;
        } else if (httpStatusCode >= 200 && httpStatusCode < 300) { // Success
            apiStatus = SUCCESS;
        } else if (httpStatusCode >= 300 && httpStatusCode < 400) { // Redirection
            apiStatus = INTERNAL_ERROR;
        } else if (httpStatusCode >= 400 && httpStatusCode < 500) { // Client Error
            // Only 401 asks for login, so 403 or 404 become PERMISSION_DENIED, 302 becomes
            // INTERNAL_ERROR, and 503 becomes ERROR.
            if (httpStatusCode == 401) {
                apiStatus = AUTHENTICATION_REQUIRED;
            } else {
                apiStatus = PERMISSION_DENIED;
            }
        } else if (httpStatusCode >= 500 && httpStatusCode < 600) { // Server Error
            apiStatus = ERROR;
        }

        return apiStatus;
    }
}
