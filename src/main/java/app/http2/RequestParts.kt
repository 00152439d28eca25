package app.http2

import android.graphics.Bitmap
import api.client.core.BaseApiClient.RequestConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection

/**
 * The request parts that callers build from [RequestConfig]'s companion, passed as the first
 * argument.
 */
object RequestParts {
    /** The media types a binary request accepts, as [textParts] gives them. */
    fun textParts(config: RequestConfig.Companion): List<String> = config.textParts()

    /** [bitmap] compressed to JPEG at full quality, as a body held in memory. */
    fun jpegPart(config: RequestConfig.Companion, bitmap: Bitmap): RequestConfig {
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return RequestConfig.BytesPart("image/jpeg", bytes.toByteArray())
    }

    /** [file] as a body, with the media type its name suggests. */
    fun filePart(config: RequestConfig.Companion, file: File): RequestConfig =
        RequestConfig.FilePart(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream", file)
}
