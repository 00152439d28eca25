/*
 * Registers six Compose destinations on a navigation graph builder, after the ones that
 * AppNavGraph2 adds. Each destination follows the same path: read an id from the back stack
 * entry's arguments, find the matching node under the given ScreenNode, and use that node as the
 * factory for a typed view model. That view model is then shown inside AppThemeDefault. Three
 * destinations also log a screen view once they enter composition. The Destination objects supply
 * the routes and the test tags.
 */
package app.nav

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.error3.BindingScreen
import app.error3.EmailFieldScreen
import app.error3.EmailFormScreen
import app.error3.ErrorScreen
import app.error3.ObservedScreen
import app.error3.Screen
import app.nav.AppNavGraph.Destination.DetailDestination
import app.nav.AppNavGraph.Destination.EditDestination
import app.nav.AppNavGraph.Destination.HomeDestination
import app.nav.AppNavGraph.Destination.ListDestination
import app.nav.AppNavGraph.Destination.ProfileDestination
import app.nav.AppNavGraph.Destination.SettingsDestination
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.strings.toStringLookup
import app.theme.AppThemeDefault
import app.tracking3.AppBindingTracker
import app.tracking3.FullBindingResultTracker
import app.tracking3.FullBindingTracker
import detail.BindingViewModel
import detail.ConfirmViewModel
import detail.DetailViewModel
import detail.DialogViewModel
import detail.LoadingViewModel
import detail.StatusViewModel
import java.util.UUID

object AppNavGraph {

    /**
     * The same screen tree is captured by every destination lambda, so each lookup searches that
     * one root.
     */
    fun addDestinations(builder: NavGraphBuilder, screen: ScreenNode) {
        // AppNavGraph2's destinations are added to the builder before any of this object's.
        AppNavGraph2.addDestinations(builder, screen)
        ComposeNavGraph.addComposable(
            builder,
            HomeDestination
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                // A view model needs a store owner from the composition; without one, the screen
                // fails at once instead of building a view model with no owner.
                val owner = (LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(39850.toStringLookup()))
                // The id arrives as a string argument. UUID.fromString throws on malformed text,
                // so a bad or missing argument stops composition here rather than finding no node.
                val destinationNode =
                    NavDestinationUtils.findDestinationById(
                        screen,
                        UUID.fromString(backStackEntry.arguments?.getString(39849.toStringLookup()))
                    )
                // The found node is passed as the factory, so it must be able to create a
                // ConfirmViewModel. viewModel caches by class in the owner's store, so
                // recomposition reuses the same instance and does not create a new one.
                val vm: ConfirmViewModel = viewModel(owner, factory = destinationNode, extras = CreationExtras.Empty)
                // Tagging with the destination's full route lets UI tests locate each screen by
                // the route it was registered under.
                app.error3.ErrorScreen(viewModel = vm, modifier = Modifier.testTag(HomeDestination.fullRoute))
            }
            // The constant key runs this effect once each time the destination enters composition,
            // not on every recomposition. It sits outside the theme block.
            LaunchedEffect(true) {
                FullBindingTracker.trackScreenView()
            }
        }
        // Unlike Home, Profile and the List and Detail destinations start no screen-view tracking
        // effect.
        ComposeNavGraph.addComposable(
            builder,
            ProfileDestination
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val owner = (LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(14211.toStringLookup()))
                val destinationNode =
                    NavDestinationUtils.findDestinationById(
                        screen,
                        UUID.fromString(backStackEntry.arguments?.getString(14210.toStringLookup()))
                    )
                val vm: DetailViewModel = viewModel(owner, factory = destinationNode, extras = CreationExtras.Empty)
                // ObservedScreen is called as an extension on the view model instead of taking it
                // as a parameter.
                vm.ObservedScreen(modifier = Modifier.testTag(ProfileDestination.fullRoute))
            }
        }
        ComposeNavGraph.addComposable(
            builder,
            SettingsDestination
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val owner = (LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(37844.toStringLookup()))
                val destinationNode =
                    NavDestinationUtils.findDestinationById(
                        screen,
                        UUID.fromString(backStackEntry.arguments?.getString(37843.toStringLookup()))
                    )
                val vm: DialogViewModel = viewModel(owner, factory = destinationNode, extras = CreationExtras.Empty)
                // Settings follows Home's pattern, but with a DialogViewModel and a different
                // tracker.
                EmailFieldScreen(viewModel = vm, modifier = Modifier.testTag(SettingsDestination.fullRoute))
            }
            LaunchedEffect(true) {
                FullBindingResultTracker.trackScreenView()
            }
        }
        ComposeNavGraph.addComposable(
            builder,
            EditDestination
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val owner = (LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(4995.toStringLookup()))
                val destinationNode =
                    NavDestinationUtils.findDestinationById(
                        screen,
                        UUID.fromString(backStackEntry.arguments?.getString(4994.toStringLookup()))
                    )
                val vm: StatusViewModel = viewModel(owner, factory = destinationNode, extras = CreationExtras.Empty)
                // Both Screen and ErrorScreen are called by their fully qualified names from
                // app.error3.
                app.error3.Screen(viewModel = vm, modifier = Modifier.testTag(EditDestination.fullRoute))
            }
            LaunchedEffect(true) {
                AppBindingTracker.trackScreenView()
            }
        }
        ComposeNavGraph.addComposable(
            builder,
            ListDestination
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val owner = (LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(30286.toStringLookup()))
                val destinationNode =
                    NavDestinationUtils.findDestinationById(
                        screen,
                        UUID.fromString(backStackEntry.arguments?.getString(30285.toStringLookup()))
                    )
                val vm: BindingViewModel = viewModel(owner, factory = destinationNode, extras = CreationExtras.Empty)
                // BindingScreen, like ObservedScreen, is an extension invoked on the view model.
                vm.BindingScreen(modifier = Modifier.testTag(ListDestination.fullRoute))
            }
        }
        ComposeNavGraph.addComposable(
            builder,
            DetailDestination
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val owner = (LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(3572.toStringLookup()))
                val destinationNode =
                    NavDestinationUtils.findDestinationById(
                        screen,
                        UUID.fromString(backStackEntry.arguments?.getString(3571.toStringLookup()))
                    )
                val vm: LoadingViewModel = viewModel(owner, factory = destinationNode, extras = CreationExtras.Empty)
                // Detail pairs a LoadingViewModel with EmailFormScreen, and it has no tracking
                // effect.
                EmailFormScreen(viewModel = vm, modifier = Modifier.testTag(DetailDestination.fullRoute))
            }
        }
    }

    /**
     * Every destination passes the same first argument to NavRoute and differs only by its own
     * route string, so all six share one prefix. The destination's fullRoute, used for test tags,
     * comes from NavRoute.
     */
    sealed class Destination(route: String) : NavRoute(47741.toStringLookup(), route) {
        /**
         * Each destination is an object, so its route is fixed, and the same instance is used both
         * for registering the destination and for building its test tag.
         */
        object HomeDestination : Destination(42590.toStringLookup())

        object ProfileDestination : Destination(42599.toStringLookup())

        object SettingsDestination : Destination(42685.toStringLookup())

        object EditDestination : Destination(42607.toStringLookup())

        object ListDestination : Destination(42617.toStringLookup())

        object DetailDestination : Destination(42613.toStringLookup())
    }
}
