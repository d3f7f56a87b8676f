/*
 * Stacks its children vertically and animates between a collapsed height, which holds only the
 * last child, and an expanded height, which is the sum of all children. Measurement picks one of
 * three paths from the inherited expand state. Layout places every child at its stacked offset
 * scaled by expansionProgress, so at 0 all children overlap at the top. animateToState works out a
 * starting progress from the current measured height and starts a runnable that posts itself to
 * the view's handler, updating expansionProgress and requesting layout on each frame until it
 * finishes and clears expansionRunner. Non-animated expand and collapse cancel any running
 * animation and jump straight to the end state.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.oblato.vadroid.util.InterpolatedAnimationRunnable;

public class ExpandableLayeredView extends AbstractExpandableView {

	/**
	 * Uses an accelerating curve toward progress 0, so the collapse starts slowly and speeds up.
	 */
	private class CollapsingInterpolatedRunnable extends ExpandableInterpolatedRunnable {
		
		public CollapsingInterpolatedRunnable() {
			super(new AccelerateInterpolator(1.5f), animDuration, getHandler(),
					COLLAPSED_PROGRESS);
		}

	}

	/**
	 * Uses a decelerating curve toward progress 1, so the expansion starts fast and eases into
	 * place.
	 */
	private class ExpandingInterpolatedRunnable extends ExpandableInterpolatedRunnable {

		public ExpandingInterpolatedRunnable() {
			super(new DecelerateInterpolator(1.5f), animDuration, getHandler(),
					EXPANDED_PROGRESS);
		}

	}

	/**
	 * Moves expansionProgress from a start value to a fixed target; the interpolation value
	 * supplied by InterpolatedAnimationRunnable picks the point in between.
	 */
	private abstract class ExpandableInterpolatedRunnable extends
			InterpolatedAnimationRunnable {

		private float startProgress;
		private float progressDiff;
		private float targetProgress;

		public ExpandableInterpolatedRunnable(Interpolator interpolator,
				long duration, Handler handler, float targetProgress) {
			super(interpolator, duration, handler);

			this.targetProgress = targetProgress;
		}

		/**
		 * When the start equals the target, nothing is posted and the state and listener are left
		 * untouched. Otherwise the sign of the difference picks the partial state: start 0.25
		 * toward 1 gives a difference of 0.75 and PARTIAL_EXPANDING.
		 */
		public void start(float startProgress) {
			this.startProgress = startProgress;
			progressDiff = targetProgress - startProgress;

			if (progressDiff != 0) {
				boolean expandingDown = progressDiff > 0;
				mExpandState = expandingDown ? ExpandableViewState.PARTIAL_EXPANDING
						: ExpandableViewState.PARTIAL_COLLAPSING;
				mListener.onStateChanged(mExpandState);
				handler.post(this);
			}
		}

		@Override
		protected void updateInterpolation(float interpolation) {
			// Blends linearly from the start by the eased fraction: start 0.25, difference 0.75
			// and interpolation 0.5 give 0.625.
			final float progress = startProgress + (interpolation * progressDiff);
			setAnimationProgress(progress);
			// A layout is requested only when none is pending, so several frames before one pass
			// do not stack requests; onMeasure and onLayout then read the new progress.
			if (!isLayoutRequested()) {
				requestLayout();
				refreshDrawableState();
			}
		}

		@Override
		protected void onFinish() {
			onFinish(true);
		}

		/**
		 * With updateState false, which is how a cancelled animation ends, the state and progress
		 * stay where the last frame left them; in both cases expansionRunner is cleared.
		 */
		protected void onFinish(boolean updateState) {
			super.onFinish();
			
			if (updateState) {
				mExpandState = mExpandState.getFinishedState();
				// Sets the progress to the target itself rather than keeping the last frame's
				// value.
				setAnimationProgress(startProgress + progressDiff);
				mListener.onStateChanged(mExpandState);
			}
			onInterpolationFinished();
		}
	}

	protected static final float EXPANDED_PROGRESS = 1f;
	protected static final float COLLAPSED_PROGRESS = 0f;

	/**
	 * At 0 only the last child shows and at 1 all children are stacked; values in between scale
	 * both the measured height and the child offsets.
	 */
	protected float expansionProgress = COLLAPSED_PROGRESS;
	/**
	 * Holds the latest runnable until its onFinish clears it; stopAnimation uses it to remove
	 * queued callbacks.
	 */
	private ExpandableInterpolatedRunnable expansionRunner; 

	public ExpandableLayeredView(Context context) {
		super(context);
	} 


	public ExpandableLayeredView(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 


	public ExpandableLayeredView(Context context, AttributeSet attrs, int defaultStyle) { 
		super(context, attrs, defaultStyle);
	} 
	
	/**
	 * Width is the widest child and height is the sum of all child heights plus padding. Only the
	 * height is fitted to the spec: it takes the spec size under EXACTLY, or under AT_MOST when
	 * that size is smaller.
	 */
	private void measureExpandedHeight(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		int width = 0;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			width = Math.max(width, childWidth);
			height = height + childHeight;
		}

		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingBottom() + getPaddingTop();

		int resolvedWidth = width;
		int resolvedHeight = height;
		if ((MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
				&& MeasureSpec.getSize(heightMeasureSpec) < height)
				|| MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			resolvedHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(resolvedWidth, resolvedHeight);
	}
	
	/**
	 * Only the last child counts, and it is measured with the parent's specs directly rather than
	 * with margins; with no children the result is just the padding.
	 */
	private void measureCollapsedHeight(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0, height = 0;
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingBottom() + getPaddingTop();

		int count = getChildCount();
		View child = count > 0 ? getChildAt(count-1) : null;
		if (child != null) {
			child.measure(widthMeasureSpec, heightMeasureSpec);
			width += child.getMeasuredWidth();
			height = height + child.getMeasuredHeight();
		}

		int resolvedWidth = width;
		int resolvedHeight = height;
		if ((MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
				&& MeasureSpec.getSize(heightMeasureSpec) < height)
				|| MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			resolvedHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(resolvedWidth, resolvedHeight);
	}

	/**
	 * All children but the last form the growing part, scaled by progress, and the last child is
	 * added in full. For upper children of 40 and 60, progress 0.25 and a last child of 50, the
	 * height is 25 + 50 = 75 plus padding.
	 */
	private void measureAnimatingHeight(int widthMeasureSpec, int heightMeasureSpec) {
		int expandableHeight = 0;
		int nonMovingHeight = 0;
		int width = 0;

		int count = getChildCount();
		for (int i = 0; i < count - 1; i++) {
			View child = getChildAt(i);
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			width = Math.max(width, childWidth);
			expandableHeight += childHeight;
		}

		expandableHeight = Math.round(expansionProgress * expandableHeight);

		View child = getChildAt(count - 1);
		child.measure(widthMeasureSpec, heightMeasureSpec);
		nonMovingHeight += child.getMeasuredHeight();
		width = Math.max(width, child.getMeasuredWidth());

		width += getPaddingLeft() + getPaddingRight();
		int height = expandableHeight + nonMovingHeight;

		height += getPaddingBottom() + getPaddingTop();

		int resolvedWidth = width;
		int resolvedHeight = height;
		if ((MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
				&& MeasureSpec.getSize(heightMeasureSpec) < height)
				|| MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			resolvedHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(resolvedWidth, resolvedHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int count = getChildCount();
		final int left = getPaddingLeft();
		int top = 0;

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			final int childHeight = child.getMeasuredHeight();
			// A child stacked at 100 sits at 50 when progress is 0.5, and at 0 when progress is 0.
			final int progressTop = Math.round(top * expansionProgress);
			child.layout(left, progressTop, left + child.getMeasuredWidth(), progressTop + childHeight);
			top += childHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The layout preview gets a fixed height cap of 64 instead of the real measurement.
		if (isInEditMode()) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(64, MeasureSpec.AT_MOST));
			return;
		}

		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			Log.e(getClass().getSimpleName(), "Unexpected parameter: Width mode is UNSPECIFIED");
		}

		// An unbounded height becomes an AT_MOST bound of the root view's height, so the expanded
		// sum has a ceiling.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(getRootView().getBottom() - getRootView().getTop(), MeasureSpec.AT_MOST);
		}

		if (mExpandState.equals(ExpandableViewState.COLLAPSED)) { 
			measureCollapsedHeight(widthMeasureSpec, heightMeasureSpec);
		} else if (mExpandState.equals(ExpandableViewState.EXPANDED)) {
			measureExpandedHeight(widthMeasureSpec, heightMeasureSpec);
		} else {
			measureAnimatingHeight(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void animateToState(boolean expandDown) {
		// Cancels any running animation without jumping to its end, so the new one continues from
		// the current height.
		stopAnimation(false);

		final int top = getRootView().getTop();
		final int bottom = getRootView().getBottom();

		int itemWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
		int itemHeight = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST);

		int currentHeight = getMeasuredHeight();

		// These measurements overwrite the measured dimension, which is why the current height is
		// saved first.
		measureCollapsedHeight(itemWidth, itemHeight);
		int startHeight = getMeasuredHeight();

		measureExpandedHeight(itemWidth, itemHeight);
		int endHeight = getMeasuredHeight();

		// Places the current height between the two extremes: collapsed 100, expanded 300 and
		// current 150 give (150 - 100) / 200 = 0.25.
		float currentProgress = (currentHeight - startHeight) / (float) (endHeight - startHeight);

		if (expandDown) {
			expansionRunner = new ExpandingInterpolatedRunnable();
		} else {
			expansionRunner = new CollapsingInterpolatedRunnable();
		}
		
		expansionRunner.start(currentProgress);
	}
	
	@Override
	protected void stopAnimation(boolean updateState) {
		// Removing the queued callbacks before finishing keeps a pending frame from running after
		// the animation has ended.
		if (expansionRunner != null) {
			getHandler().removeCallbacks(expansionRunner);
			expansionRunner.onFinish(updateState);
		}
	}

	protected void setAnimationProgress(float progress) {
		expansionProgress = progress;
	}
	
	private void onInterpolationFinished() {
		expansionRunner = null;
	}

	/**
	 * An animated request goes to the inherited no-argument expand. Otherwise the state, progress
	 * and listener are set at once and a layout is requested.
	 */
	public void expand(boolean animate) {
		if (animate) {
			expand();
		} else {
			stopAnimation(false);
			mExpandState = ExpandableViewState.EXPANDED;
			setAnimationProgress(EXPANDED_PROGRESS);
			mListener.onStateChanged(mExpandState);
			if (!isLayoutRequested()) {
				requestLayout();
				refreshDrawableState();
			}
		}
	}

	/**
	 * Mirrors expand with the collapsed state and progress 0.
	 */
	public void collapse(boolean animate) {
		if (animate) {
			collapse();
		} else {
			stopAnimation(false);
			mExpandState = ExpandableViewState.COLLAPSED;
			setAnimationProgress(COLLAPSED_PROGRESS);
			mListener.onStateChanged(mExpandState);
			if (!isLayoutRequested()) {
				requestLayout();
				refreshDrawableState();
			}
		}
	}
}
