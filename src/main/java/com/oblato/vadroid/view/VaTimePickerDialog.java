package com.oblato.vadroid.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;

/**
 * A dialog that allows the user to select a time (hour and minute) from a Time Picker.
 */
@SuppressLint("NewApi")
public class VaTimePickerDialog implements DialogInterface.OnClickListener {
    private VaTimePickerListener mListener;
    private Dialog dlg;
    private TimePicker picker;

    public VaTimePickerDialog(Context context,
                              VaTimePickerListener listener, int initialHours, int initialMinutes, boolean showDelete) {
        mListener = listener;

        // Build a material dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflate the time picker and initialize it to the given time
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View v = inflater.inflate(R.layout.time_picker_dialog, null);

        picker = (TimePicker) v.findViewById(R.id.time_picker);
        // The hour is always 0 to 23, whether the picker shows a 12- or 24-hour clock. For
        // example, 2 PM is 14. onTimeSet reports the same range.
        picker.setCurrentHour(initialHours);
        picker.setCurrentMinute(initialMinutes);

        // Build the dialog
        builder.setTitle(R.string.select_date);
        builder.setView(v);
        builder.setPositiveButton(R.string.done, this);
        // Back or an outside tap dismisses the dialog without calling the listener, since only the
        // two buttons are handled.
        builder.setCancelable(true);

        if (showDelete) {
            // Without showDelete there is no negative button, so onTimeDeleted can never fire.
            builder.setNegativeButton(R.string.delete, this);
        }

        dlg = builder.create();
    }

    /**
     * Shows the time picker dialog.
     */
    public void show() {
        dlg.show();
    }

    /**
     * Handles when the user presses the done or delete button in the dialog and
     * reports the selected time or the deletion to the listener.
     *
     * @param dialog The dialog interface object that calls back this function
     * @param which  The button that was pressed
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_POSITIVE) {
            // The picker's values are read only when Done is pressed, so no change listener is
            // kept on it.
            mListener.onTimeSet(picker.getCurrentHour(), picker.getCurrentMinute());
        } else if (which == Dialog.BUTTON_NEGATIVE) {
            mListener.onTimeDeleted();
        }
    }

    /**
     * A callback interface notified when a time is set or deleted in the dialog
     */
    public interface VaTimePickerListener {

        void onTimeSet(int hours, int minutes);

        void onTimeDeleted();
    }
}
