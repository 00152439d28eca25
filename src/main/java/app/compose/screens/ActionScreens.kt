/*
 * Shows a DetailViewModel as a scrollable detail screen with one primary button. ActionScreen
 * passes the view model's goBack as that button's click handler, along with its title and
 * subtitle. ActionButton places everything inside AppScaffold.
 */
package app.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account2.DetailViewModel
import app.button.TaggedItem
import app.composables.AppScaffold
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen

@Composable
fun ActionScreen(viewModel: DetailViewModel, modifier: Modifier = Modifier) {
    ActionButton(viewModel::goBack, viewModel.title, viewModel.subtitle, modifier)
}

@Composable
fun ActionButton(onClick: () -> Unit, title: String?, subtitle: String?, modifier: Modifier = Modifier) {
    AppScaffold(modifier) {
        // The caller's modifier goes only to AppScaffold, while the inner screen gets just the
        // scaffold's padding. A null title falls back to looked-up string 4360, and a null
        // subtitle is passed on as the body.
        ScrollableDetailScreen(
            heading = title ?: StringLookup.get(4360),
            primary = TaggedItem(
                text = stringResource(StringIds2.on),
                testTag = StringLookup.get(4361),
                onClick = onClick
            ),
            false,
            modifier = Modifier.padding(it),
            body = subtitle
        )
    }
}
