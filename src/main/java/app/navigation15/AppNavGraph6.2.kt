package app.navigation15

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.navigation.base.NavRoute
import app.onboarding.kyc.KycForeignTransactionCountriesTracker
import app.onboarding.kyc.KycIntroductionTracker
import app.selection2.SimpleSelectionViewModel
import app.settings.ui.DetailPanels
import app.settings.ui.ListScreens
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.RefreshViewModel2
import java.util.UUID

object AppNavGraph6 {

    /**
     * Every route shares the same looked-up base, and the extension alone tells destinations
     * apart.
     */
    sealed class Route(routeExtension: String) : NavRoute(StringLookup.lookup(25484), routeExtension) {
        data object FirstRoute : Route(StringLookup.lookup(24785))
        data object SecondRoute : Route(StringLookup.lookup(24323))
        data object ThirdRoute : Route(StringLookup.lookup(24302))
        data object FourthRoute : Route(StringLookup.lookup(24288))
        data object FifthRoute : Route(StringLookup.lookup(24175))
        data object SixthRoute : Route(StringLookup.lookup(24600))
        data object SeventhRoute : Route(StringLookup.lookup(24574))
        data object EighthRoute : Route(StringLookup.lookup(24377))
        data object NinthRoute : Route(StringLookup.lookup(24345))
        data object TenthRoute : Route(StringLookup.lookup(23963))
        data object EleventhRoute : Route(StringLookup.lookup(23922))
        data object TwelfthRoute : Route(StringLookup.lookup(23890))
        data object ThirteenthRoute : Route(StringLookup.lookup(23826))
        data object FourteenthRoute : Route(StringLookup.lookup(24096))
        data object FifteenthRoute : Route(StringLookup.lookup(24064))
        data object SixteenthRoute : Route(StringLookup.lookup(24025))
        data object SeventeenthRoute : Route(StringLookup.lookup(24057))
    }

    @Composable
    private fun RouteFourteenthContent(entry: NavBackStackEntry, screenNode: ScreenNode) {
        AppThemeDefault {
            // Throws IllegalStateException with the looked-up message when nothing in the
            // composition provides a ViewModelStoreOwner, so this screen must be hosted under a
            // back stack entry or another owner.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(55570) }

            // The destination id passed as argument selects the view model factory
            val viewModelFactory = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(StringLookup.lookup(55569))),
            )

            // With no key, the instance is cached per class in this owner, so the factory runs
            // only when none exists yet and later recompositions get the same view model.
            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<RefreshViewModel2>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory,
                extras = CreationExtras.Empty,
            )

            // The full route doubles as the test tag, so UI tests can locate the screen by its
            // route.
            DetailPanels.renderDetail(viewModel, Modifier.testTag(Route.FourteenthRoute.fullRoute))

            // The constant key fires the screen view once each time this content enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                KycIntroductionTracker.trackScreenView()
            }
        }
    }

    @Composable
    private fun RouteFifthContent(entry: NavBackStackEntry, screenNode: ScreenNode) {
        AppThemeDefault {
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(357) }

            // The destination id passed as argument selects the view model factory
            val viewModelFactory = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(StringLookup.lookup(356))),
            )

            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<SimpleSelectionViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory,
                extras = CreationExtras.Empty,
            )

            ListScreens.ListScreen(viewModel, Modifier.testTag(Route.FifthRoute.fullRoute))

            // The constant key fires the event once each time this content enters composition, not
            // on every recomposition.
            LaunchedEffect(true) {
                KycForeignTransactionCountriesTracker.showIncomingScreen()
            }
        }
    }

    /**
     * Every destination gets the same screenNode, so each resolves its view model factory from one
     * node.
     */
    fun registerRoutes(graphBuilder: NavGraphBuilder, screenNode: ScreenNode) {
        ComposeNavGraph.addComposable(graphBuilder, Route.FourteenthRoute) {
            RouteFourteenthContent(entry = it, screenNode = screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FourthRoute) {
            AnimatedFourthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SeventeenthRoute) {
            AnimatedSeventeenthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.EleventhRoute) {
            AnimatedEleventhDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.ThirteenthRoute) {
            AnimatedThirteenthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.TwelfthRoute) {
            AnimatedTwelfthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.TenthRoute) {
            AnimatedTenthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FifteenthRoute) {
            AnimatedFifteenthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.NinthRoute) {
            AnimatedNinthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FifthRoute) {
            RouteFifthContent(entry = it, screenNode = screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SeventhRoute) {
            AnimatedSeventhDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SixthRoute) {
            AnimatedSixthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.EighthRoute) {
            AnimatedEighthDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.ThirdRoute) {
            AnimatedThirdDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FirstRoute) {
            AnimatedFirstDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SecondRoute) {
            AnimatedSecondDestination(it, screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SixteenthRoute) {
            AnimatedSixteenthDestination(it, screenNode)
        }
    }
}
