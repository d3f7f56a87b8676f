package com.oblato.vadroid.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.animation.Interpolator;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * ScaledBitmapAnimationRunnable is an Animation runnable that is embedded with a BitmapScaler to provide
 * scaled bitmaps at points along the given Animation. Also given is an imageScale which is the current relative
 * scaled size of the bitmap at the current animationTime of the animation:
 * <p/>
 * realWidth = imageScale * screenDensity * imageWidth;
 * realHeight = imageScale * screenDensity * imageHeight;
 */
public abstract class ScaledBitmapAnimationRunnable extends InterpolatedAnimationRunnable {
    private BitmapScaler bitmapScaler;
    private float imageScale = 1.0f;
    private float initScale;
    private float finalScale;

    public ScaledBitmapAnimationRunnable(BitmapScaler bitmapScaler, float initScale, float finalScale, Interpolator interpolator, long animLength, Handler handler) {
        super(interpolator, animLength, handler);
        this.bitmapScaler = bitmapScaler;
        this.initScale = initScale;
        this.finalScale = finalScale;
    }

    /**
     * Linear scale between the two ends. For example, init 1.0, final 2.0 and time 0.5 give 1.5.
     */
    @Override
    protected void updateInterpolation(float interpolatedTime) {
        // scaled image adjust
        imageScale = initScale + (finalScale - initScale) * interpolatedTime;
        // dispatch new image to consumer
        updateBitmap(bitmapScaler.scaleImage(imageScale));

    }

    /**
     * Forces time 1 so the last frame lands exactly on finalScale.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        updateInterpolation(1f);
    }

    public float getImageScale() {
        return imageScale;
    }

    public abstract void updateBitmap(Bitmap scaledImage);

    @Instrumented
    public static class BitmapScaler {
        private Bitmap bitmap;
        private float screenDensity;

        /**
         * The source bitmap is decoded once. Every scaled copy is made from it.
         */
        public BitmapScaler(Context context, int resourceId) {
            Resources resources = context.getResources();
            bitmap = BitmapFactoryInstrumentation.decodeResource(resources, resourceId);
            screenDensity = resources.getDisplayMetrics().density;
        }

        /**
         * Pixel size is bitmap size times density times scale, truncated. For example, 100 px at
         * density 2.0 and scale 1.5 gives 300. Scales small enough to truncate to 0 make
         * createScaledBitmap throw.
         */
        public Bitmap scaleImage(float scale) {
            // get real width and height of the image
            int width = (int) (bitmap.getWidth() * screenDensity * scale);
            int height = (int) (bitmap.getHeight() * screenDensity * scale);
            // scale images and return results
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
    }
}
