/*
 * Reports image reader size, preview size and an int orientation hint.
 */
package com.welrora.vision.internal;

import android.util.Size;

public interface VisionInfo {
    Size getImageReaderSize();

    int getOrientationHint();

    Size getPreviewSize();
}
