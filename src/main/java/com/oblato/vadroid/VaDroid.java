package com.oblato.vadroid;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.oblato.provision.shared.analytics.VaAnalytics;
import com.oblato.vadroid.appraisal.save.AppraisalServiceHandler;
import com.oblato.vadroid.db.AppDatabase;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.di.AppInjector;
import com.oblato.vadroid.inject.AppFactoryImpl;
import com.oblato.vadroid.kmmanalytics.FirebaseAnalyticsService;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.ConnectionAnalyzer;
import com.oblato.vadroid.util.NotificationsUtil;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: the global context (get()), the service locator (AppFactory) and the Dagger
 * graph, plus in-memory hand-offs that are too large for a saved-state Bundle.
 */
public class VaDroid extends Application implements HasAndroidInjector {

    /**
     * Build flavour switch: 0 is the Stockwave build, 1 the dealer build (the default); the
     * system property vadroid.clientType chooses it when the app starts.
     */
    public static class ClientType {
        public static final int CLIENT_TYPE = Integer.getInteger("vadroid.clientType", 1);
    }

    private static VaDroid instance;

    // Filled by VaDroid_MembersInjector, so not private.
    AppExecutors appExecutors;
    AppDatabase appDatabase;
    DispatchingAndroidInjector<Object> dispatchingActivityInjector;

    private byte[] vinImage;
    private Bundle vehicleListBundle;
    private final Map<String, Bundle> abstractAppraisalBundles = new HashMap<>();
    private BroadcastReceiver connectivityReceiver;

    public static VaDroid get() {
        return instance;
    }

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The service locator used app-wide through AppFactory.get().
        new AppFactoryImpl() {};

        // Dagger fills appExecutors, appDatabase and dispatchingActivityInjector, and injects
        // activities and fragments as they are created.
        AppInjector.INSTANCE.init(this);

        AnalyticsLogger.init();
        VaAnalytics.addAnalyticsService(new FirebaseAnalyticsService(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationsUtil.initNotificationManager(this);
        }
        if (ClientType.CLIENT_TYPE == 0) {
            // The Stockwave build takes no provision:// links: those are the Provision app's.
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.oblato.vadroid.activity.ProvisionLinks"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        // ConnectionAnalyzer only broadcasts a slow connection it found; this tells the user.
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(ConnectionAnalyzer.DELAYED_CONNECTION_TRIGGERED, 1,
                        new NotificationCompat.Builder(context, NotificationsUtil.IN_APP_NOTIFICATION_CHANNEL_ID)
                                .setSmallIcon(R.drawable.com_appboy_push_small_notification_icon)
                                .setContentTitle(context.getString(R.string.slow_connection_title))
                                .setContentText(context.getString(R.string.slow_connection_text))
                                .setAutoCancel(true)
                                .build());
            }
        }, new IntentFilter(ConnectionAnalyzer.DELAYED_CONNECTION_TRIGGERED), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Appraisal saves kept pending while offline go out when a network connects, uploads
        // queued or not.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                AppraisalServiceHandler.updateNetworkConnectivity(context, cm != null ? cm.getActiveNetworkInfo() : null);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingActivityInjector;
    }

    public byte[] getVinImage() {
        return vinImage;
    }

    public void setVinImage(byte[] vinImage) {
        this.vinImage = vinImage;
    }

    public Bundle getVehicleListBundle() {
        return vehicleListBundle;
    }

    public void setVehicleListBundle(Bundle vehicleListBundle) {
        this.vehicleListBundle = vehicleListBundle;
    }

    public void putAbstractAppraisalBundle(String key, Bundle bundle) {
        synchronized (abstractAppraisalBundles) {
            abstractAppraisalBundles.put(key, bundle);
        }
    }

    public Bundle getAndClearAbstractAppraisalBundle(String key) {
        synchronized (abstractAppraisalBundles) {
            return abstractAppraisalBundles.remove(key);
        }
    }

    /**
     * While image uploads are queued, connectivity changes pause or resume them (pending appraisal
     * saves are resumed by the receiver onCreate registers).
     */
    public synchronized void startConnectivityListening() {
        if (connectivityReceiver != null) {
            return;
        }
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                ImageOperationHandler.updateNetworkConnectivity(context, info);
            }
        };
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void stopConnectivityListening() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }
}
