/*
 * Displays a Date as locale-formatted text and lets the user pick or clear it through a
 * VaDatePickerDialog opened on click. The view is the dialog's own listener: onDateSet and
 * onDateDeleted change the stored date and notify each registered ValueChangeListener with the old
 * and new values. setValue only updates the stored date and text, without notifying. The click
 * handler is attached in onFinishInflate, so only instances inflated from a layout open the
 * picker.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oblato.vadroid.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateView extends TextView implements HasValue<Date>, VaDatePickerDialog.VaDatePickerListener {

    /**
     * Kept so the click handler can build the dialog with this view's context.
     */
    private Context mContext;
    private List<ValueChangeListener<Date>> listeners;
    private Date date;
    /**
     * When true the dialog opens without its delete action, so the user cannot clear the date from
     * it.
     */
    private boolean hideDeleteAction;

    public DateView(Context context) {
        super(context);
        mContext = context;
        hideDeleteAction = false;
        listeners = new ArrayList<>();
        init(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        hideDeleteAction = false;
        listeners = new ArrayList<>();
        init(context, attrs);
    }

    public DateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        hideDeleteAction = false;
        listeners = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
            // Reads attribute index 0 of the styleable; it defaults to false, which keeps the
            // delete action.
            hideDeleteAction = ta.getBoolean(0, false);

        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from now, so the dialog opens on today when no date is stored and on the
                // stored date otherwise.
                Calendar cal = Calendar.getInstance();

                if (date != null) {
                    cal.setTime(date);
                }

                VaDatePickerDialog startDialog = new VaDatePickerDialog(
                        mContext,
                        DateView.this,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH),
                        !hideDeleteAction);
                startDialog.show();
            }
        });
    }

    //************************* Begin HasValue *************************
    @Override
    public Date getValue() {
        return date;
    }

    @Override
    public void setValue(Date currentDate) {
        this.date = currentDate;

        String dateString = null;
        if (date != null) {
            // Uses the default date style in the default locale; a null date sets null text, which
            // clears the view.
            DateFormat formatter = DateFormat.getDateInstance();
            dateString = formatter.format(date);
        }

        this.setText(dateString);
    }

    @Override
    public void setError(String errorMessage) {
        super.setError(errorMessage);
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Date> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Date> listener) {
        listeners.remove(listener);
    }
    //************************** End HasValue **************************


    //************************* Begin DatePickerListener *************************
    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        // Only year, month (zero-based, as Calendar uses) and day change, so the time of day stays
        // that of the stored date, or of now when none was stored.
        cal.set(year, month, dayOfMonth);

        // Captured before setValue overwrites the field, so listeners receive both the old and new
        // dates.
        Date oldValue = this.date;
        setValue(cal.getTime());
        for (ValueChangeListener<Date> listener : listeners) {
            listener.onValueChange(oldValue, this.date);
        }
    }

    @Override
    public void onDateDeleted() {
        Date oldValue = this.date;
        // Clears the field and text directly instead of through setValue; each listener then
        // receives null as the new value.
        this.date = null;
        this.setText(null);

        for (ValueChangeListener<Date> listener : listeners) {
            listener.onValueChange(oldValue, this.date);
        }
    }
    //************************* End DatePickerListener *************************


    @Override
    public void setHintString(String hintString) {
        // Ignore
    }
}
