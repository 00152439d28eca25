// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core;

import android.view.Surface;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.concurrent.Executor;

/** Use case that hands each camera frame to an analyzer. */
public final class ImageAnalysis extends UseCase {
    private final ResolutionSelector resolutionSelector;
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(ResolutionSelector resolutionSelector, int targetRotation) {
        super(targetRotation);
        this.resolutionSelector = resolutionSelector;
    }

    /** Sets the analyzer that receives each frame on {@code executor}. */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Receives camera frames. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /** Builds an {@link ImageAnalysis}. */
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

        public ImageAnalysis build() {
            return new ImageAnalysis(resolutionSelector, targetRotation);
        }
    }
}
