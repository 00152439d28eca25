/*
 * Renders one animated destination: it reads a UUID argument from the back stack entry, resolves
 * the matching node under the held screenNode, and builds a RefreshViewModel for Page from it. A
 * tracking call runs once when the content enters composition.
 */
package app.navigation15

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.navigation13.NavDestinationUtils
import app.banking.session.ScreenNode
import app.settings.ui.Page
import app.navigation15.AppNavGraph6 as NodeNavGraph
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.RefreshViewModel
import app.onboarding.kyc.KycIncomingTransactionFrequencyTracker as PageTracker
import java.util.UUID

/**
 * Content of the [NodeNavGraph.Route.TenthRoute] destination.
 */
internal class FirstRouteAnimatedContent(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope, backStEntry: NavBackStackEntry) {
        AppThemeDefault {
            val creationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
            // A view-model store owner must be provided; without one the content fails at once
            // with a looked-up message.
            val viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current
                ?: error(StringLookup.lookup(7207))
            val nodeId = backStEntry.arguments?.getString(StringLookup.lookup(7206))
            // The argument must parse as a UUID, or fromString throws before any UI is shown.
            val currentNode = NavDestinationUtils.findDestinationById(screenNode, UUID.fromString(nodeId))
            // The node serves as factory; with a null key the model is cached per owner by class,
            // so the factory runs only on first creation.
            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel(
                RefreshViewModel::class, viewModelStoreOwner, null, currentNode, creationExtras)
            Page(viewModel, modifier = Modifier.testTag(NodeNavGraph.Route.TenthRoute.fullRoute))
            LaunchedEffect(true) {
                PageTracker.showScreen()
            }
        }
    }
}
