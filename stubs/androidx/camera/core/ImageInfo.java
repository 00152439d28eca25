// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core;

/** Metadata of a camera frame. */
public interface ImageInfo {
    /** Degrees the frame must be turned clockwise to be upright. */
    int getRotationDegrees();
}
