package app.model10

import kotlinx.serialization.Serializable

/**
 * The body that AnnounceEvent.postRequestPayload encodes; its callers build it from no field yet.
 */
@Serializable
class RequestPayload
