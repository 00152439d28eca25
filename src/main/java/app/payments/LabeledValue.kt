/*
 * Immutable triple of strings, compared by value as a data class.
 */
package app.payments

data class LabeledValue(
    val key: String,
    val value: String,
    val kind: String,
)
