package com.oblato.vadroid.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.SimpleAnimatorListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layout that provides a spinner for loading views.
 * Can be animated either sliding from the bottom, fading in place or with an overlay when shown/hidden.
 */
public class ProgressLayout extends FrameLayout {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationType {
    }

    public static final int ANIMATE_TYPE_NONE = 0;
    public static final int ANIMATE_TYPE_DOWN_UP = 1;
    public static final int ANIMATE_TYPE_FADE_IN_PLACE = 2;
    public static final int ANIMATE_TYPE_OVERLAY = 3;

    private static final int ANIMATION_STATE_NONE = 0;
    private static final int ANIMATION_STATE_SHOW_PROGRESS = 1;
    private static final int ANIMATION_STATE_HIDE_PROGRESS = 2;

    private static final float DEFAULT_OVERLAY_OPACITY = 0.65f;

    private View contentView;
    private ProgressBar progressBar;

    // Blocks and dims the content in overlay mode.
    private BlockingView overlayView;

    // Opacity set by the user.
    private float overlayOpacity;

    private int overlayColor;

    private float animateContentTopPosition, animateProgressTopPosition;
    private float animateContentBottomPosition, animateProgressBottomPosition;
    private int animationType = ANIMATE_TYPE_DOWN_UP;
    /**
     * SHOW or HIDE is set only for the hide phase of animateViews; it returns to NONE when the
     * incoming view starts to fade in.
     */
    private int animationState = ANIMATION_STATE_NONE;

    private float animationOffset;

    // Initial loading state before the view is initialized.
    private boolean showProgressFirst;

    // Caches loading state.
    private boolean loadingFlag;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public ProgressLayout(Context context, boolean showProgressFirst) {
        super(context);

        this.showProgressFirst = showProgressFirst;
        init(context, null, 0);
    }

