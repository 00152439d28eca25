/*
 * Builds a screen with a top bar holding a back icon and a detail body with two tagged buttons,
 * driven by a SummaryViewModel. The public entry passes the view model's method references to a
 * private content composable, so the layout never holds the view model itself. The back icon calls
 * startFlow, the primary button calls onInfoClicked and the secondary button calls onNextClicked.
 * The extra wrapper at the end only forwards its arguments under another name.
 */
package app.dialog8

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.summary.flow.SummaryViewModel
import app.ui4.DetailScreen

@Composable
fun showActionDialog(vm: SummaryViewModel, modifier: Modifier = Modifier) {
    ActionDialogContent(
        onBack = vm::startFlow,
        onInfo = vm::onInfoClicked,
        onNext = vm::onNextClicked,
        modifier = modifier
    )
}

@Composable
private fun ActionDialogContent(
    onBack: () -> Unit,
    onInfo: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold's inner padding is applied to the body so it is laid out clear of the top bar.
    // The body text is null and both flags are fixed to true, so every caller gets the same
    // layout.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack)
            )
        },
        ) { padding ->
            DetailScreen.DetailContent(
                title = stringResource(StringIds2.actionDialogTitle),
                body = null,
                primary = TaggedItem(stringResource(StringIds2.actionDialogInfoLabel), StringLookup.lookup(45164), onClick = onInfo),
                secondary = TaggedItem(stringResource(StringIds2.actionDialogNextLabel), StringLookup.lookup(45165), onClick = onNext),
                busy = true,
                paired = true,
                modifier = Modifier.padding(padding)
            )
        }
}

/** [app.dialog8.showActionDialog], under the name that its callers use. */
@Composable
fun ActionDialog(
    viewModel: SummaryViewModel,
    modifier: Modifier = Modifier,
) = app.dialog8.showActionDialog(vm = viewModel, modifier = modifier)
