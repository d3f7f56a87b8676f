/*
 * Adapts a LockWidgetLayout's inner value TextView to TextViewWrapper while keeping the focus
 * handling the layout already installed on it.
 */
package com.oblato.vadroid.view;

import android.view.View;
import android.widget.TextView;

import com.oblato.vadroid.R;

public class LockWidgetViewWrapper extends TextViewWrapper
{

    private View.OnFocusChangeListener existingFocusChangeListener;

    public LockWidgetViewWrapper(LockWidgetLayout v)
    {

        super((TextView) v.findViewById(R.id.value));
    }

    @Override
    protected void addFocusChangeListener(TextView v)
    {

        // The listener is captured only on the first call; on later calls the view holds the
        // listener set below, and chaining to that would recurse.
        if (existingFocusChangeListener == null)
        {
            existingFocusChangeListener = v.getOnFocusChangeListener();
        }

        v.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (existingFocusChangeListener != null)
                {
                    existingFocusChangeListener.onFocusChange(view, hasFocus);
                }

                handleFocusChange(view, hasFocus);
            }
        });
    }
}
