package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
* LockView provides a "safe-lock" style selection view for use on screens where the user indicates a selection by
* pressing and dragging a circular control in the desired direction.  The layout supports up to 3 options
* (north-west, north-east and south).
*
*/

public class LockView extends View implements HasValue<String>
{

	private static final float BORDER_WIDTH_DIPS = 2.0f;
	private static final float INACTIVE_STROKE_WIDTH_DIPS = 8.0f;
	private static final float SELECTED_STROKE_WIDTH_DIPS = 16.0f;
	private static final float INACTIVE_RADIUS_DIPS = 16.0f;
	private static final float ACTIVE_RADIUS_DIPS = 28.0f;
	private static final float SELECTED_RADIUS_DIPS = 28.0f;
	private static final double THRESHOLD_DIPS = 24.0;

	/**
	 * Indices into quadrants and fields, and the same numbers that getTouchQuadrant returns: 0 is
	 * north-west, 1 north-east, 2 south.
	 */
	public static final int NW_IDX = 0, NE_IDX = 1, S_IDX = 2;

	private LockQuadrant[] quadrants;
	private String[] fields;
	private Drawable lock;
	private boolean isDragging, isActive;
	/**
	 * -1 means none. active is the quadrant under the finger during a drag; selected is the
	 * committed value reported by getValue.
	 */
	private int active = -1, selected = -1;
	private float touchX, touchY;
	private float centerX, centerY;
	private double threshold;
	private float borderWidth, inactiveStrokeWidth, selectedStrokeWidth, inactiveRadius, activeRadius, selectedRadius;
	/**
	 * Set on ACTION_DOWN and passed to every quadrant, so all of them pulse in phase.
	 */
	private long pulseSync;

	private Vibrator vib;

	private List<HasValue.ValueChangeListener<String>> listeners = Lists.newArrayList();

