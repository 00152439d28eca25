/*
 * Pairs an optional bitmap with a cached flag and its CameraFacing source.
 */
package app.model16

import android.graphics.Bitmap

data class ImageAsset(val bitmap: Bitmap?, val cached: Boolean, val source: CameraFacing)
