/*
 * Serializable wrapper holding a single required preferred-language string that has no default.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class LanguagePreference(
  val preferredLanguage: String,
)
