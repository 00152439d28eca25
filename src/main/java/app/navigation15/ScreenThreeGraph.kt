/*
 * Registers a destination that resolves its ScreenNode entry from a UUID argument and uses it as
 * the factory for a ContentViewModel, which screenContent renders. Unlike the two other graphs, it
 * records no screen view.
 */
package app.navigation15

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.content2.ContentViewModel
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.preview4.screenContent
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

object ScreenThreeGraph {
    fun addToGraph(builder: NavGraphBuilder, screenNode: ScreenNode) {
        ComposeNavGraph.addComposable(builder, ScreenThreeRoute.ScreenThreeRouteObject) { backStackEntry ->

            AppThemeDefault {
                // Throws with a decoded message when no owner is present, since the view model
                // below must be scoped to one.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.decode(25017) }

                val destination = NavDestinationUtils.findDestinationById(
                    screenNode,
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(25016))),
                )
                // With CreationExtras.Empty the factory receives no extras, so it must build the
                // view model from what the destination already holds.
                val viewModel = viewModel<ContentViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty,
                )

                // The route-based test tag lets UI tests find this screen.
                screenContent(viewModel,
                    modifier = Modifier.testTag(ScreenThreeRoute.ScreenThreeRouteObject.fullRoute),
                )

            }
        }
    }

    sealed class ScreenThreeRoute(subRoute: String) : NavRoute(StringLookup.decode(16403), subRoute) {
        data object ScreenThreeRouteObject : ScreenThreeRoute(StringLookup.decode(52857))
    }
}
