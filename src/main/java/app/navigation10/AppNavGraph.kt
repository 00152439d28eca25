package app.navigation10

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.analytics.ProfileAnalytics
import app.analytics.ScreenAnalytics
import app.analytics8.AccessProfileTracker
import app.auth7.AuthScreen
import app.auth7.ProfileScreen
import app.banking.session.ScreenNode
import app.cache.screen.CacheScreen
import app.cache.screen.DetailScreen
import app.cache.screen.ListScreen
import app.ideal.screens.AccountSelectionScreen
import app.ideal.screens.ProfileIntroductionScreen
import app.ideal.screens.ProfileSuccessScreen
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.permission.PermissionViewModel
import app.signing.ConfirmViewModel
import app.signing.DetailViewModel
import app.signing.ReviewViewModel
import app.strings.StringLookup
import app.theme.EffectAndContent
import app.theme.ThemeHost
import app.uri.UriSelectViewModel
import login.LoginViewModel
import login.SignInController
import screens.ScreenContent
import java.util.UUID

/**
 * Navigation graph for the app.
 *
 * Defines the navigation destinations of this graph and their routes.
 */
object AppNavGraph {

	/**
	 * Registers all navigation routes and their corresponding
	 * composable destinations within the navigation graph.
	 */
    fun NavGraphBuilder.addNavRoutes(graph: ScreenNode) {

        // Each destination repeats the same steps: take the current ViewModelStoreOwner, read an
        // ID from the entry's arguments, resolve the ScreenNode for it, and use that node as the
        // ViewModel factory. The LaunchedEffect sits beside the content wrapper, not inside it,
        // and its constant key makes it run once each time the destination enters composition,
        // never on recomposition.
        addComposable(AppRoute.FirstRoute) { entry ->
            // Defines the content displayed for this route
            EffectAndContent {
                // Retrieves the current ViewModelStoreOwner from the Compose context
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(520) }
                // Arguments passed during navigation to this destination
                val navArgs = entry.arguments
                // Extracts the destination ID from the navigation arguments
                val fromId = navArgs?.getString(StringLookup.get(519))
                // Resolves the ScreenNode registered under that ID
                val from = graph.findDestinationById(UUID.fromString(fromId))
                // Creates or retrieves the ViewModel scoped to this destination
                val screenViewModel: UriSelectViewModel = viewModel(
                    viewModelStoreOwner = owner,
                    // Uses the resolved ScreenNode as the ViewModel factory
                    key = null, factory = from,
                    extras = CreationExtras.Empty,
                )

				// Displays the main screen content using the ViewModel
                ScreenContent(screenViewModel, modifier = Modifier.testTag(AppRoute.FirstRoute.fullRoute))
            }
            //Fire and Forget side-effect
            LaunchedEffect(true) {
                // Clears the access profile
                AccessProfileTracker.clearAccessProfile()
            }
        }

