// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core;

import android.view.Surface;

import androidx.camera.core.resolutionselector.ResolutionSelector;

/** Use case that shows the camera's frames on a surface. */
public final class Preview extends UseCase {
    private final ResolutionSelector resolutionSelector;
    private SurfaceProvider surfaceProvider;

    Preview(ResolutionSelector resolutionSelector, int targetRotation) {
        super(targetRotation);
        this.resolutionSelector = resolutionSelector;
    }

    /** Sets where the frames are drawn. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Supplies the surface a preview draws on. */
    public interface SurfaceProvider {
        /** The surface to draw on, or null when none is ready. */
        Surface provideSurface();
    }

    /** Builds a {@link Preview}. */
    public static final class Builder {
        private ResolutionSelector resolutionSelector;
        private int targetRotation = Surface.ROTATION_0;

        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            this.resolutionSelector = resolutionSelector;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(resolutionSelector, targetRotation);
        }
    }
}
