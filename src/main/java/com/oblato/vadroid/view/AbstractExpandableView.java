/*
 * Provides the shared state and entry points for a ViewGroup that expands and collapses its
 * content. The current state lives in mExpandState, which starts COLLAPSED. expand, collapse and
 * toggleState choose a direction from that state and hand it to the subclass's animateToState.
 * Nothing here changes mExpandState or calls mListener, so subclasses are the ones that update the
 * state and notify. The drawable state mirrors expanded or collapsed so selectors can react, and
 * children receive MarginLayoutParams.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oblato.vadroid.R;

public abstract class AbstractExpandableView extends ViewGroup {

    /**
     * Custom drawable states merged in onCreateDrawableState, so that state-list drawables can
     * tell expanded from collapsed.
     */
    private static final int[] EXPANDED_STATE_SET = {R.attr.state_expanded};
    private static final int[] COLLAPSED_STATE_SET = {R.attr.va_state_collapsed};
    protected static final int DEFAULT_ANIM_DURATION = 300;

    protected ExpandableViewState mExpandState = ExpandableViewState.COLLAPSED;
    protected ExpandableViewStateListener mListener;
    /**
     * Taken from the first ExpandableView styleable attribute, or DEFAULT_ANIM_DURATION when it is
     * unset; the context-only constructor always uses the default.
     */
    protected int animDuration;

    protected abstract void animateToState(boolean expand);

    protected abstract void stopAnimation(boolean showAnimation);

    public AbstractExpandableView(Context context) {
        super(context);
        animDuration = DEFAULT_ANIM_DURATION;
    }

    public AbstractExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AbstractExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableView);
        animDuration = a.getInteger(0, DEFAULT_ANIM_DURATION);
        // The TypedArray must be recycled after reading; the value has already been copied into
        // animDuration.
        a.recycle();
    }

    public interface ExpandableViewStateListener {

        void onStateChanged (ExpandableViewState newState);
    }

    public enum ExpandableViewState {

        EXPANDED,
        COLLAPSED,
        PARTIAL_EXPANDING, // expanding, but not finished
        PARTIAL_COLLAPSING, // collapsing, but not finished
        PARTIAL_UNKNOWN;

        // If showing a partial state, returns the opposite partial state. If showing an
        // expanded or collapsed state, returns the opposite expanded/collapsed state.
        public ExpandableViewState getToggledState () {
            if (equals(ExpandableViewState.COLLAPSED)) {
                return ExpandableViewState.EXPANDED;
            } else if (equals(ExpandableViewState.PARTIAL_COLLAPSING)) {
                return ExpandableViewState.PARTIAL_EXPANDING;
            } else if (equals(ExpandableViewState.EXPANDED)) {
                return ExpandableViewState.COLLAPSED;
            } else if (equals(ExpandableViewState.PARTIAL_EXPANDING)) {
                return ExpandableViewState.PARTIAL_COLLAPSING;
            } else {
                // PARTIAL_UNKNOWN has no known direction, so toggling leaves it as it is.
                return this;
            }
        }

        // Returns the fully expanded or collapsed state
        public ExpandableViewState getFinishedState () {
            if (equals(ExpandableViewState.PARTIAL_COLLAPSING)) {
                return ExpandableViewState.COLLAPSED;
            } else if (equals(ExpandableViewState.PARTIAL_EXPANDING)) {
                return ExpandableViewState.EXPANDED;
            } else {
                // EXPANDED, COLLAPSED and PARTIAL_UNKNOWN are returned unchanged; only the two
                // directed partial states resolve to an end state.
                return this;
            }
        }

        /**
         * True for all three in-between states, PARTIAL_UNKNOWN included.
         */
        public boolean isPartiallyOpen () {
            return equals(ExpandableViewState.PARTIAL_COLLAPSING)
                    || equals(ExpandableViewState.PARTIAL_EXPANDING)
                    || equals(ExpandableViewState.PARTIAL_UNKNOWN);
        }

        public boolean isFullyCollapsed () {
            return equals(ExpandableViewState.COLLAPSED);
        }

        public boolean isFullyExpanded () {
            return equals(ExpandableViewState.EXPANDED);
        }
    }

    public void setStateChangedListener(ExpandableViewStateListener listener) {
        this.mListener = listener;
    }

    /**
     * PARTIAL_UNKNOWN counts as neither, so from that state expand animates and collapse does
     * nothing.
     */
    public boolean isExpandingOrExpanded () {
        return mExpandState.equals(ExpandableViewState.EXPANDED)
                || mExpandState.equals(ExpandableViewState.PARTIAL_EXPANDING);
    }

    public void expand () {
        // Skipped when already expanded or on the way there, so repeated calls do not call
        // animateToState again.
        if (!isExpandingOrExpanded()) {
            animateToState(true);
        }
    }

    public void collapse () {
        if (isExpandingOrExpanded()) {
            animateToState(false);
        }
    }

    public void toggleState () {
        // For example, from PARTIAL_EXPANDING this passes false and asks to animate toward
        // collapsed; from COLLAPSED or PARTIAL_UNKNOWN it passes true.
        animateToState(!isExpandingOrExpanded());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because exactly one custom state is merged below, and
        // mergeDrawableStates needs that room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        // mExpandState is null if this runs from the ViewGroup constructor, before the field
        // initializer assigns COLLAPSED; that case is drawn as collapsed.
        if (mExpandState != null && isExpandingOrExpanded()) {
            mergeDrawableStates(drawableState, EXPANDED_STATE_SET);
        } else {
            mergeDrawableStates(drawableState, COLLAPSED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting a plain LayoutParams keeps only the width and height, so the child's margins
        // start at zero.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
