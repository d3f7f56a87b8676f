/*
 * A SeekBar whose own touch handling makes the thumb move less per horizontal finger pixel the
 * farther the finger drifts vertically from where the touch began. On touch down it jumps progress
 * to the touched spot and records the start point. On each move it picks a scaling zone from the
 * vertical distance to that start, has the zone turn the finger deltas into horizontal motion, and
 * multiplies that by the zone's factor. The result is added to the remembered slider position to
 * compute progress. Zone changes show a Toast with the zone name, and a proxy listener wraps the
 * client's listener so that progress set by the drag is reported as user input.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * When dragging a seek bar slider, dragging the finger farther away from the slider causes it to move at a more granular rate
 * (50%, 10%, 1% of the rate of original finger movement).  Changing speeds are dictated by <code>ScalingZone</code> implementations.
 */
public class VariableSpeedSeekBar extends SeekBar
{
	/**
	 * Holds a vertical threshold in pixels, a scale factor and a display name; subclasses turn a
	 * touch step into horizontal motion, which trackTouchEvent then multiplies by the factor.
	 */
	private static abstract class ScalingZone
	{
		/**
		 * Exclusive upper bound on the distance between the finger's Y and the touch-down Y for
		 * which getScalingZone picks this zone.
		 */
		private float distance;
		private float scale;
		private String name;
		
		public ScalingZone(final float distance,
		                   final float scale,
		                   final String name)
		{
			this.distance = distance;
			this.scale = scale;
			this.name = name;
		}

		public float getDistance()
		{
			return distance;
		}

		public float getScalingFactor()
		{
			return scale;
		}
		
		public String getName()
		{
			return name;
		}
		
		public abstract float convertDistances(MotionMeasurements measurements);
	}

	public static class ProgressRelativeScalingZone extends ScalingZone
	{
		private static final float MAX_RELATIVE_PROGRESS = 1.0f;
		private static final float MIN_RELATIVE_PROGRESS = 0.15f;
		/**
		 * Equals MAX minus MIN, so the pull factor below ranges from 0.15 when the finger is at
		 * the zone's edge to 1.0 when it is back on the start row.
		 */
		private static final float AVAILABLE_RELATIVE_PROGRESS = 0.85f;
	
		public ProgressRelativeScalingZone(final float distance, final float scale, final String name)
		{
			super(distance, scale, name);
		}
	
		@Override
		public float convertDistances(final MotionMeasurements measurements)
		{
			float deltaX = measurements.deltaX;
			float deltaY = measurements.deltaY;
			float deltaYFromSlider = measurements.deltaYFromSpinner;
	
			float scalingFactor = getScalingFactor();
			float scaledDeltaX = scalingFactor * deltaX;
	
			// While Y moves back towards the spinner, deltaX is pulled towards the finger position relative to the slider.
			boolean shouldScaleDeltaX = ((deltaY < 0 && deltaYFromSlider > 0) ||
		                             (deltaY > 0 && deltaYFromSlider < 0));
	
			// Only when the finger moves vertically back toward the start row, meaning deltaY and
			// deltaYFromSlider have opposite signs.
			if (shouldScaleDeltaX)
			{
				// Works out to lastX minus lastSliderPosition, the gap between the previous finger
				// X and the slider.
				float deltaXDifferenceFromSlider = measurements.deltaXFromSpinner - deltaX;
	
				float deltaYFromSliderAbsolute = Math.abs(deltaYFromSlider);
				float deltaYAwayFromSpinner = getDistance();
				
				// Stays between 0 and 1 because this zone is chosen only while the absolute
				// vertical offset is below getDistance(); e.g. distance 24, offset 12 gives 0.5,
				// factor 0.15 + 0.5 * 0.85 = 0.575, so 57.5% of the gap is added.
				float availableRelativeProgress = (deltaYAwayFromSpinner - deltaYFromSliderAbsolute) / deltaYAwayFromSpinner;
				float progressRelativeMovementFactor = MIN_RELATIVE_PROGRESS + (availableRelativeProgress * AVAILABLE_RELATIVE_PROGRESS);
	
				scaledDeltaX += (progressRelativeMovementFactor * deltaXDifferenceFromSlider);
			}
	
			return scaledDeltaX;
		}
	}

