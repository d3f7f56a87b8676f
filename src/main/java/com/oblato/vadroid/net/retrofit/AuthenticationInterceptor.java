/*
 * Signs outgoing HTTP requests with an HMAC-SHA1 token derived from the current session. The
 * constructor captures the session, username and device id from AppSettings and sets up a UTC
 * timestamp formatter. intercept, run as an OkHttp interceptor, and RetrofitManager both call
 * getAuthenticationHeaders. That method has getSignedString sign a pipe-joined message of device,
 * time, session, user, method and relative URI. It then packs the result into an Authorization
 * header and a SessionContextHash header. Requests pass through untouched when there is no session
 * or session GUID.
 */
package com.oblato.vadroid.net.retrofit;

import android.text.TextUtils;

import com.ixvino.vehiclekit.util.VkLog;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.util.Base64;

import java.io.IOException;
import java.net.URI;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.apache.commons.lang3.ArrayUtils;

@Instrumented
public class AuthenticationInterceptor implements Interceptor {

    private static final String TAG = "AuthenticationInterceptor";

    /**
     * These three are assigned only in init and never reassigned afterwards, so they hold what
     * AppSettings returned when this interceptor was constructed.
     */
    private Session session;
    private String username;
    private String deviceId;
    /**
     * SimpleDateFormat keeps mutable state, so it is used only from synchronized methods or from
     * getSignedString, which runs under getAuthenticationHeaders' lock.
     */
    private DateFormat dateFormat;

    public AuthenticationInterceptor(AppSettings appSettings) {
        init(appSettings.getSession(), appSettings.getUsername(), appSettings.getDeviceId());
    }

    private void init(Session session, String username, String deviceId) {
        this.session = session;
        this.username = username;
        this.deviceId = deviceId;

        //ISO 8601 style UTC timestamps
        dateFormat = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        // UTC makes the literal 'Z' in the pattern accurate, so a time of 14:05:09.123 UTC formats
        // with a "T14:05:09.123Z" tail whatever the device zone is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns an empty map when there is no session GUID or when key setup or algorithm lookup
     * fails, and the request then goes out unsigned; other runtime exceptions, such as from a null
     * username, context or entity, propagate to the caller.
     */
    synchronized Map<String, String> getAuthenticationHeaders(String method, String url) {

        Map<String, String> headerEntries = new HashMap<>();

        if (session != null && session.getSessionGuid() != null) {
            // Generate an authentication token for the request
            Date now = new Date();
            // One Date instance feeds both the signature and the header, so the timestamp sent is
            // exactly the one that was signed.
            try {
                String authHash = getSignedString(method, url, now);
                // Resulting value has the form "Va <session guid>|<timestamp>|<base64
                // HMAC>|<context entity id>".
                headerEntries.put("Authorization",
                        "Va " + session.getSessionGuid() + "|" + //session token
                                dateFormat.format(now) + "|" + //Date/time
                                authHash + "|" + //cryptographic hash
                                session.getContext().getEntity().getId()
                );

                headerEntries.put("SessionContextHash", session.getContext().getHash());
            } catch (InvalidKeyException e) {
                VkLog.Companion.e(TAG,"InvalidKeyException generating security hash");
            } catch (NoSuchAlgorithmException e) {
                VkLog.Companion.e(TAG,"NoSuchAlgorithmException generating security hash");
            }
        }

        return headerEntries;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // Add authentication headers when a session exists
        if (session != null && session.getSessionGuid() != null) {
            okhttp3.Request.Builder requestBuilder = originalRequest.newBuilder();
            // The absolute URI is passed in; formatUri later strips scheme and authority, so only
            // the path and query take part in the signature.
            Map<String, String> headerEntries = getAuthenticationHeaders(originalRequest.method(), originalRequest.url().uri().toString());
            for (String key : headerEntries.keySet()) {
                // header() replaces any existing value with the same name, so an Authorization
                // header set earlier is overwritten rather than duplicated.
                requestBuilder.header(key, headerEntries.get(key));
            }
            return chain.proceed(
                    (requestBuilder instanceof okhttp3.Request.Builder
                            ? OkHttp3Instrumentation.build(requestBuilder)
                            : requestBuilder.build()));
        } else {
            return chain.proceed(originalRequest);
        }
    }

    /**
     * Computes the same HMAC-SHA1 over the same six pipe-joined fields as getSignedString, but
     * reads the method and URI from a Request instead of taking them as arguments.
     */
    private synchronized String signRequest(Request request, Date now) throws NoSuchAlgorithmException, InvalidKeyException {
        if (session == null) {
            return null;
        }

        byte[] hmacKey = Base64.decode(session.getHashKey(), 0);
        SecretKeySpec keySpec = new SecretKeySpec(hmacKey, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(keySpec);

        String[] bits = new String[]{
                deviceId, //deviceId
                dateFormat.format(now), //Date/time
                session.getSessionGuid(), //session token
                username.toLowerCase(), //vauto username
                request.method(), //HTTP request method
                formatUri(request.url().uri().toString()) //Relative request URI
        };
        ArrayUtils.toArray(bits);
        String joinedMessage = TextUtils.join("|", bits);

        return Base64.encodeToString(mac.doFinal(joinedMessage.getBytes()), 2);
    }

    /**
     * The HMAC key is the session's hash key after Base64 decoding. The message is
     * deviceId|timestamp|guid|lowercased username|method|relative URI, turned into bytes with the
     * platform default charset. The 20-byte SHA-1 MAC is returned Base64-encoded.
     */
    private String getSignedString(String method,
                                   String url,
                                   Date dateTime) throws NoSuchAlgorithmException, InvalidKeyException {
        if (session == null) {
            return null;
        }

        byte[] hmacKey = Base64.decode(session.getHashKey(), 0);
        SecretKeySpec keySpec = new SecretKeySpec(hmacKey, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(keySpec);

        String[] bits = new String[]{
                deviceId, //deviceId
                dateFormat.format(dateTime), //Date/time
                session.getSessionGuid(), //session token
                username.toLowerCase(), //username
                method, //HTTP methods
                formatUri(url) //relative request URI
        };
        ArrayUtils.toArray(bits);
        String joinedMessage = TextUtils.join("|", bits);

        return Base64.encodeToString(mac.doFinal(joinedMessage.getBytes()), 2);
    }
    
    /**
     * For a URI whose scheme-specific part is "//h:80/a/b?q=1", the authority is "h:80", off is 6,
     * and the result is "/a/b?q=1"; the raw form keeps percent-escapes, and the fragment is never
     * included.
     */
    private String formatUri(String uri) {
        URI u = URI.create(uri);
        int off = ("//" + u.getAuthority()).length();
        return u.getRawSchemeSpecificPart().substring(off);
    }
}
