/*
 * Supplies the LockWidgetLayout base with a spinner layout, inflated and attached to this view
 * whenever the base calls inflateLayout.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.oblato.vadroid.R;

public class LockSpinner extends LockWidgetLayout
{
	public LockSpinner( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	protected void inflateLayout( Context context )
	{
		LayoutInflater.from( context ).inflate( R.layout.lock_spinner, this, true );
	}
 }
