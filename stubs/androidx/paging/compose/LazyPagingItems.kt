// Stand-in for androidx.paging.compose.LazyPagingItems and its item helpers (paging-compose, not
// served by Maven Central), built on paging-common's PagingDataPresenter.
package androidx.paging.compose

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.parcelize.Parcelize

/**
 * The items of a [PagingData] stream as Compose state: [itemCount], [get] and [loadState] change
 * as pages load, and reading an item near the end triggers the next load.
 */
class LazyPagingItems<T : Any> internal constructor(
    private val flow: Flow<PagingData<T>>,
) {
    private val presenter: PagingDataPresenter<T> = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshotList = snapshot()
        }
    }

    /** The items loaded so far, with placeholders as null. */
    var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())
        private set

    /** How many items (placeholders included) there are. */
    val itemCount: Int get() = itemSnapshotList.size

    /** The item at [index], or null for a placeholder; tells the pager which index is read. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** Retries the loads that failed. */
    fun retry() = presenter.retry()

    /** The current load states. */
    var loadState: CombinedLoadStates by mutableStateOf(
        presenter.loadStateFlow.value ?: CombinedLoadStates(
            refresh = InitialLoadStates.refresh,
            prepend = InitialLoadStates.prepend,
            append = InitialLoadStates.append,
            source = InitialLoadStates,
        ),
    )
        private set

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

private val InitialLoadStates = LoadStates(
    refresh = LoadState.Loading,
    prepend = LoadState.NotLoading(endOfPaginationReached = false),
    append = LoadState.NotLoading(endOfPaginationReached = false),
)

/** Collects this stream into a [LazyPagingItems] that lives as long as the composition. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    LaunchedEffect(items) { items.collectLoadState() }
    return items
}

/**
 * A key function for lazy lists: [key] of the item, or a placeholder key made from the index
 * where the item is not loaded (or [key] is null).
 */
fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: @JvmSuppressWildcards T) -> Any)? = null): (index: Int) -> Any =
    { index ->
        val item = itemSnapshotList.getOrNull(index)
        if (key == null || item == null) PagingPlaceholderKey(index) else key(item)
    }

/**
 * A content-type function for lazy lists: [contentType] of the item, or a placeholder type where
 * the item is not loaded; null types for all when [contentType] is null.
 */
fun <T : Any> LazyPagingItems<T>.itemContentType(
    contentType: ((item: @JvmSuppressWildcards T) -> Any?)? = null,
): (index: Int) -> Any? =
    { index ->
        if (contentType == null) {
            null
        } else {
            val item = itemSnapshotList.getOrNull(index)
            if (item == null) PagingPlaceholderContentType else contentType(item)
        }
    }

@Parcelize
private data class PagingPlaceholderKey(private val index: Int) : Parcelable

private object PagingPlaceholderContentType

