/*
 * Compound view that inflates a layout holding a CheckBox into itself, then copies the optional
 * label and value attributes onto that checkbox's text. Both setters write the same text, so when
 * both attributes are present the value text, applied second, is what shows. getValue hands out
 * the checkbox itself so callers read or change its checked state directly.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.oblato.vadroid.R;

public class LockCheckBox extends LinearLayout
{
	private CheckBox value;

	public LockCheckBox( Context context ) {
		super(context);
		init(context, null);
	}

	public LockCheckBox( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init( context, attrs );
	}

	public LockCheckBox( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init( Context context, AttributeSet attrs )
	{
		LayoutInflater inflater = LayoutInflater.from( context );
		inflater.inflate( R.layout.lock_checkbox, this, true );

		// Looked up after inflation, since the layout is attached to this view as its parent.
		value = (CheckBox)findViewById( R.id.check_box );

		// The one-argument constructor passes null, skipping attribute reading.
		if( attrs != null )
		{
			TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.LockWidgetLayout );
			String label = ta.getString( R.styleable.LockWidgetLayout_label );
			if( label != null )
			{
				setLabelText( label );
			}

			String valueText = ta.getString( R.styleable.LockWidgetLayout_value );
			if( valueText != null )
			{
				setValueText( valueText );
			}

			ta.recycle();
		}
	}

	public void setLabelText( String labelText )
	{
		value.setText( labelText );
	}

	public void setValueText( String valueText )
	{
		value.setText( valueText );
	}

    public CheckBox getValue()
    {
    	return value;
    }
 }
