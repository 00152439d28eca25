/*
 * Supplies the content lambdas for two navigation destinations, one per route. Each lambda themes
 * its content, reads the navigator, and parses a UUID from the back-stack entry's arguments. It
 * uses that UUID to find the destination, which serves as the factory for its view model. The view
 * model comes from the current store owner and is passed to a screen tagged with the matching
 * route.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.LocalNavigator
import app.navigation13.findDestinationById
import app.strings.StringLookup
import app.theme.ThemedContent
import app.ui.error.ErrorScreen
import app.ui.error.RetryScreen
import ui.viewmodel.detail.ActionViewModel
import ui.viewmodel.detail.DetailViewModel
import java.util.UUID

object ComposableContents {
    val firstContent =
        @Composable { animatedVisibilityScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry ->
            ThemedContent {
                val navigator = LocalNavigator.current
                val extras = CreationExtras.Empty
                // Fails with IllegalStateException when no ViewModelStoreOwner is provided in
                // composition.
                val defaultViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(12859)
                }
                // A missing or malformed argument makes `UUID.fromString` throw here, before any
                // view model is created.
                val navDestination =
                    navigator.findDestinationById(UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.get(12858))))

                // With a null key, the store owner holds one DetailViewModel per class, so
                // recompositions reuse the same instance.
                val myviewmodelState = viewModel(
                    modelClass = DetailViewModel::class,
                    viewModelStoreOwner = defaultViewModelStoreOwner,
                    key = null,
                    extras = extras,
                    factory = navDestination,
                )

                // The HomeRoute tag marks this content, and NavGraph registers it under HomeRoute.
                ErrorScreen(
                    myviewmodelState,
                    Modifier.testTag(tag = NavGraph.Route.HomeRoute.fullRoute),
                )
            }
        }
    /**
     * Same steps as `firstContent`, but it builds an ActionViewModel and renders RetryScreen under
     * the DetailRoute tag.
     */
    val secondContent =
        @Composable { animatedVisibilityScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry ->
            ThemedContent {
                val navigator = LocalNavigator.current
                val extras = CreationExtras.Empty
                val defaultViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(36560)
                }
                val navDestination =
                    navigator.findDestinationById(UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.get(36559))))

                val myviewmodelState = viewModel(
                    modelClass = ActionViewModel::class,
                    viewModelStoreOwner = defaultViewModelStoreOwner,
                    key = null,
                    extras = extras,
                    factory = navDestination,
                )

                RetryScreen(
                    myviewmodelState,
                    Modifier.testTag(tag = NavGraph.Route.DetailRoute.fullRoute),
                )
            }
        }
}
