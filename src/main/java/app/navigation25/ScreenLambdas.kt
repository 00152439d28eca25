/*
 * Holds four composable destination bodies, each taking a navigation back stack entry. Each one
 * takes the view model store owner from composition. It then passes the current navigator and a
 * UUID from the entry's arguments to NavDestinationUtils to get a factory, and uses that factory
 * to get a typed view model from the owner. The screen it renders is tagged with a route's full
 * route for tests. A LaunchedEffect keyed on a constant then makes one tracking call each time the
 * entry enters composition.
 */
package app.navigation25

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.auth.preview.AuthScreen
import app.auth.preview.SectionListRoute
import app.auth.preview.ShowDialog
import app.auth.preview.StatusScreen
import app.auth6.ActionViewModel
import app.auth6.AuthViewModel
import app.auth6.BiometricViewModel
import app.auth6.DetailViewModel
import app.banking.session.LocalNavigator
import app.colors.TargetColors
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.navigation25.NavRoutes.Route
import app.strings.StringLookup
import app.theme.AppThemeDefault
import auth.Color2
import java.util.UUID
import tracking.CrossChannelTracker
import tracking.DigipassTracker
import tracking.PinTracker

// MARK: — ScreenLambdas

@Suppress("unused")
object ScreenLambdas {

    val firstScreen: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        AppThemeDefault {
            // Throws with a looked-up message when no owner is provided, so these lambdas need a
            // navigation host or other owner above them in composition.
            val owner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(StringLookup[0xBF04])
            // The current navigator must be a ScreenNode or the cast throws, and the entry's
            // argument must parse as a UUID; the destination found is used as the view model
            // factory.
            val scope = NavDestinationUtils.findDestinationById(
                LocalNavigator.current as ScreenNode,
                UUID.fromString(backStackEntry.arguments?.getString(StringLookup[0xBF03])),
            )
            // Because viewModel caches by owner and type, recompositions of this entry reuse the
            // same BiometricViewModel rather than building a new one.
            val viewModel = viewModel<BiometricViewModel>(owner, factory = scope, extras = CreationExtras.Empty)
            AuthScreen(viewModel = viewModel, modifier = Modifier.testTag(Route.SettingsRoute.fullRoute))
        }
        LaunchedEffect(true) {
            // Keyed on a constant, this effect runs once when the entry enters composition and is
            // not restarted by recomposition.
            PinTracker.trackPinScreen()
        }
    }

    /**
     * Unlike the other three, this resolves the view model outside the theme block, so the effect
     * below can read its source.
     */
    val secondScreen: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException(StringLookup[0x93B2])
        val scope = NavDestinationUtils.findDestinationById(
            LocalNavigator.current as ScreenNode,
            UUID.fromString(backStackEntry.arguments?.getString(StringLookup[0x93B1])),
        )
        val viewModel = viewModel<AuthViewModel>(owner, factory = scope, extras = CreationExtras.Empty)
        AppThemeDefault {
            StatusScreen(viewModel = viewModel, modifier = Modifier.testTag(Route.StartRoute.fullRoute))
        }
        LaunchedEffect(true) {
            // Passes true only when the colour mapped from the source's category is GREEN; any
            // other mapping passes false.
            DigipassTracker.setDigipassColor(TargetColors.of(viewModel.source.category) == Color2.GREEN)
        }
    }

    val thirdScreen: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        AppThemeDefault {
            val owner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(StringLookup[0x7852])
            val scope = NavDestinationUtils.findDestinationById(
                LocalNavigator.current as ScreenNode,
                UUID.fromString(backStackEntry.arguments?.getString(StringLookup[0x7851])),
            )
            // Uses the same owner and factory lookup as firstScreen, here yielding an
            // ActionViewModel for the dialog.
            val viewModel = viewModel<ActionViewModel>(owner, factory = scope, extras = CreationExtras.Empty)
            ShowDialog(viewModel = viewModel, modifier = Modifier.testTag(Route.ListRoute.fullRoute))
        }
        LaunchedEffect(true) {
            CrossChannelTracker.trackGenericScreen()
        }
    }

    val fourthScreen: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        AppThemeDefault {
            val owner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(StringLookup[0x3B98])
            val scope = NavDestinationUtils.findDestinationById(
                LocalNavigator.current as ScreenNode,
                UUID.fromString(backStackEntry.arguments?.getString(StringLookup[0x3B97])),
            )
            val viewModel = viewModel<DetailViewModel>(owner, factory = scope, extras = CreationExtras.Empty)
            SectionListRoute(viewModel = viewModel, modifier = Modifier.testTag(Route.DetailRoute.fullRoute))
        }
        LaunchedEffect(true) {
            // Reports a payment screen, whereas thirdScreen reports a generic screen through the
            // same tracker.
            CrossChannelTracker.trackPaymentScreen()
        }
    }
}
