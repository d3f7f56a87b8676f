package com.oblato.vadroid.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's main thread, as far as time goes: handling a message takes a millisecond of the
 * app's clock, also while Robolectric runs the main thread through an activity's lifecycle
 * (ActivityController). Robolectric runs what is due there at one instant, so a runnable that posts
 * itself again until its time is up (ExpandableView's scroll) would run forever; on a phone its
 * time passes and it ends.
 */
@Implements(Handler.class)
public class MainThreadOfTheDevice {

    @RealObject
    private Handler handler;

    @Implementation
    protected void dispatchMessage(Message message) {
        reflector(Dispatch.class, handler).dispatchMessage(message);
        if (handler.getLooper() == Looper.getMainLooper()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    @ForType(Handler.class)
    interface Dispatch {
        @Direct
        void dispatchMessage(Message message);
    }
}
