// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), which no
// registry serves here: there is no camera device, so binding gives a camera that focuses and
// zooms at once (1x to 4x) and tells bound previews that streaming started.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * The owner and selector are ignored, and each preview's provider is called at once; CameraX
     * ties opening and closing the camera to the owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof Preview && ((Preview) useCase).getSurfaceProvider() != null) {
                ((Preview) useCase).getSurfaceProvider().onSurfaceRequested((Preview) useCase);
            }
        }
        return new StandInCamera();
    }

    /**
     * This stub does nothing here; CameraX unbinds every use case and closes the camera.
     */
    public void unbindAll() {
    }

    private static final class StandInCamera implements Camera, CameraControl, CameraInfo {
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomState(1f));

        private static ZoomState zoomState(final float ratio) {
            return new ZoomState() {
                public float getZoomRatio() { return ratio; }
                public float getMinZoomRatio() { return 1f; }
                public float getMaxZoomRatio() { return 4f; }
            };
        }

        public CameraControl getCameraControl() { return this; }

        public CameraInfo getCameraInfo() { return this; }

        public LiveData<ZoomState> getZoomState() { return zoom; }

        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(new FocusMeteringResult(true));
        }

        public ListenableFuture<Void> setZoomRatio(float ratio) {
            zoom.postValue(zoomState(Math.max(1f, Math.min(4f, ratio))));
            return Futures.immediateFuture(null);
        }
    }
}
