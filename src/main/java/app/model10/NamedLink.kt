package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Serializing url needs a URI serializer registered contextually in the SerializersModule, or it
 * fails at runtime.
 */
@Serializable
data class NamedLink(
	// The name of the link.
	val name: String,
	// The label of the link.
	val label: String,
	// The URI of the link itself.
	@Contextual val url: URI
) {
	override fun toString(): String = StringLookup.lookup(40472) + name +
		StringLookup.lookup(40473) + label +
		StringLookup.lookup(40474) + url +
		StringLookup.lookup(40475)
}
