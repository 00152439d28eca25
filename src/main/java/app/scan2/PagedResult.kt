/*
 * Holds an optional list of CustomParcelable items, with size defaulting to 18.
 */
package app.scan2

data class PagedResult(
    val size: Int = 18,
    val items: List<CustomParcelable>? = null
)
