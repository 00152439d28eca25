package app.model10

import kotlinx.serialization.Serializable

/**
 * The body that ApiClient.submitValue posts; its callers build it from no field yet.
 */
@Serializable
class ParamBody
