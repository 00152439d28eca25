// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core.resolutionselector;

/** The preferred aspect ratio of a use case's output, and whether another may be used. */
public final class AspectRatioStrategy {
    public static final int FALLBACK_RULE_NONE = 0;
    public static final int FALLBACK_RULE_AUTO = 1;

    /** 4:3, falling back to the closest other ratio. */
    public static final AspectRatioStrategy RATIO_4_3_FALLBACK_AUTO_STRATEGY =
            new AspectRatioStrategy(4f / 3f, FALLBACK_RULE_AUTO);
    /** 16:9, falling back to the closest other ratio. */
    public static final AspectRatioStrategy RATIO_16_9_FALLBACK_AUTO_STRATEGY =
            new AspectRatioStrategy(16f / 9f, FALLBACK_RULE_AUTO);

    private final float preferredAspectRatio;
    private final int fallbackRule;

    public AspectRatioStrategy(float preferredAspectRatio, int fallbackRule) {
        this.preferredAspectRatio = preferredAspectRatio;
        this.fallbackRule = fallbackRule;
    }
}
