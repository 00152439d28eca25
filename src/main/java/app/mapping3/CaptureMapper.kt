/*
 * Builds the multipart parts for a session request, keyed by capture type. toImageMap turns each
 * catalog image into a JPEG part keyed by toCaptureSide, adds the catalog link as a file part, and
 * adds the photo's JPEG and file parts. toCaptureSide chooses the key from the image's camera
 * facing and its cached flag. A missing bitmap stops the whole mapping with
 * IllegalArgumentException.
 */
package app.mapping3

import api.client.core.BaseApiClient
import app.endpoint.ErrorFormatter
import app.http2.RequestParts
import app.model10.CaptureType
import app.model16.CameraFacing
import app.model16.ImageAsset
import app.model16.PhotoRef
import app.model16.SessionRequest
import app.strings.StringLookup
import java.io.File

object CaptureMapper {
    /**
     * A cached image maps to the TILTED variant of its facing. Cached INSIDE_RIGHT images, and any
     * facing not listed above, fall through to INSIDERIGHTTILTED.
     */
    fun toCaptureSide(image: ImageAsset): CaptureType = when {
        (image.source == CameraFacing.FRONT && !image.cached)  -> CaptureType.FRONT
        (image.source == CameraFacing.FRONT && image.cached) -> CaptureType.FRONTTILTED
        (image.source == CameraFacing.BACK && !image.cached) -> CaptureType.BACK
        (image.source == CameraFacing.BACK && image.cached) -> CaptureType.BACKTILTED
        (image.source ==  CameraFacing.INSIDE_LEFT && !image.cached)  -> CaptureType.INSIDELEFT
        (image.source == CameraFacing.INSIDE_LEFT && image.cached) -> CaptureType.INSIDELEFTTILTED
        (image.source ==  CameraFacing.INSIDE_RIGHT && !image.cached)  -> CaptureType.INSIDERIGHT
        else -> CaptureType.INSIDERIGHTTILTED
    }

    /**
     * A null catalog or photo skips that section, so a request with neither yields an empty map.
     * Two images with the same facing and cached flag share one key, and putAll keeps the last.
     */
    fun toImageMap(request: SessionRequest): Map<CaptureType, Any> {
        val result = mutableMapOf<CaptureType, Any>()

        // The cast throws ClassCastException if an item is not an ImageAsset.
        request.catalog?.let { set ->
            result.putAll(
                set.items.map { it as ImageAsset }.map { img -> toCaptureSide(img) to
                        RequestParts.jpegPart(BaseApiClient.RequestConfig, img.bitmap ?:
                        throw IllegalArgumentException(
                            ErrorFormatter.formatError(ImageAsset::class, StringLookup.decode(6024)).toString()
                        )) }
            )
            // This runs after the images are added; a null link throws NullPointerException.
            result[CaptureType.DOCUMENTVIDEO] = RequestParts.filePart(BaseApiClient.RequestConfig, File(set.link!!))
        }

        // A null bitmap throws before the video part is built, and a null uri throws
        // NullPointerException.
        request.photo?.let { photo ->
            val hint = listOf(
                CaptureType.SELFIE to RequestParts.jpegPart(BaseApiClient.RequestConfig, photo.bitmap ?:
                throw IllegalArgumentException(
                    ErrorFormatter.formatError(PhotoRef::class, StringLookup.decode(6024)).toString()
                )),
                CaptureType.SELFIEVIDEO to RequestParts.filePart(BaseApiClient.RequestConfig, File(photo.uri!!))
            )
            result.putAll(hint)
        }

        return result
    }
}
