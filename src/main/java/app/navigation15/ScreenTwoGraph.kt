/*
 * Adds one composable destination to a navigation graph: a UUID argument from the back stack entry
 * selects a destination in the screen node, which then serves as the factory for a FormViewModel
 * that PageScreen renders inside the default theme, and a screen view is tracked when the entry is
 * composed.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.onboarding.SelectChildScreen
import app.panel.FormViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui.screen.PageScreen
import java.util.UUID

object ScreenTwoGraph {
    /** [addToGraph] on this builder, as the onboarding graph calls it. */
    fun NavGraphBuilder.registerScreenTwo(screenNode: ScreenNode) = addToGraph(this, screenNode)

    fun addToGraph(builder: NavGraphBuilder, screenNode: ScreenNode) {
        ComposeNavGraph.addComposable(builder, ScreenTwoRoute.ScreenTwoRouteObject) { backStackEntry ->

            AppThemeDefault {
                // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is
                // provided to this composition.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.decode(4840) }

                // A missing or malformed argument makes UUID.fromString throw before any lookup
                // happens.
                val destination = NavDestinationUtils.findDestinationById(
                    screenNode,
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(4839))),
                )
                // Without an explicit key the view model is looked up by class in this owner's
                // store, so the destination factory is only used when none exists yet.
                val viewModel = viewModel<FormViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty,
                )

                PageScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(ScreenTwoRoute.ScreenTwoRouteObject.fullRoute),
                )
            }
            // The constant key keeps the effect from restarting on recomposition, so tracking runs
            // once each time this entry enters composition.
            LaunchedEffect(key1 = true) {
                SelectChildScreen.trackScreenView()
            }
        }
    }

    /**
     * Each subclass supplies only its sub-route, and the base route string is shared by all of
     * them.
     */
    sealed class ScreenTwoRoute(subRoute: String) : NavRoute(StringLookup.decode(44957), subRoute) {
        data object ScreenTwoRouteObject : ScreenTwoRoute(StringLookup.decode(34533))
    }
}
