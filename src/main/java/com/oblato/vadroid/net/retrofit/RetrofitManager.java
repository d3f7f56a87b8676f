/*
 * Builds and caches, in static fields, the Retrofit instance and OkHttpClient builder that the
 * app's service interfaces share. createService decides whether to rebuild by comparing the device
 * locale with the cached Accept-Language and by checking the cached client for a session-derived
 * AuthenticationInterceptor. On a rebuild it records the base URL and refreshes the static app
 * name, version, device id and language through init. Each request then passes a default-headers
 * interceptor, the authentication interceptor when a session exists, and a logging interceptor, in
 * that order. getAllHeaders produces the same header set for callers outside Retrofit.
 */
package com.oblato.vadroid.net.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AndroidAppSettings;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.json.VautoTypeAdapterFactory;
import com.oblato.vadroid.util.DeviceUtil;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static final String APP_PLATFORM = "android";
    /**
     * Applied to every newly built client: 30 seconds to connect, 60 seconds between reads.
     */
    public static final int CONN_TIMEOUT_IN_SECONDS = 30;
    public static final int CONN_READ_TIMEOUT_IN_SECONDS = 60;
    /**
     * retrofit is always built from the httpClient builder beside it, and createService replaces
     * the two together.
     */
    private static Retrofit retrofit = null;
    private static OkHttpClient.Builder httpClient = null;
    private static String lastBaseUrl = null;
    /**
     * These header values are read by the default-headers interceptor on each request rather than
     * when the client is built, so a later init call, including one from getAllHeaders, changes
     * the headers an existing client sends.
     */
    private static String acceptLanguage = null; //The accept language tag. Example: en-US

    private static String appName = null; //The Application internal name
    private static String appVersion = null; //The Application short version
    private static String deviceId = null; //The device Id


    private static Retrofit createRetrofit(Context context, Protocol protocol, AppSettings appSettings, OkHttpClient.Builder httpClientBuilder) {
        lastBaseUrl = protocol.getValue() + "://" + appSettings.getServerHostName() + "/" + appSettings.getApiPath();

        init(context, appSettings);

        return createRetrofit(lastBaseUrl, httpClientBuilder);
    }

    private static void init(Context context, AppSettings appSettings) {
        appName = context.getString(R.string.app_internal_name);
        appVersion = appSettings.getAppShortVersion();
        deviceId = appSettings.getDeviceId();

        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            // The format of the string returned by Locale#toString is the
            // ISO-639 language code, optionally followed by an underscore (_)
            // and the ISO-3166 country code, optionally followed by an underscore
            // and a language variant, for example: "en", "en_US" or "en_US_POSIX".
            acceptLanguage = locale.toString().replace('_', '-');
        } else {
            // Same fallback that createService uses, so with no locale the two values still
            // compare equal.
            acceptLanguage = "en-US";
        }
    }

    public static String getLastBaseUrl() {
        return lastBaseUrl;
    }

    public static <S> S createService(Context context, Protocol protocol, AppSettings appSettings, Class<S> serviceClass) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Derived exactly as init derives acceptLanguage, so the comparison below reacts only to a
        // real locale change, for example "en_US" turning into "fr-FR".
        String currentAcceptLanguage = locale != null ? locale.toString().replace('_', '-') : "en-US";

        AuthenticationInterceptor authenticationInterceptor = getAuthenticationInterceptorIfNeeded(appSettings);

        // Rebuilds when nothing is cached, when the language is unset or has changed, when there
        // is no session interceptor, or when the cached client's list lacks this interceptor.
        // contains relies on equals, which AuthenticationInterceptor does not override, so it
        // compares identity against the instance just created.
        boolean shouldCreateBuilder = retrofit == null ||
                httpClient == null ||
                TextUtils.isEmpty(acceptLanguage) ||
                !currentAcceptLanguage.equals(acceptLanguage) ||
                authenticationInterceptor == null ||
                !httpClient.interceptors().contains(authenticationInterceptor);

        if (shouldCreateBuilder) {
            httpClient = getDefaultHttpClientBuilder(authenticationInterceptor);
            retrofit = createRetrofit(context, protocol, appSettings, httpClient);
        }

        // The returned proxy is bound to the Retrofit instance current at this moment; services
        // created earlier keep using the client they were created with.
        return retrofit.create(serviceClass);
    }

    /**
     * Returns null for null settings, a missing session, or a null or empty GUID, which is
     * stricter than intercept's null-only GUID check.
     */
    private static AuthenticationInterceptor getAuthenticationInterceptorIfNeeded(AppSettings appSettings) {
        if (appSettings != null &&
                appSettings.getSession() != null &&
                !TextUtils.isEmpty(appSettings.getSession().getSessionGuid())) {
            return new AuthenticationInterceptor(appSettings);
        } else {
            return null;
        }
    }

    private static Retrofit createRetrofit(String baseUrl, OkHttpClient.Builder builder) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        gsonBuilder.registerTypeAdapterFactory(new VautoTypeAdapterFactory());
        Gson gson = gsonBuilder.create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // build() turns the builder's current configuration into the client, so later changes to
        // the static builder do not reach this Retrofit instance.
        retrofitBuilder.client(builder.build());

        return retrofitBuilder.build();
    }

    private static OkHttpClient.Builder getDefaultHttpClientBuilder(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONN_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(CONN_READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in insertion order, so the auth interceptor sees
        // requests that already carry the default headers, and the logging interceptor sees the
        // final signed request.
        builder.addInterceptor(getDefaultHeadersInterceptor());

        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(getLoggingInterceptor());
        return builder;
    }

    private static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At NONE the interceptor logs nothing, so it has no effect on traffic until its level is
        // changed.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private static Interceptor getDefaultHeadersInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                // Rebuilt from the static fields on every request, so it always reflects the
                // latest init values.
                Map<String, String> headerEntries = getDefaultHeaders();

                for (String key : headerEntries.keySet()) {
                    requestBuilder.header(key, headerEntries.get(key));
                }

                Request.Builder methodBuilder = requestBuilder.method(originalRequest.method(), originalRequest.body());

                return chain.proceed(
                        (methodBuilder instanceof okhttp3.Request.Builder
                                ? OkHttp3Instrumentation.build(methodBuilder)
                                : methodBuilder.build()));
            }
        };
    }

    /**
     * The app name, version, device id and language are null until init has run at least once.
     */
    private static Map<String, String> getDefaultHeaders() {
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Content-Type", "application/json;charset=utf-8");
        headersMap.put("Accept", "application/json");
        headersMap.put("X-VaMobile-App-Name", appName);
        headersMap.put("X-VaMobile-App-Version", appVersion);
        headersMap.put("X-VaMobile-Platform", APP_PLATFORM);
        headersMap.put("X-VaMobile-Platform-Version", AndroidAppSettings.OS_VERSION);
        headersMap.put("X-VaMobile-DeviceId", deviceId);
        headersMap.put("X-VaMobile-DeviceModel", DeviceUtil.getDeviceModel());
        headersMap.put("Accept-Language", acceptLanguage);
        return headersMap;
    }

    /**
     * Calls init first so that the static defaults match these settings, then overlays the
     * authentication headers onto the defaults; keys present in both maps take the authentication
     * value.
     */
    public static Map<String, String> getAllHeaders(Context context, AppSettings appSettings, String method, String url) {
        init(context, appSettings);
        Map<String, String> headersMap = getDefaultHeaders();
        try {
            AuthenticationInterceptor authenticationInterceptor = getAuthenticationInterceptorIfNeeded(appSettings);
            // Uppercasing the method makes a caller's "get" sign like OkHttp's "GET", and the
            // URL-to-URI round trip yields the string form that formatUri parses. With no session
            // the interceptor is null, so this call throws and the catch below handles it.
            Map<String, String> authenticationHeaders = authenticationInterceptor.getAuthenticationHeaders(method.toUpperCase(), new URL(url).toURI().toString());
            for (String key : authenticationHeaders.keySet()) {
                headersMap.put(key, authenticationHeaders.get(key));
            }
        } catch (Exception ex) {
            // Any failure, whether a missing session or a malformed URL, is only logged, and the
            // caller receives the default headers without authentication.
            VkLog.Companion.e(Log.getStackTraceString(ex));
        }
        return headersMap;
    }
}
