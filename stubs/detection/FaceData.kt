// Stand-in for the face type of the Vision SDK's face detection client (package detection), which
// no registry serves. Only the members the in-tree fast face detector reads.
package detection

import android.graphics.Rect

/** One face found in a frame. */
interface FaceData {
    /** The box around the face, in frame pixels. */
    fun boundingBox(): Rect

    /** Whether both eyes are open. */
    fun areEyesOpen(): Boolean

    /** How much of the face's box lies in the frame, from 0 to 1. */
    fun faceBoxCoverage(): Float
}
