package imaging

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * A QR code of [content], drawn into a square bitmap of [size] pixels: set bits in the
 * secondary colour, the rest in the background colour.
 */
class ImageRequest(private val content: String, private val size: Int = 512) {
    private var secondaryColor: Int = 0xFF000000.toInt()
    private var backgroundColor: Int = 0xFFFFFFFF.toInt()

    fun withColors(secondaryColor: Int, backgroundColor: Int): ImageRequest = apply {
        this.secondaryColor = secondaryColor
        this.backgroundColor = backgroundColor
    }

    fun build(): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) secondaryColor else backgroundColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
