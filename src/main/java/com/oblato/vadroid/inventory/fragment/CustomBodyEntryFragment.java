/*
 * Lets the user edit a vehicle body's description, type, roof, cab, side and bed styles and door
 * count, then hands the edited Body to the host activity. The Body comes from the fragment
 * arguments on first creation and from saved state after that. While editing it lives in
 * bodyHelper, and the text watcher, the picker callbacks and onPause write fields into it so
 * updateView can refill the screen on each onResume. Choices for the five style pickers come from
 * a BodyLookupResponse that is fetched through InventoryApi only while none is held, and it is
 * kept in saved state.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.oblato.vadroid.gen.vehicle.lookup.SelectionItemDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.EditTextEntryCallback;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.vehicle.Body;
import com.oblato.vadroid.model.vehicle.lookup.BodyLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;

import java.util.List;

public class CustomBodyEntryFragment extends CustomEntryFragmentBase<Body> {

    /**
     * Must be implemented by the host activity: onDoneSelected casts getActivity() to it, so any
     * other activity throws ClassCastException on Done.
     */
    public interface Callbacks {
        void onDone(Body body);
    }

    /**
     * Key for the Body in both the arguments and saved state, so onCreate reads it from whichever
     * bundle applies.
     */
    public static final String KEY_BODY = "current_body";
    /**
     * Saved-state key only; the lookup response is never put in the arguments.
     */
    private static final String KEY_BODY_ATTR = "body_attr";
    /**
     * Working Body that edits are written into; it is what onSaveInstanceState stores and what
     * onDone receives.
     */
    private Body bodyHelper;
    private InventoryApi inventoryApi;
    /**
     * Stays null until a fetch succeeds or saved state restores it; while null, taps on the style
     * fields do nothing and onDoneSelected stores their text unmapped.
     */
    private BodyLookupResponse bodyAttrResponse;
    private ProgressBar progressBar;
    /**
     * Request still in flight, or null; getPossibleAttr and onDestroy cancel it, and the response
     * callback clears it.
     */
    private Cancelable apiRequest;
    /**
     * Puts the body, after ParcelableHelper.deepCopy, and the SessionContext into the arguments;
     * onCreate reads the context back under the same literal key.
     */
    public static CustomBodyEntryFragment newInstance(Body body, SessionContext context) {
        CustomBodyEntryFragment fragment = new CustomBodyEntryFragment();

        Bundle args = new Bundle();
        final Body bodyCopy = ParcelableHelper.deepCopy(body, Body.CREATOR);
        args.putParcelable(KEY_BODY, bodyCopy);
        args.putParcelable("vadroid:api_context", context);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Used when the platform recreates the fragment, which it does through the no-argument
     * constructor, so a recreated fragment takes its InventoryApi from AppFactory.
     */
    public CustomBodyEntryFragment() {
        this(AppFactory.get().provideInventoryApi());
    }

    /**
     * Lets a caller supply its own InventoryApi; lint's ValidFragment check is silenced because
     * fragments are expected to have only a default constructor, and the supplied API is not kept
     * across platform recreation.
     */
    @SuppressLint("ValidFragment")
    public CustomBodyEntryFragment(final InventoryApi inventoryApi) {
        this.inventoryApi = inventoryApi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments so edits made before recreation are kept,
        // and a restored lookup response spares a second fetch in onResume.
        if (savedInstanceState != null) {
            bodyHelper = savedInstanceState.getParcelable(KEY_BODY);
            bodyAttrResponse = (BodyLookupResponse) savedInstanceState.getParcelable(KEY_BODY_ATTR);
        } else {
            bodyHelper = getArguments().getParcelable(KEY_BODY);
        }

        setHasOptionsMenu(true);
        // The session context is always taken from the arguments, never from saved state, and is
        // set here before onResume can call getPossibleAttr.
        inventoryApi.setSessionContext((SessionContext) getArguments().getParcelable("vadroid:api_context"));
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.custom_body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a fetch still running and drops the reference.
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
        // Other items return false so the activity or other fragments can handle them.
        return false;
    }

    @Override
    public void onDoneSelected() {
        // finishing is inherited and is set even when there is no view, in which case nothing is
        // read and onDone is not called.
        finishing = true;
        View fragmentView = getView();
        if (fragmentView != null) {

            EditText bodyEdit = fragmentView.findViewById(R.id.body_name_edittext);
            // Each field is read back from the text shown on screen, with known display text
            // mapped back to its lookup value as the picker callbacks do.
            bodyHelper.setDescription(bodyEdit.getText().toString());

            TextView bodyTypeText = fragmentView.findViewById(R.id.body_type_text);
            // With no lookup response a null list is passed, and lookupValue then stores the shown
            // text unchanged.
            bodyHelper.setType(lookupValue(bodyAttrResponse == null ? null : bodyAttrResponse.getBodyTypes(), bodyTypeText));

            TextView roofStyleText = fragmentView.findViewById(R.id.roof_style_text);
            bodyHelper.setRoofStyle(lookupValue(bodyAttrResponse == null ? null : bodyAttrResponse.getRoofStyles(), roofStyleText));

            TextView cabStyleText = fragmentView.findViewById(R.id.cab_style_text);
            bodyHelper.setCabStyle(lookupValue(bodyAttrResponse == null ? null : bodyAttrResponse.getCabStyles(), cabStyleText));

            TextView sideStyleText = fragmentView.findViewById(R.id.side_style_text);
            bodyHelper.setSideStyle(lookupValue(bodyAttrResponse == null ? null : bodyAttrResponse.getSideStyles(), sideStyleText));

            TextView bedStyleText = fragmentView.findViewById(R.id.bed_style_text);
            bodyHelper.setBedStyle(lookupValue(bodyAttrResponse == null ? null : bodyAttrResponse.getBedStyles(), bedStyleText));

            TextView doorText = fragmentView.findViewById(R.id.door_count_edittext);
            // Keeps digits only. "4 doors" becomes 4, and text with no digits, or a digit run
            // beyond int range, becomes a null door count.
            String doorStr =  doorText.getText().toString().replaceAll("[^0-9]", "");
            if (TextUtils.isEmpty(doorStr)) {
                bodyHelper.setDoorCount(null);
            } else {
                try {
                    bodyHelper.setDoorCount(Integer.parseInt(doorStr));
                } catch (NumberFormatException nfex) {
                    bodyHelper.setDoorCount(null);
                }
            }

            ((Callbacks) getActivity()).onDone(bodyHelper);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The progress bar is looked up here because getPossibleAttr, first called from onResume
        // after the view exists, shows and hides it.
        View view = inflater.inflate(R.layout.custom_body, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.custom_body_progress);
        EditText bodyEdittext = (EditText) view.findViewById(R.id.body_name_edittext);
        // Writes the description on every edit so it survives onPause and saved state without
        // pressing Done; updateView's setText also fires this and stores the shown text back.
        bodyEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                bodyHelper.setDescription(editable.toString());
            }
        });

        // The five style fields follow one pattern: a widened tap area, a tap ignored until
        // lookups arrive, a picker opened on the item matched by FieldType.VALUE against the
        // stored field, and a callback that stores a matching item's value or the typed text.
        ViewHelper.expandTouchArea(view.findViewById(R.id.body_type_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.body_type_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyAttrResponse == null) {
                    return;
                }
                // The stored field is matched on value while the picker's text is matched on
                // display. For example, with an item shown as "Sedan" whose value is "SED",
                // picking "Sedan" stores "SED"; typing "Coupe" with no such item stores "Coupe".
                showCustomizableSpinner(v.getContext(), R.id.body_type_text,
                        bodyAttrResponse.getBodyTypes(),
                        SelectionItem.getSelectionItemFromList(bodyAttrResponse.getBodyTypes(), bodyHelper.getType(),SelectionItem.FieldType.VALUE), R.string.enter_body_type, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(final String text) {
                        SelectionItemDC item = SelectionItem.getSelectionItemFromList(bodyAttrResponse.getBodyTypes(), text,SelectionItem.FieldType.DISPLAY);
                        bodyHelper.setType(item != null ?item.getValue() : text);
                    }
                });
            }
        });

        // Same flow as body type, for roof style.
        ViewHelper.expandTouchArea(view.findViewById(R.id.roof_style_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.roof_style_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyAttrResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.roof_style_text,
                        bodyAttrResponse.getRoofStyles(),
                        SelectionItem.getSelectionItemFromList(bodyAttrResponse.getRoofStyles(), bodyHelper.getRoofStyle(),SelectionItem.FieldType.VALUE), R.string.enter_roof_style, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(final String text) {
                        SelectionItemDC item = SelectionItem.getSelectionItemFromList(bodyAttrResponse.getRoofStyles(), text,SelectionItem.FieldType.DISPLAY);
                        bodyHelper.setRoofStyle(item != null ?item.getValue() : text);
                    }
                });
            }
        });

        // Same flow as body type, for cab style.
        ViewHelper.expandTouchArea(view.findViewById(R.id.cab_style_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.cab_style_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyAttrResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.cab_style_text,
                        bodyAttrResponse.getCabStyles(),
                        SelectionItem.getSelectionItemFromList(bodyAttrResponse.getCabStyles(), bodyHelper.getCabStyle(),SelectionItem.FieldType.VALUE), R.string.enter_cab_style, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(final String text) {
                        SelectionItemDC item = SelectionItem.getSelectionItemFromList(bodyAttrResponse.getCabStyles(), text,SelectionItem.FieldType.DISPLAY);
                        bodyHelper.setCabStyle(item != null ?item.getValue() : text);
                    }
                });
            }
        });

        // Same flow as body type, for side style.
        ViewHelper.expandTouchArea(view.findViewById(R.id.side_style_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.side_style_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyAttrResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.side_style_text,
                        bodyAttrResponse.getSideStyles(),
                        SelectionItem.getSelectionItemFromList(bodyAttrResponse.getSideStyles(), bodyHelper.getSideStyle(),SelectionItem.FieldType.VALUE), R.string.enter_side_style, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(final String text) {
                        SelectionItemDC item = SelectionItem.getSelectionItemFromList(bodyAttrResponse.getSideStyles(), text,SelectionItem.FieldType.DISPLAY);
                        bodyHelper.setSideStyle(item != null ?item.getValue() : text);
                    }
                });
            }
        });

        // Same flow as body type, for bed style.
        ViewHelper.expandTouchArea(view.findViewById(R.id.bed_style_text), ViewHelper.ExpandType.FILL);
        view.findViewById(R.id.bed_style_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyAttrResponse == null) {
                    return;
                }
                showCustomizableSpinner(v.getContext(), R.id.bed_style_text,
                        bodyAttrResponse.getBedStyles(),
                        SelectionItem.getSelectionItemFromList(bodyAttrResponse.getBedStyles(), bodyHelper.getBedStyle(),SelectionItem.FieldType.VALUE), R.string.enter_bed_style, new EditTextEntryCallback() {
                    @Override
                    public void onTextEntered(final String text) {
                        SelectionItemDC item = SelectionItem.getSelectionItemFromList(bodyAttrResponse.getBedStyles(), text,SelectionItem.FieldType.DISPLAY);
                        bodyHelper.setBedStyle(item != null ?item.getValue() : text);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Returns the value of the item whose display text matches the view's text, or the text itself
     * when items is null or nothing matches; onDoneSelected uses it for all five style fields.
     */
    private String lookupValue(List<SelectionItem> items, TextView textView) {
        String text = textView.getText().toString();
        SelectionItemDC item = items == null ? null : SelectionItem.getSelectionItemFromList(items, text, SelectionItem.FieldType.DISPLAY);
        return item != null ? item.getValue() : text;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both are stored even when null; a null lookup response makes onResume fetch again after
        // recreation.
        outState.putParcelable(KEY_BODY, bodyHelper);
        outState.putParcelable(KEY_BODY_ATTR, bodyAttrResponse);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the entered door count in the body, so updateView shows it again on resume.
        View fragmentView = getView();
        if (fragmentView != null) {
            TextView doorText = fragmentView.findViewById(R.id.door_count_edittext);
            String doorStr = doorText.getText().toString().replaceAll("[^0-9]", "");
            try {
                // No digits stores null, so clearing the field clears the count.
                bodyHelper.setDoorCount(TextUtils.isEmpty(doorStr) ? null : Integer.valueOf(doorStr));
            } catch (NumberFormatException e) {
                // Out of int range: the last stored door count is kept.
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when nothing was fetched or restored; a failed fetch leaves it null, so the
        // next onResume tries again.
        if (bodyAttrResponse == null) {
            getPossibleAttr();
        }
        // Runs on every resume and overwrites the screen from bodyHelper, which is why each field
        // is written into bodyHelper as it changes.
        updateView();
    }

    private void getPossibleAttr() {
        // Any earlier request is cancelled before a new one replaces the reference.
        if (apiRequest != null) {
            apiRequest.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        apiRequest = inventoryApi.getPossibleBodyAttr(new ApiCallback<BodyLookupResponse>() {
            @Override
            public void onResponse(RequestStatus status, BodyLookupResponse data) {
                apiRequest = null;
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    bodyAttrResponse = data;
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void updateView() {
        // Needs both a view and a body, otherwise the screen is left as it is.
        if ((getView() != null) && (bodyHelper != null)) {
            TextView textView = (TextView) getView().findViewById(R.id.body_name_edittext);
            textView.setText(bodyHelper.getDescription());

            textView = (TextView) getView().findViewById(R.id.body_type_text);
            // Style fields show the stored strings as they are, not an item's display text.
            textView.setText(bodyHelper.getType());

            textView = (TextView) getView().findViewById(R.id.roof_style_text);
            textView.setText(bodyHelper.getRoofStyle());

            textView = (TextView) getView().findViewById(R.id.cab_style_text);
            textView.setText(bodyHelper.getCabStyle());

            textView = (TextView) getView().findViewById(R.id.side_style_text);
            textView.setText(bodyHelper.getSideStyle());

            textView = (TextView) getView().findViewById(R.id.bed_style_text);
            textView.setText(bodyHelper.getBedStyle());

            textView = (TextView) getView().findViewById(R.id.door_count_edittext);
            // A null door count shows as empty text, which onPause and onDoneSelected turn back
            // into null.
            textView.setText(bodyHelper.getDoorCount() == null ? "" : bodyHelper.getDoorCount().toString());
        }
    }

}
