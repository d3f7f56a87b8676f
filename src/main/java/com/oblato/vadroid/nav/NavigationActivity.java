/*
 * Base activity that places subclass content beside a drawer holding a NavigationItemsFragment in
 * the left pane, and receives that fragment's callbacks. onCreate inflates nav_panel, lets the
 * subclass supply the right-pane content through onCreateContentView, and either adds the nav
 * fragment or recovers it from saved state. Drawer open and close events, back presses and
 * entity-selection results are forwarded to the nav fragment. The toolbar home item toggles the
 * drawer, and any menu selection or loss of window focus hides the soft keyboard.
 */
package com.oblato.vadroid.nav;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.ViewHelper;

public abstract class NavigationActivity extends ActivityBase implements NavigationItemsFragment.NavigationListListener {

    /**
     * Request code for the entity-selection screen. onActivityResult consumes this code itself
     * instead of passing it to the base class.
     */
    public static final int SELECT_ENTITY = 1337;
    /**
     * Serves both as the fragment manager tag and as the saved-state key for the nav fragment.
     */
    protected static final String PANEL_TAG = "panel_content";

    private DrawerLayout drawer;
    private View leftPane;
    protected ViewGroup rightPane;


    private NavigationItemsFragment navFragment;

    protected AppSettings prefs = AppFactory.get().provideAppSettings();
    protected SessionApi sessionApi = AppFactory.get().provideSessionApi();
    /**
     * Holds the latest onWindowFocusChanged value, and starts true until the first callback
     * reports otherwise.
     */
    protected boolean mWindowHasFocus = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_panel);
        drawer = (DrawerLayout) findViewById(R.id.toggle_drawer);
        rightPane = (ViewGroup) findViewById(R.id.right_pane);
        leftPane = findViewById(R.id.left_pane);
        // rightPane is passed as the container. Returning null leaves nav_panel's default
        // right-pane views in place.
        View childContent = onCreateContentView(getLayoutInflater(), rightPane, savedInstanceState);
        if(childContent != null) {
            rightPane.removeAllViews(); // the subclass's content replaces nav_panel's default toolbar and container
            rightPane.addView(childContent);
        }
        // On first creation the nav fragment is added. After recreation the fragment manager
        // restores the fragment itself, so adding it again would duplicate it; instead the
        // reference is fetched from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            navFragment = NavigationItemsFragment.newInstance();
            ft.add(R.id.left_pane, navFragment, PANEL_TAG);
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            ft.commitAllowingStateLoss();
        } else {
            navFragment = (NavigationItemsFragment) getSupportFragmentManager().getFragment(savedInstanceState, PANEL_TAG);
        }

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //do nothing
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // navFragment is null when the saved bundle held no reference, so each drawer
                // callback checks it.
                if (navFragment != null) {
                    navFragment.onPanelOpened();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (navFragment != null) {
                    navFragment.onPanelClosed();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //Do Nothing
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void showPanel() {
        drawer.openDrawer(leftPane);
    }

    public void hidePanel() {
        drawer.closeDrawer(leftPane);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home item toggles the drawer. Any other item closes an open drawer before
        // the base class handles it.
        if (menuItem.getItemId() == android.R.id.home) {
            if (drawer.isDrawerVisible(leftPane)) {
                hidePanel();
            } else {
                showPanel();
            }
        } else if (drawer.isDrawerVisible(leftPane)) {
            hidePanel();
        }

        // Hides the soft keyboard for every menu selection. The base class still receives the item
        // and decides the return value.
        ViewHelper.removeSoftInput(this, getWindow().getDecorView().getWindowToken());
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus) {
            ViewHelper.removeSoftInput(this, getWindow().getDecorView().getWindowToken());
        }
        mWindowHasFocus = hasFocus;
    }

    @Override
    public void onBackPressed() {
        // Order of precedence: with the drawer closed, an empty back stack and openMenuOnBack
        // true, the drawer opens instead of leaving; with the drawer open, the nav fragment may
        // consume the press; an open drawer over a non-empty back stack just closes. Example: the
        // drawer is open, the nav fragment returns false and the back stack is empty, so default
        // back handling runs with the drawer still open.
        if (!drawer.isDrawerVisible(leftPane) && getSupportFragmentManager().getBackStackEntryCount() == 0 && openMenuOnBack()) {
            showPanel();
            return;
        }

        if (drawer.isDrawerVisible(leftPane) && null != navFragment) {
            boolean handled = navFragment.onBackPressed();
            if(handled) {
                return;
            }
        }
        if(drawer.isDrawerVisible(leftPane) && getSupportFragmentManager().getBackStackEntryCount() != 0) {
            hidePanel();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Subclasses return false so that back at the root screen leaves instead of opening the
     * drawer.
     */
    public boolean openMenuOnBack() {
        return true;
    }

    /**
     * CallSuper makes overriding subclasses still close the drawer when an item is chosen.
     */
    @CallSuper
    @Override
    public void onNavigationItemClicked(Intent launchIntent, Integer requestCode, boolean closeChildren) {
        hidePanel();
    }

    @Override
    public void requestLocationPermission(Runnable runnable) {
        // Delegates to the base class's runOrRequestPermission with fine location, a message
        // naming the app, and request code 8.
        runOrRequestPermission(runnable, Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.location_permission_msg, getString(R.string.app_name)), 8);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the nav fragment under PANEL_TAG so that onCreate can look it up after recreation.
        super.onSaveInstanceState(outState);
        if(navFragment != null) {
            getSupportFragmentManager().putFragment(outState, PANEL_TAG, navFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for SELECT_ENTITY refreshes the nav items. Any other result for that
        // code is dropped without reaching the base class.
        if(requestCode == SELECT_ENTITY) {
            //Requested entity change, update side nav items
            if(resultCode == Activity.RESULT_OK) {
                if(navFragment != null) {
                    navFragment.updateNavItems();
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
