/*
 * Shows and edits the automatic description settings for one inventory record. Two observed
 * resources from an activity-scoped InventoryViewModel drive it: the vehicle response supplies the
 * record, and the editor data supplies the choices and server defaults. When the editor data
 * arrives, onEditorDataReceived fills every control, preferring the record's own DescriptionConfig
 * and falling back to the editor defaults. Each control's listener writes the user's change into
 * that config through getRecordDescriptionConfig, which builds the config from the editor defaults
 * on first use. In PowerWriter mode, chosen through newInstance, the emphasis,
 * opening/closing-only, optimize-beginning, real-deal and more-options controls are hidden and the
 * sentence spinners are relabelled as custom sentences.
 */
package com.oblato.vadroid.inventory.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.gen.inventory.DescriptionConfigDC;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.inventory.DescriptionConfig;
import com.oblato.vadroid.model.inventory.DescriptionEditorData;
import com.oblato.vadroid.model.inventory.Emphasis;
import com.oblato.vadroid.model.inventory.EmphasisType;
import com.oblato.vadroid.model.inventory.FeatureCategory;
import com.oblato.vadroid.model.inventory.FeatureSelection;
import com.oblato.vadroid.model.inventory.GallerySection;
import com.oblato.vadroid.model.inventory.InventoryFeature;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.inventory.Sentence;
import com.oblato.vadroid.model.inventory.SentenceBreakSelection;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.util.dchelper.FeatureSelectionUtil;
import com.oblato.vadroid.util.dchelper.SentenceBreakSelectionUtil;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.MultiSelectDialog;
import com.oblato.vadroid.view.TriStateTextView;
import com.oblato.vadroid.viewmodel.InventoryViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Custom description editor fragment
 */
public class InventoryDescriptionEditorFragment extends FragmentBase implements Injectable {

    public static final String TAG = "InventoryDescriptionEditorFragment";

    /**
     * Argument key under which newInstance stores the PowerWriter flag that onCreate reads back.
     */
    private static final String KEY_USE_POWERWRITER = "editorData";

    /**
     * Maps include-spinner positions to selections: position i means INCLUDE_VALUES[i], and
     * setIncludeView finds the starting position by looking a selection up here. FALSE is
     * therefore shown at position 0, STANDOUT at 1 and TRUE at 2.
     */
    private static final FeatureSelection[] INCLUDE_VALUES = new FeatureSelection[]{FeatureSelection.FALSE, FeatureSelection.STANDOUT, FeatureSelection.TRUE};

    /**
     * Passed to ViewModelProviders in initViewModels, so it must be assigned before onViewCreated
     * runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private InventoryViewModel inventoryViewModel;
    private ProgressBar descriptionProgress;

    /**
     * Host activity, cast in onAttach; asked to open the feature list when the features row is
     * tapped.
     */
    private Callbacks callbacks;

    /**
     * Record being edited, taken from the vehicle response; its DescriptionConfig receives every
     * change the user makes here.
     */
    private InventoryRecord mInventoryRecord;
    /**
     * Choices and server defaults for the editor; null until the editor data resource succeeds.
     */
    private DescriptionEditorData mEditorData;
    private boolean mUsePowerWriter;

    public InventoryDescriptionEditorFragment() {
    }

