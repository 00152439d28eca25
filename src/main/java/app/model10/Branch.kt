/*
 * Pairs a serializable Question with the labels for its yes and no choices.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Branch(
    val question: Question,
    val yesLabel: String,
    val noLabel: String
)
