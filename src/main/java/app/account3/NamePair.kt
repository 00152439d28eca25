/*
 * Plain pair of two name strings, compared by value as a data class.
 */
package app.account3

data class NamePair(
    val first: String,
    val second: String,
)
