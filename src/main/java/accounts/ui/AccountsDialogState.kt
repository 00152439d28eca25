package accounts.ui

import androidx.compose.runtime.Composable
import app.error.LoadingContent

/** The content the accounts screen shows while its contacts are still loading. */
internal object AccountsDialogState {
    /** The app's loading indicator, for the loading slot of the contacts result. */
    fun create(): @Composable () -> Unit = { LoadingContent() }
}
