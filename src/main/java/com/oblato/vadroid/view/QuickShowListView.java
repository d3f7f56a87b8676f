/*
 * A ListView that slides a companion view out of sight by its translationY as the list scrolls,
 * then snaps that view fully shown or fully hidden once scrolling settles. Touch down, touch up or
 * cancel, and every scroll change are reported to a private listener as the list's vertical scroll
 * offset. The binder holds the companion view and the scroll state, turns scroll deltas into a
 * bounded offset, and schedules a delayed snap. setQuickShowView must be called for any of this to
 * happen, because without a binder no listener is set.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

public class QuickShowListView extends ListView
{
    /**
     * Implemented only by the binder's ScrollListener; each position it receives is a
     * computeVerticalScrollOffset value.
     */
    private interface QuickShowListScrollListener
    {
        void onListScrollStart(int newScrollPosition);
        void onListScroll(int newScrollPosition);
        void onListScrollStop(int newScrollPosition);
    }

    public QuickShowListView(Context context)
    {
        super(context);
    }

    public QuickShowListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QuickShowListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private QuickShowListBinder quickShowBinder;
    public void setQuickShowView(View quickShowView)
    {
        // Each call builds a new binder, and that binder's listener replaces the previous one. The
        // old binder stops getting scroll events, and its layout listener is removed from its view.
        if (quickShowBinder != null)
            quickShowBinder.unbind();
        quickShowBinder = new QuickShowListBinder(quickShowView);
        quickShowBinder.bindToList(this);
    }

    /**
     * Holds at most one listener at a time; bindToList replaces it.
     */
    private QuickShowListScrollListener quickShowListener;
    private void setQuickShowListScrollListener(QuickShowListScrollListener listener)
    {
        quickShowListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        // Fires for every scroll change, including fling movement after the finger lifts, so the
        // offset keeps tracking during a fling.
        if (quickShowListener != null)
            quickShowListener.onListScroll(this.computeVerticalScrollOffset());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (quickShowListener != null)
        {
            // Move events are not handled here because onScrollChanged covers them; the event
            // still reaches super so normal list scrolling is unchanged.
            switch (ev.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    quickShowListener.onListScrollStart(this.computeVerticalScrollOffset());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    quickShowListener.onListScrollStop(this.computeVerticalScrollOffset());
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private class QuickShowListBinder
    {
        private class ScrollListener implements QuickShowListScrollListener
        {
            @Override
            public void onListScrollStart(int newScrollPosition)
            {
                QuickShowListBinder.this.onListScrollStart(newScrollPosition);
            }

            @Override
            public void onListScroll(int newScrollPosition)
            {
                QuickShowListBinder.this.onListScoll(newScrollPosition);
            }

            @Override
            public void onListScrollStop(int newScrollPosition)
            {
                // Stopping ignores the position; it only clears the touch flag and may schedule
                // the snap.
                QuickShowListBinder.this.onListScrollStop();
            }
        }

        private View quickView;
        private ScrollListener scrollListener = new ScrollListener();
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        /**
         * Kept up to date by the layout listener; it is 0 with no view, so offsets clamp to 0.
         */
        private int quickViewHeight;
        private int previousScrollPosition = 0;
        private int currentViewOffset = 0;
        private boolean userScrolling = false;

        /**
         * Delay in milliseconds for postDelayed before the snap runs.
         */
        public static final int POST_SCROLL_DELAY = 150;
        private Runnable onEndScrollRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                finishAnimatingWhenScrollStopped();
            }
        };

        public QuickShowListBinder(View quickShow)
        {
            this.quickView = quickShow;
            // With a null view every handler returns early, so the binder does nothing.
            if (this.quickView != null)
            {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout()
                    {
                        // make sure quickView has not changed
                        if (quickShow == quickView)
                            quickViewHeight = quickView.getHeight();
                    }
                };
                quickView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
            else
            {
                quickViewHeight = 0;
            }
        }

        public void bindToList(QuickShowListView listView)
        {
            listView.setQuickShowListScrollListener(scrollListener);
        }

        private void unbind()
        {
            if (quickView == null) return;
            quickView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            // Also drops any pending snap so it cannot move the view after unbinding.
            quickView.removeCallbacks(onEndScrollRunnable);
        }

        private void onListScrollStart(int newScrollPosition)
        {
            if (quickView == null) return;

            this.previousScrollPosition = newScrollPosition;
            // Starts from the view's actual translation, so a snap animation that is still running
            // continues from its current point.
            this.currentViewOffset = (int)quickView.getTranslationY();
            this.userScrolling = true;
        }

        private void onListScoll(int newScrollPosition)
        {
            if (quickView == null) return;

            // While the finger is down nothing is scheduled; after it lifts, each fling scroll
            // event pushes the snap back again.
            checkIfScrollStopped();

            // the view offset and translationY are adjusted manually based on the scroll position
            // newScrollPosition-previousScrollPosition is the amount that was scrolled
            int desiredChange = newScrollPosition - previousScrollPosition;
            // currentViewOffset is the current translation value of quickView
            // need to make sure this new value is within a bounded range of 0 to quickViewHeight
            // it should NEVER be larger than quickViewHeight or less than 0
            int newViewOffset = currentViewOffset + desiredChange;
            // Example with quickViewHeight 120 and offset 100: a scroll from 300 to 350 gives 150,
            // clamped to 120; a later scroll back to 200 gives -30, clamped to 0.
            newViewOffset = Math.min(newViewOffset, this.quickViewHeight);
            newViewOffset = Math.max(newViewOffset, 0);

            // Cancels any running animation, such as a snap, before starting toward the new
            // offset.
            quickView.animate().cancel();
            quickView.animate().translationY(newViewOffset);

            // update these values for the next pass
            currentViewOffset = newViewOffset;
            previousScrollPosition = newScrollPosition;
        }

        private void onListScrollStop()
        {
            if (quickView == null) return;

            this.userScrolling = false;
            checkIfScrollStopped();
        }

        private void checkIfScrollStopped()
        {
            if (userScrolling) return;

            // Debounces the snap: it runs only after 150 ms pass with no new scroll event.
            quickView.removeCallbacks(onEndScrollRunnable);
            quickView.postDelayed(onEndScrollRunnable, POST_SCROLL_DELAY);
        }

        private void finishAnimatingWhenScrollStopped()
        {
            // hide or show when list scrolling has stopped
            if ((currentViewOffset == 0) || (currentViewOffset == quickViewHeight)) return;

            // With height 120, an offset of 61 hides the view and 60 shows it. currentViewOffset
            // is not updated after a snap, but the next touch down reads the translation again.
            boolean hideView = currentViewOffset > quickViewHeight/2;
            if (hideView)
                quickView.animate().translationY(quickViewHeight);
            else
                quickView.animate().translationY(0);
        }
    }
}
