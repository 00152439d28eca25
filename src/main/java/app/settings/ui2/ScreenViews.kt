/*
 * Shows a centered detail screen with a heading, a numbered icon and one primary button that calls
 * the view model's cancelAll; Screen only binds that callback and ActionBanner does the layout.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.flow.state.ResettableViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen

@Composable
internal fun Screen(viewModel: ResettableViewModel, modifier: Modifier = Modifier) {
    // The method reference binds cancelAll to this view model instance, so ActionBanner needs only
    // a plain callback.
    ActionBanner(viewModel::cancelAll, modifier = modifier)
}

@Composable
fun ActionBanner(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The scaffold's inner padding goes to the detail screen, while the caller's modifier applies
    // to the scaffold itself.
    AppScaffold(modifier) { values ->
        ScrollableDetailScreen(
            heading = stringResource(StringIds2.bannerHeader),
            primary = TaggedItem(stringResource(StringIds2.bannerButton), StringLookup.get(22588), content = onClick),
            centered = true,
            modifier = Modifier.padding(values),
            option = Option.Numbered(Icons.bannerIcon)
        )
    }
}
