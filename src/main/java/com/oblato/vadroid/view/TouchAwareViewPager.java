package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose interception of touch events can be switched off; while touch is
 * disabled it never intercepts touch events.
 */
public class TouchAwareViewPager extends ViewPager {
    private boolean touchEnabled = true;

    public TouchAwareViewPager(Context context) {
        super(context);
    }

    public TouchAwareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled it never intercepts, so child views still receive the touches. Only
        // interception is blocked.
        return !touchEnabled ? false : super.onInterceptTouchEvent(event);
    }

    public void setTouchEnabled(boolean isTouchEnabled) {
        this.touchEnabled = isTouchEnabled;
    }

    public boolean isTouchEnabled() {
        return this.touchEnabled;
    }
}
