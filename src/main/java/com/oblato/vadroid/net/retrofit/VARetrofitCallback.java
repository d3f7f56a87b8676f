/*
 * Bridges Retrofit callbacks to the app's ApiCallback. An unsuccessful HTTP response first goes to
 * RetrofitErrorManager, which posts error or login events, and then the caller receives a
 * RequestStatus with the response body. A transport failure is logged and passed on as
 * INTERNAL_ERROR with null data. Each instance registers itself on the shared EventBus when it is
 * constructed.
 */
package com.oblato.vadroid.net.retrofit;

import android.util.Log;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.net.ApiRequestType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Internal implementation of {@link Callback}.
 * This class handles the validation of {@link Response}
 * to validate if Auth request is needed, or to send an error status depending on the received HTTP code.
 */
public class VARetrofitCallback<T> implements Callback<T> {

    private static final ApiRequestType DEFAULT_REQUEST = ApiRequestType.CHECKED_REQUEST;
    /**
     * Field initializers run before any constructor body, so the bus is available when init
     * registers this instance.
     */
    private EventBus eventBus = AppFactory.get().provideEventBus();
    private ApiCallback<T> callback;
    private int errorMsgResId;
    private ApiRequestType requestType;
    /**
     * Routes through the protected process methods so that subclasses can override the handling
     * while keeping the Callback entry points.
     */
    protected final Callback<T> delegate = new Callback<T>() {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            processOnResponse(call, response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            processOnFailure(call, t);
        }
    };

    public VARetrofitCallback(ApiCallback<T> callback) {
        // -1 is passed through to RequestStatus and error events when no message resource is
        // given.
        init(callback, DEFAULT_REQUEST, -1);
    }

    public VARetrofitCallback(ApiCallback<T> callback, int errorMsgResId) {
        init(callback, DEFAULT_REQUEST, errorMsgResId);
    }

    public VARetrofitCallback(ApiCallback<T> callback, ApiRequestType requestType) {
        init(callback, requestType, -1);
    }

    public VARetrofitCallback(ApiCallback<T> callback, ApiRequestType requestType, int errorMsgResId) {
        init(callback, requestType, errorMsgResId);
    }

    private void init(ApiCallback<T> callback, ApiRequestType requestType, int errorMsgResId) {
        this.requestType = requestType;
        this.callback = callback;
        this.errorMsgResId = errorMsgResId;
        eventBus.register(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        delegate.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        delegate.onFailure(call, error);
    }

    @SuppressWarnings("unchecked")
    protected void processOnResponse(Call<T> call, Response<T> response) {
        // With a null callback, error events are not posted either, and only the log line remains.
        if (callback != null) {
            // Error events are posted before the callback runs, and the callback is still invoked
            // for non-2xx responses, when Retrofit gives a null body.
            if (!response.isSuccessful()) {
                RetrofitErrorManager.processResponseIfNotSucesfull(requestType, response, errorMsgResId, eventBus);
            }

            RequestStatus requestStatus = new RequestStatus(response, errorMsgResId);
            callback.onResponse(requestStatus, response.body());
        } else {
            VkLog.Companion.e("processOnResponse: callback is null");
        }
    }

    protected void processOnFailure(Call call, Throwable error) {
        VkLog.Companion.e("processOnFailure for "
                + (call.request() != null ? call.request().url().toString() : "no call request")
                + " : " + Log.getStackTraceString(error));

        if (callback != null) {
            callback.onResponse(new RequestStatus(ApiStatus.INTERNAL_ERROR, errorMsgResId), null);
        } else {
            VkLog.Companion.e("processOnFailure: callback is null");
        }
    }

}
