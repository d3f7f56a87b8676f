package com.oblato.vadroid.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;

/**
 * A dialog that allows the user to select a date from a Date Picker.
 */

@SuppressLint("NewApi")
public class VaDatePickerDialog implements DialogInterface.OnClickListener {
    private VaDatePickerListener mListener;
    private Dialog mDlg;
    private DatePicker mPicker;

    public VaDatePickerDialog(Context context,
                              VaDatePickerListener listener, int initialYear, int initialMonth, int initialDay, boolean showDelete) {

        // Need a pointer to listener to tell When the picker dialog button is pressed
        mListener = listener;

        // Build a material dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflate the date picker and initialize it to the given date
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View v = inflater.inflate(R.layout.date_picker_dialog, null);

        mPicker = (DatePicker) v.findViewById(R.id.datePicker);
        // Months follow the DatePicker convention of 0 to 11, so January is 0 and December is 11.
        // onDateSet reports months in the same range. No change listener is set because the date
        // is read only when Done is pressed.
        mPicker.init(initialYear, initialMonth, initialDay, null);

        // Build the dialog
        builder.setTitle(R.string.select_date);
        builder.setView(v);
        builder.setPositiveButton(R.string.done, this);
        // Back or an outside tap dismisses the dialog without calling the listener, since onClick
        // handles only the two buttons.
        builder.setCancelable(true);

        if (showDelete) {
            // Without showDelete there is no negative button, so onDateDeleted can never fire.
            builder.setNegativeButton(R.string.delete, this);
        }

        mDlg = builder.create();
    }

    /**
     * Shows the date picker dialog.
     */
    public void show() {
        mDlg.show();
    }

    /**
     * Handles when the user presses the done or delete button in the dialog and
     * reports the selected date or the deletion to the listener.
     *
     * @param dialog The dialog interface object that calls back this function
     * @param which  The button that was pressed
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button code is ignored.
        if (which == Dialog.BUTTON_POSITIVE) {
            mListener.onDateSet(
                    mPicker.getYear(),
                    mPicker.getMonth(),
                    mPicker.getDayOfMonth());

        } else if (which == Dialog.BUTTON_NEGATIVE) {
            mListener.onDateDeleted();
        }
    }

    /**
     * A callback interface notified when a date is set or deleted in the dialog
     */
    public interface VaDatePickerListener {

        void onDateSet(int year, int month, int day);

        void onDateDeleted();
    }
}
