/*
 * Runs an incremental inventory sync on the looper passed to the constructor. A sync message
 * starts a request that carries the saved sync state and a record cap. Each successful response is
 * written through the DAO for the active entity, and then the handler either asks for the next
 * batch or finishes. Started, in-progress, completed and failed events are posted to the EventBus
 * on the main thread, and the service is stopped after completion or failure. The syncInProgress
 * flag stops a second sync message from starting an overlapping chain of requests.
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
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.inventory.InventorySync;
import com.oblato.vadroid.model.inventory.InventorySyncRequest;
import com.oblato.vadroid.session.net.SessionApi;

public class InventoryHandler extends Handler implements
        ApiCallback<InventorySync> {

    /**
     * Each request asks for at most 750 records, so a large inventory arrives over several
     * responses whose done flag is false.
     */
    private static final int MAX_NUM_RECORDS = 750;

    private InventoryService service;
    private EventBus eventBus;
    private InventoryDetailsDao dao;
    private InventoryApi inventoryApi;
    private SessionApi sessionApi;
    private Handler mainThreadHandler;

    /**
     * Set in startSync and cleared only by a final or failed response; while it is true, sync
     * messages are ignored.
     */
    private boolean syncInProgress;

    public InventoryHandler(InventoryService service, Looper looper, EventBus eventBus,
                            InventoryDetailsDao dao, InventoryApi inventoryApi, SessionApi sessionApi) {
        super(looper);
        this.service = service;
        this.eventBus = eventBus;
        this.dao = dao;
        this.inventoryApi = inventoryApi;
        this.sessionApi = sessionApi;
        // Events are handed to this main-looper handler so that EventBus subscribers receive them
        // on the UI thread, whichever thread invokes onResponse.
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    private void startSync() {
        syncInProgress = true;
        InventorySyncRequest syncRequest = new InventorySyncRequest();
        syncRequest.setMaxNumberOfRecords(MAX_NUM_RECORDS);
        // Sends back the sync state saved by the last successful response for the active entity,
        // which is how each batch follows on from the previous one.
        syncRequest.setSyncState(dao.getSyncState(sessionApi.getActiveEntity()));
        inventoryApi.sync(this, syncRequest);
    }

    private void postEventToMain(Object event) {
        mainThreadHandler.post(new EventRunner(eventBus, event));
    }

    @Override
    public void onResponse(RequestStatus status, InventorySync response) {
        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            // The new state must be stored before the follow-up startSync call, because that call
            // reads it to build the next request.
            dao.setSyncState(sessionApi.getActiveEntity(), response.getSyncState());
            dao.merge(sessionApi.getActiveEntity(), response.getNewOrModified());
            // Deletions are applied one id at a time after the merge, all against the active
            // entity.
            for (String deletedId : response.getDeleted()) {
                dao.delete(sessionApi.getActiveEntity(), deletedId);
            }
            // A false done flag loops back into startSync, so the chain ends only on a done
            // response or an error.
            if (response.getDone()) {
                syncInProgress = false;
                postEventToMain(new InventoryService.SyncCompletedEvent());
                service.stopSelf();
            } else {
                postEventToMain(new InventoryService.SyncInProgressEvent());
                startSync();
            }
        } else {
            syncInProgress = false;
            postEventToMain(new InventoryService.SyncFailedEvent());
            service.stopSelf();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_inventory_sync) {
            // A duplicate message during a running sync is dropped; the started event is posted
            // only after the first request has been issued.
            if (!syncInProgress) {
                startSync();
                postEventToMain(new InventoryService.SyncStartedEvent());
            }
        }
    }

    /**
     * Carries the bus and the event across threads so that post runs on the main looper.
     */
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
