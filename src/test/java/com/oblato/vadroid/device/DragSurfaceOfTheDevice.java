package com.oblato.vadroid.device;

import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceControl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's screen, as far as a drag and drop goes: under native graphics no window gets a
 * surface (nothing is drawn on a screen), so View.startDragAndDrop would find the window's
 * surface invalid and start no drag. Here, while the app starts a drag, a showing window's surface
 * is valid, and the drag shadow's surface draws into an image, as the system's drag surface does;
 * the drag then goes to the window manager, and the device (Device.drag) plays the rest.
 */
@Implements(value = Surface.class, minSdk = Build.VERSION_CODES.O, isInAndroidSdk = false,
        callNativeMethodsByDefault = true)
public class DragSurfaceOfTheDevice extends ShadowNativeSurface {

    @RealObject
    private Surface surface;

    /** What the drag shadow is drawn into. */
    private ImageReader image;

    @Implementation
    protected boolean isValid() {
        return reflector(Real.class, surface).isValid() || startingDrag();
    }

    @Implementation
    @Override
    protected void copyFrom(SurfaceControl control) {
        if (!startingDrag() || control.getWidth() <= 0 || control.getHeight() <= 0) {
            super.copyFrom(control);
            return;
        }
        image = ImageReader.newInstance(control.getWidth(), control.getHeight(), PixelFormat.RGBA_8888, 1);
        surface.transferFrom(image.getSurface());
    }

    private static boolean startingDrag() {
        return StackWalker.getInstance().walk(frames -> frames.limit(40).anyMatch(frame ->
                frame.getClassName().equals("android.view.View") && frame.getMethodName().contains("startDragAndDrop")));
    }

    @ForType(Surface.class)
    interface Real {
        @Direct
        boolean isValid();
    }
}
