/*
 * Displays a value given as HTML as styled text, exposed through HasValue. The listener, error and
 * hint calls are no-ops.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import org.apache.commons.lang3.ObjectUtils;

public class RichTextView extends TextView implements HasValue<String>
{
	public RichTextView(Context context)
	{
		super(context);
	}

	public RichTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RichTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void addValueChangeListener(HasValue.ValueChangeListener<String> listener)
	{
	}

	@Override
	public void removeValueChangeListener(HasValue.ValueChangeListener<String> listener)
	{
	}

	@Override
	public String getValue()
	{
		// Returns the displayed text flattened to a plain string, so the markup passed to setValue
		// is not given back. Null text gives an empty string.
		return ObjectUtils.toString(getText());
	}

	@Override
	public void setValue(String value)
	{
		if (value != null)
		{
			Spanned html = Html.fromHtml(value);
			setText(html);
		}
		else
		{
			setText(null);
		}
	}

	@Override
	public void setError(String error)
	{
	}

	@Override
	public void setHintString(String hint)
	{
	}
}
