/*
 * Supplies the composable body for the settings route. Inside the banking theme it resolves a
 * view-model factory from the destination id in the back stack entry's arguments, builds a
 * ContactViewModel under the current view-model store owner, renders SettingsScreen tagged with
 * the route's full path, and records one screen view. Both the owner and the factory must resolve
 * before the view model is created, or composition fails with an exception.
 */
package app.nav.screens4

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
import app.contact.ContactViewModel
import app.navigation13.NavDestinationUtils
import app.servicecontact.ServiceContactAnalytics
import app.settings2.SettingsScreen
import app.strings.StringLookup
import app.theme.BankingTheme
import java.util.UUID

object RouteComposables {

    val content: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            BankingTheme {
                val navigator = LocalNavigator.current

                val defaultViewModelCreationExtras =
                    CreationExtras.Empty

                // checkNotNull throws IllegalStateException with the looked-up message when the
                // composition provides no store owner.
                val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.lookup(47972)
                }

                // The view model factory is resolved from the destination id passed in the route arguments.
                val scopedNavigator = NavDestinationUtils.findDestinationById(
                    navigator,
                    UUID.fromString(
                        backStackEntry.arguments?.getString(
                            StringLookup.lookup(47971)
                        )
                    )
                )

                // With a null key the instance is cached per owner under the class's default key,
                // so recompositions get the same view model back.
                val viewModel: ContactViewModel = viewModel(
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = scopedNavigator,
                    extras = defaultViewModelCreationExtras
                )

                SettingsScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(ScreenNavigation.Route.SingletonRoute.fullRoute)
                )

                // The constant key makes the effect run once when the content enters composition,
                // not on every recomposition.
                LaunchedEffect(true) {
                    ServiceContactAnalytics.trackScreenView()
                }
            }
        }
}
