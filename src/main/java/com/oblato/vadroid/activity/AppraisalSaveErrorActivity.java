/*
 * Hosts `AppraisalSaveErrorFragment` and asks it to refresh its list whenever a local broadcast
 * with the appraisal-saving-map-updated action arrives. The receiver is registered in `onCreate`
 * and unregistered in `onDestroy`. It therefore reacts for the whole life of the activity,
 * including while it is in the background.
 */
package com.oblato.vadroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblato.vadroid.fragment.AppraisalSaveErrorFragment;
import com.oblato.vadroid.nav.VaFragmentsWithNavActivity;

public class AppraisalSaveErrorActivity extends VaFragmentsWithNavActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AppraisalSaveErrorActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag passed here is the one the receiver later uses to find the fragment.
        startFragment(AppraisalSaveErrorFragment.newInstance(), AppraisalSaveErrorFragment.TAG, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("vadroid:appraisal_saving_service_map_updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(saveAppraisalReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(saveAppraisalReceiver);
    }

    /**
     * As a field initializer, the receiver exists before `onCreate` registers it.
     */
    BroadcastReceiver saveAppraisalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppraisalSaveErrorFragment saveErrorFragment = (AppraisalSaveErrorFragment) getSupportFragmentManager().findFragmentByTag(AppraisalSaveErrorFragment.TAG);
            // Nothing happens if the fragment is not currently attached under its tag.
            if (intent != null && saveErrorFragment != null) {
                saveErrorFragment.updateList();
            }
        }
    };
}
