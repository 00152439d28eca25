/*
 * Turns a Reference into a UriIndex: the URI joins SharedState.key to a path from targetId and the
 * reference id, and the year becomes the index.
 */
package app.mapper12

import api.client.core.SharedState
import app.api2.BankApi.PathBuilder
import app.data4.UriIndex
import app.model10.Reference
import java.net.URI

internal fun toLink(rawData: Reference, targetId: String): UriIndex {
    return UriIndex(
        uri = URI(SharedState.key + PathBuilder.buildPathWithIdAndOther(targetId, rawData.id)),
        index = rawData.year
    )
}