	public static class LinearScalingZone extends VariableSpeedSeekBar.ScalingZone
	{

		public LinearScalingZone(
			float distance, float scale, String name)
		{
			super(distance, scale, name);
		}

		@Override
		public float convertDistances(VariableSpeedSeekBar.MotionMeasurements measurements)
		{
			float deltaX = measurements.deltaX;
			float deltaY = measurements.deltaY;

			float deltaXFromSlider = measurements.deltaXFromSpinner;
			float deltaYFromSlider = measurements.deltaYFromSpinner;

			// Same return-toward-start test as the progress-relative zone; without it the raw
			// deltaX passes through unchanged.
			boolean shouldScaleDeltaX = ((deltaY < 0 && deltaYFromSlider > 0) ||
			                             (deltaY > 0 && deltaYFromSlider < 0));

			if (shouldScaleDeltaX)
			{
				// True when the finger moves horizontally back toward the slider, i.e. the step
				// and the finger's offset from the slider have opposite signs.
				boolean flipZAxis = (deltaXFromSlider < 0 && deltaX > 0) || (deltaXFromSlider > 0 && deltaX < 0);

				float deltaYAbs = Math.abs(deltaY);
				float deltaXAbs = Math.abs(deltaX);
				// For dx 3 and dy 4, the normal case gives the diagonal length 5; the flipped case
				// gives sqrt(|16 - 9|) ≈ 2.65.
				float straightLineLength = flipZAxis ? (float)Math.sqrt((float)Math.abs(Math.pow(deltaY, 2) - Math.pow(deltaX, 2))) : (float)Math.sqrt(Math.pow(deltaY, 2) + Math.pow(deltaX, 2));
				// When vertical motion dominates, the sign follows which side of the slider the
				// finger is on, so returning toward the start row drags the thumb toward the
				// finger; otherwise it keeps the sign of deltaX.
				deltaX = deltaYAbs > deltaXAbs ? (deltaXFromSlider < 0 ? -1 * straightLineLength : straightLineLength) : (deltaX < 0 ? -1 * straightLineLength : straightLineLength);
			}

			return deltaX;
		}
	}

	/**
	 * deltaX and deltaY are measured from the finger position at the last progress change; the
	 * "FromSpinner" values are measured from the slider position and from the touch-down Y.
	 */
	public static class MotionMeasurements
	{
		public float deltaX;
		public float deltaXFromSpinner;

		public float deltaY;
		public float deltaYFromSpinner;

		public MotionMeasurements(final float deltaX,
		                          final float deltaXFromSpinner,
		                          final float deltaY,
		                          final float deltaYFromSpinner)
		{
			this.deltaX = deltaX;
			this.deltaXFromSpinner = deltaXFromSpinner;

			this.deltaY = deltaY;
			this.deltaYFromSpinner = deltaYFromSpinner;
		}
	}

	private float startY;
	private boolean isDragging;
	/**
	 * Set only around setProgress in trackTouchEvent, so the proxy reports those changes with
	 * fromUser true.
	 */
	private boolean settingProgressFromTouch = false;

	private float lastX;
	private float lastY;
	/**
	 * Slider X in view pixels with left padding included; kept as a float so fractional motion is
	 * not lost.
	 */
	private float lastSliderPosition;

	private VariableSpeedSeekBar.ScalingZone[] scaleZones;
	/**
	 * Starts null, so the first tracked move always announces a zone; compared by identity.
	 */
	private VariableSpeedSeekBar.ScalingZone lastScaleZone;
	
	private Toast zoneIndicator;

	/**
	 * Manage custom seek bar behavior.
	 */
	public VariableSpeedSeekBar(final Context context)
	{
		super(context);
		init(context);
	}

