package com.oblato.vadroid.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.util.DragAndDropPreferenceScreen;
import com.oblato.vadroid.util.SettingsHelper;

import java.util.List;

/**
 * The base drag and drop settings activity in the Settings screen.
 */
public class DragAndDropSettingsActivityBase extends SettingsActivityBase {
    /**
     * Intent extra keys. newIntent writes them and initVariables reads them, so both must use
     * these same strings.
     */
    private static final String KEY_TARGET_PREFERENCE_KEY = "target_preference";
    private static final String KEY_SCREEN_TITLE = "screen_title";

    /**
     * Holds the order being edited. The item-moved listener reorders it in place, and
     * storeOrderedPrefs persists it on back press and on instance-state save.
     */
    private List<String> visiblePreferences;
    private String keyTree;
    private String screenTitle;
    private SharedPreferences sharedPreferences;
    private Dialog dragAndDropDialog;

    private SessionContext sessionContext;
    private Enrollment enrollment;

    /**
     * Default constructor that takes its dependencies from the {@link AppFactory}
     */
    public DragAndDropSettingsActivityBase() {
        // Needs an active session when the activity is constructed, because getActiveSession() is
        // dereferenced directly.
        this(AppFactory.get().provideSessionApi().getActiveSession().getContext(),
                AppFactory.get().provideEnrollment());
    }

    /**
     * Constructor with explicit dependencies
     */
    public DragAndDropSettingsActivityBase(SessionContext sessionContext, Enrollment enrollment) {
        this.sessionContext = sessionContext;
        this.enrollment = enrollment;
    }

    /**
     * Returns an {@link Intent} to navigate here with the correct parameters
     *
     * @param targetPreferenceKey   The preference key to navigate to
     * @param screenTitle           The title for the screen that will be seen
     */
    public static Intent newIntent(Context context, String targetPreferenceKey, String screenTitle) {
        Intent intent = new Intent(context, DragAndDropSettingsActivityBase.class);
        intent.putExtra(KEY_TARGET_PREFERENCE_KEY, targetPreferenceKey);
        intent.putExtra(KEY_SCREEN_TITLE, screenTitle);

        return intent;
    }

    /**
     * Initialize variables for setting up the activity screen
     */
    private void initVariables() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyTree = extras.getString(KEY_TARGET_PREFERENCE_KEY);
            screenTitle = extras.getString(KEY_SCREEN_TITLE);
            // Don't do the first construction of the list, if there is nothing here to tell us what we are editing
            if (keyTree != null) {
                // Built from the ordered preferences for this key tree. If it is skipped here,
                // onPostCreate falls back to the stored order string.
                visiblePreferences = SettingsHelper.getOrderedList(SettingsHelper.getOrderedPreferences(this,
                        sessionContext, enrollment, keyTree));
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initVariables();
        // The resource must contain a preference keyed by drag_drop_preference_key that is a
        // DragAndDropPreferenceScreen, because createDragAndDropPreferenceScreen looks it up and
        // casts it.
        addPreferencesFromResource(R.xml.preferences_drag_and_drop_base);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Fallback when initVariables built no list: parse the order string stored under the key
        // tree.
        if (visiblePreferences == null) {
            visiblePreferences = SettingsHelper.getOrderedList(sharedPreferences.getString(keyTree, null));
        }
        createDragAndDropPreferenceScreen();
    }

    /**
     * Persist the current order of the visible preferences
     */
    private void storeOrderedPrefs() {
        // Called from both onBackPressed and onSaveInstanceState, so the edited order is kept when
        // the user leaves and when the activity is recreated.
        SettingsHelper.updateMasterOrderString(
                this,
                sessionContext,
                keyTree,
                visiblePreferences,
                sharedPreferences
        );
    }

