/*
 * Shows a scaffolded detail screen with a single tagged item whose click calls exit on the given
 * view model. The public composable only turns the view model into a click callback, and the
 * private renderer builds the layout.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.strings.Icons
import app.strings.StringIds2
import app.ui4.Option
import app.ui4.ScrollableDetailScreen
import app.viewmodels.ExitViewModel

@Composable
fun showConfirm(viewModel: ExitViewModel, modifier: Modifier = Modifier) {
    // Wrapping the call in a lambda means exit runs on click, not during composition.
    renderConfirm({ viewModel.exit() }, modifier)
}

@Composable
private fun renderConfirm(onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(modifier) { innerPadding ->
        val option = Option.Numbered(Icons.hi, null)
        ScrollableDetailScreen(
            stringResource(StringIds2.EQ),
            TaggedItem(stringResource(StringIds2.on), onClick = onClick),
            true,
            Modifier.padding(innerPadding),
            option = option
        )
    }
}