	/**
	 * Manage custom seek bar behavior.
	 */
	public VariableSpeedSeekBar(final Context context,
	                            final AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	/**
	 * Manage custom seek bar behavior.
	 */
	public VariableSpeedSeekBar(final Context context,
	                            final AttributeSet attrs,
	                            final int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context)
	{
		float dpMultiplier = context.getResources().getDisplayMetrics().density;
		scaleZones = createScalingZones(dpMultiplier);
	}
	
	private ScalingZone[] createScalingZones(float dpMultiplier)
	{
		// Ordered by increasing distance. At density 2 these give 0–48px regular, 48–192px half,
		// 192–384px fine, and beyond 384px super fine through getScalingZone's fallback, since the
		// last two share one threshold.
		return new ScalingZone[] {
				new VariableSpeedSeekBar.ProgressRelativeScalingZone(24 * dpMultiplier, 1.0f, "Regular speed"),
				new VariableSpeedSeekBar.LinearScalingZone(96 * dpMultiplier, 0.5f, "Half speed"),
				new VariableSpeedSeekBar.LinearScalingZone(192 * dpMultiplier, 0.1f, "Fine speed"),
				new VariableSpeedSeekBar.LinearScalingZone(192 * dpMultiplier, 0.01f, "Super Fine speed")};
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		if (!isEnabled())
		{
			return false;
		}

		// The action is not masked, so pointer events that carry a pointer index match none of
		// these cases and fall to default.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:

				setPressed(true);
				isDragging = true;

				overrideParentTouch();
				onTouchStarted(event);

				break;

			case MotionEvent.ACTION_MOVE:

				if (isDragging)
				{
					trackTouchEvent(event);
				}

				break;

			case MotionEvent.ACTION_UP:

				if (isDragging)
				{
					trackTouchEvent(event);
					isDragging = false;
					setPressed(false);
				}
				else
				{
					isDragging = true;
					trackTouchEvent(event);
					isDragging = false;
				}

				onTouchEnd();

				break;

			case MotionEvent.ACTION_CANCEL:

				if (isDragging)
				{
					isDragging = false;
					setPressed(false);
				}

				onTouchEnd();

				break;

			default:

				break;
		}

		// Claims every event while enabled so the rest of the gesture keeps coming to this view.
		return true;
	}

	private void onTouchStarted(final MotionEvent event)
	{
		proxyListener.onStartTrackingTouch(this);
		
		float x = event.getX();
		lastY = startY = event.getY();
		lastX = x;

		final int width = getWidth();
		final int available = width - getPaddingLeft() - getPaddingRight();
		int progress = 0;

		if (x < getPaddingLeft())
		{
			x = getPaddingLeft();
			lastSliderPosition = x;
		}
		else if (x > width - getPaddingRight())
		{
			x = width - getPaddingRight();
			lastSliderPosition = x;
			progress = getMax();
		}
		else
		{
			x = x - getPaddingLeft();
			// E.g. max 100, available width 200, finger 50px past the left padding gives progress
			// 25 and a slider position of padding + 50.
			progress = (int)(getMax() * (x / (float)available));
			lastSliderPosition = getPaddingLeft() + (x / (float)available) * available;
		}

		// Change the progress if it changed
		int oldProgress = getProgress();
		setProgress(progress);

		if (oldProgress != progress)
		{
			proxyListener.onProgressChanged(this, progress, true);
		}
	}

