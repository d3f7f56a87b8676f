// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; the zoom ratio and its range.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMinZoomRatio();

    float getMaxZoomRatio();
}
