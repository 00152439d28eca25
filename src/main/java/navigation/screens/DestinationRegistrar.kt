/*
 * Registers four screens on a navigation graph, each wrapped in the default app theme. When a
 * destination is composed, it reads a UUID from its back-stack arguments and uses it with the
 * screen node to find a ViewModel factory. It then gets a ViewModel from the current store owner
 * with that factory and passes it to a screen composable. Each screen is tagged with its route's
 * fullRoute. The nested Destination class supplies the route object for the first screen.
 */
package navigation.screens

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.flow.state.PrimaryStateViewModel
import app.flow.state.ResettableViewModel
import app.flow.state.StatefulFlowHandler
import app.flow.state.ToggleStateViewModel
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.addComposable
import app.settings.ui2.ScreenViews
import app.settings.ui2.SettingsScreen
import app.strings.StringDecoder
import app.theme.AppThemeDefault
import java.util.UUID

/**
 * Handles destination registration for the navigation graph
 */
internal object DestinationRegistrar {
    /**
     * Must run while the graph is being built, so that navigating to any of these four routes
     * finds a registered composable; each entry looks up its factory inside node.
     */
    fun addDestinations(builder: NavGraphBuilder, node: ScreenNode) {
        builder.addComposable(Destination.PrimaryDestination) { navBackStackEntry ->
            AppThemeDefault {
                // viewModel returns the instance of this class already in the owner's store, so
                // the factory is only used the first time. checkNotNull throws
                // IllegalStateException with the decoded message when no store owner is present.
                // The entry's arguments must hold a UUID string under the decoded key. Null
                // arguments or a missing key make UUID.fromString throw, and so does a malformed
                // string.
                val viewModel = viewModel<StatefulFlowHandler>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringDecoder.decode(
                            13617,
                        )
                    },
                    factory = NavDestinationUtils.findDestinationById(
                        node,
                        UUID.fromString(navBackStackEntry.arguments?.getString(StringDecoder.decode(13616))),
                    ),
                    extras = CreationExtras.Empty,
                )

                // Tagging with fullRoute lets UI tests find each screen by the same route string
                // it is registered under.
                SettingsScreen(
                    viewModel,
                    modifier = Modifier.testTag(Destination.PrimaryDestination.fullRoute),
                )
            }
        }

        builder.addComposable(PrimaryStateDestination) { navBackStackEntry ->
            AppThemeDefault {
                // Follows the same steps as the primary destination; only the ViewModel type and
                // the decoded message and key numbers differ.
                val viewModel = viewModel<PrimaryStateViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringDecoder.decode(
                            36026,
                        )
                    },
                    factory = NavDestinationUtils.findDestinationById(
                        node,
                        UUID.fromString(navBackStackEntry.arguments?.getString(StringDecoder.decode(36025))),
                    ),
                    extras = CreationExtras.Empty,
                )

                // Unlike the primary screen, this one passes false positionally and asks for a
                // close icon.
                SettingsScreen(
                    viewModel,
                    modifier = Modifier.testTag(PrimaryStateDestination.fullRoute),
                    false,
                    showCloseIcon = true,
                )
            }
        }

        builder.addComposable(ToggleStateDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<ToggleStateViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringDecoder.decode(
                            12520,
                        )
                    },
                    factory = NavDestinationUtils.findDestinationById(
                        node,
                        UUID.fromString(navBackStackEntry.arguments?.getString(StringDecoder.decode(12519))),
                    ),
                    extras = CreationExtras.Empty,
                )

                SettingsScreen(
                    viewModel,
                    modifier = Modifier.testTag(ToggleStateDestination.fullRoute),
                    false,
                    showCloseIcon = true,
                )
            }
        }

        builder.addComposable(ResettableDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<ResettableViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringDecoder.decode(
                            47155,
                        )
                    },
                    factory = NavDestinationUtils.findDestinationById(
                        node,
                        UUID.fromString(navBackStackEntry.arguments?.getString(StringDecoder.decode(47154))),
                    ),
                    extras = CreationExtras.Empty,
                )

                // The resettable destination renders through ScreenViews.Screen rather than
                // SettingsScreen, with the same test-tag rule.
                ScreenViews.Screen(
                    viewModel,
                    modifier = Modifier.testTag(ResettableDestination.fullRoute),
                )
            }
        }
    }

    /**
     * Builds a NavRoute from a shared decoded first string and a per-destination route, so
     * subclasses differ only in the route they pass.
     */
    sealed class Destination(route: String) : NavRoute(
        StringDecoder.decode(21164),
        route,
    ) {
        /**
         * Being an object, the same route instance is used both to register the destination and to
         * build its test tag.
         */
        object PrimaryDestination : Destination(StringDecoder.decode(31594))
    }
}
