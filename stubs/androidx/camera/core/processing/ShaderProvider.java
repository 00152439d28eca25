// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.core.processing;

/** Supplies the fragment shader that a camera effect draws frames with. */
public interface ShaderProvider {
}
