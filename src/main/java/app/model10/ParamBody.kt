package app.model10

import kotlinx.serialization.Serializable

/**
 * The body that ApiClient.submitValue posts: the amount, as flow11.SearchFlows builds it.
 */
@Serializable
class ParamBody(val value: Money)
