/*
 * Draws LocaleScreen inside the default theme for one navigation back-stack entry. A
 * LimitViewModel comes from the current ViewModelStoreOwner. Its factory is what
 * NavDestinationUtils.findDestinationById returns for the held ScreenNode and a UUID read from the
 * entry's arguments. The screen is tagged with the BudgetRoute route name.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.dialog7.LocaleScreen
import app.limit.LimitViewModel
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

class EntryScreenContent(
    private val screen: ScreenNode
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // No extra creation arguments for the ViewModel.
            val savedState: CreationExtras = CreationExtras.Empty
            // Get the current ViewModelStoreOwner; fail if none is provided.
            val ctx = LocalViewModelStoreOwner.current ?: error(StringLookup[52416])
            // The model is scoped to ctx, so later compositions reuse the stored instance and the
            // factory builds it only once. A UUID argument not in standard form makes
            // UUID.fromString throw.
            val viewModel = viewModel<LimitViewModel>(
                viewModelStoreOwner = ctx,
                factory = NavDestinationUtils.findDestinationById(
                    screen,
                    UUID.fromString(entry.arguments?.getString(StringLookup[52415]))
                ),
                extras = savedState
            )

            LocaleScreen(
                limit = viewModel,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.BudgetRoute.routeName)
            )

        }
    }
}
