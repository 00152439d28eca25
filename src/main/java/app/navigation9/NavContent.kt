/*
 * Renders the Start destination: for each back-stack entry it builds a ListViewModel with a
 * factory looked up by the UUID in the entry's arguments. It shows that view model in
 * SettingsScreen inside the default theme, tags it for tests, and records one screen view.
 */
package app.navigation9

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics6.AnalyticsTracker
import app.banking.session.LocalNavigator
import app.listing.ListViewModel
import app.navigation13.findDestinationById
import app.theme.AppThemeDefault
import app.ui11.SettingsScreen
import app.strings.bk_2
import java.util.UUID

object NavContent {
    val contentLambda: @Composable (NavBackStackEntry) -> Unit = { entry ->
        EntryScreen(entry)
    }

    @Composable
    fun EntryScreen(entry: NavBackStackEntry) {
        AppThemeDefault {
            val navigator = LocalNavigator.current
            // Composition must run under a ViewModelStoreOwner; without one, checkNotNull throws
            // IllegalStateException before any view model is created.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(51391) }

            // The factory comes from the destination matched by the UUID string in the entry's
            // arguments, so that argument must be present and parse as a UUID or this call throws.
            val viewModel = viewModel<ListViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = findDestinationById(
                    navigator,
                    UUID.fromString(entry.arguments?.getString(bk_2.a(51390)))
                ),
                extras = CreationExtras.Empty,
            )

            SettingsScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(NavRoutes.Route.Start.fullRoute),
            )
        }

        // The constant key starts the effect once when this composable enters composition, not
        // again on recompositions.
        LaunchedEffect(true) {
            AnalyticsTracker.trackScreenView()
        }
    }
}
