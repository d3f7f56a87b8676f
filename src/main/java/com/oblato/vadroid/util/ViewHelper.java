/*
 * Static helpers for Android views: they resolve theme attributes, build two-line HTML text, and
 * post work to the main thread through one shared Handler. They also widen touch targets, toggle
 * visibility with an optional animation, hide or show the soft keyboard, enable or bold views, and
 * swap backgrounds without losing padding. The nested PositiveWholeNumberFormatter attaches to one
 * EditText at a time. Its input filter keeps typed text to digits, and its watcher rewrites the
 * field after each change as a formatted whole number. LiveCurrencyFormatter runs the same flow
 * but formats the value as currency.
 */
package com.oblato.vadroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

/**
 * A collection of common view action.
 *
 */
public class ViewHelper {
    /**
     * One Handler bound to the main Looper, shared by both postToMain overloads, so posted actions
     * run on the UI thread whatever thread calls them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    public static int getThemedResId(Context context, int attrId) {
        // Resolves attrId against the context's theme, and 0 comes back when the attribute is
        // unset or is not a resource reference; the TypedArray must be recycled because it is
        // pooled.
        TypedArray ta = context.obtainStyledAttributes(new int[] { attrId });
        int resid = ta.getResourceId(0, 0);
        ta.recycle();
        return resid;
    }

    public static int getThemedColor(Context context, int attrId) {
        TypedArray ta = context.obtainStyledAttributes(new int[] { attrId });
        // Falls back to 0, which is fully transparent, when the theme does not define the
        // attribute.
        int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }

    /**
     * Format text spanned a two lines with the bottom line styled for smaller and gray.
     * @param top the first top line of text
     * @param bottom the bottom line of text
     * @return <CODE>Spanned</CODE> element of formatted text
     */
    public static Spanned formatTwoLineTextSpanned(Context context, String top, String bottom) {
        return Html.fromHtml(formatTwoLineText(context, top, bottom));
    }

    /**
     * Format text as a string to be displayed as 2 lines with the bottom line styled for smaller and gray.
     * @param top the first top line of text
     * @param bottom the bottom line of text
     * @return the formatted html string
     */
    public static String formatTwoLineText(Context context, String top, String bottom) {
        // The gray comes from ContextCompat.getColor as a packed ARGB int and is written in
        // decimal by %d; top and bottom are inserted unescaped, so any markup in them becomes part
        // of the HTML.
        return String.format("%s<br/><small><font color=\"%d\">%s</font></small>", top,
                ContextCompat.getColor(context, R.color.core_gray), bottom);
    }

    public static Integer getDimensionFromTheme(Context context, int dimenResId) {
        TypedValue outValue = new TypedValue();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // dimenResId is resolved as a theme attribute with references followed; getDimension then
        // converts it to pixels for this display, and the int cast truncates, so 12.7px becomes
        // 12.
        context.getTheme().resolveAttribute(dimenResId, outValue, true);
        return (int) outValue.getDimension(dm);
    }

    public static void postToMain(Runnable action) {
        handler.post(action);
    }

    public static void postToMain(Runnable action, long delay) {
        // delay is in milliseconds and is counted on the shared main-thread handler.
        handler.postDelayed(action, delay);
    }

    /**
     * Expand the touch area of the given view vertically to match that of its parent.
     */
    public static void expandTouchArea(final View view) {
        // The default keeps the view's own horizontal bounds and stretches only its top and bottom
        // to the parent.
        expandTouchArea(view, ExpandType.EXPAND_VERTICAL);
    }

    public enum ExpandType {
        FILL, EXPAND_VERTICAL
    }

    public static void expandTouchArea(final View bigView, final ExpandType expandType) {
        // The view must already have a parent View, or the cast and the post below fail.
        final View parent = (View) bigView.getParent();
        // Deferred through the parent's queue, so the hit rect and measured sizes are read later
        // rather than at call time, when they may still be zero.
        parent.post(new Runnable() {
            public void run() {
                final Rect r = new Rect();
                bigView.getHitRect(r);
                // FILL also passes this check, so FILL stretches the rect both vertically and
                // horizontally.
                if (expandType == ExpandType.EXPAND_VERTICAL || expandType == ExpandType.FILL) {
                    // getHitRect reports in the parent's coordinates, so 0 and the parent's
                    // measured height span the parent's full height.
                    r.top = 0;
                    r.bottom = parent.getMeasuredHeight();
                }
                if (expandType == ExpandType.FILL) {
                    r.left = 0;
                    r.right = parent.getMeasuredWidth();
                }

                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first delegate.
                parent.setTouchDelegate(new TouchDelegate(r, bigView));
            }
        });
    }

