// Stand-in for the shrunk ML Kit text recognizer client (S3.c, ML Kit's TextRecognizer), which no
// registry serves. Only the members the in-tree ML Kit detector calls.
package S3

import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import java.io.Closeable

/** Recognises the text of a frame. */
interface c : OptionalModuleApi, Closeable {
    /** The task that gives the text recognised in [image]. */
    fun process(image: InputImage): Task<Text>

    /** Releases the recognizer. */
    override fun close()
}
