/*
 * Holds a post's link, optional title, tags, images and description.
 */
package app.model8

data class Post(
    val link: UrlParts,
    val title: String?,
    val tags: List<Credentials>,
    val images: List<String>,
    val description: String
)
