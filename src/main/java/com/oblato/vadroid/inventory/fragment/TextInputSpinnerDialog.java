package com.oblato.vadroid.inventory.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.BaseDialogFragment;
import com.oblato.vadroid.view.FloatingLabelLayout;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;

/**
 * <p>
 *     Dialog with a text input field and a spinner.
 * </p>
 * <p>
 *     A text input field, backed by a {@link EditText} and an optional
 *     {@link Spinner}. Each is populated by passed in values. Additionally,
 *     the EditText may be set with a certain input type constraint.
 * </p>
 */
public class TextInputSpinnerDialog extends BaseDialogFragment {
    /**
     * The same keys are used in the arguments and the saved state. restoreValue and restoreValues
     * look in saved state first, then in the arguments.
     */
    private static final String KEY_INITIAL_TEXT_INPUT_VALUE = "vadroid:initial_text_input_value";
    private static final String KEY_INITIAL_TEXT_INPUT_TYPE = "vadroid:initial_text_input_type";
    private static final String KEY_INITIAL_SPINNER_VALUE = "vadroid:initial_spinner_value";
    private static final String KEY_SPINNER_LABELS = "vadroid:spinner_labels";
    private static final String KEY_SPINNER_VALUES = "vadroid:spinner_values";
    private static final String KEY_SPINNER_NULL_SUPPORTED = "vadroid:null_supported";

    private Callbacks callbacks;
    private EditText editText;
    private Spinner spinner;
    private LabelValueSpinnerAdapter<String> adapter;

