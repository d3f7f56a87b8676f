/*
 * Adapts a SeekBar to HasValue by exposing its progress as a fraction of its maximum. The
 * constructor takes over the bar's change listener and passes each real value change, with old and
 * new values, to the registered listeners.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class SeekBarWrapper implements HasValue<Double>
{
	private SeekBar wrapped;
	private List<HasValue.ValueChangeListener<Double>> listeners = new ArrayList<HasValue.ValueChangeListener<Double>>();

	public SeekBarWrapper(SeekBar wrapped)
	{
		this.wrapped = wrapped;

		this.wrapped.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			// Captured once when the wrapper is built and advanced only when a change is passed
			// on, so repeat callbacks with the same fraction are dropped. Programmatic changes are
			// reported too, since fromUser is not checked.
			private double oldValue = getValue();

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				double newValue = getValue();
				if (oldValue != newValue)
				{
					SeekBarWrapper.this.onProgressChanged(oldValue, newValue);
					oldValue = newValue;
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});

	}

	public void onProgressChanged(double oldValue, double newValue)
	{
		for (HasValue.ValueChangeListener<Double> listener : listeners)
		{
			listener.onValueChange(oldValue, newValue);
		}
	}

	@Override
	public void addValueChangeListener(HasValue.ValueChangeListener<Double> listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeValueChangeListener(HasValue.ValueChangeListener<Double> listener)
	{
		listeners.remove(listener);
	}

	@Override
	public Double getValue()
	{
		// For example, progress 50 with max 200 gives 0.25.
		return (wrapped.getProgress() * 1.0) / wrapped.getMax();
	}

	@Override
	public void setValue(Double value)
	{
		if (null == value) value = 0D;
		// Null means zero. The product is truncated, so 0.333 with max 200 gives progress 66.
		wrapped.setProgress((int) (value * wrapped.getMax()));
	}

	@Override
	public void setError(String error)
	{
	}

	@Override
	public void setHintString(String hint)
	{
	}

	@Override
	public Context getContext()
	{
		return wrapped.getContext();
	}
}
