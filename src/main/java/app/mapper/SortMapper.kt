package app.mapper

import app.model10.Format
import endpoint.SortOrder

/** Maps a SortOrder to its Format. */
fun toSortParam(order: SortOrder): Format = when (order) {
    // With no else branch, a new SortOrder value fails to compile until it is mapped here.
    SortOrder.POPULARITY      -> Format.Styled
    SortOrder.PUBLICATION_DATE-> Format.Plain
}

/** The sort mapper above under the name its callers use. */
object SortMapper {
    fun toSortParam(order: SortOrder): Format = app.mapper.toSortParam(order)
}
