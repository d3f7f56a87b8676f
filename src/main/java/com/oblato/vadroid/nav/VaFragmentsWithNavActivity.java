/*
 * Navigation activity whose right pane is a single fragment container. Its helpers place fragments
 * into R.id.container, and its nav-click handler starts the chosen screen. Back at the root screen
 * falls to the default handling, because openMenuOnBack returns false.
 */
package com.oblato.vadroid.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.MainActivity;

public abstract class VaFragmentsWithNavActivity extends VaNavigationActivity {

    public VaFragmentsWithNavActivity() {
        super();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    /**
     * Delegates to the inherited five-argument startFragment with replacePrevious false, and
     * returns that call's int result.
     */
    protected int startFragment(final Fragment fragment, final String tag, boolean addToBackStack) {
        return startFragment(fragment, tag, R.id.container, addToBackStack, false);
    }

    protected int startFragment(final Fragment fragment, final String tag, boolean addToBackStack, boolean replacePrevious) {
        return startFragment(fragment, tag, R.id.container, addToBackStack, replacePrevious);
    }

    @Override
    public void onNavigationItemClicked(Intent launchIntent, Integer requestCode, boolean closeChildren) {
        super.onNavigationItemClicked(launchIntent, requestCode, closeChildren);
        // With closeChildren, the intent is wrapped by MainActivity.wrapIntentToLaunch and started
        // without a result, so requestCode travels inside the wrapper. Otherwise a non-null
        // requestCode starts the screen for a result.
        if (closeChildren) {
            startActivity(MainActivity.wrapIntentToLaunch(this, launchIntent, requestCode));
        } else {
            if (requestCode != null) {
                startActivityForResult(launchIntent, requestCode);
            } else {
                startActivity(launchIntent);
            }
        }
    }

    @Override
    public boolean openMenuOnBack() {
        return false;
    }
}
