/*
 * Image view that always lays itself out at 4:3 (height = 0.75 × width) and can draw a stroked
 * frame and rounded corners. The XML constructors read the frame colour and width from styled
 * attributes. The Context/boolean constructor only turns on rounded corners and reads no
 * attributes. When rounded corners are on, resources and bitmaps are wrapped in a RoundedDrawable
 * with the card corner radius. If the image's own aspect ratio differs from the 4:3 box, onDraw
 * also clears the corners with an inverse rounded-rectangle mask that is built on the first such
 * measure.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.images.RoundedDrawable;

public class AspectRatioStretchImageView extends AppCompatImageView {

    private Paint mFramePaint;
    private Paint mMaskPaint = null;
    private Path mMaskPath;
    private int mCornerRadius;
    /**
     * Set only by the Context/boolean constructor, so views inflated from XML leave it false and
     * never round corners.
     */
    private boolean useRoundedCorners;

    public AspectRatioStretchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint = null;
        init(context, attrs);
    }

    public AspectRatioStretchImageView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        mFramePaint = null;
        init(context, attrs);
    }

    public AspectRatioStretchImageView(Context context) {
        this(context, false);
    }

    public AspectRatioStretchImageView(Context context, boolean useRoundedCorners) {
        super(context);
        this.useRoundedCorners = useRoundedCorners;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioStretchImageView);
        // Index 0 is the frame colour and index 1 is its width, defaulting to 4.0. A colour of 0
        // means no frame paint is created and no frame is drawn.
        int frameColor = a.getColor(0, 0);
        float frameWidth = a.getDimension(1, 4.0f);

        if (frameColor != 0) {
            mFramePaint = new Paint();
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(frameWidth);
            mFramePaint.setColor(frameColor);
        }

        // The TypedArray must be recycled after its values have been read.
        a.recycle();
    }

    @Override
    public void setImageResource(int resourceId) {
        // Rounding the corners requires a little more work using the drawable rounded corner image.
        if (useRoundedCorners) {
            applyRoundedCorners(resourceId);
        } else {
            super.setImageResource(resourceId);
        }
    }

    /**
     * Apply the rounded corners to the image of the given resource
     * and set it on this view
     *
     * @param resourceId
     */
    private void applyRoundedCorners(final int resourceId) {
        final Drawable drawable = getContext().getResources().getDrawable(resourceId);
        applyRoundedCorners(drawable);
    }

    /**
     * Apply the rounded corners to the given drawable
     * and set it on this view
     *
     * @param drawable
     */
    private void applyRoundedCorners(final Drawable drawable) {
        // Non-bitmap drawables may come back as something other than a RoundedDrawable, so the
        // radius is set only when the result is one.
        final Drawable drawableToSet = RoundedDrawable.fromDrawable(drawable);

        //Explicitly set the corner radius for non-bitmap Drawables
        if (drawableToSet instanceof RoundedDrawable) {
            ((RoundedDrawable) drawableToSet).setCornerRadius(
                    getContext().getResources().getDimension(R.dimen.vehicle_card_rounded_corner_radius));
        }

        setImageDrawable(drawableToSet);
    }

    /**
     * Apply the rounded corners to the given bitmap
     * and set it on this view
     *
     * @param bitmap
     */
    private void applyRoundedCorners(final Bitmap bitmap) {
        final RoundedDrawable roundedDrawable = RoundedDrawable.fromBitmap(bitmap);
        roundedDrawable.setCornerRadius(getContext().getResources().getDimension(R.dimen.vehicle_card_rounded_corner_radius));
        setImageDrawable(roundedDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (useRoundedCorners) {
            applyRoundedCorners(bitmap);
        } else {
            super.setImageBitmap(bitmap);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If there is no drawable or it has no intrinsic size, default to empty.
        if (getDrawable() == null
                || getDrawable().getIntrinsicHeight() == 0
                || getDrawable().getIntrinsicWidth() == 0) {
            // Without a drawable, or with a zero intrinsic dimension, the view measures to 0 × 0
            // and takes no space.
            setMeasuredDimension(0, 0);

            // Else show as 4:3.
        } else {
            // The width is taken from the spec whatever its mode, and the height follows from it.
            // For example, width 400 gives height 300.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * 0.75);
            setMeasuredDimension(width, height);

            // The mask is needed only when the image would not fill the 4:3 box exactly. It is
            // built once, with the size of the first such measure.
            if (updateDrawable()) {
                if (mMaskPath == null) {
                    initCornerMask(width, height);
                }
            }
        }
    }

    private boolean updateDrawable() {
        Drawable d = getDrawable();
        // Compares the measured ratio of 0.75 with the drawable's height/width. For example,
        // 640×480 gives 0.75 and needs no mask, while 1000×500 gives 0.5 and does.
        return useRoundedCorners && d != null && (double) getMeasuredHeight() / (double) getMeasuredWidth() != d.getIntrinsicHeight() / (double) d.getIntrinsicWidth();
    }

    public void initMaskPaint(Context context) {
        // Switches the view to a software layer before the CLEAR-mode paint is used for drawing.
        ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, null);

        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode erases whatever the path covers rather than painting over it.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mMaskPaint.setColor(context.getResources().getColor(R.color.transparent, context.getTheme()));
        mCornerRadius = (int) context.getResources().getDimension(R.dimen.vehicle_card_rounded_corner_radius);
    }

    private void initCornerMask(int width, int height) {
        initMaskPaint(getContext());
        mMaskPath = new Path();
        mMaskPath.addRoundRect(new RectF(0, 0, width, height), mCornerRadius, mCornerRadius, Path.Direction.CW);
        // Inverse winding makes the path cover everything outside the rounded rectangle, so
        // drawing it clears only the corners.
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn over the image across the full measured bounds.
        if (mFramePaint != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            canvas.drawRect(0, 0, width, height, mFramePaint);
        }
        if (updateDrawable()) {
            if (mMaskPath != null) {
                // Drawn after the image and frame, so the corner areas of both are cleared.
                canvas.drawPath(mMaskPath, mMaskPaint);
            }
        }
    }
}
