/*
 * Shows a full-screen error state whose one action calls the controller's retry. The public
 * composable passes the controller's retry method as a callback, and the private one builds the
 * layout inside the app scaffold.
 */
package app.consent3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.search5.BaseFormController
import app.strings.Icons
import app.strings.StringIds2
import app.ui4.MediaComposables
import app.ui4.Option

/**
 * Tapping the retry item calls controller.retry on this controller.
 */
@Composable
fun ErrorScreen(
    controller: BaseFormController,
    modifier: Modifier = Modifier,
) = showErrorContent(
    onRetry = controller::retry,
    modifier = modifier,
)

@Composable
private fun showErrorContent(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the scaffold, and the scaffold's inner padding goes on a fresh
    // Modifier for the content.
    AppScaffold(modifier) { padding ->
        MediaComposables.ScrollableDetailScreen(
            heading = stringResource(StringIds2.errorTitle),
            primary = TaggedItem(
                stringResource(StringIds2.retryLabel),
                content = onRetry,
            ),
            centered = true,
            option = Option.Numbered(Icons.errorIllustration),
            modifier = Modifier.padding(padding),
        )
    }
}
