/*
 * Registers seven screens on a caller-supplied navigation graph builder: five are fragment
 * destinations and two are composable destinations. Each fragment block takes a route string from
 * its Destination object and copies the arguments that object returns into the fragment
 * destination builder. It then copies any deep links and finally stores a transition on that same
 * Destination object. The two composable blocks hand their Destination object and a content lambda
 * from ComposableLambdas to addComposable. The Destination objects are process-wide singletons, so
 * the transition written here stays on them after this method returns.
 */
package app.navigation4

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.navigation.navArgument
import app.dividend.ui.BrowseFragment
import app.dividend.ui.DividendTypeFragment
import app.dividend.ui.FrequencyFragment
import app.dividend.ui.InputFragment
import app.dividend.ui.PanelFragment
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.navigation13.addComposable
import app.strings.StringLookup

/**
 * Stateless holder: the only state touched is the navType property of the Destination singletons.
 */
object AppNavGraph {

    /**
     * Adds seven destinations to moduleGraphBuilder in a fixed order, First through Fifth as
     * fragments, then Seventh and Sixth as composables. Calling it again on the same builder
     * registers the same routes again.
     */
    fun addDestinations(
        moduleGraphBuilder: NavGraphBuilder
    ) {
        // Inside this scope, provider, destination, argument-free helpers and addComposable all
        // resolve against moduleGraphBuilder.
        with(moduleGraphBuilder) {
            // Every fragment destination takes the same non-null string argument.
            val lookup = StringLookup.lookup(22749)
            // Each run block keeps navRoute, intentFilter, navType and route local, so the blocks
            // can reuse the same names without clashing.
            run {
                val navRoute = Destination.FirstRoute
                // The list is empty, so the deep-link loop below adds nothing; a link with a null
                // uriPattern would also be skipped.
                val intentFilter = emptyList<NavDeepLink>()
                val navType = NavTransition.Default
                // The first argument is null and the second is the same lookup value used below as
                // the argument name.
                val route = navRoute.buildRoute(null, lookup)
                destination(
                    FragmentNavigatorDestinationBuilder(
                        provider[FragmentNavigator::class], route, InputFragment::class
                    ).apply {
                        // navArgument builds a NamedNavArgument whose name is lookup, typed as a
                        // non-null String. buildArguments receives it with a null first parameter,
                        // and whatever list it returns is what gets registered.
                        navRoute.buildArguments(
                            null, navArgument(lookup) {
                                type = NavType.StringType
                                nullable = false
                            }
                        )
                            .forEach { namedNavArgument ->
                                argument(namedNavArgument.name) {
                                    // Each field is copied from the NamedNavArgument's built
                                    // NavArgument onto the destination's own argument builder.
                                    with(namedNavArgument) {
                                        type = argument.type
                                        // A default is set only when one exists. A non-nullable
                                        // String argument with no default stays required, so
                                        // navigating without it fails.
                                        argument.defaultValue?.also { defaultValue = it }
                                        nullable = argument.isNullable
                                    }
                                }
                            }
                        intentFilter.forEach { link ->
                            link.uriPattern?.let { deepLink(it) }
                        }
                    }
                )
                // The transition is written after the destination is added, onto the shared
                // FirstRoute object; repeated calls just write NavTransition.Default again.
                navRoute.navType = navType
            }
            // Same steps as the first block, with SecondRoute and BrowseFragment in place of
            // FirstRoute and InputFragment.
            run {
                val navRoute = Destination.SecondRoute
                val intentFilter = emptyList<NavDeepLink>()
                val navType = NavTransition.Default
                val route = navRoute.buildRoute(null, lookup)
                destination(
                    FragmentNavigatorDestinationBuilder(
                        provider[FragmentNavigator::class], route, BrowseFragment::class
                    ).apply {
                        navRoute.buildArguments(
                            null, navArgument(lookup) {
                                type = NavType.StringType
                                nullable = false
                            }
                        )
                            .forEach { namedNavArgument ->
                                argument(namedNavArgument.name) {
                                    with(namedNavArgument) {
                                        type = argument.type
                                        argument.defaultValue?.also { defaultValue = it }
                                        nullable = argument.isNullable
                                    }
                                }
                            }
                        intentFilter.forEach { link ->
                            link.uriPattern?.let { deepLink(it) }
                        }
                    }
                )
                navRoute.navType = navType
            }
            // Same steps again, for ThirdRoute shown by FrequencyFragment.
            run {
                val navRoute = Destination.ThirdRoute
                val intentFilter = emptyList<NavDeepLink>()
                val navType = NavTransition.Default
                val route = navRoute.buildRoute(null, lookup)
                destination(
                    FragmentNavigatorDestinationBuilder(
                        provider[FragmentNavigator::class], route, FrequencyFragment::class
                    ).apply {
                        navRoute.buildArguments(
                            null, navArgument(lookup) {
                                type = NavType.StringType
                                nullable = false
                            }
                        )
                            .forEach { namedNavArgument ->
                                argument(namedNavArgument.name) {
                                    with(namedNavArgument) {
                                        type = argument.type
                                        argument.defaultValue?.also { defaultValue = it }
                                        nullable = argument.isNullable
                                    }
                                }
                            }
                        intentFilter.forEach { link ->
                            link.uriPattern?.let { deepLink(it) }
                        }
                    }
                )
                navRoute.navType = navType
            }
            // Same steps again, for FourthRoute shown by DividendTypeFragment.
            run {
                val navRoute = Destination.FourthRoute
                val intentFilter = emptyList<NavDeepLink>()
                val navType = NavTransition.Default
                val route = navRoute.buildRoute(null, lookup)
                destination(
                    FragmentNavigatorDestinationBuilder(
                        provider[FragmentNavigator::class], route, DividendTypeFragment::class
                    ).apply {
                        navRoute.buildArguments(
                            null, navArgument(lookup) {
                                type = NavType.StringType
                                nullable = false
                            }
                        )
                            .forEach { namedNavArgument ->
                                argument(namedNavArgument.name) {
                                    with(namedNavArgument) {
                                        type = argument.type
                                        argument.defaultValue?.also { defaultValue = it }
                                        nullable = argument.isNullable
                                    }
                                }
                            }
                        intentFilter.forEach { link ->
                            link.uriPattern?.let { deepLink(it) }
                        }
                    }
                )
                navRoute.navType = navType
            }
            // Last fragment block: FifthRoute shown by PanelFragment, after which only composable
            // destinations are added.
            run {
                val navRoute = Destination.FifthRoute
                val intentFilter = emptyList<NavDeepLink>()
                val navType = NavTransition.Default
                val route = navRoute.buildRoute(null, lookup)
                destination(
                    FragmentNavigatorDestinationBuilder(
                        provider[FragmentNavigator::class], route, PanelFragment::class
                    ).apply {
                        navRoute.buildArguments(
                            null, navArgument(lookup) {
                                type = NavType.StringType
                                nullable = false
                            }
                        )
                            .forEach { namedNavArgument ->
                                argument(namedNavArgument.name) {
                                    with(namedNavArgument) {
                                        type = argument.type
                                        argument.defaultValue?.also { defaultValue = it }
                                        nullable = argument.isNullable
                                    }
                                }
                            }
                        intentFilter.forEach { link ->
                            link.uriPattern?.let { deepLink(it) }
                        }
                    }
                )
                navRoute.navType = navType
            }
            // Unlike the fragment blocks, nothing here builds a route string, copies arguments or
            // sets navType; only the Destination object and content are passed to addComposable.
            run {
                val navRoute = Destination.SeventhRoute
                addComposable(
                    navRoute, content = ComposableLambdas.getRouteEntry()
                )
            }
            run {
                // SixthRoute is registered after SeventhRoute, so registration order differs from
                // declaration order below; its content comes from getRouteExit instead of
                // getRouteEntry.
                val navRoute = Destination.SixthRoute
                addComposable(
                    navRoute, content = ComposableLambdas.getRouteExit()
                )
            }
        }
    }

    /**
     * The private constructor and sealed modifier limit instances to the seven nested objects.
     * Each one passes the shared lookup(12115) value plus its own routeExtras string to NavRoute.
     */
    sealed class Destination private constructor(routeExtras: String) : NavRoute(
        StringLookup.lookup(12115), routeExtras
    ) {
        object FirstRoute : Destination(StringLookup.lookup(19374))
        object SecondRoute : Destination(StringLookup.lookup(19361))
        object ThirdRoute : Destination(StringLookup.lookup(19263))
        object FourthRoute : Destination(StringLookup.lookup(19242))
        object FifthRoute : Destination(StringLookup.lookup(19234))
        object SixthRoute : Destination(StringLookup.lookup(19221))
        /**
         * Each object is created once, so buildRoute, buildArguments and navType above always act
         * on these same seven instances.
         */
        object SeventhRoute : Destination(StringLookup.lookup(19279))
    }
}
