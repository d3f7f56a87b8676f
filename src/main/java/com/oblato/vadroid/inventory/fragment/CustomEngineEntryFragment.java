/*
 * Lets the user edit a custom engine that arrives in the fragment arguments. Lookup choices for
 * fuel intake, fuel type, aspiration and camshaft are fetched from InventoryApi in onResume
 * whenever none are held. Four picker rows write lookup values into the engine as choices are
 * made. onDoneSelected then reads every field back from the views and hands the engine to the
 * hosting activity through Callbacks. The engine and lookup response are saved in the instance
 * state so a recreated fragment reuses both, and apiRequest tracks the one outstanding fetch so it
 * can be cancelled.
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.gen.vehicle.lookup.SelectionItemDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.vehicle.Engine;
import com.oblato.vadroid.model.vehicle.lookup.EngineLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;

public class CustomEngineEntryFragment extends CustomEntryFragmentBase<Engine> {

    /**
     * Bundle key for the engine, used both in the arguments built by newInstance and in the saved
     * instance state.
     */
    public static final String KEY_ENGINE = "current_engine";

    /**
     * Saved-state key for the lookup response, so a recreated fragment does not need to fetch it
     * again.
     */
    private static final String KEY_ENGINE_ATTR = "engine_attr";

    /**
     * The engine that picker callbacks and onDoneSelected modify in place and that is finally
     * passed to onDone.
     */
    private Engine engine;

    /**
     * Lookup choices for the four picker rows. They are null until a fetch succeeds or a saved
     * state supplies them. While null, taps on the pickers are ignored and onDoneSelected stores
     * the shown text unmapped.
     */
    private EngineLookupResponse lookupResponse;

    private ProgressBar progressBar;
    
    private InventoryApi inventoryApi;

    /**
     * Handle of the fetch in flight, or null when none is pending; the response callback and
     * onDestroy clear it.
     */
    private Cancelable apiRequest;

    /**
     * Puts a deep copy of the engine and the session context into the arguments; onCreate reads
     * both back from there.
     */
    public static CustomEngineEntryFragment newInstance(Engine engine, SessionContext apiSessionContext) {
        CustomEngineEntryFragment frag = new CustomEngineEntryFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENGINE, ParcelableHelper.deepCopy(engine, Engine.CREATOR));
        args.putParcelable("vadroid:api_context", apiSessionContext);
        frag.setArguments(args);
        return frag;
    }
    
    /**
     * No-argument constructor, as Android needs when it recreates a fragment; it takes the
     * InventoryApi from AppFactory, while the other constructor accepts one directly.
     */
    public CustomEngineEntryFragment() {
        this(AppFactory.get().provideInventoryApi());
    }
    
    @SuppressLint("ValidFragment")
    public CustomEngineEntryFragment(InventoryApi inventoryApi) {
        this.inventoryApi = inventoryApi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state takes precedence over the arguments, so edits made before recreation
        // survive. It also carries any loaded lookups, letting onResume skip the fetch.
        if (savedInstanceState != null) {
            engine = savedInstanceState.getParcelable(KEY_ENGINE);
            lookupResponse = savedInstanceState.getParcelable(KEY_ENGINE_ATTR);
        }
        else {
            Bundle args = getArguments();
            engine = args.getParcelable(KEY_ENGINE);
        }

        setHasOptionsMenu(true);
        // Runs on every creation, restored or fresh, so the api has the session context from the
        // arguments before onResume can start a fetch.
        inventoryApi.setSessionContext((SessionContext)getArguments().getParcelable("vadroid:api_context"));
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.custom_engine);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a fetch still pending at destroy and drops the handle.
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
        // finishing belongs to the base class and is set before the view check, so it is set even
        // when there is no view and onDone is never called.
        finishing = true;
        
        if (getView() != null) {
            View view = getView();
            
            // The text shown in each view ends up in the engine here, with known display text
            // mapped back to its lookup value as the picker callbacks do.
            engine.setDescription(((TextView) getView().findViewById(R.id.engine_name_edittext)).getText().toString());

            String fuelIntake = ((TextView) view.findViewById(R.id.fuel_intake_text)).getText().toString();
            engine.setFuelIntake(lookupValue(lookupResponse == null ? null : SelectionItem.getSelectionItemFromList(
                    lookupResponse.getFuelIntakes(), fuelIntake, SelectionItem.FieldType.DISPLAY), fuelIntake));
            String fuelType = ((TextView) view.findViewById(R.id.fuel_type_text)).getText().toString();
            engine.setFuelType(lookupValue(lookupResponse == null ? null : SelectionItem.getSelectionItemFromList(
                    lookupResponse.getFuelTypes(), fuelType, SelectionItem.FieldType.DISPLAY), fuelType));
            String aspiration = ((TextView) view.findViewById(R.id.aspiration_text)).getText().toString();
            engine.setAspiration(lookupValue(lookupResponse == null ? null : SelectionItem.getSelectionItemFromList(
                    lookupResponse.getAspirations(), aspiration, SelectionItem.FieldType.DISPLAY), aspiration));
            String camshaft = ((TextView) view.findViewById(R.id.camshaft_text)).getText().toString();
            engine.setCamshaft(lookupValue(lookupResponse == null ? null : SelectionItem.getSelectionItemFromList(
                    lookupResponse.getCamshafts(), camshaft, SelectionItem.FieldType.DISPLAY), camshaft));

            // Non-digits are stripped first, so "6 cyl" becomes "6" and yields 6, while text with
            // no digits leaves the count null.
            String cylinderCountStr = ((TextView) view.findViewById(R.id.cylinder_count_edittext)).getText().toString().replaceAll("[^0-9]", "");
            if (TextUtils.isEmpty(cylinderCountStr)) {
                engine.setCylinderCount(null);
            }
            else {
                try {
                    engine.setCylinderCount(Integer.parseInt(cylinderCountStr));
                }
                catch (NumberFormatException nfex) {
                    // Reached when the digits overflow an int, as with "99999999999", which leaves
                    // the count null instead of failing.
                    engine.setCylinderCount(null);
                }
            }

            // Only digits and dots survive, so "3.5 L" parses as 3.5, while "1.2.3" throws and
            // leaves the displacement null.
            String displacementStr = ((TextView) view.findViewById(R.id.displacement_edittext)).getText().toString().replaceAll("[^0-9.]", "");
            if (TextUtils.isEmpty(displacementStr)) {
                engine.setDisplacement(null);
            }
            else {
                try {
                    engine.setDisplacement(Double.parseDouble(displacementStr));
                }
                catch (NumberFormatException nfex) {
                    engine.setDisplacement(null);
                }
            }

            ((Callbacks) getActivity()).onDone(engine);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.custom_engine, container, false);

        // Each picker row follows one pattern. Taps are ignored until lookups are loaded. The
        // spinner preselects the item whose value equals what the engine holds. The entered text
        // is then mapped from display text back to its lookup value, falling back to the raw text
        // for custom entries.
        ViewHelper.expandTouchArea(view.findViewById(R.id.fuel_intake_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.fuel_intake_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookupResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.fuel_intake_text, lookupResponse.getFuelIntakes(),
                        SelectionItem.getSelectionItemFromList(lookupResponse.getFuelIntakes(),
                                engine.getFuelIntake(), SelectionItem.FieldType.VALUE),
                        R.string.enter_fuel_intake, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(String value) {
                        SelectionItemDC engineItem = SelectionItem.getSelectionItemFromList(
                                lookupResponse.getFuelIntakes(), value, SelectionItem.FieldType.DISPLAY);
                        engine.setFuelIntake(engineItem != null ? engineItem.getValue(): value);
                    }
                });
            }
        });

        ViewHelper.expandTouchArea(view.findViewById(R.id.fuel_type_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.fuel_type_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookupResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.fuel_type_text, lookupResponse.getFuelTypes(),
                        SelectionItem.getSelectionItemFromList(lookupResponse.getFuelTypes(), engine.getFuelType(),
                                SelectionItem.FieldType.VALUE),
                        R.string.enter_fuel_type, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(String value) {
                        SelectionItemDC engineItem = SelectionItem.getSelectionItemFromList(
                                lookupResponse.getFuelTypes(), value, SelectionItem.FieldType.DISPLAY);
                        engine.setFuelType(engineItem != null ? engineItem.getValue(): value);
                    }
                });
            }
        });

        ViewHelper.expandTouchArea(view.findViewById(R.id.aspiration_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.aspiration_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookupResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.aspiration_text, lookupResponse.getAspirations(),
                        SelectionItem.getSelectionItemFromList(lookupResponse.getAspirations(),
                                engine.getAspiration(), SelectionItem.FieldType.VALUE),
                        R.string.enter_aspiration, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(String value) {
                        SelectionItemDC engineItem = SelectionItem.getSelectionItemFromList(
                                lookupResponse.getAspirations(), value, SelectionItem.FieldType.DISPLAY);
                        engine.setAspiration(engineItem != null ? engineItem.getValue(): value);
                    }
                });
            }
        });

        ViewHelper.expandTouchArea(view.findViewById(R.id.camshaft_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.camshaft_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookupResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.camshaft_text, lookupResponse.getCamshafts(),
                        SelectionItem.getSelectionItemFromList(lookupResponse.getCamshafts(),
                                engine.getCamshaft(), SelectionItem.FieldType.VALUE),
                                R.string.enter_camshaft, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(String value) {
                        SelectionItemDC engineItem = SelectionItem.getSelectionItemFromList(
                                lookupResponse.getCamshafts(), value, SelectionItem.FieldType.DISPLAY);
                        engine.setCamshaft(engineItem != null ? engineItem.getValue(): value);
                    }
                });
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.custom_engine_progress);
        return view;
    }

    /**
     * Returns the matched item's lookup value, or the text as shown when no item matched, such as
     * a custom entry or lookups not yet loaded.
     */
    private String lookupValue(SelectionItemDC item, String text) {
        return item != null ? item.getValue() : text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the fields once per view; saved view state restored afterwards keeps typed text.
        updateView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_ENGINE, engine);
        // Saving the lookup response lets a recreated fragment skip the fetch in onResume.
        outState.putParcelable(KEY_ENGINE_ATTR, lookupResponse);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only when no lookups are held, so a failed fetch is tried again on the next
        // resume.
        if (lookupResponse == null) {
            getPossibleAttr();
        }

    }

    private void getPossibleAttr() {

        // A previous fetch is cancelled before a new one starts, so apiRequest tracks at most one
        // request.
        if (apiRequest != null) {
            apiRequest.cancel();
        }

        progressBar.setVisibility(View.VISIBLE);
        apiRequest = inventoryApi.getPossibleEngineAttr(new ApiCallback<EngineLookupResponse>() {
            @Override
            public void onResponse(RequestStatus status, EngineLookupResponse lookupResponse) {
                apiRequest = null;

                // On failure lookupResponse stays null and the pickers remain inert; the progress
                // bar is hidden either way. No view refresh is needed, because the pickers read
                // lookupResponse on each tap.
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    CustomEngineEntryFragment.this.lookupResponse = lookupResponse;
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void updateView() {
        // Copies stored values into the fields; a null count or displacement shows as empty text,
        // and a displacement of 3.5 shows as "3.5".
        if (getView() != null && engine != null) {
            ((TextView) getView().findViewById(R.id.engine_name_edittext)).setText(engine.getDescription());
            ((TextView) getView().findViewById(R.id.fuel_type_text)).setText(engine.getFuelType());
            ((TextView) getView().findViewById(R.id.fuel_intake_text)).setText(engine.getFuelIntake());
            ((TextView) getView().findViewById(R.id.aspiration_text)).setText(engine.getAspiration());
            ((TextView) getView().findViewById(R.id.camshaft_text)).setText(engine.getCamshaft());
            ((TextView) getView().findViewById(R.id.cylinder_count_edittext)).setText(
                    engine.getCylinderCount() == null ? "" : engine.getCylinderCount().toString());
            ((EditText) getView().findViewById(R.id.displacement_edittext)).setText(
                    engine.getDisplacement() != null ? engine.getDisplacement().toString() : "");
        }
    }

    /**
     * A callback interface that all activities containing this fragment must
     * implement.
     */
    public interface Callbacks {

        /**
         * Callback for user has finished editing the custom engine.
         * 
         * @param engine the custom engine object
         */
        public void onDone(Engine engine);
    }
}