    /**
     * Convenience builder.
     *
     * @param inputType Type of input EditText should support.
     * @param initialValue Initial value of EditText.
     * @return Fragment.
     */
    public static TextInputSpinnerDialog newInstance(int inputType, String initialValue) {
        // Sets no spinner keys, so restoreValues returns null, no spinner is built, and callbacks
        // receive a null spinner value.
        TextInputSpinnerDialog fragment = new TextInputSpinnerDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_INITIAL_TEXT_INPUT_TYPE, inputType);
        arguments.putString(KEY_INITIAL_TEXT_INPUT_VALUE, initialValue);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Dialog with a text input field and a spinner field.
     *
     * @param inputType Type of input allowed in EditText.
     * @param initialValue Initial value of EditText.
     * @param initialSpinnerValue pre-fills the spinner with the value passed or defaults to null selection
     * @param nullSupported supports a value of null in the spinner
     * @param spinnerLabels values to show in the spinner
     * @param spinnerValues values backing the spinner labels
     * @return Fragment.
     */
    public static TextInputSpinnerDialog newInstance(int inputType, String initialValue,
                                                     String initialSpinnerValue, boolean nullSupported,
                                                     String[] spinnerLabels, String[] spinnerValues) {
        // Builds on the text-only arguments and adds the spinner keys to the same bundle.
        TextInputSpinnerDialog fragment = TextInputSpinnerDialog.newInstance(inputType, initialValue);

        Bundle arguments = fragment.getArguments();
        arguments.putString(KEY_INITIAL_SPINNER_VALUE, initialSpinnerValue);
        arguments.putBoolean(KEY_SPINNER_NULL_SUPPORTED, nullSupported);
        // Even a null array registers the key. restoreValues then returns a one-element {null}
        // array, so the spinner is still created.
        arguments.putStringArray(KEY_SPINNER_LABELS, spinnerLabels);
        arguments.putStringArray(KEY_SPINNER_VALUES, spinnerValues);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment set through setTargetFragment must implement Callbacks; here it is not the
        // activity.
        callbacks = (TextInputSpinnerDialog.Callbacks)getTargetFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Context context = builder.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Always present when built through newInstance; the default covers arguments set any
        // other way.
        int inputType = getArguments().getInt(KEY_INITIAL_TEXT_INPUT_TYPE, InputType.TYPE_CLASS_TEXT);
        // Saved state wins over the arguments, so text typed before recreation is kept.
        String textValue = restoreValue(savedInstanceState, KEY_INITIAL_TEXT_INPUT_VALUE);
        String spinnerValue = restoreValue(savedInstanceState, KEY_INITIAL_SPINNER_VALUE);
        // Null selection is supported unless the caller turned it off.
        boolean nullSupported = getArguments().getBoolean(KEY_SPINNER_NULL_SUPPORTED, true);

        String[] spinnerLabels = restoreValues(savedInstanceState, KEY_SPINNER_LABELS);
        String[] spinnerValues = restoreValues(savedInstanceState, KEY_SPINNER_VALUES);

        //Holds the contents of the dialog
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        FloatingLabelLayout label = createTextInput(inflater, content, inputType, textValue);
        createSpinner(inflater, content, spinnerValue, nullSupported, spinnerLabels, spinnerValues);

        //Align the dialog content with the hint text of the input field
        ViewGroup.MarginLayoutParams labelLayoutParams = (ViewGroup.MarginLayoutParams)label.getHintText().getLayoutParams();
        // Shifts the content so its text lines up with the input's hint. For example, a style
        // padding of 24px minus (4px label padding + 8px hint margin) leaves 12px, so the hint
        // lands at 24px. The same amount is taken off the right side.
        int offsetMargin = label.getPaddingLeft() + labelLayoutParams.leftMargin;
        verticalAlignView(context, content, offsetMargin, 0, offsetMargin, 0);

        //Set the content to the builder
        builder.setView(content);

        builder.setTitle(R.string.sell_vehicle);
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The spinner value is null when no spinner was built.
                callbacks.onTextInputSpinnerPositive(editText.getText().toString(),
                                                     adapter == null ? null : adapter.getItem(spinner.getSelectedItemPosition()));
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbacks.onTextInputSpinnerNegative(editText.getText().toString(),
                                                     adapter == null ? null : adapter.getItem(spinner.getSelectedItemPosition()));
            }
        });

        return builder.create();
    }

    private FloatingLabelLayout createTextInput(LayoutInflater inflater, LinearLayout content, int inputType, String initialValue) {
        // Inflating with content as root attaches the layout and returns content, so the lookup
        // below searches the whole dialog content.
        View editTextContent = inflater.inflate(R.layout.floating_label_edit_text, content);

        FloatingLabelLayout label = (FloatingLabelLayout)editTextContent.findViewById(R.id.label_layout);
        label.setHintText(R.string.sale_price);

        editText = (EditText)label.findViewById(R.id.label_edit_text);
        editText.setInputType(inputType);
        editText.setText(initialValue);

        return label;
    }

    private void createSpinner(LayoutInflater inflater, LinearLayout content, String initialValue, boolean nullSupported, String[] labels, String[] values) {
        // The spinner is built only when both arrays exist. Otherwise spinner and adapter stay
        // null, which the click handlers and onSaveInstanceState check.
        if (labels == null || values == null) {
            return;
        }

        // Also returns content, which already holds the text input, so lookups rely on distinct
        // IDs.
        View spinnerContent = inflater.inflate(R.layout.floating_label_spinner, content);
        FloatingLabelLayout spinnerLabel = (FloatingLabelLayout)spinnerContent.findViewById(R.id.spinner_label_layout);

        spinner = (Spinner)spinnerLabel.findViewById(R.id.floating_label_spinner);

        adapter = new LabelValueSpinnerAdapter<>(spinner, getString(R.string.salesperson), labels, values).addNullFieldSupport(nullSupported);
        spinner.setAdapter(adapter);
        // Preselects the first value equal to initialValue. With no match, the adapter's default
        // selection stays.
        if(null != initialValue){
            for(int i=0;i<values.length;i++){
                if(initialValue.equals(values[i])){
                    spinner.setSelection(nullSupported ? i + 1 : i);
                    break;
                }
            }
        }
    }

    /**
     * <p>
     *     Vertical align a view to the common stylized padding in the application.
     * </p>
     * <p>
     *     Use the component style's padding as the alignment and use calculated values for
     *     additional padding.
     * </p>
     *
     * @param context Context in which style was declared.
     * @param view View to apply padding to.
     * @param paddingLeft Padding on the left.
     * @param paddingTop Padding on the top.
     * @param paddingRight  Padding on the right.
     * @param paddingBottom Padding on the bottom.
     */
    private void verticalAlignView(Context context, View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Results are indexed in the order of this attribute array: left, top, right, bottom. A
        // missing attribute yields 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.style.AppTheme_Dialog_Content, new int[] {
                android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom
        });

        int templateLeft = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        int templateTop = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        int templateRight = obtainStyledAttributes.getDimensionPixelSize(2, 0);
        int templateBottom = obtainStyledAttributes.getDimensionPixelSize(3, 0);

        // The TypedArray must be recycled and is not read after this.
        obtainStyledAttributes.recycle();

        // Each side gets the style padding minus the caller's offset, so it goes negative if the
        // offset is larger.
        view.setPadding(templateLeft - paddingLeft, templateTop - paddingTop, templateRight - paddingRight, templateBottom - paddingBottom);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Assumes the dialog, and with it editText, was already created.
        outState.putString(KEY_INITIAL_TEXT_INPUT_VALUE, editText.getText().toString());

        if(null != spinner){
            // This value comes back through restoreValue as the spinner's initial selection after
            // recreation.
            outState.putString(KEY_INITIAL_SPINNER_VALUE, (null != spinner.getSelectedItem())?spinner.getSelectedItem().toString():null);
            // Saved from the adapter so arrays replaced through setValues survive recreation.
            outState.putStringArray(KEY_SPINNER_LABELS, adapter.getLabels());
            outState.putStringArray(KEY_SPINNER_VALUES, adapter.getValues());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * Has no effect when no spinner was built.
     */
    public void setValues(String[] labels, String[] values) {
        if (adapter != null) {
            adapter.setValues(labels, values);
        }
    }

    /**
     * Callback method to marshall events from the {@link TextInputSpinnerDialog} to
     * the parent activity/fragment.
     */
    public interface Callbacks {
        /**
         * OK was clicked.
         *
         * @param value Entered value.
         * @param spinnerValue spinnerValue selected, or null if a null selection is supported.
         */
        void onTextInputSpinnerPositive(String value, String spinnerValue);

        /**
         * Cancel was clicked.
         *
         * @param value Entered value.
         * @param spinnerValue spinnerValue selected, or null if a null selection is supported.
         */
        void onTextInputSpinnerNegative(String value, String spinnerValue);
    }

    /**
     * Saved state first, then arguments. A key stored with a null array becomes {null}, and a
     * missing key returns null, which means no spinner.
     */
    private String[] restoreValues(Bundle savedInstanceState, String key){
        if(savedInstanceState != null && savedInstanceState.containsKey(key)){
            return savedInstanceState.getStringArray(key);
        }
        if(getArguments().containsKey(key)){
            return getArguments().getStringArray(key) == null ? new String[] {null} : getArguments().getStringArray(key);
        }

        return null;
    }

    /**
     * Saved state first, then arguments, else null.
     */
    private String restoreValue(Bundle savedInstanceState, String key) {
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            return savedInstanceState.getString(key);
        } else if (getArguments().containsKey(key)) {
            return getArguments().getString(key);
        }

        return null;
    }
}
