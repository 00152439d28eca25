/*
 * Routes a search by the kind of query: an EmptyQuery becomes a detail lookup of the query string
 * in DetailRepository, and a FilterQuery becomes a SearchRepository search using its filter
 * fields.
 */
package app.filters.model

import app.challenge.Listing
import kotlinx.coroutines.flow.Flow

class SearchFacade(
    private val detail: DetailRepository = DetailRepository(),
    private val search: SearchRepository = SearchRepository()
) {
    fun search(query: String, page: String?, login: String?, filterQuery: SearchQuery): Flow<Listing> {
        return when (val qr = filterQuery) {
            is SearchQuery.EmptyQuery -> detail.fetchDetail(query)
            is SearchQuery.FilterQuery -> search.search(
                query,
                null,
                page,
                qr.category,
                login,
                qr.fromDate,
                qr.toDate,
                qr.minPrice,
                qr.maxPrice
            )
        }
    }

}
