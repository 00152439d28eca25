/*
 * Registers two composable destinations in a navigation graph. Each one wraps its screen in the
 * default theme and gets its view model through a factory: the screen node found under the root by
 * a UUID read from the back stack entry's arguments. The Route subclasses supply the route and
 * test tag for each destination. Only SecondRoute uses the three slide transition objects at the
 * bottom, and only SecondRoute sends a screen-view event.
 */
package app.navigation20

import analytics.screens.QuickApplyOverviewTracker
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.backpress.ContentTransitions.Custom
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui.pages.LoginScreen
import app.ui.pages.PageScreen
import java.util.UUID
import ui.viewmodel.AvatarViewModel
import ui.viewmodel.LoginViewModel

object NavGraphs {
    /**
     * Both routes pass the same first argument to NavRoute and differ only in their suffix and
     * their toString value.
     */
    sealed class Route(suffix: String) : NavRoute(StringLookup.lookup(50082), suffix) {
        data object FirstRoute : Route(StringLookup.lookup(19371)) {
            override fun toString() = StringLookup.lookup(19372)
        }

        data object SecondRoute : Route(StringLookup.lookup(19382)) {
            override fun toString() = StringLookup.lookup(19383)
        }
    }

    /**
     * Must run inside a navigation graph builder block; root is the tree searched for each entry's
     * view model factory.
     */
    fun NavGraphBuilder.addDestinations(root: ScreenNode) {
        // SecondRoute passes SlideInFromLeft as enter and no exit transition, SlideInFromRight as
        // targetEnter, and SlideOutToRight as targetExit.
        addComposable(
            route = Route.SecondRoute,
            transitions = Custom(
                enter = SlideInFromLeft,
                exit = null,
                targetEnter = SlideInFromRight,
                targetExit = SlideOutToRight
            )
        ) {
            AppThemeDefault() {
                // No creation extras are supplied to the factory.
                val extras = CreationExtras.Empty
                // The screen must compose under a view model store owner; without one, error
                // throws IllegalStateException with a looked-up message.
                val owner = LocalViewModelStoreOwner.current
                    ?: error(StringLookup.lookup(28194))
                // The screen node registered under the entry's id acts as the view model factory
                val factory = findDestinationById(
                    root,
                    UUID.fromString(
                        it.arguments?.getString(StringLookup.lookup(28193))
                    )
                )

                // viewModel returns the AvatarViewModel already held by owner under its default
                // key (the null key), and calls the factory only when none exists yet.
                PageScreen.ShowScreen(
                    viewModel = viewModel<AvatarViewModel>(owner, null, factory, extras),
                    modifier = Modifier
                        .testTag(Route.SecondRoute.fullRoute)
                )
            }

            // The key is a constant, so the tracker fires once when this entry enters composition
            // and not on each recomposition.
            LaunchedEffect(true) {
                QuickApplyOverviewTracker.trackScreenView()
            }
        }

        // FirstRoute has no custom transitions and no tracking; otherwise it builds its model the
        // same way, with its own lookup keys.
        addComposable(route = Route.FirstRoute, transitions = null) {
            AppThemeDefault() {
                val extras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                    ?: error(StringLookup.lookup(51424))
                val factory = findDestinationById(
                    root,
                    UUID.fromString(
                        it.arguments?.getString(StringLookup.lookup(51423))
                    )
                )

                LoginScreen.ShowScreen(
                    viewModel<LoginViewModel>(owner, null, factory, extras),
                    modifier = Modifier
                        .testTag(Route.FirstRoute.fullRoute)
                )
            }
        }
    }

    /**
     * The object implements the function type directly, so it can go where a transition lambda is
     * expected; it slides content into the container toward the left over 200 ms.
     */
    internal object SlideInFromLeft : (AnimatedContentTransitionScope<*>) -> EnterTransition {
        override fun invoke(scope: AnimatedContentTransitionScope<*>) = with(scope) {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(200)
            )
        }
    }

    /**
     * Same pattern, sliding the incoming content toward the right with the same 200 ms tween.
     */
    internal object SlideInFromRight : (AnimatedContentTransitionScope<*>) -> EnterTransition {
        override fun invoke(scope: AnimatedContentTransitionScope<*>) = with(scope) {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(200)
            )
        }
    }

    /**
     * Exit counterpart: slides the content out of the container toward the right over 200 ms.
     */
    internal object SlideOutToRight : (AnimatedContentTransitionScope<*>) -> ExitTransition {
        override fun invoke(scope: AnimatedContentTransitionScope<*>) = with(scope) {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(200)
            )
        }
    }
}
