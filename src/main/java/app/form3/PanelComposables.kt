/*
 * Shows a location rationale screen, with a top bar holding back navigation and one action, over a
 * scrollable body with a single tappable item. bindPanel hands three methods of a
 * LocationRationaleModel to the private renderer as its callbacks.
 */
package app.form3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.location.ui.LocationRationaleModel
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

/**
 * The caller's modifier goes only to the scaffold, while the inner screen starts from a fresh
 * Modifier.
 */
@Composable
private fun renderPanel(
    onBack: () -> Unit,
    onAction: () -> Unit,
    onRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onAction)),
            )
        },
    ) {
        // Padding by the scaffold's content insets keeps the body from sitting under the top bar.
        ScrollableDetailScreen(
            StringLookup.decode(28505),
            TaggedItem(
                StringLookup.decode(28504),
                onClick = onRequest,
            ),
            false,
            modifier = Modifier.padding(it),
            body = StringLookup.decode(28506),
        )
    }
}

@Composable
internal fun bindPanel(
    rationale: LocationRationaleModel,
    modifier: Modifier = Modifier,
) {
    // The arguments are positional, so cancel serves back, clearResult the top-bar action, and
    // requestLocation the item's click.
    renderPanel(
        rationale::cancel,
        rationale::clearResult,
        rationale::requestLocation,
        modifier,
    )
}
