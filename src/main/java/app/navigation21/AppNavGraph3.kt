/*
 * Adds screens to a navigation graph. It first hands the builder and the root ScreenNode to
 * ScreenGraphRegistrar and three other graph objects, then adds five composable destinations of
 * its own. Each destination reads a screen id from its back stack arguments and parses it as a
 * UUID. It looks up the matching ScreenNode under the root and uses that node as the factory for
 * its presenter. It then renders a screen in AppThemeDefault, tagged with the route's fullRoute,
 * and sends one tracking event. ArgsRoute also decodes JSON arguments and passes a flag to its
 * view model through creation extras.
 */
package app.navigation21

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.dialog9.AccountScreen
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.composable
import app.onboarding2.AccountSetupPresenter
import app.onboarding2.ConfirmPhonePresenter
import app.onboarding2.DeleteConfirmPresenter
import app.onboarding2.LoginMethodPresenter
import app.onboarding2.PostcodeSearchViewModel
import app.registration.tracking.AccessAccountTracker
import app.registration.tracking.CodeVerificationTracker
import app.registration.tracking.RegistrationOpenAccountTracker
import analytics.screen.RegistrationScreenTracker
import app.registration.tracking.RegistrationStartTracker
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal object AppNavGraph3 {
    /**
     * The delegated registrations run before this object's own destinations. All of them receive
     * the same rootScreenDestination, so they look up screens in the same node tree.
     */
    fun registerRoutes(navGraphBuilder: NavGraphBuilder, rootScreenDestination: ScreenNode) {
        with(ScreenGraphRegistrar) { navGraphBuilder.buildGraph(rootScreenDestination) }
        AppNavGraph2.registerRoutes(navGraphBuilder, rootScreenDestination)
        AppNavGraph.addRoutes(navGraphBuilder, rootScreenDestination)
        AppNavGraph4.addDestinations(navGraphBuilder, rootScreenDestination)

        navGraphBuilder.composable(route = Route.SettingsRoute) { navStackEntry ->
            AppThemeDefault {
                // The empty extras give the factory no extra values. Only ArgsRoute supplies any.
                val extras = CreationExtras.Empty
                // A ViewModelStoreOwner must be present in the composition. Without one, this
                // throws before any view model is requested.
                val view = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.stringLookup(30121))
                val screenId: String? = navStackEntry.arguments?.getString(StringLookup.stringLookup(30120))
                // The id must be a valid UUID string, because UUID.fromString throws
                // IllegalArgumentException on malformed text.
                val screenNode = NavDestinationUtils.findDestinationById(rootScreenDestination, UUID.fromString(screenId))
                // With key null, the store owner keeps one LoginMethodPresenter per class. The
                // screenNode factory is consulted only when no instance exists yet.
                val viewModel = viewModel(
                    LoginMethodPresenter::class,
                    view,
                    key = null,
                    factory = screenNode,
                    extras = extras,
                )
                // Tagging with fullRoute lets UI tests find each destination by its route string.
                AccountScreen(viewModel, modifier = Modifier.testTag(Route.SettingsRoute.fullRoute))
            }
            // LaunchedEffect keyed on the constant true runs once each time this destination
            // enters composition, not on every recomposition.
            LaunchedEffect(true) { RegistrationStartTracker.trackScreenView() }
        }

        navGraphBuilder.composable(route = Route.ListRoute) { backStackEntryListRoute ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val view = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.stringLookup(4951))
                val screenId: String? = backStackEntryListRoute.arguments?.getString(StringLookup.stringLookup(4950))
                val screenNode = NavDestinationUtils.findDestinationById(rootScreenDestination, UUID.fromString(screenId))
                val viewModel = viewModel(
                    AccountSetupPresenter::class,
                    view,
                    key = null,
                    factory = screenNode,
                    extras = extras,
                )
                app.dialog9.Screen(viewModel, modifier = Modifier.testTag(Route.ListRoute.fullRoute))
            }
            LaunchedEffect(true) { AccessAccountTracker.showAccessAccount() }
        }

        navGraphBuilder.composable(route = Route.EditRoute) { backStackEntryEditRoute ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val view = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.stringLookup(34548))
                val screenId: String? = backStackEntryEditRoute.arguments?.getString(StringLookup.stringLookup(34547))
                val screenNode = NavDestinationUtils.findDestinationById(rootScreenDestination, UUID.fromString(screenId))
                val viewModel = viewModel(
                    ConfirmPhonePresenter::class,
                    view,
                    key = null,
                    factory = screenNode,
                    extras = extras,
                )
                app.dialog9.PrimaryDialogScreen(viewModel, modifier = Modifier.testTag(Route.EditRoute.fullRoute))
            }
            LaunchedEffect(true) { RegistrationOpenAccountTracker.trackScreenView() }
        }

        // This overload registers ArgsRouteArgs as the argument type. The arguments bundle holds
        // the args as a JSON string stored under the class's simple name.
        navGraphBuilder.composable(Route.ArgsRoute, Route.ArgsRoute.ArgsRouteArgs::class) { backStackEntryArgsRoute ->
            AppThemeDefault {
                // A missing key throws, with the class name appended to the message. For example,
                // a stored value {"appBinding":true} decodes to ArgsRouteArgs(appBinding = true).
                val navArgs = backStackEntryArgsRoute.arguments?.let {
                    Json.decodeFromString<Route.ArgsRoute.ArgsRouteArgs>(
                        it.getString(Route.ArgsRoute.ArgsRouteArgs::class.simpleName)
                            ?: throw IllegalArgumentException(StringLookup.stringLookup(10478) + Route.ArgsRoute.ArgsRouteArgs::class.simpleName)
                    )
                }
                // navArgs is null only when the back stack entry has no arguments bundle at all.
                if (navArgs == null) {
                    throw IllegalArgumentException(StringLookup.stringLookup(10481))
                }
                // appBinding reaches PostcodeSearchViewModel through extras under VIEW_MODEL_KEY.
                // Extras are read only when the view model is first created, so a reused instance
                // keeps the value it was created with.
                val extras = MutableCreationExtras().apply {
                    set(PostcodeSearchViewModel.VIEW_MODEL_KEY, navArgs.appBinding)
                }
                val view = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.stringLookup(10480))
                val screenId: String? = backStackEntryArgsRoute.arguments?.getString(StringLookup.stringLookup(10479))
                val screenNode = NavDestinationUtils.findDestinationById(rootScreenDestination, UUID.fromString(screenId))
                val viewModel = viewModel(
                    PostcodeSearchViewModel::class,
                    view,
                    key = null,
                    factory = screenNode,
                    extras = extras,
                )
                app.dialog9.FormScreen(viewModel, modifier = Modifier.testTag(Route.ArgsRoute.fullRoute))
            }
            // CodeVerificationTracker is notified once per entry into composition, outside the
            // themed content.
            LaunchedEffect(true) { CodeVerificationTracker.showCodeVerification() }
        }

        navGraphBuilder.composable(route = Route.DetailRoute) { backStackEntryDetailRoute ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val view = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.stringLookup(38975))
                val screenId: String? = backStackEntryDetailRoute.arguments?.getString(StringLookup.stringLookup(38974))
                val screenNode = NavDestinationUtils.findDestinationById(rootScreenDestination, UUID.fromString(screenId))
                val viewModel = viewModel(
                    DeleteConfirmPresenter::class,
                    view,
                    key = null,
                    factory = screenNode,
                    extras = extras,
                )
                // DeleteConfirmPresenter is shown through PromptDialog, tagged with DetailRoute's
                // route.
                app.dialog9.PromptDialog(viewModel, modifier = Modifier.testTag(Route.DetailRoute.fullRoute))
                // Unlike the other destinations, this effect sits inside the AppThemeDefault
                // content. It still fires once per entry into composition.
                LaunchedEffect(true) { RegistrationScreenTracker.sendScreenView() }
            }
        }
    }

    /**
     * Every route passes the same first string to NavRoute and differs only by its path.
     * NavRoute's fullRoute, used above as the test tag, is built from these two strings.
     */
    sealed class Route(path: String) : NavRoute(StringLookup.stringLookup(50429), path) {
        object ListRoute : Route(path = StringLookup.stringLookup(28206))
        object DetailRoute : Route(path = StringLookup.stringLookup(28244))
        object EditRoute : Route(path = StringLookup.stringLookup(28247))
        object SettingsRoute : Route(path = StringLookup.stringLookup(28252))
        object ArgsRoute : Route(path = StringLookup.stringLookup(28270)) {
            @Serializable
            data class ArgsRouteArgs(val appBinding: Boolean) : NavArgumentBase
        }
    }
}
