// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; a normalized point to focus or meter on.
package androidx.camera.core;

public class MeteringPoint {
    private final float x, y, size;

    public MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }
}
