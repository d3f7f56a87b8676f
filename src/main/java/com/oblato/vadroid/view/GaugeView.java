/*
 * Draws a half-circle gauge on top of the view's background: five colored arc sections, tic marks
 * with percentage labels, a highlighted target band with radial end lines, and a needle rotated
 * about a pivot taken from the background drawable. recalcLayout derives every rectangle and the
 * pivot from the background bounds and the needle's intrinsic size, and onDraw reruns it before
 * painting. The value is a percentage mapped linearly onto the needle angle, 0 to 180 degrees.
 * rotateNeedle is the one path that clamps the angle and notifies the registered listener.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;

import java.util.ArrayList;

public class GaugeView extends View implements HasValue<Double> {
    private static final String TAG = "GaugeView";

    /**
     * One Paint is shared by all callers of getPaint, so each caller must set every property it
     * relies on.
     */
    private Paint paint = new Paint();
    private Rect rect = new Rect();
    private RectF mRainbowBounds;          // Used to determine where arc is drawn
    /**
     * Rebuilt on each recalcLayout as the rainbow bounds inset by the target size; null until the
     * first layout.
     */
    private RectF mTargetBounds;
    /**
     * Last touch position, shown only by the debug overlay.
     */
    private float yCur;
    private float xCur;
    private boolean debug;
    private TargetSegment mTargetSegment = new TargetSegment();

    private int mIdNeedle;
    private Drawable mNeedle;
    private int mIdTic;
    private Drawable mTic;
    private int mTicCount = 5;
    /**
     * Gauge range as fractions of 100 percent: 0.7 to 1.3 shows as 70% to 130%.
     */
    private Double mPercentBegin = 0.7;
    private Double mPercentEnd = 1.3;
    private Double mTicPercentInc = 0.45;
    /**
     * Target band in the same fractional units as the gauge range.
     */
    private Double mTargetRangeBegin = 0.9;
    private Double mTargetRangeEnd = 1.1;

    // Extra space added around the gauge arc on each side
    private int mRainbowMarginX = 0;
    private int mRainbowMarginY = 0;
    private int mRainbowStrokeWidth = 4;
    private float mTargetHt = 16;
    private float mTargetWd = 16;

    /**
     * Horizontal line through the arc's two ends; its midpoint is the needle pivot x.
     */
    private Point mBaselineOrg = new Point();
    private Point mBaselineEnd = new Point();

    /**
     * rotateNeedle clamps the needle angle to this 0 to 180 degree range.
     */
    private double mNeedleMaxAngle = 180;
    private double mNeedleMinAngle = 0;
    /**
     * Pivot position as a fraction of the background's intrinsic width and height, measured from
     * its left and bottom edges.
     */
    private double mNeedlePosX = 0;
    private double mNeedlePosY = 0;
    /**
     * Degrees per rotateNeedleCW/CCW step; with the default 70 to 130 range one step moves the
     * value by 5 * 60 / 180, about 1.7 points.
     */
    private double mDefaultRotation = 5;
    /**
     * 0 points the needle left at the lowest value, 180 points it right at the highest.
     */
    private double mNeedleAngle = 0;

    /**
     * Holds one listener only; adding another replaces it.
     */
    private HasValue.ValueChangeListener<Double> mValueListener;

    private ArrayList<Section> mSections = new ArrayList<>();

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GaugeView);
        try {
            // Attribute indexes follow the styleable order: 0 is the needle, 1 and 2 are the pivot
            // x and y in percent, and 3 is the tic.
            mIdNeedle = ta.getResourceId(0, 0);
            mIdTic = ta.getResourceId(3, 0);
            mNeedlePosX = ta.getInteger(1, 0) / (float) 100;
            mNeedlePosY = ta.getInteger(2, 0) / (float) 100;

            mNeedle = ContextCompat.getDrawable(context, mIdNeedle);
            mTic = ContextCompat.getDrawable(context, mIdTic);
            mRainbowBounds = new RectF();
            // With the defaults (1.3 - 0.7) / 4 = 0.15, so the labels read 70%, 85%, 100%, 115%
            // and 130%.
            mTicPercentInc = (mPercentEnd - mPercentBegin) / (mTicCount - 1);

            mTargetSegment.setColor(0xFF00FFFF); // cyan
            // Only sets fractions and invalidates here; the target bounds are built later by
            // recalcLayout.
            setTarget(mTargetRangeBegin, mTargetRangeEnd);

        } finally {
            ta.recycle();
        }

        // Five equal fractions, so each section spans 36 degrees of the half circle.
        mSections.add(new Section(0.0f, 0.2f, 0xFFFF0000));  // red
        mSections.add(new Section(.2f, .4f, 0xFFDAA520));    // goldenrod
        mSections.add(new Section(.4f, .6f, 0xFF00FF00));    // green
        mSections.add(new Section(.6f, .8f, 0xFFFFFF00));    // yellow
        mSections.add(new Section(.8f, 1.0f, 0xFFFF0000));   // red

    }

    /**
     * Resets only style, color, cap and stroke width, so typeface, text size and anti-aliasing set
     * by an earlier caller carry over.
     */
    private Paint getPaint(int color, int w) {
        paint.setStyle(Paint.Style.STROKE); // so it doesn't fill in circle
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(w);

        return paint;
    }

    /**
     * Both text helpers write into the shared rect, so read the result before calling the other.
     */
    private int getTextWidth(Paint textPaint, String text) {
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private int getTextHeight(Paint textPaint, String text) {
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private void drawNeedle(Canvas canvas, double degrees) {
        if (mNeedle != null) {
            // The rotation centre is the pivot: x is the baseline midpoint, and y is the baseline
            // plus half the needle height, which is the background bottom less the pivot offset.
            int needleCX = mBaselineOrg.x + (mBaselineEnd.x - mBaselineOrg.x) / 2;
            int needleCY = mBaselineOrg.y + mNeedle.getIntrinsicHeight() / 2;
            canvas.save();
            canvas.rotate((float) degrees, needleCX, needleCY);
            mNeedle.draw(canvas);
            canvas.restore();
        }
    }

    private void drawRainbow(Canvas canvas) {
        for (Section sec : mSections)
            sec.draw(canvas, mRainbowStrokeWidth, mRainbowBounds);
    }

    private void drawTarget(Canvas canvas) {
        mTargetSegment.draw(canvas, mRainbowStrokeWidth, mTargetBounds);
    }

    private void drawTics(Canvas canvas) {
        if (mTic != null) {
            // The tic sits centered on the arc's left end and hangs below the baseline.
            int ticLeft = mBaselineOrg.x - mTic.getIntrinsicWidth() / 2;
            // center that tics and labels are rotated around
            int rotX = mBaselineOrg.x + (mBaselineEnd.x - mBaselineOrg.x) / 2;
            int rotY = mBaselineOrg.y + mNeedle.getIntrinsicHeight() / 2;
            mTic.setBounds(ticLeft,  mBaselineOrg.y, ticLeft + mTic.getIntrinsicWidth(),
                    mBaselineOrg.y + mTic.getIntrinsicHeight());

            Paint textPaint = getPaint(Color.BLACK, 1);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(10);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);

            // "100%" serves as a width sample for label alignment, not an exact width for each
            // label.
            int textWidth = getTextWidth(textPaint, "100%");
            int textHeight = getTextHeight(textPaint, "100%") + mTic.getIntrinsicHeight();
            int startOffset = 0;
            Double percent = mPercentBegin;

            canvas.save();
            // Each tic is rotated 45 degrees about the pivot, so the default five tics land at 0,
            // 45, 90, 135 and 180 degrees.
            for (int i = 0; i < mTicCount; ++i) {
                mTic.draw(canvas);
                canvas.rotate(45, rotX, rotY);
            }
            canvas.restore();

            canvas.save();
            // Labels are drawn above the arc's top and then rotated, so the -90 start puts the
            // first label at the left end.
            canvas.rotate( -90, rotX, rotY);
            for (int i = 0; i < mTicCount; ++i) {
                // The first label is left-aligned at the pivot x, the last is right-aligned and
                // the rest are centered, so the end labels stay inside the arc.
                if (i == 0)
                    startOffset = rotX;
                else if (i == mTicCount - 1)
                    startOffset = rotX - textWidth;
                else
                    startOffset = rotX - textWidth / 2;

                canvas.drawText(Integer.toString((int) Math.round(percent * 100)) + "%",
                        startOffset, mRainbowBounds.top - textHeight, textPaint);
                canvas.rotate(45, rotX, rotY);
                percent += mTicPercentInc;
            }
            canvas.restore();
        }
    }

    /**
     * Requires both a background drawable and a needle drawable, since it reads both without null
     * checks.
     */
    private void recalcLayout() {

        Drawable mview = getBackground();

        // The arc radius equals the needle length, so the needle tip reaches the arc.
        float offset = mNeedle.getIntrinsicWidth();
        // The pivot lies a fraction of the background's intrinsic size in from its left and bottom
        // bounds; with a 200 px wide background and 50% it is 100 px in from the left.
        float left = mview.getBounds().left + (int)(mview.getIntrinsicWidth() * mNeedlePosX);
        float bottom = mview.getBounds().bottom - (int)(mview.getIntrinsicHeight() * mNeedlePosY);

        mRainbowBounds.set(left - offset - mRainbowMarginX,
                bottom - offset - mRainbowMarginY,
                left + offset + mRainbowMarginX,
                bottom + offset + mRainbowMarginY);

        // Copied so that insetting does not shrink the rainbow bounds.
        mTargetBounds = new RectF(mRainbowBounds);
        mTargetBounds.inset(mTargetHt, mTargetWd);

        // The needle spans from the pivot height up by its own height, with its right edge on the
        // pivot, so at angle 0 it points left.
        int needleTop = mview.getBounds().bottom - mNeedle.getIntrinsicHeight() - (int)(mview.getIntrinsicHeight() * mNeedlePosY);
        int needleBottom = needleTop + mNeedle.getIntrinsicHeight();
        int needleLeft = (int) left - mNeedle.getIntrinsicWidth();
        int needleRight = needleLeft + mNeedle.getIntrinsicWidth();
        mNeedle.setBounds(needleLeft, needleTop, needleRight, needleBottom);


        mBaselineOrg.x = (int) mRainbowBounds.left;
        // The baseline runs through the needle's vertical center, half a needle height above the
        // pivot, which drawNeedle and drawTics add back.
        mBaselineOrg.y = mNeedle.getBounds().top + mNeedle.getBounds().height() / 2;
        mBaselineEnd.x = (int) mRainbowBounds.right;
        mBaselineEnd.y = mBaselineOrg.y;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background bounds are only set once drawing starts, so the layout is refreshed here.
        recalcLayout();
        // Needle last so it paints over the arcs, tics and target.
        drawRainbow(canvas);
        drawTics(canvas);
        drawTarget(canvas);

        drawNeedle(canvas, mNeedleAngle);
        if (debug)
            drawDebug(canvas);
    }

    private void drawDebug(Canvas canvas) {
        Paint textPaint = getPaint(Color.BLACK, 1);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(String.format("%d %d", (int) xCur, (int) yCur), getWidth() / 2, getHeight() / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
            motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            xCur = motionEvent.getX();
            yCur = motionEvent.getY();
            invalidate();
        }
        // Consuming every event, including ACTION_DOWN, keeps the following MOVE events coming to
        // this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout runs here as well, so the bounds exist before the first draw.
        recalcLayout();
    }

    @Override
    public Double getValue() {
        // Linear map from angle to percent: at 90 degrees with the defaults, 70 + 60 * 90 / 180 =
        // 100.0, rounded to one decimal place.
        Double newVal = mPercentBegin * 100 + (mPercentEnd - mPercentBegin) * 100 * mNeedleAngle / 180;
        double precision = Math.pow(10d, 1);
        return Math.round(newVal * precision) / precision;
    }

    @Override
    public void setValue(Double value) {
        // Inverse of getValue: 100 gives (100 - 70) * 180 / 60 = 90 degrees; this path neither
        // clamps the angle nor notifies the listener.
        mNeedleAngle = (value - mPercentBegin * 100) * 180 / ((mPercentEnd - mPercentBegin) * 100);
        invalidate();
    }

    @Override
    public void setError(String error) {
    }

    @Override
    public void setHintString(String hintString) {
    }

    @Override
    public void addValueChangeListener(ValueChangeListener<Double> listener) {
        mValueListener = listener;
    }

    @Override
    public void removeValueChangeListener(ValueChangeListener<Double> listener) {
        // Clears the single listener whatever argument is passed.
        mValueListener = null;
    }

    public void rotateNeedleCCW() {
        rotateNeedle(-mDefaultRotation);
    }

    public void rotateNeedleCW() {
        rotateNeedle(mDefaultRotation);
    }

    // by degrees
    public void rotateNeedleTo(float value) {
        Log.e(TAG, "rotateNeedleTo not implemented");
    }

    // degrees relative to current position
    public void rotateNeedle(double degrees) {
        // A zero step returns early, so the listener is not told of a non-change.
        if (degrees == 0)
            return;

        // Captured before the angle moves, so the listener receives both the old and the new
        // values.
        Double oldVal = getValue();

        mNeedleAngle += degrees;
        // The clamp keeps the needle within the arc; a step past an end stops there, though the
        // listener is still called.
        mNeedleAngle = Math.max(mNeedleAngle, mNeedleMinAngle);
        mNeedleAngle = Math.min(mNeedleAngle, mNeedleMaxAngle);
        invalidate();

        if (mValueListener != null)
            mValueListener.onValueChange(oldVal, getValue());
    }

    // range is given in the same units as mPercentBegin / mPercentEnd
    public void setTarget(double rangeBegin, double rangeEnd) {
        mTargetRangeBegin = rangeBegin;
        mTargetRangeEnd = rangeEnd;

        // Converts the range to arc fractions: 0.9 to 1.1 on a 0.7 to 1.3 gauge gives 0.333 to
        // 0.667, which is 60 to 120 degrees.
        double range = mPercentEnd - mPercentBegin;
        double adjustedPos = mTargetRangeBegin - mPercentBegin;
        double adjustedEnd = mTargetRangeEnd - mPercentBegin;

        mTargetSegment.setRange(adjustedPos / range, adjustedEnd / range);
        invalidate();
    }

    /**
     * One colored stretch of the arc, with begin and end held as fractions from 0 at the left end
     * to 1 at the right.
     */
    private class Section {
        protected int mColor;

        private double mSectionBegin = 0.1;  // as a fraction of arc 0 = left 1 = right
        private double mSectionEnd = 0.3;    // as a fraction of arc 0 = left 1 = right

        public Section() {
        }

        public Section(float begin, float end, int color) {
            mSectionBegin = begin;
            mSectionEnd = end;
            mColor = color;
        }

        public void draw(Canvas canvas, int strokeWidth, RectF bounds) {
            Paint paint = new Paint();
            paint.setColor(mColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE); // so it doesn't fill in circle
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeWidth(strokeWidth);

            // Android arc angles run clockwise from 3 o'clock, so adding 180 starts at the left
            // end; fractions 0.2 to 0.4 give a start of 216 and a sweep of 36.
            double beginAngle = 180 * mSectionBegin;
            canvas.drawArc(bounds, (float) (beginAngle + 180), (float) (180 * mSectionEnd - beginAngle), false, paint);
        }

        public void setColor(int color) {
            mColor = color;
        }

        public void setRange(double begin, double end) {
            mSectionBegin = begin;
            mSectionEnd = end;
        }
    }

    /**
     * The target band's arc plus black radial lines at each end, reaching from the target radius
     * out to the rainbow radius.
     */
    private class TargetSegment extends Section {

        private TargetSegment() {
        }

        @Override
        public void draw(Canvas canvas, int strokeWidth, RectF unused) {
            super.draw(canvas, strokeWidth, unused); // draw arc

            canvas.save();
            // The two radii set where each radial end line starts and ends.
            double targetRadius = mTargetBounds.width() / 2;
            double rainbowRadius = mRainbowBounds.width() / 2;
            float needleCX = mBaselineOrg.x + (mBaselineEnd.x - mBaselineOrg.x) / 2;
            float needleCY = mBaselineOrg.y + mNeedle.getIntrinsicHeight() / 2;

            // target range mapped onto the 180 degree arc
            double offsetFromZero = (mTargetRangeBegin - mPercentBegin) / (mPercentEnd - mPercentBegin) * 180;
            double offsetEndFromZero = (mTargetRangeEnd - mPercentBegin) / (mPercentEnd - mPercentBegin) * 180;
            // With the default target the band starts at 60 degrees and sweeps 60.
            double sweep = offsetEndFromZero - offsetFromZero;

            // Each line is drawn leftward from the pivot and then rotated clockwise, as the needle
            // is, so it lines up with the needle at that value.
            canvas.rotate((float) offsetFromZero, needleCX, needleCY);
            Paint lineP = getPaint(Color.BLACK, 2);
            // draw start line
            canvas.drawLine(needleCX - (float) targetRadius, needleCY,
                    needleCX - (float) rainbowRadius, needleCY, lineP);
            // rotate sweep
            canvas.rotate((float) sweep, needleCX, needleCY);
            // draw end line
            Paint lineP2 = getPaint(Color.BLACK, 2);
            canvas.drawLine(needleCX - (float) targetRadius, needleCY,
                    needleCX - (float) rainbowRadius, needleCY, lineP2);
            canvas.restore();
        }
    }

}
