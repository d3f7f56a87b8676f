/*
 * Lets the user edit a custom exterior colour that arrives in the fragment arguments. The list of
 * base colours is fetched from InventoryApi when the fragment resumes without one, and the fields
 * are filled only once that list is held. The name field writes into the exterior on each text
 * change, and the base-colour picker writes a lookup value on each choice. onDoneSelected
 * therefore hands the exterior to the activity as it stands. The exterior and the colour list are
 * saved in the instance state so recreation reuses both.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.vehicle.Exterior;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomExteriorColorEntryFragment extends CustomEntryFragmentBase<Exterior> {

    public static final String KEY_EXTERIOR = "current_exterior";

    public static final String KEY_COLOR_LIST = "color_list";

    private Exterior exterior;

    /**
     * Base colour choices. While null, the picker ignores taps and updateView leaves the fields
     * untouched.
     */
    private List<SelectionItem> colors;

    private ProgressBar progressBar;
    
    private InventoryApi inventoryApi;

    /**
     * Handle of the colours fetch in flight, or null when none is pending.
     */
    private Cancelable colorsRequest;

    public static CustomExteriorColorEntryFragment newInstance(Exterior exterior, SessionContext sessionContext) {
        CustomExteriorColorEntryFragment frag = new CustomExteriorColorEntryFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_EXTERIOR, ParcelableHelper.deepCopy(exterior, Exterior.CREATOR));
        args.putParcelable("vadroid:api_context", sessionContext);
        frag.setArguments(args);
        return frag;
    }
    
    public CustomExteriorColorEntryFragment() {
        this(AppFactory.get().provideInventoryApi());
    }
    
    @SuppressLint("ValidFragment")
    public CustomExteriorColorEntryFragment(InventoryApi inventoryApi) {
        this.inventoryApi = inventoryApi;
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.custom_exterior_color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state takes precedence over the arguments and also restores the colour list, so
        // onResume skips the fetch.
        if (savedInstanceState != null) {
            exterior = savedInstanceState.getParcelable(KEY_EXTERIOR);
            colors = savedInstanceState.getParcelableArrayList(KEY_COLOR_LIST);
        }
        else {
            Bundle args = getArguments();
            exterior = args.getParcelable(KEY_EXTERIOR);
        }

        setHasOptionsMenu(true);
        // Runs on every creation so the api has the session context before onResume can fetch
        // colours.
        inventoryApi.setSessionContext((SessionContext)getArguments().getParcelable("vadroid:api_context"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (colorsRequest != null) {
            colorsRequest.cancel();
            colorsRequest = null;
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
        // No fields are read here, because the text watcher and the picker callback have already
        // written each change into exterior.
        finishing = true;

        ((Callbacks) getActivity()).onDone(exterior);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_exterior_color, container, false);

        ((EditText) view.findViewById(R.id.name_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit and also when updateView sets the text, which writes the
                // same name back.
                exterior.setColor(s.toString());
            }
        });

        ViewHelper.expandTouchArea(view.findViewById(R.id.base_color_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.base_color_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorsList(v.getContext());
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.custom_exterior_progress);

        return view;
    }
    
    private void showColorsList(Context context) {
        // A tap before the colours load, or with no exterior, does nothing.
        if (colors != null && exterior != null) {
            showCustomizableSpinner(context, R.id.base_color_text, colors,
                    SelectionItem.getSelectionItemFromList(colors, exterior.getBaseColor(), SelectionItem.FieldType.VALUE),
                    R.string.enter_base_color, new EditTextEntryCallback() {
                @Override
                public void onTextEntered(String value) {
                    // The base class passes the item's toString (its display text) for a list
                    // pick, null for clear, or the custom text as typed. A known display text is
                    // stored as its lookup value; other text is kept as typed.
                    SelectionItem item = SelectionItem.getSelectionItemFromList(colors, value, SelectionItem.FieldType.DISPLAY);
                    exterior.setBaseColor(item != null ? item.getValue() : value);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_EXTERIOR, exterior);
        // Saving the list lets a recreated fragment skip the fetch in onResume.
        outState.putParcelableArrayList(KEY_COLOR_LIST, (ArrayList<? extends Parcelable>) colors);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fetch starts only when no colours are held; when they were restored, the updateView
        // call below fills the fields at once.
        if (colors == null) {
            getPossibleColors();
        }

        updateView();
    }

    private void getPossibleColors() {

        // A previous fetch is cancelled so colorsRequest tracks at most one request.
        if (colorsRequest != null) {
            colorsRequest.cancel();
        }

        progressBar.setVisibility(View.VISIBLE);
        colorsRequest = inventoryApi.getExteriorBaseColors(
                new ApiCallback<List<SelectionItem>>() {
            @Override
            public void onResponse(RequestStatus status, List<SelectionItem> colors) {
                colorsRequest = null;

                // On failure colors stays null, so the fields stay blank and the next resume
                // fetches again.
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    CustomExteriorColorEntryFragment.this.colors = colors;
                    updateView();
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void updateView() {
        // Fields stay blank until the colors load; a successful response calls this to fill them.
        if (getView() != null && exterior != null && colors != null) {
            ((TextView) getView().findViewById(R.id.base_color_text)).setText(exterior.getBaseColor());
            ((EditText) getView().findViewById(R.id.name_text)).setText(exterior.getColor());
        }
    }

    /**
     * A callback interface that all activities containing this fragment must
     * implement.
     */
    public interface Callbacks {

        /**
         * Callback for user has finished editing the custom exterior color.
         * 
         * @param exterior the custom exterior object
         */
        public void onDone(Exterior exterior);
    }
}
