/*
 * Pairs a java.net.URI with an ActionLabel. Both are marked @Contextual, so their serializers must
 * be registered in the SerializersModule that the Json or other format uses.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ResourceLink(
                   @Contextual
                   val url: URI,
                   @Contextual
                   val type: ActionLabel,
                  ) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ResourceLink) return false

		if (url != other.url) return false
		if (type != other.type) return false

		return true
	}

	override fun hashCode(): Int {
		// Hashes url first and then type, mixed with 31, over the same two fields that equals
		// compares.
		var result = url.hashCode()
		result = 31 * result + type.hashCode()
		return result
	}

	override fun toString(): String {
		return StringLookup.get(14708) +
				url +
				StringLookup.get(14709) +
				type +
				StringLookup.get(14710)
	}

}
