/*
 * Refers to a photo by an optional in-memory bitmap, an optional URI, or both.
 */
package app.model16

import android.graphics.Bitmap
import java.net.URI

data class PhotoRef(val bitmap: Bitmap?, val uri: URI?)
