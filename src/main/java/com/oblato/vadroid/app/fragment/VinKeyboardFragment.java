/*
 * Lets the user type a VIN on a custom on-screen keyboard, optionally above a barcode image handed
 * over as bytes. newInstance puts the bytes in the arguments, onCreate takes them out, and
 * onCreateView decodes them and wires the listeners. Tapping or focusing the field opens the
 * keyboard through onVinClick, and each text change re-checks the VIN to set the done button and
 * the error message. A submitted VIN goes to the host activity, which must implement
 * VinEntryListener, and onDestroy reports whether anything was submitted. The keyboard is
 * dismissed when the panel animates, when the view is destroyed, and when the fragment is
 * destroyed.
 */
package com.oblato.vadroid.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.view.SlidingPanel;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.direct.keyboard.SelectableEditText;
import com.oblato.vinwrapper.direct.util.VinUtil;

import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

@Instrumented
public class VinKeyboardFragment extends FragmentBase implements SlidingPanel.PanelCallbacks {

    public static final String TAG = VinKeyboardFragment.class.getCanonicalName();
    /**
     * The error message appears only once the input reaches this length, so shorter text never
     * shows it.
     */
    public static final int VIN_LENGTH = 17;

    public static final String KEY_IMAGE_DATA = "vadroid:image_data";

    private SelectableEditText vinField;
    private TextView errorMsg;
    private Button doneButton;
    private VinKeyboardController vinKeyboard;
    private VinEntryListener listener;
    /**
     * Read when the fragment is constructed; it supplies the server host name used to refresh
     * prefixes before the keyboard opens.
     */
    private AppSettings prefs = AppFactory.get().provideAppSettings();
    /**
     * Held only between onCreate and onCreateView, then set to null.
     */
    private byte[] imageData;
    /**
     * Set true when a VIN is handed to the listener by either submit path, and reported in
     * onDestroy.
     */
    private boolean successful = false;
    private SlidingPanel panel;

    /**
     * The host activity must implement this, because onAttach casts the context to it and a
     * ClassCastException results otherwise.
     */
    public interface VinEntryListener {
        void onVinEntryDone(boolean successful);

        void onVinEntry(String vin);
    }

    public static VinKeyboardFragment newInstance(byte[] imageData) {
        VinKeyboardFragment fragment = new VinKeyboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The bundle is filled after setArguments, and that still works because the fragment
        // stores the same Bundle object.
        args.putByteArray(KEY_IMAGE_DATA, imageData);
        return fragment;
    }

    @Override
    public void onPanelOpened() {
        // nothing to do
    }

    @Override
    public void onPanelClosed() {
        // nothing to do
    }

    /**
     * Setting the reference to null makes the next tap or focus build a new keyboard.
     */
    @Override
    public void onPanelAnimating() {
        if (vinKeyboard!=null) {
            vinKeyboard.dismiss();
            vinKeyboard = null;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        listener = (VinEntryListener) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout may have no panel, so the listener is added only when one is found;
        // onDestroyView removes it.
        panel = getActivity().findViewById(R.id.toggle_drawer);
        if (panel != null) {
            panel.addPanelListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (panel != null) {
            panel.removePanelListener(this);
        }
        if (vinKeyboard != null) {
            vinKeyboard.dismiss();
            vinKeyboard = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            imageData = args.getByteArray(KEY_IMAGE_DATA);
            // Once cleared, the arguments no longer hold the image bytes, so a fragment recreated
            // from them shows no image.
            args.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keyboard_dialog, container, false);

        vinField = view.findViewById(R.id.vin_field);
        doneButton = view.findViewById(R.id.ok_button);
        errorMsg = view.findViewById(R.id.invalid_vin_error);
        // INVISIBLE hides the message but keeps its space, so the layout does not jump when it
        // appears.
        errorMsg.setVisibility(ImageView.INVISIBLE);

        // Stays disabled until onVinChanged finds valid text.
        doneButton.setEnabled(false);

        vinField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onVinClick();
            }
        });

