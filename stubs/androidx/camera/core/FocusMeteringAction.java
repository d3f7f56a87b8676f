// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves here: there is no
// camera device; a focus/exposure request.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final List<MeteringPoint> points;

    private FocusMeteringAction(List<MeteringPoint> points) {
        this.points = points;
    }

    public List<MeteringPoint> getPoints() {
        return points;
    }

    public static class Builder {
        private final List<MeteringPoint> points = new ArrayList<>();

        /**
         * Flags are dropped in this stub; CameraX keeps, per point, which of AF, AE and AWB it
         * meters.
         */
        public Builder(MeteringPoint point, int flags) {
            points.add(point);
        }

        public Builder addPoint(MeteringPoint point, int flags) {
            points.add(point);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(points);
        }
    }
}
