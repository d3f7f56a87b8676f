package com.oblato.vadroid.device;

import android.graphics.animation.RenderNodeAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNativeRenderNodeAnimator;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's render thread, as far as the animators it runs go (RenderNodeAnimator: a circular
 * reveal, ViewAnimationUtils): under native graphics nothing draws frames on a render thread, so
 * an animator would run forever; here it ends when its duration has passed on the app's clock, and
 * the app hears of its end on the main thread, as the render thread tells it.
 */
@Implements(value = RenderNodeAnimator.class, minSdk = Build.VERSION_CODES.R, isInAndroidSdk = false,
        callNativeMethodsByDefault = true)
public class RenderThreadOfTheDevice extends ShadowNativeRenderNodeAnimator {

    @RealObject
    private RenderNodeAnimator animator;

    @Implementation
    protected void moveToRunningState() {
        reflector(Animator.class, animator).moveToRunningState();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (animator.isRunning()) {
                ReflectionHelpers.callInstanceMethod(animator, "onFinished");
            }
        }, animator.getDuration());
    }

    @ForType(RenderNodeAnimator.class)
    interface Animator {
        @Direct
        void moveToRunningState();
    }
}
