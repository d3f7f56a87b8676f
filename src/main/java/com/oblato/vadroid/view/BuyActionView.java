/*
 * Shows a signed integer buy action as a bold, centred badge. setBuyAction hides the view for null
 * or zero. Otherwise it puts "+" before non-negative values and picks a positive or negative
 * background and text colour. The stroke flag is read from XML, or set to true in code, and
 * chooses between the stroked circle backgrounds and one no-stroke background. Both constructors
 * run init, which sets a minimum horizontal padding and shows a sample value in the layout editor.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;

public class BuyActionView extends TextViewResizable {

    /**
     * True selects the stroked circle background for either sign; false keeps the no-stroke
     * background.
     */
    private boolean stroke;

    private static final int DEFAULT_HORIZONTAL_PADDING = 2;


    public BuyActionView(Context context) {
        super(context);
        stroke = true;
        init();
    }

    public BuyActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BuyActionView);
        // Index 0 is the first attribute of the BuyActionView styleable; when XML leaves it out,
        // the badge keeps the stroke.
        stroke = ta.getBoolean(0, true);
        ta.recycle();

        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);

        // ensure a minimum horizontal padding when either side has none
        int paddingStart = getPaddingLeft(), paddingEnd = getPaddingRight();
        if((paddingStart == 0) || (paddingEnd == 0)) {
            // Only a side below the minimum grows: left 0 and right 10 become 2 and 10. Padding of
            // 1 on both sides stays as is, because neither side is zero.
            paddingStart = Math.max(paddingStart, DEFAULT_HORIZONTAL_PADDING);
            paddingEnd = Math.max(paddingEnd, DEFAULT_HORIZONTAL_PADDING);

            setPadding(paddingStart, getPaddingTop(), paddingEnd, getPaddingBottom());
        }

        if(isInEditMode()) {
            setBuyAction(5);
        }
    }

    public void setBuyAction(Integer buyAction) {
        // Zero is hidden like null, so the non-negative branch below only sees positive values; 5
        // becomes "+5".
        if(buyAction == null || buyAction == 0) {
            setVisibility(GONE);
            return ;
        }

        setVisibility(VISIBLE);

        int drawableId = R.drawable.buy_action_background_no_stroke;
        int textColor;
        String buyActionString;

        if(buyAction >= 0) {
            buyActionString = "+" + buyAction.toString();
            if(stroke) {
                drawableId = R.drawable.prov_pos_buy_action_circle_background;
            }
            textColor = ContextCompat.getColor(getContext(), R.color.positive_buy_action_text_color_normal);
        } else {
            buyActionString = buyAction.toString();
            if(stroke) {
                drawableId = R.drawable.prov_neg_buy_action_circle_background;
            }
            textColor = ContextCompat.getColor(getContext(), R.color.negative_buy_action_text_color_normal);
        }

        setText(buyActionString);
        setBackgroundResource(drawableId);
        setTextColor(textColor);
    }

}
