/*
 * Registers fragment destinations on a NavGraphBuilder: one host fragment under a fixed route key,
 * then two routed fragments, then destinations added by other graph objects. Each routed fragment
 * goes through the same steps. A route string is built around one required string argument, the
 * argument settings are copied onto the builder, and deep links are added. The builder is then
 * registered and a transition is applied.
 */
package app.navigation3

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import app.feed.ItemListFragment
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.navigation4.MainNavGraph
import app.routes.RouteKeys
import app.search4.SearchFragment
import app.strings.StringLookup
import app.ui.host.HostFragmentOne

internal object AppNavGraph {

    fun addDestinations(builder: NavGraphBuilder) {
        builder.destination(
            FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                RouteKeys.BANKING.route,
                HostFragmentOne::class
            )
        )

        val primaryRoute = Route.PrimaryRoute
        val primaryDeepLinks = emptyList<NavDeepLink>()
        // One looked-up name serves both routes and both argument declarations, so each route's
        // placeholder matches the argument declared on its builder.
        val argumentName = StringLookup.get(17384)
        val primaryBuilder = FragmentNavigatorDestinationBuilder(
            builder.provider.getNavigator(FragmentNavigator::class.java),
            primaryRoute.buildRoute(null, argumentName),
            ItemListFragment::class
        )
        // Each argument from argumentsOf is copied field by field. The default is set only when
        // non-null, so a missing default leaves the builder's own unset.
        primaryRoute.argumentsOf(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }
        ).map { argument ->
            primaryBuilder.argument(argument.name) {
                type = argument.argument.type
                argument.argument.defaultValue?.let { defaultValue = it }
                nullable = argument.argument.isNullable
            }
        }
        // The deep link list is empty, so this adds nothing. Links whose uriPattern is null would
        // be skipped.
        primaryDeepLinks.map { link ->
            link.uriPattern?.let { primaryBuilder.deepLink(it) }
        }
        builder.destination(primaryBuilder)
        // Called with null here, while the secondary route gets PUSH.
        primaryRoute.applyTransition(null)

        val secondaryRoute = Route.SecondaryRoute
        val secondaryDeepLinks = emptyList<NavDeepLink>()
        val secondaryTransition = NavTransition.Type.PUSH
        val secondaryBuilder = FragmentNavigatorDestinationBuilder(
            builder.provider.getNavigator(FragmentNavigator::class.java),
            secondaryRoute.buildRoute(null, argumentName),
            SearchFragment::class
        )
        secondaryRoute.argumentsOf(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }
        ).map { argument ->
            secondaryBuilder.argument(argument.name) {
                type = argument.argument.type
                argument.argument.defaultValue?.let { defaultValue = it }
                nullable = argument.argument.isNullable
            }
        }
        secondaryDeepLinks.map { link ->
            link.uriPattern?.let { secondaryBuilder.deepLink(it) }
        }
        builder.destination(secondaryBuilder)
        secondaryRoute.applyTransition(secondaryTransition)

        // The other graph objects each add their destinations to the same builder after the routed
        // ones.
        with(HomeNavGraph) { builder.addHomeDestination() }
        with(MainNavGraph) { builder.addDestinations() }
        FragmentDestinations.addDestinations(builder)
        ExtraFragmentDestinations.addDestinations(builder)
        with(DetailNavGraph) { builder.addDetailDestination() }
    }

    /**
     * Both routes pass the same looked-up base to NavRoute and differ only in their path.
     */
    sealed class Route(path: String) : NavRoute(StringLookup.get(22680), path) {
        data object PrimaryRoute : Route(StringLookup.get(13415))
        data object SecondaryRoute : Route(StringLookup.get(13472))
    }
}
