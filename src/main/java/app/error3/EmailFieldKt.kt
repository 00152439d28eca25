/*
 * Shows an email detail screen that follows a view model's Result2 state. EmailFieldScreen
 * collects that state and passes it, with the view model's close callback, to FieldWithState.
 * FieldWithState lets boxLayout choose a failure branch or a value branch inside the scaffold
 * padding. Both branches render EmailTextField with close as its button action, and only the value
 * branch passes text, which changes the title and can add a subtitle.
 */
package app.error3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.AppScaffold
import app.detail.EmailFieldViewModel
import app.error.boxLayout
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen

@Composable
fun EmailFieldScreen(
    viewModel: EmailFieldViewModel,
    modifier: Modifier = Modifier,
) {

    // Collected with the lifecycle, so updates pause while the screen is below the started state,
    // and each new Result2 recomposes the branch choice.
    val state by viewModel.state.collectAsStateWithLifecycle()

    FieldWithState(
        result = state,
        onBack = viewModel::close,
        modifier = modifier
    )
}

@Composable
private fun FieldWithState(
    result: Result2,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(modifier = modifier) { inner ->

        boxLayout(
            result = result,
            failureContent = { _ ->
                EmailTextField(onBack)
            },
            valueContent = { text ->
                EmailTextField(onBack, text = text as String)
            },
            modifier = Modifier.padding(inner)
        )
    }
}


@Composable
private fun EmailTextField(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    val title = if (text != null) {
        stringResource(StringIds2.emailTitleFormat, text)
    } else {
        stringResource(StringIds2.defaultTitle)
    }

    // Subtitle only shown with a text and when the resource is not empty
    val subtitle = text?.let {
        stringResource(StringIds2.emailSubtitle).takeIf { it.isNotEmpty() }
    }


    ScrollableDetailScreen(
        heading = title,
        centered = true,
        body = subtitle,
        option = Option.Numbered(
            count = Icons.detailIcon,
            label = StringLookup.lookup(32225)
        ),
        primary = TaggedItem(
            onClick = onClick,
            label = stringResource(StringIds2.actionButtonLabel),
            tag = StringLookup.lookup(32226)
        ),
        modifier = modifier
    )
}
