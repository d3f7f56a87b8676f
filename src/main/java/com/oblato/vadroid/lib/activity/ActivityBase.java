package com.oblato.vadroid.lib.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.model.enrollment.Interstitial;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.session.activity.InterstitialActivity;
import com.oblato.vadroid.util.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of most screens: action bar set-up, fragment transactions, a shared progress dialog,
 * runtime permissions, analytics screen names and the interstitial pages shown before home.
 */
@SuppressLint("Registered")
public class ActivityBase extends AppCompatActivity {

    private ProgressDialog progressDialog;
    /** Runnables waiting for a permission answer, by request code. */
    private final SparseArray<Runnable> pendingPermissionRunnables = new SparseArray<>();
    /** Interstitials still to show; null when none are being shown. */
    private List<Interstitial> pendingInterstitials;
    private boolean interstitialShowing;
    private boolean interstitialLeft;

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsLogger.onStartActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getAnalyticsTitle())) {
            AnalyticsLogger.reportScreenName(this, getAnalyticsTitle());
        }
        // Coming back from an interstitial page shows the next one, then the home screen.
        if (interstitialShowing && interstitialLeft) {
            interstitialShowing = false;
            interstitialLeft = false;
            showNextInterstitial();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        interstitialLeft = interstitialShowing;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsLogger.onStopActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing would leak the window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The screen name sent to analytics on resume; null sends nothing.
     */
    protected String getAnalyticsTitle() {
        return null;
    }

    protected void initActionBar(Toolbar toolbar, boolean showHomeAsUp) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
            getSupportActionBar().setHomeButtonEnabled(showHomeAsUp);
        }
    }

    public void setActionBarTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * Gives the action bar its shadow back (screens with tabs or filter bars under it remove it).
     */
    public void setActionBarElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_elevation));
        }
    }

    public void removeActionBarElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }

    protected int startFragment(Fragment fragment, String tag, int containerId, boolean addToBackStack) {
        return startFragment(fragment, tag, containerId, addToBackStack, false);
    }

    /**
     * Puts the fragment into the container in place of the one there (which the back stack keeps:
     * back shows it again with its view rebuilt, as the editors expect when they keep their scroll
     * position across onDestroyView). Returns the commit's back stack id (negative without back
     * stack).
     */
    protected int startFragment(Fragment fragment, String tag, int containerId, boolean addToBackStack,
                                boolean replacePrevious) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        return ft.commitAllowingStateLoss();
    }

    protected void showProgressDialog(int messageId) {
        showProgressDialog(messageId, null, false);
    }

    protected void showProgressDialog(int messageId, Cancelable cancelOnDismiss) {
        showProgressDialog(messageId, cancelOnDismiss, false);
    }

    /**
     * Shows the one progress dialog of this screen. Dismissing it cancels the operation passed in.
     * @param cancelable whether back cancels the dialog and the operation
     */
    protected void showProgressDialog(int messageId, final Cancelable cancelOnDismiss, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setMessage(getString(messageId));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancelOnDismiss != null) {
                    cancelOnDismiss.cancel();
                }
            }
        });
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * The message for an API error: "There was a problem " and the resource's action phrase, or ""
     * without one.
     */
    protected String getErrorMessageForApi(int errorMsgResId) {
        return errorMsgResId > 0 ? getString(R.string.error_api_base) + getString(errorMsgResId) : "";
    }

    public void showError(String title, String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Runs the runnable now when the permission is held. Otherwise asks for it (after the
     * rationale, when Android says one is due) and runs it once it is granted.
     */
    public void runOrRequestPermission(Runnable runnable, final String permission, String rationale,
                                       final int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            runnable.run();
            return;
        }
        pendingPermissionRunnables.put(requestCode, runnable);
        if (!TextUtils.isEmpty(rationale) && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ActivityBase.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pendingPermissionRunnables.remove(requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable runnable = pendingPermissionRunnables.get(requestCode);
        pendingPermissionRunnables.remove(requestCode);
        if (runnable != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runnable.run();
        }
    }

    /**
     * Shows the interstitial pages one after the other, then calls startHomeActivity.
     */
    protected void showInterstitialList(List<Interstitial> interstitials) {
        pendingInterstitials = interstitials == null ? new ArrayList<Interstitial>() : new ArrayList<>(interstitials);
        showNextInterstitial();
    }

    private void showNextInterstitial() {
        while (pendingInterstitials != null && !pendingInterstitials.isEmpty()) {
            Interstitial interstitial = pendingInterstitials.remove(0);
            if (interstitial != null && !TextUtils.isEmpty(interstitial.getUrl())) {
                interstitialShowing = true;
                startActivity(InterstitialActivity.newIntent(this, false, interstitial.getUrl()));
                return;
            }
        }
        pendingInterstitials = null;
        startHomeActivity();
    }

    /**
     * Opens the home screen in place of this one.
     */
    protected void startHomeActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
