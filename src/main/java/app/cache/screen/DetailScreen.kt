/*
 * Shows a review screen whose only actions are submitting or cancelling. DetailScreen binds the
 * ReviewViewModel's submit and cancel to DetailContent. DetailContent puts a close icon that
 * cancels in the top bar, and a centered scrollable body below it. The body holds a heading, body
 * text, a numbered option and one tagged primary button that submits.
 */
package app.cache.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.signing.ReviewViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen

@Composable
fun DetailScreen(
    viewModel: ReviewViewModel, modifier: Modifier = Modifier
) {
    // Bound method references keep DetailContent free of the view model, so it only ever sees
    // plain callbacks.
    DetailContent(
        viewModel::submit,
        viewModel::cancel,
        modifier
    )
}

@Composable
private fun DetailContent(
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold's inner padding values are applied to the body, which keeps its content clear
    // of the top bar.
    AppScaffold(
        modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(onCancel)
            )
        },
    ) { values ->
        ScrollableDetailScreen(
            body = stringResource(StringIds2.GP),
            primary = TaggedItem(
                name = stringResource(StringIds2.FA),
                testTag = StringLookup.get(51284),
                content = onSubmit
            ),
            centered = true,
            modifier = Modifier.padding(values),
            option = Option.Numbered(Icons.hL, stringResource(StringIds2.HI)),
            heading = stringResource(StringIds2.kx)
        )
    }
}
