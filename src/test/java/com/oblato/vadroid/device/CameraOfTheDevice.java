package com.oblato.vadroid.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The phone's rear camera (android.hardware.Camera) as far as the app uses it: it sees the picture
 * the device points it at ({@link #pointAt}; a plain grey scene before that), opens only for an app
 * that holds the CAMERA permission, hands preview frames
 * of it (NV21, at its preview size) to the preview callback while previewing, focuses when asked,
 * and takes it as a JPEG. The {@link Device} calls {@link #frame} once a frame.
 */
@Implements(Camera.class)
public class CameraOfTheDevice extends ShadowCamera {

    private static Camera open;
    private static BufferedImage scene;

    @RealObject
    private Camera camera;
    private Camera.PreviewCallback callback;
    private boolean oneShot;

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        if (cameraId >= getNumberOfCameras() || RuntimeEnvironment.getApplication()
                .checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        open = ShadowCamera.open(cameraId);
        open.getParameters().setPreviewSize(1280, 720);
        return open;
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        if (open == camera) {
            open = null;
        }
    }

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback cb) {
        callback = cb;
        oneShot = false;
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        callback = cb;
        oneShot = true;
    }

    @Implementation
    @Override
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        callback = cb;
        oneShot = false;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        stopPreview();
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(scene(scene == null ? 640 : scene.getWidth(), scene == null ? 480 : scene.getHeight()), "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** Points the camera at a picture. */
    static void pointAt(File picture) throws IOException {
        BufferedImage image = ImageIO.read(picture);
        if (image == null) {
            throw new IOException("not a picture: " + picture);
        }
        scene = image;
    }

    /** One frame of time: the open camera focuses if asked, and hands a preview frame on. */
    static void frame() {
        Camera camera = open;
        if (camera == null) {
            return;
        }
        CameraOfTheDevice shadow = Shadow.extract(camera);
        if (shadow.hasRequestedAutoFocus()) {
            shadow.invokeAutoFocusCallback(true, camera);
        }
        Camera.PreviewCallback callback = shadow.callback;
        if (shadow.isPreviewing() && callback != null) {
            if (shadow.oneShot) {
                shadow.callback = null;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            callback.onPreviewFrame(nv21(scene(size.width, size.height)), camera);
        }
    }

    /** What the camera sees at this size: the picture fitted in, on grey. */
    private static BufferedImage scene(int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, width, height);
        if (scene != null) {
            double scale = Math.min((double) width / scene.getWidth(), (double) height / scene.getHeight());
            int w = (int) (scene.getWidth() * scale);
            int h = (int) (scene.getHeight() * scale);
            g.drawImage(scene, (width - w) / 2, (height - h) / 2, w, h, null);
        }
        g.dispose();
        return out;
    }

    /** The image as the camera's preview frames come: NV21 (luminance, then interleaved V and U). */
    private static byte[] nv21(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                out[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int at = width * height + (y / 2) * width + x;
                    out[at] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[at + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    @Resetter
    public static void reset() {
        open = null;
        scene = null;
    }
}
