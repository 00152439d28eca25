/*
 * Registers screens and dialogs in a Compose navigation graph from a NavRoute and an optional
 * route class. Each registration adds one required string argument, whose name comes from
 * StringLookup, to both the route pattern and the argument list. It then wraps the content so that
 * a BackHandler bound to the current ScreenNode's destination is composed first. Dialogs also
 * style their platform window after each composition. The top-level functions and the
 * ComposeNavGraph object only forward to the two extension functions, with other argument orders
 * and defaults.
 */
package app.navigation13

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import app.backpress.BackHandler
import app.backpress.ContentTransitions
import app.banking.session.LocalNavigator
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.strings.LayoutIds3
import app.strings.StringLookup
import kotlin.reflect.KClass

/**
 * Passing null for transitions leaves all four animations unset. Otherwise enter and exit are used
 * when pushing, and targetEnter and targetExit when this destination is popped back to.
 */
fun NavGraphBuilder.addComposable(
    route: NavRoute,
    routeClass: KClass<*>? = null,
    deepLinks: List<NavDeepLink> = emptyList(),
    transitions: ContentTransitions? = ContentTransitions.SlideHorizontal,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The same looked-up name goes into both the route pattern and the argument list, so the
    // placeholder and its declaration match.
    val argumentName = StringLookup.string(40564)
    // The content lambda casts LocalNavigator.current to ScreenNode, so registered screens must be
    // composed where that local provides a ScreenNode.
    composable(
        route = route.buildRoute(routeClass, argumentName),
        arguments = route.buildArguments(routeClass, navArgument(argumentName) {
            // The argument is typed as a string, not nullable and with no default, so every
            // navigation to this destination must carry a value for it.
            type = NavType.StringType
            nullable = false
        }),
        deepLinks = deepLinks,
        enterTransition = transitions?.enter,
        exitTransition = transitions?.exit,
        popEnterTransition = transitions?.targetEnter,
        popExitTransition = transitions?.targetExit,
    ) { backStackEntry ->
        BackHandler((LocalNavigator.current as ScreenNode).findDestinationFromEntry(backStackEntry))
        // Content is composed after the BackHandler, inside the same destination scope.
        content(backStackEntry)
    }
}

/**
 * Dialog destinations take no transitions. With usePlatformDefaultWidth set to false, the content
 * sizes itself instead of taking the platform's default dialog width.
 */
fun NavGraphBuilder.addDialog(
    route: NavRoute,
    routeClass: KClass<*>? = null,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    // The argument name is looked up with a different id than for composable destinations.
    val argumentName = StringLookup.string(40569)
    dialog(
        route = route.buildRoute(routeClass, argumentName),
        arguments = route.buildArguments(routeClass, navArgument(argumentName) {
            type = NavType.StringType
            nullable = false
        }),
        deepLinks = deepLinks,
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) { backStackEntry ->
        val window = (LocalView.current.parent as DialogWindowProvider).window
        // Style the dialog window once the composition is applied
        SideEffect {
            // Zero elevation removes the window's shadow. The SideEffect reapplies this setting
            // and the next two after every successful recomposition.
            window.setElevation(0f)
            window.setWindowAnimations(LayoutIds3.dialogWindowAnimations)
            // The shared window style is applied last, after the animation resource is set.
            WindowStyleUtils.applyWindowStyle(window)
        }
        // As with composables, LocalNavigator.current must be a ScreenNode or the cast fails.
        BackHandler((LocalNavigator.current as ScreenNode).findDestinationFromEntry(backStackEntry))
        content(backStackEntry)
    }
}

/** [addComposable] with the builder and the route passed by name, as the navigation6 routes call it. */
fun addComposable(
    navGraphBuilder: NavGraphBuilder,
    destination: NavRoute,
    argumentsClass: KClass<*>? = null,
    transitionContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = navGraphBuilder.addComposable(destination, argumentsClass, content = transitionContent)

/** [addDialog] with the builder and the route passed by name, as the navigation6 routes call it. */
fun addDialog(
    navGraphBuilder: NavGraphBuilder,
    destination: NavRoute,
    screenContent: @Composable (NavBackStackEntry) -> Unit,
) = navGraphBuilder.addDialog(destination, content = screenContent)

/**
 * [addComposable] and [addDialog] called with the graph builder as first argument, and, in a
 * `with(ComposeNavGraph)` scope, [composable] on a builder.
 */
object ComposeNavGraph {

    // This forwards every parameter unchanged, including a null transition, which disables
    // animations.
    fun addComposable(
        builder: NavGraphBuilder,
        route: NavRoute,
        argument: KClass<*>? = null,
        deepLinks: List<NavDeepLink> = emptyList(),
        transition: ContentTransitions? = ContentTransitions.SlideHorizontal,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) = builder.addComposable(route, argument, deepLinks, transition, content)

    // This forwards to the dialog extension with all parameters unchanged.
    fun addDialog(
        builder: NavGraphBuilder,
        route: NavRoute,
        argument: KClass<*>? = null,
        deepLinks: List<NavDeepLink> = emptyList(),
        content: @Composable (NavBackStackEntry) -> Unit,
    ) = builder.addDialog(route, argument, deepLinks, content)

    /** [addComposable] with the content as third argument, as the extra destinations pass it. */
    fun addComposable(
        builder: NavGraphBuilder,
        route: NavRoute,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) = builder.addComposable(route, null, emptyList(), ContentTransitions.SlideHorizontal, content)

    /** [addDialog] with the content as third argument, as the extra destinations pass it. */
    fun addDialog(
        builder: NavGraphBuilder,
        route: NavRoute,
        content: @Composable (NavBackStackEntry) -> Unit,
    ) = builder.addDialog(route, null, emptyList(), content)

    // Only route, argument class and content are forwarded, so deep links stay empty and
    // transitions stay SlideHorizontal.
    fun composable(
        builder: NavGraphBuilder,
        route: NavRoute,
        argument: KClass<*>? = null,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) = builder.addComposable(route, argument, content = content)

    /**
     * [addComposable] on this builder with the screen content handed over by [content], as the
     * payment routes register theirs.
     */
    fun NavGraphBuilder.addComposable(
        route: NavRoute,
        transitionType: ContentTransitions? = ContentTransitions.SlideHorizontal,
        content: () -> @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) = addComposable(route, routeClass = null, transitions = transitionType, content = content())

    // Inside with(ComposeNavGraph) this member extension shadows the library's composable for
    // NavRoute calls and passes the transition through.
    fun NavGraphBuilder.composable(
        route: NavRoute,
        argument: KClass<*>? = null,
        transition: ContentTransitions? = ContentTransitions.SlideHorizontal,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) = this.addComposable(route, argument, transitions = transition, content = content)
}
