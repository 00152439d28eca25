/*
 * Shows the consent screen for one back-stack entry. A UUID from the entry's arguments selects a
 * node under the root ScreenNode, and that node serves as the factory for a PreviewViewModel kept
 * by the current view-model store owner. The screen is drawn in the default theme with a test tag,
 * and a PSD2 detail view is reported once.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.screens.Psd2ConsentAnalytics
import app.banking.session.ScreenNode
import app.consent5.ConsentScreen
import app.navigation13.NavDestinationUtils
import app.preview3.PreviewViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

class ScreenCHost(private val screen: ScreenNode) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // 1) Build creation extras
            val extras = CreationExtras.Empty

            // 2) Grab the view‐model store owner
            val provider = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(4439))

            // 3) Look up the view-model factory for the id from the route arguments
            val navDestinationId = UUID.fromString(entry.arguments?.getString(StringLookup.get(4438)))
            // The tree below the root is searched again on every composition, because the lookup
            // result is not remembered.
            val destination = screen.let { root ->
                NavDestinationUtils.findDestinationById(root, navDestinationId)
            }

            val viewModel: PreviewViewModel = viewModel(
                modelClass = PreviewViewModel::class,
                viewModelStoreOwner = provider,
                key = null,
                factory = destination,
                extras = extras
            )

            ConsentScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.InsightsRoute.ScreenCTag.tag())
            )
        }

        // Keyed on a constant, so the analytics event fires once per entry into composition rather
        // than on each recomposition. It is launched alongside the themed content, not inside it.
        LaunchedEffect(true) {
            // Track detail screen analytics
            Psd2ConsentAnalytics.trackPsd2Detail()
        }
    }
}
