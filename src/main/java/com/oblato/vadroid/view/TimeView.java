/*
 * A TextView that holds a time of day as a Date and shows it in the short time format of the
 * default locale. Clicking it opens a VaTimePickerDialog that starts at the stored hour and
 * minute. The dialog calls back onTimeSet or onTimeDeleted, which update the Date and the text and
 * then notify each registered listener with the old and new values. setValue by itself notifies no
 * listener.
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

public class TimeView extends TextView implements HasValue<Date>, VaTimePickerDialog.VaTimePickerListener {
	private Date date;
	private Context mContext;
	private boolean hideDeleteAction = false;

	private List<ValueChangeListener<Date>> listeners = new ArrayList<ValueChangeListener<Date>>();

	public TimeView(Context context) {
		super(context);
		this.mContext = context;
		init(context, null);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init(context, attrs);
	}

	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
			// Reads the first TimeView styleable attribute, defaulting to false, which is negated
			// on click to choose whether the dialog offers a delete action.
			hideDeleteAction = a.getBoolean(0, false);
		} finally {
			if(a != null) {
				a.recycle();
			}
		}
		
	}
	
	@Override
	protected void onFinishInflate () {
		super.onFinishInflate();
		
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				// With no stored date the picker opens at the current time.
				if(date != null) cal.setTime(date);
				new VaTimePickerDialog(mContext, TimeView.this, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), !hideDeleteAction).show();
			}
		});
	}
	
	@Override
	public Date getValue() {
		return this.date;
	}

	@Override
	public void setValue(Date time) {
		this.date = time;
		if(time != null) {
			
			// For example, 14:05 displays as "2:05 PM" in a US English locale.
			setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
		}
		else {
			setText(null);
		}
	}
	
	@Override
	public void setError(String errorMessage) {
		super.setError(errorMessage);
	}


	@Override
	public void setHintString(String hint) {
	}

	@Override
	public void addValueChangeListener(ValueChangeListener<Date> listener) {
		listeners.add(listener);
	}

	@Override
	public void removeValueChangeListener(ValueChangeListener<Date> listener) {
		listeners.remove(listener);
	}
	
	@Override
	public void onTimeSet(int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		// Keeps the stored day and changes only the hour and minute, so picking 9:15 over a prior
		// 3:30 on some day gives 9:15:00.000 on that same day, or on today if nothing was stored.
		if(date != null) cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		// Will keep seconds at zero
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Captured before setValue replaces date, so listeners get the prior value.
		Date oldValue = date;
		setValue(cal.getTime());
		for (ValueChangeListener<Date> listener : listeners) {
            listener.onValueChange(oldValue, date);
        }
	}

	@Override
	public void onTimeDeleted() {
		Date oldDate = date;
		this.date = null;
		this.setText(null);
		for (ValueChangeListener<Date> listener : listeners) {
            listener.onValueChange(oldDate, date);
        }
	}
}
