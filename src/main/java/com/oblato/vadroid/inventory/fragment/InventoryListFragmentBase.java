/*
 * Keeps inventory list fragments in step with a background inventory sync. Each instance registers
 * on the app event bus from onCreate to onDestroy. It starts the sync service when created and on
 * every refresh. It reacts to the service's started, progress, completed and failed events by
 * toggling the refresh indicator and asking the subclass to redraw through updateDisplayedDataset.
 * Whether a sync is running comes from the service's static running flag, so a fragment created
 * mid-sync still shows the indicator.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.service.InventoryService;
import com.oblato.vadroid.util.IntentUtils;

public abstract class InventoryListFragmentBase extends InventoryRefreshableListFragment
{
    public interface Callbacks {}

    private EventBus eventBus = AppFactory.get().provideEventBus();

    /**
     * Pull-to-refresh and the refresh menu item both land here. The sync is requested first, then
     * the subclass is asked to show whatever data is present now, with forceDisplay true.
     */
    @Override
    protected void onRefresh() {
        this.startSync();
        this.updateDisplayedDataset(true);
    }

    abstract public void updateDisplayedDataset(boolean forceDisplay);

    protected void startSync() {
        Context context = this.getActivity();
        // A new sync starts only when none is running, the fragment is attached to an activity,
        // and IntentUtils allows background work; every other case just logs.
        if (!this.isSyncing() && context != null && IntentUtils.isBackGroundAllowed(context)) {
            // Start service to sync inventory
            Intent serviceIntent = new Intent(context, InventoryService.class);
            serviceIntent.setAction("com.oblato.vadroid.inventory.SYNC");
            context.startService(serviceIntent);
        }
        else {
            VkLog.Companion.e("can not start InventoryService");
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registration has to come before startSync so the subscribers below receive the service's
        // events, and onDestroy undoes it so events stop reaching a destroyed fragment.
        eventBus.register(this);
        this.startSync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Posting defers the check until the current onViewCreated chain returns, so
        // refresh-layout setup a subclass does after calling super is already in place.
        view.post(new Runnable() {
            @Override
            public void run() {
                checkShowRefresh();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.inventory_list_menu, menu);
        // The shared menu includes a search item that these lists keep hidden.
        menu.findItem(R.id.search).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            onRefresh();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Started, progress and completed events redraw with forceDisplay false; a failure only stops
     * the indicator and leaves the list as it was.
     */
    @Subscribe
    public void onSyncStarted(InventoryService.SyncStartedEvent event) {
        this.showRefresh();
        this.updateDisplayedDataset(false);
    }

    @Subscribe
    public void onSyncCompleted(InventoryService.SyncCompletedEvent event) {
        this.hideRefresh();
        this.updateDisplayedDataset(false);
    }

    @Subscribe
    public void onSyncFailed(InventoryService.SyncFailedEvent event) {
        this.hideRefresh();
    }

    @Subscribe
    public void onSyncInProgress(InventoryService.SyncInProgressEvent event) {
        this.updateDisplayedDataset(false);
    }

    public boolean isSyncing() {
        return InventoryService.isRunning();
    }

    public void checkShowRefresh() {
        if(isSyncing()){
            showRefresh();
        } else {
            hideRefresh();
        }
    }
}
