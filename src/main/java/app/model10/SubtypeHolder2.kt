/*
 * Serializable wrapper for one required group kind, whose serializer must come from the
 * serializers module.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SubtypeHolder2(
    @Contextual val subtype: GroupKind,

    ){
    override fun toString(): String {
        // Puts the subtype between two looked-up strings.
        return StringLookup.lookup(33316)+subtype+
		 StringLookup.lookup(33317)
		
	}
}
