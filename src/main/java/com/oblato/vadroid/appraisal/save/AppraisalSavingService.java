/*
 * Saves appraisals to the server in the background, keeping five preference-backed maps keyed by
 * appraisal id: pending requests, failed requests, session contexts, appraisal responses and
 * Stockwave financials. Static factory methods build intents that carry an action extra, and
 * processIntent routes each one to a handler. A save first stores the request and its side data,
 * then processMap sends pending requests one by one and polls until each callback clears the
 * in-flight handle. The outcome is posted on the EventBus as an AppraisalSaveResult. A failure may
 * add a notification with Discard, Retry and View actions and moves the request into the failed
 * map, where the static query methods can still find it.
 */
package com.oblato.vadroid.appraisal.save;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.BaseJobIntentService;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.eventbus.EventBus;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.auction.db.AuctionDao;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.ErrorType;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.omni.StockwaveSaveAppraisalRequest;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.NetworkErrorUtil;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link JobIntentService} subclass that saves appraisals to the server, keeping pending and failed
 * save requests in preferences until they are sent or discarded.
 */
public class AppraisalSavingService extends BaseJobIntentService {

    /**
     * Passed to every enqueueWork call for this class, so all work for this service shares one job
     * id.
     */
    static final int JOB_ID = 1002;

    private static final String TAG = "AppraisalSavingService";

    /**
     * Preference keys for the five persisted maps. onSavedMapCrash wipes all five together
     * whenever reading any of them throws.
     */
    private static final String APPRAISAL_MAP_ID = "APPRAISAL_MAP_ID";

    private static final String FAILED_APPRAISAL_MAP_ID = "FAILED_APPRAISAL_MAP_ID";

    private static final String SESSION_CONTEXT_MAP_ID = "SESSION_CONTEXT_MAP_ID";

    private static final String APPRAISAL_RESPONSES_MAP_ID = "APPRAISAL_RESPONSES_MAP_ID";

    private static final String STOCKWAVE_FINANICALS_MAP_ID = "STOCKWAVE_FINANCIALS_MAP_ID";

    /**
     * Together with lastAppraisalRow, records the id and row version of the last accepted save.
     * onSaveAppraisal uses the pair to drop an identical repeat, and clearLast resets it.
     */
    private static String lastAppraisalId;

    private static String lastAppraisalRow;

    /**
     * Requests whose save failed and that wait for Retry or Discard. The field is static, loaded
     * from prefs once per process and written back after each change.
     */
    private static ConcurrentHashMap<String, AppraisalSaveRequest> failedAppraisalsMap;

    /**
     * Session context stored per appraisal id and applied to the API just before sending. Entries
     * are removed only once the id is in neither the pending nor the failed map, so a failed
     * request keeps its context for a retry.
     */
    private static ConcurrentHashMap<String, SessionContext> sessionContextMap;

    /**
     * Appraisal responses stored per id. Other code reads them through
     * getAppraisalResponseForAppraisalToSaveIfExist while the save is outstanding.
     */
    private static ConcurrentHashMap<String, AppraisalResponse> appraisalResponses;

    /**
     * When an id has an entry here, processMap sends that request through saveStockwaveAppraisal
     * instead of saveAppraisal. The entry is removed only after a successful Stockwave save.
     */
    private static ConcurrentHashMap<String, Financials> stockwaveFinancialsMap;

    private static AppraisalSaveSettings appraisalSaveSettings;

    /**
     * Handle of the call now in flight, or null when none is running. It is volatile because the
     * request thread and the response callbacks write it while the processMap loop polls it.
     */
    private volatile Cancelable appraisalSaveRequest;

    private EventBus eventBus = AppFactory.get().provideEventBus();

    private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();

    private AuctionDao dao = AppFactory.get().provideAuctionDao();

    private AppraisalApi appraisalApi = AppFactory.get().provideAppraisalApi();

    /**
     * Convenience method for enqueuing work to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Hands the intent to the job queue under JOB_ID, so onHandleWork runs it on the worker
        // thread.
        enqueueWork(context, AppraisalSavingService.class, JOB_ID, work);
    }

    /**
     * The failure notification's Retry and Discard start this service with their intents. From
     * Android 8 JobIntentService takes work only through enqueueWork, so such an intent is queued.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The direct start is turned into queued work, and stopSelf(startId) then ends that direct
        // start, because the queued job does the work.
        enqueueWork(getApplicationContext(), intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * The maps are static and each init method loads only while its field is null. Only the first
     * instance in a process reads prefs; later instances reuse the maps in memory.
     */
    public AppraisalSavingService() {
        //fetching appraisal values from prefs
        initFailedAppraisalsMap();
        initSessionContextMap();
        initAppraisalResponsesMap();
        initStockwaveFinancialsMap();
    }

