// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core;

import android.media.Image;

import androidx.annotation.Nullable;

/** A camera frame handed to an analyzer; it must be closed to receive the next one. */
public interface ImageProxy extends AutoCloseable {
    /** The frame's image, or null when it has none. */
    @Nullable
    Image getImage();

    /** The frame's metadata. */
    ImageInfo getImageInfo();

    /** Releases the frame. */
    @Override
    void close();
}