    /**
     * Build the drag and drop screen, which is a preference screen backed up with a custom
     * preference. Among other things, sets up the listener to change the list order
     */
    private void createDragAndDropPreferenceScreen() {
        setTitle(screenTitle);

        DragAndDropPreferenceScreen screen =
                (DragAndDropPreferenceScreen) getPreferenceScreen().findPreference(getString(R.string.drag_drop_preference_key));
        screen.setKey(keyTree);
        screen.setTitle(screenTitle);
        screen.setAllowReorder(true);
        screen.setItemMovedListener(new DragAndDropPreferenceScreen.OnItemMovedListener() {
            @Override
            public void onItemMoved(int from, int to) {
                // Remove and re-insert mirror the drag. For [A, B, C], moving 0 to 2 removes A to
                // give [B, C], then inserts it at 2 to give [B, C, A]. So "to" indexes the
                // shortened list.
                String moved = visiblePreferences.remove(from);
                visiblePreferences.add(to, moved);
            }
        });

        // The listener is set before items are added, so every move lands in visiblePreferences.
        createListOfPreferences(screen, visiblePreferences);

        // Despite the method name, this actually opens up the new screen
        getPreferenceScreen().onItemClick(null, null, screen.getOrder(), 0);

        // Go back when the drag and drop dialog is cancelled
        dragAndDropDialog = screen.getDialog();
        // Routing cancel through onBackPressed stores the order before the activity closes.
        dragAndDropDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                DragAndDropSettingsActivityBase.this.onBackPressed();
            }
        });
    }

    /**
     * Add a preference to the drag and drop screen for each key of the list that belongs to the key tree
     */
    private void createListOfPreferences(DragAndDropPreferenceScreen dragAndDropPreferenceScreen,
                                         List<String> list) {
        for (String key : list) {
            if (key.contains("TIM") && (key.contains("INVENTORY") || (key.contains("APPRAISAL")) && !FirebaseRemoteConfig.getInstance().getBoolean("kbbico_enabled") && !enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) || !FirebaseRemoteConfig.getInstance().getBoolean("kbbico_enabled"))) {
                continue;
            }
            // This is a substring match, so a key is shown when it contains the key tree anywhere,
            // not only as a prefix.
            if (key.contains(keyTree)) {
                addPreferenceToScreen(dragAndDropPreferenceScreen, key, SettingsHelper.getTitle(this,
                        sessionContext, key));
            }
        }
    }

    /**
     * Add a preference to a drag and drop preference screen
     */
    private void addPreferenceToScreen(DragAndDropPreferenceScreen dragAndDropPreferenceScreen, final String key,
                                       String title) {
        Preference preference = new Preference(this);
        preference.setTitle(title);
        preference.setKey(key);
        preference.setIcon(R.drawable.ic_drag_drop);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Dispatch is by comparing the title with localized strings, so these titles must
                // match the string resources exactly. Books opens a nested drag and drop screen,
                // and only with APPRAISAL_APPRAISE access.
                if (preference.getTitle().equals(getString(R.string.books))) {
                    if (enrollment.hasAccess(Feature.APPRAISAL_APPRAISE)) {
                        Intent intent = DragAndDropSettingsActivityBase.newIntent(
                                DragAndDropSettingsActivityBase.this,
                                preference.getKey(), getString(R.string.books));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.setting_no_access),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (preference.getTitle().equals(
                        getString(R.string.vhr_settings))) {
                    startActivity(VehicleHistoryReportSettingsActivity.newIntent(DragAndDropSettingsActivityBase.this,
                            key));
                } else {
                    // Every other item opens its visibility settings, with the item title as the
                    // screen title.
                    Intent intent = VisibilitySettingsActivity.newIntent(DragAndDropSettingsActivityBase.this,
                            key, preference.getTitle().toString());
                    startActivity(intent);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });

        dragAndDropPreferenceScreen.addPreference(preference);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        storeOrderedPrefs();
    }

    @Override
    public void onBackPressed() {
        storeOrderedPrefs();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog belongs to this activity's window, so it is dismissed rather than left to
        // outlive the activity.
        if (dragAndDropDialog != null) {
            dragAndDropDialog.dismiss();
        }
    }
}
