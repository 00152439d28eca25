package app.model10

import kotlinx.serialization.Serializable

/**
 * Represents an Article with a title and a LinkGroup.
 *
 * @property title The title of the Article.
 * @property description The LinkGroup associated with the Article.
 */
@Serializable
data class Article(

        // The title of the Article.
        val title: String,

        // The LinkGroup associated with the Article.
        val description: LinkGroup

)
