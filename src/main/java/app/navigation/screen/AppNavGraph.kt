/*
 * Registers the home destination on a navigation graph. Inside the default theme, two view models
 * are fetched from the current ViewModelStoreOwner, each built by the destination whose UUID is
 * read from the back stack entry's arguments. Both are passed to StateScreen, which is tagged with
 * the route string, and a tracking call runs once each time the screen enters composition. Route
 * is a sealed subtype of NavRoute whose only case is the home route.
 */
package app.navigation.screen

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.LocalNavigator
import app.navigation.base.NavRoute
import app.navigation13.composable
import app.navigation13.findDestinationById
import app.permission.PermissionViewModel
import app.theme.AppThemeDefault
import ixveria.ChatTracker
import app.strings.bk_2
import java.util.UUID
import ui.screen2.StateScreen
import viewmodel.sync.StatusViewModel

/**
 * Main navigation graph for the app
 */
object AppNavGraph {
    /**
     * Register all navigation destinations on the graph builder
     */
    fun NavGraphBuilder.register() {
        // Home screen
        composable(Route.HomeRoute) { navBackStackEntry ->
            AppThemeDefault {
                // Each view model is created with the factory of the node whose id is in the entry's arguments
                val permissionViewModel: PermissionViewModel = run {
                    val navigator = LocalNavigator.current
                    // Throws IllegalStateException when no owner is provided in the composition.
                    val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(29119) }
                    // A missing argument gives null, and UUID.fromString then throws, as it also
                    // does for any text that is not a UUID.
                    val nodeUid = navBackStackEntry.arguments?.getString(bk_2.a(29120))
                    // With a null key the store keys the instance by class, so recompositions get
                    // the same PermissionViewModel back instead of a new one.
                    viewModel<PermissionViewModel>(
                        owner,
                        null,
                        navigator.findDestinationById(UUID.fromString(nodeUid)),
                        CreationExtras.Empty
                    )
                }
                // Same lookup as above; the class-based key keeps this instance apart from the
                // permission view model in the same store.
                val statusViewModel: StatusViewModel = run {
                    val navigator = LocalNavigator.current
                    val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(29119) }
                    val nodeUid = navBackStackEntry.arguments?.getString(bk_2.a(29120))
                    viewModel<StatusViewModel>(
                        owner,
                        null,
                        navigator.findDestinationById(UUID.fromString(nodeUid)),
                        CreationExtras.Empty
                    )
                }
                StateScreen(
                    statusViewModel,
                    permissionViewModel,
                    Modifier.testTag(Route.HomeRoute.route)
                )
                // A constant key runs the block once when this enters composition, not on each
                // recomposition.
                LaunchedEffect(true) {
                    ChatTracker.trackChatScreen()
                }
            }
        }
    }

    /**
     * Routes for navigation
     */
    sealed class Route(private val path: String) : NavRoute(bk_2.a(7710), path) {
        // Home screen
        data object HomeRoute : Route(bk_2.a(46982))
    }
}
