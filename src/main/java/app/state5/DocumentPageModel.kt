/*
 * One page entry: a side label, a selection flag, and original and thumbnail bitmaps.
 */
package app.state5

import android.graphics.Bitmap

data class DocumentPageModel(
    val label: CaptureSide,
    val selected: Boolean,
    val original: Bitmap,
    val thumbnail: Bitmap,
)
