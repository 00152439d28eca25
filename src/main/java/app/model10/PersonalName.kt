/*
 * Serializable single-field wrapper holding a required personalised name string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Suppress("MemberVisibilityCanBePrivate", "unused")
@Serializable
data class PersonalName(
    val personalisedName: String,
)
