/*
 * Builds an image pair from a face capture result; the uri is null whenever the result has no
 * details.
 */
package app.mapper11

import app.sdk.faces.CaptureResult2
import app.state5.ImagePairModel

object ImagePairMapper {
    fun toImagePair(result: CaptureResult2): ImagePairModel =
        ImagePairModel(
            preview = result.outcome.referenceImage,
            full = result.outcome.selfieImage,
            uri = result.details?.uri,
        )
}