    public ProgressLayout(Context context) {
        this(context, false);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        animationOffset = getResources().getDimension(R.dimen.vat_progress_animation_offset);

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressLayout, defStyle, 0);
            // Indices: 0 animation type, 1 overlay color, 2 overlay opacity, 3 show progress first.
            showProgressFirst = typedArray.getBoolean(3, false);
            animationType = typedArray.getInt(0, ANIMATE_TYPE_DOWN_UP);
            overlayColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.off_white));
            overlayOpacity = typedArray.getFloat(2, DEFAULT_OVERLAY_OPACITY);
            typedArray.recycle();
        } else {
            overlayColor = ContextCompat.getColor(context, R.color.off_white);
            overlayOpacity = DEFAULT_OVERLAY_OPACITY;
        }

        // The overlay is added first and the progress bar second, so content inflated from XML
        // afterwards becomes child 2, which onFinishInflate relies on.
        addOverlayView();
        addProgressBar();
    }

    /**
     * Configures the layout with content programmatically.
     * This layout will only allow one child, but it can be a layout that contains more views.
     *
     * @param contentView The desired content.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;

        // Ensure both views have ids set to uniquely mediate state changes.
        if (contentView.getId() == View.NO_ID) {
            contentView.setId(R.id.progress_layout_content_view);
        }

        if (contentView.getParent() == null) {
            super.addView(contentView);
        }

        // Ensure the overlay and progress bar are drawn above the content view.
        bringChildToFront(overlayView);
        bringChildToFront(progressBar);

        requestLayout();
        invalidate();

        // Records the content's resting Y after its next layout; the slide animation returns to
        // it.
        setInitialViewPositions(contentView);

        // Load to ensure the correct views are displayed.
        loadingFlag = !showProgressFirst;
        // loadingFlag was set to the opposite value just above, so this call counts as a change
        // and is not dropped by the no-change check.
        setLoading(showProgressFirst, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final int childCount = getChildCount();
        // First two children are the overlay and progressbar, respectively.
        // Third child becomes the content.
        if (childCount != 3) {
            throw new UnsupportedOperationException("ProgressLayout expects only one child upon initialization.");
        }

        setContentView(getChildAt(2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reapplied on every measure so the overlay height follows the content's current height.
        setProgressBarParams();
        setOverlayParams();
    }

    private void addProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
        }

        setProgressBarParams();
        progressBar.setId(R.id.progress_layout_progress_bar);

        super.addView(progressBar);

        setInitialViewPositions(progressBar);
    }

    /**
     * Stores the initial positions for an animating view.
     *
     * @param v The view.
     */
    private void setInitialViewPositions(final View v) {
        // Wait for layout before reading positions.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: the listener is removed on the first layout, so positions are captured
                // once and later layout changes do not update them.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (v.getId() == progressBar.getId()) {
                    animateProgressTopPosition = progressBar.getY();
                    animateProgressBottomPosition = animateProgressTopPosition + animationOffset;
                } else {
                    animateContentTopPosition = contentView.getY();
                    animateContentBottomPosition = animateContentTopPosition + animationOffset;
                }
            }
        });
    }

    private void setProgressbarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Keeps the layout at least as tall as the spinner while the content may be GONE, and
            // 1 px otherwise.
            setMinimumHeight(ViewCompat.getMinimumHeight(progressBar));
        } else {
            setMinimumHeight(1);
        }
    }

    private void setProgressBarParams() {
        LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }

        progressBar.setLayoutParams(layoutParams);
    }

    private void addOverlayView() {
        if (overlayView == null) {
            overlayView = new BlockingView(getContext());
        }

        setOverlayParams();

        // Starts GONE because it blocks the content; it should be visible only while loading in
        // overlay mode.
        overlayView.setVisibility(View.GONE);
        overlayView.setBackgroundColor(overlayColor);
        overlayView.setId(R.id.progress_layout_overlay_view);

        super.addView(overlayView);
    }

    private void setOverlayParams() {
        LayoutParams lp = (LayoutParams) overlayView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }

        if (contentView != null) {
            lp.height = contentView.getHeight();
        }

        overlayView.setLayoutParams(lp);
    }

    public float getOverlayOpacity() {
        return overlayOpacity;
    }

    public void setOverlayOpacity(float overlayOpacity) {
        // Takes effect on the next show; the overlay's current alpha is not changed.
        this.overlayOpacity = overlayOpacity;
        invalidate();
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        overlayView.setBackgroundColor(overlayColor);
        invalidate();
    }

    public void setLoading(boolean loading) {
        setLoading(loading, true);
    }

    public void setLoading(boolean loading, boolean animate) {
        // Until init has created the progress bar and content is set, the request is only stored;
        // setContentView applies it later.
        if (progressBar == null || contentView == null) {
            // If the view has not been initialized yet set the initial loading state.
            showProgressFirst = loading;
            return;
        }

        // Only proceed when changing state; while animating, only when reversing the running animation.
        if (loading == isLoading()
                || (animationState != ANIMATION_STATE_NONE
                && !(isAnimationStateShowingProgress() && !loading || isAnimationStateHidingProgress() && loading))) {
            // For example, during a show animation setLoading(true) is ignored, while
            // setLoading(false) starts the hide.
            return;
        }

        final boolean animateOverlay = animationType == ANIMATE_TYPE_OVERLAY;
        if (!animate || animationType == ANIMATE_TYPE_NONE) {
            // Overlay mode keeps the content visible under the dimmed overlay instead of swapping
            // it out.
            if (animateOverlay) {
                contentView.setVisibility(VISIBLE);

                setProgressbarVisibility(loading ? VISIBLE : GONE);

                overlayView.setAlpha(loading ? overlayOpacity : 0f);
                overlayView.setVisibility(loading ? VISIBLE : View.GONE);
            } else {
                contentView.setVisibility(loading ? GONE : VISIBLE);
                setProgressbarVisibility(loading ? VISIBLE : GONE);
            }
        } else {
            final View viewToHide = loading ? contentView : progressBar;
            final View viewToShow = loading ? progressBar : contentView;

            final boolean animatePosition = animationType == ANIMATE_TYPE_DOWN_UP;
            // In overlay mode the content stays fully opaque while loading. Otherwise the outgoing
            // view fades to 0 and ends GONE.
            final float viewToHideAlpha = loading ? animateOverlay ? 1 : 0 : 0;
            animationState = loading ? ANIMATION_STATE_SHOW_PROGRESS : ANIMATION_STATE_HIDE_PROGRESS;

            // This is a sequential cross fade: the incoming view starts only after the outgoing
            // one finishes.
            animateViews(viewToHide, viewToShow, animatePosition, viewToHideAlpha, 1f);

            if (animateOverlay) {
                animateOverlay(loading);
            }
        }

        // Set at once, even mid-animation. While animating, isLoading reads animationState
        // instead.
        loadingFlag = loading;
    }

    /**
     * Fades the overlay in or out; while visible it blocks interaction with the content.
     */
    private void animateOverlay(final boolean showingOverlay) {
        // Each fade starts from the opposite end, so a reversal mid-fade jumps to that start
        // value.
        final float desiredOverlayOpacity = showingOverlay ? overlayOpacity : 0f;
        float overlayCurrentOpacity = showingOverlay ? 0f : overlayOpacity;

        overlayView.setAlpha(overlayCurrentOpacity);
        overlayView.animate().alpha(desiredOverlayOpacity).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The overlay is VISIBLE for the whole fade-in and GONE after the fade-out, so it
                // intercepts no touches while hidden.
                if (showingOverlay) {
                    overlayView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!showingOverlay) {
                    overlayView.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    /**
     * Animates two views using a cross fade animation.
     * Takes an optional boolean to indicate whether to animate view visibility from the
     * bottom to its initial position.
     *
     * @param viewToHide         The view to appear as if it's fading out into the background.
     * @param viewToShow         The view to appear to emerge after hiding the initial view.
     * @param animatePosition    True to additionally animate a subtle "y" position offset
     *                           and default to the initial view position.
     * @param viewToHideAlpha    The desired alpha level of the outgoing view after animation is complete.
     * @param viewToShowAlpha    The desired alpha level of the incoming view after animation is complete.
     */
    private void animateViews(final View viewToHide, final View viewToShow, final boolean animatePosition,
                              final float viewToHideAlpha, final float viewToShowAlpha) {
        // The resting Y is captured before sliding, so the hidden view can be put back once it is
        // invisible.
        final float viewToHideY = viewToHide.getY();
        final ViewPropertyAnimator hideAnimator = viewToHide.animate();

        if (animatePosition) {
            float desiredY = viewToHide.getId() == progressBar.getId() ?
                    animateProgressBottomPosition : animateContentBottomPosition;

            hideAnimator.y(desiredY);
        }

        hideAnimator.alpha(viewToHideAlpha).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // animate() returns the same animator for the view, so the listener must be
                // cleared or it would fire again on the show animation.
                hideAnimator.setListener(null);

                if (viewToHideAlpha == 0f) {
                    viewToHide.setVisibility(View.GONE);
                }

                final ViewPropertyAnimator showAnimator = viewToShow.animate();

                if (animatePosition) {
                    // Go back to default position.
                    viewToHide.setY(viewToHideY);
                    float initialY = viewToShow.getY();
                    // The incoming view starts animationOffset below its current Y and slides up
                    // to its recorded rest position.
                    viewToShow.setY(initialY + animationOffset);

                    float desiredY = viewToShow.getId() == progressBar.getId() ?
                            animateProgressTopPosition : animateContentTopPosition;
                    showAnimator.y(desiredY);
                }

                // Automatically set the incoming alpha to 0 except when animating overlay.
                if (animationType != ANIMATE_TYPE_OVERLAY || viewToShow.getId() != contentView.getId()) {
                    viewToShow.setAlpha(0f);
                }

                final boolean hideProgressBar = viewToHide.getId() == progressBar.getId();
                // Showing the content reveals it now and removes the spinner only after the
                // fade-in. Showing the spinner makes it VISIBLE, which also restores the minimum
                // height.
                if (hideProgressBar) {
                    viewToShow.setVisibility(View.VISIBLE);
                } else {
                    setProgressbarVisibility(VISIBLE);
                }

                showAnimator.alpha(viewToShowAlpha).setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (hideProgressBar) {
                            setProgressbarVisibility(GONE);
                        }
                    }
                }).start();

                // The state clears when the second phase starts, not when it ends, so a new
                // setLoading call can overlap the fade-in.
                animationState = ANIMATION_STATE_NONE;
            }
        }).start();
    }

    public boolean isLoading() {
        // During a hide animation this already reports false, and during a show animation true,
        // matching the target state.
        return (animationState == ANIMATION_STATE_NONE && loadingFlag) || isAnimationStateShowingProgress();
    }

    private boolean isAnimationStateShowingProgress() {
        return animationState == ANIMATION_STATE_SHOW_PROGRESS;
    }

    private boolean isAnimationStateHidingProgress() {
        return animationState == ANIMATION_STATE_HIDE_PROGRESS;
    }

    @AnimationType
    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(@AnimationType int animationType) {
        this.animationType = animationType;
    }
}
