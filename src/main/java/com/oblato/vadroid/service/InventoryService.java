package com.oblato.vadroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.db.InventoryDetailsDao;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.session.net.SessionApi;

/**
 * Started service that hosts inventory sync on its own worker thread. The handler stops the
 * service after a sync completes or fails.
 */
public class InventoryService extends Service {
	public static final String ACTION_SYNC = "com.oblato.vadroid.inventory.SYNC";
	
	/**
	 * Static so other components can ask whether the service exists. It is true from onCreate
	 * until onDestroy.
	 */
	private static boolean isRunning = false;
	
	private EventBus eventBus;
	private InventoryDetailsDao dao;
	private InventoryApi inventoryApi;
	private SessionApi sessionApi;
	
	private HandlerThread worker;
	private Handler handler;
	
	/**
	 * Dependencies are fetched from AppFactory at construction, before onCreate opens the dao.
	 */
	public InventoryService() {
		 this.eventBus = AppFactory.get().provideEventBus();
		 this.dao = AppFactory.get().provideInventoryDetailsDao();
		 this.inventoryApi = AppFactory.get().provideInventoryApi();
		 this.sessionApi = AppFactory.get().provideSessionApi();
	}
	
	/**
	 * Opens the dao and starts the worker thread that handles sync requests.
	 * 
	 * A sync is requested by starting the service with an intent whose action is {@link #ACTION_SYNC}.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		isRunning = true;
		dao.open();
		
		worker = new HandlerThread("InventoryServiceWorker");
		worker.start();
		
		handler = new InventoryHandler(this, worker.getLooper(), eventBus, dao, inventoryApi, sessionApi);
	}
	
	/**
	 * Called by the system to notify a Service that it is no longer used and is being removed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		isRunning = false;
		// Quitting the looper discards any sync message not yet handled. The dao is closed only
		// after the worker is told to stop.
		worker.quit();
		dao.close();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Sends a sync message to the worker when the intent's action is {@link #ACTION_SYNC}.
	 * 
	 * @return {@link Service#START_NOT_STICKY}, so the system does not recreate the service
	 * if it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (ACTION_SYNC.equals(intent.getAction())) {
			// Only queues the request. The handler drops it if a sync is already running.
			handler.sendMessage(handler.obtainMessage(R.id.msg_inventory_sync));
		}
	    
	    return Service.START_NOT_STICKY;
	}
	
	public static boolean isRunning()
	{
	    return isRunning;
	}
	
	/**
	 * Started, per-batch progress, failure and completion events, each posted on the main thread.
	 */
	public static final class SyncStartedEvent {
	}
	
	public static final class SyncInProgressEvent {
	}
	
	public static final class SyncFailedEvent {
	}
	
	public static final class SyncCompletedEvent {
	}
}
