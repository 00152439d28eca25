package app.layout;

import android.content.res.Resources;

/**
 * Resolves a dimension resource to a pixel offset, or 0 when the offset is suppressed.
 */
public abstract class ResourceDimens {
    public static final int dimensionOffset(
            boolean zeroOffset, int value, Resources resources) {
        return resolveDimension(zeroOffset, value, resources);
    }

    private static final int resolveDimension(
            boolean zeroOffset, int value, Resources resources) {
        // When zeroOffset is true the resource is never looked up, so value need not be a valid
        // id.
        return zeroOffset ? 0 : resources.getDimensionPixelOffset(value);
    }
}