    //We usually call this method to save an appraisal changes to server.
    public static Intent getSaveAppraisalIntent(Context context, AppraisalSaveRequest appraisalSaveRequest, SessionContext sessionContext, AppraisalResponse appraisalResponse, Financials stockwaveFinancials, boolean blockWhileSave) {
        // The request, session context and financials travel as parcelables. The appraisal
        // response is compressed to a byte array, and onSaveAppraisal decompresses it and treats a
        // missing array as no response.
        Intent intent = getLaunchIntent(context);
        intent.putExtra("vadroid:action_call_type", "vadroid:save_appraisal");
        intent.putExtra("vadroid:appraisal_save_request_extra", appraisalSaveRequest);
        intent.putExtra("vadroid:session_context_extra", sessionContext);
        intent.putExtra("vadroid:stockwave_financials", stockwaveFinancials);
        intent.putExtra("vadroid:block_while_save", blockWhileSave);
        intent.putExtra("vadroid:appraisal_response_extra", ParcelableHelper.compressToBytes(appraisalResponse));
        ErrorResearchUtil.reportNewIntentEvent("AppraisalSavingService: getSaveAppraisalIntent", intent);
        return intent;
    }

    public static Intent getRetryAppraisalIntent(Context context, String appraisalId) {
        // Carries only the appraisal id. onRetryAppraisal looks the full request up in the failed
        // map.
        Intent intent = getLaunchIntent(context);
        intent.putExtra("vadroid:action_call_type", "vadroid:retry_appraisal");
        intent.putExtra("vadroid:appraisal_id_extra", appraisalId);
        return intent;
    }

    public static Intent getDiscardFailedAppraisalIntent(Context context, String appraisalId) {
        // Built by onRequestError for the Discard action and for the notification's delete intent.
        Intent intent = getLaunchIntent(context);
        intent.putExtra("vadroid:action_call_type", "vadroid:cancel_failed_appraisal");
        intent.putExtra("vadroid:appraisal_id_extra", appraisalId);
        return intent;
    }

    /**
     * Sends every request still in the pending map, for example ones stored while the device was
     * offline.
     */
    public static Intent getResumeAllIntent(Context context) {
        Intent intent = getLaunchIntent(context);
        intent.putExtra("vadroid:action_call_type", "vadroid:resume_all");
        return intent;
    }

    public static Intent getDiscardAllSaveAppraisalsIntent(Context context) {
        Intent intent = getLaunchIntent(context);
        intent.putExtra("vadroid:action_call_type", "vadroid:discard_all_save_appraisals");
        return intent;
    }

    private static Intent getLaunchIntent(Context context) {
        return new Intent(context.getApplicationContext(), AppraisalSavingService.class);
    }

