package com.oblato.vadroid.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import com.oblato.vadroid.R;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.view.AppCompatPreferenceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * A preference settings activity.
 */
@SuppressLint("Registered")
public class SettingsActivityBase extends AppCompatPreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Bundle key under which the captured pre-change values survive activity recreation.
     */
    private static final String KEY_ORIGINAL_VALUES = "originalValues";

    private Handler uiHandler = new Handler();
    private ProgressDialog progressDialog;
    /**
     * Stays null until a menu with a reset item is created. It then maps each preference key to
     * the value held before that key's first change: a Boolean for two-state preferences and a
     * String for text and list preferences.
     */
    private HashMap<String, Object> originalValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A restored map keeps values captured before recreation, so a reset after rotation still
        // returns to them. initResetLogic keeps an existing map instead of starting a new one.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_ORIGINAL_VALUES)) {
                originalValues = (HashMap<String, Object>) savedInstanceState.getSerializable(KEY_ORIGINAL_VALUES);
            }
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when reset was never set up; onCreate then restores null and the field stays
        // unset.
        outState.putSerializable(KEY_ORIGINAL_VALUES, originalValues);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsLogger.onStartActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsLogger.onStopActivity(this);
        // cancel() also dismisses, which fires the dismiss listener, so the associated operation
        // is cancelled when the activity stops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        setGlobalPreferenceListener(this);

        // Runs on every resume, so summaries reflect values changed while the activity was away.
        setDefaults(getPreferenceScreen());

        sendScreenNameToAnalytics(getAnalyticsTitle());
    }

    /**
     * Allow subclasses to override this if they want the information on this
     * preference screen sent to analytics.
     * @return The title of the screen to send to analytics.
     */
    protected String getAnalyticsTitle() {
        return null;
    }

    private void sendScreenNameToAnalytics(String analyticsTitle) {
        if (!TextUtils.isEmpty(analyticsTitle)) {
            AnalyticsLogger.reportScreenName(this, analyticsTitle);
        }
    }

    /**
     * Walks groups recursively and refreshes only leaf summaries; no preference values are
     * written.
     */
    protected void setDefaults(Preference preference) {
        if (preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) preference;
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                setDefaults(group.getPreference(i));
            }
        }
        else {
            updatePreference(preference);
        }
    }

    /**
     * List preferences show their selected entry label. Text preferences show their text unless
     * the password variation bit is set in the input type. Other types keep their summary.
     */
    protected void updatePreference(final Preference preference) {
        if (preference instanceof ListPreference) {
            preference.setSummary(((ListPreference) preference).getEntry());
        }
        else if (preference instanceof EditTextPreference) {
            EditTextPreference editPreference = (EditTextPreference) preference;
            int inputType = editPreference.getEditText().getInputType();
            boolean isPasswordField = (inputType & EditorInfo.TYPE_TEXT_VARIATION_PASSWORD) != 0
                    || ((inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_NUMBER
                    && (inputType & EditorInfo.TYPE_MASK_VARIATION) == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
            if (!isPasswordField) {
                editPreference.setSummary(editPreference.getText());
            }
        }
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        // update the summary view of this preference on the UI thread
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                updatePreference(preference);
            }
        });

        String key = preference.getKey();
        //Storing initial value of settings, so that it can be restored later on if the user wants to reset settings.
        if (originalValues != null && !originalValues.containsKey(key)) {
            // The preference still holds its old value here. Only a key's first change is
            // recorded, so reset returns to the earliest value, not the latest.
            if (preference instanceof TwoStatePreference) {
                boolean isChecked = ((TwoStatePreference) preference).isChecked();
                originalValues.put(key, isChecked);
            }
            else if (preference instanceof EditTextPreference) {
                String initialValue = ((EditTextPreference) preference).getText();
                originalValues.put(key, initialValue);
            }
            else if (preference instanceof ListPreference) {
                String initialValue = ((ListPreference) preference).getValue();
                originalValues.put(key, initialValue);
            }
        }

        // A two-state change can make select-all or clear-all the right item to show, so
        // the menu is rebuilt.
        if (preference instanceof TwoStatePreference
                && twoStatePreferences != null && twoStatePreferences.contains(preference)) {
            invalidateOptionsMenu();
        }

        // A null newValue is logged as the string "null".
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.SettingsSelection, key, String.valueOf(newValue));
        // Returning true lets the framework store the new value.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are detached while paused and reattached in onResume.
        setGlobalPreferenceListener(null);
    }

    /**
     * Registers this as a global listener for all preferences, including sub-screens.
     */
    protected void registerGlobalListener() {
        setGlobalPreferenceListener(this);
    }

    /**
     * Needs a preference screen to be set. Groups are only descended into; only leaves get the
     * listener. A null listener clears them.
     */
    private void setGlobalPreferenceListener(OnPreferenceChangeListener listener) {
        Stack<PreferenceGroup> groupStack = new Stack<>();
        groupStack.push(getPreferenceScreen());

        while (!groupStack.isEmpty()) {
            PreferenceGroup prefGroup = groupStack.pop();

            for (int i = 0; i < prefGroup.getPreferenceCount(); i++) {
                Preference p = prefGroup.getPreference(i);

                if (p instanceof PreferenceGroup) {
                    groupStack.push((PreferenceGroup) p);
                }
                else {
                    p.setOnPreferenceChangeListener(listener);
                }
            }
        }
    }

    /**
     * Shows a progress dialog.
     * @param messageId The resource id of the string to display in the dialog.
     * @param cancelOnDismiss The Cancelable operation (if any) associated with this dialog. This
     *                      operation will be automatically canceled is dialog is dismissed.
     * @param cancelable Whether to allow the user to cancel the dialog and operation with the back
     *                   key.
     */
    protected void showProgressDialog(int messageId, final Cancelable cancelOnDismiss, boolean cancelable) {
        // One dialog is reused. Dismissing a showing dialog first fires its old dismiss listener,
        // which cancels the previous operation before the new listener is set.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setMessage(getString(messageId));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
        // Every dismissal, including dismissProgressDialog after normal completion, calls cancel
        // on the operation.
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

    /**
     * Shows a progress dialog that the user cannot dismiss with the back key.
     * @param messageId The resource id of the string to display in the dialog.
     * @param cancelOnDismiss The Cancelable operation (if any) associated with this dialog. This
     *                      operation will be automatically canceled is dialog is dismissed.
     */
    protected void showProgressDialog(int messageId, Cancelable cancelOnDismiss) {
        showProgressDialog(messageId, cancelOnDismiss, false);
    }

    /**
     * Through the dismiss listener, this also cancels any operation passed to showProgressDialog.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 0 means no menu is inflated. Subclasses return a menu resource to get reset or selection
     * items.
     */
    public int getMenuResId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        if (getMenuResId() != 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
            if (menu.findItem(R.id.reset) != null) {
                // The menu inflated has a 'reset' option in it, so hook up the support for that.
                initResetLogic();
            }
            if (menu.findItem(R.id.select_all) != null || menu.findItem(R.id.clear_all) != null) {
                // The menu has 'select all' or 'clear all' so hook up the support for that.
                initSelectionLogic();
            }
            // True so the inflated menu is shown even if super created none.
            return true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.reset:
                onReset();
                return true;
            case R.id.select_all:
                onSelectAll();
                return true;
            case R.id.clear_all:
                onClearAll();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem selectAll = menu.findItem(R.id.select_all);
        MenuItem clearAll = menu.findItem(R.id.clear_all);
        // If the option menu has select all and clear all, set up the logic to possibly enable one of them.
        if (selectAll != null && clearAll != null) {
            boolean allSelected = true;
            // Needs twoStatePreferences to be set, which onContentChanged does. With an empty
            // list, allSelected stays true and only clear-all is shown.
            for (TwoStatePreference pref : twoStatePreferences) {
                allSelected = pref.isChecked();
                if (!allSelected) {
                    // If even one is not selected, exit the loop.
                    break;
                }
            }
            // If all are selected, only show 'clear all'. Otherwise, only show 'select all'.
            selectAll.setVisible(!allSelected);
            clearAll.setVisible(allSelected);
        }
        return true;
    }

    /**
     * Only creates the map if none exists, so values restored in onCreate are kept.
     */
    private void initResetLogic() {
        if (originalValues == null) {
            originalValues = new HashMap<>();
        }
    }

    /**
     * Needs originalValues to be set, which happens only when the menu has a reset item. Keys with
     * no matching preference are skipped. Setting values from code does not call the change
     * listener, so restoring records nothing new. Clearing the map afterwards lets the next
     * changes be captured again.
     */
    protected void onReset() {
        if (originalValues.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Object> entry : originalValues.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Preference preference = findPreference(key);
            if (preference instanceof TwoStatePreference) {
                ((TwoStatePreference) preference).setChecked((Boolean) value);
                updatePreference(preference);
            }
            else if (preference instanceof EditTextPreference) {
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                editTextPreference.setText(value != null ? value.toString() : null);
                updatePreference(preference);
            }
            else if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                listPreference.setValue(value != null ? value.toString() : null);
                updatePreference(preference);
            }
        }

        originalValues.clear();
    }

    // ---------------------------------//
    //           Select All             //
    // --------------------------------//

    private List<TwoStatePreference> twoStatePreferences;

    private void initSelectionLogic() {
        // Find all two state preferences so they can be selected and unselected when needed.
        twoStatePreferences = findAllTwoStatePreferences();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Also rebuilt when the options menu is created, which can happen after subclasses add
        // preferences in onPostCreate.
        initSelectionLogic();
        invalidateOptionsMenu();
    }

    protected void onSelectAll() {
        setAllSelected(true);
    }

    protected void onClearAll() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean checked) {
        if (twoStatePreferences == null || twoStatePreferences.isEmpty()) {
            // nothing to do
            return;
        }
        for (TwoStatePreference pref : twoStatePreferences) {
            if (pref.isChecked() != checked) {
                // Called before setChecked so the old state is captured for reset and the change
                // is logged. setChecked alone does not call the listener.
                onPreferenceChange(pref, checked);
                pref.setChecked(checked);
            }
        }
        invalidateOptionsMenu();
    }

    /**
     * Recursively search through the PreferenceScreen and find all two state preferences. This is so they
     * can be easily 'selected' and 'unselected' when 'select all' or 'clear all' is selected.
     * @return A list of all two state preferences within the settings.
     */
    private List<TwoStatePreference> findAllTwoStatePreferences() {
        // An empty list keeps the select-all loops safe before a screen exists.
        if (getPreferenceScreen() == null) {
            return new ArrayList<>(0);
        }
        List<TwoStatePreference> list = new ArrayList<>();
        Stack<PreferenceGroup> preferenceGroups = new Stack<>();
        preferenceGroups.push(getPreferenceScreen());
        while (!preferenceGroups.isEmpty()) {
            PreferenceGroup group = preferenceGroups.pop();
            final int preferenceCount = group.getPreferenceCount();
            for (int i = 0; i < preferenceCount; i++) {
                Preference pref = group.getPreference(i);
                if (pref instanceof PreferenceGroup) {
                    preferenceGroups.push((PreferenceGroup) pref);
                }
                else if (pref instanceof TwoStatePreference) {
                    list.add((TwoStatePreference) pref);
                }
            }
        }
        return list;
    }
}
