/*
 * Shows a rejection screen. formScreen takes the progress header and the explanation text from the
 * current request and passes them to the private formContent. formContent draws a back-icon title
 * bar over a scrollable detail view with a single rejection button.
 */
package app.confirm

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.capture.CardFlowViewModel
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.Screen
import app.finance.IntPair
import app.list3.showCenteredTitleBar
import app.strings.StringIds2
import app.strings.decode
import app.ui4.ScrollableDetailScreen

@Composable
private fun formContent(
    header: IntPair?,
    title: String,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The back icon calls onConfirm. The only button calls onClose.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                progress = header,
                navigationIcon = NavigationIcon.BackIcon(onConfirm),
            )
        },
    ) { innerPadding ->
        ScrollableDetailScreen(
            heading = title,
            primary = TaggedItem(
                text = stringResource(StringIds2.rejectionButtonLabel),
                testTag = 51490.decode(),
                action = onClose,
            ),
            false,
            modifier = Modifier.padding(innerPadding),
        )
    }
}

@Composable
fun formScreen(
    viewModel: CardFlowViewModel,
    modifier: Modifier = Modifier,
) {
    val header = viewModel.cardRequest.header
    // The cast assumes the request state is Screen.Rejection whenever this screen is composed; any
    // other state throws ClassCastException during composition.
    val title = (viewModel.cardRequest.state as Screen.Rejection).explanation

    formContent(
        header = header,
        title = title,
        onConfirm = viewModel::onConfirm,
        onClose = viewModel::onClose,
        modifier = modifier,
    )
}