    public static InventoryDescriptionEditorFragment newInstance(boolean usePowerWriter) {

        InventoryDescriptionEditorFragment fragment = new InventoryDescriptionEditorFragment();

        Bundle args = new Bundle();

        args.putBoolean(KEY_USE_POWERWRITER, usePowerWriter);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement Callbacks; any other host makes this cast throw
        // ClassCastException.
        callbacks = (Callbacks) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the flag stored by newInstance, so the fragment expects to be created through it;
        // without arguments getArguments() returns null here.
        mUsePowerWriter = getArguments().getBoolean(KEY_USE_POWERWRITER, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.inventory_description_editor, container, false);

        descriptionProgress = v.findViewById(R.id.description_progress);

        // A single empty entry keeps each spinner populated while it is disabled; setSentenceView,
        // setIncludeView and setBreakView replace it once the editor data loads.
        final String[] initialValues = new String[] {""};

        //Hide the emphases ui when using PowerWriter
        v.findViewById(R.id.emphasis_frame).setVisibility(mUsePowerWriter ? View.GONE : View.VISIBLE);

        //Initialize opening sentence spinner
        Spinner openingSentenceSpinner = v.findViewById(R.id.opening_sentence);
        // The same spinner carries the first custom sentence in PowerWriter mode and the opening
        // sentence otherwise.
        openingSentenceSpinner.setAdapter(new LabelValueSpinnerAdapter(openingSentenceSpinner, getString(mUsePowerWriter ? R.string.custom1 : R.string.opening), initialValues));
        openingSentenceSpinner.setEnabled(false);

        //Initialize closing sentence spinner
        Spinner closingSentenceSpinner = v.findViewById(R.id.closing_sentence);
        closingSentenceSpinner.setAdapter(new LabelValueSpinnerAdapter(closingSentenceSpinner, getString(mUsePowerWriter ? R.string.custom2 : R.string.closing), initialValues));
        closingSentenceSpinner.setEnabled(false);

        if(mUsePowerWriter) {
            ((TextView) v.findViewById(R.id.opening_closing_header)).setText(R.string.custom_sentences);
        }

        ((CheckBox) v.findViewById(R.id.opening_closing_only)).setVisibility(mUsePowerWriter ? View.GONE : View.VISIBLE);

        ((CheckBox) v.findViewById(R.id.optimize_beginning)).setVisibility(mUsePowerWriter ? View.GONE : View.VISIBLE);

        TextView realDealTV = v.findViewById(R.id.realdeal);
        if (mUsePowerWriter) {
            realDealTV.setVisibility(View.GONE);
            v.findViewById(R.id.more_options).setVisibility(View.GONE);
        } else {
            //Initialize include spinner
            initFloatingLabelSpinner(v, R.id.include_layout, R.id.include, R.string.include, initialValues, !mUsePowerWriter);

            //Initialize break view spinner
            initFloatingLabelSpinner(v, R.id.break_view_layout, R.id.break_view, R.string.break_label, initialValues, !mUsePowerWriter);
        }

        return v;

    }

