/*
 * Holds, as one immutable value, the callbacks for selection, confirmation, exit confirmation and
 * info toggling, plus three error paths that each receive an optional event and the thrown error.
 */
package app.settings

import app.payments.ConsentRequest
import model3.AccountEvent

data class SearchActions(
    val onSelect: (ConsentRequest) -> Unit,
    val onConfirm: () -> Unit,
    val onExitConfirm: () -> Unit,
    val onInfoClick: (Boolean) -> Unit,
    val onContentError: (AccountEvent.ErrorEvent?, Throwable) -> Unit,
    val onSecondaryError: (AccountEvent.ErrorEvent?, Throwable) -> Unit,
    val onTertiaryError: (AccountEvent.ErrorEvent?, Throwable) -> Unit,
)
