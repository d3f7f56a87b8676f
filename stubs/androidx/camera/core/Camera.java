// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; a bound camera's control and info.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
