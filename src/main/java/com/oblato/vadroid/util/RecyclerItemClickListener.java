/*
 * Reports a tap on a RecyclerView row to the listener with the row view and its adapter position,
 * and a long press with the raw event. Touches reach the gesture detector only when a row lies
 * under them and a listener is set, so a long press is reported only when it began over a row.
 * Touches are never consumed, so rows and scrolling work as usual.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps on a RecyclerView's rows into onItemClick(row view, adapter position) and long presses
 * into onLongClick(event).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(MotionEvent event);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes the detector report the up event of a tap as
        // handled, and that event is the one that triggers onItemClick.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The constructor does not check its argument, so a null listener is allowed and
                // ignored here.
                if (RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onLongClick(e);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // RecyclerView gives NO_POSITION for a row that is being removed or not yet laid out
            // after an adapter change, so taps on such rows are dropped.
            int position = view.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // The row's own views still get the touch.
        return false;
    }

    /**
     * RecyclerView never calls this, because onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
