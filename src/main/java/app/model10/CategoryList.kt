/*
 * Wraps a list of Category values in one serializable object.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CategoryList(
    val categories: List<Category>
)
