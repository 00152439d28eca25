/*
 * Serializable wrapper around permissions; each Permission needs a contextual serializer
 * registered at runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PermissionList(
    val permissions: List<@Contextual Permission>,
)
