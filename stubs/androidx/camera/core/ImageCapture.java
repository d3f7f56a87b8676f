// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: taking a
// picture hands on what the device's rear camera takes (android.hardware.Camera) to the file.
package androidx.camera.core;

import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.IntDef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    @IntDef({FLASH_MODE_AUTO, FLASH_MODE_ON, FLASH_MODE_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlashMode {
    }

    private int flashMode;
    private int targetRotation;
    private final int captureMode;

    private ImageCapture(Builder builder) {
        flashMode = builder.flashMode;
        targetRotation = builder.targetRotation;
        captureMode = builder.captureMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    /**
     * Unlike CameraX, this stub ignores the flash mode, capture mode, target rotation and the
     * options' metadata, and needs no bound camera: each call opens the legacy camera itself.
     */
    public void takePicture(final OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final android.hardware.Camera camera;
                try {
                    camera = android.hardware.Camera.open();
                } catch (RuntimeException e) {
                    callback.onError(new ImageCaptureException(ERROR_CAMERA_CLOSED, e.getMessage(), e));
                    return;
                }
                camera.startPreview();
                camera.takePicture(null, null, new android.hardware.Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] jpeg, android.hardware.Camera taken) {
                        // The legacy camera delivers this callback on the looper of the thread
                        // that opened it, or on the main looper if that thread has none. So
                        // onImageSaved and onError may not run on the given executor, as CameraX
                        // does.
                        taken.release();
                        try (OutputStream out = new FileOutputStream(options.file)) {
                            out.write(jpeg);
                        } catch (IOException e) {
                            callback.onError(new ImageCaptureException(ERROR_FILE_IO, e.getMessage(), e));
                            return;
                        }
                        callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
                    }
                });
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF;
        private int targetRotation = Surface.ROTATION_0;
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private Size targetResolution;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        /**
         * This stub stores the resolution but never reads it; CameraX uses it to choose the output
         * size.
         */
        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
