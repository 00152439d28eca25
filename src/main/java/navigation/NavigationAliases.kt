package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import app.backpress.ContentTransitions
import app.banking.session.BankingFlowController
import app.banking.session.ScreenNode
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.addComposable as addComposableOf
import app.navigation13.findDestinationById as findDestinationByIdOf
import app.navigation13.findGraph as findGraphOf
import app.navigation13.navigateTo as navigateToOf
import app.navigation13.popBackStackTo as popBackStackToOf
import java.util.UUID
import kotlin.reflect.KClass

/*
 * The navigation helpers of app.navigation13 and app.navigation under the package name that some
 * flows import them from.
 */

/** [app.navigation.Navigator2] under this package's name. */
typealias Navigator = app.navigation.Navigator2

/** [app.navigation.Navigator2] under this package's name. */
typealias Navigator2 = app.navigation.Navigator2

fun NavController.navigateTo(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateToOf(screenNode, route, args)

/** Navigates to [route] and pops the current destination, so [route] takes its place. */
fun NavController.navigateReplacing(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) {
    val current = currentDestination?.id
    navigateToOf(screenNode, route, args) {
        current?.let { popUpTo(it) { inclusive = true } }
    }
}

fun NavController.popBackStackTo(route: NavRoute, inclusive: Boolean, saveState: Boolean = false): Boolean =
    popBackStackToOf(route, inclusive, saveState)

fun ScreenNode.findGraph(): BankingFlowController = findGraphOf()

fun ScreenNode.findDestinationById(id: UUID?): ScreenNode? = findDestinationByIdOf(id)

fun addComposable(
    builder: NavGraphBuilder,
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = app.navigation13.ComposeNavGraph.addComposable(builder, route, content = content)

/** [addComposable] with the builder, the route and its argument class passed by name. */
fun addComposable(
    navGraphBuilder: NavGraphBuilder,
    destination: NavRoute,
    navArgument: KClass<*>? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = navGraphBuilder.addComposable(destination, navArgument, content = content)

fun NavGraphBuilder.addComposable(
    route: NavRoute,
    routeClass: KClass<*>? = null,
    deepLinks: List<NavDeepLink> = emptyList(),
    transitions: ContentTransitions? = ContentTransitions.SlideHorizontal,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposableOf(route, routeClass, deepLinks, transitions, content)
