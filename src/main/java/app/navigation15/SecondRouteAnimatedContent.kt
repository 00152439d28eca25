/*
 * Shows an animated destination that resolves a ScreenNode from the entry's UUID argument, creates
 * a ListViewModel with it, and renders OverviewPanels tagged with the route's full path. A
 * tracking call runs once on entering composition.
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
import app.settings.ui.OverviewPanels
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.onboarding.kyc.KycOutgoingFrequencyAmountTracker
import app.ui8.ListViewModel
import java.util.UUID

/**
 * Content of the [AppNavGraph6.Route.FifteenthRoute] destination.
 */
internal class SecondRouteAnimatedContent(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope, backStEntry: NavBackStackEntry) {

        AppThemeDefault {

            val creationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
            // Needs a store owner in composition; otherwise it throws with a looked-up message.
            val viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current
                ?: error(StringLookup.lookup(37799))

            val nodeId = backStEntry.arguments?.getString(StringLookup.lookup(37798))
            // A null or non-UUID argument throws here, so the route must always carry a valid id.
            val currentNode = NavDestinationUtils.findDestinationById(screenNode, UUID.fromString(nodeId))
            // The node is the factory; with a null key the owner returns an existing ListViewModel
            // if present, so only the first visit creates one.
            val viewModel: ListViewModel = androidx.lifecycle.viewmodel.compose.viewModel(
                ListViewModel::class, viewModelStoreOwner, null, currentNode, creationExtras)
            OverviewPanels.renderOverview(viewModel, modifier = Modifier.testTag(AppNavGraph6.Route.FifteenthRoute.fullRoute))
            // The constant key keeps recompositions from repeating the tracking call.
            LaunchedEffect(true) {
                KycOutgoingFrequencyAmountTracker.trackScreenView()
            }
        }
    }
}
