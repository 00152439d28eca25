/*
 * Shows a top app bar for an error state, titled by the caller, with the account label as
 * subtitle.
 */
package app.accounts

import androidx.compose.runtime.Composable
import app.account6.Account
import app.composables.NavigationIcon
import app.list3.AppBars

internal class ErrorMessageContent(
    private val account: Account,
    private val onRetry: () -> Unit
) {

    @Composable
    fun showError(title: String) {
        // The back icon invokes onRetry.
        return AppBars.showTopAppBar(
            navigationIcon = NavigationIcon.BackIcon(onRetry),
            title = title,
            subtitle = account.label
        )
    }
}
