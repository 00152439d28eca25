/*
 * Builds three navigation destinations that all follow one pattern. Each reads a UUID argument
 * from its back stack entry and asks NavDestinationUtils for the matching factory in the given
 * ScreenNode. It uses that factory to build a SessionViewModel, renders ErrorState with it and
 * starts a one-time introduction call. The screens differ only in route, argument key and message
 * strings, and which IntroductionScreens function runs.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.onboarding.IntroductionScreens
import app.panel.SessionViewModel
import app.theme.AppThemeDefault
import app.ui.screen.ErrorState
import app.strings.bk_2
import java.util.UUID

/**
 * Navigation graph with three session screens, each showing its own introduction when first composed.
 */
object AppNavGraph3 {
    /**
     * All routes share the same first NavRoute argument from bk_2 and differ only by their id
     * string.
     */
    sealed class Route(id: String) : NavRoute(bk_2.a(38876), id) {
        data object FirstRoute : Route(bk_2.a(56079))
        data object SecondRoute : Route(bk_2.a(56093))
        data object ThirdRoute : Route(bk_2.a(56039))
    }

    /**
     * Registers the graph's composables. The view model of each screen is created by the
     * [ScreenNode] found under the id passed in the back stack entry's arguments.
     */
    fun registerScreens(
        builder: NavGraphBuilder,
        screenNode: ScreenNode,
    ) {
        // ComposeNavGraph is brought into scope so that the composable call taking a Route
        // resolves on the builder.
        with(ComposeNavGraph) {
            builder.composable(route = Route.SecondRoute) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    // Creating the view model requires a store owner; if composition provides
                    // none, checkNotNull throws IllegalStateException with the bk_2 message.
                    checkNotNull(viewModelStoreOwner) { bk_2.a(3764) }
                    // The view model is kept in the owner's store, so recompositions get the same
                    // instance and the factory found by id is used only on first creation. The id
                    // argument must be present and a valid UUID string, otherwise UUID.fromString
                    // throws. CreationExtras.Empty gives the factory no extra inputs.
                    val sessionViewModel = viewModel<SessionViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(
                            screenNode = screenNode,
                            UUID.fromString(navBackStackEntry.arguments?.getString(bk_2.a(3763))),
                        ),
                        extras = CreationExtras.Empty,
                    )
                    // The route's fullRoute doubles as the test tag, so tests can find each screen
                    // by its route.
                    ErrorState(
                        viewModel = sessionViewModel,
                        modifier = Modifier.testTag(Route.SecondRoute.fullRoute),
                    )
                }
                // With a constant key the effect starts once when the destination enters
                // composition and is not restarted on recomposition; it sits beside the themed
                // content rather than inside it.
                LaunchedEffect(true) {
                    IntroductionScreens.showOnboardingFlowIntroduction()
                }
            }
            // Same steps as SecondRoute, with its own message and argument key strings.
            builder.composable(route = Route.FirstRoute) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    checkNotNull(viewModelStoreOwner) { bk_2.a(30379) }
                    val sessionViewModel = viewModel<SessionViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(
                            screenNode = screenNode,
                            UUID.fromString(navBackStackEntry.arguments?.getString(bk_2.a(30378))),
                        ),
                        extras = CreationExtras.Empty,
                    )
                    ErrorState(
                        viewModel = sessionViewModel,
                        modifier = Modifier.testTag(Route.FirstRoute.fullRoute),
                    )
                }
                // Only this destination triggers the child flow introduction.
                LaunchedEffect(true) {
                    IntroductionScreens.showChildFlowIntroduction()
                }
            }
            // Same steps again; only the strings and the legal representative introduction differ.
            builder.composable(route = Route.ThirdRoute) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    checkNotNull(viewModelStoreOwner) { bk_2.a(5399) }
                    val sessionViewModel = viewModel<SessionViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(
                            screenNode = screenNode,
                            UUID.fromString(navBackStackEntry.arguments?.getString(bk_2.a(5398))),
                        ),
                        extras = CreationExtras.Empty,
                    )
                    ErrorState(
                        viewModel = sessionViewModel,
                        modifier = Modifier.testTag(Route.ThirdRoute.fullRoute),
                    )
                }
                LaunchedEffect(true) {
                    IntroductionScreens.showLegalRepresentativeFlowIntroduction()
                }
            }
        }
    }
}
