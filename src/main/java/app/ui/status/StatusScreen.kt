/*
 * Builds a Compose screen that offers retry and cancel actions for a scan and shows account
 * details. The title and the details section both depend on whether the account is the current
 * one. ViewContent connects the view model to ActionDialog. ActionDialog puts a top bar with a
 * back icon in a scaffold and hands two TaggedItem actions and one Screen.Section to
 * DetailScreens.contentScreen. Each section is filled with label and value pairs taken from string
 * resources.
 */
package app.ui.status

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.AppBars
import app.scan.viewmodel.ScanViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailScreens
import app.ui4.Screen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Reads isCurrentAccount from the view model on every recomposition and passes retry and cancel as
 * method references, so ActionDialog never touches the view model itself.
 */
@Composable
fun ViewContent(viewModel: ScanViewModel, modifier: Modifier) {
    ActionDialog(
        onRetry = viewModel::retry,
        onCancel = viewModel::cancel,
        isCurrentAccount = viewModel.isCurrentAccount(),
        modifier = modifier
    )
}

/**
 * Keeps no state of its own, and one boolean picks both the title and the section, so the two
 * always match.
 */
@Composable
fun ActionDialog(
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    isCurrentAccount: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only to the scaffold, while the inner content gets just the
    // scaffold's padding values; the back icon and the cancel button both call onCancel.
    AppScaffold(
        modifier = modifier,
        topBar = { AppBars.showTopAppBar(title = stringResource(StringIds2.status_screen_title), navigationIcon = NavigationIcon.BackIcon(onCancel)) },
        content = { paddingValues ->
            val title = if (isCurrentAccount) stringResource(StringIds2.status_title_current_account) else stringResource(StringIds2.status_title_other_account)
            val retryAction = TaggedItem(
                name = stringResource(StringIds2.retry_label),
                content = onRetry,
                testTag = StringLookup.decode(32418),
            )
            val cancelAction = TaggedItem(
                name = stringResource(StringIds2.cancel_label),
                content = onCancel
            )
            DetailScreens.contentScreen(
                title = title,
                first = retryAction,
                second = cancelAction,
                state = if (isCurrentAccount) createFirstAction() else createSecondAction(),
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}

@Composable
private fun createFirstAction(): Screen.Section {
    return Screen.Section(
        name = stringResource(StringIds2.current_account_section_title),
        items = firstOptions()
    )
}

@Composable
private fun createSecondAction(): Screen.Section {
    return Screen.Section(
        name = stringResource(StringIds2.other_account_section_title),
        items = secondOptions()
    )
}

/**
 * Each label and each value comes from its own resource, in a fixed order of three entries.
 */
@Composable
private fun firstOptions(): ImmutableList<Pair<String, String>> {
    return persistentListOf(
        stringResource(StringIds2.current_account_first_label) to stringResource(StringIds2.current_account_first_value),
        stringResource(StringIds2.current_account_second_label) to stringResource(StringIds2.current_account_second_value),
        stringResource(StringIds2.current_account_third_label) to stringResource(StringIds2.current_account_third_value),
    )
}

@Composable
private fun secondOptions(): ImmutableList<Pair<String, String>> {
    // Every entry shares the same value text.
    val sharedValue = StringLookup.decode(8444)
    return persistentListOf(
        stringResource(StringIds2.other_account_first_label) to sharedValue,
        stringResource(StringIds2.other_account_second_label) to sharedValue,
        stringResource(StringIds2.other_account_third_label) to sharedValue,
    )
}