        addComposable(AppRoute.FifthRoute) { entry ->
            EffectAndContent {
                // checkNotNull throws IllegalStateException with the looked-up message when this
                // is composed without a ViewModelStoreOwner.
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(27714) }
                val navArgs = entry.arguments
                val fromId = navArgs?.getString(StringLookup.get(27713))
                // UUID.fromString throws NullPointerException when the argument or the whole
                // arguments bundle is absent, and IllegalArgumentException when the string is not
                // a UUID, so a bad entry fails here before any ViewModel is created.
                val from = graph.findDestinationById(UUID.fromString(fromId))
                // With key = null the instance is cached in the owner's store under its class
                // name, so the factory is only used on first creation and recompositions with the
                // same owner get the same ReviewViewModel back.
                val screenViewModel: ReviewViewModel = viewModel(
                    viewModelStoreOwner = owner,
                    key = null, factory = from,
                    extras = CreationExtras.Empty,
                )

				// Displays the detail screen
                DetailScreen(screenViewModel, modifier = Modifier.testTag(AppRoute.FifthRoute.fullRoute))
            }
            //Fire and Forget side-effect
            LaunchedEffect(true) {
                // Tracks the screen view
                ProfileIntroductionScreen.trackView()
            }
        }

        addComposable(AppRoute.FourthRoute) { entry ->
            EffectAndContent {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(53905) }
                val navArgs = entry.arguments
                val fromId = navArgs?.getString(StringLookup.get(53904))
                val from = graph.findDestinationById(UUID.fromString(fromId))
                val screenViewModel: ConfirmViewModel = viewModel(
                    viewModelStoreOwner = owner,
                    key = null, factory = from,
                    extras = CreationExtras.Empty,
                )

				// Renders the list screen
                ListScreen(screenViewModel, modifier = Modifier.testTag(AppRoute.FourthRoute.fullRoute))
            }
            //Fire and Forget side-effect
            LaunchedEffect(true) {
                // Tracks the screen view
                AccountSelectionScreen.trackView()
            }
        }

        addComposable(AppRoute.SixthRoute) { entry ->
            EffectAndContent {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(25634) }
                val navArgs = entry.arguments
                val fromId = navArgs?.getString(StringLookup.get(25635))
                val from = graph.findDestinationById(UUID.fromString(fromId))
                val screenViewModel: DetailViewModel = viewModel(
                    viewModelStoreOwner = owner,
                    key = null, factory = from,
                    extras = CreationExtras.Empty,
                )
                // Repeats the owner, argument and node lookup with the same string IDs as above,
                // so permissionOwner and from2 resolve to the same owner and node as owner and from.
                val permissionOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(25634) }
                val navArgs2 = entry.arguments
                val fromId2 = navArgs2?.getString(StringLookup.get(25635))
                val from2 = graph.findDestinationById(UUID.fromString(fromId2))
                // Both ViewModels live in one store with a null key, so only their different
                // classes keep them in separate entries; the same factory node must be able to
                // build both.
                val permissionViewModel: PermissionViewModel = viewModel(
                    viewModelStoreOwner = permissionOwner, key = null, factory = from2,
                    extras = CreationExtras.Empty,
                )

				// CacheScreen composable to provide layout for this route
                CacheScreen(screenViewModel, permissionViewModel, modifier = Modifier.testTag(AppRoute.SixthRoute.fullRoute))
            }
            //Fire and Forget side-effect
            LaunchedEffect(true) {
                // Tracks the screen view
                ProfileSuccessScreen.trackView()
            }
        }

        addComposable(AppRoute.SecondRoute) { entry ->
			
            ThemeHost.ThemedContent {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(45117) }
                val navArgs = entry.arguments
                val fromId = navArgs?.getString(StringLookup.get(45116))
                val from = graph.findDestinationById(UUID.fromString(fromId))
                val screenViewModel: SignInController = viewModel(
                    viewModelStoreOwner = owner,
                    key = null, factory = from,
                    extras = CreationExtras.Empty,
                )

				// Displays the Auth screen
                AuthScreen.Content(screenViewModel, modifier = Modifier.testTag(AppRoute.SecondRoute.fullRoute))
            }
            //Fire and Forget side-effect
            LaunchedEffect(true) {
                // Tracks the screen view
                ProfileAnalytics.trackScreenView()
            }
        }

        addComposable(AppRoute.ThirdRoute) { entry ->
            EffectAndContent {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(16828) }
                val navArgs = entry.arguments
                val fromId = navArgs?.getString(StringLookup.get(16827))
                val from = graph.findDestinationById(UUID.fromString(fromId))
                val screenViewModel: LoginViewModel = viewModel(
                    viewModelStoreOwner = owner,
                    key = null, factory = from,
                    extras = CreationExtras.Empty,
                )

				// Renders the screen content using the ViewModel
                ProfileScreen.Content(screenViewModel, modifier = Modifier.testTag(AppRoute.ThirdRoute.fullRoute))
            }
            //Fire and Forget side-effect
            LaunchedEffect(true) {
                // Tracks the screen view
                ScreenAnalytics.trackScreenView()
            }
        }
    }

	/**
	 * Route definitions for this navigation graph.
	 */
    sealed class AppRoute(
        route: String
    ) : NavRoute(StringLookup.get(25692), route) {

        /**
         * Every route passes the same first NavRoute argument and differs only in the second
         * string. Each route's fullRoute also serves as the test tag of its screen.
         */
        data object FirstRoute: AppRoute(StringLookup.get(35150))
        data object SecondRoute: AppRoute(StringLookup.get(35078))
        data object ThirdRoute: AppRoute(StringLookup.get(35099))
        data object FourthRoute: AppRoute(StringLookup.get(35113))
        data object FifthRoute: AppRoute(StringLookup.get(35128))
		data object SixthRoute: AppRoute(StringLookup.get(34964))
    }
}
