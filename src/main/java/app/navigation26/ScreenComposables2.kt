/*
 * Builds the three destination bodies for the navigation graph. Each one themes its content and
 * takes a UUID from the back stack entry's arguments. It uses that UUID to look up a node through
 * NavDestinationUtils and passes the node as the factory for a ViewModel scoped to the current
 * ViewModelStoreOwner. The screen is then shown with that ViewModel. Separately, a LaunchedEffect
 * reports that the screen was shown.
 */
package app.navigation26

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.auth.preview2.LockScreen
import app.banking.session.LocalNavigator
import app.banking.session.ScreenNode
import app.base.LoginViewModel
import app.config5.PreferenceHolder
import app.navigation13.NavDestinationUtils
import app.theme.ThemeHost
import app.analytics.welcome.WelcomeAnalytics as DocumentScreenEvents
import app.strings.bk_2
import app.login.ui.LoginTracker as LoginScreenEvents
import scanscreen.DocumentScreen
import splash.SplashScreen
import app.actions.SplashActions
import splashevents.SplashScreenEvents
import java.util.UUID
import ui.scan.DocumentViewModel

/**
 * Содержимое экранов для навигационного графа.
 */
object ScreenComposables2 {

    val primaryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ThemeHost.ThemedContent {
            // The cast throws ClassCastException if the composition provides a navigator that is
            // not a ScreenNode.
            val navigator = LocalNavigator.current as ScreenNode
            val extras = CreationExtras.Empty
            // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is in scope,
            // so the body needs to run inside a navigation host or another owner.
            val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(41990) }
            // Фабрика ViewModel берётся из узла навигации по UUID из аргументов
            val node = NavDestinationUtils.findDestinationById(navigator, UUID.fromString(entry.arguments?.getString(bk_2.a(41989))))
            // With a null key, the owner caches one instance per ViewModel class, so recomposition
            // reuses it and the factory is used only on first creation.
            val viewModel = viewModel<SplashActions>(
                viewModelStoreOwner = owner,
                key = null,
                factory = node,
                extras = extras
            )
            // demoMode is true exactly when hasMode() returns false.
            SplashScreen(
                viewModel = viewModel,
                demoMode = !PreferenceHolder(LocalContext.current).hasMode()
            )
        }
        LaunchedEffect(true) {
            // The constant key makes this run once per entry into composition, not on every
            // recomposition, and it sits outside ThemedContent.
            SplashScreenEvents.onScreenShown()
        }
    }

    /**
     * Follows the same steps as primaryScreen, but for the document screen.
     */
    val secondaryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ThemeHost.ThemedContent {
            val navigator = LocalNavigator.current as ScreenNode
            val extras = CreationExtras.Empty
            val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(44161) }
            // A missing argument gives null to UUID.fromString and a malformed one makes it throw,
            // so opening this route needs a valid UUID string.
            val node = NavDestinationUtils.findDestinationById(navigator, UUID.fromString(entry.arguments?.getString(bk_2.a(44160))))
            val viewModel = viewModel<DocumentViewModel>(
                viewModelStoreOwner = owner,
                key = null,
                factory = node,
                extras = extras
            )
            // The test tag is the sixth route's full route string, so UI tests can find this
            // screen by route.
            DocumentScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(AppNavGraph.ScreenRoute.SixthScreenRoute.fullRoute),
                demoMode = !PreferenceHolder(LocalContext.current).hasMode()
            )
        }
        LaunchedEffect(true) {
            DocumentScreenEvents.onScreenShown()
        }
    }

    /**
     * Follows the same steps for the lock screen, which takes no demo flag.
     */
    val tertiaryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ThemeHost.ThemedContent {
            val navigator = LocalNavigator.current as ScreenNode
            val extras = CreationExtras.Empty
            val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(17502) }
            val node = NavDestinationUtils.findDestinationById(navigator, UUID.fromString(entry.arguments?.getString(bk_2.a(17501))))
            val viewModel = viewModel<LoginViewModel>(
                viewModelStoreOwner = owner,
                key = null,
                factory = node,
                extras = extras
            )
            // This screen is tagged with the first route's full route string, unlike the sixth
            // route used by the document screen.
            LockScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(AppNavGraph.ScreenRoute.FirstScreenRoute.fullRoute)
            )
        }
        LaunchedEffect(true) {
            LoginScreenEvents.onScreenShown()
        }
    }

}
