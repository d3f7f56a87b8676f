/*
 * Shows a custom VIN keyboard in a popup over a window's keyboard container and returns a
 * controller that can close it. showKeyboard inflates the keyboard, gives it a four-row layout and
 * binds it to the given EditText with a KeyboardBinder and a VinPredictor. It then places the
 * popup at the bottom-left above any on-screen navigation bar, forwards the popup's touches to the
 * field's root view and plays a fade-and-slide-in animation. dismiss unbinds the binder before
 * closing the popup and then drops both, so a dismissed controller cannot be shown again and
 * callers create a new one.
 */
package com.oblato.vadroid.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vinwrapper.direct.keyboard.KeyboardBinder;
import com.oblato.vinwrapper.direct.keyboard.VinKeyboardView;
import com.oblato.vinwrapper.direct.keyboard.VinPredictor;

public class VinKeyboardController {

    /**
     * Length in milliseconds of the show and hide animations; AnimationSet.setDuration pushes it
     * down to both child animations.
     */
    private static final int ANIM_DURATION = 300;

    private PopupWindow window;
    private KeyboardBinder binder;
    /**
     * Set by the first dismiss and never cleared, so it stays true after the window and binder are
     * released.
     */
    private boolean isDismissed = false;

    private VinKeyboardController(PopupWindow window, KeyboardBinder binder) {
        this.window = window;
        this.binder = binder;
    }

    /**
     * Repeat calls only set the flag again: window is null after the first call, so the unbind and
     * dismiss block is skipped.
     */
    public void dismiss() {
        isDismissed = true;
        if (window != null) {
            binder.unbind();
            window.dismiss();
            window = null;
            binder = null;
        }
    }

    public boolean isDismissed() {
        return isDismissed;
    }

    public static VinKeyboardController showKeyboard(Window window,
                                                     final EditText vin) {
        // setup
        Context context = window.getContext();
        // The container must be in the decor view and already measured, because its measured width
        // and height size the popup; a container not yet laid out gives a zero-sized popup.
        View keyboardContainer = window.getDecorView().findViewById(R.id.keyboard_container);
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View keyboardLayout = inflater.inflate(R.layout.keyboard_layout, null);

        // attach binder to keyboard
        final VinKeyboardView keyboardView = (VinKeyboardView)
                keyboardLayout.findViewById(R.id.keyboard);
        keyboardView.setKeyboardLayout(buildKeyboardLayout(context));

        KeyboardBinder binder = new KeyboardBinder();
        // The binder ties key presses on the keyboard view to the VIN field; dismiss undoes this
        // with unbind.
        binder.bind(keyboardView, vin);
        binder.setTextPredictor(new VinPredictor(keyboardView));

        // create popup window
        PopupWindow popupWindow = new PopupWindow(keyboardLayout,
            keyboardContainer.getMeasuredWidth(), keyboardContainer.getMeasuredHeight());
        // Anchored at the container's bottom-left with no horizontal offset; the y offset lifts it
        // above an on-screen navigation bar.
        popupWindow.showAtLocation(keyboardContainer, Gravity.BOTTOM | Gravity.LEFT, 0, getVerticalWindowOffset(window));

        // forward touches on the keyboard to the root view of the VIN field
        keyboardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int containerLoc[] = new int[2];
                v.getLocationOnScreen(containerLoc);
                // Adds the layout's screen position to the local touch coordinates before
                // dispatch; a touch at (10, 20) in a layout whose top-left is at (0, 1500) on
                // screen is sent on as (10, 1520).
                event.setLocation(event.getX() + containerLoc[0], event.getY() + containerLoc[1]);
                return vin.getRootView().dispatchTouchEvent(event);
            }
        });

        // animate keyboard
        VinKeyboardController pop = new VinKeyboardController(popupWindow, binder);
        keyboardView.startAnimation(buildShowAnimation());

        return pop;
    }

    /**
     * Returns the navigation bar height in pixels, or 0 when no on-screen bar is detected or the
     * platform dimension cannot be found.
     */
    private static int getVerticalWindowOffset(Window window) {
        // offset the popup by the height of an on-screen nav bar, if there is one
        boolean hasOnScreenNavBar = hasOnScreenNavBar(window.getWindowManager());
        int windowPopupOffset = 0;
        if (hasOnScreenNavBar) {
            // navigation_bar_height is not public, so look it up by name
            Context context = window.getContext();
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId != 0) {
                windowPopupOffset = res.getDimensionPixelSize(resourceId);
            }
        }
        return windowPopupOffset;
    }

    private static boolean hasOnScreenNavBar(WindowManager wm) {
        Display display = wm.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // A bar is inferred whenever the usable area is smaller than the real screen in either
        // dimension; real 1080x2340 against usable 1080x2214 differs by 126 pixels in height and
        // returns true, and a side bar in landscape shows up as a width difference.
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    }

    /**
     * Each row is an array of key entries that mixes plain strings with the KeyboardButton objects
     * deleteBtn and shiftBtn. Rows differ in length: the third has nine entries, and the trailing
     * commas add no elements.
     */
    private static Object[][] buildKeyboardLayout(Context context) {
        VinKeyboardView.KeyboardButton deleteBtn = new VinKeyboardView.KeyboardButton(
            3,
            ContextCompat.getDrawable(context, R.drawable.keyboard_delete_icon),
            8);
        deleteBtn.setAlwaysEnabled(true);

        // enable held-down repeating on the delete button
        deleteBtn.setRepeatable(true);
        deleteBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.keyboard_alt_button));

        VinKeyboardView.KeyboardButton shiftBtn = new VinKeyboardView.KeyboardButton(
            3,
            ContextCompat.getDrawable(context, R.drawable.keyboard_lock_icon),
            0);
        shiftBtn.setAlwaysEnabled(true);
        shiftBtn.setRepeatable(true);
        // shiftBtn is set up as a toggle with flag 1, while deleteBtn is only repeatable.
        shiftBtn.setToggle(true);
        shiftBtn.setToggleFlag(1);
        shiftBtn.setBackground(ContextCompat.getDrawable(context,
            R.drawable.keyboard_alt_button));

        return new Object[][]{
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0" },
            {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P" },
            {"A", "S", "D", "F", "G", "H", "J", "K", "L", },
            { shiftBtn, "Z", "X", "C", "V", "B", "N", "M", deleteBtn, },
        };
    }

    /**
     * Fades in while sliding up from one full view height below the resting place, slowing toward
     * the end; AnimationSet(false) lets each child keep the interpolator set on it.
     */
    private static Animation buildShowAnimation() {
        AlphaAnimation alphain = new AlphaAnimation(0f, 1f);
        TranslateAnimation slidein = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f);
        AnimationSet animation = new AnimationSet(false);
        animation.setDuration(ANIM_DURATION);

        animation.addAnimation(alphain);
        animation.addAnimation(slidein);

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        alphain.setInterpolator(interpolator);
        slidein.setInterpolator(interpolator);
        return animation;
    }

    private static Animation buildHideAnimation() {
        AlphaAnimation alphain = new AlphaAnimation(0f, 1f);
        // Slide is the reverse of the show animation, moving from the resting place down by one
        // view height with an accelerating interpolator.
        TranslateAnimation slidein = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f);
        AnimationSet animation = new AnimationSet(false);
        animation.setDuration(ANIM_DURATION);

        animation.addAnimation(alphain);
        animation.addAnimation(slidein);

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        alphain.setInterpolator(interpolator);
        slidein.setInterpolator(interpolator);
        return animation;
    }
}
