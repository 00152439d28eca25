/*
 * Immutable pair of strings with data-class equality, copying and destructuring.
 */
package app.model4

data class StringPair(
    val first: String,
    val second: String,
)
