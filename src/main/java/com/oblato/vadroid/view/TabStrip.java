/*
 * Shows a row of radio-style tabs that scrolls horizontally when the tabs don't fit. The scroll
 * view holds one inner RadioGroup. Tabs added through addButton, or through addView with a
 * RadioButton, go into that group, and the first tab added starts checked. The group gives every
 * visible tab a common slot width, lays the tabs out left to right in those slots and draws thin
 * dividers between them. Changes to the checked tab are passed to the OnTabChangeListener with the
 * checked id.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;

public class TabStrip extends HorizontalScrollView {

    private TabStripContainer container;
    private OnTabChangeListener listener;
    /**
     * The inner group reads both flags when it measures and draws. The setters do not request a
     * new layout or a redraw.
     */
    private boolean equalTabWidth = true;
    private boolean drawDivider = true;

    public TabStrip(Context context) {
        super(context);
        init(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Clears the skip-drawing flag so this view's own onDraw pass runs.
        setWillNotDraw(false);
        container = new TabStripContainer(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    listener.onTabChanged(TabStrip.this, checkedId);
                }
            }
        });
        addView(container);
    }

    private class TabStripContainer extends RadioGroup {
        /**
         * Distance in density-independent pixels between each divider's ends and the group's top
         * and bottom edges.
         */
        private static final int DIVIDER_OFFSET = 12;
        /**
         * Slot width shared by measuring, layout and divider drawing; each visible tab takes one
         * slot of this width.
         */
        private int childWidth;
        private Paint paint = new Paint();

        public TabStripContainer(Context context) {
            super(context);
            init(context, null);
        }

        public TabStripContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context, attrs);
        }

        public void init(Context context, AttributeSet attrs) {
            paint.setColor(ContextCompat.getColor(context, R.color.medium_gray));
        }

        /**
         * Counts children that are not GONE. INVISIBLE children still take a slot.
         */
        public int getVisibleChildCount() {
            int childCount = getChildCount();
            int visibleChildCount = childCount;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE)
                    visibleChildCount--;
            }
            return visibleChildCount;
        }

        /**
         * Works in three steps: choose a target width, divide it equally among the visible tabs,
         * then widen the slot when equalTabWidth is set and a tab needs more room. For example,
         * 900 px and 3 visible tabs give 300 px slots. If one tab measures 400 px with its
         * margins, every slot becomes 400 px, and under an unspecified width the group reports
         * 1200 px, so the strip scrolls.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int childCount = getChildCount();
            int visibleChildCount = getVisibleChildCount();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // The scroll view measures its child with an UNSPECIFIED width, so the nearest
            // ancestor with a positive inner width supplies the width to divide. If no ancestor
            // has one yet, the size from the spec is used.
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                ViewParent parent = getParent();
                while (parent != null) {
                    if (parent instanceof View) {
                        View parentView = (View) parent;
                        int parentWidth = parentView.getMeasuredWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
                        if (parentWidth > 0) {
                            width = parentWidth;
                            break;
                        }
                    }
                    parent = parent.getParent();
                }
            }
            // Using at least 1 prevents division by zero when no tab is visible.
            int childWidth = Math.max(visibleChildCount, 1);
            childWidth = width / childWidth;
            this.childWidth = childWidth;
            int largestChildWidth = childWidth;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE)
                    continue;
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int rightMargin = layoutParams.rightMargin;
                // First pass: each tab reports its natural width. The UNSPECIFIED mode makes the
                // given size only a hint.
                child.measure(MeasureSpec.makeMeasureSpec(childWidth - leftMargin - rightMargin, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
                if (equalTabWidth) {
                    largestChildWidth = Math.max(child.getMeasuredWidth() + leftMargin + rightMargin, largestChildWidth);
                }
            }
            this.childWidth = largestChildWidth;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE)
                    continue;
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int rightMargin = layoutParams.rightMargin;
                int chWidth = child.getMeasuredWidth() + leftMargin + rightMargin;
                // Second pass: each tab is given an exact width. With equal widths, every tab gets
                // the slot width; otherwise a tab wider than the slot keeps its own width.
                int nextWidth = equalTabWidth ? largestChildWidth : Math.max(chWidth, largestChildWidth);
                child.measure(MeasureSpec.makeMeasureSpec(nextWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            // Under EXACTLY or AT_MOST the group takes the full offered width, whether the tabs
            // need more or less. Only an unspecified width makes it grow to fit all slots.
            if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
                setMeasuredDimension(width, height);
            } else {
                setMeasuredDimension(visibleChildCount * largestChildWidth, height);
            }
        }

        /**
         * Ignores the given bounds and places tabs in consecutive childWidth slots starting at x =
         * 0. Each tab is inset inside its slot by its margins.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int childCount = getChildCount();
            int height = getMeasuredHeight();
            int left = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE)
                    continue;
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int right = left + childWidth;
                int childRight = right - layoutParams.rightMargin;
                int childBottom = height - layoutParams.bottomMargin;
                child.layout(left + layoutParams.leftMargin, layoutParams.topMargin, childRight, childBottom);
                left = right;
            }
        }

        /**
         * Each divider is centred on a slot boundary. At density 2.0 a divider is 2 px wide and
         * inset 24 px at top and bottom, so with 300 px slots the first one spans x = 299 to 301.
         */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int height = getMeasuredHeight();
            float density = getResources().getDisplayMetrics().density;
            int dividerWidth = (int) Math.ceil(density);
            int dividerOffset = (int) Math.ceil(density * DIVIDER_OFFSET);
            int visibleChildCount = getVisibleChildCount();
            if (drawDivider) {
                for (int i = 1; i < visibleChildCount; i++) {
                    int left = childWidth * i - dividerWidth / 2;
                    canvas.drawRect(left, dividerOffset, left + dividerWidth, height - dividerOffset, paint);
                }
            }
        }

    }

    public void setDrawDivider(boolean drawDivider) {
        this.drawDivider = drawDivider;
    }

    protected void setEqualTabWidth(boolean equalTabWidth) {
        this.equalTabWidth = equalTabWidth;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a tab-styled button with weight 1. The id given here is the one reported to the
     * listener and matched by getButtonIndex.
     */
    public View addButton(CharSequence label, int id) {
        RadioButton button = new BetterRadioButton(getContext(), null, android.R.attr.tabWidgetStyle);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        button.setId(id);
        button.setLayoutParams(layoutParams);
        button.setText(label);
        return addButton(button);
    }

    private View addButton(RadioButton button) {
        // Checking the first button before it joins the group makes the group adopt it as the
        // checked tab.
        if (container.getChildCount() == 0) {
            button.setChecked(true);
        }
        container.addView(button);
        return button;
    }

    /**
     * A scroll view holds only one direct child, so RadioButton children are redirected into the
     * inner group. Other views take the normal path.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            addButton((RadioButton) child);
        } else {
            super.addView(child, params);
        }
    }

    /**
     * Returns the tab's position counted among RadioButton children only, or -1 if no button has
     * that id.
     */
    public int getButtonIndex(int tabId) {
        int id = -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RadioButton) {
                id++;
                if (child.getId() == tabId) {
                    return id;
                }
            }
        }
        return -1;
    }

    /**
     * The index counts every child of the group. Returns -1 when the index is out of range.
     */
    public int getButtonId(int index) {
        View child = container.getChildAt(index);
        if (child != null) {
            return child.getId();
        }
        return -1;
    }

    public interface OnTabChangeListener {
        void onTabChanged(TabStrip tabStrip, int tabId);
    }

}
