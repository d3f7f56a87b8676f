/*
 * Runs auction lookups for clients through a bound Binder: each call packs its arguments into a
 * Bundle with a fresh random transaction id, posts a Message to one worker-thread Handler and
 * returns a canceler for that id. The worker dispatches on the message code to methods that first
 * refresh the local auction database when its data is stale, then read from it and answer through
 * a ServiceCallback. Results are posted back to the caller's Looper, and a process-wide set of
 * canceled ids lets a client suppress a pending answer. Concurrent refresh requests share one
 * network sync: callers queue their completion Runnables, only the first starts the work, and all
 * run when it finishes. Location-dependent calls also wait for one refined device location before
 * they compare sites by distance.
 */
package com.oblato.vadroid.auction.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.db.AuctionDao;
import com.oblato.vadroid.auction.net.AuctionApi;
import com.oblato.vadroid.auction.model.AuctionRegion;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.GeoLocation;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteList;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrencesList;
import com.oblato.vadroid.model.auctions.AuctionVehicle;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.repository.AuctionRepository;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.util.CountdownRunnable;
import com.oblato.vadroid.util.LocationHelper;
import com.oblato.vadroid.util.ParcelableHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;

public class AuctionService extends Service {
	/**
	 * Message codes read by AuctionHandler.handleMessage; each binder method that posts work sets
	 * exactly one of them as msg.what.
	 */
	private static final int MSG_GET_AUCTION_SITES = 0;
	private static final int MSG_GET_REGIONS = 1;
	private static final int MSG_GET_AUCTION_OCCURRENCES = 2;
	private static final int MSG_GET_AUCTION_VEHICLES = 3;
	private static final int MSG_INFLATE_VEHICLES_AT_AUCTION = 4;
	private static final int MSG_GET_NEAREST_SITE = 5;
	private static final int MSG_GET_AUCTION_VEHICLE_INFO = 6;
	private static final int MSG_SET_VEHICLE_FAVORITE_DISPOSITION = 7;

	/**
	 * createFromParcel and writeToParcel both delegate to ParcelableHelper, so the two sides stay
	 * in step only while both use its matching enum read and write pair.
	 */
	public static enum Status implements Parcelable {
		SYNCING, READY, ERROR;


