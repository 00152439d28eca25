/*
 * Registers navigation destinations on a NavGraphBuilder: a fragment screen keyed by RouteKeys,
 * three composable screens through ComposeNavGraph, and three argument-carrying destinations built
 * by hand. It then hands the same builder to RouteGraph and ScreenNavGraph. The three hand-built
 * destinations all follow one sequence: build the route from a ScreenRoute and the shared argument
 * name, copy each argument's settings onto the builder, attach deep links, add the destination,
 * and register the route's transition. ScreenRoute objects provide the route identities.
 */
package app.navigation26

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import app.anim.AuthPromptFragment
import app.backpress.ContentTransitions
import app.dialogs.BindingDialogFragment
import app.dialogs.ComposeDialogFragment
import app.navigation.base.DialogDestinationBuilder
import app.navigation.base.DialogNavigator
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.navigation13.ComposeNavGraph
import app.routes.RouteKeys
import app.strings.StringLookup
import app.ui.host.HostFragmentTwo

object AppNavGraph {

    /**
     * Destinations are added in the order written, with the delegated graphs added last.
     */
    fun addDestinations(
        graphBuilder: NavGraphBuilder
    ) {
        // getNavigator throws if FragmentNavigator is not already registered with the builder's
        // provider.
        graphBuilder.destination(
            FragmentNavigatorDestinationBuilder(
                graphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                RouteKeys.PRE_BANKING.toRoute(),
                HostFragmentTwo::class
            )
        )

        ComposeNavGraph.addComposable(
            builder = graphBuilder,
            route = ScreenRoute.ThirdScreenRoute,
            transition = null,
            content = ScreenComposables2.primaryScreen
        )

        // This is the only composable given an explicit transition.
        ComposeNavGraph.addComposable(
            builder = graphBuilder,
            route = ScreenRoute.SixthScreenRoute,
            transition = ContentTransitions.Fade2,
            content = ScreenComposables2.secondaryScreen
        )

        // Leaving out transition uses the default that addComposable declares for it.
        ComposeNavGraph.addComposable(
            builder = graphBuilder,
            route = ScreenRoute.FirstScreenRoute,
            content = ScreenComposables2.tertiaryScreen
        )

        // Name of the single string argument shared by the routes below
        val argumentName = StringLookup.lookup(id = 34111)

        val secondRoute = ScreenRoute.SecondScreenRoute
        val secondDeepLinks = emptyList<NavDeepLink>()
        // The route pattern comes from the route object plus the argument name, so it must match
        // the argument declared next.
        val secondDestination = FragmentNavigatorDestinationBuilder(
            graphBuilder.provider.getNavigator(FragmentNavigator::class.java),
            secondRoute.buildRoute(null, argumentName),
            AuthPromptFragment::class
        )
        // The route receives a non-nullable string argument and returns the named arguments it
        // wants declared. Each one is copied onto the destination below.
        secondRoute.buildArguments(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }
        ).forEach { namedArgument ->
            secondDestination.argument(namedArgument.name) {
                type = namedArgument.argument.type
                // A default is set only when the argument has one, so the builder's own default is
                // otherwise left alone.
                namedArgument.argument.defaultValue?.let { defaultValue = it }
                nullable = namedArgument.argument.isNullable
            }
        }
        // With an empty list no deep link is attached, and any link whose uriPattern is null is
        // skipped.
        secondDeepLinks.forEach { link ->
            link.uriPattern?.let { secondDestination.deepLink(it) }
        }
        graphBuilder.destination(secondDestination)
        // Passing null registers this route without a transition, unlike the modal and push routes
        // below.
        secondRoute.registerTransition(null)

        val fourthRoute = ScreenRoute.FourthScreenRoute
        val fourthDeepLinks = emptyList<NavDeepLink>()
        // Unlike the other two, this destination goes through DialogNavigator, which must already
        // be in the provider.
        val fourthDestination = DialogDestinationBuilder(
            graphBuilder.provider.getNavigator(DialogNavigator::class.java),
            fourthRoute.buildRoute(null, argumentName),
            BindingDialogFragment::class
        )
        fourthRoute.buildArguments(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }
        ).forEach { namedArgument ->
            fourthDestination.argument(namedArgument.name) {
                type = namedArgument.argument.type
                namedArgument.argument.defaultValue?.let { defaultValue = it }
                nullable = namedArgument.argument.isNullable
            }
        }
        fourthDeepLinks.forEach { link ->
            link.uriPattern?.let { fourthDestination.deepLink(it) }
        }
        graphBuilder.destination(fourthDestination)
        fourthRoute.registerTransition(NavTransition.ModalTransition)

        val fifthRoute = ScreenRoute.FifthScreenRoute
        val fifthDeepLinks = emptyList<NavDeepLink>()
        // ComposeDialogFragment is registered through the fragment navigator rather than the
        // dialog navigator.
        val fifthDestination = FragmentNavigatorDestinationBuilder(
            graphBuilder.provider.getNavigator(FragmentNavigator::class.java),
            fifthRoute.buildRoute(null, argumentName),
            ComposeDialogFragment::class
        )
        fifthRoute.buildArguments(
            null,
            navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }
        ).forEach { namedArgument ->
            fifthDestination.argument(namedArgument.name) {
                type = namedArgument.argument.type
                namedArgument.argument.defaultValue?.let { defaultValue = it }
                nullable = namedArgument.argument.isNullable
            }
        }
        fifthDeepLinks.forEach { link ->
            link.uriPattern?.let { fifthDestination.deepLink(it) }
        }
        graphBuilder.destination(fifthDestination)
        fifthRoute.registerTransition(NavTransition.PushTransition)

        // Delegated graphs receive the same builder, so their routes share this graph.
        RouteGraph.addDestinations(graphBuilder)

        ScreenNavGraph.registerScreens(
            nav = graphBuilder
        )
    }

    /**
     * Every route shares one looked-up base value and differs only in its suffix.
     */
    sealed class ScreenRoute(
        suffix: String
    ) : NavRoute(
        StringLookup.lookup(id = 21643),
        suffix = suffix
    ) {
        /**
         * Each object's suffix lookup runs when the object is first accessed.
         */
        object FirstScreenRoute : ScreenRoute(suffix = StringLookup.lookup(id = 55193))
        object SecondScreenRoute : ScreenRoute(suffix = StringLookup.lookup(id = 55163))
        object ThirdScreenRoute : ScreenRoute(suffix = StringLookup.lookup(id = 55105))
        object FourthScreenRoute : ScreenRoute(suffix = StringLookup.lookup(id = 54653))
        object FifthScreenRoute : ScreenRoute(suffix = StringLookup.lookup(id = 54559))
        object SixthScreenRoute : ScreenRoute(suffix = StringLookup.lookup(id = 54532))
    }
}
