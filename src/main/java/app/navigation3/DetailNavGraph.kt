/*
 * Registers AppBlockingFragment as a fragment destination for DetailRoute with one required string
 * argument. Each declared argument is copied onto the destination builder, then deep links are
 * added, and only after registration is the route's transition set to a push. The same argument
 * name builds both the route pattern and the argument, so the two match.
 */
package app.navigation3

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import app.blocking.ui.AppBlockingFragment
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.strings.bk_2

object DetailNavGraph {

    fun NavGraphBuilder.addDetailDestination() {
        val route: NavRoute = DetailRouteBase.DetailRoute
        val deepLinks = emptyList<NavDeepLink>()
        val transition = NavTransition.PushTransition
        val argumentName = bk_2.a(17498)

        val fragmentDestination = FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            route.createRoute(null, argumentName),
            AppBlockingFragment::class
        )

        // The argument's type and nullability are copied as they are, but the default is set only
        // when one exists.
        route.createArguments(null, navArgument(argumentName) {
            type = NavType.StringType
            nullable = false
        }).map { argument ->
            fragmentDestination.argument(argument.name) {
                type = argument.argument.type
                argument.argument.defaultValue?.let { defaultValue = it }
                nullable = argument.argument.isNullable
            }
        }

        // This list is empty, so no links are added; any link without a URI pattern would be
        // skipped.
        deepLinks.map { link ->
            link.uriPattern?.let { fragmentDestination.deepLink(it) }
        }

        destination(fragmentDestination)
        // This changes the shared route object itself, so every reader of DetailRoute sees the
        // push transition.
        route.navType = transition
    }

    sealed class DetailRouteBase(suffix: String) : NavRoute(bk_2.a(189), suffix)
    {
        object DetailRoute : DetailRouteBase(bk_2.a(3821))
    }
}