		public static final Creator<Status> CREATOR = new Creator<Status>() {
			@Override
			public Status createFromParcel(Parcel in) {
				return ParcelableHelper.readEnum(in, Status.class);
			}

			@Override
			public Status[] newArray(int size) {
				return new Status[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			ParcelableHelper.writeEnum(dest, this);
		}
	}

	/**
	 * Bundle keys written by the binder methods and read by AuctionHandler.handleMessage; a key
	 * that a message type does not set reads back as null, or false for KEY_FORCE_REFRESH.
	 */
	private static final String KEY_ENTITY = "vadroid:entity";
	private static final String KEY_TRANSACTION_ID = "vadroid:transaction_id";
	private static final String KEY_CALLBACK = "vadroid:callback";
	private static final String KEY_REGION = "vadroid:region";
	private static final String KEY_SITE = "vadroid:site";
	private static final String KEY_OCCURRENCE = "vadroid:occurrence";
	private static final String KEY_FILTERS = "vadroid:filter_config";
	private static final String KEY_VEHICLES_AT_AUCTION = "vadroid:vehicles_at_auction";
	private static final String KEY_CONTEXT = "vadroid:context";
	private static final String KEY_AUCTION_FAVORITE = "vadroid:vehicle_favorite";
	private static final String KEY_FORCE_REFRESH = "vadroid:force_refresh";

	/**
	 * Site data counts as fresh for 1000*60*60*24*7 = 604,800,000 ms; the int product fits below
	 * 2,147,483,647, so it does not overflow before widening to long, and SITE_SYNC_HOURS works
	 * out to 604,800,000 / 3,600,000 = 168.
	 */
	private static final long SITE_SYNC_INTERVAL = 1000 * 60 * 60 * 24 * 7; // 7 days
	private static final long SITE_SYNC_HOURS = SITE_SYNC_INTERVAL / (1000 * 60 * 60);

	/**
	 * Occurrence data counts as fresh for 3,600,000 ms, so OCCCURRENCE_SYNC_HOURS is 3,600,000 /
	 * 3,600,000 = 1.
	 */
	private static final long OCCURRENCE_SYNC_INTERVAL = 1000 * 60 * 60; // 1 hour
	private static final long OCCCURRENCE_SYNC_HOURS = OCCURRENCE_SYNC_INTERVAL / (1000 * 60 * 60);

	private static final long VEH_SYNC_INTERVAL = 1000 * 60 * 60 * 1; // 1 hour

	/**
	 * Both are created in onCreate; every posted request is dispatched on this one thread, in
	 * arrival order.
	 */
	private HandlerThread worker;
	private AuctionHandler handler;
	private AuctionApi auctionApi = AppFactory.get().provideAuctionApi();
	private AuctionDao dao = AppFactory.get().provideAuctionDao();
	/**
	 * Set only by the first refined fix in syncLocation and read by the nearest-site lookups; it
	 * stays null until a fix arrives, and when permission is denied it keeps whatever an earlier
	 * fix left.
	 */
	private Location currentLocation;
	private LocationHelper locationHelper = AppFactory.get().provideLocationHelper();

	/**
	 * Completion Runnables waiting on the shared site and occurrence sync; a non-empty queue means
	 * a sync is in flight, so new callers only enqueue. locationQueue does the same for callers
	 * waiting on a location fix.
	 */
	private LinkedList<Runnable> auctionQueue = Lists.newLinkedList();
	private LinkedList<Runnable> locationQueue = Lists.newLinkedList();

	@Override
	public IBinder onBind(final Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The DAO is opened before the worker starts, so no dispatched message can reach it
		// unopened.
		dao.open();

		worker = new HandlerThread("AuctionServiceWorker");
		worker.start();
		handler = new AuctionHandler(worker.getLooper());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Quitting the Looper drops messages still pending, so requests not yet dispatched never
		// get a callback.
		worker.quit();
		dao.close();
	}

	/**
	 * Builds a Runnable that runs every queued completion in insertion order and then empties the
	 * queue; clearing afterwards is what lets the next syncAuctionSites call see size 1 and start
	 * a new sync.
	 */
	private Runnable flushAuctionQueue() {
		return new Runnable() {
			@Override
			public void run() {
				for(Runnable runnable : auctionQueue) {
					runnable.run();
				}

				auctionQueue.clear();
			}
		};
	}

	/**
	 * Same pattern for callers waiting on a location fix; emptying the queue lets the next
	 * syncLocation call request a new fix.
	 */
	private Runnable flushLocationQueue() {
		return new Runnable() {
			@Override
			public void run() {
				for(Runnable runnable : locationQueue) {
					runnable.run();
				}

				locationQueue.clear();
			}
		};
	}

	/**
	 * Runs runnable once a current location is known. With fine-location permission it joins
	 * locationQueue, and only the first waiter starts LocationHelper.refineLocation while later
	 * callers ride on that request. Without permission it runs at once, leaving currentLocation as
	 * it was.
	 */
	private void syncLocation(final Runnable runnable) {
		boolean isPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if(isPermissionGranted) {
			locationQueue.add(runnable);
			if(1 == locationQueue.size()) {
				locationHelper.refineLocation(new LocationHelper.Callback() {
					// Only the first refined fix updates currentLocation and flushes the queue;
					// later refinements from the same request are ignored so queued runnables do
					// not run twice.
					private boolean isFirstTime = true;

					@Override
					public void onLocationFound(final Location location) {

					}

					@Override
					public void onLocationRefined(final Location location) {
						if(isFirstTime) {
							currentLocation = location;
							flushLocationQueue().run();
						}

						isFirstTime = false;
					}
				});
			}
		} else {
			runnable.run();
		}

	}

	/**
	 * Ensures sites, and after them occurrences, are current before runnable runs. Example: a last
	 * sync three days ago gives 259,200,000 ms, not over 604,800,000, so sites count as fresh and
	 * only occurrences are checked; eight days ago gives 691,200,000 ms, so sites are fetched.
	 * forceRefresh or no recorded sync always counts as stale.
	 */
	private void syncAuctionSites(final Entity entity, final Runnable runnable, boolean forceRefresh) {

		final boolean underSitesSyncTime;
		Date lastSync = dao.getLastSitesSync();
		if(forceRefresh) {
			underSitesSyncTime = false;
		} else if(lastSync != null) {
			Date currentDate = new Date();
			underSitesSyncTime = currentDate.getTime() - lastSync.getTime() <= SITE_SYNC_INTERVAL;
		} else {
			underSitesSyncTime = false;
		}

		// Enqueue first so this runnable is flushed together with any others; only when it is
		// alone in the queue does this call start the work below, otherwise an earlier call's
		// flush will run it.
		auctionQueue.add(runnable);

		if (1 == auctionQueue.size() && !underSitesSyncTime) {
			auctionApi.getAuctionSites(new ApiCallback<AuctionSiteList>() {
				@Override
				public void onResponse(final RequestStatus status, final AuctionSiteList response) {
					if (status.getApiStatus() == ApiStatus.SUCCESS) {
						// Sites are replaced only on success; on failure the queue is flushed at
						// once, so waiters read whatever the DAO already holds.
						dao.replace(response.getItems());
						// Occurrences are synced after sites with the flush as their completion,
						// so every waiter runs after both steps; forceRefresh carries through to
						// the occurrence check.
						syncAuctionOccurrences(entity, flushAuctionQueue(), forceRefresh);
					} else {
						flushAuctionQueue().run();
					}
				}
			});
		} else if (1 == auctionQueue.size()) {
			// Sites are fresh, so the site fetch is skipped but occurrences are still checked
			// before flushing.
			syncAuctionOccurrences(entity, flushAuctionQueue(), forceRefresh);
		}
	}

	/**
	 * Refreshes occurrences for entity when the last sync is more than 3,600,000 ms old, forced,
	 * or never recorded, then runs runnable. There is no shared queue here: each stale call issues
	 * its own fetch. runnable runs whether the fetch succeeds or not; on failure the DAO keeps its
	 * earlier occurrences.
	 */
	private void syncAuctionOccurrences(final Entity entity, final Runnable runnable, boolean forceRefresh) {
		Date lastSync = dao.getLastOccurrencesSync(entity);
		boolean underSitesSyncTime;

		if(forceRefresh) {
			underSitesSyncTime = false;
		} else if(lastSync != null) {
			Date currentDate = new Date();
			underSitesSyncTime = currentDate.getTime() - lastSync.getTime() <= OCCURRENCE_SYNC_INTERVAL;
		} else {
			underSitesSyncTime = false;
		}


		if (underSitesSyncTime) {
			runnable.run();
		} else {
			auctionApi.getAuctionOccurrences(new ApiCallback<AuctionSiteOccurrencesList>() {
				@Override
				public void onResponse(final RequestStatus status, final AuctionSiteOccurrencesList response) {
					if (status.getApiStatus() == ApiStatus.SUCCESS) {
						dao.replace(entity, response);
					}

					runnable.run();
				}
			});
		}
	}

	/**
	 * Answers with the DAO's sites for region after the shared sync; success is reported as true
	 * in every case, and the list reflects whatever the DAO holds after the sync attempt.
	 */
	private void getAuctionSites(final Entity entity, final String region, final ServiceCallback callback, final String transactionId, boolean forceRefresh) {
		syncAuctionSites(entity, new Runnable() {
			@Override
			public void run() {
				List<AuctionSite> auctionSites = dao.getListByRegion(entity, region);
				callback.invokeOnResult(true, auctionSites, transactionId);
			}
		}, forceRefresh);
	}

	/**
	 * Same flow as getAuctionSites, but the answer is every region the DAO holds for entity.
	 */
	private void getRegions(final Entity entity, final ServiceCallback callback, final String transactionId, boolean forceRefresh) {
		syncAuctionSites(entity, new Runnable() {
			@Override
			public void run() {
				List<AuctionRegion> regions = dao.getRegions(entity);
				callback.invokeOnResult(true, regions, transactionId);
			}
		}, forceRefresh);
	}

	/**
	 * Only occurrences are synced here, not sites; the answer is the DAO's occurrences for site.
	 */
	private void getAuctionOccurrences(final Entity entity, final AuctionSite site, final ServiceCallback callback, final String transactionId, boolean forceRefresh) {
		syncAuctionOccurrences(entity, new Runnable() {
			@Override
			public void run() {
				List<AuctionSiteOccurrence> occurrences = dao.getOccurrences(entity, site);
				callback.invokeOnResult(true, occurrences, transactionId);
			}
		}, forceRefresh);
	}

	/**
	 * Runs on the worker and waits for the repository fetch to return before the callback fires; a
	 * null list is reported as failure with a null result.
	 */
	private void getAuctionVehicles(final SessionContext context, AuctionSiteOccurrence occurrence, final AuctionVehicleFilters filters, boolean forceRefresh, final ServiceCallback callback, final String transactionId) {
		AuctionRepository repository = AuctionRepository.Companion.getInstance();
		List<AuctionListing> auctionVehicleList = repository.fetchAuctionListingsFromServer(context, occurrence, filters, forceRefresh);
		callback.invokeOnResult(auctionVehicleList != null, auctionVehicleList, transactionId);
	}

	/**
	 * The same CountdownRunnable is handed to both syncAuctionSites and syncLocation, each of
	 * which runs it once when its work is done; the count of 2 matches those two completions, so
	 * the lookup sees both the synced sites and currentLocation.
	 */
	private void getNearestAuctionSite(final Entity entity, final ServiceCallback callback, final String transactionId) {
		CountdownRunnable finishedRunnable = new CountdownRunnable(2) {
			@Override
			public void onTargetReached() {
				AuctionSite nearest = dao.getNearestAuctionSite(entity, currentLocation);
				callback.invokeOnResult(true, nearest, transactionId);
			}
		};

		syncAuctionSites(entity, finishedRunnable, false);
		syncLocation(finishedRunnable);
	}

	/**
	 * After the site and location sync, keeps the known sites of the listed vehicles, picks the
	 * one nearest currentLocation and fails unless it is under 800.0 by
	 * LocationHelper.getDistance. It then needs an occurrence dated today for the first vehicle at
	 * that site, fetches that sale's vehicles and looks up the vehicle by lane and run in the DAO.
	 */
	private void getAuctionVehicleInfo(final SessionContext context, final List<VehicleAtAuction> vehicles, final ServiceCallback callback, final String transactionId) {
		CountdownRunnable finishedRunnable = new CountdownRunnable(2) {
			@Override
			public void onTargetReached() {
				List<AuctionSite> sites = Lists.newArrayList();

				// Vehicles whose site id the DAO does not know are skipped, so only known sites
				// compete for nearest.
				for(VehicleAtAuction vehicle : vehicles) {
					AuctionSite site = dao.getAuctionSite(vehicle.getAuctionSiteId());
					if(site != null) {
						sites.add(site);
					}
				}

				final AuctionSite nearest = dao.getNearestAuctionSite(currentLocation, sites);
				if(null == nearest) {
					callback.invokeOnResult(false, null, transactionId);
					return;
				}

				double distance = LocationHelper.getDistance(GeoLocation.toLocation(nearest.getGeoLocation()), currentLocation);
				// The test is strict: a distance of 750.0 passes and 800.0 fails.
				boolean isLesserThanHalfMile = distance < 800.0;

				if(!isLesserThanHalfMile) {
					callback.invokeOnResult(false, null, transactionId);
					return;
				}

				// Today's date as yyyy-MM-dd in the default time zone; an occurrence matches only
				// when its auction date string equals this value exactly.
				String lastAuctionDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

				for(VehicleAtAuction vehicle : vehicles) {
					// ObjectUtils.equals treats two null ids as equal and avoids a null
					// dereference on either side. Only the first vehicle at the nearest site is
					// used, because the loop breaks after it on both the failure and the fetch
					// path.
					if(ObjectUtils.equals(vehicle.getAuctionSiteId(), nearest.getId())) {
						final AuctionSiteOccurrence occurrence = dao.getOccurrence(context.getEntity(), vehicle.getAuctionSiteId(), vehicle.getAuctionDate());

						final AuctionLane lane = new AuctionLane(vehicle.getLane());
						final String run = vehicle.getRunNumber();

						// A missing occurrence, or one not held today, ends the request with
						// failure.
						if(null == occurrence || !lastAuctionDate.equals(occurrence.getAuctionDate())) {
							callback.invokeOnResult(false, null, transactionId);
							break;
						}

						AuctionVehicleFilters filter = new AuctionVehicleFilters();
						filter.setAuctionSiteId(occurrence.getAuctionSiteId());
						filter.setAuctionDate(occurrence.getAuctionDate());
						// The filter narrows the fetch to this occurrence's site and date, with
						// forceRefresh false.
						getAuctionVehicles(context, occurrence, filter, false, new ServiceCallback() {
							@Override
							public void onResult(boolean success, Object receivedResult) {
								List<AuctionVehicle> vehicles = (List<AuctionVehicle>)receivedResult;
								// The target vehicle comes from the DAO by entity, occurrence,
								// lane and run number, not from the fetched list; if it is absent
								// the request fails.
								AuctionVehicle auctionVehicle = dao.getAuctionVehicle(context.getEntity(), occurrence, lane, run);

								if(auctionVehicle == null) {
									callback.invokeOnResult(false, null, transactionId);
									return;
								}

								callback.invokeOnResult(true, new AuctionVehicleInfo(nearest, occurrence, lane, vehicles, auctionVehicle), transactionId);
							}
						}, transactionId);

						break;
					}
				}
			}
		};

		syncAuctionSites(context.getEntity(), finishedRunnable, false);
		syncLocation(finishedRunnable);
	}

	/**
	 * Attaches each vehicle's AuctionSite by id after the shared sync. Sites are indexed in a
	 * HashMap first so each vehicle costs one lookup; a vehicle whose id matches no site gets
	 * null, and when two sites share an id the later one in the DAO list wins. The same list,
	 * changed in place, is the result.
	 */
	private void inflateVehiclesAtAuction(final Entity entity, final List<VehicleAtAuction> vehicles, final ServiceCallback callback, final String transactionId) {
		syncAuctionSites(entity, new Runnable() {
			@Override
			public void run() {
				List<AuctionSite> sites = dao.getAuctionSites();
				Map<Object, AuctionSite> siteMap = Maps.newHashMap();
				for(AuctionSite site : sites) {
					siteMap.put(site.getId(), site);
				}

				for(VehicleAtAuction vehicle : vehicles) {
					vehicle.setAuctionSite(siteMap.get(vehicle.getAuctionSiteId()));
				}

				callback.invokeOnResult(true, vehicles, transactionId);
			}
		}, false);
	}

	/**
	 * No sync step: the favorite goes to the API first and is stored in the DAO only after a
	 * SUCCESS status, so a failed call leaves local data unchanged and reports false.
	 */
	private void setVehicleFavoriteDisposition(final User user, final AuctionFavorite auctionFavorite, final ServiceCallback callback, final String transactionId) {
		auctionApi.setAuctionFavoriteUnChecked(new ApiCallback<Void>() {
			@Override
			public void onResponse(final RequestStatus status, final Void entity) {
				if(status.getApiStatus() == ApiStatus.SUCCESS) {
					dao.setVehicleFavoriteDisposition(user, auctionFavorite);
					callback.invokeOnResult(true, null, transactionId);
				} else {
					callback.invokeOnResult(false, null, transactionId);
				}
			}
		}, auctionFavorite);
	}

	/**
	 * Binder entry points. Each method runs on the caller's thread, or on a binder thread for a
	 * remote caller, does no lookup itself and only posts a Message to the worker; the returned
	 * ServiceCanceler carries the same transaction id as the message, so cancel targets this
	 * request.
	 */
	private IBinder binder = new IAuctionSiteBinder.Stub() {
		private String generateTransactionId() {
			// A random value below 2^256 in hex, so ids do not collide in practice in the shared
			// cancel set; leading zeros are dropped, leaving at most 64 characters.
			return new BigInteger(256, new SecureRandom()).toString(16);
		}

		private Handler newCallbackHandler() {
			return Looper.myLooper() != null ? new Handler() : new Handler(Looper.getMainLooper());
		}

		@Override
		public ServiceCanceler getAuctionSites(Entity entity, String region, ServiceCallback callback, boolean forceRefresh) throws RemoteException {
			String transactionId = generateTransactionId();
			// Message.obtain(handler) targets the worker's AuctionHandler, so sendToTarget queues
			// the request on that thread.
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_ENTITY, entity);
			args.putString(KEY_REGION, region);
			args.putParcelable(KEY_CALLBACK, callback);
			args.putBoolean(KEY_FORCE_REFRESH, forceRefresh);

			msg.what = MSG_GET_AUCTION_SITES;
			// The Handler binds to the calling thread's Looper, or the main Looper when the calling
			// thread has none; results are posted back to that thread, not run on the worker.
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler getRegions(Entity entity, ServiceCallback callback, boolean forceRefresh) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_ENTITY, entity);
			args.putParcelable(KEY_CALLBACK, callback);
			args.putBoolean(KEY_FORCE_REFRESH, forceRefresh);

			msg.what = MSG_GET_REGIONS;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler getAuctionOccurrences(Entity entity, AuctionSite site, ServiceCallback callback, boolean forceRefresh) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_ENTITY, entity);
			args.putParcelable(KEY_SITE, site);
			args.putParcelable(KEY_CALLBACK, callback);
			args.putBoolean(KEY_FORCE_REFRESH, forceRefresh);

