/*
 * Drives a frame loop on a Handler. Each run turns the time since the first run into a fraction of
 * duration, passes it through the interpolator and hands the result to updateInterpolation. It
 * then reposts itself about every 16 ms until the duration has passed, and after that calls
 * onFinish. stop removes pending posts and resets the start time, so a later post starts the
 * animation from zero.
 */
package com.oblato.vadroid.util;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

public abstract class InterpolatedAnimationRunnable implements Runnable
{
  protected Handler handler;
  private TimeInterpolator interpolator;
  /**
   * -1 means not started; the first run records its own time here.
   */
  private long animationStartTime = -1;
  private long duration;

  public void stop()
  {
    handler.removeCallbacks(this);
    onFinish();
  }

  protected void onFinish()
  {
    // Putting the start time back to -1 is what makes the next run begin a fresh animation.
    animationStartTime = -1;
  }

  public InterpolatedAnimationRunnable(Interpolator interpolator, long duration, Handler handler)
  {
    this.handler = handler;
    this.interpolator = interpolator;
    this.duration = duration;
  }

  @Override
  public void run()
  {
    long currentTime = SystemClock.uptimeMillis();

    if(animationStartTime == -1)
      animationStartTime = currentTime;

    // Example: with duration 300 and 150 ms elapsed this gives 0.5.
    float percentTimeSinceAnimationStarted = (currentTime - animationStartTime) * 1.0f / duration;

    updateInterpolation(interpolator.getInterpolation(percentTimeSinceAnimationStarted));

    if(currentTime < animationStartTime + duration)
    {
      long nextFrameTime = 16; // ~60fps
      // Aims for 16 ms after this frame began, minus the time already spent in
      // updateInterpolation; 5 ms spent gives an 11 ms delay.
      long delay = (currentTime + nextFrameTime) - SystemClock.uptimeMillis();

      // Assume next frame needs to be rendered immediately
      if(delay < 0)
        delay = 0;

      handler.postDelayed(this, delay);
    }
    else
      onFinish();
  }

  protected abstract void updateInterpolation(float interpolation);
}
