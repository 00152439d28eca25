/*
 * Registers three fragment destinations on a NavGraphBuilder, each under a route object from the
 * sealed DestinationRoute class. Each block follows the same steps. Inside with(route), the route
 * builds its pattern and argument list from one shared argument name. A
 * FragmentNavigatorDestinationBuilder is created with the graph's FragmentNavigator and a fragment
 * class. The arguments are copied onto it, deep links with a URI pattern are attached, the
 * destination is added to the graph, and the route's navType is set to PushTransition.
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
import app.fragments.DetailFragment
import app.fragments.DetailFragment2
import app.fragments.PaymentFragment
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.strings.StringLookup

object FragmentDestinations {

    /**
     * Declares the shared argument as a non-nullable String with no default; given to navArgument
     * as its builder block for the Gamma route.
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
         * Runs on the NavArgumentBuilder created for each argument, so the destination declares
         * exactly the type, default and nullability that buildArguments produced.
         */
        fun configure(builder: NavArgumentBuilder) {
            builder.type = namedArgument.argument.type
            // A default is copied only when one exists; otherwise the builder keeps no default.
            namedArgument.argument.defaultValue?.let { builder.defaultValue = it }
            builder.nullable = namedArgument.argument.isNullable
        }
    }

    /**
     * Same String, non-nullable setup as StringArgConfig, used for the Beta route's argument.
     */
    object StringArgConfig2 {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = false
        }
    }

    /**
     * Copies argument settings for the Beta destination in the same way as ArgumentCopyConfig.
     */
    class ArgumentCopyConfig2(private val namedArgument: NamedNavArgument) {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = namedArgument.argument.type
            namedArgument.argument.defaultValue?.let { builder.defaultValue = it }
            builder.nullable = namedArgument.argument.isNullable
        }
    }

    /**
     * Same String, non-nullable setup, used for the Alpha route's argument.
     */
    object StringArgConfig3 {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = false
        }
    }

    /**
     * Copies argument settings for the Alpha destination in the same way as ArgumentCopyConfig.
     */
    class ArgumentCopyConfig3(private val namedArgument: NamedNavArgument) {
        fun configure(builder: NavArgumentBuilder) {
            builder.type = namedArgument.argument.type
            namedArgument.argument.defaultValue?.let { builder.defaultValue = it }
            builder.nullable = namedArgument.argument.isNullable
        }
    }

    /**
     * Adds destinations in the order Gamma, Beta, Alpha, mutating the given graph builder and
     * returning nothing.
     */
    fun addDestinations(graph: NavGraphBuilder) {
            // A single argument name is shared by all three routes, so each destination expects an
            // argument with the same key.
            val argumentName = StringLookup.get(17630)
            with(DestinationRoute.RouteGamma) {
                    // buildRoute and buildArguments are members of RouteGamma here because of
                    // with(...); the first parameter is passed as null.
                    val initRoute = buildRoute(null, argumentName)
                    val initDeepLinks = emptyList<NavDeepLink>()
                    val initArguments = buildArguments(null,
                        navArgument(argumentName, StringArgConfig::configure)
                    )
                    val dest = DetailFragment2::class
                    // getNavigator looks up the FragmentNavigator registered on the graph's
                    // provider and fails if none was added. The route pattern and DetailFragment2
                    // class identify the destination.
                    val builder = FragmentNavigatorDestinationBuilder(
                        graph.provider.getNavigator(FragmentNavigator::class.java),
                        initRoute,
                        dest
                    )
                    // Re-declares each argument from buildArguments on the builder, one
                    // builder.argument call per entry.
                    initArguments.forEach { namedArgument ->
                        builder.argument(namedArgument.name, ArgumentCopyConfig(namedArgument)::configure)
                    }
                    // Deep links lacking a uriPattern are skipped; the list is empty, so nothing
                    // is attached.
                    initDeepLinks.forEach { deepLinkValue ->
                        deepLinkValue.uriPattern?.let  { builder.deepLink(it) }
                    }
                    // Builds the destination and adds it to the graph before the route's navType
                    // is assigned.
                    graph.destination(builder)
                    // All three routes in this file get PushTransition.
                    navType = NavTransition.PushTransition
            }
            with(DestinationRoute.RouteBeta) {
                    val initRoute = buildRoute(null, argumentName)
                    val initDeepLinks = emptyList<NavDeepLink>()
                    val initArguments = buildArguments(null,
                        navArgument(argumentName, StringArgConfig2::configure)
                    )
                    // The Beta route opens PaymentFragment with the same single String argument.
                    val dest = PaymentFragment::class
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
            with(DestinationRoute.RouteAlpha) {
                    val initRoute = buildRoute(null, argumentName)
                    val initDeepLinks = emptyList<NavDeepLink>()
                    val initArguments = buildArguments(null,
                        navArgument(argumentName, StringArgConfig3::configure)
                    )
                    // The Alpha route opens DetailFragment with the same single String argument.
                    val dest = DetailFragment::class
                    val builder = FragmentNavigatorDestinationBuilder(
                        graph.provider.getNavigator(FragmentNavigator::class.java),
                        initRoute,
                        dest
                    )
                    initArguments.forEach { namedArgument ->
                        builder.argument(namedArgument.name, ArgumentCopyConfig3(namedArgument)::configure)
                    }
                    initDeepLinks.forEach { deepLinkValue ->
                        deepLinkValue.uriPattern?.let  { builder.deepLink(it) }
                    }
                    graph.destination(builder)
                    navType = NavTransition.PushTransition
            }
    }


    /**
     * All three routes share the same first NavRoute value and differ only by path, which here is
     * a non-nullable String.
     */
    sealed class DestinationRoute private constructor(path: String) : NavRoute(
        StringLookup.get(23853),
        path,
    ) {
        data object RouteAlpha : DestinationRoute(path = StringLookup.get(42335))
        data object RouteBeta : DestinationRoute(path = StringLookup.get(42347))
        data object RouteGamma : DestinationRoute(path = StringLookup.get(42364))
    }
}
