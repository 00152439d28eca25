/*
 * Row states for the list screen, each carrying an enabled flag. The object cases are always
 * enabled. Each data class derives enabled from its own flag: expanded, selected, loading or
 * visible. ListViewModel builds rows from these values and maps each one back to a presenter call.
 */
package app.list4

import app.billing.AccessRule
import app.billing.CardValidityWindow
import app.billing.ContactlessRule
import app.billing.RequestState

sealed class UiState(val enabled: Boolean) {

    data object Idle : UiState(true)
    data class ContentReady(
        val detail: AccessRule.AccessLevel,
        val summary: RequestState,
        val expanded: Boolean
    ) : UiState(enabled = expanded)

    data class Refreshing(
        val detail: ContactlessRule.ContactlessState,
        val summary: RequestState,
        val expanded: Boolean
    ) : UiState(enabled = expanded)

    data class Selected(val item: CardValidityWindow.CardRegion, val selected: Boolean) :
        UiState(enabled = selected)

    data object Empty : UiState(true)
    data class Busy(val loading: Boolean) : UiState(enabled = loading)

    data object Closed : UiState(true)

    data class Visible(val visible: Boolean) : UiState(enabled = visible)
}
