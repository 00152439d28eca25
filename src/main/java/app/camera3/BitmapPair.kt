/*
 * Bundles two bitmaps into one value with data-class equality and copy.
 */
package app.camera3

import android.graphics.Bitmap

data class BitmapPair(val first: Bitmap, val second: Bitmap)
