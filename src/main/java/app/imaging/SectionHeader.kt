package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image

/** Converts camera images into bitmaps. */
class SectionHeader private constructor() {

    /**
     * Decodes the JPEG bytes of [image]'s first plane and turns the bitmap by [rotationDegrees].
     *
     * @throws IllegalArgumentException when the bytes do not decode.
     */
    fun toBitmap(image: Image, rotationDegrees: Int): Bitmap {
        val buffer = image.planes[0].buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        val decoded = requireNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        if (rotationDegrees == 0) return decoded
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    companion object {
        private val instance = SectionHeader()

        /** The one converter. */
        @JvmStatic
        fun getInstance(): SectionHeader = instance
    }
}
