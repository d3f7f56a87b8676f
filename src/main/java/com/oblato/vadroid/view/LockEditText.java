/*
 * Supplies the LockWidgetLayout base with an edit-text layout, inflated and attached to this view
 * as its parent whenever the base calls inflateLayout.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.oblato.vadroid.R;

public class LockEditText extends LockWidgetLayout
{
	public LockEditText( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	protected void inflateLayout( Context context )
	{
		LayoutInflater inflater = LayoutInflater.from( context );
		inflater.inflate( R.layout.lock_edittext, this, true );
	}
 }
