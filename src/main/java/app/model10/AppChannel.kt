/*
 * Holds a serializable base URI whose serializer must be registered contextually at runtime.
 */
package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AppChannel(
    @Contextual
    val appChannelBaseURL: URI
)
