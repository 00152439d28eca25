package app.model10

import kotlinx.serialization.Serializable

/**
 * The ids of a target's pages, each a number in text.
 */
@Serializable
data class PageList(val ids: List<String>)
