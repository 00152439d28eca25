/*
 * Registers three fragment destinations in a Navigation graph and defines the sealed route objects
 * that key them. For each route, addDestinations builds a route string, creates a fragment
 * destination builder from the graph's FragmentNavigator, copies every argument returned by
 * buildArguments onto it, attaches deep links that have a URI pattern, adds the destination to the
 * graph, then applies a push transition. Only IdealConfirmationRoute passes an argument class; the
 * other two pass null. Each route object overrides equals, hashCode and toString with fixed
 * results, so a route compares by its type alone.
 */
package app.navigation26

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navArgument
import app.form.ApplicationFormFragment
import app.form.InfoFragment
import app.form.PaymentReceipt
import app.form.SessionErrorFragment
import app.strings.bk_2
import kotlinx.serialization.Serializable
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition

object RouteGraph {
    /**
     * Runs the three blocks in the order ThirdRoute, IdealConfirmationRoute, OtherRoute. The
     * builder's provider must already hold a FragmentNavigator, because getNavigator throws when
     * no navigator of that class is registered.
     */
    fun addDestinations(builder: NavGraphBuilder) {
        with(Route.ThirdRoute) {
            val deepLinks = emptyList<NavDeepLink>()
            val transition = NavTransition.PushTransition
            val argumentName = bk_2.a(34180)
            // Null stands where IdealConfirmationRoute passes its args class, so this route gets
            // no serializable argument class.
            val route = buildRoute(null, argumentName)
            val destinationBuilder = FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                route,
                SessionErrorFragment::class
            )
            // The single declared argument is a non-nullable string under the same name used to
            // build the route; buildArguments may return more arguments than this one.
            buildArguments(null, navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }).map { argument ->
                destinationBuilder.argument(argument.name) {
                    type = argument.argument.type
                    // A default is copied only when one exists, so arguments without a default
                    // stay required.
                    argument.argument.defaultValue?.let { defaultValue = it }
                    nullable = argument.argument.isNullable
                }
            }
            // The list is empty, so no deep link is added here; a link whose uriPattern is null
            // would be skipped.
            deepLinks.map { link ->
                link.uriPattern?.let { destinationBuilder.deepLink(it) }
            }
            builder.destination(destinationBuilder)
            applyTransition(transition)
        }
        with(Route.IdealConfirmationRoute) {
            // The same class goes to both buildRoute and buildArguments, so the route string and
            // the declared arguments come from one source.
            val argsClass = Route.IdealConfirmationRoute.IdealConfirmationArgs::class
            val deepLinks = emptyList<NavDeepLink>()
            val transition = NavTransition.PushTransition
            val argumentName = bk_2.a(34180)
            val route = buildRoute(argsClass, argumentName)
            val destinationBuilder = FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                route,
                ApplicationFormFragment::class
            )
            buildArguments(argsClass, navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }).map { argument ->
                destinationBuilder.argument(argument.name) {
                    type = argument.argument.type
                    argument.argument.defaultValue?.let { defaultValue = it }
                    nullable = argument.argument.isNullable
                }
            }
            deepLinks.map { link ->
                link.uriPattern?.let { destinationBuilder.deepLink(it) }
            }
            builder.destination(destinationBuilder)
            applyTransition(transition)
        }
        with(Route.OtherRoute) {
            val deepLinks = emptyList<NavDeepLink>()
            val transition = NavTransition.PushTransition
            val argumentName = bk_2.a(34180)
            val route = buildRoute(null, argumentName)
            val destinationBuilder = FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                route,
                InfoFragment::class
            )
            buildArguments(null, navArgument(argumentName) {
                type = NavType.StringType
                nullable = false
            }).map { argument ->
                destinationBuilder.argument(argument.name) {
                    type = argument.argument.type
                    argument.argument.defaultValue?.let { defaultValue = it }
                    nullable = argument.argument.isNullable
                }
            }
            deepLinks.map { link ->
                link.uriPattern?.let { destinationBuilder.deepLink(it) }
            }
            builder.destination(destinationBuilder)
            applyTransition(transition)
        }
    }

    /**
     * Every route shares the first NavRoute argument and differs only in its own route string.
     */
    sealed class Route(
        route: String
    ) : NavRoute(bk_2.a(50737), route) {
        object ThirdRoute : Route(route = bk_2.a(46569)) {
            /**
             * Any two references to this object are equal, so the type check alone decides the
             * result.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ThirdRoute) return false
                return true
            }

            /**
             * A fixed hash stays consistent with the type-only equals.
             */
            override fun hashCode(): Int {
                return -1949380424
            }

            override fun toString(): String {
                return bk_2.a(46570)
            }
        }

        object IdealConfirmationRoute :
            Route(route = bk_2.a(46479)) {
            /**
             * Serializable holder for an optional PaymentReceipt that defaults to null, so an
             * empty args instance can be built without a receipt.
             */
            @Serializable
            class IdealConfirmationArgs(
                val idealConfirmationModel: PaymentReceipt? = null
            ) : NavArgumentBase {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is IdealConfirmationArgs) return false

                    // Equality depends only on the receipt; two instances that both hold null are
                    // equal.
                    if (idealConfirmationModel != other.idealConfirmationModel) return false
                    return true
                }

                override fun hashCode(): Int {
                    // A null receipt hashes to 0, which matches the null case in equals.
                    return idealConfirmationModel?.hashCode() ?: 0
                }

                override fun toString(): String {
                    val idealConfirmationModel = idealConfirmationModel
                    // The receipt is concatenated directly, so a null receipt appears as the text
                    // null between the two fixed pieces.
                    return bk_2.a(32535) + idealConfirmationModel + bk_2.a(32536)
                }
            }

            /**
             * Like the other routes, this object is equal to anything of its own type, whatever
             * its args class holds.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is IdealConfirmationRoute) return false
                return true
            }

            override fun hashCode(): Int {
                return -1900705971
            }

            override fun toString(): String {
                return bk_2.a(46480)
            }
        }

        /**
         * Follows the same fixed equals, hashCode and toString pattern as ThirdRoute, and is
         * registered with InfoFragment.
         */
        object OtherRoute : Route(route = bk_2.a(46440)) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OtherRoute) return false
                return true
            }

            override fun hashCode(): Int {
                return 2005493235
            }

            override fun toString(): String {
                return bk_2.a(46441)
            }
        }
    }
}
