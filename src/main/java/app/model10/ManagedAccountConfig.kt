/*
 * Serializable config whose TextValue field needs a contextual serializer from the serializers
 * module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class ManagedAccountConfig(
    @Contextual
    val configureManagedAccountType: TextValue
)
