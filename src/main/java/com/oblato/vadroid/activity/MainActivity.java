/*
 * Acts as the logged-in home screen and as the launcher for other screens. onCreate sends users
 * without a login to LoginActivity and stops there. Otherwise it registers a scan shortcut, tags
 * the monitoring agent with the enrolled user name, adds the home fragment on first creation and
 * replays any deep link. It also binds AuctionService so that getAuctionService can hand the
 * binder to callers. Other screens reach this activity through wrapIntentToLaunch, and onNewIntent
 * unwraps that intent and starts it for a result through onNavigationItemClicked; onDestroy undoes
 * the binding.
 */
package com.oblato.vadroid.activity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.newrelic.agent.android.NewRelic;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity;
import com.oblato.vadroid.auction.service.AuctionService;
import com.oblato.vadroid.auction.service.IAuctionSiteBinder;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.nav.HomeScreenFragment;
import com.oblato.vadroid.nav.VaNavigationActivity;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.settings.net.SettingsApi;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.LDHelper;

import java.util.Collections;
import java.util.List;

public class MainActivity extends VaNavigationActivity {
    public static final String KEY_BUNDLE_INTENT = "bundle.intent";
    public static final String KEY_BUNDLE_INTENT_REQ_CODE = "bundle.intent.req.code";
    /**
     * Shortcut id that enableDynamicShortcuts looks up, so the shortcut is added only when it is
     * absent.
     */
    public static final String VIN_SHORTCUT_ID = "vadroid:vin_shortcut_id";

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code used whenever onNavigationItemClicked gets no code, including wrapped intents
     * sent without KEY_BUNDLE_INTENT_REQ_CODE.
     */
    public static final int REQUEST_CODE_NAVIGATION_ACTIVITY = 100;

    /**
     * Set asynchronously by serviceConn once the bind from onCreate connects; it is null before
     * then and after onDestroy.
     */
    private IAuctionSiteBinder auctionService;

    private ServiceConnection serviceConn;

    private AlertDialog dialog;
    private final AppSettings prefs = AppFactory.get().provideAppSettings();
    private SettingsApi settingsApi;

    public MainActivity(SettingsApi settingsApi) {
        super();
        this.settingsApi = settingsApi;
    }

    /**
     * The platform creates activities through a no-argument constructor, so this one takes the
     * settings API from AppFactory, while the other constructor lets a caller supply it.
     */
    public MainActivity() {
        this(AppFactory.get().provideSettingsApi());
    }

    /**
     * Packs the target intent and an optional request code as extras of an intent for this
     * activity. With no code the key is left out, and onNewIntent then falls back to
     * REQUEST_CODE_NAVIGATION_ACTIVITY.
     */
    public static Intent wrapIntentToLaunch(Context context, Intent intent, Integer requestCode) {
        Intent returnIntent = new Intent(context, MainActivity.class);
        returnIntent.putExtra(KEY_BUNDLE_INTENT, intent);
        if (requestCode != null) {
            returnIntent.putExtra(KEY_BUNDLE_INTENT_REQ_CODE, requestCode);
        }
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return returnIntent;
    }

