/*
 * Holds an optional count, name and description alongside an untyped item list.
 */
package app.challenge

data class Listing(
    val count: Int?,
    val name: String?,
    val description: String?,
    val items: List<*>
)
