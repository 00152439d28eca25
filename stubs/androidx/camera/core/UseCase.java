// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core;

/** A camera use case (preview, analysis) that can be bound to a lifecycle. */
public abstract class UseCase {
    final int targetRotation;

    UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }
}
