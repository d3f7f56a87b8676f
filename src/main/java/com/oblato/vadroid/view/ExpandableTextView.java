/*
 * Shows a text cut to a maximum number of lines, plus a button-styled TextView that toggles
 * between that limit and unlimited lines. The constructor reads the styleable attributes by index
 * and builds the text view first, because the button setup sets its line limit and refers to its
 * id. Each layout pass shows the button only when the text has more lines than the limit, and then
 * installs a click listener on the whole layout. That listener flips expanded, updates the limit
 * and the button label, and moves the button below the text when expanded.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.oblato.vadroid.R;

public class ExpandableTextView extends RelativeLayout {
    
    private TextView textToBeExpanded;

    private TextView expandButton;
    
    private boolean expanded;
    
    private int maxLines;
    
    private int expandButtonText;
    
    private int collapseButtonText;
    
    /**
     * The children are created with the default attribute values.
     */
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * The TypedArray is recycled in finally, so it is released even if building a child throws.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        try {
            if (styledAttributes != null) {
                this.createExpandableTextView(context, attrs, styledAttributes);
                this.createExpandButton(context, attrs, styledAttributes);
            }
        } finally {
            styledAttributes.recycle();
        }
        
    }

    private void createExpandableTextView(final Context context, AttributeSet attrs, TypedArray styledAttributes) {
        // The text view is built from the same attribute set as this layout, so view attributes
        // given in XML apply to it too.
        this.textToBeExpanded = new TextView(context, attrs);
        
        this.textToBeExpanded.setId(generateViewId());
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        CharSequence text = styledAttributes.getString(5);
        
        this.textToBeExpanded.setText(text);
        
        // Defaults to 2 lines when the attribute is absent.
        this.maxLines = styledAttributes.getInteger(6, 2);
        
        this.textToBeExpanded.setMaxLines(this.maxLines);
                        
        // 0 means no text appearance was given, and the text keeps the look its attributes set.
        Integer textAppearanceId = styledAttributes.getResourceId(7, 0);
        if (textAppearanceId != 0) {
            TextViewCompat.setTextAppearance(this.textToBeExpanded, textAppearanceId);
        }
        
        addView(this.textToBeExpanded, layoutParams);
    }
    
    private void createExpandButton(final Context context, AttributeSet attrs, TypedArray styledAttributes) {
        this.expandButton = new TextView(context, attrs);
        
        this.expandButtonText = styledAttributes.getResourceId(2, 0);
        
        this.collapseButtonText = styledAttributes.getResourceId(0, 0);
        
        // The attribute is read as a reference to a boolean resource, with the library's default
        // resource as fallback, and is then resolved to its value.
        this.expanded = context.getResources().getBoolean(styledAttributes.getResourceId(4, R.bool.default_expanded_text_view_initially_expanded));
        this.textToBeExpanded.setMaxLines(!this.expanded ? this.maxLines : Integer.MAX_VALUE);

        // When collapsed the button shows the expand label, and when expanded the collapse label;
        // each falls back to caps_more or caps_less when its attribute is 0.
        this.expandButton.setText(!this.expanded ? (this.expandButtonText != 0 ? this.expandButtonText : R.string.caps_more) : (this.collapseButtonText != 0 ? this.collapseButtonText : R.string.caps_less));
        
        int resourceId = styledAttributes.getResourceId(1, R.drawable.normal_button);
        
        this.expandButton.setBackgroundResource(resourceId);
        
        int textColor = styledAttributes.getResourceId(3, 0);
        
        if (textColor != 0) {
            this.expandButton.setTextColor(context.getResources().getColor(textColor));
        }
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        // The button sits at the bottom end of the layout. Only when expanded is it also placed
        // below the text; otherwise it shares the bottom area with the text.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        if (this.expanded) {
            layoutParams.addRule(RelativeLayout.BELOW, this.textToBeExpanded.getId());
        }
        layoutParams.setMargins(0, 0, 0, 0);
        
        int padding = (int) context.getResources().getDimension(R.dimen.default_half_padding);
        this.expandButton.setPadding(padding, 0, padding, 0);
        
        addView(this.expandButton, layoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int textPaddingLeft = this.textToBeExpanded.getPaddingLeft();
        final int textPaddingTop = this.textToBeExpanded.getPaddingTop();
        final int textPaddingRight = this.textToBeExpanded.getPaddingRight();
        final int textPaddingBottom = this.textToBeExpanded.getPaddingBottom();
        
        this.textToBeExpanded.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        
        // With maxLines 2 and text wrapping to 5 lines the button shows; text that fits in 2 lines
        // hides it as GONE, so it takes no space.
        this.expandButton.setVisibility(this.textToBeExpanded.getLineCount() > this.maxLines ? View.VISIBLE : View.GONE);
        
        if (this.textToBeExpanded.getLineCount() > this.maxLines) {
            // The listener sits on the whole layout, so a tap anywhere toggles it, and it is
            // replaced on every layout pass where the text overflows.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded  = !expanded ;
                    textToBeExpanded.setMaxLines(!expanded ? maxLines : Integer.MAX_VALUE);
                    expandButton.setText(!expanded ? (expandButtonText != 0 ? expandButtonText : R.string.caps_more) : (collapseButtonText != 0 ? collapseButtonText : R.string.caps_less));
                    
                    // The rule is changed in place on the existing params, and the layout
                    // requested by setMaxLines and setText applies it.
                    if (expanded) {
                        ((RelativeLayout.LayoutParams) expandButton.getLayoutParams()).addRule(RelativeLayout.BELOW,  textToBeExpanded.getId());
                    } else {
                        ((RelativeLayout.LayoutParams) expandButton.getLayoutParams()).removeRule(RelativeLayout.BELOW);
                    }
                }
            });
        }
    }
    
    public CharSequence getText() {
        return this.textToBeExpanded.getText();
    }
    
    /**
     * Only the text changes: the expanded flag is kept, and the button's visibility is recomputed
     * on the next layout.
     */
    public void setText(CharSequence text) {
        this.textToBeExpanded.setText(text);
    }
}
