/*
 * Loads pages of detail items for a query and region, with a String cursor as the page key. Each
 * load takes the first emission of the cached detail flow for the key, drops null items, and takes
 * the next key from the page's account cursor. Paging only goes forward, because prevKey is always
 * null.
 */
package app.content

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.PageRepository
import app.flow7.DetailFlows
import app.strings.StringLookup
import kotlinx.coroutines.flow.first

class FlowPagingSource(
    private val query: String,
    private val region: String,
    private val repository: PageRepository,
    private val cache: DetailFlows = DetailFlows()
) : PagingSource<String, Any>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        // This is null on the first load.
        val counter = params.key
        return try {
            val page = cache.fetchDetail(counter, query, region, repository).first()
            val data = page.items
            // A cursor carrying this key means there is no next page
            val nextKey = page.account?.let { cursor ->
                if (cursor.key != StringLookup.get(48984)) cursor.key else null
            }
            LoadResult.Page(data.filterNotNull(), prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // Any Exception thrown by the fetch is returned as a load error rather than rethrown.
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null means a refresh gets no key from this source.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    companion object
}
