// Stand-in for the shrunk name of ML Kit's input image (O3.a_2), which no registry serves: it builds
// the app's own camera frame, app.camera2.CameraFrame.
package O3

import android.media.Image
import app.camera2.CameraFrame

/** Makes input images for the ML Kit detectors. */
object a_2 {
    /** A frame of [image], rotated by [rotationDegrees]. */
    fun c(image: Image, rotationDegrees: Int): CameraFrame = CameraFrame.ofImage(image, rotationDegrees)
}
