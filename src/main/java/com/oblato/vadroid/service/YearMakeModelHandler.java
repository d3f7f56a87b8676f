/*
 * Downloads the whole year/make/model table page by page on a worker looper. A sync message resets
 * the page counter and requests the first page. Each successful page is handed to dao.replace, and
 * the next page is requested until a response reports done. Started, completed and failed events
 * go to the EventBus through the main-thread handler. Unlike the inventory handler, it leaves the
 * service running afterwards.
 */
package com.oblato.vadroid.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.lookup.db.YearMakeModelDao;
import com.oblato.vadroid.lookup.net.YearMakeModelApi;
import com.oblato.vadroid.model.vehicle.YearMakeModelSync;
import com.oblato.vadroid.util.DebugUtils;

public class YearMakeModelHandler extends Handler implements
        ApiCallback<YearMakeModelSync> {

    private static final int PAGE_SIZE = 1000;

    private EventBus eventBus;
    private YearMakeModelDao dao;
    private YearMakeModelApi api;
    private Handler mainThreadHandler;

    /**
     * Guards against overlapping syncs; it is cleared on the done response or on any failure.
     */
    private boolean syncInProgress;
    /**
     * Index of the next page to request; after the last request it equals the number of pages
     * fetched.
     */
    private int page;

    public YearMakeModelHandler(Looper looper, EventBus eventBus, YearMakeModelDao dao, YearMakeModelApi api) {
        super(looper);
        this.eventBus = eventBus;
        this.dao = dao;
        this.api = api;
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    private void postEventToMain(Object event) {
        mainThreadHandler.post(new EventRunner(eventBus, event));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_ymm_sync) {
            if (!syncInProgress) {
                startSync();
            }
        }
    }

    private void startSync() {
        page = 0;
        syncInProgress = true; // ensures only one sync runs at a time
        continueSync();
        postEventToMain(new YearMakeModelService.SyncStartedEvent());
    }

    private void continueSync() {
        // Post-increment means the offset uses the old value: page 0 gives offset 0 and page
        // becomes 1, and the next call gives offset 1000 and page 2.
        api.getYearMakeModels(this, PAGE_SIZE, page++ * PAGE_SIZE);
    }

    @Override
    public void onResponse(RequestStatus status, YearMakeModelSync response) {
        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            // Each page is stored as soon as it arrives, so a failure midway leaves the earlier
            // pages already passed to replace.
            dao.replace(response.getRecords());
            if (response.getDone()) {
                // For three pages, page is 3 and the count is (3-1)*1000 = 2000+, because only the
                // pages before the last are known to be full.
                DebugUtils.trace("YearMakeModelSync: Downloaded %d pages, total of %d+ records", page, (page - 1) * PAGE_SIZE);
                syncInProgress = false;
                postEventToMain(new YearMakeModelService.SyncCompletedEvent());
            } else {
                continueSync();
            }
        } else {
            syncInProgress = false;
            postEventToMain(new YearMakeModelService.SyncFailedEvent());
        }
    }

    private static final class EventRunner implements Runnable {
        private EventBus eventBus;
        private Object event;
        public EventRunner(EventBus e, Object o) {
            eventBus = e;
            event = o;
        }
        @Override
        public void run() {
            eventBus.post(event);
        }
    }
}
