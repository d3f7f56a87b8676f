/*
 * A sliding drawer layout: a content view slides right over a panel view to reveal it, with
 * mPosition as the content's left offset, running from 0 when closed to width minus mOverlapWidth
 * when open. The panel moves a fraction of that distance, set by mPanelTranslationRatio, so the
 * two layers slide at different rates. onInterceptTouchEvent decides whether a gesture belongs to
 * the panel, and onTouchEvent then drags the content. When the finger lifts, complete() opens or
 * closes it through PanelScroller, which posts itself on the view's queue every frame until the
 * scroll ends. onFinishInflate must resolve the child views and drawables before measure, layout
 * or drawing run, and registered PanelCallbacks hear when animation starts and when the panel
 * settles.
 */
package com.oblato.vadroid.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.util.DebugUtils;

import java.util.List;

public class SlidingPanel extends FrameLayout {
    /**
     * Multiplier applied to the drag handle's height to give the height of the touch activation
     * rectangle.
     */
    private static final float ACTIVATION_CUTOFF_HEIGHT = 4f;
    /**
     * Fraction of the display width used as the activation rectangle's width.
     */
    private static final float ACTIVATION_CUTOFF_WIDTH = .1f;
    /**
     * Minimum horizontal travel in pixels before a move counts as a drag.
     */
    private static final float ACTIVATION_PIXELS = 20f;
    /**
     * Horizontal travel must exceed vertical travel times this factor for a move to count as a
     * drag.
     */
    private static final float ACTIVATION_SLOPE = 1.5f;
    /**
     * Fling threshold in pixels per millisecond, because complete() asks the tracker for velocity
     * per 1 ms.
     */
    private static final float ACTIVATION_VELOCITY = .5f;

    /**
     * Set when a down lands on the content's visible strip while the panel is open, so that a
     * plain tap closes the panel.
     */
    private boolean touchedOverlap;
    private boolean isDragging;
    /**
     * Copy of the ACTION_DOWN event that drag distances are measured from; it is recycled and
     * nulled by recyclePoolableResources.
     */
    private MotionEvent startDragEvent;
    /**
     * Value of mPosition at ACTION_DOWN; finger movement is added to it while dragging.
     */
    private int startPosition;

    private GradientDrawable mShadeDrawable;
    private Drawable mDragHandle;
    private View mContent;
    private View mPanel;
    private ViewGroup mActionbar;
    private int mOverlapWidth;
    private int mAnimDuration;
    private int mShadeWidth;
    private float mPanelTranslationRatio;
    private int mContentId;
    private int mPanelId;
    private int mHandleResource;
    private int mHandleWidth;
    private VelocityTracker tracker;
    /**
     * Left offset of the content in pixels: 0 is closed and getMeasuredWidth() - mOverlapWidth is
     * fully open.
     */
    private int mPosition = 0;
    private List<PanelCallbacks> mListeners = Lists.newArrayList();
    private PanelScroller mScroller;
    private RectF mPanelActivationRect;
    private int mActivationWidth;

    /**
     * Counts dispatchDraw calls since the last scroll started, for the frame-rate trace in
     * PanelScroller.run.
     */
    private int frameCount = 0;

    public SlidingPanel(Context context) {
        super(context);
    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position within R.styleable.SlidingPanel, each with a default; a
        // handle width of -1 is replaced later by the drawable's intrinsic width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel);
        mAnimDuration = typedArray.getInt(0, 400);
        mOverlapWidth = typedArray.getDimensionPixelSize(5, 200);
        mShadeWidth = typedArray.getDimensionPixelSize(7, 1);
        mPanelTranslationRatio = typedArray.getFloat(6, 0f);
        mContentId = typedArray.getResourceId(1, 0);
        mPanelId = typedArray.getResourceId(3, 0);
        mHandleResource = typedArray.getResourceId(2, 0);
        mHandleWidth = typedArray.getDimensionPixelSize(4, -1);
        typedArray.recycle();

        mScroller = new PanelScroller(context, new DecelerateInterpolator());
        mPanelActivationRect = new RectF();
        // Fixed once, at construction, from the display width; for example, a 1080-pixel display
        // gives an activation strip 108 pixels wide.
        mActivationWidth = (int) (getResources().getDisplayMetrics().widthPixels * ACTIVATION_CUTOFF_WIDTH);
    }