    /**
     * A missing id is ignored; false maps to GONE, which also frees the view's layout space.
     */
    public static void setVisibility(View view, int id, boolean isVisible) {
        View v = view.findViewById(id);
        if (v != null) {
            v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibility(View view, int id, final boolean isVisible, Animation animation) {
        if (animation == null) {
            ViewHelper.setVisibility(view, id, isVisible);
            return;
        }
        final View v = view.findViewById(id);
        if (v == null) return;

        // Keeps the last animation frame on screen until the listener applies the final visibility
        // when the animation ends.
        animation.setFillAfter(true);
        // setAnimationListener replaces any listener already set on the passed animation.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
        v.startAnimation(animation);
    }

    public static void setSelected(RadioGroup group, int index) {
        // Only the upper bound is checked, so index must be non-negative and the child at that
        // position must be a RadioButton.
        if (index < group.getChildCount()) {
            ((RadioButton) group.getChildAt(index)).setChecked(true);
        }
    }

    public static void removeSoftInput(Activity activity) {
        // Uses the decor view's token, so the keyboard is hidden for the whole activity window,
        // whichever view has focus.
        removeSoftInput(activity, activity.getWindow().getDecorView().getWindowToken());
    }

    /**
     * Remove keyboard associated with the <CODE>view</CODE> given its window token.
     * @param view the hosted view
     */
    public static void removeSoftInput(Context context, View view) {
        removeSoftInput(context, view.getWindowToken());
    }

    /**
     * This use the view's context to remove the software keyboard.
     * View must be created with an <CODE>Activity</CODE> as its context.
     * @param view the view host of the keyboard.
     */
    public static void removeSoftInput(View view) {
        removeSoftInput(view.getContext(), view.getWindowToken());
    }

    /**
     * Remove the keyboard associated with the given windows token.
     * @param windowToken the token to the keyboard.
     */
    public static void removeSoftInput(Context context, IBinder windowToken) {
        // A null context makes this a no-op; HIDE_NOT_ALWAYS leaves the keyboard up if the user
        // forced it open.
        if (context != null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides first, so that the following toggle is aimed at bringing the keyboard up rather
        // than closing an open one.
        removeSoftInput(context, view);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        view.requestFocus();
    }

    /**
     * Walks the whole subtree depth-first: each nested ViewGroup is handled recursively before it
     * is set itself, and the target is set last.
     */
    public static void setViewEnabled(View target, boolean value) {
        if (target instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target;
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    setViewEnabled((ViewGroup) child, value);
                }
                child.setEnabled(value);
            }
        }
        target.setEnabled(value);
    }

    public static void setViewBolded(View view, boolean value) {
        // An AdapterView is bolded only when its adapter is a LabelValueSpinnerAdapter; other
        // adapters, and views that are neither kind, are left unchanged.
        if (view instanceof AdapterView<?>) {
            Adapter adapter = ((AdapterView) view).getAdapter();
            if (adapter instanceof LabelValueSpinnerAdapter) {
                LabelValueSpinnerAdapter labelValueSpinnerAdapter = ((LabelValueSpinnerAdapter) adapter);
                labelValueSpinnerAdapter.setLabelBolded(value);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, value ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static void setViewBackgroundKeepingExistingPadding(View view, int id) {
        // setBackgroundResource can replace padding with the drawable's own padding, so the four
        // values are saved first and restored after.
        int bottom = view.getPaddingBottom(), top = view.getPaddingTop();
        int right = view.getPaddingRight(), left = view.getPaddingLeft();
        view.setBackgroundResource(id);
        view.setPadding(left, top, right, bottom);
    }

    public static void handleKeyboardVisibility(MotionEvent ev, Activity activity) {
        // Keyboard Visibility and disappearance logic.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = activity.getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    public static class PositiveWholeNumberFormatter {
        /**
         * Installed while the watcher rewrites the text, so the digit filter does not strip
         * separators that the formatting adds.
         */
        private InputFilter[] mNoFilters = new InputFilter[0];
        private EditText mTarget;
        /**
         * When true, clearing the field makes it show "0" instead of staying empty.
         */
        private boolean showZeroIfEmpty = true;
        /**
         * When true, parsed values above OdometerFormatter.MAX_ALLOWED_MILEAGE are cut down or
         * clamped before formatting.
         */
        private boolean usedForOdometer = false;

        public boolean isShowZeroIfEmpty() {
            return showZeroIfEmpty;
        }

        public PositiveWholeNumberFormatter setShowZeroIfEmpty(boolean showZeroIfEmpty) {
            this.showZeroIfEmpty = showZeroIfEmpty;
            return this;
        }

        public PositiveWholeNumberFormatter setUsedForOdometer(boolean usedForOdometer) {
            this.usedForOdometer = usedForOdometer;
            return this;
        }

        private InputFilter[] mFilters = new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Deletions arrive with an empty source and fall through to null, which
                        // under the InputFilter contract accepts the change as is.
                        if (source.length() > 0) {
                            String result = source.toString().replaceAll("[^0-9]", "");

                            if (source instanceof Spanned) {
                                SpannableString sp = new SpannableString(result);
                                // Copies spans from the source onto the stripped text by position
                                // only, starting at start over the shortened length.
                                TextUtils.copySpansFrom((Spanned) source, start, sp.length() + start, null, sp, 0);
                                return sp;
                            } else {
                                return result;
                            }
                        }
                        return null;
                    }
                }
        };

        /**
         * Hook that subclasses override to change only the output format, as LiveCurrencyFormatter
         * does.
         */
        protected String formatText(double value) {
            return NumberHelper.formatNumber(value);
        }

        private TextWatcher mWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Filters and this watcher are detached before replace; otherwise the replace
                // would re-enter afterTextChanged and the filter would strip the new formatting.
                s.setFilters(mNoFilters);
                mTarget.removeTextChangedListener(this);
                // Strips whatever non-digits the previous pass inserted, so the digits are
                // re-parsed from scratch on every edit.
                String result = s.toString().replaceAll("[^0-9]", "");
                String formatted = "";
                if (!TextUtils.isEmpty(result)) {
                    Integer intRepresentation;
                    try {
                        intRepresentation = Integer.valueOf(result);
                    } catch (NumberFormatException e) {
                        // Digit strings too long for an int, such as "99999999999", become
                        // 2147483647 instead of failing.
                        intRepresentation = Integer.MAX_VALUE;
                    }

                    if (usedForOdometer) {
                        if (intRepresentation > OdometerFormatter.MAX_ALLOWED_MILEAGE) {
                            // Keeps as many leading digits as the maximum has, so one extra typed
                            // digit is dropped; if that prefix is still larger, it is clamped to
                            // the maximum.
                            String shortenedResult = result.substring(0, OdometerFormatter.MAX_ALLOWED_MILEAGE.toString().length());
                            intRepresentation = Integer.valueOf(shortenedResult);
                            if (intRepresentation > OdometerFormatter.MAX_ALLOWED_MILEAGE) intRepresentation = OdometerFormatter.MAX_ALLOWED_MILEAGE;
                        }
                    }
                    // The int is widened to double for the overridable formatter.
                    formatted = formatText(intRepresentation);
                } else if (showZeroIfEmpty){
                    formatted = "0";
                }
                // Replaces the whole content, including the user's raw edit, with the freshly
                // formatted string.
                s.replace(0, s.length(), formatted);
                s.setFilters(mFilters);
                mTarget.addTextChangedListener(this);
            }
        };

        /**
         * Switching targets unhooks the previous EditText and clears its filters; passing null
         * only detaches.
         */
        public void setTargetEditText(EditText view) {
            if (mTarget != null) {
                mTarget.removeTextChangedListener(mWatcher);
                mTarget.setFilters(new InputFilter[] { });
            }
            mTarget = view;
            if (mTarget != null) {
                mTarget.addTextChangedListener(mWatcher);
                // setFilters replaces any filters already on the EditText, such as a length limit,
                // with the digit filter.
                mTarget.setFilters(mFilters);
            }
        }
    }

    /**
     * Uses the same digit-only input, overflow and odometer rules as its parent and changes only
     * the output to currency.
     */
    public static class LiveCurrencyFormatter extends PositiveWholeNumberFormatter {
        @Override
        protected String formatText(double value) {
            return NumberHelper.formatCurrency(value);
        }
    }
}
