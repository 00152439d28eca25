/*
 * Supplies the composable content for the two payee destinations. Inside the default theme, each
 * lambda builds a factory from a UUID in the back stack entry's arguments and gets its ViewModel
 * from the current store owner. It then renders a screen tagged with its route's fullRoute and
 * reports one screen view.
 */
package app.nav.screens3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics4.OverviewTracker
import app.analytics4.PaymentScreenTracker
import app.banking.session.LocalNavigator
import app.dialog4.ErrorScreen
import app.dialog4.PullRefreshScreen
import app.navigation13.withParentId
import app.recipients.PayeeListViewModel
import app.recipients.PayeeViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

/**
 * ViewModel and ScreenContent bindings.
 */
internal object ScreenContent {

    val firstContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        AppThemeDefault {
            val navigator = LocalNavigator.current
            val extras = CreationExtras.Empty
            // checkNotNull throws IllegalStateException with the looked-up message when the
            // composition provides no owner, since the ViewModel cannot be scoped without one.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                StringLookup.get(4022)
            }
            // The factory is scoped to the id passed in the back stack entry's arguments.
            val factory = withParentId(
                navigator,
                UUID.fromString(entry.arguments?.getString(StringLookup.get(4021))),
            )
            // With a null key, the owner returns any PayeeListViewModel it already stores, so
            // recomposition reuses it and the factory runs only on first creation; UUID.fromString
            // above throws if the argument is absent or malformed.
            val viewModel = viewModel(
                PayeeListViewModel::class,
                viewModelStoreOwner,
                null,
                factory,
                extras,
            )
            PullRefreshScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(NavRegistrar.Route.SecondRoute.fullRoute),
            )

            // Keyed on a constant, this effect runs once when the content enters composition and
            // is not relaunched on recomposition.
            LaunchedEffect(true) { OverviewTracker.trackScreen() }
        }
    }

    val secondContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        AppThemeDefault {
            val navigator = LocalNavigator.current
            val extras = CreationExtras.Empty
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                StringLookup.get(34331)
            }
            // The factory is scoped to the id passed in the back stack entry's arguments.
            val factory = withParentId(
                navigator,
                UUID.fromString(entry.arguments?.getString(StringLookup.get(34330))),
            )
            // Scoped like firstContent: the owner keeps one PayeeViewModel per class, and a
            // missing or malformed id makes UUID.fromString throw before this call.
            val viewModel = viewModel(
                PayeeViewModel::class,
                viewModelStoreOwner,
                null,
                factory,
                extras,
            )
            ErrorScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(NavRegistrar.Route.FirstRoute.fullRoute),
            )

            // Runs once per entry into composition, like the tracking in firstContent.
            LaunchedEffect(true) { PaymentScreenTracker.trackScreen() }
        }
    }
}
