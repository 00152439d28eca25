// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core.resolutionselector;

/** How a use case's output resolution is chosen. */
public final class ResolutionSelector {
    private final AspectRatioStrategy aspectRatioStrategy;

    ResolutionSelector(AspectRatioStrategy aspectRatioStrategy) {
        this.aspectRatioStrategy = aspectRatioStrategy;
    }

    /** Builds a {@link ResolutionSelector}. */
    public static final class Builder {
        private AspectRatioStrategy aspectRatioStrategy =
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;

        public Builder setAspectRatioStrategy(AspectRatioStrategy aspectRatioStrategy) {
            this.aspectRatioStrategy = aspectRatioStrategy;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(aspectRatioStrategy);
        }
    }
}
