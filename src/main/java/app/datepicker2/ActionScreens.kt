/*
 * Shows an error screen: a top bar with a back icon and one option action, and a centered,
 * scrollable detail body with a heading, an icon and one tagged button. ActionScreen only maps the
 * view model's release, attach and detach methods onto the three callbacks that ErrorScreen takes.
 */
package app.datepicker2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.AppBars
import app.overview.ScreenViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MediaComposables
import app.ui4.Option
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ActionScreen(viewModel: ScreenViewModel, modifier: Modifier = Modifier) {
    ErrorScreen(
        onRetry = viewModel::release,
        onItemClick = viewModel::attach,
        onBack = viewModel::detach,
        modifier = modifier
    )
}

@Composable
fun ErrorScreen(onRetry: () -> Unit, onItemClick: () -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // onRetry goes to the top bar's option action, while the body's button calls onItemClick; the
    // body is padded by the values the scaffold passes to its content lambda.
    AppScaffold(
        modifier = modifier, topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack), actions = persistentListOf(ActionSpec.DefaultOption(onRetry))
            )
        }, content = {
            MediaComposables.ScrollableDetailScreen(
                heading = stringResource(StringIds2.errorTitle),
                option = Option.Counted(Icons.errorImage),
                primary = TaggedItem(name = stringResource(StringIds2.errorAction), tag = StringLookup.get(19293), onClick = onItemClick),
                centered = true,
                modifier = Modifier.padding(it)
            )
        }
    )
}
