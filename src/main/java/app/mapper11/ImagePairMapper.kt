/*
 * Splits a capture outcome pair into preview and full images; the URI is null when details is
 * absent.
 */
package app.mapper11

import app.sdk.faces.CaptureResult2
import app.state5.ImagePairModel

object ImagePairMapper {
    internal fun toImagePair(result: CaptureResult2): ImagePairModel =
        ImagePairModel(
            preview = result.outcome.first,
            full = result.outcome.second,
            uri = result.details?.uri,
        )
}
