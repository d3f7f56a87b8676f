/*
 * A bold, centred checked text view that shows a signed integer buy action and styles it by sign.
 * Positive values get a "+" prefix and the positive style, negative values get the negative style,
 * and zero, null or excluded values get the neutral style, with an icon marking an exclusion or a
 * missing value.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;

public class StrategyBuyActionView extends AppCompatCheckedTextView {

    public StrategyBuyActionView(Context context) {
        super(context);
        init();
    }

    public StrategyBuyActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
    }

    public void setBuyAction(Integer buyAction) {
        // Treats the action as included.
        setBuyAction(buyAction, true);
    }

    public void setBuyAction(Integer buyAction, boolean include) {
        int textColorRes;
        int backgroundRes;

        String buyActionStr = null;

        // Non-zero included values show their sign, for example 3 as "+3" and -2 as "-2", and any
        // compound icon is cleared.
        if (include && buyAction != null && buyAction != 0) {
            if (buyAction >= 0) {
                textColorRes = R.color.positive_buy_action_text_color;
                backgroundRes = R.drawable.prov_pos_buy_action_background;
                buyActionStr = "+" + buyAction;
            } else {
                textColorRes = R.color.negative_buy_action_text_color;
                backgroundRes = R.drawable.prov_neg_buy_action_background;
                buyActionStr = String.valueOf(buyAction);
            }
            setText(buyActionStr);
            setBackgroundResource(backgroundRes);
            setTextColor(getResources().getColorStateList(textColorRes));
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // In the neutral case zero shows "0", while a null or excluded value shows no text.
            buyActionStr = include && buyAction != null ? String.valueOf(buyAction) : null;
            setText(buyActionStr);
            setBackgroundResource(R.drawable.prov_neut_buy_action_background);

            // Edit mode uses a different neutral colour resource from the one used at run time.
            if (isInEditMode()) {
                setTextColor(ContextCompat.getColor(getContext(),R.color.neutral_buy_action_text_color_normal));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), R.color.neutral_buy_action_text_color));
            }

            // The excluded icon takes priority over the ellipsis shown for a missing value.
            if (!include) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_excluded, 0, 0, 0);
            } else if (buyAction == null) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ellipses, 0, 0, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