	private void overrideParentTouch()
	{
		ViewParent parent = getParent();
		if (parent != null)
		{
			// Stops scroll containers from taking over the drag once it begins.
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	private void trackTouchEvent(final MotionEvent event)
	{
		final float x = event.getX();
		final float y = event.getY();

		ScalingZone scaleZoneForCurrentTouch = getScalingZone(Math.abs(y - startY));

		if (lastScaleZone != scaleZoneForCurrentTouch)
		{
			onScalingZoneChanged(lastScaleZone, scaleZoneForCurrentTouch);
			
			lastScaleZone = scaleZoneForCurrentTouch;
		}

		MotionMeasurements motionMeasurements = createMeasurements(x, y);

		float usableMotion = scaleZoneForCurrentTouch.convertDistances(motionMeasurements);
		usableMotion *= scaleZoneForCurrentTouch.getScalingFactor();

		// Do not register really tiny changes in motion
		if (Math.abs(usableMotion) < 1.0f)
		{
			return;
		}

		int width = getWidth();
		int availableWidth = width - getPaddingLeft() - getPaddingRight();

		float motionWithSliderOriginOffset = lastSliderPosition + usableMotion;
		int progressBasedOnMotion = getMax();

		if (motionWithSliderOriginOffset < getPaddingLeft())
		{
			progressBasedOnMotion = 0;
		}
		else if (motionWithSliderOriginOffset > getPaddingLeft() + availableWidth)
		{
			progressBasedOnMotion = getMax();
		}
		else
		{
			// E.g. slider at 110, motion 4, padding 10, width 200, max 100: (114 - 10) / 200 * 100
			// = 52.
			progressBasedOnMotion = (int)((motionWithSliderOriginOffset - getPaddingLeft()) / (float)availableWidth * getMax());
		}

		if (progressBasedOnMotion != getProgress())
		{
			settingProgressFromTouch = true;
			setProgress(progressBasedOnMotion);
			settingProgressFromTouch = false;

			// The anchors move only when progress actually changes, so motion too small to change
			// a step keeps building up against the old anchor.
			lastSliderPosition = motionWithSliderOriginOffset;
			lastX = x;
			lastY = y;
		}
	}

	private void onTouchEnd()
	{
		proxyListener.onStopTrackingTouch(this);

		cancelScalingZoneChanged();

		invalidate();
	}

	private MotionMeasurements createMeasurements(final float x, final float y)
	{
		float deltaX = x - lastX;
		float deltaXFromSpinner = x - lastSliderPosition;

		float deltaY = y - lastY;
		float deltaYFromSpinner = y - startY;

		return new MotionMeasurements(deltaX, deltaXFromSpinner, deltaY, deltaYFromSpinner);
	}
	
	private void onScalingZoneChanged(ScalingZone previousZone, ScalingZone newZone)
	{
		// Hides any Toast still showing so zone names do not queue up.
		cancelScalingZoneChanged();
		
		if (newZone != null)
		{
			zoneIndicator = Toast.makeText(getContext(), newZone.getName(), Toast.LENGTH_SHORT);
			zoneIndicator.show();
		}
	}
	
	private void cancelScalingZoneChanged()
	{
		if (zoneIndicator != null)
		{
			zoneIndicator.cancel();
		}
	}

	private ScalingZone getScalingZone(float distance)
	{
		for (ScalingZone scaleZone : scaleZones)
		{
			// Strict comparison, so a distance equal to a threshold falls into the next zone; past
			// every threshold the last zone is used.
			if (distance < scaleZone.getDistance())
			{
				return scaleZone;
			}
		}

		return scaleZones[scaleZones.length - 1];
	}

	private SeekBar.OnSeekBarChangeListener seekBarChangedListener = null;

	// Create own listener to intercept Listener calls
	// to detect user input
	private SeekBar.OnSeekBarChangeListener proxyListener = new SeekBar.OnSeekBarChangeListener()
	{

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			if (seekBarChangedListener != null)
			{
				// A change made by a drag is flagged as user input even when the framework passes
				// false.
				seekBarChangedListener.onProgressChanged(seekBar, progress, fromUser || settingProgressFromTouch);
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar)
		{
			if (seekBarChangedListener != null)
			{
				seekBarChangedListener.onStartTrackingTouch(seekBar);
			}
		}

		public void onStopTrackingTouch(SeekBar seekBar)
		{
			if (seekBarChangedListener != null)
			{
				seekBarChangedListener.onStopTrackingTouch(seekBar);
			}
		}
	};

	/**
	 * Intercept Listener calls to detect user input
	 */
	@Override
	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangedListener)
	{
		// Passing null removes the proxy too; otherwise the framework holds the proxy, which
		// forwards calls to the stored listener.
		if (seekBarChangedListener == null)
		{
			this.seekBarChangedListener = null;
			super.setOnSeekBarChangeListener(null);
		}
		else
		{
			this.seekBarChangedListener = seekBarChangedListener;
			super.setOnSeekBarChangeListener(proxyListener);
		}
	}
}
