/*
 * Defines a serializable pair of strings: a label and its value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable data class LabelValue(val label: String, val value: String)
