/*
 * Checkable text view with a third "standout" look, shown by adding the activated drawable state.
 * Drawables can then style checked, unchecked and standout differently.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class TriStateTextView extends CheckedTextView {

	private boolean isStandout = false;

	public TriStateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TriStateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TriStateTextView(Context context) {
		super(context);
	}

	public void setStandout(boolean isStandout) {
		// Refreshes drawables only when the flag actually changes.
		if (this.isStandout != isStandout) {
			this.isStandout = isStandout;
			refreshDrawableState();
		}
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so that merging the activated state has room.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isStandout) {
			mergeDrawableStates(drawableState, new int[] { android.R.attr.state_activated });
		}

		return drawableState;
	}
	
}
