/*
 * Shows a full-screen message with a single action button for a confirmation flow. ErrorContent
 * reads the finish callback, answer flag, title and subtitle from the view model and passes them
 * to ErrorScaffold. ErrorScaffold lays these out as a centered, scrollable detail screen inside
 * the app scaffold. The hasAnswer flag selects both the button's label resource and its tag.
 */
package app.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account2.ConfirmViewModel
import app.button.TaggedItem
import app.composables.AppScaffold
import app.strings.StringLookup
import app.strings.StringIds2
import app.strings.Icons
import app.ui4.MediaComposables
import app.ui4.Option

@Composable
fun ErrorContent(viewModel: ConfirmViewModel, modifier: Modifier = Modifier) {
    ErrorScaffold(
        onFinish = viewModel::finish,
        hasAnswer = viewModel.hasAnswer,
        title = viewModel.title,
        subtitle = viewModel.subtitle,
        modifier = modifier
    )
}

/**
 * A null title falls back to a fixed looked-up heading, while a null subtitle is passed on as-is
 * as the body. The scaffold's content padding is applied to the detail screen.
 */
@Composable
fun ErrorScaffold(
    onFinish: () -> Unit,
    title: String?,
    subtitle: String?,
    hasAnswer: Boolean,
    modifier: Modifier = Modifier
) = AppScaffold(
    modifier = modifier,
) { padding ->
    MediaComposables.ScrollableDetailScreen(
        heading = title ?: StringLookup[19174],
        primary = TaggedItem(
            name = stringResource(
                id = if (hasAnswer) StringIds2.primaryAction else StringIds2.secondaryAction
            ),
            tag = if (hasAnswer) StringLookup[19175]
            else StringLookup[19176],
            onClick = onFinish,
        ),
        modifier = Modifier.padding(padding),
        body = subtitle,
        centered = true,
        option = Option.Numbered(Icons.headerIcon, null),
    )
}
