/*
 * Wraps an AlertDialog that asks for one line of text and passes it to the subclass's writeValue.
 * getDialog builds the dialog and its EditText on first use. The Done action, the Enter key and
 * the positive button all lead to writeValue. The positive button is enabled only while the field
 * holds text; this is set when the dialog is shown and updated on every edit. Subclasses set
 * button labels by overriding the three label getters and react to negative and neutral clicks
 * through their hooks.
 */
package com.oblato.vadroid.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.ViewHelper;

public abstract class TextInputDialog implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    private int titleResId;
    private Integer messageResId;
    private Context context;
    private int maxLength = -1;
    private EditText input;
    private Dialog dialog;
    /**
     * Null keeps the input type set in the layout.
     */
    private Integer inputType;

    public TextInputDialog(Context context, int titleResId, Integer messageResId, Integer inputType) {
        this.context = context;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.inputType = inputType;
    }

    public TextInputDialog(Context context, int titleResId) {
        this(context, titleResId, null);
    }

    public TextInputDialog(Context context, int titleResId, Integer messageResId) {
        this(context, titleResId, messageResId, null);
    }

    /**
     * Submitting from the keyboard writes the value and dismisses the dialog directly, without
     * calling onPositiveSelected.
     */
    protected void initInput(EditText input) {
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // Reads the input field, which createDialog assigns before this listener can
                    // fire.
                    writeValue(TextInputDialog.this.input.getText().toString());
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Called only through getDialog. It assigns the input field, so input stays null until the
     * dialog has first been requested.
     */
    protected Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogContent = LayoutInflater.from(builder.getContext()).inflate(R.layout.edit_text_popup_layout, null);
        input = (EditText) dialogContent.findViewById(android.R.id.text1);
        if (inputType != null) {
            input.setInputType(inputType);
        }
        initInput(input);
        removeViewPaddingWithMargins(input);
        builder.setTitle(titleResId);
        builder.setView(dialogContent);
        if (messageResId != null) {
            builder.setMessage(messageResId);
        }
        // A null label leaves that button out. By default the positive and negative buttons appear
        // and the neutral one does not.
        if(getPositiveButtonString() != null) {
            builder.setPositiveButton(getPositiveButtonString(), this);
        }
        if(getNegativeButtonString() != null) {
            builder.setNegativeButton(getNegativeButtonString(), this);
        }
        if(getNeutralButtonString() != null) {
            builder.setNeutralButton(getNeutralButtonString(), this);
        }
        Dialog dialog = builder.create();
        dialog.setOnShowListener(this);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the positive button only while the field is non-empty.
            @Override
            public void afterTextChanged(Editable s) {
                if(getDialog() instanceof AlertDialog) {
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s));
                }
            }
        });
        return dialog;
    }

    public void show() {
        getDialog().show();
    }

    public Dialog getDialog() {
        if (dialog == null) {
            dialog = createDialog();
        }
        return dialog;
    }

    /**
     * Pulls the view's horizontal margins outward by its padding so its content sits where the
     * margins alone would put it. For example, a 16 px margin with 4 px padding becomes 12 px. The
     * layout params must be MarginLayoutParams; they are changed in place without a layout
     * request.
     */
    public static void removeViewPaddingWithMargins(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int leftMargin = params.leftMargin;
        int rightMargin = params.rightMargin;
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        params.leftMargin = leftMargin - left;
        params.rightMargin = rightMargin - right;
    }

    /**
     * The positive button's initial state is set here, once the dialog is showing and its buttons
     * exist. The text watcher handles later edits.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        ViewHelper.showSoftInput(context, input);
        if (getDialog() instanceof AlertDialog) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(input.getText()));
        }
    }

    /**
     * The label getters return string resource ids; overriding one to return null removes that
     * button.
     */
    protected Integer getPositiveButtonString() {
        return R.string.done;
    }

    protected Integer getNegativeButtonString() {
        return R.string.cancel;
    }

    /**
     * All three buttons use this object as their click listener; each click is routed to the
     * matching hook.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onPositiveSelected();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            onNegativeSelected();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            onNeutralSelected();
        }
    }

    protected void onPositiveSelected() {
        writeValue(input.getText().toString());
    }

    protected Integer getNeutralButtonString() {
        return null;
    }

    protected void onNegativeSelected() {

    }

    protected void onNeutralSelected() {

    }

    /**
     * Receives the entered text.
     */
    protected abstract void writeValue(String value);

}
