/*
 * Times one networking event on the wall clock. The start is set at construction and on resetTime,
 * and analyzeTimedEvent reports the elapsed milliseconds to analytics when there is a label, and
 * always to ConnectionAnalyzer.
 */
package com.oblato.vadroid.net.retrofit;

import android.text.TextUtils;

import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ConnectionAnalyzer;

public class TimedEventWrapper {

    private long eventStartTime;

    private String timedEventLabel;

    public TimedEventWrapper(String timedEventLabel) {
        this.timedEventLabel = timedEventLabel;
        resetTime();
    }

    public void resetTime() {
        eventStartTime = System.currentTimeMillis();
    }

    public String getTimedEventLabel() {
        return timedEventLabel;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    /**
     * Elapsed time is the current time minus the last reset. For example, a start at 1000 ms and a
     * finish at 1350 ms reports 350 ms. An empty label skips analytics, but the connection
     * analysis still runs.
     */
    public void analyzeTimedEvent() {
        long elapsedTime = System.currentTimeMillis() - getEventStartTime();
        if (!TextUtils.isEmpty(getTimedEventLabel())) {
            AnalyticsLogger.onTimedEvent(getTimedEventLabel(), elapsedTime);
        }
        ConnectionAnalyzer.analyzeNetworkingEvent(getEventStartTime(), elapsedTime);
    }
}
