/*
 * Adds the detail home destination to a navigation graph and declares its route. When the
 * destination is shown, the back-stack entry's UUID argument selects a view model factory from the
 * ScreenNode. The resulting StatusViewModel is scoped to the current ViewModelStoreOwner, and
 * StateScreen renders it inside AppThemeDefault.
 */
package app.navigation15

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
import app.theme.AppThemeDefault
import app.ui.compose.StateScreen
import app.viewmodels.StatusViewModel
import app.strings.bk_2
import java.util.UUID

/**
 * Detail destinations for the navigation system.
 */
internal object DetailDestinations {

    /**
     * Registers the detail home screen. Its view model factory is looked up in screenNode using the UUID
     * passed as a route argument.
     */
    fun NavGraphBuilder.registerDetail(screenNode: ScreenNode) {
        // Detail Home Screen
        addComposable(
            DetailRoute.DetailHomeRoute,
        ) { backStackEntry ->
            AppThemeDefault {
                // The UUID is read from the entry's arguments under a key from bk_2. A missing
                // argument or a non-UUID string makes UUID.fromString throw, and a missing store
                // owner makes checkNotNull throw IllegalStateException.
                val viewModel: StatusViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(16129) },
                    factory = findDestinationById(screenNode, UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(16128)))),
                    extras = CreationExtras.Empty
                )

                StateScreen(
                    vm = viewModel,
                    modifier = Modifier
                        .testTag(DetailRoute.DetailHomeRoute.fullRoute)
                )
            }
        }
    }

    /**
     * Each route passes its own route string along with the first NavRoute argument shared by all
     * routes.
     */
    sealed class DetailRoute(route: String) : NavRoute(bk_2.a(46461), route) {

        data object DetailHomeRoute : DetailRoute(bk_2.a(44706))
    }
}
