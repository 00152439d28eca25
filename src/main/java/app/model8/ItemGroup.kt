/*
 * Groups Post items with an expanded state and an optional header Post.
 */
package app.model8

data class ItemGroup(
    val items: List<Post>,
    val expanded: Boolean,
    val header: Post?
)
