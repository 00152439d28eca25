/*
 * Adds two destinations to a navigation graph, list detail and list items, and declares their
 * routes. Both follow the same path. The back-stack entry's UUID argument selects a view model
 * factory from the ScreenNode, and the view model is scoped to the current ViewModelStoreOwner.
 * The screen is rendered inside AppThemeDefault, and a one-time side effect runs once it enters
 * composition.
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
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.onboarding.OnboardingWelcomeGiftScreen
import app.onboarding.TermsScreen
import app.panel.PanelViewModel
import app.panel.ToggleViewModel
import app.theme.AppThemeDefault
import app.ui.screen.DialogScreen
import app.ui.screen.SettingsScreen
import app.strings.bk_2
import java.util.UUID

/**
 * List destinations for the navigation system.
 */
internal object ListDestinations {

    /**
     * Registers two screens, list detail and list items. Each one resolves its view model factory
     * from screenNode using the UUID route argument.
     */
    fun NavGraphBuilder.registerList(screenNode: ScreenNode) {
        // List detail screen
        addComposable(
            ListRoute.ListDetailRoute,
        ) { backStackEntry ->
            AppThemeDefault {
                // A missing or non-UUID route argument makes UUID.fromString throw, and a missing
                // store owner makes checkNotNull throw IllegalStateException.
                val viewModel: PanelViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(52826) },
                    factory = findDestinationById(screenNode, UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(52825)))),
                    extras = CreationExtras.Empty
                )

                // The test tag is the route's fullRoute, so tests can locate this screen by its
                // route.
                DialogScreen(
                    state = viewModel,
                    modifier = Modifier
                        .testTag(ListRoute.ListDetailRoute.fullRoute)
                )
            }

            // The constant key makes this effect run once each time the destination enters
            // composition, not on every recomposition. It sits outside AppThemeDefault, beside the
            // themed content.
            LaunchedEffect(true) {
                OnboardingWelcomeGiftScreen.show()
            }
        }

        // List Items Screen
        addComposable(
            ListRoute.ListItemRoute,
        ) { backStackEntry ->
            AppThemeDefault {
                val viewModel: ToggleViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(23011) },
                    factory = findDestinationById(screenNode, UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(23010)))),
                    extras = CreationExtras.Empty
                )

                SettingsScreen(
                    vm = viewModel,
                    modifier = Modifier
                        .testTag(ListRoute.ListItemRoute.fullRoute)
                )
            }

            // Runs once when the list items screen enters composition, because the constant key
            // never changes.
            LaunchedEffect(true) {
                TermsScreen.trackScreenView()
            }
        }
    }

    /**
     * Both routes share the same first NavRoute argument and differ only in their own route
     * string.
     */
    sealed class ListRoute(route: String) : NavRoute(bk_2.a(15187), route) {

        data object ListItemRoute : ListRoute(bk_2.a(28325))

        data object ListDetailRoute : ListRoute(bk_2.a(28337))
    }
}
