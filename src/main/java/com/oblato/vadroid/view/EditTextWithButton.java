/*
 * A text field with an optional image button drawn over its right edge, built as a FrameLayout
 * holding both children. The constructors read the view's styled attributes once, creating the
 * EditText and then, only if an image is supplied, the ImageButton. On each layout pass the
 * EditText's right padding is set to the button's width so typed text stops short of the button.
 * Callers reach the text through getText and setText and the button through its click listener and
 * visibility setters.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.TextViewCompat;

import com.oblato.vadroid.R;

/**
 * An edittext that has a button in it.
 */
public class EditTextWithButton extends FrameLayout {

    private EditText editText;
    private ImageButton button;

    public EditTextWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EditTextWithButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The edit text is added before the button, so the FrameLayout draws the button on top of it.
     * The finally block recycles the TypedArray even if creating a child throws.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithButton, defStyle, 0);

        try {
            createEditText(context, attrs, styledAttrs);
            createButton(context, attrs, styledAttrs);
        } finally {
            styledAttrs.recycle();
        }
    }

    private void createEditText(Context context, AttributeSet attrs, TypedArray styledAttrs) {
        editText = new EditText(context, attrs);
        LayoutParams editTextLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        if (styledAttrs != null) {
            // Index 2 supplies the initial text, index 3 a text appearance resource and index 4
            // the hint.
            String text = styledAttrs.getString(2);
            editText.setText(text);

            // A result of 0 means no appearance was given, so the edit text keeps the appearance
            // it got from attrs.
            Integer textAppearance = styledAttrs.getResourceId(3, 0);
            if (textAppearance != 0) {
                TextViewCompat.setTextAppearance(editText, textAppearance);
            }

            String hint = styledAttrs.getString(4);
            editText.setHint(hint);
        }

        addView(editText, editTextLayoutParams);
    }

    private void createButton(Context context, AttributeSet attrs, TypedArray styledAttrs) {
        int buttonImageResource = 0;

        if (styledAttrs != null) {
            buttonImageResource = styledAttrs.getResourceId(1, 0);
        }

        // With no image resource, button stays null, and every later use of it is guarded by a
        // null check.
        if (buttonImageResource != 0) {
            button = new ImageButton(context, attrs);
            // The button shares this view's id, so it must not save state over the edit text's.
            button.setSaveEnabled(false);
            button.setImageResource(buttonImageResource);

            // If index 0 is absent, the background falls back to R.drawable.normal_button.
            int backgroundResourceId = styledAttrs.getResourceId(0, R.drawable.normal_button);
            button.setBackgroundResource(backgroundResourceId);

            LayoutParams imageButtonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            imageButtonLayoutParams.setMargins(0, 0, 0, 0);

            // 8dp padding on every side
            int padding = (int) (context.getResources().getDisplayMetrics().density * 8.0F);
            button.setPadding(padding, padding, padding, padding);
            addView(button, imageButtonLayoutParams);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs after super.onLayout has placed the children, so button.getWidth() already
        // reflects the button's laid-out size; left, top and bottom padding are kept as they are.
        int newEditTextPaddingLeft = editText.getPaddingLeft();
        int newEditTextPaddingTop = editText.getPaddingTop();
        int newEditTextPaddingRight;
        if (button != null) {
            newEditTextPaddingRight = button.getWidth();
        } else {
            newEditTextPaddingRight = editText.getPaddingRight();
        }
        int newEditTextPaddingBottom = editText.getPaddingBottom();
        editText.setPadding(newEditTextPaddingLeft, newEditTextPaddingTop, newEditTextPaddingRight, newEditTextPaddingBottom);
    }

    /**
     * The returned Editable is the edit text's own buffer, so changing it changes the field.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Without a button this call does nothing.
     */
    public void setOnButtonClickedListener(View.OnClickListener onClickListener) {
        if (button != null) {
            button.setOnClickListener(onClickListener);
        }
    }

    /**
     * Without a button this call does nothing as well.
     */
    public void setButtonVisibility(int visibility) {
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

}
