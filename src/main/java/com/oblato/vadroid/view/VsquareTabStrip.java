/*
 * Adjusts the inherited tab strip so tabs size to their labels and no divider is drawn. Each added
 * tab button also gets its own background, horizontal padding and margins, and is centered
 * horizontally.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import com.oblato.vadroid.R;

public class VsquareTabStrip extends TabStrip
{

    public VsquareTabStrip(Context context)
    {
        super(context);
    }

    public VsquareTabStrip(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void init(final Context context, final AttributeSet attrs)
    {
        // The parent's setup runs first, so these two settings are applied after it.
        super.init(context, attrs);
        
        setEqualTabWidth(false);
        setDrawDivider(false);
    }

    @Override
    public View addButton(final CharSequence label, final int position)
    {
        View button = super.addButton(label, position);

        button.setBackgroundResource(R.drawable.tab_button_vsquare);

        // Dimensions are read in pixels and truncated to int.
        int padding = (int) getContext().getResources().getDimension(R.dimen.vsquare_tab_padding_size);
        int margin = (int) getContext().getResources().getDimension(R.dimen.vsquare_tab_margin_size);
        
        // Assumes the button's params are RadioGroup.LayoutParams; the margins and gravity take
        // effect once the params are set back on the button.
        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) button.getLayoutParams();
        button.setPadding(padding, 0, padding, 0);
        params.setMargins(margin, 0, margin, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        
        button.setLayoutParams(params);

        return button;
    }

}
