/*
 * Draws a bitmap into its bounds as a rounded rectangle, painting with a clamped BitmapShader. The
 * shader's matrix is recomputed on every bounds change so that it scales the bitmap onto those
 * bounds. The static factories wrap a bitmap, or convert another drawable by rasterising it at its
 * intrinsic size when it is not a bitmap drawable. setCornerRadius, setAlpha and setColorFilter
 * change only the paint state or the radius, then invalidate to redraw.
 */
package com.oblato.vadroid.images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap stretched to its bounds with rounded corners.
 */
public class RoundedDrawable extends Drawable {
    private final Bitmap bitmap;
    /**
     * Anti-aliasing smooths the rounded edges; bitmap filtering smooths the scaled image.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private final RectF drawRect = new RectF();
    private float cornerRadius;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels beyond the bitmap; the scale set in onBoundsChange makes
        // the bitmap cover the bounds.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    /** Null for a null bitmap. */
    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap != null ? new RoundedDrawable(bitmap) : null;
    }

    /**
     * Wraps the drawable's bitmap; a drawable without a size (e.g. a plain colour) is rendered to
     * nothing and comes back unchanged.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        // Null and already-rounded drawables are returned as they are, so repeated calls do not
        // nest wrappers.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The caller's bounds are saved and restored around the draw, so the source drawable stays
        // laid out as before.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return new RoundedDrawable(bitmap);
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawRect.set(bounds);
        // Example: a 100x50 bitmap in bounds (10,20)-(210,120) scales by 2 on both axes, then
        // shifts by (10,20) so the image starts at the bounds' corner. Math.max(1, ...) avoids
        // dividing by zero for an empty bitmap.
        shaderMatrix.setScale(bounds.width() / (float) Math.max(1, bitmap.getWidth()),
                bounds.height() / (float) Math.max(1, bitmap.getHeight()));
        shaderMatrix.postTranslate(bounds.left, bounds.top);
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader supplies the pixels, so one rounded-rect draw both places the image and cuts
        // off the corners.
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
