/*
 * Decides where the app goes at launch. With a stored session it shows any pending interstitials
 * or moves to the home step. Without a session it sends the user to LoginActivity, and it waits
 * for the login result only when the launch carried a URI. The home step treats a launch URI as a
 * deep link and reads the target entity or profile id from it. It switches the active session when
 * that id differs from the current one, sometimes after a confirmation dialog, and then starts the
 * deep-link intent. The static helpers take the activity as a parameter so that dialog and network
 * callbacks can start the next screen and finish it.
 */
package com.oblato.vadroid.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvino.vehiclekit.util.VkLog;
import com.newrelic.agent.android.NewRelic;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.gen.omni.ProfileInfoDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.session.ModuleProfileLogin;
import com.oblato.vadroid.session.activity.LoginActivity;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.DeepLinkManager;
import com.oblato.vadroid.util.ErrorResearchUtil;

/**
 * Entry point for loading the application. Decides whether the user has to log in first and which
 * screen is opened afterwards.
 */
public class LauncherActivity extends ActivityBase {
	private static final String TAG = "LauncherActivity";
	/**
	 * The New Relic agent is started in onCreate only when this token is non-empty.
	 */
	private static final String NEW_RELIC_APP_TOKEN = "YOUR_NEW_RELIC_APP_TOKEN";
	/**
	 * Request code for the login launched from a deep link, which onActivityResult matches to
	 * resume the home step.
	 */
	public static final int REQ_AFTER_LOGIN = 1;

	/**
	 * All four collaborators are set in the constructor, so they are ready before onCreate runs.
	 */
	private AppSettings prefs;
	private SessionApi sessionApi;
	private OmniApi omniApi;
	private ErrorResearchUtil errorResearchUtil;

	/**
	 * Dependencies are resolved when the system instantiates the activity, so AppFactory must
	 * already be initialised by then.
	 */
	public LauncherActivity() {
		this.prefs = AppFactory.get().provideAppSettings();
		this.sessionApi = AppFactory.get().provideSessionApi();
		this.omniApi = AppFactory.get().provideOmniApi();
		this.errorResearchUtil = new ErrorResearchUtil();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//start New Relic
		if ( !TextUtils.isEmpty( NEW_RELIC_APP_TOKEN ) ) {
			// Crash reporting is turned off, and the agent starts before super.onCreate so the
			// rest of startup is covered.
			NewRelic.withApplicationToken(NEW_RELIC_APP_TOKEN)
					.withCrashReportingEnabled(false)
					.start(this.getApplication());
			VkLog.Companion.d(TAG, "New Relic is started");
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);
		if (prefs.getSession() != null) {
			if (hasInterstitials(prefs.getSession()))
				showInterstitialList(prefs.getSession().getInterstitialList());
			else
				startHomeActivity();
		} else {
			// An identity token that a sign-in service opened the app with goes on to login.
			Intent i = new Intent(this, LoginActivity.class).putExtras(getIntent());
			// With no URI the launcher hands off to login and finishes at once. With a URI it
			// stays alive so the login result can continue the deep link.
			if (getIntent().getData() == null) {
				startActivity(i);
				finish();
			} else if (savedInstanceState == null) {
				startActivityForResult(i, REQ_AFTER_LOGIN);
			}

		}
	}

	/**
	 * Returns false for a null session, a null list or an empty list.
	 */
	private boolean hasInterstitials(Session session) {
		return session != null && session.getInterstitialList() != null
				&& session.getInterstitialList().size() > 0;
	}

