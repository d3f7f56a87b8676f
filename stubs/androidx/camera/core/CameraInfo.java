// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; what the camera reports.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
