/*
 * Registers six routes on a navigation graph builder. Four go through ComposeNavGraph as
 * composables or dialogs, and two are built by hand as fragment destinations. For each fragment
 * route, the route object supplies a route string and an argument list, and every argument is
 * copied onto a FragmentNavigatorDestinationBuilder. Any deep links are then added, and the
 * builder is handed to the graph. The argument name, route paths and shared route prefix all come
 * from StringLookup at runtime.
 */
package app.navigation3

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import app.navigation13.ComposeNavGraph
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.search.ui.ComposeHostFragment
import app.search.ui.SearchFragment
import app.strings.StringLookup

object ExtraFragmentDestinations {

    /**
     * Argument block for the Epsilon route: a non-null string with no default value.
     */
    object StringArgConfig {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = false
        }
    }

    // Copies type, default value and nullability of an existing named argument.
    class ArgumentCopyConfig(private val namedArgument: NamedNavArgument) {
        /**
         * A default is copied only when the source argument has one, but type and nullability are
         * always copied.
         */
        fun configure(builder: NavArgumentBuilder) {
            builder.type = namedArgument.argument.type
            namedArgument.argument.defaultValue?.let { builder.defaultValue = it }
            builder.nullable = namedArgument.argument.isNullable
        }
    }

    /**
     * Same settings as StringArgConfig, used for the Zeta route.
     */
    object StringArgConfig2 {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = false
        }
    }

    /**
     * Same copy rules as ArgumentCopyConfig, used when building the Zeta destination.
     */
    class ArgumentCopyConfig2(private val namedArgument: NamedNavArgument) {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = namedArgument.argument.type
            namedArgument.argument.defaultValue?.let { builder.defaultValue = it }
            builder.nullable = namedArgument.argument.isNullable
        }
    }

    fun addDestinations(graph: NavGraphBuilder) {
            // Looked up once and shared by both fragment routes, so each route string and its
            // declared argument use the same name.
            val argumentName = StringLookup.get(17638)
            // Receiver scope that brings screenA through screenD into reach for the composable and
            // dialog registrations below.
            with(ComposableScreens) {
                    ComposeNavGraph.addComposable(
                        graph,
                        ExtraDestinationRoute.ExtraRouteDelta,
                        screenA,
                    )
                    with(ExtraDestinationRoute.ExtraRouteEpsilon) {
                            // Route string and argument list both come from the route object and
                            // are built with the shared argument name, so they match.
                            val initRoute = buildRoute(null, argumentName)
                            // No deep links are declared, so the deep-link loop below does nothing
                            // for this route.
                            val initDeepLinks = emptyList<NavDeepLink>()
                            val initArguments = buildArguments(null,
                                navArgument(argumentName, StringArgConfig::configure)
                            )
                            val dest = SearchFragment::class
                            val builder = FragmentNavigatorDestinationBuilder(
                                graph.provider.getNavigator(FragmentNavigator::class.java),
                                initRoute,
                                dest
                            )
                            // Each argument is declared again on the builder through a copy
                            // config, because the builder takes a config block rather than a
                            // finished NamedNavArgument.
                            initArguments.forEach { namedArgument ->
                                builder.argument(namedArgument.name, ArgumentCopyConfig(namedArgument)::configure)
                            }
                            // Deep links without a URI pattern are skipped.
                            initDeepLinks.forEach { deepLinkValue ->
                                deepLinkValue.uriPattern?.let  { builder.deepLink(it) }
                            }
                            // Arguments and deep links must already be on the builder here, since
                            // the graph builds the destination from it at this call.
                            graph.destination(builder)
                            // navType is set only after registration; Epsilon's is cleared to
                            // null, while Zeta's is set to PushTransition.
                            navType = null
                    }
                    ComposeNavGraph.addComposable(
                        graph,
                        ExtraDestinationRoute.ExtraRouteGamma,
                        screenB,
                    )
                    // Same steps as Epsilon, but the destination hosts ComposeHostFragment and
                    // uses the second pair of config classes.
                    with(ExtraDestinationRoute.ExtraRouteZeta) {
                            val initRoute = buildRoute(null, argumentName)
                            val initDeepLinks = emptyList<NavDeepLink>()
                            val initArguments = buildArguments(null,
                                navArgument(argumentName, StringArgConfig2::configure)
                            )
                            val dest = ComposeHostFragment::class
                            val builder = FragmentNavigatorDestinationBuilder(
                                graph.provider.getNavigator(FragmentNavigator::class.java),
                                initRoute,
                                dest
                            )
                            initArguments.forEach { namedArgument ->
                                builder.argument(namedArgument.name, ArgumentCopyConfig2(namedArgument)::configure)
                            }
                            initDeepLinks.forEach { deepLinkValue ->
                                deepLinkValue.uriPattern?.let  { builder.deepLink(it) }
                            }
                            graph.destination(builder)
                            navType = NavTransition.PushTransition
                    }
                    // Alpha and Beta are registered as dialogs, unlike Gamma and Delta.
                    ComposeNavGraph.addDialog(
                        graph,
                        ExtraDestinationRoute.ExtraRouteAlpha,
                        screenC,
                    )
                    ComposeNavGraph.addDialog(
                        graph,
                        ExtraDestinationRoute.ExtraRouteBeta,
                        screenD,
                    )
            }
    }


    /**
     * The private constructor limits routes to the six nested objects, each passing the same
     * looked-up prefix to NavRoute along with its own path.
     */
    sealed class ExtraDestinationRoute private constructor(path: String) : NavRoute(
        StringLookup.get(49625),
        path,
    ) {
        data object ExtraRouteAlpha : ExtraDestinationRoute(path = StringLookup.get(33202))
        data object ExtraRouteBeta : ExtraDestinationRoute(path = StringLookup.get(33146))
        data object ExtraRouteGamma : ExtraDestinationRoute(path = StringLookup.get(33166))
        data object ExtraRouteDelta : ExtraDestinationRoute(path = StringLookup.get(33094))
        data object ExtraRouteEpsilon : ExtraDestinationRoute(path = StringLookup.get(33121))
        data object ExtraRouteZeta : ExtraDestinationRoute(path = StringLookup.get(33058))
    }
}