	@Override
	protected void startHomeActivity() {
		final Uri uri = getIntent().getData();
		// A relaunch from recents replays the old intent data, so a URI carrying the history flag
		// is ignored and MainActivity opens instead.
		if (uri != null
				&& (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
			handleDeepLinking(uri);
		} else {
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes are ignored. Any non-OK login result, such as backing out, closes
		// the launcher.
		if (requestCode == REQ_AFTER_LOGIN) {
			if (resultCode == RESULT_OK) {
				startHomeActivity();
			} else {
				finish();
			}
		}
	}

	/**
	 * Handle Deep Linking.
	 */
	private void handleDeepLinking(Uri dataURI) {
		// A null target means the link names no entity or profile, so the intent is started
		// without any session change.
		String targetStatement = DeepLinkManager.getTargetEntityOrProfile(dataURI, errorResearchUtil);
		Intent intent = DeepLinkManager.getIntentFromURI(this, dataURI, getIntent().getExtras());
		if (targetStatement != null) {
			// Client type 1 switches entity after a dialog, with wording picked by
			// isStrategyToProvision. Client type 0 switches entity silently for stockwave links
			// and switches profile for other links. Any other client type, or a matching target,
			// opens the intent directly.
			int clientType = VaDroid.ClientType.CLIENT_TYPE;
			if (clientType == 1 &&
					isDifferentEntity(sessionApi, targetStatement)) {
				boolean isProfile = DeepLinkManager.isStrategyToProvision(dataURI);
				int title = isProfile ? R.string.strategy_change_profile_title :
						R.string.provision_change_dealership_title;
				int msg = isProfile ? R.string.strategy_change_dealership_message :
						R.string.provision_change_dealership_msg;

				handleSwitchEntity(this, sessionApi, targetStatement, title, msg, intent);
			} else if (clientType == 0 &&
					DeepLinkManager.isStrategyToStockwave(dataURI) &&
					isDifferentEntity(sessionApi, targetStatement)) {
				switchToEntity(this, sessionApi, targetStatement, intent);
			} else if (clientType == 0 &&
					!DeepLinkManager.isStrategyToStockwave(dataURI) &&
					!isSameProfile(sessionApi, targetStatement)) {
				handleSwitchProfile(this, sessionApi, prefs, omniApi, targetStatement, intent);
			} else {
				onSuccessSwitch(this, intent);
			}
		} else {
			onSuccessSwitch(this, intent);
		}

	}

	/**
	 * Returns false when no session, context or profile is loaded, so an unknown profile still
	 * leads to the switch dialog.
	 */
	private static boolean isSameProfile(SessionApi sessionApi, String targetProfileId) {
		ProfileInfoDC profile = null;
		if (sessionApi.getActiveSession() != null && sessionApi.getActiveSession().getContext() != null) {
			profile = sessionApi.getActiveSession().getContext().getProfile();
		}
		return profile != null && targetProfileId.equals(profile.getId());
	}

	private static void handleSwitchProfile(final ActivityBase context, final SessionApi sessionApi,
									AppSettings prefs, OmniApi omniApi,
									final String targetProfileId, final Intent intent) {

		// OK runs the profile switch, and Dismiss falls back to MainActivity without switching.
		new AlertDialog.Builder(context)

				.setTitle(R.string.exclusive_offer)
				.setMessage(R.string.must_switch_business_plan)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switchProfiles(context, sessionApi, prefs, omniApi, targetProfileId, intent);
					}
				})
				.setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onCancelSwitch(context);
					}
				})
				.create().show();
	}

	private static void switchProfiles(final ActivityBase context, SessionApi sessionApi, AppSettings prefs,
									   OmniApi omniApi, String targetProfileId, final Intent intent) {
		// Stays null when there is no active session or context.
		String userId = null;
		if (sessionApi.getActiveSession() != null && sessionApi.getActiveSession().getContext() != null) {
			userId = sessionApi.getActiveSession().getContext().getUser().getId();
		}
		// Each of the listener's three outcomes ends this activity. Only onFinish opens the
		// deep-link intent, and onNoProfile shows a toast before falling back like a cancel.
		new ModuleProfileLogin(sessionApi, prefs, omniApi, new ModuleProfileLogin.OnResultListener() {

			@Override
			public void onCancel() {
				onCancelSwitch(context);
			}

			@Override
			public void onFinish() {
				onSuccessSwitch(context, intent);
			}

			@Override
			public void onNoProfile() {
				Toast.makeText(context, R.string.err_switch_business_plan, Toast.LENGTH_SHORT).show();
				onCancelSwitch(context);
			}
		}).doProfileLogin(userId, targetProfileId);
	}

	/**
	 * Unlike isSameProfile, an unknown entity counts as not different, so no entity switch is
	 * attempted without a loaded entity.
	 */
	private static boolean isDifferentEntity(SessionApi sessionApi, String targetEntityId) {
		EntityDC entity = null;
		if (sessionApi.getActiveSession() != null && sessionApi.getActiveSession().getContext() != null) {
			entity = sessionApi.getActiveSession().getContext().getEntity();
		}

		// just in case we haven't loaded entity for some odd reason...
		return entity != null && !entity.getId().equals(targetEntityId);
	}

	/**
	 * The title and message are string resource ids chosen by handleDeepLinking.
	 */
	private static void handleSwitchEntity(final ActivityBase context, final SessionApi sessionApi,
										   final String targetEntityId, int title, int msg, final Intent intent) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int bid) {
						switchToEntity(context, sessionApi, targetEntityId, intent);
					}
				})
				.setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						onCancelSwitch(context);
					}
				})
				.create().show();
	}

	private static void switchToEntity(final ActivityBase context, SessionApi sessionApi,
									   final String targetEntityId, final Intent intent) {
		// Only ApiStatus.SUCCESS proceeds to the deep-link intent. Every other status shows an
		// error toast and falls back to MainActivity.
		sessionApi.switchEntity(new ApiCallback<Void>() {
			@Override
			public void onResponse(final RequestStatus status, final Void result) {
				if (status.getApiStatus() == ApiStatus.SUCCESS) {
					onSuccessSwitch(context, intent);
				} else {
					Toast.makeText(context, R.string.strategy_change_error_message, Toast.LENGTH_SHORT).show();
					onCancelSwitch(context);
				}
			}
		}, targetEntityId);
	}

	/**
	 * The launcher is finished after starting the target, so it does not stay behind it on the
	 * back stack.
	 */
	private static void onSuccessSwitch(ActivityBase module, Intent intent) {
		module.startActivity(intent);
		module.finish();
	}

	private static void onCancelSwitch(ActivityBase module) {
		Intent intent = new Intent(module, MainActivity.class);
		// NEW_TASK with CLEAR_TASK replaces the whole task with MainActivity, removing any screens
		// stacked above the launcher.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		module.startActivity(intent);
		module.finish();
	}
}
