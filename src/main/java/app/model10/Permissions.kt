/*
 * Serializable list of KnownStatus entries; @Contextual means the format's SerializersModule must
 * supply the KnownStatus serializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Permissions(
  val permissions: List<@Contextual KnownStatus>
) {
  override fun toString(): String =
    StringLookup.decode(51267) + permissions + StringLookup.decode(51268)
}
