/*
 * Bundles labelled country items with a nullable cursor and the more/refreshing flags.
 */
package app.model6

data class PageResult(
    val hasMore: Boolean,
    val items: List<LabeledItem>,
    val refreshing: Boolean,
    val cursor: String?
)
