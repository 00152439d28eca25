/*
 * Shows a full-screen page for clearing. Screen reads the navigator progress from ClearViewModel
 * and passes it, with the view model's track and confirm methods as callbacks, to the stateless
 * ScreenContent. ScreenContent lays out a scaffold with a progress top bar, one action, a fixed
 * heading and a primary button.
 */
package app.datepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.finance.IntPair
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.strings.StyleIds2
import app.ui4.MediaComposables
import app.ui4.Option
import app.viewmodel6.ClearViewModel
import kotlinx.collections.immutable.persistentListOf

object RetryScreens {

    /**
     * Unlike the flag screen, no view-model state changes the text here, so only the progress and
     * the two callbacks are passed on.
     */
    @Composable
    fun Screen(viewModel: ClearViewModel, modifier: Modifier) = ScreenContent(
        navigator = viewModel.navigator,
        modifier = modifier,
        onRetry = viewModel::track,
        onDismiss = viewModel::confirm,
    )

    /**
     * The body has no bullet list and uses the title style option. The navigator value, null
     * included, is passed to the top bar unchanged.
     */
    @Composable
    fun ScreenContent(
        navigator: IntPair?,
        modifier: Modifier,
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
    ) = AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = navigator,
                actions = persistentListOf(ActionSpec.DefaultOption(onClick = onRetry)),
            )
        },
    ) { paddingValues ->
        MediaComposables.ScrollableDetailScreen(
            heading = stringResource(StringIds2.clearScreenDescription),
            primary = TaggedItem(
                text = stringResource(StringIds2.actionButtonLabel),
                tag = StringLookup.decrypt(24063),
                onClick = onDismiss,
            ),
            centered = true,
            modifier = Modifier.padding(paddingValues),
            option = Option.Choice(StyleIds2.styleTitle),
        )
    }
}
