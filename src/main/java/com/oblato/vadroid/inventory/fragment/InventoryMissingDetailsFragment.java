/*
 * Shows the vehicle fields an inventory record still lacks and lets the user fill them in, writing
 * each entry straight into the shared InventoryVehicleResponse and adding the matching column to
 * its locked fields. The activity-scoped InventoryViewModel delivers the response. On each
 * successful emission the fragment stores it and then either fetches simple-editor lookup lists,
 * if that feature is on and none are held yet, or rebuilds the rows. getMissingDetailsList decides
 * which fields count as missing. The first list it returns fixes which rows are shown, and each
 * fresh recomputation decides whether a row starts prefilled. Custom values come from
 * TextInputDialog or from host screens that call onCustomTransmission and onCustomExteriorColor.
 */
package com.oblato.vadroid.inventory.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.gen.inventory.InventoryRecordDC;
import com.oblato.vadroid.gen.settings.EntityVehicleDigitalReadinessSettingsDC;
import com.oblato.vadroid.gen.vehicle.ExteriorDC;
import com.oblato.vadroid.gen.vehicle.InteriorDC;
import com.oblato.vadroid.gen.vehicle.TransmissionDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.json.SerializableEnum;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.inventory.VehicleColumn;
import com.oblato.vadroid.model.vehicle.Exterior;
import com.oblato.vadroid.model.vehicle.Interior;
import com.oblato.vadroid.model.vehicle.Transmission;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.util.ErrorResearchUtil;
import com.oblato.vadroid.util.dchelper.MileageUnitUtil;
import com.oblato.vadroid.view.CustomLabelValueSpinnerAdapter;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.TextInputDialog;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.OdometerFormatter;
import com.oblato.vadroid.viewmodel.InventoryViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The host activity must implement
 * InventoryDetailsEditorFragment.InventoryDetailsFragmentCallbacks, because onAttach casts to it.
 * Opening the photo editor also casts it to InventoryEditorFragment.Callbacks, so the host must
 * implement that too.
 */
public class InventoryMissingDetailsFragment extends FragmentBase implements Injectable {

    /**
     * Saved-state key for initialMissingDetailsList. The list is stored with putSerializable and
     * read back in onCreate.
     */
    private static final String KEY_MISSING_DETAILS_LIST = "vadroid:missing_details_list";
    private static final String KEY_PREVIOUS_INTERIOR_MATERIAL = "vadroid:previous_interior_material";
    /**
     * Shared by the arguments bundle in newInstance and by saved state. onCreate reads saved state
     * first and falls back to the arguments.
     */
    private static final String KEY_SIMPLE_EDITOR_RESPONSE = "vadroid:simple_editor_response";

    public static final String TAG = "InventoryMissingDetailsFragment";
    /**
     * Captured the first time rows are built, or restored from saved state, and never replaced
     * after that. It alone decides which rows appear, so a field the user fills in keeps its row
     * instead of vanishing on the next rebuild.
     */
    ArrayList<MissingDetails> initialMissingDetailsList;
    /**
     * Recomputed on every rebuild. A row whose detail is absent from it is shown prefilled with
     * its indicator hidden. restoreSpinnerSelection appends to it, which changes how a later pick
     * of the empty spinner entry is handled.
     */
    ArrayList<MissingDetails> currentMissingDetailsList;
    private InventoryVehicleResponse inventoryVehicleResponse;
    private InventoryApi inventoryApi;
    private OdometerFormatter odometerFormatter;
    private CurrencyFormatter currencyFormatter;
    private InventoryDetailsEditorFragment.InventoryDetailsFragmentCallbacks callbacks;
    private Spinner seriesSpinner;
    private Spinner transmissionSpinner;
    private Spinner exteriorColorSpinner;
    private Spinner interiorColorSpinner;
    private Spinner interiorMaterialSpinner;
    /**
     * Raw spinner positions of the last regular or empty pick, one per spinner row. A text dialog
     * receives the value when it is created and reselects that position when its input is
     * cancelled or left empty.
     */
    private int seriesPreviousSelection;
    private int transmisisonPreviousSelection;
    private int exteriorColorPreviousSelection;
    private int interiorColorPreviousSelection;
    private int interiorMaterialPreviousSelection;
    /**
     * Label of a transmission supplied by the host's custom entry screen. While it is non-null,
     * the full-editor transmission spinner ignores setField, so reselecting the custom row cannot
     * overwrite the custom value. resetCustomLabel clears it when a regular item is picked.
     */
    private String customTransmission;
    /**
     * Same role as customTransmission, for the full-editor exterior color spinner.
     */
    private String customExteriorColor;
    /**
     * Lookup lists needed before simple-editor rows can be built. It may come from the arguments,
     * from saved state or from loadSimpleEditorLookup.
     */
    private SimpleEditorLookupResponse simpleEditorLookupResponse;
    private ProgressBar simpleEditorMissingDetailsProgress;
    /**
     * The in-flight lookup call. It is cancelled before a new one starts and when the view is
     * destroyed.
     */
    private Cancelable simpleEditorRequest;
    /**
     * Last text dialog shown, kept so onDestroyView can dismiss it.
     */
    private TextInputDialog textInputDialog;
    /**
     * Read by initViewModels, so it must be assigned before onViewCreated runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private InventoryViewModel inventoryViewModel;
    /**
     * Filled in onCreate from the material saved by onSaveInstanceState.
     */
    private String previousInteriorMaterial;

    /**
     * The lookup response may be null. In that case onCreate leaves the field null, and a
     * simple-editor session loads the lists over the network in updateUi.
     */
    public static InventoryMissingDetailsFragment newInstance(SimpleEditorLookupResponse lookupResponse) {
        InventoryMissingDetailsFragment fragment = new InventoryMissingDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIMPLE_EDITOR_RESPONSE, lookupResponse);

        fragment.setArguments(bundle);

