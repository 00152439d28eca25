/*
 * Serializable triple of strings pairing a value with its label and description.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class LabeledValue(val value: String, val label: String, val description: String)
