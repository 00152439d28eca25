/*
 * Supplies three composable bodies for navigation entries, each wrapped in ScreenTheme. Each body
 * reads the navigator from LocalNavigator, uses findDestinationById to look up a view model
 * factory for the UUID stored in the entry's arguments, and then renders a screen with that view
 * model. entryContent also reports a screen view once. serializedContent first decodes JSON route
 * arguments that decide whether a back control is shown.
 */
package app.navigation6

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
import app.detail.DetailViewModel
import app.error.ErrorState
import app.error.state.ErrorStateSource
import app.items.ItemViewModel
import app.navigation13.findDestinationById
import app.navigation6.NavGraphRoutes.Destination.BackRouteDestination.BackRouteArgs as RouteArgs
import app.scaffold.ContentScreen
import app.scan.ScanViewModel
import app.scan.screen.ObservedScreen
import app.scanner.analytics.ScannerAnalytics
import app.strings.StringLookup
import app.theme.ScreenTheme
import java.util.UUID
import kotlinx.serialization.json.Json

object ComposableScreens {
    /**
     * Takes only the back stack entry, while the other two bodies run with an AnimatedContentScope
     * receiver.
     */
    val entryContent: @Composable (NavBackStackEntry) -> Unit = {
        ScreenTheme(false) {
            val navigator = LocalNavigator.current

            // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is present. A
            // missing or malformed id argument makes UUID.fromString throw before any factory
            // lookup happens.
            val viewModel: ScanViewModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(15078) },
                factory = findDestinationById(
                    navigator,
                    UUID.fromString(it.arguments?.getString(StringLookup.a(15077)))
                ),
                extras = CreationExtras.Empty,
            )
            ObservedScreen(
                viewModel = viewModel,
            )
        }
        LaunchedEffect(true) {
            // Because the key is a constant, the effect runs once when this entry enters
            // composition and is not restarted on recomposition.
            ScannerAnalytics.trackScreenView()
        }
    }

    val transitionContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ScreenTheme {
            val navigator = LocalNavigator.current

            val viewModel: ErrorStateSource = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(30679) },
                factory = findDestinationById(
                    navigator,
                    UUID.fromString(it.arguments?.getString(StringLookup.a(30678)))
                ),
                extras = CreationExtras.Empty,
            )
            // The test tag is the DetailDestination route string, which lets UI tests find this
            // error screen by that route.
            ErrorState(
                source = viewModel,
                modifier = Modifier.testTag(NavGraphRoutes.Destination.DetailDestination.fullRoute),
            )
        }
    }

    val serializedContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The route arguments are stored as JSON under the simple name of their class.
        val args = requireNotNull(
            it.arguments?.let { arguments ->
                val serializer = RouteArgs.serializer()
                // requireNotNull fails only when the whole arguments bundle is null. A missing key
                // instead throws IllegalArgumentException with the class name appended, and
                // invalid JSON makes decodeFromString throw.
                arguments.getString(RouteArgs::class.simpleName)
                    ?.let { value -> Json.decodeFromString(serializer, value) }
                    ?: throw IllegalArgumentException(StringLookup.a(13929) + RouteArgs::class.simpleName)
            }
        ) { StringLookup.a(13930) }
        ScreenTheme {
            val navigator = LocalNavigator.current
            // The factory id is read from the same bundle separately from the JSON arguments, so
            // both must be present.
            val viewModel: ItemViewModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(38671) },
                factory = findDestinationById(
                    navigator,
                    UUID.fromString(it.arguments?.getString(StringLookup.a(38670)))
                ),
                extras = CreationExtras.Empty,
            )
            // The back control depends only on the decoded hasBackNavigationRoute flag, not on the
            // view model.
            ContentScreen(
                viewModel = viewModel,
                showBack = args.hasBackNavigationRoute,
                modifier = Modifier.testTag(NavGraphRoutes.Destination.BackRouteDestination.fullRoute),
            )
        }
    }
}
