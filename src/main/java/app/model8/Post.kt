/*
 * Describes one post: its link parts, optional title, tags, image strings and description.
 */
package app.model8

data class Post(
    val link: UrlParts,
    val title: String?,
    val tags: List<String>,
    val images: List<String>,
    val description: String
)
