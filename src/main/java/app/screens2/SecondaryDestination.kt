/*
 * Shows the address book overview for one navigation entry and logs a screen view for it. The
 * destination puts the content in the default theme and starts the analytics call in a
 * LaunchedEffect. The content takes the current view model store owner and reads a UUID from the
 * entry's arguments. It resolves a factory for that node and id, and passes the resulting
 * ContactsViewModel to AddressBookOverviewScreen.
 */
package app.screens2

import accountform.ContactsViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.addressbook.AddressBookOverviewAnalytics
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import accounts.ui.AccountsRoute as AddressBookOverviewScreen
import java.util.UUID

@Composable
fun SecondaryDestination(
    node: ScreenNode,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    AppThemeDefault {
        SecondaryScreenContent(node, backStackEntry)
    }

    // The constant key keeps the screen view from being logged again on recomposition; it is
    // logged only when the destination enters composition.
    LaunchedEffect(true) {
        SecondaryLaunchEffect()
    }
}

@Composable
fun SecondaryScreenContent(node: ScreenNode, backStackEntry: NavBackStackEntry) {
    // getting the current ViewModelStoreOwner
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            // With no owner provided, checkNotNull throws IllegalStateException with this
            // looked-up message.
            StringLookup.get(42649).toString()
        }

    // the factory is resolved from the id passed in the navigation arguments
    val viewModel = viewModel<ContactsViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = NavDestinationUtils.findDestinationById(node, UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(42648)))),
        extras = CreationExtras.Empty
    )

    // viewModel reuses any instance already stored in the owner, so the factory matters only on
    // first creation. A missing or malformed id argument makes UUID.fromString throw. The test tag
    // is the route's full path.
    AddressBookOverviewScreen(viewModel, modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.AddressBookOverviewRoute.fullRoute))
}

/**
 * Suspends inside the LaunchedEffect coroutine and is cancelled with it.
 */
suspend fun SecondaryLaunchEffect() {
    AddressBookOverviewAnalytics.trackScreenView()
}
