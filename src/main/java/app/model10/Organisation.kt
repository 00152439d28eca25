/*
 * Serializable organisation record for a person; omitted optional fields decode as null, and Kind2
 * entries need a contextually registered serializer.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Organisation(
    val organisationUUID: String,
    val personId: String,
    val name: String,
    val chamberOfCommerceNumber: String? = null,
    val organisationPermissions: List<@Contextual Kind2>? = null
)
