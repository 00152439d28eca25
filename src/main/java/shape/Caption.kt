/*
 * Bundles a crop shape, bitmap and label with an optional description and a private alpha (default
 * 0.77f); loading the class registers it with StringLookup.
 */
package shape

import androidx.compose.ui.graphics.ImageBitmap
import app.strings.StringLookup

class Caption(
    val shape: CropShape,
    val bitmap: ImageBitmap,
    val label: String,
    val description: String? = null,
    private val alpha: Float = ALPHA
) {
    companion object {
        private const val ALPHA = 0.77f

        // Registers this class with the string table
        init { StringLookup.register(Caption::class.java, 480) }
    }
}
