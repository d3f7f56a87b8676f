package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A vertical layout whose hint label is always child 0, so the first XML child sits at index 1.
 */
public class FloatingLabelLayout extends LinearLayout {

    /**
     * Use one of the Length values for the {@link FloatingLabelLayout}'s length
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Length {}

    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = 1;

    private TextView hintText;
    @Length
    private int length;

    public FloatingLabelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FloatingLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatingLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // The label is added before XML children are inflated, so they follow it.
        initLabel(context);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingLabelLayout);
            String hint = a.getString(0);
            hintText.setText(hint);

            //noinspection ResourceType
            length = a.getInt(1, LENGTH_LONG);
            a.recycle();
        }
    }

    private void initLabel(Context context) {
        hintText = new TextView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.floating_label_padding), 0, 0, 0);
        hintText.setLayoutParams(params);
        if (!isInEditMode()) {
            // This causes an exception when using in the editor
            hintText.setTextColor(ContextCompat.getColor(context, R.color.floating_label));
        }
        addView(hintText, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Needs at least one XML child. That child moves into a horizontal row where it and a
        // spacer both have weight 1, so it takes half the width.
        if (length == LENGTH_SHORT) {
            // Take the child at index 1 out of the view temporarily
            View child = getChildAt(1);
            removeViewAt(1);
            // Create a new LinearLayout to add the child to
            LinearLayout linear = new LinearLayout(getContext());
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // Retrieve or set the LayoutParams of the child and set it to weight 1 of its containing layout
            if (child.getLayoutParams() == null) {
                child.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                // The cast holds for children inflated into this LinearLayout, whose params are
                // LinearLayout.LayoutParams.
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.width = 0;
                params.weight = 1;
                child.setLayoutParams(params);
            }
            // Add child to the new LinearLayout
            linear.addView(child);
            // Push a view to the right to ensure the child is best viewed
            View pushView = new View(getContext());
            pushView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pushView.setBackgroundResource(R.drawable.selectable_section_background);
            linear.addView(pushView);
            // Add the new LinearLayout to the view at index 1
            addView(linear, 1);
        }
    }

    public TextView getHintText() {
        return hintText;
    }

    public void setHintText(String text) {
        hintText.setText(text);
    }

    public void setHintText(int text) {
        hintText.setText(text);
    }
}