    /**
     * Shows or hides the floating-label wrapper and, when shown, gives its spinner the placeholder
     * values and disables it until real values arrive.
     */
    private void initFloatingLabelSpinner(View v, @IdRes int layoutId, @IdRes int spinnerId, @StringRes int labelRes, String[] initialValues, boolean isVisible) {
        FloatingLabelLayout floatingLabelLayout = v.findViewById(layoutId);
        floatingLabelLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if(isVisible) {
            Spinner spinner = floatingLabelLayout.findViewById(spinnerId);
            spinner.setAdapter(new LabelValueSpinnerAdapter(spinner, getString(labelRes), initialValues));
            spinner.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are tied to the view lifecycle owner, which exists only once the view has
        // been created.
        initViewModels();
    }

    @Override
    public int getTitleResId() {
        return R.string.autowriter;
    }

    //**************************
    // Initialization
    private void initViewModels() {
        // Create the view model
        inventoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(InventoryViewModel.class);

        // Set up observers of view model data
        inventoryViewModel.getInventoryResponseResource().observe(getViewLifecycleOwner(),
                new Observer<Resource<InventoryVehicleResponse>>() {
                    @Override
                    public void onChanged(@Nullable Resource<InventoryVehicleResponse> resource) {
                        // Only LOADING and SUCCESS are handled; any other status leaves the
                        // progress bar and the stored record as they were.
                        if (resource != null) {
                            switch (resource.getStatus()) {
                                case LOADING:
                                    descriptionProgress.setVisibility(View.VISIBLE);
                                    break;

                                case SUCCESS:
                                    // Success only stores the record; the controls are filled
                                    // later from the editor data, which reads this record.
                                    onInventoryVehicleLoaded(resource.getData());
                                    break;

                            }
                        }
                    }
                });

        // Editor data success fills all controls and hides the progress bar that the vehicle
        // LOADING state made visible.
        inventoryViewModel.getDescriptionEditorDataResource().observe(getViewLifecycleOwner(),
                new Observer<Resource<DescriptionEditorData>>() {
                    @Override
                    public void onChanged(@Nullable Resource<DescriptionEditorData> resource) {
                        if (resource != null) {
                            switch (resource.getStatus()) {
                                case SUCCESS:
                                    onInventoryEditorDataLoaded(resource.getData());
                                    break;
                            }
                        }
                    }
                }
        );

    }

    public void onInventoryVehicleLoaded(InventoryVehicleResponse inventoryVehicleResponse) {
        // A null response keeps any previously stored record.
        if(inventoryVehicleResponse != null) {
            mInventoryRecord = inventoryVehicleResponse.getInventoryRecord();
        }
    }

    public void onInventoryEditorDataLoaded(DescriptionEditorData editorData) {
        mEditorData = editorData;
        onEditorDataReceived();
        descriptionProgress.setVisibility(View.INVISIBLE);
    }

    private void onEditorDataReceived() {
        // Needs both the editor data and the view; the record must also be loaded already, since
        // mInventoryRecord is dereferenced below without a check.
        if((mEditorData != null) && (getView() != null)) {
            if (isRemovingOrDetached()) return;

            // A null config means no change has been stored for this record yet, so each control
            // below falls back to the editor data's default value.
            DescriptionConfig recordConfig = mInventoryRecord.getDescriptionConfig();

            setEmphasesView(mEditorData.getEmphases()); //emphases (simple attributes)
            setStandoutAttrView(mEditorData.getEmphases()); //standout attributes

            setFeaturesView();
            setOpeningSentenceView(mEditorData.getOpeningSentences(), recordConfig != null ? recordConfig.getOpeningSentence() : null);
            setClosingSentenceView(mEditorData.getClosingSentences(), recordConfig != null ? recordConfig.getClosingSentence() : null);
            setOpeningClosingOnlyView(recordConfig != null ? recordConfig.getIncludeDetails() : mEditorData.getIncludeDetails());
            setOptimizeBeginningView(recordConfig != null ? recordConfig.getGallerySection() : mEditorData.getGallerySection());
            setRealDealView(recordConfig != null ? recordConfig.getIncludeRealDeal() : mEditorData.getIncludeRealDeal());

            setIncludeView(recordConfig != null ? recordConfig.getFeatureSetSelection() : mEditorData.getFeatureSetSelection());
            setBreakView(recordConfig != null ? recordConfig.getSentenceBreakSelection() : mEditorData.getSentenceBreakSelection());

            // Detail fields are always enabled in PowerWriter mode; otherwise they follow
            // includeDetails, e.g. includeDetails false (opening and closing only) disables
            // emphasis, standout, real-deal, optimize and include.
            setDetailFieldsEnabled(mUsePowerWriter || (recordConfig != null ? recordConfig.getIncludeDetails() : mEditorData.getIncludeDetails()));

        }
    }

    /**
     * Fills the standout attribute row from the FIELD emphases and wires it to open their
     * selection dialog.
     */
    private void setStandoutAttrView(List<Emphasis> emphases) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        // Every FIELD emphasis counts as visible, so the row is disabled only when the editor data
        // has no FIELD emphases at all.
        List<Emphasis> visibleEmphases = getVisibleEmphases(emphases, EmphasisType.FIELD);

        getView().findViewById(R.id.standout_attr).setEnabled(visibleEmphases.size() > 0);

        if(visibleEmphases.size() == 0) {
            return;
        }

        updateEmphasisSelectionCount(emphases, EmphasisType.FIELD);

        getView().findViewById(R.id.standout_attr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmphasisSelectionDialog(EmphasisType.FIELD);
            }
        });
    }

    /**
     * Fills the emphasis row from the SIMPLE emphases outside PowerWriter mode, disabling it when
     * none are visible and otherwise showing the count and opening the dialog on tap.
     */
    private void setEmphasesView(List<Emphasis> emphases) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        //Borrow the simple attr type for emphases
        if (!mUsePowerWriter) {
            // A SIMPLE emphasis is visible only when it is checked or marked always visible.
            List<Emphasis> visibleEmphases = getVisibleEmphases(emphases, EmphasisType.SIMPLE);

            getView().findViewById(R.id.emphasis_frame).setEnabled(visibleEmphases.size() > 0);

            if(visibleEmphases.size() == 0) {
                return;
            }

            updateEmphasisSelectionCount(emphases, EmphasisType.SIMPLE);

            getView().findViewById(R.id.emphasis_frame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEmphasisSelectionDialog(EmphasisType.SIMPLE);
                }
            });

        }
    }

    /**
     * Update the multiselect count for emphases or attributes
     */
    private void updateEmphasisSelectionCount(List<Emphasis> emphases, EmphasisType type) {
        if (getView() == null || isRemovingOrDetached()) return;

        int selectedCount = getCheckedEmphasesCount(emphases, type);
        // E.g. two checked emphases with non-empty labels give "(2)"; unlike the feature count,
        // zero is shown as "(0)".
        String labelCountStr = '(' + String.valueOf(selectedCount) +')';
        // The SIMPLE count goes into the emphasis label; any other type goes into the standout
        // attribute view.
        TextView emphasesLabelView = getView().findViewById(type == EmphasisType.SIMPLE ? R.id.emphasis : R.id.standout_attr);
        emphasesLabelView.setText(labelCountStr);
    }

    /**
     * Show emphases dialog
     */
    private void showEmphasisSelectionDialog(EmphasisType type) {
        if (getView() ==null  || isRemovingOrDetached()) return;

        // The dialog gets only the visible subset of the editor data's list, and its listener
        // stores changes and refreshes the count on dismiss.
        List<Emphasis> emphases = mEditorData.getEmphases();

        //Show a MultiSelectDialog for emphasis / simple attr input
        final MultiSelectDialog<Emphasis> emphasesDialog = new MultiSelectDialog<>(getActivity(),
            getVisibleEmphases(emphases, type), new EmphasesDialogListener(type));
        emphasesDialog.show();
    }

    /**
     * Counts emphases of the given type that are checked and have a non-empty label, so a FIELD
     * emphasis with no standout text for this record is never counted.
     */
    private int getCheckedEmphasesCount(List<Emphasis> emphases, EmphasisType type) {
        int count = 0;
        for (Emphasis emphasis: emphases) {
            if (emphasis.getType() == type) {
                if (emphasis.isEmphasisChecked() && isValidEmphasis(emphasis, type)) count++;
            }
        }

        return count;
    }

    private boolean isValidEmphasis(Emphasis emphasis, EmphasisType type) {
        String label = getEmphasisLabel(emphasis, type);

        return !TextUtils.isEmpty(label);
    }

    private String getEmphasisLabel(Emphasis emphasis, EmphasisType type) {
        String label;
        // Standout attributes take their text from the record; without a record, or for other
        // types, the emphasis name is used.
        if (type == EmphasisType.FIELD && mInventoryRecord != null) {
            label = emphasis.getStandoutAttrText(mInventoryRecord);
        } else {
            label = emphasis.getName();
        }
        return label;
    }

    /**
     * Get a list of emphases meeting the visibility rules to show in the emphasis dialog
     */
    private List<Emphasis> getVisibleEmphases(List<Emphasis> emphases, EmphasisType type) {
        List<Emphasis> visibleEmphases = new ArrayList<>();
        for (Emphasis emphasis: emphases) {
            // E.g. an unchecked SIMPLE emphasis that is not always visible is left out, while a
            // FIELD emphasis is always kept.
            if (emphasis.getType() == type && (emphasis.isEmphasisChecked() || emphasis.getAlwaysVisible() || type == EmphasisType.FIELD)) {
                visibleEmphases.add(emphasis);
            }
        }
        return visibleEmphases;
    }

    private void setFeaturesView() {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        //Start the fragment to choose features
        getView().findViewById(R.id.features_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feature list is shown by the host; this fragment only asks for it.
                callbacks.onStartFeaturesListFragment();
            }
        });

        updateFeatureCount();
    }

    /**
     * Writes "(3)" for three selected features and an empty string when none are selected.
     */
    private void updateFeatureCount() {
        int count = getSelectedFeaturesCount(mEditorData.getFeatureCategories());

        String countStr = count > 0 ? "(" + count + ")" : "";

        TextView featuresLabelView = getView().findViewById(R.id.features);
        featuresLabelView.setText(countStr);
    }

    /**
     * If the feature's user selection was "follow default", the count will be based on default
     * otherwise the user selection will be counted
     */
    private int getSelectedFeaturesCount(List<FeatureCategory> categories) {
        int count = 0;

        for (FeatureCategory category: categories) {
            for (InventoryFeature feature : category.getFeatures()) {
                // Reads as (no user value and default STANDOUT or TRUE) or user value STANDOUT or
                // TRUE; e.g. user null with default TRUE counts, user FALSE with default TRUE does
                // not.
                if (feature.getUserValue() == null && (feature.getDefaultValue() == FeatureSelection.STANDOUT || feature.getDefaultValue() == FeatureSelection.TRUE)
                    || feature.getUserValue() == FeatureSelection.STANDOUT || feature.getUserValue() == FeatureSelection.TRUE) {
                    count++;
                }
            }

        }

        return count;
    }

    /**
     * Sets the value of the opening sentence list and selects the appropriate item from it.
     */
    private void setOpeningSentenceView(final List<Sentence> sentences, String initialOpeningSentenceId) {
        setSentenceView(sentences, initialOpeningSentenceId, R.id.opening_sentence, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes the same list that produced the labels, so position
                // and sentence line up.
                Sentence sentence = sentences.get(i);

                // Creates the record config from defaults if needed, then stores the chosen
                // sentence id.
                getRecordDescriptionConfig().setOpeningSentence(sentence.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Selects the appropriate sentence item from the provided list, displays them
     * & enables the selection view
     *
     * @param sentences
     * @param initialSentenceId
     * @param selectionViewId
     */
    private void setSentenceView(List<Sentence> sentences, String initialSentenceId, int selectionViewId, AdapterView.OnItemSelectedListener itemSelectedListener) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        // Labels are also used as the adapter's values; only the position matters to the
        // listeners.
        String[] labels = new String[sentences.size()];
        int selectedIndex = findSelectedSentenceIndex(sentences, initialSentenceId, labels);

        Spinner sentenceSpinner = getView().findViewById(selectionViewId);
        LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter) sentenceSpinner.getAdapter();
        adapter.setValues(labels, labels);
        // The initial selection is set before the new listener is attached.
        sentenceSpinner.setSelection(selectedIndex);
        sentenceSpinner.setOnItemSelectedListener(itemSelectedListener);
        // Spinners start disabled in onCreateView and are enabled only here, once real sentences
        // are shown.
        sentenceSpinner.setEnabled(true);

    }

    /**
     * Choose the selected sentence from the list based on user selection or server default
     * Fills the output array with the sentence's names
     *
     *
     * @param sentences List of Sentence
     * @param initialSentenceId user selection or null
     * @param outputNames populated with sentence names
     *
     * @return index of the selected sentence
     */
    private int findSelectedSentenceIndex(List<Sentence> sentences, String initialSentenceId, String[] outputNames) {
        int size = sentences.size();
        int selectedIndex = -1;
        for (int i = 0; i < size; i++) {
            Sentence sentence = sentences.get(i);
            String name = sentence.getName();
            if (outputNames != null) outputNames[i] = name;

            // Parses as (nothing chosen yet and value true) or id matches: the first sentence with
            // value true is picked, but a matching id replaces it; e.g. [A value false, B value
            // true, C id matches] gives 1 then 2, so 2. No match and no true value returns -1.
            if ((selectedIndex == -1) && sentence.getValue() || sentence.getId().equals(initialSentenceId)) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    /**
     * Sets the value of the closing sentence list and selects the appropriate item from it.
     */
    private void setClosingSentenceView(final List<Sentence> sentences, String initialClosingSentenceId) {
        setSentenceView(sentences, initialClosingSentenceId, R.id.closing_sentence, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Sentence sentence = sentences.get(i);

                // Creates the record config from defaults if needed, then stores the chosen
                // closing sentence id.
                getRecordDescriptionConfig().setClosingSentence(sentence.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setOpeningClosingOnlyView(boolean includeDetails) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        if (mUsePowerWriter) return;

        CheckBox openingClosingOnlyCheckBox = getView().findViewById(R.id.opening_closing_only);
        // The box means opening and closing sentences only, so it is checked when details are
        // excluded.
        openingClosingOnlyCheckBox.setChecked(!includeDetails);
        openingClosingOnlyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                getRecordDescriptionConfig().setIncludeDetails(!isChecked);
                // Unchecking re-enables the detail fields; checking disables them, mirroring the
                // stored includeDetails.
                setDetailFieldsEnabled(!isChecked);
            }
        });
    }

    /**
     * if "just opening & closing sentences", disable emphasis, etc and vice versa
     */
    private void setDetailFieldsEnabled(boolean enabled) {
        // Uses mEditorData without a null check, so it must run after the editor data has loaded.
        if ((getView() != null)) {
            ViewHelper.setViewEnabled(getView().findViewById(R.id.emphasis_frame), enabled);
            ViewHelper.setViewEnabled(getView().findViewById(R.id.standout_attr_frame), enabled);
            // The real-deal row stays disabled whenever there is no report, whatever the enabled
            // argument.
            ViewHelper.setViewEnabled(getView().findViewById(R.id.realdeal), mEditorData.getHasRealDealReport() && enabled);
            ViewHelper.setViewEnabled(getView().findViewById(R.id.optimize_beginning), enabled);
            ViewHelper.setViewEnabled(getView().findViewById(R.id.include), enabled);
        }
    }

    private void setOptimizeBeginningView(GallerySection gallerySection) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        if (mUsePowerWriter) return;

        CheckBox optimizeBeginningCheckBox = (CheckBox) getView().findViewById(R.id.optimize_beginning);
        // With no gallery section, a default of length 150 that generates is created and stored in
        // the record config, so the box starts checked.
        if(gallerySection == null) {
            gallerySection = new GallerySection();
            gallerySection.setLength(150);
            getRecordDescriptionConfig().setGallerySection(gallerySection);
            gallerySection.setGenerate(true);
        }

        optimizeBeginningCheckBox.setChecked(gallerySection.getGenerate());
        optimizeBeginningCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the section from the record config, not the local one, so the click acts
                // on what is stored.
                DescriptionConfigDC descriptionConfigDC = getRecordDescriptionConfig();
                GallerySection nextGallerySection = descriptionConfigDC.getGallerySection();
                if(nextGallerySection == null) {
                    nextGallerySection = new GallerySection();
                    nextGallerySection.setLength(150);
                    descriptionConfigDC.setGallerySection(nextGallerySection);
                }

                // A null generate flag becomes true; otherwise the flag is inverted, e.g. true
                // becomes false.
                nextGallerySection.setGenerate(nextGallerySection.getGenerate() == null ? true : !nextGallerySection.getGenerate());
            }
        });
    }

    /**
     * Every listener stores changes through this method; the first change builds a config from the
     * editor defaults and attaches it to the record, which must be loaded.
     */
    private DescriptionConfig getRecordDescriptionConfig() {
        DescriptionConfig descriptionConfig = mInventoryRecord.getDescriptionConfig();
        if(descriptionConfig == null) {
            descriptionConfig = createDescriptionConfig();

            mInventoryRecord.setDescriptionConfig(descriptionConfig);
        }

        return descriptionConfig;
    }

    /**
     * Create a description config from the editor server data
     */
    private DescriptionConfig createDescriptionConfig() {
        DescriptionConfig descriptionConfig = new DescriptionConfig();

        descriptionConfig.setOpeningSentence(findSelectedSentenceId(mEditorData.getOpeningSentences()));

        descriptionConfig.setClosingSentence(findSelectedSentenceId(mEditorData.getClosingSentences()));

        descriptionConfig.setIncludeDetails(mEditorData.getIncludeDetails());

        descriptionConfig.setHidingMinor(mEditorData.getHidingMinor());

        // Starts with no emphases; EmphasesDialogListener later stores only those the user changed
        // from their defaults.
        descriptionConfig.setEmphases(new ArrayList<Emphasis>(0));

        GallerySection gallerySection = mEditorData.getGallerySection();
        // Same default as setOptimizeBeginningView: length 150 with generation on.
        if(gallerySection == null) {
            gallerySection = new GallerySection();
            gallerySection.setLength(150);
            gallerySection.setGenerate(true);
        }
        descriptionConfig.setGallerySection(gallerySection);

        descriptionConfig.setIncludeRealDeal(mEditorData.getIncludeRealDeal());

        descriptionConfig.setFeatureSetSelection(mEditorData.getFeatureSetSelection());

        descriptionConfig.setSentenceBreakSelection(mEditorData.getSentenceBreakSelection());

        descriptionConfig.setFeatureOrder(mEditorData.getFeatureOrder());

        return descriptionConfig;
    }

    /**
     * Get the Id of the selected sentence, or of the first one if none is selected
     */
    private String findSelectedSentenceId(List<Sentence> sentences) {
        // Passing no id picks the first sentence whose value is true; if none is, index 0 is used.
        int index = findSelectedSentenceIndex(sentences, null, null);
        if(index == -1) index = 0;

        // Expects a non-empty list, since index 0 is read when nothing is selected.
        return sentences.get(index).getId();
    }

    private void setRealDealView(FeatureSelection includeRealDeal) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        if (mUsePowerWriter) return;

        TextView realDealLabel = getView().findViewById(R.id.realdeal);
        realDealLabel.setVisibility(View.VISIBLE);
        realDealLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FeatureSelectionUtil.next gives the selection following the stored one; the
                // result is stored and shown.
                FeatureSelection newFeatureSelection = FeatureSelectionUtil.next(getRecordDescriptionConfig().getIncludeRealDeal());

                getRecordDescriptionConfig().setIncludeRealDeal(newFeatureSelection);

                updateRealDealView(newFeatureSelection);
            }
        });

        updateRealDealView(includeRealDeal);
    }

    private void updateRealDealView(FeatureSelection includeRealDeal){
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        if (mUsePowerWriter) return;

        TriStateTextView realDealTri = getView().findViewById(R.id.realdeal);
        // The real-deal toggle is usable only when the editor data reports a real-deal report.
        realDealTri.setEnabled(mEditorData.getHasRealDealReport());
        if (mEditorData.getHasRealDealReport()) {
            if(includeRealDeal == null) {
                // A missing selection is treated as FALSE and written into the record config,
                // creating the config if needed.
                includeRealDeal = FeatureSelection.FALSE;
                getRecordDescriptionConfig().setIncludeRealDeal(includeRealDeal);
            }

            // FALSE shows unchecked, TRUE checked, and STANDOUT checked with the standout mark.
            realDealTri.setChecked(includeRealDeal != FeatureSelection.FALSE);
            realDealTri.setStandout(includeRealDeal == FeatureSelection.STANDOUT);
        } else {
            // no report, show it as not available
            realDealTri.setText(getView().getResources().getString(R.string.not_available));
        }
    }

    private void setIncludeView(final FeatureSelection includeSelection) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        if (mUsePowerWriter) return;

        // The include spinner is enabled or disabled by setDetailFieldsEnabled, not here.
        Spinner includeSpinner = getView().findViewById(R.id.include);
        LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter) includeSpinner.getAdapter();

        String[] items = getView().getResources().getStringArray(R.array.descriptionIncludeArray);
        adapter.setValues(items, items);

        // ArrayUtils.indexOf returns -1 for a null selection or one missing from INCLUDE_VALUES;
        // e.g. STANDOUT gives 1.
        int index = ArrayUtils.indexOf(INCLUDE_VALUES, includeSelection);

        includeSpinner.setSelection(index);
        includeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen position back through INCLUDE_VALUES and stores it in the record
                // config.
                FeatureSelection featureSelection = INCLUDE_VALUES[i];
                getRecordDescriptionConfig().setFeatureSetSelection(featureSelection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setBreakView(final SentenceBreakSelection sentenceBreakSelection) {
        if (getView() == null) return;

        if (isRemovingOrDetached()) return;

        if (mUsePowerWriter) return;

        Spinner breakSpinner = getView().findViewById(R.id.break_view);
        LabelValueSpinnerAdapter adapter = (LabelValueSpinnerAdapter) breakSpinner.getAdapter();

        String[] items = getView().getResources().getStringArray(R.array.descriptionBreakArray);
        adapter.setValues(items, items);

        // Position in SentenceBreakSelectionUtil.ORDERED_VALUES selects the spinner item, giving
        // -1 when the selection is null or absent.
        int index = ArrayUtils.indexOf(SentenceBreakSelectionUtil.ORDERED_VALUES, sentenceBreakSelection);

        breakSpinner.setSelection(index);
        breakSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes ORDERED_VALUES, so the item labels and that array
                // must share one order.
                SentenceBreakSelection breakSelection = SentenceBreakSelectionUtil.ORDERED_VALUES[i];
                getRecordDescriptionConfig().setSentenceBreakSelection(breakSelection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Unlike the include spinner, the break spinner is enabled here and is not tied to the
        // detail fields.
        breakSpinner.setEnabled(true);
    }

    /**
     * Must be implemented by the host activity, as onAttach casts to it.
     */
    public interface Callbacks {

        void onStartFeaturesListFragment();
    }

    /**
     * Updates the selected emphases and updates the row's display when the dialog is dismissed
     */
    private class EmphasesDialogListener implements MultiSelectDialog.Callbacks<Emphasis> {

        /**
         * Decides how labels are built and which count is refreshed when the dialog closes.
         */
        final EmphasisType type;

        EmphasesDialogListener(EmphasisType type) {
            this.type = type;
        }

        @Override
        public String getLabel(Emphasis emphasis, Object arg) {
            // Uses the record's standout text for FIELD emphases and the name otherwise, matching
            // the counts.
            return getEmphasisLabel(emphasis, type);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface, Object arg) {
            //Store the emphases the user changed from their defaults in the record config
            List<Emphasis> userEmphases = getUserEmphases();

            // Replaces the config's emphases with every changed emphasis of any type, not only
            // those of this dialog's type.
            getRecordDescriptionConfig().setEmphases(userEmphases);

            // Only this dialog's type has its count refreshed.
            updateEmphasisSelectionCount(mEditorData.getEmphases(), type);
        }

        private List<Emphasis> getUserEmphases() {
            List<Emphasis> userEmphases = new ArrayList<>();
            if(mEditorData != null && mEditorData.getEmphases() != null) {
                for (Emphasis emphasis: mEditorData.getEmphases()) {
                    // Keeps an emphasis only when the user set a value and it differs from the
                    // default; an unset user value means follow the default.
                    if(emphasis.getUserValue() != null && emphasis.getUserValue() != emphasis.getDefaultValue()) {
                        userEmphases.add(emphasis);
                    }
                }
            }

            return userEmphases;
        }
    }
}
