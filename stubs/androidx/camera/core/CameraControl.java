// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; focus and zoom requests complete at once.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> setZoomRatio(float ratio);
}
