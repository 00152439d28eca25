/*
 * Shows a confirmation screen bound to a view model: its item id fills the formatted message, the
 * top bar's single button calls onCancel, and the tagged item in the scrollable body calls
 * onConfirm.
 */
package app.error3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.showTopAppBar
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import detail.ConfirmViewModel
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ErrorScreen(viewModel: ConfirmViewModel, modifier: Modifier = Modifier) {
    ErrorContent(viewModel::onCancel, viewModel::onConfirm, modifier, viewModel.itemId)
}

@Composable
private fun ErrorContent(onCancel: () -> Unit, onConfirm: () -> Unit, modifier: Modifier = Modifier, message: String) {
    AppScaffold(
        modifier = modifier,
        topBar = { showTopAppBar(actions = persistentListOf(ActionSpec.Button(onCancel))) }
    ) {
        // The scaffold's content padding, passed as it, goes on the body, while the caller's
        // modifier goes on the scaffold itself.
        ScrollableDetailScreen(
            stringResource(StringIds2.cr, message),
            TaggedItem(stringResource(StringIds2.dN), StringLookup.lookup(24080), onClick = onConfirm),
            false,
            modifier = Modifier.padding(it)
        )
    }
}
