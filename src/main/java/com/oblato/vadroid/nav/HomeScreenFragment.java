/*
 * Home screen fragment that shows the current entity's name and opens the host
 * NavigationActivity's drawer once it has stayed resumed for a second. The name comes from the
 * KEY_ENTITY argument set by newInstance, falling back to the session's active entity. The delayed
 * open is posted in onResume and removed in onPause, so leaving before the delay ends does not
 * open the panel.
 */
package com.oblato.vadroid.nav;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblato.vadroid.R;
import com.oblato.vadroid.gen.enrollment.EntityDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.session.net.SessionApi;

public class HomeScreenFragment extends FragmentBase {

    public static final String TAG = HomeScreenFragment.class.getCanonicalName();

    /**
     * Argument key for the entity name. The key's presence overrides the session's active entity,
     * even when its stored value is null.
     */
    public static String KEY_ENTITY = "current_entity";
    /**
     * Delay in milliseconds between onResume and opening the panel.
     */
    private int SHOW_PANEL_DELAY = 1000;
    private TextView entityTextView;
    private Handler mMainHandler;
    private Runnable mShowPanelRunnable;

    /**
     * Obtained when the fragment object is constructed, before onCreate runs.
     */
    private SessionApi mSessionApi = AppFactory.get().provideSessionApi();

    public static HomeScreenFragment newInstance(String entityName) {
        HomeScreenFragment fragment = new HomeScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTITY, entityName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built without a Looper binds to the thread calling onCreate, which is the main
        // thread, so the posted runnable may touch views.
        mMainHandler = new Handler();
        mShowPanelRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the open if the fragment is no longer resumed. The cast assumes the host
                // is a NavigationActivity and throws ClassCastException otherwise.
                if(HomeScreenFragment.this.isResumed()) {
                    ((NavigationActivity) getActivity()).showPanel();
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending runnable stops a pause within the delay from opening the drawer
        // later.
        mMainHandler.removeCallbacks(mShowPanelRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules a fresh open, and the removal in onPause pairs with it.
        mMainHandler.postDelayed(mShowPanelRunnable, SHOW_PANEL_DELAY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public String getTitleStr() {
        return getString(R.string.home);
    }

    @Nullable
    @Override
    public String getAnalyticsTitle() {
        return "Home";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home, container, false);
        entityTextView = (TextView) v.findViewById(R.id.homescreen_entity_name);
        // Sets the label only after entityTextView is found, because setEntityName dereferences
        // that field and would throw if called before onCreateView.
        setEntityName(getEntityName());
        return v;
    }

    /**
     * Example: arguments holding KEY_ENTITY "North" give "North"; no arguments and an active
     * entity named "South" give "South"; with neither, the result is an empty string.
     */
    private String getEntityName() {
        EntityDC activeEntity = mSessionApi.getActiveEntity();
        return getArguments() != null && getArguments().containsKey(KEY_ENTITY) ? getArguments().getString(KEY_ENTITY)
                : activeEntity != null ? activeEntity.getName() : "";
    }

    public void setEntityName(String entityName) {
        entityTextView.setText(entityName);
    }

}
