/*
 * Serializable record of a type, a state and a list of permissions.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PermissionSet (

    @Contextual val type        : StringToken,
    @Contextual val state       : AccessState,
    val permissions             : List<@Contextual Permission>

)
