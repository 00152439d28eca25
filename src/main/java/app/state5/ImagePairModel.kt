/*
 * Pairs a preview bitmap with a full bitmap and an optional URI.
 */
package app.state5

import android.graphics.Bitmap
import java.net.URI

data class ImagePairModel(
    val preview: Bitmap,
    val full: Bitmap,
    val uri: URI?,
)
