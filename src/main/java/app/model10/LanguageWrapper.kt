/*
 * Serializable holder for an optional language string that decodes to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class LanguageWrapper(val language: String? = null)
