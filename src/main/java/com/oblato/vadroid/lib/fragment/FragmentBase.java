package com.oblato.vadroid.lib.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;

/**
 * Base of the app's fragments: the screen title and analytics name on resume, a progress dialog,
 * the pull-to-refresh indicator, toasts and the host's action bar elevation.
 */
public class FragmentBase extends Fragment {

    protected SwipeRefreshLayout swipeRefreshLayout;
    /** A show/hide request made before the refresh layout was set. */
    private boolean pendingRefreshing;
    private ProgressDialog progressDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Only a top-level fragment names the screen; child fragments live inside another one.
        if (getParentFragment() == null && getActivity() != null) {
            String title = getTitleStr();
            if (title != null) {
                getActivity().setTitle(title);
            }
            String analyticsTitle = getAnalyticsTitle();
            if (!TextUtils.isEmpty(analyticsTitle)) {
                AnalyticsLogger.reportScreenName(getActivity(), analyticsTitle);
            }
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * The title's string resource; 0 for none.
     */
    public int getTitleResId() {
        return 0;
    }

    /**
     * The title shown in the action bar on resume; null leaves the title as it is.
     */
    public String getTitleStr() {
        int resId = getTitleResId();
        return resId != 0 && isAdded() ? getString(resId) : null;
    }

    /**
     * The screen name sent to analytics on resume; null sends nothing.
     */
    protected String getAnalyticsTitle() {
        return null;
    }

    public boolean isRemovingOrDetached() {
        return isRemoving() || isDetached() || getActivity() == null;
    }

    protected void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null && pendingRefreshing) {
            setRefreshing(true);
        }
    }

    public void showRefresh() {
        setRefreshing(true);
    }

    public void hideRefresh() {
        setRefreshing(false);
    }

    private void setRefreshing(final boolean refreshing) {
        pendingRefreshing = refreshing;
        final SwipeRefreshLayout layout = swipeRefreshLayout;
        if (layout != null) {
            // Posted so the indicator also shows when the layout has not been measured yet.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.setRefreshing(pendingRefreshing);
                }
            });
        }
    }

    /**
     * Observes with the owner after removing the observer from any earlier registration.
     */
    protected <T> void reObserve(LiveData<T> liveData, LifecycleOwner owner, Observer<T> observer) {
        if (liveData == null) {
            return;
        }
        liveData.removeObserver(observer);
        liveData.observe(owner, observer);
    }

    protected void showProgressDialog(int messageId) {
        showProgressDialog(messageId, null);
    }

    protected void showProgressDialog(int messageId, Cancelable cancelOnDismiss) {
        showProgressDialog(messageId, cancelOnDismiss, false);
    }

    /**
     * Shows this fragment's progress dialog. Dismissing it cancels the operation passed in.
     */
    protected void showProgressDialog(int messageId, final Cancelable cancelOnDismiss, boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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

    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setActionBarElevation() {
        if (getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).setActionBarElevation();
        }
    }

    public void removeActionBarElevation() {
        if (getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).removeActionBarElevation();
        }
    }

    protected void toasty(int messageId) {
        toasty(getActivity(), messageId);
    }

    protected void toasty(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toasty(Context context, int messageId) {
        if (context != null) {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toasty(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks the host activity to rebuild the options menu, when attached. */
    protected void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
