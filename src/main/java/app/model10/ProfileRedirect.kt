/*
 * Pairs a profile-created flag with a return URI encoded by a contextual serializer.
 */
package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ProfileRedirect(
  val profileCreated: Boolean,
  @Contextual val returnUrl: URI,
)
