/*
 * Registers three composable screens in a navigation graph, each wrapped in the default theme.
 * Every screen reads an id argument from its back stack entry, parses it as a UUID and looks up
 * the matching destination under the given screen node. That destination is the factory for a view
 * model scoped to the current store owner. The view model goes to a route composable, tagged with
 * the destination's full route for tests, and a tracker event fires when the screen enters
 * composition.
 */
package app.nav.graph

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.account.ui.AccountRoute
import app.account.ui.FormRoute
import app.account.ui.ViewModelContent
import app.analytics.account.AccountSettingsTracker
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.theme.AppThemeDefault
import bank.setup.AccountListViewModel
import bank.setup.FormViewModel
import bank.setup.PaymentSettingsViewModel
import app.strings.bk_2
import java.util.UUID

object AppNavGraph {
    /**
     * The three destinations share the same base route argument and differ only in their full
     * path, whose full route becomes each screen's test tag.
     */
    sealed class Destination(fullPath: String) : NavRoute(bk_2.a(18312), fullPath) {
        object ListDestination : Destination(bk_2.a(37805))

        object ProfileDestination : Destination(bk_2.a(37803))

        object HomeDestination : Destination(bk_2.a(38231))
    }

    fun NavGraphBuilder.addScreens(screen: ScreenNode) {
        addComposable(Destination.ListDestination) { backStackEntry ->
            AppThemeDefault {
                // checkNotNull throws IllegalStateException with this message when no store owner
                // is provided, since the view model cannot be scoped without one.
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(13790) }
                // The destination identified by the entry's argument serves as the view model factory
                val parentDestination = screen.findDestinationById(UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(13789))))
                // With a null key the view model is stored under its class alone, so a repeat
                // lookup on the same owner returns the existing instance and the factory is not
                // used again.
                val viewModel =
                    viewModel<AccountListViewModel>(
                        viewModelStoreOwner = owner,
                        key = null,
                        factory = parentDestination,
                        extras = CreationExtras.Empty,
                    )
                AccountRoute(viewModel, Modifier.testTag(Destination.ListDestination.fullRoute))
            }
            // The constant key makes the tracker call run once per entry into composition rather
            // than on every recomposition; it sits outside the theme block.
            LaunchedEffect(true) { AccountSettingsTracker.openOverview() }
        }

        addComposable(Destination.HomeDestination) { backStackEntry ->
            AppThemeDefault {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(39436) }
                // A missing argument makes getString return null, and UUID.fromString then throws,
                // as it does for a malformed id, before any view model is created.
                val parentDestination = screen.findDestinationById(UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(39435))))
                val viewModel =
                    viewModel<PaymentSettingsViewModel>(
                        viewModelStoreOwner = owner,
                        key = null,
                        factory = parentDestination,
                        extras = CreationExtras.Empty,
                    )
                ViewModelContent(viewModel, Modifier.testTag(Destination.HomeDestination.fullRoute))
            }
            // Fires once on entering this screen, as on the list screen.
            LaunchedEffect(true) { AccountSettingsTracker.openDetail() }
        }

        addComposable(Destination.ProfileDestination) { backStackEntry ->
            AppThemeDefault {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(42566) }
                val parentDestination = screen.findDestinationById(UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(42565))))
                val viewModel =
                    viewModel<FormViewModel>(
                        viewModelStoreOwner = owner,
                        key = null,
                        factory = parentDestination,
                        extras = CreationExtras.Empty,
                    )
                FormRoute(viewModel, Modifier.testTag(Destination.ProfileDestination.fullRoute))
            }
            // Fires once on entering this screen, as on the list screen.
            LaunchedEffect(true) { AccountSettingsTracker.openPersonalisedName() }
        }
    }
}
