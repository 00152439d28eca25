package app.payload

import android.util.Base64
import app.routing.Route
import app.scheduler.TaskRegistry
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup
import encoding.Base64Encoder
import encoding.BytesEncoder
import java.math.BigInteger

/**
 * Each request passes through here once, adding one segment to the header's block list.
 */
internal class EncodedPayloadWriter(
  private val encoder: BytesEncoder = Base64Encoder()
) : Route(
  name = StringLookup.get(49775)
) {
  private fun appendEncodedKey(integer: BigInteger, request: HttpRequest) {
    val key = StringLookup.get(49776)
    // A missing header fails the request with IllegalStateException instead of sending it without
    // the segment.
    val decodedPayload =
      Base64.decode(request.getHeader(key) ?: error(StringLookup.get(49781)), Base64.NO_WRAP)
        .decodeToString()

    // The decoded header must hold exactly `blockSize` segments (10 separators) before the append.
    // A header that was already extended has 12 and fails here.
    check(decodedPayload.split(StringLookup.get(49778)).size == blockSize) { StringLookup.get(49780) }

    val newDecodedPayload = decodedPayload + StringLookup.get(49778) + encoder.encode(
      integer.toByteArray()
    )

    request.setHeader(key, encoder.encode(newDecodedPayload.encodeToByteArray()))
  }

  override suspend fun load(request: HttpRequest) {
    appendEncodedKey(TaskRegistry.computeFactor(), request)
  }

  override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
  }

  companion object {
    private const val blockSize = 11
  }
}
