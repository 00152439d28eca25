package app.model10

import kotlinx.serialization.Serializable

/**
 * The calling codes that ResourceFetcher.fetchThird decodes; its callers read no field of it yet.
 */
@Serializable
class CallingCodes