    /**
     * onCreate reads the link only when there is no saved state, so it is replayed once and not
     * again after recreation.
     */
    public static Intent newDeepLinkIntent(Context context, Intent link) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("deep_link", link);
        return intent;
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        HomeScreenFragment fragment = (HomeScreenFragment) getSupportFragmentManager().findFragmentByTag(HomeScreenFragment.TAG);
        if (fragment != null) {
            // Shows the profile name when the active session's context has a profile, otherwise
            // the entity name, and null when there is no active session.
            fragment.setEntityName(sessionApi.getActiveSession() != null ?
                    sessionApi.getActiveSession().getContext().getProfile() != null ?
                            sessionApi.getActiveSession().getContext().getProfile().getName()
                            : sessionApi.getActiveSession().getContext().getEntity().getName()
                    : null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves serviceConn null, which is why onDestroy checks it before
        // unbinding.
        if (!sessionApi.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Dynamic shortcuts need API level 25 (N_MR1), so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            enableDynamicShortcuts();
        }

        NewRelic.setUserId(settingsApi.getEnrollment().getUser().getUserName());

        // On recreation the fragment manager restores the home fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            showHomeScreen();
            if (getIntent().getParcelableExtra("deep_link") != null) {
                onNavigationItemClicked((Intent) getIntent().getParcelableExtra("deep_link"), null, true);
            }
        }

        serviceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                auctionService = (IAuctionSiteBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        // BIND_AUTO_CREATE starts the service if needed, but the binder arrives later through
        // onServiceConnected, so getAuctionService can still return null right after onCreate.
        bindService(new Intent(this, AuctionService.class), serviceConn, Context.BIND_AUTO_CREATE);

        // Runs only when a session with a context exists, because both the entity and the user are
        // read from that context.
        if (sessionApi != null
                && sessionApi.getActiveSession() != null && sessionApi.getActiveSession().getContext() != null) {
            LDHelper.INSTANCE.onEntityChange(sessionApi.getActiveSession().getContext().getEntity(), sessionApi.getActiveSession().getContext().getUser(), new LDClientWrapper());
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void enableDynamicShortcuts() {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        // This runs on every creation, and the id check keeps the shortcut from being added again
        // each time.
        if (!containsShortcut(shortcutManager.getDynamicShortcuts(), VIN_SHORTCUT_ID)) {
            addVinShortcut();
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static boolean containsShortcut(List<ShortcutInfo> shortcutInfoList, String shortcutId) {
        for (ShortcutInfo shortcutInfo : shortcutInfoList) {
            if (shortcutInfo.getId().equals(shortcutId))
                return true;
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void addVinShortcut() {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        // setIntents launches the last intent and places the earlier ones beneath it. The first
        // intent, with NEW_TASK and CLEAR_TASK, therefore starts a fresh task with MainActivity
        // under the scan screen for back navigation.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, VIN_SHORTCUT_ID)
                .setShortLabel(getString(R.string.add_by_vin_scanner))
                .setLongLabel(getString(R.string.add_by_vin_scanner))
                .setIcon(Icon.createWithResource(this, R.drawable.vin_scan))
                .setIntents(
                        new Intent[]{
                                new Intent(this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .setAction(Intent.ACTION_VIEW),
                                // this intent must be last because this is what gets launched
                                CreateAppraisalActivity.createNewVinScanIntent(this, true, true)
                        })
                .build();

        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcut));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (serviceConn != null) {
            unbindService(serviceConn);
        }

        if (auctionService != null) {
            auctionService = null;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Returns the binder cast in onServiceConnected; callers must handle null while the bind is
     * pending or after destruction.
     */
    public IAuctionSiteBinder getAuctionService() {
        return auctionService;
    }

    @Override
    protected View onCreateContentView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // HomeScreen is a Fragment and not a ContentView Generator
        return null;
    }

    public void showHomeScreen() {
        // Notification analytics are logged each time the home screen is added, which is once per
        // fresh creation.
        AnalyticsLogger.logNotificationsAnalytics(this, sessionApi, settingsApi, PreferenceManager.getDefaultSharedPreferences(this));

        HomeScreenFragment fragment = new HomeScreenFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The tag lets onResume find this fragment again to refresh the displayed name.
        ft.add(R.id.container, fragment, HomeScreenFragment.TAG);
        ft.commit();
    }

    @Override
    public void onNavigationItemClicked(final Intent intent, final Integer requestCode, boolean closeDrawer) {
        super.onNavigationItemClicked(intent, requestCode, closeDrawer);
        // A null request code becomes 100 (REQUEST_CODE_NAVIGATION_ACTIVITY). The target is
        // started for a result after the base class has handled the click and the drawer.
        final int reqCode = requestCode != null ? requestCode : REQUEST_CODE_NAVIGATION_ACTIVITY;
        new Runnable() {
            @Override
            public void run() {
                startActivityForResult(intent, reqCode);
            }
        }.run();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent with no extras, or with no wrapped intent, ends this activity.
        Bundle extras = intent.getExtras();
        Intent wrappedIntent = null;
        Integer requestCode = null;

        if (extras != null) {
            wrappedIntent = extras.getParcelable(KEY_BUNDLE_INTENT);
        }

        if (wrappedIntent != null) {
            if (extras.containsKey(KEY_BUNDLE_INTENT_REQ_CODE)) {
                // The 0 default is never used because the key is checked first. A missing key
                // leaves requestCode null, so onNavigationItemClicked substitutes 100.
                requestCode = extras.getInt(KEY_BUNDLE_INTENT_REQ_CODE, 0);
            }

            onNavigationItemClicked(wrappedIntent, requestCode, true);
        } else {
            finish();
        }
    }
}
