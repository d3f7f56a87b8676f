package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.apache.commons.lang3.BooleanUtils;

/**
 * A very simple {@link HasValue} compatible view that is only good for overriding it's {@link HasValue#setValue(Object)} and
 * {@link HasValue#getValue()} methods and delegating them to {@link View#setVisibility(int)} and {@link View#getVisibility()}, respectively
 */
public class VisibilityValueView extends View implements HasValue<Boolean>
{
	public VisibilityValueView(Context context)
	{
		super(context);
	}

	public VisibilityValueView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VisibilityValueView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public Boolean getValue()
	{
		// INVISIBLE and GONE both read as false.
		return (getVisibility() == VISIBLE);
	}

	@Override
	public void setValue(Boolean value)
	{
		// Null and false both hide the view with GONE.
		setVisibility(BooleanUtils.isTrue(value) ? VISIBLE : GONE);
	}

	/**
	 * Value changes are never reported, and listeners, errors and hints are all ignored.
	 */
	@Override
	public void addValueChangeListener(HasValue.ValueChangeListener<Boolean> valueChangeListener)
	{
	}

	@Override
	public void removeValueChangeListener(HasValue.ValueChangeListener<Boolean> valueChangeListener)
	{
	}

	@Override
	public void setError(String errorText)
	{
	}

	@Override
	public void setHintString(String hintString)
	{
	}
}
