/*
 * Runs as a started Android service that refreshes the pricing target rule sets for one entity and
 * then stops itself. onStartCommand passes ACTION_UPDATE intents, which may carry an Entity extra,
 * to a handler running on a background HandlerThread. The handler asks the DAO for the
 * last-modified date and then either stops the service or asks AppraisalApi for new rule sets. The
 * response callback stores the rule sets, the date and the default rule set id, posts UpdateEvent
 * to the main thread and stops the service. handleMessage and onResponse share the currentEntity
 * and currentRequest fields.
 */
package com.oblato.vadroid.appraisal.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.db.PricingTargetDao;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.EventHelper;

import java.util.Date;

public class PricingTargetService extends Service {

    public static final String ACTION_UPDATE = "com.oblato.vadroid.appraisal.buckets.SYNC";
    public static final String EXTRA_ENTITY = "com.oblato.vadriod.appraisal.entity";

    /**
     * These dependencies are taken from AppFactory when the service object is constructed, before
     * onCreate runs.
     */
    private EventBus eventBus = AppFactory.get().provideEventBus();
    private PricingTargetDao dao = AppFactory.get().providePricingTargetDao();
    private AppraisalApi appraisalApi = AppFactory.get().provideAppraisalApi();
    private SessionApi sessionApi = AppFactory.get().provideSessionApi();

    private HandlerThread worker;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        // The DAO opened here is closed in onDestroy, and the handler and the callback also open
        // and close it around each use.
        dao.open();

        // Because the handler uses the worker's looper, handleMessage runs off the main thread and
        // processes one message at a time.
        worker = new HandlerThread("RankingBucketWorker");
        worker.start();
        handler = new PricingTargetHandler(worker.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Quitting the looper drops any messages still waiting in the queue.
        worker.quit();
        dao.close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_UPDATE.equals(intent.getAction())) {
            Entity entity = intent.getParcelableExtra(EXTRA_ENTITY);
            // The entity is null when the intent has no extra; in that case the handler uses the
            // session's active entity.
            handler.sendMessage(handler.obtainMessage(R.id.msg_update_buckets, entity));
        }

        // If the process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * This empty event is posted only after rule sets have been stored successfully.
     */
    public static class UpdateEvent {}

    private class PricingTargetHandler extends Handler
            implements ApiCallback<PricingTargetRuleSets> {
        /**
         * handleMessage sets these fields and onResponse clears them; which thread onResponse runs
         * on depends on AppraisalApi.
         */
        private Cancelable currentRequest;
        private Entity currentEntity;

        public PricingTargetHandler(Looper l) {
            super(l);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.msg_update_buckets) {
                dao.open();
                Date lastModified = dao.getLastModified(
                        msg.obj != null ? (Entity)msg.obj : sessionApi.getActiveEntity());
                dao.close();
                // If DateHelper.isWithinNDays(lastModified, 1) is true, the service stops without
                // making a request; a null date always leads to a request.
                if (lastModified != null && DateHelper.isWithinNDays(lastModified, 1)) {
                    stopSelf();
                } else {
                    Entity activeEntity = null;
                    if (msg.obj != null) {
                        activeEntity = (Entity)msg.obj;
                    } else {
                        activeEntity = sessionApi.getActiveEntity();
                    }

                    // A message for the entity that is already being fetched is ignored. A
                    // different entity cancels the request in progress, so onResponse applies its
                    // results to currentEntity.
                    if (!activeEntity.equals(currentEntity)) {
                        // Only one request at a time.
                        if (currentRequest != null) {
                            currentRequest.cancel();
                        }
                        currentEntity = activeEntity;
                        currentRequest =
                                appraisalApi.getPricingTargetRuleSets(this, currentEntity);
                    }
                }
            }
        }

        @Override
        public void onResponse(RequestStatus status, PricingTargetRuleSets ruleSets) {
            if (status.getApiStatus() == ApiStatus.SUCCESS) {
                dao.open();
                dao.replace(currentEntity, ruleSets.getRuleSets());
                // The date is stamped only on success, so after a failed response the old date
                // stays and the next start tries again.
                dao.setLastModified(currentEntity, new Date());
                dao.setDefaultRuleSet(currentEntity, ruleSets.getDefaultRuleSetId());
                dao.close();
                EventHelper.postEventToMain(eventBus, new UpdateEvent());
            }

            // Clearing both fields lets a later message for the same entity start a new request;
            // stopSelf runs after every response, whatever its status.
            currentEntity = null;
            currentRequest = null;
            stopSelf();
        }
    }
}
