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
import app.detail4.ItemDetailViewModel
import app.investment.tracking.BuyFlowTracker
import app.investment.tracking.FundGalleryTracker
import app.navigation13.NavDestinationUtils
import app.profile.ProfileScreen
import app.profile.ProfileViewModel
import app.theme.AppThemeDefault
import app.ui.preview.ItemDetailScreen

/**
 * Content of [AppNavGraph]'s two composable destinations of the fund buy flow. Each builds its
 * view model through the flow node that the entry's id argument names, shows the screen tagged
 * with its route, and tracks the screen once per entry, as [ScreenLambdas] does.
 */
internal object ComposableLambdas {

    /**
     * SeventhRoute, where the flow starts when it has no fund: [ProfileScreen], the details found
     * for the flow's name to choose from (the fund gallery).
     */
    private val routeEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<ProfileViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
                    factory = NavDestinationUtils.findDestinationFromEntry(LocalNavigator.current, backStackEntry),
                    extras = CreationExtras.Empty,
                )
                ProfileScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(AppNavGraph.Destination.SeventhRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                FundGalleryTracker.trackFundGalleryScreen()
            }
        }

    /**
     * SixthRoute: [ItemDetailScreen] (the ErrorScreen) of the flow's [ItemDetailViewModel], whose
     * button ends the flow (the buy flow's success screen).
     */
    private val routeExit: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<ItemDetailViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
                    factory = NavDestinationUtils.findDestinationFromEntry(LocalNavigator.current, backStackEntry),
                    extras = CreationExtras.Empty,
                )
                ItemDetailScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(AppNavGraph.Destination.SixthRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                BuyFlowTracker.trackSuccessScreen()
            }
        }

    fun getRouteEntry(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = routeEntry

    fun getRouteExit(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = routeExit
}
