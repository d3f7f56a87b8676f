/*
 * Wraps a Retrofit Call so that each execution is timed and reported to analytics and
 * ConnectionAnalyzer. Both execute and enqueue restart the clock and report once the delegate
 * completes. enqueue also holds back the caller's callback if the delegate was canceled. All
 * remaining Call methods forward to the delegate.
 */
package com.oblato.vadroid.net.retrofit;

import android.text.TextUtils;

import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ConnectionAnalyzer;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VARetrofitCall<T> implements Call<T>, Cancelable {

    private final Call<T> delegate;

    /**
     * Shared by execute and enqueue, so each run restarts its clock.
     */
    private TimedEventWrapper timedEventWrapper;

    public VARetrofitCall(Call<T> delegate, String timedEventLabel) {
        this.delegate = delegate;
        timedEventWrapper = new TimedEventWrapper(timedEventLabel);
    }

    @Override
    public Response<T> execute() throws IOException {
        timedEventWrapper.resetTime();
        // If execute throws, the timing step below is skipped and nothing is reported for that
        // attempt.
        Response<T> response = delegate.execute();

        analyzeTimedEvent();

        return response;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        timedEventWrapper.resetTime();

        delegate.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The time is reported even when the call was canceled. Only the caller's callback
                // is held back.
                analyzeTimedEvent();

                if (!delegate.isCanceled()) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                analyzeTimedEvent();

                if (!delegate.isCanceled()) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public Call<T> clone() {
        // The clone gets a new wrapper with the same label and a cloned delegate, because a
        // Retrofit Call can be executed only once.
        return new VARetrofitCall<T>(delegate.clone(), timedEventWrapper.getTimedEventLabel());
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }

    private void analyzeTimedEvent() {
        long elapsedTime = System.currentTimeMillis() - timedEventWrapper.getEventStartTime();
        if (!TextUtils.isEmpty(timedEventWrapper.getTimedEventLabel())) {
            AnalyticsLogger.onTimedEvent(timedEventWrapper.getTimedEventLabel(), elapsedTime);
        }
        ConnectionAnalyzer.analyzeNetworkingEvent(timedEventWrapper.getEventStartTime(), elapsedTime);
    }
}
