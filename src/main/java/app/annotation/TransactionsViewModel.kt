/*
 * Serves a paged list of order details for the chosen booking kind and rebuilds the pager whenever
 * that choice changes. Each page is wrapped in loaded states, with date headers where expiry
 * changes and an end marker after the last item. Selection and back navigation go to the source
 * callback.
 */
package app.annotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.account6.AccountStatus
import app.domain.BookingKind
import app.domain.OfferFlow
import app.domain.OrderDetails
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class TransactionsViewModel(
    private val source: TransactionSource,
    private val account: OfferFlow,
    private val status: AccountStatus?,
    private val pagingSourceFactory: (BookingKind) -> PagingSource<Any, OrderDetails>,
) : ViewModel() {

    interface TransactionSource {
        fun onSelect(details: OrderDetails)
        fun navigateBack()
    }

    /**
     * EXECUTED is always included, so the list is never empty and first() below cannot throw. A
     * CLOSED account drops PENDING, and a restricted or CLOSED account drops MONTHLY.
     */
    val filters = listOfNotNull(
        BookingKind.EXECUTED,
        BookingKind.PENDING.takeUnless { status == AccountStatus.CLOSED },
        BookingKind.MONTHLY.takeUnless { account.isRestricted() || status == AccountStatus.CLOSED }
    )
    private val mutableFilter = MutableStateFlow(filters.first())
    val filter: StateFlow<BookingKind> = mutableFilter.asStateFlow()

    fun select(details: OrderDetails){
        source.onSelect(details)
    }

    fun setFilter(kind: BookingKind) {
        mutableFilter.value = kind
    }

    /**
     * transformLatest cancels the previous pager when a new filter arrives, so only the latest
     * kind's pages are emitted, and cachedIn lets new collectors reuse loaded pages.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val data: Flow<PagingData<DetailState>> = mutableFilter.transformLatest { filter ->
        emitAll(Pager(PagingConfig(20)) {
            pagingSourceFactory(filter)
        }.flow)
    }.map { 
        it.mapWithDateSeparators().insertEndSeparators()
    }.cachedIn(viewModelScope)

    // Inserts a date header before an item whenever its expiry date differs from the previous item's.
    private fun PagingData<OrderDetails>.mapWithDateSeparators(): PagingData<DetailState> = this
        .map { DetailState.Loaded(it) }.insertSeparators { before, after ->
            if (after != null) {
                // The first item gets a header only if its expiry is non-null. Later items get one
                // whenever their expiry differs from the previous item's. For example, expiries A,
                // A, B give header A, two items, then header B and an item.
                if (before == null && after.order.expiry != null) {
                    DetailState.DatedState(after.order.expiry)
                } else if (before?.order?.expiry != after.order.expiry) {
                    DetailState.DatedState(after.order.expiry)
                } else null
            } else null
        }

    // Appends an end marker after the last item.
    private fun PagingData<DetailState>.insertEndSeparators(): PagingData<DetailState> = this
        .insertSeparators { before, after -> if (before != null && after == null) DetailState.Empty else null }

    fun goBack() = source.navigateBack()

}
