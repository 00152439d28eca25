package app.image.fetch

import android.content.Context
import android.webkit.MimeTypeMap
import app.strings.StringLookup
import coil.decode.ImageSource
import okio.Buffer
import java.io.ByteArrayInputStream
import java.net.URI

/**
 * Utility functions for content type detection and image creation.
 *
 * This object provides helper methods for determining MIME types from URLs
 * and URIs. These are used by Fetchers to set content types on their results.
 *
 * ## Features:
 * - MIME type detection from file extensions
 * - URI to MIME type conversion
 * - Coil [ImageSource] creation from byte arrays
 */
object FetchUtils {
    /**
     * Determines the MIME type from a URL based on its file extension.
     *
     * Fragment and query are stripped before the extension is read.
     *
     * @param mimeTypes MimeTypeMap instance for extension lookup
     * @param urlAsString URL string to parse for file extension
     * @return MIME type string, or null if the URL is null or blank or the extension is unknown
     */
    fun getMimeTypeFromPath(
        mimeTypes: MimeTypeMap,
        urlAsString: String?
    ): String? {
        if (urlAsString.isNullOrBlank()) return null
        val extension = urlAsString
            .substringBeforeLast('#')
            .substringBeforeLast('?')
            .substringAfterLast('/')
            .substringAfterLast('.', StringLookup.lookup(14751))
        return mimeTypes.getMimeTypeFromExtension(extension)
    }

    /**
     * Creates a Coil [ImageSource] from a byte array.
     *
     * @param data Byte array containing image data
     * @param context Android context for the image source
     * @return Coil [ImageSource] for use in a fetch result
     */
    fun createImageSource(data: ByteArray, context: Context)
    : ImageSource {
        // The whole image is copied into memory before decoding. readFrom reads the stream until
        // it is exhausted.
        val s = Buffer().readFrom(ByteArrayInputStream(data))
        return ImageSource(s, context)
    }

    /**
     * Determines MIME type from a URL string.
     *
     * Convenience wrapper for [getMimeTypeFromPath] using singleton MimeTypeMap.
     *
     * @param url URL string
     * @return MIME type or null if unknown
     */
    fun getMimeTypeFromUrl(url: String): String? {
        return getMimeTypeFromPath(MimeTypeMap.getSingleton(), url)
    }

    /**
     * Determines MIME type from a URI.
     *
     * Convenience wrapper that converts URI to string and calls [getMimeTypeFromUrl].
     *
     * @param uri URI object
     * @return MIME type or null if unknown
     */
    fun getMimeTypeFromUri(uri: URI): String? {
        // The string form of the URI is parsed, so any escaped characters in it stay encoded
        // during the extension lookup.
        return getMimeTypeFromUrl(uri.toString())
    }
}
