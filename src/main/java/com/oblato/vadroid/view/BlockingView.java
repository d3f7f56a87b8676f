/*
 * Plain view that consumes every touch it receives, so when laid over other views it keeps those
 * touches from reaching the views beneath it.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BlockingView extends View {

    public BlockingView(Context context) {
        super(context);
    }

    public BlockingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Consume every touch event
        return true;
    }
}
