/*
 * Shows a full-screen page about a feature flag. Screen reads the navigator progress and the
 * enabled state from FlagViewModel, then hands them to the stateless ScreenContent together with
 * the view model's track and confirm methods as callbacks. ScreenContent builds a scaffold: its
 * top bar shows the progress and one action, and its body shows a heading, three bullet lines and
 * a primary button.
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
import app.viewmodel6.FlagViewModel
import kotlinx.collections.immutable.persistentListOf

object RetryDialogScreens {

    /**
     * Maps view-model members onto ScreenContent's parameters. The top-bar action calls track and
     * the primary button calls confirm, so taps reach the view model only through these two
     * references.
     */
    @Composable
    fun Screen(viewModel: FlagViewModel, modifier: Modifier) = ScreenContent(
        navigator = viewModel.navigator,
        modifier = modifier,
        enabled = viewModel.isEnabled,
        onRetry = viewModel::track,
        onDismiss = viewModel::confirm,
    )

    /**
     * Takes plain values rather than a view model, so it can be driven directly with fixed inputs.
     * The heading depends on enabled: true selects flagEnabledDescription, false selects
     * flagDisabledDescription. The scaffold's padding values are applied to the body so that it
     * sits clear of the top bar.
     */
    @Composable
    fun ScreenContent(
        navigator: IntPair?,
        modifier: Modifier,
        enabled: Boolean,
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
            heading = stringResource(
                if (enabled) StringIds2.flagEnabledDescription else StringIds2.flagDisabledDescription
            ),
            primary = TaggedItem(
                text = stringResource(StringIds2.actionButtonLabel),
                tag = StringLookup.decrypt(52632),
                onClick = onDismiss,
            ),
            centered = true,
            modifier = Modifier.padding(paddingValues),
            bullets = persistentListOf(
                stringResource(StringIds2.flagDetailFirst),
                stringResource(StringIds2.flagDetailSecond),
                stringResource(StringIds2.flagDetailThird),
            ),
            option = Option.Choice(StyleIds2.styleCaption),
        )
    }
}

/** [RetryDialogScreens.Screen], under the name that its callers use. */
@Composable
fun RetryDialogScreen(
    viewModel: FlagViewModel,
    modifier: Modifier,
) = RetryDialogScreens.Screen(viewModel = viewModel, modifier = modifier)
