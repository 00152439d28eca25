/*
 * Turns a paged flow of sessions into feed items. Each session is wrapped as a content item, a
 * date header is put before any item whose date differs from the item before it, and a loading
 * item is added at the end of the list. Separately, each new pair of combined load states and item
 * count is mapped into a refresh event, and the mapping restarts on every new pair. The object
 * forwards both transforms for callers that hold untyped paging flows.
 */
package app.paging.transform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.flatMap
import androidx.paging.insertSeparators
import androidx.paging.map
import app.challenge.Session
import app.feed4.FeedItem
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/* ---------- 1. 최상위 공개 API ---------- */

fun Flow<PagingData<Session>>.transformPagingFlow(): Flow<PagingData<FeedItem>> =
    map { pagingData ->
        // 1) 세션 → FeedItem 변환
        pagingData.map { FeedItem.ContentItem(it) }
    }.map { pagingData ->
        // 2) 날짜 구분선 삽입
        pagingData.insertDateSeparators()
    }.map { pagingData ->
        // 3) 목록 끝에 LoadingItem 삽입
        pagingData.insertBlankSeparators()
    }

/* ---------- 2. 내부 구현 ---------- */

private fun PagingData<FeedItem.ContentItem>.insertDateSeparators(): PagingData<FeedItem> {
    // Captured by the lambda and carried across calls, so headers depend on items arriving in
    // order. For example, dates 1st, 1st, 2nd yield header(1st), A, B, header(2nd), C. An item
    // with no date gets no header and resets this to null, so the next dated item always gets one.
    var last: LocalDate? = null
    return flatMap {
        val header = it.content.timestamp.toLocalDate()
            ?.takeIf { d -> d != last }
            ?.let(FeedItem::DateHeaderItem)
        last = it.content.timestamp.toLocalDate()
        // Dropping the null header gives each item one or two entries.
        listOfNotNull(header, it)
    }
}

/**
 * Only the end-of-list position has a non-null before and a null after, so exactly one LoadingItem
 * is added there.
 */
private fun PagingData<FeedItem>.insertBlankSeparators(): PagingData<FeedItem> =
    insertSeparators { before, after ->
        if (before != null && after == null) FeedItem.LoadingItem else null
    }

/* ---------- 3. LoadState 매핑 ---------- */

fun MutableLiveData<Pair<CombinedLoadStates, Int>>.loadStateLiveData(
    onAppendError: () -> Unit,
    tagLookup: (() -> String?)?,
    icon6Check: (() -> Boolean)?
): LiveData<RefreshEvent> = switchMap { pair ->
    liveData<RefreshEvent> {
        val loadStates = pair.first
        val itemCount = pair.second
        when (val refresh = loadStates.refresh) {
            is LoadState.Loading -> emit(RefreshEvent.Loading)
            is LoadState.Error   -> emit(RefreshEvent.Failure(refresh.error))
            is LoadState.NotLoading -> {
                // When the list is empty and no more pages exist, the result is Idle only if
                // tagLookup gives a non-null empty string and icon6Check is absent or false. A
                // null tagLookup therefore gives EndReached.
                if (loadStates.append.endOfPaginationReached && itemCount == 0) {
                    // 빈 검색어이고 추가 조건이 참이 아닐 때만 Idle
                    val query = tagLookup?.invoke()
                    if (query != null && query.isEmpty()
                        && icon6Check?.invoke() != true
                    ) {
                        emit(RefreshEvent.Idle)
                    } else {
                        emit(RefreshEvent.EndReached)
                    }
                } else {
                    if (loadStates.append is LoadState.Error) {
                        onAppendError()
                    }
                    // After an append error this still emits Idle, so onAppendError is the only
                    // signal of that failure.
                    emit(RefreshEvent.Idle)
                }
            }
        }
    }
}

/** The transforms above under the name their callers reach them by. */
object PagingTransforms {
    /** [transformPagingFlow] for a flow of sessions typed as any items; it gives feed items. */
    @Suppress("UNCHECKED_CAST")
    fun transformPagingFlow(flow: Flow<PagingData<Any>>): Flow<PagingData<Any>> =
        (flow as Flow<PagingData<Session>>).transformPagingFlow() as Flow<PagingData<Any>>

    fun loadStateLiveData(
        loadStates: MutableLiveData<Pair<CombinedLoadStates, Int>>,
        onAppendError: () -> Unit,
        tagLookup: (() -> String?)?,
        icon6Check: (() -> Boolean)?,
    ): LiveData<RefreshEvent> = loadStates.loadStateLiveData(onAppendError, tagLookup, icon6Check)
}
