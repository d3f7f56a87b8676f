/*
 * Lets the user edit a transmission's description, type and gear count, and hands the result to
 * the host activity. newInstance puts the transmission and a session context into the arguments.
 * onCreate takes the transmission from saved state or the arguments and gives the session context
 * to the API. onResume then fetches the selectable transmission types into lookupResponse, which
 * enables the type picker and is saved across configuration changes. On done, the on-screen fields
 * are read back into the transmission and passed to Callbacks.onDone.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.vehicle.Transmission;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomTransEntryFragment extends CustomEntryFragmentBase<Transmission> {

    public static final String KEY_TRANSMISSION = "current_trans";
    private static final String KEY_TRANS_ATTR = "trans_attr";

    private Transmission transmission;     // the state of the transmission save when config changes
    private ProgressBar progressBar;
    private List<SelectionItem> lookupResponse;
    private Cancelable apiRequest;
    private InventoryApi inventoryApi;

    public static CustomTransEntryFragment newInstance(Transmission transmission, SessionContext sessionContext) {
        CustomTransEntryFragment fragment = new CustomTransEntryFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TRANSMISSION, ParcelableHelper.deepCopy(transmission, Transmission.CREATOR));
        args.putParcelable("vadroid:api_context", sessionContext);
        fragment.setArguments(args);
        return fragment;
    }

    public CustomTransEntryFragment() {
        // The framework uses this no-argument constructor when it recreates the fragment, so the
        // API has to come from AppFactory here.
        this(AppFactory.get().provideInventoryApi());
    }

    @SuppressLint("ValidFragment")
    public CustomTransEntryFragment(InventoryApi inventoryApi) {
        this.inventoryApi = inventoryApi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments so edits survive a configuration change;
        // lookupResponse comes back null if the lookup had not finished, and onResume then fetches
        // it again.
        if (savedInstanceState != null) {
            transmission = savedInstanceState.getParcelable(KEY_TRANSMISSION);
            lookupResponse = savedInstanceState.getParcelableArrayList(KEY_TRANS_ATTR);
        } else {
            transmission = getArguments().getParcelable(KEY_TRANSMISSION);
        }

        setHasOptionsMenu(true);

        // The session context is not put in saved state, so it is always read from the arguments,
        // and it must reach the API before onResume starts the lookup.
        SessionContext sContext = getArguments().getParcelable("vadroid:api_context");
        inventoryApi.setSessionContext(sContext);
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.custom_transmission);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the pending lookup keeps its callback from running, and touching progressBar,
        // after the fragment is gone.
        if (apiRequest != null) {
            apiRequest.cancel();
            apiRequest = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done_action) {
            onDoneSelected();
            return true;
        }
        return false;
    }

    @Override
    public void onDoneSelected() {
        finishing = true;

        // Without a view nothing is read and onDone is not called; when it is called, the host
        // activity must implement Callbacks or the cast fails.
        if (getView() != null) {
            View view = getView();

            transmission.setDescription(((TextView) getView().findViewById(
                    R.id.trans_name_edittext)).getText().toString());
            transmission.setType(
                    ((TextView) view.findViewById(R.id.trans_type_text)).getText().toString());

            // Every non-digit is stripped first, so "6 speed" becomes "6" and "-5" becomes "5"; an
            // empty result stores a null gear count.
            String gearCountStr = ((TextView) view.findViewById(
                    R.id.gear_count_edittext)).getText().toString().replaceAll("[^0-9]", "");
            if (TextUtils.isEmpty(gearCountStr)) {
                transmission.setGearCount(null);
            } else {
                // A digits-only string can still be too large for an int, such as "99999999999",
                // which throws and also leaves the gear count null.
                try {
                    transmission.setGearCount(Integer.parseInt(gearCountStr));
                } catch (NumberFormatException nfex) {
                    transmission.setGearCount(null);
                }
            }

            ((Callbacks)getActivity()).onDone(transmission);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_transmission, container, false);

        ViewHelper.expandTouchArea(v.findViewById(R.id.trans_type_text), ViewHelper.ExpandType.FILL);
        v.findViewById(R.id.trans_type_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a lookup has succeeded.
                if (lookupResponse == null) {
                    return;
                }
                // The picker preselects the item whose VALUE field matches the current type, and
                // whatever the user enters becomes the transmission's type at once.
                showCustomizableSpinner(v.getContext(), R.id.trans_type_text, lookupResponse,
                        SelectionItem.getSelectionItemFromList(lookupResponse, transmission.getType(),
                        SelectionItem.FieldType.VALUE), R.string.enter_trans_type,  new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(String result) {
                        transmission.setType(result);
                    }
                });
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.custom_tranny_progress);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_TRANSMISSION, transmission);
        outState.putParcelableArrayList(KEY_TRANS_ATTR, (ArrayList<SelectionItem>)lookupResponse);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The lookup runs on each resume until one succeeds and fills lookupResponse.
        if (lookupResponse == null) {
            getPossibleAttr();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are filled from transmission once per view; restored view state keeps typed
        // text. Only the type is written back before done.
        updateView();
    }

    private void getPossibleAttr() {
        // Cancelling an earlier request keeps two callbacks from racing to set lookupResponse.
        if (apiRequest != null) {
            apiRequest.cancel();
        }

        progressBar.setVisibility(View.VISIBLE);

        ApiCallback<List<SelectionItem>> callback = new ApiCallback<List<SelectionItem>>() {
            @Override
            public void onResponse(RequestStatus status, List<SelectionItem> response) {
                apiRequest = null;

                // On failure lookupResponse stays null, so the type picker remains disabled and
                // the next resume tries again.
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    lookupResponse = response;
                }

                // The progress bar is hidden whether the lookup succeeded or failed.
                progressBar.setVisibility(View.GONE);
            }
        };

        apiRequest = inventoryApi.getPossibleTransAttr(callback);
    }

    private void updateView() {
        // Does nothing before the view exists or while transmission is null; a null gear count is
        // shown as an empty field.
        if (getView() != null && transmission != null) {
            ((TextView) getView().findViewById(R.id.trans_name_edittext)).setText(transmission.getDescription());
            ((TextView) getView().findViewById(R.id.trans_type_text)).setText(transmission.getType());

            ((TextView) getView().findViewById(R.id.gear_count_edittext)).setText(transmission.getGearCount() == null ?
                    "" : transmission.getGearCount().toString());
        }
    }

    /**
     * The host activity must implement this to receive the edited transmission from
     * onDoneSelected.
     */
    public interface Callbacks {
        public void onDone(Transmission newTrans);
    }
}
