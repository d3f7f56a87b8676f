/*
 * Queues image-set operations per unique set id, keeps each queue in preferences, and runs it in
 * order on a single-thread scheduled executor for that id, posting status events to the event bus.
 * Callers build intents with the static factory methods and pass them to enqueueWork. The intent's
 * action-type extra then picks a handler in processIntent. The queues, executors, committed image
 * sets and session context are static, so they outlive a single service instance and the static
 * query methods can read them. An operation stays at the head of its queue until it reports
 * FINISHED, and only then is it polled and the queue saved again.
 */
package com.oblato.vadroid.images.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.BaseJobIntentService;

import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.ImageSetSettings;
import com.oblato.vadroid.images.ImageAdditionOperation;
import com.oblato.vadroid.images.ImageSetOperation;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.NetworkErrorUtil;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Work arrives through enqueueWork and reaches onHandleWork. Any public state is read through the
 * static getters, never through an instance.
 */
public class ImageUploaderService extends BaseJobIntentService {

  private static final String TAG = "ImageUploaderService";
  /**
   * The ACTION_* values are stored under ACTION_CALL_TYPE and select the handler in processIntent.
   * The *_EXTRA keys carry the set id, the operation, the image list or the session context.
   */
  private static final String ACTION_PUSH_OPERATION = "vadroid:push_operation";
  private static final String ACTION_SAVE_PENDING_UPLOADS_TO_DISK = "vadroid:save_pending_uploads_to_disk";
  private static final String ACTION_APPLY_IMAGES = "vadroid:apply_images";
  private static final String ACTION_SET_ORIGINAL_IMAGE_SET = "vadroid:set_original_image_set";
  private static final String ACTION_CANCEL_IMAGE_SET_OPERATIONS = "vadroid:cancel_image_set_operations";
  private static final String ACTION_RESUME_IMAGE_SET_OPERATIONS = "vadroid:resume_image_set_operations";
  private static final String ACTION_SHUTDOWN_ALL = "vadroid:shutdown_all";
  private static final String ACTION_RESUME_ALL = "vadroid:resume_all";
  private static final String OPERATION_EXTRA = "vadroid:operation_extra";
  private static final String IMAGE_LIST_EXTRA = "vadroid:image_list_extra";
  private static final String UNIQUE_SET_ID_EXTRA = "vadroid:unique_set_id_extra";
  private static final String ACTION_CALL_TYPE = "vadroid:action_call_type";
  private static final String SESSION_CONTEXT_EXTRA = "vadroid:session_context_extra";

  /**
   * Holds the session context from the most recent pushed operation, and onResumeAll hands it to
   * the API again. Before any push in this process it is still null at that point.
   */
  private static SessionContext sessionContext;
  /**
   * Assigned when the class loads, so AppFactory must already be set up by then.
   */
  private static ImageSetSettings prefs = AppFactory.get().provideImageSetSettings();

  private ImageApi imageApi;
  private EventBus eventBus;
  /**
   * Maps each unique set id to its FIFO of operations. The head is the operation currently being
   * sent or waiting to be retried.
   */
  private static ConcurrentHashMap<String, ConcurrentLinkedQueue<ImageSetOperation>> operationsQueues;
  /**
   * Holds at most one executor per id. An entry means a run is scheduled or in progress, and
   * commit checks for it so it never starts a second runner.
   */
  private static ConcurrentHashMap<String, ScheduledExecutorService> operationsServices;
  /**
   * Holds the latest known image list per id, taken either from onSetOriginalImageSet or from a
   * finished server result.
   */
  private static ConcurrentHashMap<String, List<Image>> committedImageSets;

  /**
   * Every enqueueWork call for this class must use this same job id.
   */
  static final int JOB_ID = 1001;

  public static void enqueueWork(Context context, Intent work) {
    enqueueWork(context, ImageUploaderService.class, JOB_ID, work);
  }

