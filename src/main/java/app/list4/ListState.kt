/*
 * Immutable screen snapshot: booking detail, grouped rows, loading flag and error.
 */
package app.list4

import app.billing.BookingDetail

data class ListState(
    val state: BookingDetail,
    val items: List<List<UiState>>,
    val loading: Boolean = false,
    val error: Throwable? = null
)
