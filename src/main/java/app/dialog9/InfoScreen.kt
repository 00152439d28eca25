/*
 * Renders a fixed info screen for a LookupViewModel, using only the view model's onReset and
 * onClose callbacks and never its state. ShowInfoScreen passes those two method references to a
 * private builder. The builder lays out an AppScaffold whose top bar has a single action bound to
 * onReset, and a centered ScrollableDetailScreen whose primary item calls onClose. InfoScreen
 * forwards to ShowInfoScreen unchanged.
 */
package app.dialog9

import app.composables.ActionSpec
import app.composables.AppScaffold
import app.button.TaggedItem
import app.list3.showTopAppBar
import app.onboarding2.LookupViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ShowInfoScreen(
    viewModel: LookupViewModel,
    modifier: Modifier = Modifier
) {

    // Bound method references hand the builder two plain lambdas, so nothing below this call
    // touches the view model directly.
    buildInfoContent(
        viewModel::onReset,
        viewModel::onClose,
        modifier = modifier
    )
}

@Composable
private fun buildInfoContent(
    onReset: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
)
{
    // The caller's modifier goes to the scaffold itself, while the padding the scaffold passes
    // into content is applied to the detail screen.
    AppScaffold(
        modifier = modifier,
        topBar = {

            showTopAppBar(
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onReset)
                ),
            )
        },
        content = { padding ->
            val heading = stringResource(StringIds2.infoHeading)
            val moreInfo = stringResource(StringIds2.infoDetails)

            val item = TaggedItem(
                text = stringResource(StringIds2.infoActionLabel),
                tag = StringLookup.lookup(23936),
                onClick = onClose
            )

            ScrollableDetailScreen(
                heading = heading,
                primary = item,
                centered = true,
                option = Option.Numbered(Icons.infoIcon, null),
                body = moreInfo,
                modifier = Modifier.padding(padding)
            )
        }
    )
}

/** [app.dialog9.ShowInfoScreen], under the name that its callers use. */
@Composable
fun InfoScreen(
    viewModel: LookupViewModel,
    modifier: Modifier = Modifier,
) = app.dialog9.ShowInfoScreen(viewModel = viewModel, modifier = modifier)