        // Focus opens the keyboard too, so onWindowFocusReceived can open it without a tap.
        vinField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    onVinClick();
                }
            }
        });

        vinField.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long click, so no other long-click handling runs.
                vinField.showCopyPastePopup();
                return true;
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onDoneButtonClick();
            }
        });

        vinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String vin = s == null ? null : String.valueOf(s);
                onVinChanged(vin);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* nop */ }

            @Override
            public void afterTextChanged(Editable s) { /* nop */ }
        });

        if (imageData != null) {
            Bitmap barcodeImage = BitmapFactoryInstrumentation.decodeByteArray(imageData, 0, imageData.length);
            ((android.widget.ImageView)view.findViewById(R.id.barcode_image)).setImageBitmap(barcodeImage);
            // The bytes are decoded only once; clearing them means a later onCreateView shows no
            // image.
            imageData = null;
        }

        return view;
    }

    /**
     * Focusing the field fires the focus listener above, which opens the keyboard.
     */
    public void onWindowFocusReceived() {
        vinField.requestFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vinKeyboard != null) {
            vinKeyboard.dismiss();
        }
        // successful stays false when the user leaves without submitting.
        listener.onVinEntryDone(successful);
    }

    public void onVinChanged(String input) {

        // Only this uppercase copy is checked; the field's text stays as typed.
        String newText = input.toUpperCase(Locale.ENGLISH);

        int len = 0;
        if (newText != null) {
            len = newText.length();
        }

        // The button and the message react differently: with 16 invalid characters the button is
        // disabled and no error shows, but once the 17th character leaves it invalid, the message
        // appears.
        boolean valid = len > 0 && VinUtil.isValid(newText);
        doneButton.setEnabled(valid);

        // show error message if we have a full length VIN, but its invalid
        if (len >= VIN_LENGTH && !VinUtil.isValid(newText)) {
            errorMsg.setText(R.string.vin_is_invalid);
            errorMsg.setVisibility(ImageView.VISIBLE);
        } else {
            errorMsg.setVisibility(ImageView.INVISIBLE);
        }
    }

    private String getVin() {
        // A null Editable becomes an empty string, and the surrounding whitespace is trimmed off.
        String newText = ObjectUtils.toString(vinField.getText());
        newText = StringUtils.trimToEmpty(newText);

        return newText;
    }

    private void onDoneButtonClick() {
        if (listener != null) {
            String vin = getVin();
            if (VinUtil.isValid(vin)) {
                successful = true;
                logVinEntered();
                listener.onVinEntry(vin);
            } else {
                // An invalid VIN is not rejected outright; the dialog lets the user submit it
                // anyway.
                promptInvalidVin();
            }
        }
    }

    private void promptInvalidVin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.invalid_vin);
        builder.setMessage(R.string.vin_keyboard_invalid_vin_msg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK submits the text as entered and marks the entry successful; Cancel only
                // closes the dialog so the user can edit.
                successful = true;
                logVinEntered();
                listener.onVinEntry(getVin());
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void onVinClick() {
        // Used to place the caret after the last character.
        int length = vinField.getText() != null ? vinField.getText().length() : 0;
        vinField.requestFocus();
        vinField.setSelection(length);
        // A keyboard is created only if none exists or the last one was dismissed, so repeated
        // taps and focus changes do not stack keyboards.
        if (vinKeyboard == null || vinKeyboard.isDismissed()) {
            Scanner.queryAndUpdatePrefixes(getActivity(), prefs.getServerHostName());
            vinKeyboard  = VinKeyboardController.showKeyboard(getActivity().getWindow(), vinField);
        }
    }

    private void logVinEntered() {
        // The same event is logged by both submit paths.
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.VinUsage, "Vin Keyboard", "VIN Keyboard");
    }

    @Override
    public int getTitleResId() {
        return R.string.vin_keyboard;
    }
}
