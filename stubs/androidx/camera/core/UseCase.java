// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; what a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
}
