/*
 * Forwards each NavController name to navigateTo, passing the screen node, route and arguments in
 * the same order. None of them adds behaviour of its own, so changing navigateTo changes all of
 * them.
 */
package app.navigation13

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.banking.session.ScreenNode
import app.domain2.FeatureRegistry
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import java.util.UUID

/*
 * [navigateTo], [NavDestinationUtils.findDestinationById] and [PrivateChatFeatures] under the
 * names their callers use.
 */

fun NavController.navigate(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screenNode, route, args)

/**
 * Forwards straight to navigateTo with no extra step of its own.
 */
fun NavController.navigateOnce(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screenNode, route, args)

/**
 * Navigates exactly like navigate; no callback is stored here.
 */
fun NavController.setNavigationCallbackOnce(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screenNode, route, args)

fun NavController.navigateRoute(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screenNode, route, args)

fun NavController.navigateToRoute(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screenNode, route, args)

fun NavController.navigateToDestination(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screenNode, route, args)

/**
 * Parameters are named screen and definition, but they are passed to navigateTo in the same
 * positions.
 */
fun NavController.navigateToScreen(screen: ScreenNode, definition: NavRoute, args: NavArgumentBase? = null) =
    navigateTo(screen, definition, args)

/**
 * args has no default here, so callers must pass it, even as null.
 */
fun NavController.navigateWithArgs(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase?) =
    navigateTo(screenNode, route, args)

fun NavController.navigateWithData(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase?) =
    navigateTo(screenNode, route, args)

/**
 * builder is passed as navigateTo's fourth argument, letting the caller shape the navigation
 * options.
 */
fun NavController.navigateWithOptions(
    screenNode: ScreenNode,
    route: NavRoute,
    args: NavArgumentBase?,
    builder: NavOptionsBuilder.() -> Unit,
) = navigateTo(screenNode, route, args, builder)

/** The node under [screenNode] whose instance id is [id]. */
fun withParentId(screenNode: ScreenNode, id: UUID?): ScreenNode? = NavDestinationUtils.findDestinationById(screenNode, id)

/**
 * Reads the flag only through PrivateChatFeatures, passing the registry unchanged.
 */
fun isPrivateChatEnabled(registry: FeatureRegistry): Boolean = PrivateChatFeatures.isPrivateChatEnabled(registry)
