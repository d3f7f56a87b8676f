// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; the preview stream, shown on a surface provider.
package androidx.camera.core;

public final class Preview extends UseCase {

    /** Receives the preview once the camera streams it (here: is told streaming started). */
    public interface SurfaceProvider {
        void onSurfaceRequested(Preview preview);
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
