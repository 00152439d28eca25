/*
 * Maps each QR payload source to a channel; QR_OBTAVEX and UNIVERSAL_LINK both map to Known.
 */
package data.mapping

import app.model10.ChannelDto
import app.payments.QrPayload

object ChannelMapper {
    fun map(source: QrPayload.Source): ChannelDto {
        // The when has no else branch, so a new source will not compile until it is mapped here.
        return when (source) {
            QrPayload.Source.REMOTE_NOTIFICATION -> ChannelDto.RemoteChannel
            QrPayload.Source.QR_CURRENCE -> ChannelDto.Named
            QrPayload.Source.QR_OBTAVEX,
            QrPayload.Source.UNIVERSAL_LINK -> ChannelDto.Known
        }
    }
}