        ErrorResearchUtil.reportNewBundleEvent("InventoryMissingDetailsFragment: newInstance", bundle);
        return fragment;
    }

    /**
     * Callback when the user has entered a custom transmission.
     */
    public void onCustomTransmission(Transmission transmission) {
        // Which field must be non-empty depends on the editor mode: the type for the simple
        // editor, the description for the full editor. An empty entry is ignored and leaves the
        // spinner untouched.
        if ((StringUtils.isNotEmpty(transmission.getDescription()) && !isSimpleEditor()) || (StringUtils.isNotEmpty(transmission.getType()) && isSimpleEditor())) {
            updateTransmission(transmission);

            // This string becomes the spinner's custom label, and its being non-null makes the
            // full-editor setField ignore the selection event fired by setSelection below.
            customTransmission = isSimpleEditor() ? transmission.getType() : transmission.getDescription();
            CustomLabelValueSpinnerAdapter<Transmission> adapter = (CustomLabelValueSpinnerAdapter) transmissionSpinner.getAdapter();
            adapter.setCustomLabel(customTransmission);
            // createSpinner puts the custom entry last, so count - 1 selects the row that now
            // shows the custom label.
            transmissionSpinner.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * Callback when the user has entered a custom exterior color.
     */
    public void onCustomExteriorColor(Exterior exterior) {
        // An empty color is ignored, so the spinner keeps its current selection.
        if (StringUtils.isNotEmpty(exterior.getColor())) {
            updateExteriorColor(exterior);

            // Set before setSelection so the exterior setField skips the selection event, and the
            // custom Exterior written by updateExteriorColor stays in the record.
            customExteriorColor = exterior.getColor();
            CustomLabelValueSpinnerAdapter<Exterior> adapter = (CustomLabelValueSpinnerAdapter) exteriorColorSpinner.getAdapter();
            adapter.setCustomLabel(customExteriorColor);
            exteriorColorSpinner.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * Each field is checked only when no missing-items settings exist or the settings flag for
     * that field is set. Example: with no settings, no simple editor access, a null list and
     * pending price, an odometer present and an empty series, the list starts LIST_PRICE, SERIES.
     * Rows are added in a fixed order, and that order becomes the row order on screen.
     */
    public static ArrayList<MissingDetails> getMissingDetailsList(SessionContext sessionContext, InventoryVehicleResponse vehicleResponse) {
        InventoryRecordDC inventoryRecord = vehicleResponse.getInventoryRecord();
        final EntityVehicleDigitalReadinessSettingsDC missingItemsSettings = vehicleResponse.getMissingItemsSettings();
        final boolean hasMissingItemsSettings = missingItemsSettings != null;
        final Vehicle vehicle = inventoryRecord.getVehicle();
        // Capacity 9 equals the number of MissingDetails constants, the most this method can add.
        final ArrayList<MissingDetails> missingDetailsList = new ArrayList<>(9);
        final boolean hasSimpleEditorAccess = sessionContext.getFeatures().contains(Feature.INVENTORY_SIMPLE_EDITOR);
        // List price counts as missing only when both the list price and the pending price are
        // null, and never for a user with simple editor access.
        if ((!hasMissingItemsSettings || missingItemsSettings.getPrice()) && inventoryRecord.getListPrice() == null
                && inventoryRecord.getPendingPrice() == null && !hasSimpleEditorAccess) {
            missingDetailsList.add(MissingDetails.LIST_PRICE);
        }
        if ((!hasMissingItemsSettings || missingItemsSettings.getOdometer()) && vehicle.getOdometer() == null) {
            missingDetailsList.add(MissingDetails.ODOMETER);
        }
        if ((!hasMissingItemsSettings || missingItemsSettings.getSeries()) && StringUtils.isEmpty(vehicle.getSeries())) {
            missingDetailsList.add(MissingDetails.SERIES);
        }

        // The transmission is missing when the object is null, or when the field the current
        // editor uses is empty: the type for simple-editor users, the description for everyone
        // else.
        final boolean missingTransmission = (!hasMissingItemsSettings || missingItemsSettings.getTransmissionDescription()) &&
                (vehicle.getTransmission() == null ||
                        (StringUtils.isEmpty(vehicle.getTransmission().getDescription()) && !hasSimpleEditorAccess) ||
                        (StringUtils.isEmpty(vehicle.getTransmission().getType()) && hasSimpleEditorAccess));
        if (missingTransmission) {
            missingDetailsList.add(MissingDetails.TRANSMISSION);
        }
        if ((!hasMissingItemsSettings || missingItemsSettings.getExteriorColor()) && (vehicle.getExterior() == null || StringUtils.isEmpty(vehicle.getExterior().getColor()))) {
            missingDetailsList.add(MissingDetails.EXTERIOR_COLOR);
        }
        InteriorDC interior = vehicle.getInterior();
        // When the interior object is absent, material is always reported. Interior color is added
        // with it either when there are no settings at all, even for simple-editor users, or when
        // the settings ask for color and the user lacks simple editor access.
        if ((!hasMissingItemsSettings || missingItemsSettings.getInteriorMaterial()) && interior == null) {
            if ((!hasMissingItemsSettings || (missingItemsSettings.getInteriorColor() && !hasSimpleEditorAccess))) {
                missingDetailsList.add(MissingDetails.INTERIOR_COLOR);
            }
            missingDetailsList.add(MissingDetails.INTERIOR_MATERIAL);
        } else {
            // Reached when an interior exists or the material flag is off. The null check on
            // interior covers the second case.
            if ((!hasMissingItemsSettings || missingItemsSettings.getInteriorColor()) && (interior == null || StringUtils.isEmpty(interior.getColor())) && !hasSimpleEditorAccess) {
                missingDetailsList.add(MissingDetails.INTERIOR_COLOR);
            }
            // When settings exist with the material flag off, the flag test fails first. That
            // short-circuit keeps a null interior from being dereferenced here.
            if ((!hasMissingItemsSettings || missingItemsSettings.getInteriorMaterial()) && StringUtils.isEmpty(interior.getMaterial())) {
                missingDetailsList.add(MissingDetails.INTERIOR_MATERIAL);
            }
        }
        // Simple-editor users never get a description row.
        if ((!hasMissingItemsSettings || missingItemsSettings.getDescription()) && StringUtils.isEmpty(inventoryRecord.getMarketingDescription()) && !hasSimpleEditorAccess) {
            missingDetailsList.add(MissingDetails.DESCRIPTION);
        }

        boolean missingPhotos;
        // A response without marketing images counts as zero photos.
        int imageCount = vehicleResponse.getMarketingImages() == null ? 0 : vehicleResponse.getMarketingImages().getImageCount();

        // Without settings, photos are missing only when there are none. With settings, the
        // configured minimum applies. For example, a minimum of 5 with 3 images counts as missing,
        // and 5 images does not.
        if (!hasMissingItemsSettings)
            missingPhotos = imageCount == 0;
        else {
            missingPhotos = imageCount < missingItemsSettings.getMarketingPhotos();
        }

        // The photos row is offered only when the session has marketing image management, whatever
        // the count.
        if (sessionContext.getFeatures().contains(Feature.INVENTORY_MARKETING_IMAGE_MANAGEMENT)) {
            if (missingPhotos) {
                missingDetailsList.add(MissingDetails.ADD_PHOTOS);
            }
        }
        return missingDetailsList;
    }

    /**
     * The no-argument constructor is the one the framework uses when it recreates the fragment, so
     * it fetches the API from AppFactory.
     */
    public InventoryMissingDetailsFragment() {
        this(AppFactory.get().provideInventoryApi());
    }

    /**
     * The suppression covers the non-default constructor. A recreated instance always goes through
     * the no-argument one above.
     */
    @SuppressLint("ValidFragment")
    public InventoryMissingDetailsFragment(InventoryApi inventoryApi) {
        this.inventoryApi = inventoryApi;
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.missing_details);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement the callbacks interface.
        callbacks = (InventoryDetailsEditorFragment.InventoryDetailsFragmentCallbacks) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence. A restored initialMissingDetailsList keeps the same rows
        // after recreation, even if the record has since been filled in.
        if (savedInstanceState != null) {
            initialMissingDetailsList = (ArrayList<MissingDetails>) savedInstanceState.get(KEY_MISSING_DETAILS_LIST);
            previousInteriorMaterial = savedInstanceState.getString(KEY_PREVIOUS_INTERIOR_MATERIAL);
            simpleEditorLookupResponse = savedInstanceState.getParcelable(KEY_SIMPLE_EDITOR_RESPONSE);
        }

        Bundle arguments = getArguments();
        // Arguments are consulted only when nothing was restored, so a lookup saved after a
        // network load wins over a stale argument.
        if (simpleEditorLookupResponse == null && arguments != null) {
            simpleEditorLookupResponse = arguments.getParcelable(KEY_SIMPLE_EDITOR_RESPONSE);
        }

        currencyFormatter = CurrencyFormatter.getFormatter();
        odometerFormatter = OdometerFormatter.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inventory_missing_details, container, false);
        // Kept as a field because loadSimpleEditorLookup shows and hides it around the network
        // call.
        simpleEditorMissingDetailsProgress = view.findViewById(R.id.simple_missing_details_progress);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModels(view);
    }

    private void initViewModels(View v) {
        // Scoped to the activity, so this fragment observes, and mutates, the same response
        // instance as the other screens of that activity.
        inventoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(InventoryViewModel.class);

        // The observer is tied to the view lifecycle, so it stops with the view. Every SUCCESS
        // emission stores the response and rebuilds all rows, and other statuses are ignored.
        inventoryViewModel.getInventoryResponseResource().observe(getViewLifecycleOwner(), new Observer<Resource<InventoryVehicleResponse>>() {
            @Override
            public void onChanged(Resource<InventoryVehicleResponse> vehicleResponseResource) {
                if (vehicleResponseResource != null) {
                    switch (vehicleResponseResource.getStatus()) {
                        case SUCCESS:
                            onInventoryVehicleLoaded(vehicleResponseResource.getData());
                            updateUi(v);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Stores the response that every row reads and writes. A fresh session context carried by the
     * response is pushed into the API so later feature checks use it.
     */
    public void onInventoryVehicleLoaded(InventoryVehicleResponse vehicleResponse) {
        inventoryVehicleResponse = vehicleResponse;
        if (vehicleResponse != null && vehicleResponse.getNewSessionContext() != null) {
            inventoryApi.setSessionContext(vehicleResponse.getNewSessionContext());
        }
    }

    private void updateUi(View v) {
        // Simple-editor rows build their spinners from the lookup lists, so those lists must be
        // fetched first. createMissingDetailsItems then runs from the request callback.
        if (isSimpleEditor() && simpleEditorLookupResponse == null) {
            loadSimpleEditorLookup(v);
        } else {
            createMissingDetailsItems(v);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps an open dialog from outliving the view it edits.
        if (textInputDialog != null) {
            textInputDialog.getDialog().dismiss();
        }

        // Clearing the field after cancelling means the next load starts without a request to
        // cancel.
        if (simpleEditorRequest != null) {
            simpleEditorRequest.cancel();
            simpleEditorRequest = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The initial list is saved, not the current one, so a recreated screen rebuilds the same
        // rows. The record's current interior material is saved as well.
        outState.putSerializable(KEY_MISSING_DETAILS_LIST, initialMissingDetailsList);
        InteriorDC interior = inventoryVehicleResponse == null ? null : inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior();
        // When no response has loaded yet or the vehicle has no interior, null is saved.
        outState.putString(KEY_PREVIOUS_INTERIOR_MATERIAL, interior == null ? null : interior.getMaterial());
        // The lookup is saved only when present. Otherwise onCreate falls back to the arguments
        // after recreation.
        if (simpleEditorLookupResponse != null) {
            outState.putParcelable(KEY_SIMPLE_EDITOR_RESPONSE, simpleEditorLookupResponse);
        }

        ErrorResearchUtil.reportNewBundleEvent("InventoryMissingDetailsFragment: onSaveInstanceState", outState);
    }

    private void loadSimpleEditorLookup(final View v) {
        // Only one lookup request is kept, so an earlier one is cancelled before starting another.
        if (simpleEditorRequest != null) {
            simpleEditorRequest.cancel();
        }
        simpleEditorMissingDetailsProgress.setVisibility(View.VISIBLE);
        simpleEditorRequest = inventoryApi.getSimpleEditorLookupData(new ApiCallback<SimpleEditorLookupResponse>() {
            @Override
            public void onResponse(RequestStatus requestStatus, SimpleEditorLookupResponse result) {
                // Cleared first so a failed call leaves it null. The next SUCCESS emission then
                // makes updateUi try the lookup again.
                simpleEditorLookupResponse = null;
                if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                    simpleEditorLookupResponse = result;
                    // The host receives the lists before the rows are built from them.
                    callbacks.onSimpleEditorResponse(simpleEditorLookupResponse);
                    InventoryMissingDetailsFragment.this.createMissingDetailsItems(v);
                }

                // The progress bar is hidden whether or not the call succeeded. On failure no rows
                // are built.
                simpleEditorMissingDetailsProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing when the view is null. Otherwise it replaces every row, so it can run once per
     * view-model emission.
     */
    private void createMissingDetailsItems(View v) {
        if (v != null) {
            currentMissingDetailsList = getMissingDetailsList(getSessionContext(), inventoryVehicleResponse);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Only the first build fixes the row set. Later builds reuse it and use
            // currentMissingDetailsList just to decide prefilling.
            if (initialMissingDetailsList == null) {
                initialMissingDetailsList = currentMissingDetailsList;
            }
            ViewGroup detailsList = (ViewGroup) v.findViewById(R.id.inventory_missing_details_list);
            // Old rows are removed because each emission rebuilds the whole list.
            detailsList.removeAllViews();
            for (MissingDetails details : initialMissingDetailsList) {
                switch (details) {
                    case LIST_PRICE:
                        createListPriceView(inflater, detailsList, getString(details.getStringRes()));
                        break;
                    case ODOMETER:
                        createOdometerView(inflater, detailsList, getString(details.getStringRes()));
                        break;
                    case SERIES:
                        createSeriesView(inflater, detailsList, getString(details.getStringRes()));
                        break;
                    case TRANSMISSION:
                        // In simple-editor mode, the spinners show plain strings from the lookup
                        // lists. Otherwise they show Transmission or Exterior objects from the
                        // response's lookup values.
                        if (isSimpleEditor()) {
                            createSimpleTransmissionView(inflater, detailsList, getString(details.getStringRes()));
                        } else {
                            createTransmissionView(inflater, detailsList, getString(details.getStringRes()));
                        }
                        break;
                    case EXTERIOR_COLOR:
                        if (isSimpleEditor()) {
                            createSimpleExteriorColorView(inflater, detailsList, getString(details.getStringRes()));
                        } else {
                            createExteriorColorView(inflater, detailsList, getString(details.getStringRes()));
                        }
                        break;
                    case INTERIOR_COLOR:
                        createInteriorColorView(inflater, detailsList, getString(details.getStringRes()));
                        break;
                    case INTERIOR_MATERIAL:
                        // Material options come from the simple-editor lookup values in that mode,
                        // and from the response's lookup array otherwise.
                        if (isSimpleEditor()) {
                            List<String> interiorMaterials = new ArrayList<>(simpleEditorLookupResponse.getInteriorMaterials().size());
                            for (SelectionItem item : simpleEditorLookupResponse.getInteriorMaterials()) {
                                interiorMaterials.add(item.getValue());
                            }

                            createInteriorMaterialView(inflater, detailsList, getString(details.getStringRes()), interiorMaterials);
                        } else {
                            createInteriorMaterialView(inflater, detailsList, getString(details.getStringRes()),
                                    Arrays.asList(inventoryVehicleResponse.getLookupValues().getInteriorMats()));
                        }
                        break;
                    case DESCRIPTION:
                        createDescriptionView(inflater, detailsList, getString(details.getStringRes()));
                        break;
                }
            }
            // The photos row is always added last, after the switch, however the list is ordered.
            if (initialMissingDetailsList.contains(MissingDetails.ADD_PHOTOS)) {
                int imageCount = inventoryVehicleResponse.getMarketingImages() == null ? 0 : inventoryVehicleResponse.getMarketingImages().getImageCount();
                String label = getString(MissingDetails.ADD_PHOTOS.getStringRes());
                // With 3 images the button reads the resource label followed by " (3)". With none,
                // it shows the label alone.
                if (imageCount > 0) {
                    label = String.format("%s (%s)", label, imageCount);
                }
                createPhotosView(inflater, detailsList, label);
            }
        }
    }

    /**
     * Builds a numeric field. When the row exists but the price is no longer missing, it is
     * prefilled and its indicator hidden.
     */
    private void createListPriceView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        final EditText priceEditText = createNumberEditText(inflater, detailsList, label);
        if (!currentMissingDetailsList.contains(MissingDetails.LIST_PRICE)) {
            if (inventoryVehicleResponse.getInventoryRecord().getListPrice() != null) {
                // intValue drops the fraction before formatting, so 19999.99 is shown as 19999.
                priceEditText.setText(currencyFormatter.format(inventoryVehicleResponse.getInventoryRecord().getListPrice().intValue()));
            }
            hideMissingIndicator(priceEditText, true);
        }
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Double listPrice = null;
                if (s.length() > 0) {
                    try {
                        // All non-digits are stripped before parsing, so "$12,500" becomes
                        // 12500.0, and a decimal point is removed as well. Text with no digits
                        // throws NumberFormatException, and null is written.
                        listPrice = Double.parseDouble(s.toString().replaceAll("[^0-9]", ""));
                    } catch (NumberFormatException e) {
                        // just publishing null
                    }
                }
                // Runs on every edit, including the setText calls made by the focus listener, so
                // the record tracks the visible text.
                updateListPrice(listPrice);
            }
        });

        priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String input = priceEditText.getText().toString();
                priceEditText.setHint(hasFocus ? null : getString(R.string.missing));

                if (StringUtils.isNotEmpty(input)) {
                    try {
                        // On focus, formatted text is turned back into plain digits for editing,
                        // and on blur plain digits are formatted. Parsing fails and the text stays
                        // as typed when it is already in the other form.
                        priceEditText.setText(hasFocus ?
                                Integer.toString(currencyFormatter.parse(input).intValue()) :
                                currencyFormatter.format(Integer.parseInt(input)));
                    } catch (NumberFormatException e) {
                        // the text is left as typed
                    }
                }

                // The indicator shows only when the field is empty and unfocused. input was read
                // before the setText above, which does not change whether it is empty.
                final boolean required = StringUtils.isNotEmpty(input) || hasFocus;
                hideMissingIndicator(priceEditText, required);
            }
        });
    }

    /**
     * Same pattern as the list price row, with odometer values shown in the session's default
     * unit.
     */
    private void createOdometerView(LayoutInflater inflater, ViewGroup detailsList, final String label) {
        final EditText odometerEditText = createNumberEditText(inflater, detailsList, label);
        if (!currentMissingDetailsList.contains(MissingDetails.ODOMETER)) {
            // Runs only when the odometer is no longer missing, which guarantees a non-null value
            // here.
            odometerEditText.setText(odometerFormatter.format(Odometer.fly(MileageUnitUtil.getDefaultUom(inventoryApi.getSession()),
                    Integer.parseInt(inventoryVehicleResponse.getInventoryRecord().getVehicle().getOdometer().toString()))));
            hideMissingIndicator(odometerEditText, true);
        }

        odometerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer odometer = null;
                if (s.length() > 0) {
                    try {
                        // Digits only, as with the price. A value beyond the int range throws
                        // NumberFormatException, and null is written.
                        odometer = Integer.parseInt(s.toString().replaceAll("[^0-9]", ""));
                    } catch (NumberFormatException e) {
                        // just publishing null
                    }
                }
                updateOdometer(odometer);
            }
        });

        odometerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String input = odometerEditText.getText().toString();
                odometerEditText.setHint(hasFocus ? null : getString(R.string.missing));

                if (StringUtils.isNotEmpty(input)) {
                    try {
                        // Focus gained turns formatted text back into the bare reading, and focus
                        // lost formats plain digits with the default unit.
                        odometerEditText.setText(hasFocus ?
                                odometerFormatter.parse(input).getOdometer().toString() :
                                odometerFormatter.format(Odometer.fly(MileageUnitUtil.getDefaultUom(inventoryApi.getSession()),
                                        Integer.parseInt(input))));
                    } catch (NumberFormatException e) {
                        // the text is left as typed
                    }
                }
                final boolean required = StringUtils.isNotEmpty(input) || hasFocus;
                hideMissingIndicator(odometerEditText, required);
            }
        });
    }

    private void createSeriesView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        // Series options are plain strings from the response's lookup values, and the custom entry
        // opens a text dialog.
        seriesSpinner = createSpinner(inflater, detailsList, label,
                inventoryVehicleResponse.getLookupValues().getSeries(), true, new MissingDetailsSelectionCallback<String>() {
                    @Override
                    public void setField(String series) {
                        updateSeries(series);
                    }

                    @Override
                    public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                        // The dialog is skipped when the custom label already shows the record's
                        // series, so reselecting the same custom row does not reopen it.
                        if (!spinnerAdapter.getIsCustomLabel() ||
                                                !spinnerAdapter.getCurrentLabel().equals(inventoryVehicleResponse.getInventoryRecord().getVehicle().getSeries())) {
                            // Prefilled with the record's current series. seriesPreviousSelection
                            // is copied now and reselected if the input is cancelled or left
                            // empty.
                            textInputDialog = createTextInputDialog(R.string.enter_series, this, spinnerAdapter,
                                    inventoryVehicleResponse.getInventoryRecord().getVehicle().getSeries(), seriesSpinner, seriesPreviousSelection);
                            textInputDialog.show();
                        }
                    }
                }, String.class, MissingDetails.SERIES);
    }

    private void createSimpleTransmissionView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        // The spinner lists the lookup entry values, and the chosen string becomes the
        // transmission type.
        List<String> transmissions = new ArrayList<>(simpleEditorLookupResponse.getTransmissionTypes().size());
        for (SelectionItem item : simpleEditorLookupResponse.getTransmissionTypes()) {
            transmissions.add(item.getValue());
        }

        transmissionSpinner = createSpinner(inflater, detailsList, label, transmissions, true, new MissingDetailsSelectionCallback<String>() {
            @Override
            public void setField(String transmissionType) {
                // A null type is ignored. The empty entry arrives as "", built by
                // String.class.newInstance in setupSpinner, and is written as a type.
                if (transmissionType != null) {
                    // The record's existing Transmission is modified in place, so its other fields
                    // are kept. A new one is created only when none exists.
                    Transmission transmission = inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission();
                    if (transmission == null) {
                        transmission = new Transmission();
                    }
                    transmission.setType(transmissionType);
                    updateTransmission(transmission);
                }
            }

            @Override
            public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                String currentType = null;
                if (inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission() != null) {
                    currentType = inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission().getType();
                }
                // The dialog opens for a fresh custom pick, or when the custom label shown differs
                // from the record's type.
                if (!spinnerAdapter.getIsCustomLabel() || (spinnerAdapter.getCurrentLabel() != null && !spinnerAdapter.getCurrentLabel().equals(currentType))) {
                    textInputDialog = createTextInputDialog(R.string.enter_transmission, this, spinnerAdapter,
                            currentType,
                            transmissionSpinner, transmisisonPreviousSelection);
                    textInputDialog.show();
                }
            }
        }, String.class, MissingDetails.TRANSMISSION);
    }

    private void createTransmissionView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        transmissionSpinner = createSpinner(inflater, detailsList, label,
                inventoryVehicleResponse.getLookupValues().getTransmissions(), true, new MissingDetailsSelectionCallback<Transmission>() {
                    @Override
                    public void setField(Transmission transmission) {
                        // While a custom transmission from the host is active, spinner events are
                        // ignored so the custom value is not replaced.
                        if (customTransmission == null) {
                            updateTransmission(transmission);
                        }
                    }

                    @Override
                    public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                        String currentType = null;
                        if (inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission() != null) {
                            currentType = inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission().getDescription();
                        }
                        if (!spinnerAdapter.getIsCustomLabel() || (spinnerAdapter.getCurrentLabel() != null && !spinnerAdapter.getCurrentLabel().equals(currentType))) {
                            // The full editor hands custom entry to a host screen, which reports
                            // back through onCustomTransmission.
                            callbacks.onStartCustomTransmissionEntryFragment(inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission());
                        }
                    }
                }, Transmission.class, MissingDetails.TRANSMISSION);
    }

    private void createSimpleExteriorColorView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        List<String> colors = new ArrayList<>(simpleEditorLookupResponse.getExteriorColors().size());
        for (SelectionItem item : simpleEditorLookupResponse.getExteriorColors()) {
            colors.add(item.getValue());
        }
        exteriorColorSpinner = createSpinner(inflater, detailsList, label, colors, true, new MissingDetailsSelectionCallback<String>() {
            @Override
            public void setField(String color) {
                if (color != null) {
                    Exterior exterior = inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior();
                    if (exterior == null) {
                        exterior = new Exterior();
                    }
                    // One entered color is applied through setAllColors on the existing or new
                    // Exterior.
                    exterior.setAllColors(color);
                    updateExteriorColor(exterior);
                }
            }

            @Override
            public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                String currentColor = null;
                if (inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior() != null) {
                    currentColor = inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior().getColor();
                }
                if (!spinnerAdapter.getIsCustomLabel() || (spinnerAdapter.getCurrentLabel() != null && !spinnerAdapter.getCurrentLabel().equals(currentColor))) {
                    // The dialog is prefilled with the base color, while the equality check above
                    // uses the color field.
                    textInputDialog = createTextInputDialog(R.string.enter_exterior_color, this, spinnerAdapter,
                            inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior() == null ? null
                                    : inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior().getBaseColor(),
                            exteriorColorSpinner, exteriorColorPreviousSelection);
                    textInputDialog.show();
                }
            }
        }, String.class, MissingDetails.EXTERIOR_COLOR);
    }

    private void createExteriorColorView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        exteriorColorSpinner = createSpinner(inflater, detailsList, label,
                inventoryVehicleResponse.getLookupValues().getExteriors(), true, new MissingDetailsSelectionCallback<Exterior>() {
                    @Override
                    public void setField(Exterior exterior) {
                        // Skipped while a custom color from the host is active, mirroring the
                        // transmission row.
                        if (customExteriorColor == null) {
                            updateExteriorColor(exterior);
                        }
                    }

                    @Override
                    public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                        String currentColor = null;
                        if (inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior() != null) {
                            currentColor = inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior().getColor();
                        }
                        if (!spinnerAdapter.getIsCustomLabel() || (spinnerAdapter.getCurrentLabel() != null && !spinnerAdapter.getCurrentLabel().equals(currentColor))) {
                            // The host opens its custom color screen with the current exterior,
                            // and the result returns through onCustomExteriorColor.
                            callbacks.onStartCustomExteriorColorFragment(inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior());
                        }
                    }
                }, Exterior.class, MissingDetails.EXTERIOR_COLOR);
    }

    private void createInteriorColorView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        interiorColorSpinner = createSpinner(inflater, detailsList, label,
                Arrays.asList(inventoryVehicleResponse.getLookupValues().getInteriorColors()), true, new MissingDetailsSelectionCallback<String>() {
                    @Override
                    public void setField(String interiorColor) {
                        updateInteriorColor(interiorColor);
                    }

                    @Override
                    public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                        String currentInteriorColor = null;
                        if (inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior() != null) {
                            currentInteriorColor = inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior().getColor();
                        }
                        // A custom color dialog opens unless the custom label already equals the
                        // record's color.
                        if (!spinnerAdapter.getIsCustomLabel() || !spinnerAdapter.getCurrentLabel().equals(currentInteriorColor)) {
                            textInputDialog = createTextInputDialog(R.string.enter_interior_color, this, spinnerAdapter,
                                    currentInteriorColor,
                                    interiorColorSpinner, interiorColorPreviousSelection);
                            textInputDialog.show();
                        }
                    }
                }, String.class, MissingDetails.INTERIOR_COLOR);
    }

    private void createInteriorMaterialView(LayoutInflater inflater, ViewGroup detailsList, String label, List<String> materials) {
        interiorMaterialSpinner = createSpinner(inflater, detailsList, label, materials, true, new MissingDetailsSelectionCallback<String>() {
            @Override
            public void setField(String interiorMaterial) {
                updateInteriorMaterial(interiorMaterial);
            }

            @Override
            public void onCustomField(final CustomLabelValueSpinnerAdapter spinnerAdapter) {
                String currentInteriorMaterial = null;
                if (inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior() != null) {
                    currentInteriorMaterial = inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior().getMaterial();
                }
                // A custom material dialog opens unless the custom label already equals the
                // record's material.
                if (!spinnerAdapter.getIsCustomLabel() || !spinnerAdapter.getCurrentLabel().equals(currentInteriorMaterial)) {
                    textInputDialog = createTextInputDialog(R.string.enter_interior_material, this, spinnerAdapter,
                            currentInteriorMaterial,
                            interiorMaterialSpinner, interiorMaterialPreviousSelection);
                    textInputDialog.show();
                }
            }
        }, String.class, MissingDetails.INTERIOR_MATERIAL);
    }

    /**
     * Free-text marketing description. It is prefilled when no longer missing, and every edit is
     * written to the record.
     */
    private void createDescriptionView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        final EditText editText = createBaseEditText(inflater, detailsList, label);
        if (!currentMissingDetailsList.contains(MissingDetails.DESCRIPTION)) {
            editText.setText(inventoryVehicleResponse.getInventoryRecord().getMarketingDescription());
            hideMissingIndicator(editText, true);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDescription(s.toString());
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editText.setHint(hasFocus ? null : getString(R.string.missing));
                // The indicator is hidden while the field has text or focus, matching the numeric
                // rows.
                hideMissingIndicator(editText, StringUtils.isNotEmpty(editText.getText().toString()) || hasFocus);
            }
        });
    }

    private void createPhotosView(LayoutInflater inflater, ViewGroup detailsList, String label) {
        View buttonMissing = createButton(inflater, detailsList, label);
        Button button = buttonMissing.findViewById(R.id.missing_details_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionContext sessionContext = getSessionContext();
                // IOL photo management is checked first and only shows a message. Otherwise
                // marketing image management opens the image editor through the host, and without
                // either feature a permission message is shown.
                if (inventoryApi.getEnrollment().hasAccess(Feature.IOL_PHOTO_MANAGEMENT)) {
                    Toast.makeText(getActivity(), R.string.use_iol_photo_management, Toast.LENGTH_SHORT).show();
                } else if (inventoryApi.getEnrollment().hasAccess(Feature.INVENTORY_MARKETING_IMAGE_MANAGEMENT)) {
                    ((InventoryEditorFragment.Callbacks) callbacks).onStartImageSet(inventoryVehicleResponse, false, sessionContext);
                } else {
                    Toast.makeText(getActivity(), R.string.missing_details_no_photos_permission, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the text dialog used by the series, interior and simple-editor custom entries.
     * previousSelection is copied when the dialog is built, not when it closes.
     */
    private TextInputDialog createTextInputDialog(final int messageRes, final MissingDetailsSelectionCallback callback, final CustomLabelValueSpinnerAdapter spinnerAdapter,
                                                  final String currentValue, final Spinner spinner, final int previousSelection) {

        return new TextInputDialog(getContext(), messageRes) {
            @Override
            protected void writeValue(String result) {
                // A non-empty entry is written through the row's callback and shown as the custom
                // label. An empty entry reverts the spinner as a cancel would.
                if (StringUtils.isNotEmpty(result)) {
                    callback.setField(result);
                    spinnerAdapter.setCustomLabel(result);
                } else {
                    resetSelection();
                }
            }

            @Override
            protected void initInput(EditText input) {
                super.initInput(input);
                // Prefills the input with the record's current value, so editing starts from it. A
                // null value leaves the input empty.
                input.setText(currentValue);
            }

            @Override
            protected void onNegativeSelected() {
                super.onNegativeSelected();
                resetSelection();
            }

            private void resetSelection() {
                // Reselecting fires onItemSelected again, which reapplies the item at that
                // position to the record.
                if (spinner != null) {
                    spinner.setSelection(previousSelection);
                }
            }
        };
    }

    /**
     * Each update method writes to the shared record and adds the column to the locked fields
     * once. The contains check keeps repeated edits from adding duplicates.
     */
    private void updateListPrice(Double listPrice) {
        inventoryVehicleResponse.getInventoryRecord().setListPrice(listPrice);
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.LIST_PRICE)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.LIST_PRICE);
        }
    }

    private void updateOdometer(Integer odometer) {
        inventoryVehicleResponse.getInventoryRecord().getVehicle().setOdometer(odometer);
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.ODOMETER)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.ODOMETER);
        }
    }

    private void updateSeries(String series) {
        // An empty series is stored as null. The empty spinner entry passes "" from
        // String.class.newInstance, so picking it clears the series.
        inventoryVehicleResponse.getInventoryRecord().getVehicle().setSeries(series.isEmpty() ? null : series);
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.SERIES)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.SERIES);
        }
    }

    private void updateTransmission(Transmission transmission) {
        inventoryVehicleResponse.getInventoryRecord().getVehicle().setTransmission(transmission);
        // Both editor modes, type and description alike, mark the TRANSMISSION_DESCRIPTION column.
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.TRANSMISSION_DESCRIPTION)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.TRANSMISSION_DESCRIPTION);
        }
    }

    private void updateExteriorColor(Exterior exterior) {
        inventoryVehicleResponse.getInventoryRecord().getVehicle().setExterior(exterior);
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.EXTERIOR_COLOR)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.EXTERIOR_COLOR);
        }
    }

    private void updateInteriorColor(String interiorColor) {
        inventoryVehicleResponse.getInventoryRecord().getVehicle().setInteriorColor(interiorColor);
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.INTERIOR_COLOR)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.INTERIOR_COLOR);
        }
    }

    private void updateInteriorMaterial(String interiorMaterial) {
        // The simple editor sets the material on the Interior object and creates and attaches one
        // if missing. The full editor uses the vehicle's setInteriorMaterial.
        if (isSimpleEditor()) {
            Interior interior = inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior();
            if (interior == null) {
                interior = new Interior();
                inventoryVehicleResponse.getInventoryRecord().getVehicle().setInterior(interior);
            }
            interior.setMaterial(interiorMaterial);
        } else {
            inventoryVehicleResponse.getInventoryRecord().getVehicle().setInteriorMaterial(interiorMaterial);
        }
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.INTERIOR_MATERIAL)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.INTERIOR_MATERIAL);
        }
    }

    private void updateDescription(String description) {
        inventoryVehicleResponse.getInventoryRecord().setMarketingDescription(description);
        if (!inventoryVehicleResponse.getLockedFields().contains(VehicleColumn.DESCRIPTION)) {
            inventoryVehicleResponse.getLockedFields().add(VehicleColumn.DESCRIPTION);
        }
    }

    /**
     * Every text row starts with the "missing" hint and a visible indicator. Callers hide it when
     * they prefill a value.
     */
    private EditText createBaseEditText(LayoutInflater inflater, ViewGroup detailsList, final String label) {
        View layout = inflater.inflate(R.layout.floating_label_edit_text, detailsList, false);
        final FloatingLabelLayout labelLayout = layout.findViewById(R.id.label_layout);
        labelLayout.setHintText(label);

        final EditText editText = layout.findViewById(R.id.label_edit_text);
        editText.setHint(R.string.missing);
        hideMissingIndicator(editText, false);
        detailsList.addView(layout);
        return editText;
    }

    /**
     * TYPE_CLASS_NUMBER limits the keyboard to digits, which the watchers rely on when they strip
     * everything else.
     */
    private EditText createNumberEditText(LayoutInflater inflater, ViewGroup detailsList, final String label) {
        final EditText editText = createBaseEditText(inflater, detailsList, label);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        return editText;
    }

    private <T> Spinner createSpinner(LayoutInflater inflater, ViewGroup detailsList, String label, List<T> objects, boolean showCustoms, MissingDetailsSelectionCallback callback, Class returnType, MissingDetails missingDetailsType) {
        View layout = inflater.inflate(R.layout.floating_label_spinner, detailsList, false);
        String customLabel = getString(R.string.custom_label);
        // With showCustoms, one extra label is added for the custom entry. For example, 3 objects
        // give labels [a, b, c, custom], and objects alone keep their three positions.
        final int count = objects.size() + (showCustoms ? 1 : 0);
        final String[] labels = new String[count];
        for (int i = 0; i < objects.size(); i++) {
            labels[i] = objects.get(i).toString();
        }
        if (showCustoms) {
            labels[count - 1] = customLabel;
        }

        detailsList.addView(layout);
        // showNull is always passed as true, so every spinner also has an empty entry that
        // setupSpinner handles.
        return setupSpinner(layout, R.id.floating_label_spinner, objects.toArray(), labels, label, true, showCustoms, callback, returnType, missingDetailsType, customLabel);

    }

    /**
     * Wires a CustomLabelValueSpinnerAdapter to the spinner and maps each selection to a value
     * through the adapter's normalized position. The spinner is left without an adapter when
     * objects or labels are null.
     */
    private <T> Spinner setupSpinner(final View layout, int resId, final T[] objects, final String[] labels, String label, boolean showNull, final boolean canBeCustom, final MissingDetailsSelectionCallback callback, final Class returnType, final MissingDetails missingDetailsType, String customLabel) {
        final Spinner spinner = layout.findViewById(resId);
        if (objects != null && labels != null) {
            final CustomLabelValueSpinnerAdapter<T> adapter = new CustomLabelValueSpinnerAdapter<T>(spinner, R.layout.inventory_missing_details_spinner_label, label, labels, objects, customLabel) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);

                    TextView tv = view.findViewById(android.R.id.text1);
                    // The missing indicator is drawn only on the view for position 0, and hidden
                    // for every other position.
                    hideMissingIndicator(tv, position != 0);

                    return view;
                }
            };

            adapter.addNullFieldSupport(showNull);
            adapter.addCustomFieldSupport(canBeCustom);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The normalized position decides the case. 0 up to length - 1 is a regular
                    // item, exactly length is the custom entry, and any other value is treated as
                    // the empty entry.
                    int adjustedPosition = adapter.getNormalizedPosition(position);
                    if (adjustedPosition >= 0 && adjustedPosition < objects.length) {
                        // The custom flag is cleared before setField, so the full-editor
                        // transmission and exterior callbacks accept the regular item.
                        resetCustomLabel(missingDetailsType);
                        setPreviousSelection(missingDetailsType, position);
                        callback.setField(objects[adjustedPosition]);
                        adapter.setIsCustomLabel(false);
                    } else if (adjustedPosition == objects.length) {
                        callback.onCustomField(adapter);
                    } else if (!currentMissingDetailsList.contains(missingDetailsType)) {
                        restoreSpinnerSelection(spinner, missingDetailsType, canBeCustom);
                    } else {
                        // The empty pick clears the field by passing a fresh instance of the row
                        // type. String gives "", and Transmission or Exterior gives an empty
                        // object.
                        setPreviousSelection(missingDetailsType, position);
                        Object returnTypeInstance;
                        try {
                            resetCustomLabel(missingDetailsType);
                            returnTypeInstance = returnType.newInstance();
                            callback.setField(returnTypeInstance);
                            adapter.setCustomLabel(null);
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spinner.setEnabled(true);
        }
        return spinner;
    }

    private View createButton(LayoutInflater inflater, ViewGroup detailsList, final String label) {
        View layout = inflater.inflate(R.layout.inventory_missing_details_button, detailsList, false);
        Button button = layout.findViewById(R.id.missing_details_button);
        button.setText(label);
        detailsList.addView(layout);
        return layout;
    }

    /**
     * Left compound drawable only. Resource id 0 removes it.
     */
    private void hideMissingIndicator(TextView textView, boolean hide) {
        textView.setCompoundDrawablesWithIntrinsicBounds(hide ? 0 : R.drawable.missing_detail_indicator, 0, 0, 0);
    }

    /**
     * Shows the record's current value in the spinner. The first position whose item value equals
     * it is selected, and a null record value matches the first null item. If nothing matches and
     * custom is allowed, the last position is selected and given the record's value as its custom
     * label. For example, a series "Touring" missing from the options ends up as the custom label.
     */
    private void restoreSpinnerSelection(Spinner spinner, MissingDetails missingDetails, boolean canBeCustom) {
        CustomLabelValueSpinnerAdapter adapter = ((CustomLabelValueSpinnerAdapter) spinner.getAdapter());
        int count = adapter.getCount();
        String originalValue = null;
        for (int i = 0; i < count; i++) {
            String currentValue = null;
            switch (missingDetails) {
                case TRANSMISSION:
                    TransmissionDC transmission = inventoryVehicleResponse.getInventoryRecord().getVehicle().getTransmission();
                    // In simple-editor mode, items are type strings and are compared with the
                    // record's type. Otherwise items are Transmission objects compared by
                    // description.
                    originalValue = isSimpleEditor() ? transmission.getType() : transmission.getDescription();
                    if (isSimpleEditor()) {
                        currentValue = (String) spinner.getItemAtPosition(i);
                    } else {
                        TransmissionDC currentTransmission = (Transmission) spinner.getItemAtPosition(i);
                        if (currentTransmission != null) {
                            currentValue = currentTransmission.getDescription();
                        }
                    }
                    break;
                case EXTERIOR_COLOR:
                    originalValue = inventoryVehicleResponse.getInventoryRecord().getVehicle().getExterior().getColor();
                    if (isSimpleEditor()) {
                        currentValue = (String) spinner.getItemAtPosition(i);
                    } else {
                        ExteriorDC exterior = (Exterior) spinner.getItemAtPosition(i);
                        if (exterior != null) {
                            currentValue = exterior.getColor();
                        }
                    }

                    break;
                case SERIES:
                    originalValue = inventoryVehicleResponse.getInventoryRecord().getVehicle().getSeries();
                    currentValue = (String) spinner.getItemAtPosition(i);
                    break;
                case INTERIOR_COLOR:
                    originalValue = inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior().getColor();
                    currentValue = (String) spinner.getItemAtPosition(i);
                    break;
                case INTERIOR_MATERIAL:
                    // Interior material is compared with the record's current material, so the
                    // spinner reverts to that material.
                    originalValue = inventoryVehicleResponse.getInventoryRecord().getVehicle().getInterior().getMaterial();
                    currentValue = (String) spinner.getItemAtPosition(i);
                    break;
            }

            final boolean restoreSelection = (originalValue == null && currentValue == null) ||
                    (originalValue != null && originalValue.equals(currentValue));
            if (restoreSelection) {
                spinner.setSelection(i);
                break;
            } else if (canBeCustom && i == count - 1) {
                adapter.setCustomLabel(originalValue);
                spinner.setSelection(i);
                break;
            }
        }
        // Runs after the loop whether or not a position was selected, so the empty entry
        // afterwards clears the field instead of restoring it again.
        currentMissingDetailsList.add(missingDetails);
    }

    /**
     * Only transmission and exterior color receive custom values from host screens, so only they
     * have labels to clear.
     */
    private void resetCustomLabel(MissingDetails missingDetails) {
        switch (missingDetails) {
            case EXTERIOR_COLOR:
                customExteriorColor = null;
                break;
            case TRANSMISSION:
                customTransmission = null;
                break;
        }
    }

    /**
     * Stores the raw spinner position, not the normalized one, because text dialogs pass it back
     * to setSelection.
     */
    private void setPreviousSelection(MissingDetails missingDetails, int position) {
        switch (missingDetails) {
            case SERIES:
                seriesPreviousSelection = position;
                break;
            case TRANSMISSION:
                transmisisonPreviousSelection = position;
                break;
            case EXTERIOR_COLOR:
                exteriorColorPreviousSelection = position;
                break;
            case INTERIOR_COLOR:
                interiorColorPreviousSelection = position;
                break;
            case INTERIOR_MATERIAL:
                interiorMaterialPreviousSelection = position;
                break;
        }
    }

    private SessionContext getSessionContext() {
        return inventoryApi.getSession().getContext();
    }

    /**
     * Checked against the enrollment on each call, while getMissingDetailsList checks the session
     * context's feature set.
     */
    private boolean isSimpleEditor() {
        return inventoryApi.getEnrollment().hasAccess(Feature.INVENTORY_SIMPLE_EDITOR);
    }

    @Override
    public String getAnalyticsTitle() {
        return "Missing Details";
    }

    /**
     * setField receives an item of the row's type, or a fresh empty instance for the empty entry.
     * onCustomField runs when the custom entry is selected.
     */
    private interface MissingDetailsSelectionCallback<T> {
        void setField(T item);

        void onCustomField(CustomLabelValueSpinnerAdapter adapter);
    }

    /**
     * Each constant has its label resource and a fixed serialized ordinal for SerializableEnum,
     * set explicitly and independent of the declaration order. The saved missing-details list
     * stores these constants.
     */
    private enum MissingDetails implements SerializableEnum {
        LIST_PRICE(R.string.list_price, 0),
        ODOMETER(R.string.odometer, 1),
        SERIES(R.string.series, 2),
        TRANSMISSION(R.string.transmission, 3),
        EXTERIOR_COLOR(R.string.exterior_color, 4),
        INTERIOR_COLOR(R.string.interior_color, 5),
        INTERIOR_MATERIAL(R.string.inventory_label_interior_material, 6),
        DESCRIPTION(R.string.description, 7),
        ADD_PHOTOS(R.string.add_photos, 8);

        private final int stringRes;
        private int serializedOrdinal;

        MissingDetails(int stringRes, int serializedOrdinal) {
            this.stringRes = stringRes;
            this.serializedOrdinal = serializedOrdinal;
        }

        public int getStringRes() {
            return stringRes;
        }

        @Override
        public int getSerializedOrdinal() {
            return serializedOrdinal;
        }
    }
}
