package com.oblato.vadroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lookup.db.YearMakeModelDao;
import com.oblato.vadroid.lookup.net.YearMakeModelApi;

/**
 * Started service hosting the year/make/model sync on a worker thread. Neither this class nor its
 * handler calls stopSelf.
 */
public class YearMakeModelService extends Service {
    public static final String ACTION_SYNC = "com.oblato.vadroid.lookup.ymm.SYNC";
    /**
     * One week in milliseconds: 7*24*60*60*1000 = 604,800,000. The l suffix makes the arithmetic
     * long.
     */
    public static final long SYNC_PERIOD = 7 * 24 * 60 * 60 * 1000l;

    private EventBus eventBus;
    private YearMakeModelDao dao;
    private YearMakeModelApi api;

    private HandlerThread worker;
    private Handler handler;

    public YearMakeModelService() {
        this.eventBus = AppFactory.get().provideEventBus();
        this.dao = AppFactory.get().provideYearMakeModelDao();
        this.api = AppFactory.get().provideYearMakeModelApi();
    }

    /**
     * Opens the dao and starts the worker thread that handles sync requests.
     * <p/>
     * A sync is requested by starting the service with an intent whose
     * action is {@link #ACTION_SYNC}.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Opened before the handler exists, so the first sync message always finds an open dao.
        dao.open();

        worker = new HandlerThread("YearMakeModelServiceWorker");
        worker.start();

        handler = new YearMakeModelHandler(worker.getLooper(),
                eventBus, dao, api);
    }

    /**
     * Called by the system to notify a Service that it is no longer used and
     * is being removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Quitting discards queued sync messages before the dao is closed.
        worker.quit();
        dao.close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends a sync message to the worker when the intent's action is
     * {@link #ACTION_SYNC}.
     *
     * @return {@link Service#START_NOT_STICKY}, so the system does not
     * recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_SYNC.equals(intent.getAction())) {
            // Repeated requests while pages are still downloading are dropped by the handler.
            handler.sendMessage(handler.obtainMessage(R.id.msg_ymm_sync));
        }

        return Service.START_NOT_STICKY;
    }

    public static final class SyncStartedEvent {
    }

    public static final class SyncFailedEvent {
    }

    public static final class SyncCompletedEvent {
    }
}
