// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; maps view coordinates to metering points.
package androidx.camera.core;

public abstract class MeteringPointFactory {
    protected abstract float[] convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y, float size) {
        float[] p = convertPoint(x, y);
        return new MeteringPoint(p[0], p[1], size);
    }
}