    @SuppressWarnings("unchecked")
    private static synchronized void initFailedAppraisalsMap() {
        if (failedAppraisalsMap == null) {
            try {
                failedAppraisalsMap = getAppraisalSaveSettings().getAppraisalsToSave(FAILED_APPRAISAL_MAP_ID);
            } catch (Exception e) {
                onSavedMapCrash(e);
            }
            if (failedAppraisalsMap == null) {
                failedAppraisalsMap = new ConcurrentHashMap<>();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void initSessionContextMap() {
        if (sessionContextMap == null) {
            try {
                sessionContextMap = getAppraisalSaveSettings().getSessionContextMap(SESSION_CONTEXT_MAP_ID);
            } catch (Exception e) {
                onSavedMapCrash(e);
            }
            if (sessionContextMap == null) {
                sessionContextMap = new ConcurrentHashMap<>();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void initAppraisalResponsesMap() {
        if (appraisalResponses == null) {
            try {
                appraisalResponses = getAppraisalSaveSettings().getAppraisalResponsesMap(APPRAISAL_RESPONSES_MAP_ID);
            } catch (Exception e) {
                onSavedMapCrash(e);
            }
            if (appraisalResponses == null) {
                appraisalResponses = new ConcurrentHashMap<>();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void initStockwaveFinancialsMap() {
        if (stockwaveFinancialsMap == null) {
            try {
                stockwaveFinancialsMap = getAppraisalSaveSettings().getStockwaveFinancialsMap(STOCKWAVE_FINANICALS_MAP_ID);
            } catch (Exception e) {
                onSavedMapCrash(e);
            }
            if (stockwaveFinancialsMap == null) {
                stockwaveFinancialsMap = new ConcurrentHashMap<>();
            }
        }
    }

    /**
     * Recovery for stored data that cannot be read: all five preference entries are erased and the
     * four in-memory maps are replaced. Pending requests live only in prefs, so erasing that entry
     * drops them as well. The user is told through a long toast.
     */
    private static synchronized void onSavedMapCrash(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
        getAppraisalSaveSettings().saveMapToPrefs(APPRAISAL_MAP_ID, null);
        getAppraisalSaveSettings().saveMapToPrefs(FAILED_APPRAISAL_MAP_ID, null);
        getAppraisalSaveSettings().saveMapToPrefs(SESSION_CONTEXT_MAP_ID, null);
        getAppraisalSaveSettings().saveMapToPrefs(APPRAISAL_RESPONSES_MAP_ID, null);
        getAppraisalSaveSettings().saveMapToPrefs(STOCKWAVE_FINANICALS_MAP_ID, null);
        failedAppraisalsMap = new ConcurrentHashMap<>();
        sessionContextMap = new ConcurrentHashMap<>();
        appraisalResponses = new ConcurrentHashMap<>();
        stockwaveFinancialsMap = new ConcurrentHashMap<>();
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Appraisal, "onSavedMapCrash", e.getMessage());
        Toast.makeText(AppFactory.get().provideApplication().getApplicationContext(), R.string.appraisal_maps_cleared_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Pending requests are read from prefs, changed and written back on every call instead of
     * being kept in memory. The method is synchronized so that two read-modify-write passes cannot
     * overwrite each other. A new request for the same id replaces the older one.
     */
    private synchronized void addToPendingSaveRequests(AppraisalSaveRequest appraisalSaveRequest) {
        ConcurrentHashMap<String, AppraisalSaveRequest> currentRequests = getPendingSaveAppraisals();
        currentRequests.put(appraisalSaveRequest.getAppraisal().getId(), appraisalSaveRequest);
        saveAppraisalsToPrefs(currentRequests);
    }

    private void saveAppraisalsToPrefs(@NonNull ConcurrentHashMap<String, AppraisalSaveRequest> appraisalsMap) {
        getAppraisalSaveSettings().saveMapToPrefs(APPRAISAL_MAP_ID, appraisalsMap);
    }

    /**
     * Reads the pending map from prefs on each call and returns an empty map when nothing is
     * stored or the read failed. A read failure also triggers onSavedMapCrash.
     */
    private static synchronized ConcurrentHashMap<String, AppraisalSaveRequest> getPendingSaveAppraisals() {
        ConcurrentHashMap<String, AppraisalSaveRequest> pendingSaveRequests = null;
        try {
            pendingSaveRequests = getAppraisalSaveSettings().getAppraisalsToSave(APPRAISAL_MAP_ID);
        } catch (Exception e) {
            onSavedMapCrash(e);
        }
        return pendingSaveRequests == null ? new ConcurrentHashMap<String, AppraisalSaveRequest>() : pendingSaveRequests;
    }

    private void saveFailedAppraisalsToPrefs() {
        getAppraisalSaveSettings().saveMapToPrefs(FAILED_APPRAISAL_MAP_ID, failedAppraisalsMap);
    }

    private void saveSessionContextsToPrefs() {
        getAppraisalSaveSettings().saveMapToPrefs(SESSION_CONTEXT_MAP_ID, sessionContextMap);
    }

    private void saveAppraisalResponsesToPrefs() {
        getAppraisalSaveSettings().saveMapToPrefs(APPRAISAL_RESPONSES_MAP_ID, appraisalResponses);
    }

    private void saveStockwaveFinancialsToPrefs() {
        getAppraisalSaveSettings().saveMapToPrefs(STOCKWAVE_FINANICALS_MAP_ID, stockwaveFinancialsMap);
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one JobIntentService request will be processed at a time.
     * processMap is the only thing that actually sends the pending requests and dequeues them.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            Log.e(TAG, "onHandleIntent is null, ignore.");
            return;
        }
        processIntent(intent);
    }

    private void processIntent(@NonNull Intent intent) {
        // The action extra is set by the static intent factories. An intent with no action, or
        // with an action not listed here, is ignored.
        String action = intent.getStringExtra("vadroid:action_call_type");
        Log.d(TAG, "processIntent, action = " + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("vadroid:save_appraisal")) {
            onSaveAppraisal(intent);
        } else if (action.equals("vadroid:retry_appraisal")) {
            onRetryAppraisal(intent);
        } else if (action.equals("vadroid:cancel_failed_appraisal")) {
            onDiscardFailedAppraisal(intent);
        } else if (action.equals("vadroid:resume_all")) {
            onResumeAll();
        } else if (action.equals("vadroid:discard_all_save_appraisals")) {
            discardAllSaveAppraisals();
        }
    }

    private void onSaveAppraisal(@NonNull Intent intent) {
        final SessionContext sessionContext = intent.getParcelableExtra("vadroid:session_context_extra");
        final AppraisalSaveRequest appraisalSaveRequest = intent.getParcelableExtra("vadroid:appraisal_save_request_extra");
        byte[] appraisalResponseByteArray = intent.getByteArrayExtra("vadroid:appraisal_response_extra");
        final AppraisalResponse appraisalResponse = appraisalResponseByteArray == null ? null : (AppraisalResponse) ParcelableHelper.decompressFromBytes(appraisalResponseByteArray);
        final Financials stockwaveFinancials = intent.getParcelableExtra("vadroid:stockwave_financials");
        final boolean blockWhileSave = intent.getBooleanExtra("vadroid:block_while_save", false);

        // A request counts as a duplicate only when its id and row version both match the last
        // accepted save and the id is not in the failed map. For example, saving id "A" at row "5"
        // twice in a row drops the second, but if the first failed, the second goes through as a
        // fresh attempt.
        boolean ignoreNewRequest = lastAppraisalId != null && getFailedAppraisalSavedRequest(appraisalSaveRequest.getAppraisal().getId()) == null &&
                lastAppraisalId.equals(appraisalSaveRequest.getAppraisal().getId()) && lastAppraisalRow.equals(appraisalSaveRequest.getAppraisal().getRowVersion());

        if (ignoreNewRequest) {
            Log.e(TAG, "duplicated request for id:" + lastAppraisalId + ", row:" + lastAppraisalRow + ", ignore");
            // A screen waiting on a blocking save still gets an answer: a result with a null
            // response.
            if (blockWhileSave) {
                AppraisalSaveResult result = new AppraisalSaveResult(null, appraisalSaveRequest.getAppraisal(), blockWhileSave);
                eventBus.post(result);
            }
            return;
        }

        // The marker is set before the request is stored, so a repeat arriving while this one is
        // queued or sending is dropped.
        lastAppraisalId = appraisalSaveRequest.getAppraisal().getId();
        lastAppraisalRow = appraisalSaveRequest.getAppraisal().getRowVersion();

        if (stockwaveFinancials != null) {
            stockwaveFinancialsMap.put(appraisalSaveRequest.getAppraisal().getId(), stockwaveFinancials);
            saveStockwaveFinancialsToPrefs();
        }

        appraisalSaveRequest.setBlockWhileSave(blockWhileSave);
        // The blocking flag is stored with the request, because later handling depends on it:
        // onRequestError skips the notification and the failed map for blocking saves.
        addToPendingSaveRequests(appraisalSaveRequest);

        // The session context is stored even when null, so processMap reads the same per-id
        // context this save arrived with.
        sessionContextMap.put(appraisalSaveRequest.getAppraisal().getId(), sessionContext);
        saveSessionContextsToPrefs();

        if (appraisalResponse != null) {
            appraisalResponses.put(appraisalSaveRequest.getAppraisal().getId(), appraisalResponse);
            saveAppraisalResponsesToPrefs();
        }

        //this is in order to always show the latest failed appraisals but at any given moment.
        // The said appraisal would only appear in only one place, i.e not being in both failed and pending queues at the same time
        removeFailedAppraisal(appraisalSaveRequest.getAppraisal().getId());

        // Offline, the request stays in the pending map until a later processMap run, such as a
        // resume-all. A blocking save is answered at once with a null-response result.
        if (isConnectedOrConnecting()) {
            processMap();
        } else {
            if (appraisalSaveRequest.getBlockWhileSave()) {
                AppraisalSaveResult saveAppraisalResponse = new AppraisalSaveResult(null, appraisalSaveRequest.getAppraisal(), appraisalSaveRequest.getBlockWhileSave());
                eventBus.post(saveAppraisalResponse);
                onDiscardFailedAppraisal(intent);
            }
        }
    }

    private void onRetryAppraisal(@NonNull Intent intent) {
        final String appraisalId = intent.getStringExtra("vadroid:appraisal_id_extra");
        // The request is looked up by the id from the notification. If the failed entry is already
        // gone, for example after a discard, the retry is only logged.
        AppraisalSaveRequest appraisalSaveRequest = failedAppraisalsMap.get(appraisalId);
        if (appraisalSaveRequest == null) {
            AnalyticsLogger.onEvent(AnalyticsLogger.Category.Appraisal, "onRetryAppraisal: null", null);
            VkLog.Companion.e("onRetryAppraisal: null");
            return;
        }
        appraisalSaveRequest = failedAppraisalsMap.get(appraisalId);
        if (appraisalSaveRequest != null) {
            // The request is added to pending before it is removed from failed. That way it is
            // never in neither map, which could let the session context and response be dropped.
            addToPendingSaveRequests(appraisalSaveRequest);
            removeFailedAppraisal(appraisalId);
        }
        // Offline, the moved request waits in the pending map instead of being sent.
        if (isConnectedOrConnecting()) {
            processMap();
        }
    }

    private void onDiscardFailedAppraisal(@NonNull Intent intent) {
        final String appraisalId = intent.getStringExtra("vadroid:appraisal_id_extra");
        if (appraisalId != null) {
            // The failed entry goes first, then the context and response removals. Those removals
            // check both queues and delete only when the id is in neither.
            removeFailedAppraisal(appraisalId);
            removeSessionContextFromMap(appraisalId);
            removeAppraisalResponseFromMap(appraisalId);
            // The duplicate marker is cleared for this id, so the same id and row version can be
            // saved again later.
            if (appraisalId.equals(lastAppraisalId)) {
                clearLast();
            }
        }
        // The broadcast is sent even when the intent carries no id, so local listeners always
        // refresh.
        broadcastMapUpdated();
    }

    private void onResumeAll() {
        processMap();
    }

    private void discardAllSaveAppraisals() {
        // Pending and failed requests are cleared and their notifications dismissed, and session
        // contexts and responses are emptied. The Stockwave financials map is not touched here.
        ConcurrentHashMap<String, AppraisalSaveRequest> currentPendingSaveRequests = getPendingSaveAppraisals();
        clearMapAndDismissItsNotifications(currentPendingSaveRequests);
        saveAppraisalsToPrefs(currentPendingSaveRequests);
        clearMapAndDismissItsNotifications(failedAppraisalsMap);
        saveFailedAppraisalsToPrefs();
        sessionContextMap.clear();
        saveSessionContextsToPrefs();
        appraisalResponses.clear();
        saveAppraisalResponsesToPrefs();
        clearLast();
        broadcastMapUpdated();
    }

    private void clearMapAndDismissItsNotifications(@NonNull ConcurrentHashMap<String, AppraisalSaveRequest> appraisalSaveRequestMap) {
        // Each key's notification is dismissed before the map is cleared, because the keys are the
        // notification tags.
        for (String key : appraisalSaveRequestMap.keySet()) {
            dismissNotification(key);
        }
        appraisalSaveRequestMap.clear();
    }

    private void removeFailedAppraisal(@Nullable String appraisalId) {
        // An empty or null id does nothing. Otherwise the request leaves the failed map and prefs,
        // and its failure notification (tag = id, id 1) is dismissed.
        if (!TextUtils.isEmpty(appraisalId)) {
            failedAppraisalsMap.remove(appraisalId);
            saveFailedAppraisalsToPrefs();
            dismissNotification(appraisalId);
        }
    }

    private void clearLast() {
        lastAppraisalRow = null;
        lastAppraisalId = null;
    }

    /**
     * Sends the pending save requests one at a time, waiting for each call to finish before the next.
     */
    private void processMap() {
        // Works on a snapshot read from prefs. The removals below rewrite the stored map, not this
        // snapshot, so iteration covers the keys present when the run began.
        ConcurrentHashMap<String, AppraisalSaveRequest> currentPendingRequests = getPendingSaveAppraisals();
        if (currentPendingRequests.size() > 0) {
            for (String id : currentPendingRequests.keySet()) {
                final AppraisalSaveRequest saveRequest = currentPendingRequests.get(id);
                final String appraisalId = id;
                try {
                    // When the network is lost, this request gets a null-response result and the
                    // run stops. This request and every later one stay in the pending map for a
                    // future run.
                    if (!isConnectedOrConnecting()) {
                        AppraisalSaveResult saveAppraisalResponse = new AppraisalSaveResult(null, saveRequest.getAppraisal(), saveRequest.getBlockWhileSave());
                        eventBus.post(saveAppraisalResponse);
                        return;
                    }
                    broadcastServiceUpdate("vadroid:appraisal_saving_service_started", appraisalId);
                    final SessionContext currentContext = sessionContextMap.get(appraisalId);
                    //setting context
                    appraisalApi.setSessionContext(currentContext);
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            // The call is started on a separate thread. join() waits only until
                            // the API method returns its Cancelable, not until the response
                            // arrives.
                            if (stockwaveFinancialsMap.get(appraisalId) == null) {
                                // The handle is stored in the shared field. The callback clears it
                                // through handleAppraisalSaveResponse, and that clearing ends the
                                // polling loop below.
                                appraisalSaveRequest = appraisalApi.saveAppraisal(new ApiCallback<AppraisalSaveResponse>() {
                                    @Override
                                    public void onResponse(RequestStatus requestStatus, AppraisalSaveResponse response) {
                                        handleAppraisalSaveResponse(currentContext, saveRequest, requestStatus, response);
                                    }
                                }, saveRequest);
                            } else {
                                StockwaveSaveAppraisalRequest swAppraisalSaveRequest = new StockwaveSaveAppraisalRequest();
                                swAppraisalSaveRequest.setAppraisalSaveRequest(saveRequest);
                                swAppraisalSaveRequest.setSwFinancials(stockwaveFinancialsMap.get(saveRequest.getAppraisal().getId()));
                                appraisalSaveRequest = appraisalApi.saveStockwaveAppraisal(new ApiCallback<AppraisalSaveResponse>() {
                                    @Override
                                    public void onResponse(RequestStatus requestStatus, AppraisalSaveResponse response) {
                                        handleAppraisalSaveResponse(currentContext, saveRequest, requestStatus, response);
                                        // The financials are dropped only on success. After a
                                        // failure they stay, so a retry of the same id goes
                                        // through the Stockwave path again.
                                        if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                                            stockwaveFinancialsMap.remove(saveRequest.getAppraisal().getId());
                                            saveStockwaveFinancialsToPrefs();
                                        }
                                    }
                                }, swAppraisalSaveRequest);
                            }
                        }
                    };
                    thread.start();
                    thread.join();
                    // Wait until the response callback clears the running request or the network drops
                    while ((appraisalSaveRequest != null) && (isConnectedOrConnecting())) {
                        Log.d(TAG, "appraisal api call : waiting. on while ...");
                        SystemClock.sleep(500);
                    }
                    Log.d(TAG, "appraisal api call : wait is over");
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    // The exception is treated like a failed response with no error type: a
                    // notification and a failed-map entry, unless the request is blocking.
                    onRequestError(saveRequest, null);
                } finally {
                    // The handle is still set only when waiting was cut short by lost network or
                    // an exception. That call is cancelled so its callback does not fire for a
                    // later request.
                    if (appraisalSaveRequest != null) {
                        appraisalSaveRequest.cancel();
                        appraisalSaveRequest = null;
                    }
                    // The request leaves the pending map after its attempt whatever the outcome. A
                    // failed one survives only if onRequestError put it in the failed map.
                    removePendingSaveAppraisalFromMap(appraisalId);
                    broadcastServiceUpdate("vadroid:appraisal_saving_service_stopped", appraisalId);
                }
            }
        }
    }

    private void broadcastServiceUpdate(String action, @NonNull String id) {
        // Start and stop broadcasts are global (sendBroadcast), not local, and go out only when
        // the client type equals 1.
        if (VaDroid.ClientType.CLIENT_TYPE == 1) {
            Intent intent = new Intent(action);
            intent.putExtra("vadroid:appraisal_id_extra", id);
            sendBroadcast(intent);
        }
    }

    private void handleAppraisalSaveResponse(SessionContext currentContext, AppraisalSaveRequest appraisalSaveRequest, RequestStatus requestStatus, AppraisalSaveResponse response) {
        // The handle is cleared first, so the polling loop in processMap can move to the next
        // request while this handler finishes.
        this.appraisalSaveRequest = null;
        if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
            onRequestSuccess(currentContext, appraisalSaveRequest, response);
        } else {
            onRequestError(appraisalSaveRequest, requestStatus.getErrorType());
        }
        // Posted for success and failure alike. On failure the response may be null, and listeners
        // tell the two cases apart using the response and the request's blocking flag.
        eventBus.post(new AppraisalSaveResult(response, appraisalSaveRequest.getAppraisal(), appraisalSaveRequest.getBlockWhileSave()));
        String appraisalId = appraisalSaveRequest.getAppraisal().getId();
        if (appraisalId != null) {
            // Pending is removed before the context and response. Those two removals keep an entry
            // only while the id is still pending or failed, so a failed request keeps them for a
            // retry.
            removePendingSaveAppraisalFromMap(appraisalId);
            removeSessionContextFromMap(appraisalId);
            removeAppraisalResponseFromMap(appraisalId);
        }
        broadcastMapUpdated();
    }

    private void removePendingSaveAppraisalFromMap(@Nullable String appraisalId) {
        ConcurrentHashMap<String, AppraisalSaveRequest> currentPendingRequests = getPendingSaveAppraisals();
        currentPendingRequests.remove(appraisalId);
        saveAppraisalsToPrefs(currentPendingRequests);
    }

    private void removeSessionContextFromMap(@Nullable String appraisalId) {
        //check that appraisal is not in other queue currently
        if (appraisalId != null && getPendingSaveAppraisals().get(appraisalId) == null && failedAppraisalsMap.get(appraisalId) == null) {
            sessionContextMap.remove(appraisalId);
            saveSessionContextsToPrefs();
        }
    }

    private void removeAppraisalResponseFromMap(@Nullable String appraisalId) {
        //check that appraisal is not in other queue currently
        if (appraisalId != null && getPendingSaveAppraisals().get(appraisalId) == null && failedAppraisalsMap.get(appraisalId) == null) {
            appraisalResponses.remove(appraisalId);
            saveAppraisalResponsesToPrefs();
        }
    }

    /**
     * Uses the active network only, and a connecting network counts as online. The send loop and
     * the offline branches depend on this result.
     */
    private boolean isConnectedOrConnecting() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Local broadcast that tells in-app screens to reload the pending and failed lists.
     */
    private void broadcastMapUpdated() {
        Intent intent = new Intent("vadroid:appraisal_saving_service_map_updated");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void onRequestSuccess(final SessionContext currentContext, final AppraisalSaveRequest appraisalSaveRequest, AppraisalSaveResponse response) {
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Appraisal, "Appraisal Save Success", "");
        // After a successful save, each attached auction favorite is sent. The DAO is opened here
        // only when it was closed, and onFavoriteDone closes it only in that case.
        if (appraisalSaveRequest.getFavorites() != null) {
            final boolean isDBAlreadyOpened = dao.isOpen();
            if (!isDBAlreadyOpened) {
                dao.open();
            }
            auctionApi.setSessionContext(currentContext);

            final Trace favoriteTrace = FirebasePerformance.getInstance().newTrace("trace_save_appraisal_favorite");
            favoriteTrace.start();
            // The counter starts at size + 1. Each favorite's callback or exception takes 1, and
            // the extra 1 is taken after the loop. With two favorites it starts at 3 and reaches 0
            // only when both callbacks and the loop have finished, in any order. An empty list
            // reaches 0 right after the loop.
            final AtomicInteger remainingFavorites = new AtomicInteger(appraisalSaveRequest.getFavorites().size() + 1);
            for (final AuctionFavorite favorite : appraisalSaveRequest.getFavorites()) {
                try {
                    auctionApi.setAuctionFavoriteUnChecked(new ApiCallback<Void>() {
                        @Override
                        public void onResponse(RequestStatus requestStatus, Void v) {
                            // A favorite response also clears the service's in-flight save handle.
                            AppraisalSavingService.this.appraisalSaveRequest = null;

                            if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                                dao.setVehicleFavoriteDisposition(currentContext.getUser(), favorite);
                                favoriteTrace.incrementMetric("favorite_saved_ok", 1);
                            } else {
                                handleFailedSaveFavoriteNotification(appraisalSaveRequest, requestStatus);
                                favoriteTrace.incrementMetric("favorite_saved_error", 1);
                            }

                            onFavoriteDone(remainingFavorites, favoriteTrace, !isDBAlreadyOpened);
                        }
                    }, favorite);
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    Log.e(TAG, "Unable to update the AuctionVehicle in the DB. State is going to be invalid");
                    onFavoriteDone(remainingFavorites, favoriteTrace, !isDBAlreadyOpened);
                }
            }
            // Consumes the extra count held for the loop itself, so the trace cannot stop and the
            // DAO cannot close before every favorite call has been issued.
            onFavoriteDone(remainingFavorites, favoriteTrace, !isDBAlreadyOpened);
        }
    }

    private void onFavoriteDone(AtomicInteger remaining, Trace favoriteTrace, boolean closeDao) {
        // Only the call that brings the counter to 0 stops the trace and closes the DAO, so both
        // happen once.
        if (remaining.decrementAndGet() == 0) {
            favoriteTrace.stop();
            if (closeDao) {
                dao.close();
            }
        }
    }

    private void handleFailedSaveFavoriteNotification(AppraisalSaveRequest appraisalSaveRequest, RequestStatus requestStatus) {
        // Favorite save failures are only logged and counted in the trace; no notification is
        // shown.
        VkLog.Companion.e("handleFailedSaveFavoriteNotificatio called. Ignore it in this version.");
    }

    private void onRequestError(@NonNull AppraisalSaveRequest appraisalSaveRequest, @Nullable ErrorType errorType) {
        String appraisalId = appraisalSaveRequest.getAppraisal().getId();

        // The notification is shown only for background saves. A blocking save is reported to its
        // screen through the EventBus result instead.
        if (!appraisalSaveRequest.getBlockWhileSave()) { // if not being saved by the Activity
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Intent discardIntent = AppraisalSavingService.getDiscardFailedAppraisalIntent(getApplicationContext(), appraisalId);
            // The request code is hashCode + 1, because retry and discard are service intents for
            // the same class. Intent matching ignores extras, so with equal request codes
            // FLAG_UPDATE_CURRENT would make one PendingIntent overwrite the other's appraisal id.
            // The view intent can share hashCode because it is an activity PendingIntent.
            PendingIntent discardFailedAppraisalPendingIntent = PendingIntent.getService(getApplicationContext(), appraisalId.hashCode() + 1, discardIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action discardAction = new NotificationCompat.Action.Builder(0, getString(R.string.discard), discardFailedAppraisalPendingIntent).build();
            Intent viewIntent = SingleAppraisalEditorActivity.newIntentOpenById(this, appraisalId);
            viewIntent = MainActivity.wrapIntentToLaunch(getApplicationContext(), viewIntent, null);
            PendingIntent viewAppraisalPendingIntent = PendingIntent.getActivity(getApplicationContext(), appraisalId.hashCode(), viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action viewAction = new NotificationCompat.Action.Builder(0, getString(R.string.view_appraisal_action_button), viewAppraisalPendingIntent).build();
            Intent retryIntent = getRetryAppraisalIntent(getApplicationContext(), appraisalId);
            PendingIntent retryAppraisalPendingIntent = PendingIntent.getService(getApplicationContext(), appraisalId.hashCode(), retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action retryAction = new NotificationCompat.Action.Builder(0, getString(R.string.retry), retryAppraisalPendingIntent).build();

            String appraisalSaveErrorMessage = getString(R.string.error_api_base) + getString(R.string.error_appraisal_save_appraisal);
            // When an error type is known, its message goes on a second line. getInboxStyle splits
            // the text on that newline into separate inbox lines.
            String inboxStyleContextText = appraisalSaveErrorMessage +
                    (errorType == null ? "" : ("\n" + NetworkErrorUtil.getErrorMessageRes(this, errorType)));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "vadroid:in_app");
            builder.setSmallIcon(R.drawable.com_appboy_push_small_notification_icon);
            builder.setContentTitle(getString(R.string.error));
            builder.setContentText(appraisalSaveErrorMessage);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.addAction(discardAction);
            builder.addAction(retryAction);
            builder.setContentIntent(viewAppraisalPendingIntent);
            builder.setStyle(getInboxStyle(appraisalSaveRequest.getAppraisal(), inboxStyleContextText));
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            // Swiping the notification away runs the same discard as the Discard button, so the
            // failed request is dropped.
            notification.deleteIntent = discardFailedAppraisalPendingIntent;
            // The appraisal id is the notification tag and 1 is the id. dismissNotification
            // cancels with the same pair, and each appraisal has at most one failure notification.
            showNotificationOrReportIt(getApplicationContext(), notificationManager, appraisalSaveRequest.getAppraisal().getId(), 1, notification);
        }

        // A row version mismatch is not kept for retry, and neither is a blocking save. Only other
        // background failures go into the failed map.
        if (errorType != ErrorType.ROW_VERSION_MISMATCH && !appraisalSaveRequest.getBlockWhileSave()) {
            failedAppraisalsMap.put(appraisalSaveRequest.getAppraisal().getId(), appraisalSaveRequest);
            saveFailedAppraisalsToPrefs();
        }
        String errorTypeStr = (errorType == null) ? "null" : ("" + errorType.getSerializedOrdinal());
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.Appraisal, "Appraisal Save Failure", errorTypeStr);
    }

    private NotificationCompat.InboxStyle getInboxStyle(@NonNull Appraisal appraisal, @NonNull String inboxStyleContextText) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(getString(R.string.appraisal_details));
        // Each line of the error text becomes one inbox line, followed by the vehicle title and a
        // VIN line.
        String[] bodyLines = inboxStyleContextText.split("\\n");
        for (int i = 0; i < bodyLines.length; i++) {
            inboxStyle.addLine(bodyLines[i]);
        }
        inboxStyle.addLine(appraisal.getVehicle().getVehicleTitle());
        inboxStyle.addLine(getString(R.string.vin_number) + ":" + appraisal.getVehicle().getVin());
        return inboxStyle;
    }

    private void dismissNotification(@NonNull String appraisalId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(appraisalId, 1);
        }
    }

    private void showNotificationOrReportIt(Context context, NotificationManager notificationManager, String message, int id, Notification notification) {
        // When the user has turned off notifications for the app, the failure is only reported to
        // analytics, using the tag passed in as message.
        boolean success = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (success) {
            notificationManager.notify(message, id, notification);
        } else {
            AnalyticsLogger.onEvent(AnalyticsLogger.Category.System, "failedToShowNotification", message + "-" + id);
        }
    }


    /**
     * Event posted on the EventBus after each save attempt or skipped save. response is null when
     * nothing was sent (duplicate or offline) and may be null on failure.
     */
    public static class AppraisalSaveResult {
        public AppraisalSaveResponse response;
        public Appraisal appraisal;
        public boolean blockWhileSave;

        public AppraisalSaveResult(AppraisalSaveResponse appraisalSaveResponse, Appraisal appraisal, boolean blockWhileSave) {
            this.response = appraisalSaveResponse;
            this.appraisal = appraisal;
            this.blockWhileSave = blockWhileSave;
        }
    }

    /**
     * The failed copy wins over the pending copy when both exist. Returns null when the id is in
     * neither map or is empty.
     */
    public static synchronized Appraisal getScheduledOrFailedAppraisalIfExist(String appraisalId) {
        AppraisalSaveRequest appraisalSaveRequest = getFailedAppraisalSavedRequest(appraisalId);
        if (appraisalSaveRequest == null) {
            appraisalSaveRequest = getScheduledAppraisalSavedRequest(appraisalId);
        }
        return appraisalSaveRequest == null ? null : appraisalSaveRequest.getAppraisal();
    }

    public static synchronized AppraisalResponse getAppraisalResponseForAppraisalToSaveIfExist(String appraisalId) {
        // Loads the responses map when called before any service instance exists.
        // ConcurrentHashMap rejects null keys, so appraisalId must not be null here.
        initAppraisalResponsesMap();
        return appraisalResponses.get(appraisalId);
    }

    private static synchronized AppraisalSaveRequest getFailedAppraisalSavedRequest(String appraisalId) {
        initFailedAppraisalsMap();
        // An empty or null id returns null instead of being passed to ConcurrentHashMap.get, which
        // rejects null keys.
        return TextUtils.isEmpty(appraisalId) ? null : failedAppraisalsMap.get(appraisalId);
    }

    public static synchronized int getFailedAppraisalCount() {
        return getFailedAppraisalList().size();
    }

    public static synchronized ArrayList<AppraisalSaveRequest> getFailedAppraisalList() {
        initFailedAppraisalsMap();
        // Returns a copy of the values, so callers may change the list without affecting the
        // failed map.
        return new ArrayList<>(failedAppraisalsMap.values());
    }

    private static synchronized AppraisalSaveRequest getScheduledAppraisalSavedRequest(String appraisalId) {
        // Pending requests are read fresh from prefs, so the result reflects the latest stored
        // queue.
        ConcurrentHashMap<String, AppraisalSaveRequest> pendingAppraisals = getPendingSaveAppraisals();
        initStockwaveFinancialsMap();
        return TextUtils.isEmpty(appraisalId) ? null : pendingAppraisals.get(appraisalId);
    }


    private static synchronized AppraisalSaveSettings getAppraisalSaveSettings() {
        // Created lazily under the class lock from the application context, so every instance and
        // every static query uses one settings object.
        if (appraisalSaveSettings == null) {
            appraisalSaveSettings = new AppraisalSaveSettings(AppFactory.get().provideApplication().getApplicationContext());
        }
        return appraisalSaveSettings;
    }
}
