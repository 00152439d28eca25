package app.model10

import kotlinx.serialization.Serializable

/**
 * The body that RequestModelJsonEncoder encodes; its callers build it from no field yet.
 */
@Serializable
class RequestModel