	public LockView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public LockView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	@SuppressWarnings("deprecation")
	private void init(final Context context, final AttributeSet attrs)
	{
		// The array length is one more than the largest index, so it is 3 with these constants.
		int n = Math.max(Math.max(0, LockView.NE_IDX), LockView.S_IDX) + 1;
		quadrants = new LockQuadrant[n];
		fields = new String[n];

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		if (!isInEditMode())
		{
			vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}

		float dip = metrics.density;
		// Sizes are given in dips and scaled by density; at density 2.0 the 24 dip threshold
		// becomes 48 px.
		threshold = THRESHOLD_DIPS * dip;
		borderWidth = BORDER_WIDTH_DIPS * dip;
		inactiveStrokeWidth = INACTIVE_STROKE_WIDTH_DIPS * dip;
		selectedStrokeWidth = SELECTED_STROKE_WIDTH_DIPS * dip;
		inactiveRadius = INACTIVE_RADIUS_DIPS * dip;
		activeRadius = ACTIVE_RADIUS_DIPS * dip;
		selectedRadius = SELECTED_RADIUS_DIPS * dip;

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockView);
		// onDraw uses lock without a null check, so the layout must supply this drawable.
		lock = a.getDrawable(0);
		a.recycle();

	}

	/**
	 * Tracks the position of the north-west element for correct positioning in a layout.
	 *
	 * @param northWest
	 *            Reference to the top-left element
	 */
	@SuppressWarnings("deprecation")
	public void trackNorthWest(final View northWest)
	{
		// Position now, then again after every layout pass, because northWest's bounds change once
		// layout runs.
		onNorthWestLayout(northWest);
		northWest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()
			{
				onNorthWestLayout(northWest);
				
			}
			
		});
	}

	private void onNorthWestLayout(final View northWest)
	{
		// The center is the bottom-right corner of northWest in its parent's coordinates, so it
		// only lines up if this view shares that origin.
		setCenter(northWest.getLeft() + northWest.getMeasuredWidth(), northWest.getTop() + northWest.getMeasuredHeight());
	}

	/**
	 * Associates a field with a quadrant
	 * 
	 * @param quadrant
	 * @param field
	 */
	public void setQuadrantField(final int quadrant, final String field)
	{
		// quadrant must be 0 to 2, or the array store throws.
		fields[quadrant] = field;
		// LockQuadrant subtracts 90. Case 0 draws 180 to 270 (left to top), case 1 draws -90 to 0
		// (top to right), and any other value draws 0 to 180 (the whole bottom half).
		switch (quadrant)
		{
		case 0:
			quadrants[quadrant] = new LockQuadrant(270, 90);
			break;
		case 1:
			quadrants[quadrant] = new LockQuadrant(0, 90);
			break;
		default:
			quadrants[quadrant] = new LockQuadrant(90, 180);
			break;
		}

	}

	/**
	 * Sets the center coordinates of the view. If you are tracking the NW position in a layout please see
	 * {@link #trackNorthWest(View)}
	 *
	 * @param x
	 *            The center's X position
	 * @param y
	 *            The center's Y position
	 */
	public void setCenter(final float x, final float y)
	{
		// Org for click detection
		centerX = x;
		centerY = y;
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.save();
		// Quadrant arcs are laid out around the origin. restore() undoes this and the icon
		// translation.
		canvas.translate(centerX, centerY);

		for (LockQuadrant quadrant : quadrants)
		{
			if (quadrant != null)
			{
				quadrant.draw(canvas);
			}
		}

		// Center icon
		canvas.translate(-lock.getIntrinsicWidth() / 2, -lock.getIntrinsicHeight() / 2);
		// The icon follows the view's pressed state, which onTouchEvent sets from isActive.
		lock.setState(getDrawableState());
		lock.setBounds(0, 0, lock.getIntrinsicWidth(), lock.getIntrinsicHeight());
		lock.draw(canvas);

		canvas.restore();
	}

	/**
	 * Redraws about every 16 ms while any quadrant is still animating. The loop ends by not
	 * reposting itself.
	 */
	private final Runnable animator = new Runnable()
	{

		@Override
		public void run()
		{
			invalidate();

			for (final LockQuadrant quadrant : quadrants)
			{
				if (quadrant != null && quadrant.isAnimating())
				{
					postDelayed(this, 16);
					break;
				}
			}

		}
	};

	private void runAnimation()
	{
		// Drop any pending frame first, so repeated calls never run two frame loops at once.
		removeCallbacks(animator);
		animator.run();
	}

	private int getTouchQuadrant()
	{
		int res;
		// Comparisons are strict. Any point below the center is south whatever its x. A point
		// exactly on the center row, or on the center column above it, gives -1.
		if (touchX < centerX && touchY < centerY)
		{
			res = 0;
		}
		else if (touchX > centerX && touchY < centerY)
		{
			res = 1;
		}
		else if (touchY > centerY)
		{
			res = 2;
		}
		else
		{
			res = -1;
		}
		return res;
	}

	/**
	 * Updates the quadrants based on the position of the touch location. This adjusts the positions, strokes, and
	 * current quadrant based on whether or not the user's finger is considered to be active or dragging.
	 */
	private void updateQuadrants()
	{
		final int activeQuadrant = getTouchQuadrant();
		float radius, strokeWidth;
		// Truncated to whole pixels, to match the int comparison in setRadius.
		int normalRadius = (int) (isActive ? activeRadius : inactiveRadius);
		for (int i = 0; i < quadrants.length; ++i)
		{
			if (quadrants[i] == null)
			{
				continue;
			}

			radius = normalRadius;
			strokeWidth = inactiveStrokeWidth;
			if (isDragging)
			{
				if (i == activeQuadrant)
				{
					// Vibrate only on entering a new quadrant, not on every move event.
					if (i != active)
					{
						active = i;
						vib.vibrate(10);
					}
					radius = selectedRadius;
					strokeWidth = selectedStrokeWidth;
				}
				else
				{
					radius = activeRadius;
				}
			}
			// Highlighted while dragging over the active quadrant, or, at rest, when it is the
			// committed selection and the view is enabled.
			quadrants[i].setSelected((isDragging && i == active) || (!isActive && i == selected && isEnabled()));
			quadrants[i].setRadius((int) radius);
			quadrants[i].setStrokeWidth(strokeWidth);
			// Pulses only while a finger is held down and has not yet dragged past the threshold.
			quadrants[i].setPulsing(isActive && !isDragging, pulseSync);
		}
		runAnimation();
	}

	/**
	 * Sets which change quadrant is selected.
	 *
	 * @param quadrant
	 *            The new selected quadrant
	 */
	public void setSelection(final int quadrant)
	{
		// Listeners fire only on a real change. An index of -1 is reported as a null value.
		if (quadrant != selected)
		{
			String oldVal = (selected < 0 ? null : fields[selected]);
			String newVal = (quadrant < 0 ? null : fields[quadrant]);
			selected = quadrant;
			for (HasValue.ValueChangeListener<String> listener : listeners)
			{
				listener.onValueChange(oldVal, newVal);
			}
		}
	}

	/**
	 * Selects a new quadrant.
	 */
	private void rotateSelection()
	{
		// Starting from -1, the first step lands on 0. At least one quadrant must be set, or this
		// loop never ends.
		int i = selected;
		// rotate to the next quadrant that has a view
		do
		{
			++i;
			i %= quadrants.length;
		}
		while (quadrants[i] == null);

		setSelection(i);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		super.onTouchEvent(event);

		// Get out early if not enabled
		if (!isEnabled())
		{
			return false;
		}
		// The distance of the touch from the center, in pixels.
		double x = centerX - event.getX();
		double y = centerY - event.getY();
		double dist = Math.sqrt(x * x + y * y);

		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:

			// if we've moved, set, otherwise just advance one.
			if (isDragging)
			{
				vib.vibrate(10);
				// This commits the last quadrant entered during the drag. If none was entered,
				// active is -1 and the selection clears.
				setSelection(active);
			}
			else
			{
				vib.vibrate(10);
				rotateSelection();
			}
			// deliberately drop through

		case MotionEvent.ACTION_CANCEL:
			// Let parents intercept touches again.
			getParent().requestDisallowInterceptTouchEvent(false);

			isActive = false;
			isDragging = false;
			active = -1;
			break;

		case MotionEvent.ACTION_DOWN:

			// only respond if the down was within the circle.
			if (dist > threshold)
			{
				return false;
			}
			// Keep parents such as scrolling containers from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			pulseSync = SystemClock.uptimeMillis();
			isActive = true;
			// deliberately drop through

		case MotionEvent.ACTION_MOVE:
			// if the stroke is outside of our threshold from the touch, then the user has now moved their finger
			isDragging |= dist > threshold;
			// isDragging latches: once the threshold is passed it stays true until UP or CANCEL.
			touchX = event.getX();
			touchY = event.getY();
			break;
		}

		updateQuadrants();
		setPressed(isActive);
		return true;
	}

	/**
	 * Gets the value of the selected field.
	 *
	 * @return The value of the selected field, if available
	 */
	@Override
	public String getValue()
	{
		// Covers -1 and any other out-of-range index.
		if (selected < 0 || selected >= fields.length)
		{
			return null;
		}
		return fields[selected];
	}

	@Override
	public void setValue(final String newValue)
	{
		int i = 0;
		// The comparison is null-safe and the first match wins. A value that is not found becomes
		// -1 and clears the selection.
		while (i < fields.length && !ObjectUtils.equals(newValue, fields[i]))
		{
			++i;
		}
		if (i == fields.length)
		{
			i = -1;
		}
		setSelection(i);
		// setSelection does not refresh visuals, so update them here.
		updateQuadrants();
	}

	@Override
	public void setError(final String message)
	{
		// Not used
	}

	@Override
	public void setHintString(final String hint)
	{
		// Not used
	}

	@Override
	public void addValueChangeListener(final HasValue.ValueChangeListener<String> listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeValueChangeListener(final HasValue.ValueChangeListener<String> listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Uses the outer view's pixel sizes, so it must be created after init has run.
	 */
	private class LockQuadrant
	{
		// Theme colors
		private static final int DEFAULT_BORDER_COLOR = 0xFF7F8FAB;
		private static final int DEFAULT_BASE_COLOR = 0xFF9CAAC0;
		private static final int SELECTED_BORDER_COLOR = 0xFFB4444D;
		private static final int SELECTED_BASE_COLOR = 0xFFD33E43;

		// Default settings
		private static final float PULSE_PCT = 0.0125f;
		/**
		 * Used as the divisor inside sin(), so one full pulse cycle lasts 2π × 125 ≈ 785 ms.
		 */
		private static final long PULSE_LENGTH = 125;
		private static final long DURATION = 250;

		private int borderColor = DEFAULT_BORDER_COLOR;
		private int baseColor = DEFAULT_BASE_COLOR;

		private int startAngle, sweepAngle;
		private long startStrokeTime, endStrokeTime;
		private float startStrokeWidth, endStrokeWidth;
		private long startTime, endTime;
		private RectF startBounds = new RectF(0, 0, 0, 0);
		private RectF endBounds = new RectF(0, 0, 0, 0);

		private RectF rect = new RectF(0, 0, 0, 0);
		private Interpolator bounce = new OvershootInterpolator();
		private Paint paint = new Paint();

		// Pulse
		private boolean isPulsing;
		private long startPulseTime, endPulseTime;

		/**
		 * Constructs a new quadrant
		 *
		 * @param startAngle
		 *            Starting angle of the quadrant
		 * @param sweepAngle
		 *            Total size of the quadrant
		 */
		public LockQuadrant(final int startAngle, final int sweepAngle)
		{
			// Offset so that an angle of 0 points up
			this.startAngle = startAngle - 90;
			this.sweepAngle = sweepAngle;
			paint.setAntiAlias(true);

			// Set without animating, so the first draw shows the inactive size straight away.
			setRadius((int) inactiveRadius, false);
			setStrokeWidth(inactiveStrokeWidth, false);
		}

		private float getCurrentStrokeWidth()
		{
			long now = SystemClock.uptimeMillis();
			// Also covers the non-animated case, where both times are 0. This avoids dividing by a
			// zero span.
			if (now > endStrokeTime)
			{
				return endStrokeWidth;
			}

			// Fraction of the 250 ms duration; 125 ms in gives 0.5. The overshoot interpolator
			// passes 1 before settling, so the width briefly exceeds its target.
			float pct = (now - startStrokeTime) * 1.0f / (endStrokeTime - startStrokeTime);
			pct = bounce.getInterpolation(pct);
			return startStrokeWidth + (endStrokeWidth - startStrokeWidth) * pct;
		}

		private void getCurrentBounds(final RectF current)
		{
			long now = SystemClock.uptimeMillis();

			// If completed animation, directly set
			if (now > endTime)
			{
				current.set(endBounds);
			}
			// Otherwise calculate pivots off of current time
			else
			{
				float pct = (now - startTime) * 1.0f / (endTime - startTime);
				pct = bounce.getInterpolation(pct);
				// Bounds are always a square centered on the origin, so only the right edge needs
				// interpolating.
				float p = startBounds.right + (endBounds.right - startBounds.right) * pct;

				current.set(-p, -p, p, p);
			}

			if (now < endPulseTime)
			{
				// Scale between (1.0f - PULSE_PCT) and (1.0f + PULSE_PCT)
				float pulse = (float) (PULSE_PCT * Math.sin((now - startPulseTime) * 1.0 / PULSE_LENGTH));
				float p = (1 + pulse) * current.right;
				current.set(-p, -p, p, p);
			}
		}

		/**
		 * Sets the radius of this quadrant
		 */
		public void setRadius(final int newRadius, final boolean animate)
		{
			// No-op when the target is unchanged, so repeated updateQuadrants calls do not restart
			// the animation on every move.
			if (newRadius == (int) endBounds.right)
			{
				return;
			}

			if (animate)
			{
				// Start from the size currently on screen, so retargeting mid-animation does not
				// jump.
				getCurrentBounds(startBounds);
				startTime = SystemClock.uptimeMillis();
				endTime = startTime + DURATION;
			}
			else
			{
				startBounds.set(endBounds);
				startTime = endTime = 0;
			}
			endBounds.set(-newRadius, -newRadius, newRadius, newRadius);
		}

		/**
		 * Sets the radius of this quadrant
		 */
		public void setRadius(final int newRadius)
		{
			setRadius(newRadius, true);
		}

		/**
		 * Selects or deselects the quadrant, changing the current styles to match.
		 */
		public void setSelected(final boolean selected)
		{
			if (selected)
			{
				baseColor = SELECTED_BASE_COLOR;
				borderColor = SELECTED_BORDER_COLOR;
			}
			else
			{
				baseColor = DEFAULT_BASE_COLOR;
				borderColor = DEFAULT_BORDER_COLOR;
			}
		}

		/**
		 * Sets the stroke width of this quadrant. This adjusts the size of the colored ring.
		 */
		public void setStrokeWidth(final float newStrokeWidth, final boolean animate)
		{
			if (newStrokeWidth == endStrokeWidth)
			{
				return;
			}

			if (animate)
			{
				startStrokeWidth = getCurrentStrokeWidth();
				startStrokeTime = SystemClock.uptimeMillis();
				endStrokeTime = startStrokeTime + DURATION;
			}
			else
			{
				endStrokeTime = startStrokeTime = 0;
				startStrokeWidth = endStrokeWidth;
			}
			endStrokeWidth = newStrokeWidth;
		}

		/**
		 * Sets the stroke width of this quadrant. This adjusts the size of the colored ring.
		 */
		public void setStrokeWidth(final float newStrokeWidth)
		{
			setStrokeWidth(newStrokeWidth, true);
		}

		/**
		 * Draws the quadrant to a canvas
		 */
		public void draw(final Canvas canvas)
		{
			getCurrentBounds(rect);
			float currStroke = getCurrentStrokeWidth();
			// Grow the rect by the stroke plus two borders. Each filled wedge below is inset
			// further, leaving nested rings: border, base, stroke, border, then a white center.
			rect.inset(-borderWidth - borderWidth - currStroke, -borderWidth - borderWidth - currStroke);

			paint.setStrokeWidth(0);

			// Draw border
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(borderColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, paint);

			// Draw base color
			rect.inset(borderWidth, borderWidth);
			paint.setColor(baseColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, paint);

			// Draw stroke
			rect.inset(currStroke, currStroke);
			paint.setColor(borderColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, paint);

			// Draw highlight
			rect.inset(borderWidth, borderWidth);
			paint.setColor(Color.WHITE);
			canvas.drawArc(rect, startAngle, sweepAngle, true, paint);

			paint.setColor(Color.WHITE);
			canvas.drawArc(rect, startAngle, sweepAngle, true, paint);
		}

		/**
		 * Returns whether there is any animation currently happening
		 */
		public boolean isAnimating()
		{
			long now = SystemClock.uptimeMillis();
			// A time of 0 means that animation is idle. A pulse end of Long.MAX_VALUE keeps the
			// frame loop running until pulsing stops.
			return now < endTime || now < endPulseTime || now < endStrokeTime;
		}

		/**
		 * Sets whether this quadrant is pulsing
		 */
		public void setPulsing(final boolean newPulsing, final long syncTime)
		{
			if (isPulsing == newPulsing)
			{
				return;
			}
			isPulsing = newPulsing;
			if (newPulsing)
			{
				startPulseTime = syncTime;
				endPulseTime = Long.MAX_VALUE;
			}
			else
			{
				// End at the next zero of the sine wave, measured from the pulse start, so the size settles without a jump
				long elapsed = SystemClock.uptimeMillis() - startPulseTime;
				double halfCycle = Math.PI * PULSE_LENGTH;
				endPulseTime = startPulseTime + (long) (Math.ceil(elapsed / halfCycle) * halfCycle);
			}
		}
	}
	
}
