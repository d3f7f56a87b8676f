package com.oblato.vadroid.util;

import android.app.Application;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.common.collect.Lists;
import com.oblato.vadroid.app.AppSettings;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Finds a location for queued callbacks. Each callback gets onLocationRefined for every better
 * fix, then onLocationFound once, when a fix is accurate enough or its wait times out. Found fixes
 * go into a static cache that all instances share.
 */
public class LocationHelper implements LocationListener
{
  /**
   * The approximate distance, in meters, a vehicle needs to drive (as the crow flies) in order to propose an update.  800 ~= 1/2 mile
   */
  public static final double DIST_THRESHOLD = 800;
  /**
   * Accuracy radius in metres. A fix below this ends every waiting callback early.
   */
  private static final float ACCURACY_THRESHOLD = 20;
  /**
   * 5 minutes in milliseconds: how long a cached fix is reused.
   */
  private static final long MIN_QUERY_PERIOD = 5 * 60 * 1000;
  /**
   * 30 seconds in milliseconds: the longest a callback waits before it gets the best fix so far.
   */
  private static final long MAX_QUERY_TIME = 30 * 1000;
  private static long cacheLastModified;
  private static Location cachedLocation;

  public Location getCachedLocation()
  {
    synchronized(LocationHelper.class)
    {
      // Before any fix, cachedLocation is null, so null is returned however recent the check is.
      if(SystemClock.uptimeMillis() - cacheLastModified <= MIN_QUERY_PERIOD)
        return cachedLocation;
    }
    return null;
  }

  private Context context;
  private List<CallbackInfo> callbacks = Lists.newLinkedList(); // There will be many additions and removals of this list
  private Location location;
  private Handler handler = new Handler(Looper.getMainLooper());
  private Runnable callbackKiller = new Runnable()
  {
    @Override
    public void run()
    {
      timeoutCallbacks();
    }
  };

  private AppSettings settings;

  public LocationHelper(Application context, AppSettings settings)
  {
    this.context = context;
    this.settings = settings;
  }

  private void setCachedLocation(Location location)
  {
    // Locks on the class because the cache fields are static and shared across instances.
    synchronized(LocationHelper.class)
    {
      this.location = location;
      cachedLocation = location;
      cacheLastModified = SystemClock.uptimeMillis();
    }
  }

  /**
   * Gets the locaton from the app's debug data
   * @return    The given app debug location; null if null, empty, or invalid
   */
  private Location getDebugLocation()
  {
    String debugLoc = settings.getDebugLocation();
    if(debugLoc == null)
      return null;

    String[] debugLocSplit = StringUtils.split(debugLoc, ",");
    if(debugLocSplit.length != 2)
      return null;

    try
    {
      double lat = Double.parseDouble(debugLocSplit[0].trim());
      double lon = Double.parseDouble(debugLocSplit[1].trim());

      Location location = new Location("DEBUG");
      location.setLatitude(lat);
      location.setLongitude(lon);
      return location;
    }
    catch(NumberFormatException ex)
    {
      return null;
    }
  }

  /**
   * Gets the current location, providing "callback's" to the callback if a more accurate location is found with the location passed into the first callback
   */
  public void refineLocation(Callback callback)
  {
    Location debugLoc = getDebugLocation();
    if(debugLoc != null)
    {
      // A debug location skips the provider query and counts as found at once.
      callback.onLocationRefined(debugLoc);
      callback.onLocationFound(debugLoc);
      setCachedLocation(debugLoc);
    }
    else if(getCachedLocation() != null)
    {
      callback.onLocationRefined(getCachedLocation());
      callback.onLocationFound(getCachedLocation());
    }
    else
    {
      callbacks.add(new CallbackInfo(callback));

      // Allow detection for all providers
      Criteria criteria = new Criteria();
      criteria.setAccuracy(Criteria.ACCURACY_FINE);

      LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
      String provider = locationManager.getBestProvider(criteria, false);
      // The last known fix may be null. It seeds a new query; callbacks get the current fix as their
      // first refinement either way.
      Location lastKnown = locationManager.getLastKnownLocation(provider);
      if(callbacks.size() == 1 || location == null)
        location = lastKnown;
      callback.onLocationRefined(location);

      // Updates are requested only for the first waiting callback. Later callbacks share the same
      // listener.
      if(callbacks.size() == 1)
      {
        locationManager.requestLocationUpdates(provider, 0/*minTime*/, 5/*minDistance*/, this, Looper.getMainLooper());
      }

      // If nothing becomes good enough by this time, a timeout occurs and callbacks are called with whatever the best location is
      if(callbacks.size() == 1)
      {
        handler.removeCallbacks(callbackKiller);
        // The timer starts with the first waiting request, so the forced timeout fires
        // MAX_QUERY_TIME after that request.
        handler.postDelayed(callbackKiller, MAX_QUERY_TIME);
      }
    }
  }

