/*
 * Holds the current, minimum and maximum scale plus the scale type for an image view, with
 * equality, hashing and text form written out by hand.
 */
package app.gesture

import android.widget.ImageView
import app.strings.StringLookup

internal data class ZoomConfig(
    var scale: Float,
    var minScale: Float,
    var maxScale: Float,
    var scaleType: ImageView.ScaleType?,
) {
    /**
     * Floats are compared with compareTo, so two NaN scales count as equal while 0.0f and -0.0f do
     * not, matching the Float.hashCode values used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ZoomConfig) {
            if (scale.compareTo(other.scale) != 0) {
                return false
            }
            if (minScale.compareTo(other.minScale) != 0) {
                return false
            }
            if (maxScale.compareTo(other.maxScale) != 0) {
                return false
            }
            if (scaleType != other.scaleType) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = 31 * result + minScale.hashCode()
        result = 31 * result + maxScale.hashCode()
        result = 31 * result + (scaleType?.hashCode() ?: 0)
        return result
    }

    /**
     * Interleaves looked-up text fragments with the four field values and closes with ')'.
     */
    override fun toString(): String {
        return StringLookup.get(43691) + scale + StringLookup.get(43692) + minScale + StringLookup.get(43693) + maxScale + StringLookup.get(43694) + scaleType + ")"
    }
}
