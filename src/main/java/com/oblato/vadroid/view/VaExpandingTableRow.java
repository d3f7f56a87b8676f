package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.oblato.vadroid.R;

/**
 * An implementation of {@link VaExpandingTable} that expands when its first or last row is
 * clicked, and grows a bottom margin as it expands.
 *
 * Note: This class has implicit knowledge of how the underlying {@link VaTableAdapter} constructs
 * the rows.
 */
public class VaExpandingTableRow extends VaExpandingTable
    implements View.OnClickListener
{
    private int fullBottomMargin;
    private int currentBottomMargin = 0;


    public VaExpandingTableRow(Context a_context)
    {
        super(a_context);
        Resources l_res = a_context.getResources();
        // Kept at least 1 pixel, so the margin still grows when the dimension rounds to 0.
        fullBottomMargin = Math.max(
            Math.round(l_res.getDimension(R.dimen.books_table_highlighted_border_width)), 1);
    }

    @Override protected void inflateAdapter()
    {
        // if the adapter change while we have subviews in place, that might not correctly collapse
        // them. this should prevent that.
        if ((adapter != null) && (adapter.getRowCount() != getChildCount()))
        {
            removeAllViews();
        }

        super.inflateAdapter();

        setRowClickListeners();
    }

    protected void setRowClickListeners()
    {
        // With a single child, the header and footer are the same view.
        if (getChildCount() > 0) // we don't expect there to be any child views without an adapter,
                                 // but let's be safe
        {
            View l_header = getChildAt(0);
            View l_footer = getChildAt(getChildCount() - 1);

            l_header.setOnClickListener(this);
            l_footer.setOnClickListener(this);
        }
    }

    @Override public void onClick(View a_view)
    {
        int l_index = indexOfChild(a_view);

        // While collapsed, a click on either the first or the last row expands. While expanding or
        // expanded, only the first row collapses.
        if (!isExpandingOrExpanded())
        {
            expand();
        }
        else if (l_index == 0)
        {
            // only the top row can be clicked to collapse the view
            collapse();
        }

        // we currently ignore clicking on the footer when this view is expanded
    }

    @Override protected void setAnimationProgress(float a_progress)
    {
        // The cast truncates toward zero; for example, a full margin of 3 at progress 0.5 gives 1.
        // The layout params are touched only when the value changes, and the parent must supply
        // MarginLayoutParams.
        int l_targetMargin = (int)(fullBottomMargin * a_progress);
        if (l_targetMargin != currentBottomMargin)
        {
            currentBottomMargin = l_targetMargin;
            ViewGroup.MarginLayoutParams l_params = (ViewGroup.MarginLayoutParams)getLayoutParams();
            l_params.setMargins(0, 0, 0, l_targetMargin);
        }

        // Fires only when progress crosses 0.5 between expansionProgress and a_progress. For
        // example, 0.4 to 0.6 passes true, and 0.6 to 0.4 passes false.
        if ((expansionProgress < 0.5 && a_progress >= 0.5) ||
            (expansionProgress >= 0.5 && a_progress < 0.5))
        {
            animationAtMidpoint(a_progress >= 0.5);
        }

        super.setAnimationProgress(a_progress);
    }

    /**
     * This method is called when the animation crosses the midpoint.
     *
     * @param a_hittingMax           If set to true, we appear to be going up. Otherwise, we appear
     *                               to be going down.
     */
    protected void animationAtMidpoint(final boolean a_hittingMax)
    {
        // implementation does nothing; subclasses can override it if they need to
    }
}
