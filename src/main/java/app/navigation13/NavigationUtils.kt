/*
 * Helpers on NavController to look up, test and navigate to NavRoute destinations. navigateTo
 * builds the concrete path from the route and its arguments and appends the ScreenNode's instance
 * id. It skips the navigation when the host node is already popped, and by default clears the
 * stack through the start destination. navigateWithCallback keeps the graph root and registers a
 * back callback for the route on the screen node. The NavigationUtils object forwards to these
 * extensions with the controller as first argument.
 */
package app.navigation13

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.NavigationGuard.RouteMatchGuard
import app.banking.session.ScreenNode
import app.logging.AppLog
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.strings.StringLookup

/**
 * getBackStackEntry throws IllegalArgumentException when no entry matches the route pattern. That
 * case is logged and turned into null.
 */
fun NavController.findBackStackEntry(route: NavRoute): NavBackStackEntry? = try {
    getBackStackEntry(route.route)
} catch (exception: IllegalArgumentException) {
    AppLog.e(exception)
    null
}

/**
 * Each read returns a new lambda that reads graph.startDestinationId when it runs. With inclusive
 * set, the start destination itself is popped too.
 */
val NavController.popUpToStartDestination: NavOptionsBuilder.() -> Unit
    get() = { popUpTo(graph.startDestinationId) { inclusive = true } }

/**
 * Only the route pattern is compared, so the concrete argument values in the current entry play no
 * part.
 */
fun NavController.isCurrentRoute(route: NavRoute): Boolean =
    currentDestination?.route == route.route

/**
 * Whether [routeBase] is on the back stack. With [queryParams], an entry's route pattern must be
 * the route's own pattern; without, any entry whose pattern starts with the route's base matches,
 * whatever arguments follow.
 */
fun NavController.isOnBackStack(routeBase: NavRoute, queryParams: Boolean): Boolean =
    currentBackStack.value.any { entry ->
        val pattern = entry.destination.route ?: return@any false
        // An entry whose destination has no route never matches.
        if (queryParams) pattern == routeBase.route else pattern.startsWith(routeBase.fullRoute)
    }

fun NavController.navigateTo(
    screenNode: ScreenNode,
    route: NavRoute,
    args: NavArgumentBase? = null,
    builder: NavOptionsBuilder.() -> Unit = popUpToStartDestination
) {
    // This is the concrete path with the argument values filled in, before the instance-id suffix
    // is added.
    val path = route.routeWithArgs(args)
    // When no host node is found, navigation goes ahead.
    val currentStage = screenNode.findHostNode()
    // Navigation is skipped while the host node is popped
    currentStage?.let { current ->
        if (current.isPopped) {
            AppLog.p(StringLookup.string(40677) + path + StringLookup.string(40678))
            return
        }
    }
    val string = StringLookup.string(40679)
    // The joining token depends on whether the path already contains the looked-up string, so the
    // suffix is attached one of two ways.
    val token = if (path.contains(string)) StringLookup.string(40680) else string
    val id = screenNode.instanceId
    // The screen node's instance id is appended to the route
    val extendedPath = path + token + StringLookup.string(40681) + id
    // The route's animation is applied before the caller's builder runs, so anything the builder
    // sets afterwards takes effect on top of it.
    navigate(extendedPath, navOptions {
        route.navType?.let { nav -> anim(nav.builder) }
        builder()
    })
}

fun NavController.navigateWithCallback(
    screenNode: ScreenNode,
    route: NavRoute,
    args: NavArgumentBase? = null,
    callback: BackCallback = RouteMatchGuard({ this }),
) {
    // Popping to the graph's own id, not inclusive, clears every destination above the graph root.
    // It replaces the default start-destination pop. The callback is registered only after
    // navigate returns, and screenNode must also implement BackHandler.
    navigateTo(screenNode, route, args) { popUpTo(graph.id) { inclusive = false } }
    (screenNode as BackHandler).register(route, callback)
}

/**
 * The result is whether at least one entry was popped.
 */
fun NavController.popBackStackTo(
    route: NavRoute,
    inclusive: Boolean,
    saveState: Boolean = false
): Boolean = popBackStack(route.route, inclusive, saveState)

/**
 * The navigation helpers above, called with the controller as first argument.
 */
object NavigationUtils {

    /**
     * Navigates [navController] to [route] for [host]; by default everything up to and including
     * the start destination is popped first.
     */
    fun navigateTo(
        navController: NavController,
        host: ScreenNode,
        route: NavRoute,
        args: NavArgumentBase? = null,
        popUpTo: NavOptionsBuilder.() -> Unit = navController.popUpToStartDestination,
    ) = navController.navigateTo(host, route, args, popUpTo)

    // This and the next three helpers are identical calls that use the default pop through the
    // start destination.
    fun navigate(navController: NavController, host: ScreenNode, route: NavRoute) =
        navigateTo(navController, host, route)

    fun navigateAndClear(navController: NavController, host: ScreenNode, route: NavRoute) =
        navigateTo(navController, host, route)

    fun navigateToDestination(navController: NavController, host: ScreenNode, route: NavRoute) =
        navigateTo(navController, host, route)

    fun navigateToRoute(navController: NavController, host: ScreenNode, route: NavRoute) =
        navigateTo(navController, host, route)

    fun popBackStackTo(
        navController: NavController,
        targetRoute: NavRoute,
        inclusive: Boolean,
        saveState: Boolean = false,
    ): Boolean = navController.popBackStackTo(targetRoute, inclusive, saveState)

    // This compares route patterns only, as the extension does.
    fun isCurrentRoute(navController: NavController, route: NavRoute): Boolean =
        navController.isCurrentRoute(route)

    // A missing entry gives null after being logged.
    fun findBackStackEntry(navController: NavController, route: NavRoute): NavBackStackEntry? =
        navController.findBackStackEntry(route)
}
