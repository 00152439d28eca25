// Stand-in for the Vision SDK's detection client type (package detection), which no registry
// serves. Plain stand-in: only the members the in-tree face detector base calls.
package detection

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/** The client a face detector runs its detections on. */
interface ApiClient {
    /** The task that gives the faces found in [image], in detection order. */
    fun process(image: InputImage): Task<List<FaceData>>

    /** Releases the client. */
    fun close()
}