  private void invokeCallbacks(boolean forceTimeout)
  {
    Iterator<CallbackInfo> iterator = callbacks.iterator();
    while(iterator.hasNext())
    {
      CallbackInfo callbackInfo = iterator.next();
      // A callback finishes when it has waited past MAX_QUERY_TIME, the fix is under
      // ACCURACY_THRESHOLD, or a timeout is forced. Otherwise it gets the fix as a refinement.
      if(SystemClock.uptimeMillis() - callbackInfo.startTime > MAX_QUERY_TIME || (location != null && location.getAccuracy() < ACCURACY_THRESHOLD) || forceTimeout)
      {
        // Removing through the iterator lets the list shrink during the loop.
        iterator.remove();
        callbackInfo.callback.onLocationFound(location);
        setCachedLocation(location);
      }
      else
        callbackInfo.callback.onLocationRefined(location);
    }

    // Location updates stop once no callback is waiting.
    if(callbacks.size() == 0)
      stopAll();
  }

  private void invokeCallbacks()
  {
    invokeCallbacks(false);
  }

  private void stopAll()
  {
    ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    callbacks.clear();
  }

  private void timeoutCallbacks()
  {
    invokeCallbacks(true);
    stopAll();
  }

  @Override
  public void onLocationChanged(Location location)
  {
    // A smaller accuracy radius means a more precise location
    if(this.location == null || location.getAccuracy() < this.location.getAccuracy())
    {
      this.location = location;
      invokeCallbacks();
    }
  }

  @Override
  public void onStatusChanged(String s, int i, Bundle bundle)
  {
  }

  @Override
  public void onProviderEnabled(String s)
  {
  }

  @Override
  public void onProviderDisabled(String s)
  {
  }

  public static double getDistance(Location locA, Location locB)
  {
    // A missing location counts as infinitely far, so it lies beyond any distance threshold such
    // as DIST_THRESHOLD.
    return locA == null || locB == null ? Double.POSITIVE_INFINITY : getDistance(locA.getLatitude(), locA.getLongitude(), locB.getLatitude(), locB.getLongitude());
  }

  public static double getDistance(double lat1, double long1, double lat2, double long2)
  {
    double radLat1 = (lat1 * Math.PI / 180);
    double radLat2 = (lat2 * Math.PI / 180);

    double deltaLong = (long2 - long1) * Math.PI / 180;

    // Spherical law of cosines with an Earth radius of 6378100 m, giving metres. Example: 0.01
    // degrees of longitude at the equator is about 1113 m.
    double dist = Math.acos(Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2)
            * Math.cos(deltaLong))) * 6378100.0;

    return dist;
  }

  private static class CallbackInfo
  {
    public Callback callback;
    /**
     * uptimeMillis at enqueue time, used for this callback's own timeout.
     */
    public long startTime;

    public CallbackInfo(Callback callback)
    {
      this.callback = callback;
      startTime = SystemClock.uptimeMillis();
    }
  }

  public static interface Callback
  {
    public void onLocationFound(Location location);

    public void onLocationRefined(Location location);
  }
}