  /**
   * Creates the map lazily because the static queries can run before any constructor has. When the
   * id has no queue in memory, it loads one from preferences and caches only a non-null result. It
   * returns null when neither memory nor preferences holds a queue.
   */
  private static ConcurrentLinkedQueue<ImageSetOperation> getQueue(String uniqueId) {
    if (operationsQueues == null) {
      operationsQueues = new ConcurrentHashMap<>();
    }
    ConcurrentLinkedQueue<ImageSetOperation> queue = operationsQueues.get(uniqueId);
    if (queue == null) {
      queue = getOpsFromPrefs(uniqueId);
      if (queue != null) {
        operationsQueues.put(uniqueId, queue);
      }
    }
    return queue;
  }

  /**
   * Calling getQueue first guarantees operationsQueues exists before the put. A new empty queue is
   * registered, so later getQueue calls return that same object.
   */
  private static ConcurrentLinkedQueue<ImageSetOperation> getQueueNotNull(String uniqueId) {
    ConcurrentLinkedQueue<ImageSetOperation> queue = getQueue(uniqueId);
    if (queue == null) {
      queue = new ConcurrentLinkedQueue<>();
      operationsQueues.put(uniqueId, queue);
    }
    return queue;
  }

  /**
   * Each per-id factory starts from getLaunchIntentPerUniqueId, which puts the set id in the
   * intent, and then adds its own action type.
   */
  public static Intent getCancelAllImageSetOperationsIntent(Context context, String uniqueId) {
    Intent intent = getLaunchIntentPerUniqueId(context, uniqueId);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_CANCEL_IMAGE_SET_OPERATIONS);
    return intent;
  }

  public static Intent getResumeNetworkOperationsIntent(Context context, String uniqueId) {
    Intent intent = getLaunchIntentPerUniqueId(context, uniqueId);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_RESUME_IMAGE_SET_OPERATIONS);
    return intent;
  }

  public static Intent getPushOperationIntent(Context context, String uniqueId, ImageSetOperation op, SessionContext sessionContext) {
    Intent intent = getLaunchIntentPerUniqueId(context, uniqueId);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_PUSH_OPERATION);
    intent.putExtra(OPERATION_EXTRA, op);
    intent.putExtra(SESSION_CONTEXT_EXTRA, sessionContext);
    ErrorResearchUtil.reportNewIntentEvent("ImageUploaderService: getPushOPerationIntent", intent);
    return intent;
  }

  public static Intent getSavePendingUploadsToDiskIntent(Context context, String uniqueId) {
    Intent intent = getLaunchIntentPerUniqueId(context, uniqueId);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_SAVE_PENDING_UPLOADS_TO_DISK);
    return intent;
  }

  public static Intent getApplyImagesIntent(Context context, String uniqueId, List<Image> images) {
    Intent intent = getLaunchIntentPerUniqueId(context, uniqueId);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_APPLY_IMAGES);
    // The caller must pass an ArrayList, because any other List implementation fails this cast
    // with ClassCastException.
    intent.putParcelableArrayListExtra(IMAGE_LIST_EXTRA, (ArrayList<? extends Parcelable>) images);
    ErrorResearchUtil.reportNewIntentEvent("ImageUploaderService: getApplyImagesIntent", intent);
    return intent;
  }

  public static Intent getSetOriginalImageSetIntent(Context context, String uniqueId, List<Image> images) {
    Intent intent = getLaunchIntentPerUniqueId(context, uniqueId);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_SET_ORIGINAL_IMAGE_SET);
    intent.putParcelableArrayListExtra(IMAGE_LIST_EXTRA, (ArrayList<? extends Parcelable>) images);
    ErrorResearchUtil.reportNewIntentEvent("ImageUploaderService: getSetOriginalImageSetIntent", intent);
    return intent;
  }

  /**
   * Shutdown-all and resume-all carry no set id, because their handlers go over every id held in
   * memory.
   */
  public static Intent getShutdownAllIntent(Context context) {
    Intent intent = new Intent(context.getApplicationContext(), ImageUploaderService.class);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_SHUTDOWN_ALL);
    return intent;
  }

  public static Intent getResumeAllIntent(Context context) {
    Intent intent = new Intent(context.getApplicationContext(), ImageUploaderService.class);
    intent.putExtra(ACTION_CALL_TYPE, ACTION_RESUME_ALL);
    return intent;
  }

  private static Intent getLaunchIntentPerUniqueId(Context context, String uniqueId) {
    Intent intent = new Intent(context.getApplicationContext(), ImageUploaderService.class);
    intent.putExtra(UNIQUE_SET_ID_EXTRA, uniqueId);
    return intent;
  }

  /**
   * Returns null when no service has been constructed yet or when the id has no entry.
   */
  public static List<Image> getCommittedImageSet(String uniqueId) {
    return committedImageSets != null ? committedImageSets.get(uniqueId) : null;
  }

  /**
   * Looks only at the head operation. The runner stops at a failed head, so that operation's
   * status stands for the whole set.
   */
  public static boolean hasFailed(String uniqueId) {
    ImageSetOperation op = getQueue(uniqueId) != null ? getQueue(uniqueId).peek() : null;
    return op != null && op.getStatus() == ImageSetOperation.OperationStatus.FAILED;
  }

  /**
   * Scans the ADD operations in queue order and returns the status of the first one whose file
   * name matches. A finished upload has already been polled from the queue, so it also yields
   * null, the same as an unknown name or a missing queue.
   */
  public static ImageSetOperation.OperationStatus getUploadStatus(String uniqueId, String imageName) {
    ConcurrentLinkedQueue<ImageSetOperation> queues = getQueue(uniqueId);
    if (queues != null) {
      for (ImageSetOperation operation : queues) {
        if (operation.getType() == ImageSetOperation.OperationType.ADD) {
          ImageAdditionOperation op = (ImageAdditionOperation) operation;
          if (op.getImage().getName().equals(imageName)) {
            return op.getStatus();
          }
        }
      }
    }
    return null;
  }

  /**
   * The API and the event bus are set up per instance, while the static maps are created only if
   * they do not exist yet.
   */
  public ImageUploaderService() {
    super();
    this.imageApi = AppFactory.get().provideImageApi();
    this.eventBus = AppFactory.get().provideEventBus();
    if (operationsServices == null) {
      operationsServices = new ConcurrentHashMap<>();
    }
    if (operationsQueues == null) {
      operationsQueues = new ConcurrentHashMap<>();
    }
    if (committedImageSets == null) {
      committedImageSets = new ConcurrentHashMap<>();
    }
  }

  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    processIntent(intent);
  }

  /**
   * A missing or empty action is ignored, and unknown actions fall through the default branch
   * without doing anything.
   */
  private void processIntent(Intent intent) {
    String action = intent.getStringExtra(ACTION_CALL_TYPE);
    Log.d(TAG, "ImageUploaderService : processIntent, action = " + action);
    if (TextUtils.isEmpty(action)) {
      return;
    }

    switch (action) {
      case ACTION_PUSH_OPERATION:
        onPushOperation(intent);
        break;
      case ACTION_SAVE_PENDING_UPLOADS_TO_DISK:
        onSavePendingUploadToDisk(intent);
        break;
      case ACTION_CANCEL_IMAGE_SET_OPERATIONS:
        onCancelImageSetOperations(intent);
        break;
      case ACTION_RESUME_IMAGE_SET_OPERATIONS:
        onResumeNetworkOperations(intent);
        break;
      case ACTION_APPLY_IMAGES:
        onApplyImages(intent);
        break;
      case ACTION_SET_ORIGINAL_IMAGE_SET:
        onSetOriginalImageSet(intent);
        break;
      case ACTION_RESUME_ALL:
        onResumeAll();
        break;
      case ACTION_SHUTDOWN_ALL:
        onShutdownAll();
        break;
      default:
        break;
    }
  }

  /**
   * The executor is shut down first, which lets an already running task finish but accepts no new
   * one. The queue is then cleared and the empty queue saved. Last, the failed state is reset,
   * which on the empty queue only posts a not-failed event.
   */
  private void onCancelImageSetOperations(Intent intent) {
    String uniqueId = getUniqueId(intent);
    shutdown(uniqueId);
    clearAllOperations(uniqueId);
    resetFailStatus(uniqueId);
  }

  /**
   * The fail state must be reset before commit, because commit will not start a runner while the
   * head is FAILED.
   */
  private void onResumeNetworkOperations(Intent intent) {
    String uniqueId = getUniqueId(intent);
    resetFailStatus(uniqueId);
    commit(uniqueId);
  }

  /**
   * The operation is added at the tail and the queue saved before commit. If an executor already
   * exists for the id, commit does nothing and the running loop reaches the new operation later.
   */
  private void onPushOperation(Intent intent) {
    String uniqueId = getUniqueId(intent);
    sessionContext = intent.getParcelableExtra(SESSION_CONTEXT_EXTRA);
    imageApi.setSessionContext(sessionContext);
    ImageSetOperation op = intent.getParcelableExtra(OPERATION_EXTRA);
    getQueueNotNull(uniqueId).add(op);
    saveOpsToPrefs(uniqueId);
    commit(uniqueId);
  }

  /**
   * Copies into the device gallery the files of ADD operations that are neither finished nor
   * currently in flight (running or retrying). Each insert is guarded on its own, so one bad file
   * does not stop the rest.
   */
  private void onSavePendingUploadToDisk(Intent intent) {
    String uniqueId = getUniqueId(intent);
    ConcurrentLinkedQueue<ImageSetOperation> queues = getQueue(uniqueId);
    if (queues != null) {
      for (ImageSetOperation operation : queues) {
        if (operation.getType() == ImageSetOperation.OperationType.ADD &&
            operation.getStatus() != ImageSetOperation.OperationStatus.FINISHED &&
            operation.getStatus() != ImageSetOperation.OperationStatus.RETRYING &&
            operation.getStatus() != ImageSetOperation.OperationStatus.RUNNING) {
          ImageAdditionOperation op = (ImageAdditionOperation) operation;
          File image = op.getImage();
          if (image != null && image.isFile()) {
            try {
              MediaStore.Images.Media.insertImage(getContentResolver(),
                  image.getAbsolutePath(),
                  image.getName(),
                  image.getName());
            } catch (Exception e) {
              Log.e(TAG, Log.getStackTraceString(e));
            }
          } else {
            Log.e(TAG, "onSavePendingUploadToDisk: invalid image");
          }
        }
      }
    }
  }

  /**
   * A missing or empty list is ignored. Otherwise the same list goes to apply on every queued
   * operation, in queue order.
   */
  private void onApplyImages(Intent intent) {
    String uniqueId = getUniqueId(intent);
    List<Image> images = intent.getParcelableArrayListExtra(IMAGE_LIST_EXTRA);
    if (images != null && images.size() != 0) {
      ConcurrentLinkedQueue<ImageSetOperation> queues = getQueue(uniqueId);
      if (queues != null) {
        for (ImageSetOperation operation : queues) {
          operation.apply(images);
        }
      }
    }
  }

  /**
   * Stores a copy of the list, and stores an empty list rather than null when the extra is
   * missing. Either way getCommittedImageSet then returns a list for this id.
   */
  private void onSetOriginalImageSet(Intent intent) {
    String uniqueId = getUniqueId(intent);
    List<Image> images = intent.getParcelableArrayListExtra(IMAGE_LIST_EXTRA);
    if (images != null) {
      committedImageSets.put(uniqueId, new ArrayList<>(images));
    } else {
      committedImageSets.put(uniqueId, new ArrayList<>());
    }
  }

  private boolean isAnyNetworkConnected() {
    return NetworkErrorUtil.hasConnectionAtTheMoment(this.getApplicationContext());
  }

  /**
   * When the remote flag is off, any connection counts. When it is on, the user's Wi-Fi-only
   * preference picks between Wi-Fi only and any connection.
   */
  private boolean isPreferredNetworkConnected() {
    boolean wifiOnlyFlag = FirebaseConfigWrapper.getInstance().getBoolean("wifi_image_upload_enabled");
    boolean preferredNetworkConnected = false;
    if (wifiOnlyFlag) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      boolean wifiOnlyUpload = prefs.getBoolean(getString(R.string.wifi_image_upload_only_pref), false);
      preferredNetworkConnected = wifiOnlyUpload
          ? NetworkErrorUtil.hasConnectionToDesiredNetwork(getApplicationContext(), ConnectivityManager.TYPE_WIFI)
          : isAnyNetworkConnected();
    }
    // Example: with the flag on, the Wi-Fi-only preference set and only mobile data connected,
    // this returns false. With the flag off it returns true whatever the network.
    return !wifiOnlyFlag || preferredNetworkConnected;
  }

  /**
   * Acts only while some network is connected. It covers only the ids that currently have a queue
   * in memory, and queues stored only in preferences are not loaded here.
   */
  private void onResumeAll() {
    if (isAnyNetworkConnected()) {
      imageApi.setSessionContext(sessionContext);
      if (operationsQueues.size() > 0) {
        for (String uniqueId : operationsQueues.keySet()) {
          resetFailStatus(uniqueId);
          commit(uniqueId);
        }
      }
    }
  }

  /**
   * Only the executors are stopped. The queues stay in place, so a later resume or push can start
   * them again.
   */
  private void onShutdownAll() {
    if (operationsServices.size() > 0) {
      for (String uniqueId : operationsServices.keySet()) {
        shutdown(uniqueId);
      }
    }
  }

  /**
   * run removes emptied queues before it calls this, so listening stops once no id has a queue
   * left in memory.
   */
  private void verifyForEmptyQueuesAndStopConnectivityListeningIfNeeded() {
    if (operationsQueues.size() == 0) {
      ((VaDroid) AppFactory.get().provideApplication()).stopConnectivityListening();
    }
  }

  private String getUniqueId(Intent intent) {
    return intent.getStringExtra(UNIQUE_SET_ID_EXTRA);
  }

  /**
   * Removing the entry is what lets a later commit create a new executor for this id. Calling
   * shutdown does not interrupt a task that is already running.
   */
  private void shutdown(String uniqueId) {
    ScheduledExecutorService executorService = operationsServices.get(uniqueId);
    if (executorService != null) {
      try {
        executorService.shutdown();
      } catch (Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
      }
      operationsServices.remove(uniqueId);
    }
  }

  /**
   * The emptied queue object stays in the map, and the empty state is what gets saved to
   * preferences.
   */
  private void clearAllOperations(String uniqueId) {
    ConcurrentLinkedQueue<ImageSetOperation> uploadQueue = getQueue(uniqueId);
    if (uploadQueue == null) {
      return;
    }
    uploadQueue.clear();
    saveOpsToPrefs(uniqueId);
  }

  /**
   * Every operation goes back to PENDING with a fail count of zero. The not-failed event is posted
   * even when the id has no queue.
   */
  private void resetFailStatus(String uniqueId) {
    ConcurrentLinkedQueue<ImageSetOperation> queues = getQueue(uniqueId);
    if (queues != null) {
      for (ImageSetOperation operation : queues) {
        operation.setFailCount(0);
        operation.setStatus(ImageSetOperation.OperationStatus.PENDING);
      }
    }
    broadcastFailed(uniqueId, false);
  }

  /**
   * Saves the whole current queue for the id, and passes null when the id has no queue in memory
   * or in preferences.
   */
  private synchronized void saveOpsToPrefs(String uniqueId) {
    prefs.setOperations(uniqueId, getQueue(uniqueId));
  }

  /**
   * getQueue depends on this returning null when nothing is stored for the id.
   */
  private static synchronized ConcurrentLinkedQueue getOpsFromPrefs(String uniqueId) {
    return prefs.getOperations(uniqueId);
  }

  /**
   * Does nothing while an executor exists for the id or while the queue is missing or empty.
   * Connectivity listening starts before the FAILED check, so a failed head still leaves it
   * switched on.
   */
  private void commit(String uniqueId) {
    if (operationsServices.get(uniqueId) == null) {
      ImageSetOperation op = getQueue(uniqueId) != null ? getQueue(uniqueId).peek() : null;

      if (op == null) {
        Log.e(TAG, "commit for " + uniqueId + " : operation is null");
        return;
      }

      VaDroid app = (VaDroid) AppFactory.get().provideApplication();
      app.startConnectivityListening();

      if (op.getStatus() == ImageSetOperation.OperationStatus.FAILED) {
        Log.e(TAG, "commit for " + uniqueId + " : operation is failed, will not proceed");
        return;
      }

      // The executor is registered before the task is scheduled, so a commit arriving in the
      // meantime sees it and does not start a second one. The first run waits the head operation's
      // delay in milliseconds.
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      Log.d(TAG, "executor for " + uniqueId + " is scheduled fr delay " + op.getDelay());
      operationsServices.put(uniqueId, executor);
      executor.schedule(new TaskRunnable(uniqueId), op.getDelay(), TimeUnit.MILLISECONDS);
    }
  }

  private void broadcastUploadStatus(String uniqueId, ImageAdditionOperation operation) {
    eventBus.post(new ImageOperationHandler.EventImageUploadStatusChanged(uniqueId, operation.getImage().getName(), operation.getStatus()));
  }

  private void broadcastFailed(String uniqueId, boolean isFailed) {
    eventBus.post(new ImageOperationHandler.EventOperationHandlerStatusChanged(uniqueId, isFailed));
  }

  /**
   * Runs on the executor for its id and works through the queue one head at a time, waiting on the
   * server for each operation.
   */
  class TaskRunnable implements Runnable {
    private String uniqueId;
    private volatile Cancelable req;
    private volatile boolean responded;

    TaskRunnable(String uniqueId) {
      this.uniqueId = uniqueId;
    }

    @Override
    public void run() {
      // Keeps looping while the queue is non-empty, the head has not failed and a network is
      // connected. Each pass re-reads the head, so operations pushed during the run are picked up.
      do {
        ImageSetOperation operation = getQueue(uniqueId) != null ? getQueue(uniqueId).peek() : null;
        if (operation != null) {
          // Check the connectivity here
          if (isAnyNetworkConnected()) {

            Log.d(TAG, "ScheduledExecutorService started for tag " + uniqueId + ", processing op " + operation.operationDetails());

            String setId = ImageOperationsUtil.getSetIdFromUniqueId(uniqueId);
            ImageType type = ImageOperationsUtil.getTypeFromUniqueId(uniqueId);
            boolean isDataHeavyOperation = operation.getType() == ImageSetOperation.OperationType.ADD;

            // Data heavy operations are paused while the preferred network is not connected
            if (isDataHeavyOperation && !isPreferredNetworkConnected()) {
              handleDataHeavyOperationPause(operation);
              // Returning here skips the cleanup after the loop, so the queue stays in memory and
              // connectivity listening stays on until a later commit.
              return; //Stop processing queue
            } else {
              // Blocks this thread until the server callback arrives or the call throws. After
              // that, the operation's own status tells whether it finished.
              commitOperationToServer(operation, setId, type, operation.getType());

              if (operation.getStatus() != ImageSetOperation.OperationStatus.FINISHED) {
                handleUnfinishedOperation(operation);
                return;
              } else {
                // The operation is polled only once it has finished, and the queue is saved again.
                // Any unfinished head is still stored and gets replayed on the next commit.
                getQueueNotNull(uniqueId).poll();
                saveOpsToPrefs(uniqueId);
                handleImageManipulationResult(operation, setId);
                // notify listeners of the upload status
                if (operation.getType() == ImageSetOperation.OperationType.ADD) {
                  broadcastUploadStatus(uniqueId, (ImageAdditionOperation) operation);
                }
              }
            }
          } else {
            Log.e(TAG, " thread : op is null");
          }
        }
      } while (!getQueueNotNull(uniqueId).isEmpty() && !hasFailed(uniqueId) && isAnyNetworkConnected());

      // This task's own executor is shut down and its entry removed, so a later push can start a
      // new one. Only a queue that is now empty is dropped from memory.
      shutdown(uniqueId);
      if (getQueueNotNull(uniqueId).isEmpty()) {
        operationsQueues.remove(uniqueId);
      }
      verifyForEmptyQueuesAndStopConnectivityListeningIfNeeded();
    }

    /**
     * Clears the flags, starts the request, then sleeps in 500 ms steps until the callback sets
     * responded. Example: a reply after 1.2 s ends the wait after the third sleep, at about 1.5 s.
     * If the callback runs before commitToServer returns, responded is already true and the loop
     * does not wait. An exception raises the fail count through incFailCountAndSetStatus, and the
     * finally block cancels any request that got no answer.
     */
    private void commitOperationToServer(ImageSetOperation operation, String setId, ImageType type, ImageSetOperation.OperationType opType) {
      req = null;
      responded = false;
      try {
        req = operation.commitToServer(imageApi, setId, type, new ApiCallback<ImageManipulationResult>() {
          @Override
          public void onResponse(RequestStatus status, ImageManipulationResult result) {
            responded = true;
            req = null;
          }
        });

        // notify listeners of the upload status
        if (opType == ImageSetOperation.OperationType.ADD) {
          broadcastUploadStatus(uniqueId, (ImageAdditionOperation) operation);
        }

        // poll until the callback clears the request
        while (req != null && !responded) {
          Log.d(TAG, "task runnable : waiting. on while ...");
          SystemClock.sleep(500);
        }
        Log.d(TAG, "task runnable : wait is over");
      } catch (Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
        operation.incFailCountAndSetStatus();
      } finally {
        if (req != null && !responded) {
          req.cancel();
        }
        req = null;
      }
    }

    /**
     * The caller only reaches this for ADD operations, so the cast holds. The queue is left as it
     * was, and work continues only after a later commit such as a resume or push intent.
     */
    private void handleDataHeavyOperationPause(ImageSetOperation operation) {
      //This is not an error, it is expected behavior
      operation.setStatus(ImageSetOperation.OperationStatus.PAUSED);
      broadcastUploadStatus(uniqueId, (ImageAdditionOperation) operation);
      shutdown(uniqueId);
    }

    /**
     * A FAILED head posts the failed event and stops the executor. From then on commit refuses
     * this id until resetFailStatus runs. When no network is connected, nothing is rescheduled
     * until a resume intent arrives.
     */
    private void handleUnfinishedOperation(ImageSetOperation operation) {
      if (operation.getStatus() == ImageSetOperation.OperationStatus.FAILED) {
        broadcastFailed(uniqueId, true);
        shutdown(uniqueId);
      } else {
        shutdown(uniqueId);
        if (isAnyNetworkConnected()) {
          // A non-failed but unfinished operation is retried on a fresh executor after its own
          // delay. The current executor is shut down and the new one takes its entry in operationsServices.
          ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
          operationsServices.put(uniqueId, executor);
          executor.schedule(new TaskRunnable(uniqueId), operation.getDelay(), TimeUnit.MILLISECONDS);
        }
      }
    }

    /**
     * The server's image list replaces the committed set for this unique id, but the event carries
     * the set id parsed from it. When the result has no image set, the committed set is left as it
     * was.
     */
    private void handleImageManipulationResult(ImageSetOperation operation, String setId) {
      ImageManipulationResult iMagicResult = operation.getServerCommitResult();
      if (iMagicResult != null && iMagicResult.getImageSet() != null) {
        List<Image> images = iMagicResult.getImageSet().getImages();
        committedImageSets.put(uniqueId, images);
        eventBus.post(new ImageOperationHandler.EventImageManipulationResult(setId, iMagicResult));
      } else {
        Log.e(TAG, "ImageManipulationResult is null or has no imageSet!!!!!");
      }
    }
  }
}