			msg.what = MSG_GET_AUCTION_OCCURRENCES;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler getAuctionVehicles(SessionContext context, AuctionSiteOccurrence occurrence, AuctionVehicleFilters filters, boolean forceRefresh, ServiceCallback callback) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_CONTEXT, context);
			args.putParcelable(KEY_OCCURRENCE, occurrence);
			args.putParcelable(KEY_CALLBACK, callback);
			args.putParcelable(KEY_FILTERS, filters);
			args.putBoolean(KEY_FORCE_REFRESH, forceRefresh);

			msg.what = MSG_GET_AUCTION_VEHICLES;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler getNearestAuctionSite(Entity entity, ServiceCallback callback) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_ENTITY, entity);
			args.putParcelable(KEY_CALLBACK, callback);

			msg.what = MSG_GET_NEAREST_SITE;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler getAuctionVehicleInfo(SessionContext context, List<VehicleAtAuction> vehicles, ServiceCallback callback) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_CONTEXT, context);
			// putParcelableArrayList requires an ArrayList, so the incoming List is copied into
			// one; inflateVehiclesAtAuction does the same below.
			args.putParcelableArrayList(KEY_VEHICLES_AT_AUCTION, Lists.newArrayList(vehicles));
			args.putParcelable(KEY_CALLBACK, callback);

			msg.what = MSG_GET_AUCTION_VEHICLE_INFO;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler inflateVehiclesAtAuction(Entity entity, List<VehicleAtAuction> vehicles, ServiceCallback callback) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_ENTITY, entity);
			args.putParcelableArrayList(KEY_VEHICLES_AT_AUCTION, new ArrayList<Parcelable>(vehicles));
			args.putParcelable(KEY_CALLBACK, callback);

			msg.what = MSG_INFLATE_VEHICLES_AT_AUCTION;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public ServiceCanceler setVehicleFavoriteDisposition(SessionContext context, AuctionFavorite auctionFavorite, ServiceCallback callback) throws RemoteException {
			String transactionId = generateTransactionId();
			Message msg = Message.obtain(handler);
			Bundle args = new Bundle();
			args.putString(KEY_TRANSACTION_ID, transactionId);
			args.putParcelable(KEY_CONTEXT, context);
			args.putParcelable(KEY_AUCTION_FAVORITE, auctionFavorite);
			args.putParcelable(KEY_CALLBACK, callback);

			msg.what = MSG_SET_VEHICLE_FAVORITE_DISPOSITION;
			msg.obj = newCallbackHandler();
			msg.setData(args);
			msg.sendToTarget();

			return new ServiceCanceler(transactionId);
		}

		@Override
		public Status getStatus() throws RemoteException {
			return null;
		}
	};

	/**
	 * Handle a client keeps to cancel one request; it parcels only the transaction id, and cancel
	 * marks that id in ServiceCallback's static set in the process where cancel runs.
	 */
	public static class ServiceCanceler extends Handler implements Cancelable, Parcelable {
		private String transactionId;

		public ServiceCanceler(String transactionId) {
			this.transactionId = transactionId;
		}

		@Override
		public void cancel() {
			ServiceCallback.cancel(transactionId);
		}

		private ServiceCanceler(Parcel in) {
			transactionId = in.readString();
		}

		public static final Creator<ServiceCanceler> CREATOR = new Creator<ServiceCanceler>() {
			@Override
			public ServiceCanceler createFromParcel(Parcel in) {
				return new ServiceCanceler(in);
			}

			@Override
			public ServiceCanceler[] newArray(int size) {
				return new ServiceCanceler[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(transactionId);
		}

		@Override
		public void handleMessage(Message msg) {

		}
	}

	/**
	 * Result receiver that can pass through the binder. In the creating process it is a Handler
	 * wrapped in a Messenger; when unparceled elsewhere, CREATOR builds a proxy that forwards
	 * results through that Messenger back to the original Handler, whose handleMessage calls
	 * invokeOnResult.
	 */
	public static abstract class ServiceCallback extends Handler implements Parcelable {
		private static final int MSG_ON_RESULT = 0;
		/**
		 * Transaction ids canceled but not yet answered; static and touched only through the
		 * synchronized helpers, so one set serves every callback in the process.
		 */
		private static Set<String> canceledCallbacks = Sets.newHashSet();

		public abstract void onResult(boolean success, Object result);

		public Messenger messenger;

		public ServiceCallback() {
			messenger = new Messenger(this);
		}

		private ServiceCallback(Parcel in) {
			messenger = in.readParcelable(getClass().getClassLoader());
		}

		/**
		 * Delivers the result unless the id was canceled, then drops the id from the set either
		 * way, so a cancel mark is consumed by the first response carrying that id.
		 */
		protected void invokeOnResult(boolean success, Object result, String transactionId) {
			if (!isCanceled(transactionId)) {
				onResult(success, result);
			}

			responseReceived(transactionId);
		}

		private static synchronized void responseReceived(String transactionId) {
			canceledCallbacks.remove(transactionId);
		}

		public static synchronized void cancel(String transactionId) {
			canceledCallbacks.add(transactionId);
		}

		private static synchronized boolean isCanceled(String transactionId) {
			return canceledCallbacks.contains(transactionId);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(messenger, flags);
		}

		public static final Creator<ServiceCallback> CREATOR = new Creator<ServiceCallback>() {
			@Override
			public ServiceCallback createFromParcel(Parcel in) {
				// Proxy on the receiving side: it keeps the id from invokeOnResult because
				// onResult has no id parameter, then onResult packs success into arg1 as 1 or 0,
				// the result into obj and the id into the data Bundle before sending.
				return new ServiceCallback(in) {
					private String resultTransactionId;

					@Override
					protected void invokeOnResult(final boolean success, final Object result, final String transactionId) {
						resultTransactionId = transactionId;
						super.invokeOnResult(success, result, transactionId);
					}

					@Override
					public void onResult(final boolean success, final Object result) {
						Message message = Message.obtain();
						Bundle data = new Bundle();
						data.putString(KEY_TRANSACTION_ID, resultTransactionId);
						message.setData(data);
						message.arg1 = success ? 1 : 0;
						message.what = MSG_ON_RESULT;
						message.obj = result;
						try {
							messenger.send(message);
						} catch (RemoteException e) {
							// A send failure, such as a dead target process, is only logged; the
							// client then receives no result for this request.
							Log.e(getClass().getSimpleName(), "Error sending msg to target", e);
						}
					}
				};
			}

			@Override
			public ServiceCallback[] newArray(int size) {
				return new ServiceCallback[size];
			}
		};

		@Override
		public void handleMessage(Message msg) {
			// Mirrors the proxy's encoding: a non-zero arg1 means success, and the id from the
			// data Bundle drives the cancel check.
			if (msg.what == MSG_ON_RESULT) {
				invokeOnResult(msg.arg1 != 0, msg.obj, msg.getData().getString(KEY_TRANSACTION_ID));
			}
		}
	}

	/**
	 * Runs on the worker Looper and turns each posted Message into one service method call.
	 */
	private class AuctionHandler extends Handler {

		private AuctionHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Posts delivery to the caller's Handler so the client's invokeOnResult, including its
		 * cancel check, runs on the caller's thread rather than the worker; a null callback means
		 * nothing is posted.
		 */
		private void postCallback(final Handler callbackHandler, final ServiceCallback callback, final boolean success, final Object result, final String transactionId) {
			if (callback != null) {
				callbackHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.invokeOnResult(success, result, transactionId);
					}
				});
			}
		}

		/**
		 * Wrapper handed to the service methods: its invokeOnResult reroutes through postCallback
		 * instead of calling onResult, so its own empty onResult is never reached and the cancel
		 * check happens once, in the real callback.
		 */
		private ServiceCallback adaptServiceCallback(final Handler callbackHandler, final ServiceCallback callback) {
			return new ServiceCallback() {
				@Override
				protected void invokeOnResult(final boolean success, final Object result, final String transactionId) {
					postCallback(callbackHandler, callback, success, result, transactionId);
				}

				@Override
				public void onResult(final boolean success, final Object result) {

				}
			};
		}


		/**
		 * Reads every key regardless of message type, so keys a message lacks come back null and
		 * KEY_FORCE_REFRESH defaults to false. The favorite case calls context.getUser(), so its
		 * sender must set KEY_CONTEXT, as the binder method does.
		 */
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String transactionId = data.getString(KEY_TRANSACTION_ID);
			SessionContext context = data.getParcelable(KEY_CONTEXT);
			Entity entity = data.getParcelable(KEY_ENTITY);
			String region = data.getString(KEY_REGION);
			AuctionSite site = data.getParcelable(KEY_SITE);
			AuctionSiteOccurrence occurrence = data.getParcelable(KEY_OCCURRENCE);
			AuctionVehicleFilters filter = data.containsKey(KEY_FILTERS) ? (AuctionVehicleFilters) data.getParcelable(KEY_FILTERS) : null;

			// getParcelableArrayList returns an untyped list, so CollectionHelper gives it the
			// VehicleAtAuction element type.
			List<VehicleAtAuction> vehicles = CollectionHelper.getParameterizedList(data.getParcelableArrayList(KEY_VEHICLES_AT_AUCTION), VehicleAtAuction.class);
			ServiceCallback callback = data.getParcelable(KEY_CALLBACK);
			// The caller's Handler from newCallbackHandler travels in msg.obj; this works because
			// the binder stub posts the message within this process.
			Handler callbackHandler = (Handler) msg.obj;
			AuctionFavorite favorite = data.getParcelable(KEY_AUCTION_FAVORITE);

			boolean forceRefresh = true == data.getBoolean(KEY_FORCE_REFRESH);

			switch (msg.what) {
				case MSG_GET_AUCTION_SITES:
					getAuctionSites(entity, region, adaptServiceCallback(callbackHandler, callback), transactionId, forceRefresh);
					break;
				case MSG_GET_REGIONS:
					getRegions(entity, adaptServiceCallback(callbackHandler, callback), transactionId, forceRefresh);
					break;
				case MSG_GET_AUCTION_OCCURRENCES:
					getAuctionOccurrences(entity, site, adaptServiceCallback(callbackHandler, callback), transactionId, forceRefresh);
					break;
				case MSG_GET_AUCTION_VEHICLES:
					getAuctionVehicles(context, occurrence, filter, forceRefresh, adaptServiceCallback(callbackHandler, callback), transactionId);
					break;
				case MSG_INFLATE_VEHICLES_AT_AUCTION:
					inflateVehiclesAtAuction(entity, vehicles, adaptServiceCallback(callbackHandler, callback), transactionId);
					break;
				case MSG_GET_NEAREST_SITE:
					getNearestAuctionSite(entity, adaptServiceCallback(callbackHandler, callback), transactionId);
					break;
				case MSG_GET_AUCTION_VEHICLE_INFO:
					getAuctionVehicleInfo(context, vehicles, adaptServiceCallback(callbackHandler, callback), transactionId);
					break;
				case MSG_SET_VEHICLE_FAVORITE_DISPOSITION:
					setVehicleFavoriteDisposition(context.getUser(), favorite, adaptServiceCallback(callbackHandler, callback), transactionId);
					break;
			}
		}
	}

	/**
	 * Result of getAuctionVehicleInfo: the nearest site, today's occurrence there, the vehicle's
	 * lane, the listings fetched for that sale and the matched vehicle.
	 */
	public static final class AuctionVehicleInfo implements Parcelable {
		public AuctionSite site;
		public AuctionSiteOccurrence occurrence;
		public AuctionLane lane;
		public List<AuctionVehicle> vehicles;
		public AuctionVehicle vehicle;

		public AuctionVehicleInfo(AuctionSite site, AuctionSiteOccurrence occurrence, AuctionLane lane, List<AuctionVehicle> vehicles, AuctionVehicle vehicle) {
			this.site = site;
			this.occurrence = occurrence;
			this.lane = lane;
			this.vehicles = vehicles;
			this.vehicle = vehicle;
		}

		/**
		 * Fields are read in exactly the order writeToParcel writes them; changing one side
		 * without the other misreads the parcel.
		 */
		private AuctionVehicleInfo(Parcel in) {
			site = in.readParcelable(AuctionVehicleInfo.class.getClassLoader());
			occurrence = in.readParcelable(AuctionVehicleInfo.class.getClassLoader());
			lane = in.readParcelable(AuctionVehicleInfo.class.getClassLoader());
			vehicles = ParcelableHelper.readList(AuctionVehicleInfo.class.getClassLoader(), in, AuctionVehicle.class);
			vehicle = in.readParcelable(AuctionVehicleInfo.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(site, flags);
			dest.writeParcelable(occurrence, flags);
			dest.writeParcelable(lane, flags);
			ParcelableHelper.writeList(dest, vehicles);
			dest.writeParcelable(vehicle, flags);
		}

		public static final Creator<AuctionVehicleInfo> CREATOR = new Creator<AuctionVehicleInfo>() {
			@Override
			public AuctionVehicleInfo createFromParcel(Parcel in) {
				return new AuctionVehicleInfo(in);
			}

			@Override
			public AuctionVehicleInfo[] newArray(int size) {
				return new AuctionVehicleInfo[size];
			}
		};
	}
}
