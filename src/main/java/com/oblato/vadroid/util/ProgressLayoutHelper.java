package com.oblato.vadroid.util;

import android.view.View;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.ProgressLayout;

/**
 * ProgressLayoutHelper manages a ProgressLayout attached to a view and its loading state.
 */
public class ProgressLayoutHelper {

    /**
     * Pending loading state restored after each attach.
     */
    private final boolean DEFAULT_INITIAL_PROGRESS_LAYOUT_STATE;

    private ProgressLayout progressLayout;

    private boolean initialProgressLayoutLoadingState;

    public ProgressLayoutHelper() {
        this(false);
    }

    /**
     * @param defaultInitialProgressLayoutState the pending loading state restored after each progress layout is attached
     * @see ProgressLayout
     */
    public ProgressLayoutHelper(boolean defaultInitialProgressLayoutState) {
        DEFAULT_INITIAL_PROGRESS_LAYOUT_STATE = defaultInitialProgressLayoutState;
    }

    /**
     * Finds the progress layout with the id progress_layout in the given view and attaches it.
     *
     * @param view the view containing the progress layout
     */
    public void setProgressLayout(View view) {
        setProgressLayout(view, R.id.progress_layout);
    }

    /**
     * Finds the progress layout with the given id in the given view and attaches it.
     *
     * @param view           the view containing the progress layout
     * @param containerResId the id of the progress layout
     */
    public void setProgressLayout(View view, int containerResId) {
        // Throws ClassCastException if the view with this id is not a ProgressLayout; if no view
        // has the id, null is attached.
        setProgressLayout((ProgressLayout) view.findViewById(containerResId));
    }

    /**
     * Attaches the given progress layout and applies the loading state that was set before it was attached.
     *
     * @param progressLayout the progress layout
     */
    public void setProgressLayout(ProgressLayout progressLayout) {
        this.progressLayout = progressLayout;
        // Order matters: apply the pending state without animation first, then reset it to the
        // default so the next attach does not reuse it. Attaching null discards the pending state.
        this.setProgressLayoutLoading(this.initialProgressLayoutLoadingState, false);
        this.initialProgressLayoutLoadingState = DEFAULT_INITIAL_PROGRESS_LAYOUT_STATE;
    }

    /**
     * @return the attached progress layout
     */
    public ProgressLayout getProgressLayout() {
        return this.progressLayout;
    }

    /**
     * Updates progress layout loading state and visibility
     *
     * @param loading true to show progress layout, false to hide progress layout
     * @see ProgressLayout
     */
    public void setProgressLayoutLoading(boolean loading) {
        // Unlike the two-argument form, this animates and also switches visibility between VISIBLE
        // and GONE; visibility is not kept while nothing is attached.
        setProgressLayoutLoading(loading, true);

        // Set the visibility of the wrapper layout that holds the progress view.
        if (progressLayout != null) {
            progressLayout.setVisibility((loading) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates progress layout loading state, or stores it until a progress layout is attached
     *
     * @param loading true to show progress layout, false to hide progress layout
     * @param animate passed on to the progress layout
     * @see ProgressLayout
     */
    public void setProgressLayoutLoading(boolean loading, boolean animate) {
        if (progressLayout == null) {
            // Only the latest value is kept until a layout is attached.
            this.initialProgressLayoutLoadingState = loading;
        } else {
            progressLayout.setLoading(loading, animate);
        }
    }

}
