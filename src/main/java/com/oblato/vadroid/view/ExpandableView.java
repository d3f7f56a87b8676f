/*
 * A vertical container that stacks a summary view above a details view and animates its own height
 * between the summary-only size and the size of both views together. Its children come from
 * inflated layout resources, from child ids looked up after inflation, or from the setters. To
 * animate, animateToState measures the target height directly and passes the current and target
 * heights to ScrollRunner. The runner posts itself each frame, stores the interpolated height in
 * scrollerPosition and requests layout, and onMeasure reports that height while the state is
 * partially open. When the scroller finishes, the runner switches to the finished state, lays out
 * again and notifies the listener.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.oblato.vadroid.R;

public class ExpandableView extends AbstractExpandableView{

    private Context context;
    private boolean drawSeparator;
    private boolean autoExpand;
    private View mSummaryView;
    private View mDetailsView;
    /**
     * Separate expand and collapse scrollers allow different interpolators per direction; both are
     * linear here.
     */
    private ScrollRunner mScroller = new ScrollRunner(new LinearInterpolator(),
            new LinearInterpolator());
    /**
     * Current animated height in pixels; while the state is partially open, onMeasure uses it as
     * the whole measured height, padding included.
     */
    protected int scrollerPosition = 0;
    /**
     * Ids of children declared in XML, resolved in onFinishInflate; View.NO_ID when the attribute
     * is absent.
     */
    private int mSummaryId;
    private int mDetailsId;
    private Paint separatorPaint = new Paint();

    /**
     * No attributes are read here, so no children are inflated and the views must come from the
     * setters.
     */
    public ExpandableView(Context context) {
        super(context);
        this.context = context;
        drawSeparator = false;
        autoExpand = false;
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        this.context = context;
        // The integer indices below are positions within the R.styleable.ExpandableView array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableView);

        drawSeparator = a.getBoolean(4, false);
        autoExpand = a.getBoolean(1, false);
        int summaryResourceId = a.getResourceId(6, 0);
        int detailsResourceId = a.getResourceId(3, 0);

        // A resource id of 0 means the attribute was not set. Inflating with this as root but
        // attachToRoot false gives the view layout params from this parent; it is then added
        // explicitly.
        if(summaryResourceId != 0){
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSummaryView = li.inflate(summaryResourceId, this, false);
            addView(mSummaryView);
        }
        if(detailsResourceId != 0){
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDetailsView = li.inflate(detailsResourceId, this, false);
            addView(mDetailsView);
        }

        // If an id is also given, onFinishInflate replaces the field with the found child (or null
        // if no child has it), while any inflated view stays attached as a child.
        mSummaryId = a.getResourceId(5, View.NO_ID);
        mDetailsId = a.getResourceId(2, View.NO_ID);

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after the XML children are added, so findViewById can reach them.
        if (mSummaryId != View.NO_ID) {
            mSummaryView = findViewById(mSummaryId);
        }

        if (mDetailsId != View.NO_ID) {
            mDetailsView = findViewById(mDetailsId);
        }

        // Only with autoExpand set does a click on the summary toggle the state.
        if(autoExpand && mSummaryView != null) {
            mSummaryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleState();
                }
            });
        }
    }

    public View getCollapsableView(){
        return mDetailsView;
    }

    public View getTopView(){
        return mSummaryView;
    }

    /**
     * Passing null removes the previous details view and clears the field. Layout params are
     * converted to MarginLayoutParams because the measure, layout and draw code casts them to that
     * type.
     */
    public void setCollapsableView(View v){
        if(mDetailsView != null && mDetailsView.getParent() != null){
            // User already assigned a view
            ((ViewGroup)mDetailsView.getParent()).removeView(mDetailsView);
        }
        mDetailsView = v;

        if(mDetailsView == null){
            return;
        }

        // addView throws IllegalStateException for a view that still has a parent, so the new view
        // is detached first.
        if(mDetailsView.getParent() != null){
            ((ViewGroup)mDetailsView.getParent()).removeView(mDetailsView);
        }

        ViewGroup.LayoutParams lp = mDetailsView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            // The copy keeps width and height and starts with zero margins.
            final ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(lp);
            lp = mlp;
        }
        mDetailsView.setLayoutParams(lp);

        addView(mDetailsView);
    }

    public void setCollapsableViewResource(int resid){
        View v = LayoutInflater.from(context).inflate(resid, this, false);
        setCollapsableView(v);
    }

    /**
     * v must not be null, since its layout params are read. The old summary is removed only from
     * this view, and the new one goes at index 0 to stay first in child order.
     */
    public void setTopView(View v){
        if(mSummaryView != null){
            // User already assigned a view
            removeView(mSummaryView);
        }
        mSummaryView = v;

        ViewGroup.LayoutParams lp = mSummaryView.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp == null) {
            mlp = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        } else {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        }

        mSummaryView.setLayoutParams(mlp);
        addView(mSummaryView, 0);
    }

    public void setTopViewResource(int resid){
        View v = LayoutInflater.from(context).inflate(resid, this, false);
        setTopView(v);
    }

    @Override
    public void expand(){
        // No-op while expanding or expanded, and also when there is no details view.
        if(isExpandingOrExpanded()){
            return;
        }
        if (mDetailsView != null) {
            animateToState(true);
        }
    }

    /**
     * Stops any running animation without finalizing its state, then records the current measured
     * height. The measure helper overwrites the measured size with the target, which becomes the
     * animation's end point. For example, collapsed at 120 and expanding to 320, the scroller runs
     * from 120 to 320; the next onMeasure replaces the temporary size.
     */
    @Override
    protected void animateToState(boolean toExpanded) {
        stopAnimation(false);

        int currHeight = getMeasuredHeight();
        if (!toExpanded) {
            measureCollapsedHeight();
        } else {
            measureExpandedHeight();
        }
        int targetHeight = getMeasuredHeight();
        mScroller.start(currHeight, targetHeight, animDuration);
    }

    @Override
    protected void stopAnimation(boolean toFinalState) {
        mScroller.forceFinished(toFinalState);
    }

    /**
     * Both children are measured with AT_MOST the current width and the root view's height; the
     * details view is also given summaryHeight as already-used height. Example: padding 8+8,
     * summary 48 with bottomMargin 4, details 200 with topMargin 6 gives 16+48+200+4+6 = 274.
     */
    protected void measureExpandedHeight() {
        int parentTop = getRootView().getTop();
        int parentBottom = getRootView().getBottom();
        int parentWidthSpecs = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.AT_MOST);
        int parentHeightSpecs = MeasureSpec.makeMeasureSpec(parentBottom - parentTop,
                MeasureSpec.AT_MOST);

        int summaryWidth = 0;
        int summaryHeight = 0;
        if (mSummaryView != null) {
            measureChildWithMargins(mSummaryView, parentWidthSpecs, 0,
                    parentHeightSpecs, 0);
            summaryWidth = mSummaryView.getMeasuredWidth();
            summaryHeight = mSummaryView.getMeasuredHeight();
        }
        int detailsWidth = 0;
        int detailsHeight = 0;
        if (mDetailsView != null) {
            measureChildWithMargins(mDetailsView, parentWidthSpecs, 0,
                    parentHeightSpecs, summaryHeight);
            detailsWidth = mDetailsView.getMeasuredWidth();
            detailsHeight = mDetailsView.getMeasuredHeight();
        }
        int w = Math.max(summaryWidth, detailsWidth) + getPaddingLeft() + getPaddingRight();
        int h = getPaddingBottom() + getPaddingTop();
        h += summaryHeight;
        if (detailsHeight > 0) {
            h += detailsHeight;
            if (summaryHeight > 0) {
                h += ((ViewGroup.MarginLayoutParams) mSummaryView.getLayoutParams()).bottomMargin;
            }
            h += ((ViewGroup.MarginLayoutParams) mDetailsView.getLayoutParams()).topMargin;
        }
        setMeasuredDimension(w, h);
    }

    /**
     * Reuses the summary's last measured size instead of measuring it again.
     */
    protected void measureCollapsedHeight() {
        // The collapsed height, i.e. the height of the summary view.
        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingBottom() + getPaddingTop();
        if (mSummaryView != null) {
            w += mSummaryView.getMeasuredWidth();
            h += mSummaryView.getMeasuredHeight();
        }
        setMeasuredDimension(w, h);
    }

    /**
     * Children sit at the left padding. The details top is the summary bottom plus the summary
     * bottom margin plus the details top margin. Without a summary, topPos is 0 and bottomMargin
     * holds paddingTop, so the details start at paddingTop plus their top margin.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int topPos = 0;
        int bottomMargin = getPaddingTop();
        if (mSummaryView != null) {
            mSummaryView.layout(getPaddingLeft(),
                    getPaddingTop(),
                    getPaddingLeft() + mSummaryView.getMeasuredWidth(),
                    getPaddingTop() + mSummaryView.getMeasuredHeight());
            topPos = mSummaryView.getBottom();
            bottomMargin = ((ViewGroup.MarginLayoutParams) mSummaryView.getLayoutParams()).bottomMargin;
        }
        // During partial states the details view is laid out at its full height while this view's
        // height is the animated value.
        if (mDetailsView != null && !mExpandState.isFullyCollapsed()) {
            int correctTopPos = topPos + bottomMargin
                    + ((ViewGroup.MarginLayoutParams) mDetailsView.getLayoutParams()).topMargin;
            mDetailsView.layout(getPaddingLeft(),
                    correctTopPos,
                    getPaddingLeft() + mDetailsView.getMeasuredWidth(),
                    correctTopPos + mDetailsView.getMeasuredHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // In the layout editor, the class name is drawn 12px from the left, roughly centred
        // vertically.
        if (isInEditMode()) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            String text = "ExpandableView";
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text,
                    getLeft() + 12,
                    (getBottom() - getTop()) / 2
                            + bounds.bottom / 4, paint);
        }

        // Draw a separator, if enabled.
        if(drawSeparator && mDetailsView != null && !mExpandState.isFullyCollapsed()){
            separatorPaint.setColor(0xAAAAAAAA);
            // The line sits at the top of the details view's margin area, across the full measured
            // width.
            float y = mDetailsView.getTop()
                    - ((ViewGroup.MarginLayoutParams) mDetailsView.getLayoutParams()).topMargin;
            canvas.drawLine(0, y,
                    getMeasuredWidth(), y,
                    separatorPaint);
        }
    }

    /**
     * The editor preview is capped at 64px. Otherwise the width is always the spec size, and the
     * height is computed from the children and the expand state.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(64, MeasureSpec.AT_MOST));
            return;
        }

        int h = getPaddingBottom() + getPaddingTop();
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            Log.e(getClass().getSimpleName(),
                    "Unexpected parameter: Width mode is UNSPECIFIED");
        }
        // Without a height constraint, limit the height to the root view's height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // The root view's vertical span serves as the cap.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getRootView().getBottom() - getRootView().getTop(),
                    MeasureSpec.AT_MOST);
        }

        int summaryHeight = 0;
        int summaryBottomMargin = 0;
        if (mSummaryView != null) {
            measureChildWithMargins(mSummaryView, widthMeasureSpec, 0, heightMeasureSpec,
                    0);
            h += mSummaryView.getMeasuredHeight();
            summaryHeight = mSummaryView.getMeasuredHeight();
            summaryBottomMargin = ((ViewGroup.MarginLayoutParams) mSummaryView.getLayoutParams()).bottomMargin;
        }

        if (mDetailsView != null) {
            measureChildWithMargins(mDetailsView, widthMeasureSpec, 0, heightMeasureSpec,
                    summaryHeight);
        }
        // When expanded, the details height and both margins are added only if the details height
        // is non-zero. When partially open, h is replaced by scrollerPosition, so padding and
        // summary are not counted twice. When collapsed, h stays at padding plus summary, though
        // the details view is still measured.
        if (mExpandState.equals(ExpandableViewState.EXPANDED) && mDetailsView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mDetailsView.getLayoutParams();
            int childHeight = mDetailsView.getMeasuredHeight();
            h += childHeight != 0 ? (childHeight + summaryBottomMargin + lp.topMargin) : 0;
        } else if (mExpandState.isPartiallyOpen()) {
            h = scrollerPosition;
        }
        // Examples: AT_MOST 500 with h 274 gives 274; AT_MOST 200 gives 200; EXACTLY 300 gives 300
        // whatever h is.
        setMeasuredDimension(widthSize,
                (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                        && MeasureSpec.getSize(heightMeasureSpec) < h)
                        || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.getSize(heightMeasureSpec)
                        : h);
    }

    /**
     * A frame loop driven through post on this view's message queue; all its fields are touched
     * only from those posts and from start or forceFinished.
     */
    private class ScrollRunner implements Runnable {
        private final Scroller mExpandScroller;
        private final Scroller mCollapseScroller;
        private Scroller scroller;
        private int lastPos = 0;
        private boolean requestLayoutOnFinish;

        public ScrollRunner(Interpolator expandInterpolator, Interpolator collapseInterpolator) {
            mExpandScroller = new Scroller(getContext(), expandInterpolator);
            mCollapseScroller = new Scroller(getContext(), collapseInterpolator);
        }

        /**
         * Equal heights start nothing: the state is unchanged and the listener is not called.
         * Otherwise the direction picks the scroller and the partial state, and the listener hears
         * about it before the first frame.
         */
        void start(int init, int dest, int time) {
            if (init == dest) {
                return;
            }
            if (init < dest) {
                scroller = mExpandScroller;
                mExpandState = ExpandableViewState.PARTIAL_EXPANDING;
            } else {
                scroller = mCollapseScroller;
                mExpandState = ExpandableViewState.PARTIAL_COLLAPSING;
            }
            requestLayoutOnFinish = true;
            scrollerPosition = init;
            scroller.startScroll(0, init, 0, dest - init, time);
            lastPos = init;
            // Removing pending callbacks first keeps a single scheduled run, including one posted
            // by forceFinished just before a restart.
            removeCallbacks(this);
            if (mListener != null) {
                mListener.onStateChanged(mExpandState);
            }
            post(this);
        }

        @Override
        public void run() {
            // Only runs with requestLayoutOnFinish set move the state to its finished form and
            // notify the listener. After a forced stop with toFinal false, the partial state is
            // left for the next start to replace.
            if (scroller.isFinished()) {
                removeCallbacks(this);
                if (requestLayoutOnFinish) {
                    mExpandState = mExpandState.getFinishedState();
                    if (!isLayoutRequested()) {
                        requestLayout();
                    }
                    postInvalidate();
                    if (mListener != null) {
                        mListener.onStateChanged(mExpandState);
                    }
                }
                refreshDrawableState();
                return;
            }

            boolean hasMoreFrames = scroller.computeScrollOffset();
            int newPos = scroller.getCurrY();
            // delta is used only to detect movement.
            int delta = lastPos - newPos;
            if (delta != 0) {
                scrollerPosition = newPos;
                lastPos = newPos;
                // Skipped when a layout is already pending, which will read the updated
                // scrollerPosition anyway.
                if (!isLayoutRequested()) {
                    requestLayout();
                    refreshDrawableState();
                }
            }

            // Reposts while the scroller reports more frames; the following run then sees it
            // finished.
            if (hasMoreFrames) {
                removeCallbacks(this);
                post(this);
            }
        }

        /**
         * Stops the scroller where it is and posts one run, whose handling of the state depends on
         * toFinal.
         */
        protected void forceFinished(boolean toFinal) {
            if (scroller != null && !scroller.isFinished()) {
                removeCallbacks(this);
                scroller.forceFinished(true);

                requestLayoutOnFinish = toFinal;
                post(this);
            }
        }
    }
}
