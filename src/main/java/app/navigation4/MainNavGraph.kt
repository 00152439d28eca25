/*
 * Builds the main navigation graph inside a caller's NavGraphBuilder. Two routes become fragment
 * destinations assembled by hand: each gets one required string argument, any deep links, and a
 * registered transition. Three more routes become compose screens, and then AppNavGraph and
 * SecondaryNavGraph add their destinations into the same builder. Every route object joins a group
 * key shared by all MainRoute subclasses with its own route string.
 */
package app.navigation4

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.navigation13.composable
import app.ui2.ComposeFragment
import app.settings10.SettingsFragment
import app.strings.bk_2

object MainNavGraph {

    /**
     * Sealed so the set of main routes is fixed; each subclass passes the same first value to
     * NavRoute and differs only by its route string.
     */
    sealed class MainRoute(route: String) : NavRoute(
        bk_2.a(32764),
        route,
    ) {

        object HomeRoute : MainRoute(
            route = bk_2.a(3881),
        )

        object ProfileRoute : MainRoute(
            route = bk_2.a(3919),
        )

        object CartRoute : MainRoute(
            route = bk_2.a(3905),
        )

        object OrdersRoute : MainRoute(
            route = bk_2.a(3955),
        )

        object AccountRoute : MainRoute(
            route = bk_2.a(3936),
        )

    }

    internal fun NavGraphBuilder.addDestinations() {
        // Both fragment routes take one required string argument under this name
        val argumentName = bk_2.a(22716)

        val accountRoute = MainRoute.AccountRoute
        // Empty, so the deep-link loop below attaches nothing to this destination.
        val accountDeepLinks = emptyList<NavDeepLink>()
        val accountType = NavTransition.Default
        // The same argumentName goes to buildRoute here and to navArgument below, so the route and
        // its declared argument stay in step.
        val accountDestination = FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            accountRoute.buildRoute(null, argumentName),
            SettingsFragment::class,
        )
        // map is used only for its side effect of declaring each argument on the builder; the
        // returned list is discarded.
        accountRoute.buildArguments(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            },
        ).map { argument ->
            accountDestination.argument(argument.name) {
                type = argument.argument.type
                // A default is copied only when one exists, so a missing default leaves the
                // builder's default unset.
                argument.argument.defaultValue?.let { defaultValue = it }
                nullable = argument.argument.isNullable
            }
        }
        accountDeepLinks.map { link ->
            link.uriPattern?.let { accountDestination.deepLink(it) }
        }
        // destination() builds the builder at this point, so all arguments and deep links must be
        // set before this call.
        destination(accountDestination)
        accountRoute.registerTransition(accountType)

        val ordersRoute = MainRoute.OrdersRoute
        val ordersDeepLinks = emptyList<NavDeepLink>()
        val ordersType = NavTransition.Default
        // Same steps as the account destination, but this one hosts ComposeFragment.
        val ordersDestination = FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            ordersRoute.buildRoute(null, argumentName),
            ComposeFragment::class,
        )
        ordersRoute.buildArguments(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            },
        ).map { argument ->
            ordersDestination.argument(argument.name) {
                type = argument.argument.type
                argument.argument.defaultValue?.let { defaultValue = it }
                nullable = argument.argument.isNullable
            }
        }
        ordersDeepLinks.map { link ->
            link.uriPattern?.let { ordersDestination.deepLink(it) }
        }
        destination(ordersDestination)
        ordersRoute.registerTransition(ordersType)

        // Composable screens read their arguments from the back stack entry.
        composable(
            route = MainRoute.CartRoute,
        ) { entry ->
            ScreenLambdas.firstTransition(this, entry)
        }

        composable(
            route = MainRoute.ProfileRoute,
        ) { entry ->
            ScreenLambdas.secondTransition(this, entry)
        }

        composable(
            route = MainRoute.HomeRoute,
        ) { entry ->
            ScreenLambdas.thirdTransition(this, entry)
        }

        // Inside apply, the object's own addDestinations extension runs against the outer builder,
        // so its destinations join this graph.
        AppNavGraph.apply {
            addDestinations()
        }

        SecondaryNavGraph.apply {
            addDestinations()
        }
    }
}
