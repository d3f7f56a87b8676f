/*
 * Gives a platform PreferenceActivity an AppCompat action bar by forwarding its lifecycle, content
 * and menu calls to an AppCompatDelegate created on first use. Each setContentView overload ends
 * in the three-argument one. That overload wraps the content in a vertical LinearLayout under a
 * fresh Toolbar and makes the toolbar the support action bar. Lifecycle methods call the platform
 * first and then the delegate, except onCreate, where the delegate is set up before
 * super.onCreate.
 */
package com.oblato.vadroid.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.oblato.vadroid.R;

/**
 * A {@link PreferenceActivity} that runs through an {@link AppCompatDelegate}, so settings screens
 * get the support action bar. The content sits under a {@link Toolbar} with id R.id.toolbar that
 * serves as that action bar. Needs an AppCompat theme.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before anything is inflated, so that AppCompat
        // widgets replace platform ones. That is why it comes ahead of super.onCreate.
        getDelegate().installViewFactory();
        // The toolbar below is the action bar, so the window's own one is turned off.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Nullable
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout params of the XML root. The view then gets
        // MATCH_PARENT in both directions from the next overload.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the content all the height left under the toolbar. Only the
        // width of params is kept, so a WRAP_CONTENT height still fills the space.
        root.addView(view, new LinearLayout.LayoutParams(params.width, 0, 1f));
        getDelegate().setContentView(root);
        // Each setContentView call builds a new toolbar and makes it the action bar; the old
        // toolbar leaves with the old root.
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Views added this way skip the toolbar wrapper and go straight to the delegate.
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the toolbar title in step with setTitle on the activity.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        // The platform version is not called; the delegate rebuilds the menu of the support action
        // bar.
        getDelegate().invalidateOptionsMenu();
    }

    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // Created once and kept for the activity's life. The null callback means no
            // AppCompatCallback hears about support action modes.
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }
}
