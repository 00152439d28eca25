/*
 * Serializable wrapper that carries an ordered list of teaser blocks as articles.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ArticleList(

    val articles: List<TeaserBlock>,
)
