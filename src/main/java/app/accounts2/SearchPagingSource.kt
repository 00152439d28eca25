/*
 * Loads pages of Session items for one fixed query and filter, using String page tokens as keys.
 * load takes one of three paths. When isEnabled() is true, it joins the search results with an
 * Account flow from fetchFlowFactory and passes that Account to keyMapper. When a non-null empty
 * cacheKey meets a FilterQuery with no active filters, it returns an empty Listing without
 * searching. Otherwise it runs the plain search.
 */
package app.accounts2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account6.Account
import app.challenge.Listing
import app.challenge.Session
import app.data.flows.ItemFlows
import app.filter2.FilterUtils
import app.filters.model.SearchFacade
import app.filters.model.SearchQuery
import app.strings.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class SearchPagingSource(
    private val query: String,
    private val filter: SearchQuery,
    private val cacheKey: String? = null,
    private val reuseKeys: Boolean = false,
    private val isEnabled: () -> Boolean = { true },
    private val keyMapper: (Account) -> Unit = { },
    private val searchSource: SearchFacade = SearchFacade(),
    private val fetchFlowFactory: (String) -> Flow<Account> = { ItemFlows().observeItem(it) }
) : PagingSource<String, Session>() {
    
    companion object {}

    // Returning null makes every refresh reload from a null key, which is the first page.
    override fun getRefreshKey(state: PagingState<String, Session>): String? {
        return null
    }

    // Key reuse is allowed when reuseKeys is set; otherwise the superclass setting applies.
    override val keyReuseSupported: Boolean
        get() = reuseKeys || super.keyReuseSupported

    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, Session> {
        return try {
            val result = if (isEnabled()) {
                // combine emits only after both the search flow and the Account flow have emitted,
                // and first() then takes that first pair.
                searchSource.search(
                    query = query,
                    page = params.key,
                    login = cacheKey,
                    filterQuery = filter
                ).combine(
                    fetchFlowFactory(query)
                ) { listing, item ->
                    LoadedPage(item, listing)
                }.first().also {
                    // keyMapper sees the Account before .state drops it and keeps only the
                    // Listing.
                    keyMapper(it.page)
                }.state
            } else if(cacheKey != null && cacheKey.isEmpty() && filter is SearchQuery.FilterQuery && FilterUtils.countActiveFilters(filter) == 0){
                // Empty cache key and no active filters: answer with an empty page
                Listing(0, null, query, emptyList<Account>())
            } else {
                // This path does not wait on the Account flow, so keyMapper is not called.
                searchSource.search(
                    query = query,
                    page = params.key,
                    login = cacheKey,
                    filterQuery = filter
                ).first()
            }
            
            // nextKey is null, which ends paging, when the listing name equals
            // StringLookup.get(10701); any other name becomes the next page's key.
            LoadResult.Page(
                data = result.items as List<Session>,
                prevKey = null,
                nextKey = result.name.takeUnless{ it == StringLookup.get(10701) }
            )
        } catch (e: Exception) {
            // Failures from any path, including the search and the flows, are reported as a load
            // error instead of being thrown.
            LoadResult.Error(e)
        }
    }
    
    // Keeps the Account together with the Listing, so both survive first().
    data class LoadedPage(val page: Account, val state: Listing)
}
