/*
 * Maps each UiState variant to an icon resource, a title string resource and an optional status
 * line. Each when covers UiState with no else branch, so a new variant must be handled in all
 * three before they compile again. statusText looks one or two levels deeper into the state's
 * fields to choose a message, and returns null when no status line applies.
 */
package app.refresh

import android.content.res.Resources
import app.billing.AccessRule.AccessLevel
import app.billing.CardValidityWindow.CardRegion
import app.billing.ContactlessRule.ContactlessState
import app.billing.RequestState
import app.list4.UiState
import app.strings.Icons
import app.strings.StringIds2

/**
 * Busy and Closed share the same icon but keep distinct titles below.
 */
fun iconRes(state: UiState): Int = when (state) {
    is UiState.Idle      -> Icons.idle
    is UiState.ContentReady    -> Icons.loaded
    is UiState.Visible    -> Icons.detail
    is UiState.Selected   -> Icons.editing
    is UiState.Empty     -> Icons.empty
    is UiState.Refreshing   -> Icons.loading
    is UiState.Busy    -> Icons.saved
    is UiState.Closed     -> Icons.saved
}

fun titleRes(state: UiState): Int = when (state) {
    is UiState.Idle    -> StringIds2.idleTitle
    is UiState.ContentReady  -> StringIds2.loadedTitle
    is UiState.Visible  -> StringIds2.detailTitle
    is UiState.Selected -> StringIds2.editingTitle
    is UiState.Empty   -> StringIds2.emptyTitle
    is UiState.Refreshing -> StringIds2.loadingTitle
    is UiState.Busy  -> StringIds2.savingTitle
    is UiState.Closed   -> StringIds2.savedTitle
}

/**
 * A null result means no status line. For example, ContentReady with summary ACTIVE and detail
 * BLOCKED yields the access-blocked text, while ACTIVE with any other level yields null.
 */
fun statusText(state: UiState, resources: Resources): String? =
    when (state) {
        is UiState.ContentReady -> when (state.summary) {
            RequestState.ACTIVE -> when (state.detail) {
                AccessLevel.BLOCKED -> resources.getString(StringIds2.accessBlocked)
                else                -> null
            }
            // A pending request shows its text whatever the detail holds.
            RequestState.PENDING -> resources.getString(StringIds2.requestPending)
            else                 -> null
        }

        is UiState.Refreshing -> when (state.summary) {
            // This branch lists every ContactlessState, so UNKNOWN gives no text rather than
            // falling to a default.
            RequestState.ACTIVE -> when (state.detail) {
                ContactlessState.CONTACTLESS     -> resources.getString(StringIds2.contactless)
                ContactlessState.NOT_CONTACTLESS -> resources.getString(StringIds2.notContactless)
                ContactlessState.UNKNOWN         -> null
            }
            // Pending contactless lookups show their own message, separate from the ContentReady
            // pending text.
            RequestState.PENDING -> resources.getString(StringIds2.contactlessPending)
            else                 -> null
        }

        is UiState.Selected -> when (state.item) {
            CardRegion.EUROPE  -> resources.getString(StringIds2.regionEurope)
            CardRegion.WORLD   -> resources.getString(StringIds2.regionWorld)
            CardRegion.UNKNOWN -> null
        }

        is UiState.Visible, is UiState.Empty,
        is UiState.Busy, is UiState.Closed -> null

        is UiState.Idle -> null
    }