    /**
     * Moves the activity's action bar container to index 0 of the content so that it slides with
     * the content; mContent must already be resolved and must be a LinearLayout.
     */
    public void slideActionbar(Activity activity) {
        ViewGroup actionbar = scanFindActionbar(activity);
        if(actionbar == null) {
            DebugUtils.error("Could not find Actionbar");
            return;
        }

        ViewGroup parent = (ViewGroup) actionbar.getParent();
        parent.removeView(actionbar);
        ((LinearLayout)mContent).addView(actionbar, 0);
        mActionbar = actionbar;
    }

    private ViewGroup scanFindActionbar(Activity activity) {
        ViewGroup container = (ViewGroup)activity.getWindow().getDecorView();
        return scanChildren(container);
    }


    /**
     * Depth-first search for the first descendant whose simple class name matches without regard
     * to case; returns null when none is found.
     */
    private ViewGroup scanChildren(ViewGroup container) {
        ViewGroup toolbar = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getClass().getSimpleName().equalsIgnoreCase("ActionBarContainer")) {
                toolbar = (ViewGroup) child;
                break;
            }
            if (child instanceof ViewGroup) {
                toolbar = scanChildren((ViewGroup) child);
                if(toolbar != null) return toolbar;
            }
        }
        return toolbar;
    }

    public ViewGroup getActionbar() {
        return mActionbar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPanel = findViewById(mPanelId);
        // The sliding content is the parent of the view carrying mContentId, not that view itself.
        mContent = (View) findViewById(mContentId).getParent();
        mContent.setClickable(true);
        mDragHandle = ContextCompat.getDrawable(getContext(), mHandleResource);
        // A negative configured width means the handle's own intrinsic width is used.
        if (mHandleWidth < 0) {
            mHandleWidth = mDragHandle.getIntrinsicWidth();
        }
        mShadeDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0xbb000000, 0x00000000});
        mShadeDrawable.setSize(mShadeWidth,0);
        mShadeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The panel is measured exactly to the width minus the overlap, so an open panel still
            // leaves mOverlapWidth pixels of content showing; for example, 1080 - 200 gives 880.
            mPanel.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - mOverlapWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
            mContent.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

            // The handle spans x 0..mHandleWidth and the shade spans x -mShadeWidth..0;
            // dispatchDraw translates both by mPosition so that they follow the content's left
            // edge.
            mDragHandle.setBounds(0, 0, mHandleWidth, getMeasuredHeight());
            mShadeDrawable.setBounds(-mShadeWidth, 0, 0, getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(isInEditMode()) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            mContent.layout(mPosition, 0, right - left + mPosition, bottom - top);
            // The panel offset is 0 when fully open; when closed with a width of 1080, an overlap
            // of 200 and a ratio of 0.5, it is (0 + 200 - 1080) * 0.5 = -440.
            int panelPos = (int)((mPosition + mOverlapWidth - getMeasuredWidth()) * mPanelTranslationRatio);
            mPanel.layout(panelPos, 0, right - mOverlapWidth + panelPos, bottom - top);
            updateActivationRect();
        }
    }


    /**
     * Listeners are called in registration order; adding or removing a listener from inside a
     * callback would break the ArrayList iteration.
     */
    public void dispatchPanelAnimating() {
        for (PanelCallbacks lister : mListeners) {
            lister.onPanelAnimating();
        }
    }


    public void dispatchPanelClosed() {
        for (PanelCallbacks lister : mListeners) {
            lister.onPanelClosed();
        }
    }


    public void dispatchPanelOpened() {
        for (PanelCallbacks lister : mListeners) {
            lister.onPanelOpened();
        }
    }

    public void openPanel() {
        // Animates from the current position to the fully open position; does nothing if the panel
        // is already there.
        int dist = getMeasuredWidth() - mOverlapWidth - mPosition;
        if (dist > 0) {
            mScroller.startScroll(mPosition,0, getMeasuredWidth() - mOverlapWidth - mPosition, 0, mAnimDuration);
        }
    }

    public void closePanel() {
        if (mPosition > 0) {
            // Animates back to 0 from any position that is even partly open.
            mScroller.startScroll(mPosition,0, -mPosition, 0, mAnimDuration);
        }
    }

    /**
     * True for any non-zero offset, including a partial drag.
     */
    public boolean isVisible() {
        return mPosition > 0;
    }

    /**
     * Returns the velocity tracker and the copied down event to their pools; it runs at the end of
     * every gesture.
     */
    public void recyclePoolableResources() {
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
        if(startDragEvent != null) {
            startDragEvent.recycle();
            startDragEvent = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // Up or cancel ends the gesture and clears every drag flag, so the method returns false.
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            recyclePoolableResources();
            touchedOverlap = false;
            isDragging = false;

        } else if (ev.getAction() == MotionEvent.ACTION_DOWN && motionEventInActivationArea(ev)) {
            startPosition = mPosition;
            startDragEvent = MotionEvent.obtain(ev);
            // When the panel is open and the touch falls right of the content's edge, it is
            // captured at once as a tap on the overlap.
            if(mPosition > 0 && ev.getX() > mContent.getLeft()) {
                touchedOverlap = true;
            }

        } else if(ev.getAction() == MotionEvent.ACTION_MOVE && startDragEvent != null) {
            checkIfDragging(ev);
        }

        handled = isDragging || touchedOverlap;

        if (handled) {
            // A tracker is obtained once the gesture is captured, so that onTouchEvent can feed it
            // movement for complete().
            tracker = VelocityTracker.obtain();
        }
        return handled;
    }


    private boolean motionEventInActivationArea(MotionEvent ev) {
        // && binds tighter than ||, so the area is the edge rectangle, or anywhere on the content
        // while the panel is open.
        return this.mPanelActivationRect.contains(ev.getX(), ev.getY()) || ev.getX() > mContent.getLeft() && mPosition > 0;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a captured gesture is handled; otherwise false lets the event pass on.
        if(isDragging || touchedOverlap) {
            if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // A release after a drag settles by velocity or position, and a release after a
                // bare overlap tap closes the panel.
                if (isDragging){
                    complete();
                } else {
                    closePanel();
                }
                recyclePoolableResources();
                touchedOverlap = false;
                isDragging = false;
            } else if(ev.getAction() == MotionEvent.ACTION_MOVE) {
                // An overlap tap turns into a drag once checkIfDragging passes, and touchedOverlap
                // is then cleared.
                if (isDragging || checkIfDragging(ev)) {
                    touchedOverlap = false;
                    tracker.addMovement(ev);
                    // The finger's x offset is added to the start position and clamped to 0..width
                    // - overlap; for example, a start of 0, a down at x 30 and a move to x 330
                    // give 300.
                    mPosition = (int)(startPosition+(ev.getX()-startDragEvent.getX()));
                    if (mPosition > getMeasuredWidth() - mOverlapWidth) {
                        mPosition = getMeasuredWidth() - mOverlapWidth;
                    } else if (mPosition < 0) {
                        mPosition = 0;
                    }
                    applyNewPos();
                    invalidate();
                    return true;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * With dx 30 and dy 10, 30 > 15 and 30 > 20, so the move is a drag; with dy 25, 30 > 37.5
     * fails. The flag can also fall back to false, and each true result notifies the listeners
     * again.
     */
    private boolean checkIfDragging(MotionEvent ev) {
        float xSlope = Math.abs(ev.getX() - startDragEvent.getX());
        isDragging = (xSlope > Math.abs(ev.getY() - startDragEvent.getY())*ACTIVATION_SLOPE)
                && (xSlope > ACTIVATION_PIXELS);
        if(isDragging) {
            dispatchPanelAnimating();
        }
        return isDragging;
    }


    public void complete() {
        // A velocity above 0.5 px/ms either way decides the direction; otherwise the panel opens
        // when past the midpoint, for example position 600 > 0 + 1080 / 2.
        tracker.computeCurrentVelocity(1);
        double velocity = tracker.getXVelocity();
        DebugUtils.trace("Velocity: %.2f", velocity);
        if (Math.abs(velocity) > ACTIVATION_VELOCITY) {
            movePanel(velocity > 0);
        } else {
            movePanel(mPosition > getLeft() + getMeasuredWidth() / 2);
        }
    }


    private void movePanel(boolean blnMoveRight) {
        if (blnMoveRight) {
            openPanel();
        } else {
            closePanel();
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the shade and handle are painted over them at the content's
        // left edge.
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(mPosition, 0);
        mShadeDrawable.draw(canvas);
        mDragHandle.draw(canvas);
        canvas.restore();
        frameCount++;
    }


    private void applyNewPos() {
        // Offsets the views instead of requesting a new layout, shifting each by the difference
        // between its target left and its current left.
        mContent.offsetLeftAndRight(mPosition - mContent.getLeft());
        int panelPos = (int)((mPosition + mOverlapWidth - getMeasuredWidth()) * mPanelTranslationRatio);
        mPanel.offsetLeftAndRight(panelPos - mPanel.getLeft());
        updateActivationRect();

        // The overlay alpha is |175 - |panelPos||, for example 75 for a panelPos of -100, and
        // forced to 0 when closed; R.id.right_pane must exist and have a foreground drawable.
        final int alpha = Math.abs(175-Math.abs(panelPos));
        final FrameLayout rightPane = ((FrameLayout) findViewById(R.id.right_pane));
        final int alphaForOverlay;

        if (mPosition == 0) {
            alphaForOverlay = 0;
        } else {
            alphaForOverlay = alpha;
        }
        rightPane.getForeground().setAlpha(alphaForOverlay);
    }


    private void updateActivationRect() {
        // The handle's height equals the measured height, so for h = 1000 the rectangle spans
        // -1500..2500 and covers the full height; its width runs from the content's left edge for
        // mActivationWidth pixels.
        this.mPanelActivationRect.top = (int)(getMeasuredHeight()/2 - ACTIVATION_CUTOFF_HEIGHT*(mDragHandle.getBounds().bottom-mDragHandle.getBounds().top)/2);
        this.mPanelActivationRect.bottom = (int)(mPanelActivationRect.top + ACTIVATION_CUTOFF_HEIGHT*(mDragHandle.getBounds().bottom-mDragHandle.getBounds().top));
        this.mPanelActivationRect.left = mContent.getLeft();
        this.mPanelActivationRect.right = mContent.getLeft() + mActivationWidth;
    }


    public void addPanelListener(PanelCallbacks listener) {
        // Duplicates are allowed and each one gets called; remove drops the first match.
        mListeners.add(listener);
    }

    public void removePanelListener(PanelCallbacks listener) {
        mListeners.remove(listener);
    }

    public interface PanelCallbacks {
        void onPanelAnimating();
        void onPanelClosed();
        void onPanelOpened();
    }

    /**
     * A Scroller that drives itself: each run reads the current x, applies it, and reposts until
     * finished, then reports opened or closed by the final position.
     */
    private class PanelScroller extends Scroller implements Runnable {
        private SlidingPanel mView;
        public boolean isOpenning = false;

        public PanelScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
            mView = SlidingPanel.this;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // mScroller is this same object, so any running animation and its pending callback are
            // stopped first, which keeps only one loop posting.
            mScroller.stopScrolling();
            super.startScroll(startX, startY, dx, dy, duration);
            // isOpenning feeds only the trace message.
            isOpenning = dx > 0;
            // The first step waits 16 ms; later steps are posted without delay.
            mView.postDelayed(this, 16);
            frameCount=0;
            dispatchPanelAnimating();
        }

        @Override
        public void run() {
            if (isFinished()) {
                DebugUtils.trace("SlidingPanel %s @ %.2ffps", (isOpenning ? "Opened" : "Closed"), frameCount * 1000f / mAnimDuration);
                // The final callback depends on where the panel ended, not on the direction of the
                // scroll.
                if (mPosition == 0) {
                    dispatchPanelClosed();
                } else {
                    dispatchPanelOpened();
                }
                return;
            }
            computeScrollOffset();
            int newPos = getCurrX();
            if (newPos != mPosition) {
                mPosition = newPos;
                applyNewPos();
                invalidate();
            }
            mView.post(this);
        }

        public void stopScrolling() {
            // Does nothing once the scroll has finished, so no callback is removed twice.
            if (isFinished()) return;
            forceFinished(true);
            mView.removeCallbacks(this);
        }
    }
}
