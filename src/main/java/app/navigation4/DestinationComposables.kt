/*
 * Builds the composable content for four navigation destinations, each stored as a lambda that
 * takes the animation scope and the back stack entry. Every lambda follows the same path. It casts
 * the current navigator to ScreenNode and reads a UUID argument from the entry. It passes both to
 * findDestinationById to get a view model factory, then obtains a typed view model from the
 * current store owner and hands it to a screen composable tagged for tests. A LaunchedEffect then
 * records the screen with SellFlowTracker.
 */
package app.navigation4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.LocalNavigator
import app.banking.session.ScreenNode
import app.detail3.DetailRoute
import app.detail3.LanguageScreenRoute
import app.detail3.PageRoute
import app.detail3.showErrorScreen
import app.home.HomeViewModel
import app.home.LinkViewModel
import app.home.ListingViewModel
import app.home.SellSimulationViewModel
import app.investment.tracking.SellFlowTracker
import app.navigation13.findDestinationById
import app.screens.Tags
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

/**
 * Composable content of the four destinations; each one also reports its screen to [SellFlowTracker].
 */
internal object DestinationComposables {
    /**
     * Shows DetailRoute with a ListingViewModel. All four lambdas need the entry to carry a valid
     * UUID string under the looked-up key, because UUID.fromString throws on a missing or
     * malformed value.
     */
    val screenOneTransition : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry ->
        AppThemeDefault {
            // Throws ClassCastException if the provided navigator is not a ScreenNode.
            val navController = LocalNavigator.current as ScreenNode
            // No extra creation parameters are supplied, so any inputs the view model needs must
            // come through the factory.
            val viewModelInitializer = CreationExtras.Empty
            // Fails with IllegalStateException when composed outside a ViewModelStoreOwner, and
            // the message is looked up only in that case.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                StringLookup.get(28704)
            }
            // The value resolved from the navigator and the entry's UUID is passed below as the
            // factory.
            val factory = findDestinationById(
                navController,
                UUID.fromString(entry.arguments?.getString(StringLookup.get(28703)))
            )
            // If the owner's store already holds a ListingViewModel, that instance is returned and
            // the factory is not used, so recomposition keeps the same view model.
            val viewModel =
                viewModel<ListingViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    extras = viewModelInitializer,
                    factory = factory
                )

            DetailRoute(
                listingViewModel = viewModel,
                modifier = Modifier.testTag(Tags.ScreenOne.tag)
            )
        }
        LaunchedEffect(true) {
            // Keyed on a constant, so the screen is tracked once when this content enters
            // composition, not on every recomposition. It runs again if the destination leaves and
            // re-enters.
            SellFlowTracker.trackSellConfirmationScreen()
        }
    }
    /**
     * Same sequence as screenOneTransition, with SellSimulationViewModel and PageRoute, reporting
     * the simulation screen.
     */
    val screenTwoTransition : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry ->
        AppThemeDefault {
            val navController = LocalNavigator.current as ScreenNode
            val viewModelInitializer = CreationExtras.Empty
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                StringLookup.get(52201)
            }
            val factory = findDestinationById(
                navController,
                UUID.fromString(entry.arguments?.getString(StringLookup.get(52200)))
            )
            val viewModel =
                viewModel<SellSimulationViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    extras = viewModelInitializer,
                    factory = factory
                )

            PageRoute(
                viewModel = viewModel,
                modifier = Modifier.testTag(Tags.ScreenTwo.tag)
            )
        }
        LaunchedEffect(true) {
            SellFlowTracker.trackSellSimulationScreen()
        }
    }
    /**
     * Same sequence with HomeViewModel and LanguageScreenRoute, reporting the amount screen.
     */
    val screenThreeTransition : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry ->
        AppThemeDefault {
            val navController = LocalNavigator.current as ScreenNode
            val viewModelInitializer = CreationExtras.Empty
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                StringLookup.get(16577)
            }
            val factory = findDestinationById(
                navController,
                UUID.fromString(entry.arguments?.getString(StringLookup.get(16576)))
            )
            val viewModel =
                viewModel<HomeViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    extras = viewModelInitializer,
                    factory = factory
                )

            LanguageScreenRoute(
                viewModel = viewModel,
                modifier = Modifier.testTag(Tags.ScreenThree.tag)
            )
        }
        LaunchedEffect(true) {
            SellFlowTracker.trackSellAmountScreen()
        }
    }
    /**
     * Same sequence with LinkViewModel and showErrorScreen, but composed directly without the
     * AppThemeDefault wrapper that the other three apply.
     */
    val screenFourTransition : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry ->
        val navController = LocalNavigator.current as ScreenNode
        val viewModelInitializer = CreationExtras.Empty
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            StringLookup.get(40532)
        }
        val factory = findDestinationById(
            navController,
            UUID.fromString(entry.arguments?.getString(StringLookup.get(40531)))
        )
        val viewModel =
            viewModel<LinkViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                extras = viewModelInitializer,
                factory = factory
            )

        showErrorScreen(
            viewModel = viewModel,
            modifier = Modifier.testTag(Tags.ScreenFour.tag)
        )
        LaunchedEffect(true) {
            // Reports the success screen once per entry into composition.
            SellFlowTracker.trackSellSuccessScreen()
        }
    }
}
