package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * An app binding action with the device it runs on. Only symbol is required; the token, the
 * device fields and the person's name may be absent.
 */
@Serializable
data class ExtendedActionRequest(
    @Contextual val symbol: Symbol,
    val token: String? = null,
    val deviceType: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val osName: String? = null,
    val osVersion: String? = null,
    val personName: String? = null,
)
