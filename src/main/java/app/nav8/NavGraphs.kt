/*
 * Declares a closed set of navigation routes, each a singleton that holds a looked-up route string
 * and a nested serializable argument class, and registers a destination for each route on a
 * NavGraphBuilder. For each route, addDestinations builds a route pattern from the argument class
 * and one shared key. It copies the arguments from argumentsFor and any deep links onto a
 * destination, registers it, then stores a transition on the route object. SettingsRoute and
 * HomeRoute become modal dialogs and DetailRoute a fragment with no transition. Two composable
 * screens follow with a fade.
 */
package app.nav8

import api.client.core.UriSerializer
import app.backpress.ContentTransitions
import app.dialog3.ComposeDialogFragment
import app.navigation.base.DialogDestinationBuilder
import app.navigation.base.DialogNavigator
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.navigation13.composableScreen
import app.places.Beneficiary
import app.places.PlacePickerDialog
import app.strings.StringLookup
import app.toolbar.BrowserFragment
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * Holds the routes of this graph and registers their destinations on a [NavGraphBuilder].
 */
object NavGraphs {

    /**
     * The private constructor limits subclasses to those declared inside this class body, so the
     * three nested objects are the only routes; each passes its own route string with a second
     * looked-up string common to all of them.
     */
    abstract class Route private constructor(
        route: String
    ) : NavRoute(StringLookup.get(27672), route) {

        data object HomeRoute : app.nav8.NavGraphs.Route(StringLookup.get(14685)) {
            /**
             * Passed as a class reference to routeFor and argumentsFor below, which build the
             * HomeRoute destination from it.
             */
            @Serializable
            data class AccountsRoute(
                val accounts: List<Beneficiary>
            ) : NavArgumentBase
        }

        data object SettingsRoute : app.nav8.NavGraphs.Route(StringLookup.get(14760)) {
            @Serializable
            data class ThemeRoute(
                val themeResourceId: Int
            ) : NavArgumentBase
        }

        data object DetailRoute : app.nav8.NavGraphs.Route(StringLookup.get(14727)) {
            /**
             * The URI field needs UriSerializer because kotlinx.serialization has no built-in
             * serializer for java.net.URI; ToolbarConfig and ToolbarAction must be serializable
             * for this class to compile.
             */
            @Serializable
            data class DetailRouteData(
                @Serializable(with = UriSerializer::class)
                val url: URI,
                val themeResourceId: Int,
                val headerStyle: ToolbarConfig,
                val footerStyle: ToolbarAction,
            ) : NavArgumentBase
        }
    }

    /**
     * Adds the dialog and fragment destinations of [Route] and the composable screens to this
     * graph.
     */
    fun NavGraphBuilder.addDestinations() {
        // Single string argument key shared by every route below
        val argumentKey = StringLookup.get(35364)

        // Overlay screens
        val themeRoute = Route.SettingsRoute
        // The same class reference goes to both routeFor and argumentsFor, so the route pattern
        // and the argument list come from one type.
        val themeArguments = Route.SettingsRoute.ThemeRoute::class
        // Empty, so the deep link loop below adds nothing here; a link whose uriPattern is null
        // would be skipped as well.
        val themeDeepLinks = emptyList<NavDeepLink>()
        val themeTransition = NavTransition.Modal
        val themeDestination = DialogDestinationBuilder(
            provider.getNavigator(DialogNavigator::class.java),
            themeRoute.routeFor(themeArguments, argumentKey),
            ComposeDialogFragment::class,
        )
        // The key argument declared here is a non-null string with no default; argumentsFor
        // returns named arguments, and each one is copied onto the destination with its type and
        // nullability.
        themeRoute.argumentsFor(
            themeArguments,
            navArgument(argumentKey) {
                type = NavType.StringType
                nullable = false
            },
        ).map { namedArgument ->
            themeDestination.argument(namedArgument.name) {
                type = namedArgument.argument.type
                val value = namedArgument.argument.defaultValue
                // A default is set only when one exists, so an argument without one stays required
                // instead of defaulting to null.
                if (value != null) {
                    defaultValue = value
                }
                nullable = namedArgument.argument.isNullable
            }
        }
        themeDeepLinks.map { deepLink ->
            deepLink.uriPattern?.let { themeDestination.deepLink(it) }
        }
        // destination() builds the destination and adds it to the graph, so the argument and deep
        // link calls must come first to be included.
        destination(themeDestination)
        // Stored on the shared singleton, so later readers of SettingsRoute.navType see Modal once
        // this graph has been built.
        themeRoute.navType = themeTransition

        // Repeats the steps above for HomeRoute, with the place picker dialog and the accounts
        // argument class.
        val accountsRoute = Route.HomeRoute
        val accountsArguments = Route.HomeRoute.AccountsRoute::class
        val accountsDeepLinks = emptyList<NavDeepLink>()
        val accountsTransition = NavTransition.Modal
        val accountsDestination = DialogDestinationBuilder(
            provider.getNavigator(DialogNavigator::class.java),
            accountsRoute.routeFor(accountsArguments, argumentKey),
            PlacePickerDialog::class,
        )
        accountsRoute.argumentsFor(
            accountsArguments,
            navArgument(argumentKey) {
                type = NavType.StringType
                nullable = false
            },
        ).map { namedArgument ->
            accountsDestination.argument(namedArgument.name) {
                type = namedArgument.argument.type
                val value = namedArgument.argument.defaultValue
                if (value != null) {
                    defaultValue = value
                }
                nullable = namedArgument.argument.isNullable
            }
        }
        accountsDeepLinks.map { deepLink ->
            deepLink.uriPattern?.let { accountsDestination.deepLink(it) }
        }
        destination(accountsDestination)
        accountsRoute.navType = accountsTransition

        val detailRoute = Route.DetailRoute
        val detailArguments = Route.DetailRoute.DetailRouteData::class
        val detailDeepLinks = emptyList<NavDeepLink>()
        // Uses the fragment navigator instead of the dialog navigator, so BrowserFragment is shown
        // as a regular screen.
        val detailDestination = FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            detailRoute.routeFor(detailArguments, argumentKey),
            BrowserFragment::class,
        )
        detailRoute.argumentsFor(
            detailArguments,
            navArgument(argumentKey) {
                type = NavType.StringType
                nullable = false
            },
        ).map { namedArgument ->
            detailDestination.argument(namedArgument.name) {
                type = namedArgument.argument.type
                val value = namedArgument.argument.defaultValue
                if (value != null) {
                    defaultValue = value
                }
                nullable = namedArgument.argument.isNullable
            }
        }
        detailDeepLinks.map { deepLink ->
            deepLink.uriPattern?.let { detailDestination.deepLink(it) }
        }
        destination(detailDestination)
        // Set to null explicitly, so DetailRoute carries no transition even if a value was stored
        // on the singleton earlier.
        detailRoute.navType = null

        // One fade transition is shared by both composable screens, which take no argument key and
        // are registered after the route destinations.
        val screenTransition = ContentTransitions.Fade2
        composableScreen(SectionHeader, transition = screenTransition) {
            SectionHeaderDemo()
        }
        composableScreen(SettingsTestTags, transition = screenTransition) {
            SettingsTest()
        }
    }
}
