/*
 * Builds the animated navigation content for a back stack entry: inside the default theme it gets
 * a DetailViewModel from the current store owner, using a factory made from the node and a UUID
 * argument. It then shows that model through ErrorScreens with a test tag and calls
 * PinDisplayScreen.navigate from an effect.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.cardmanagement.PinDisplayScreen
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import ui.screen.ErrorScreens
import ui.session.DetailViewModel
import java.util.UUID

/**
 * Navigation content for the detail screen; the view model is scoped to the id
 * passed in the back stack entry's arguments.
 */
fun DetailRouteContent2(node: ScreenNode): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault {
        // checkNotNull throws IllegalStateException if no owner is provided, building its message
        // only in that case.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(46857) }
        // The factory gets the UUID parsed from the entry's string argument, and UUID.fromString
        // throws IllegalArgumentException on a malformed value.
        val viewModel: DetailViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = NavDestinationUtils.childNode(
                node,
                UUID.fromString(entry.arguments?.getString(StringLookup.a(46856)))
            ),
            extras = CreationExtras.Empty
        )
        ErrorScreens.ViewModelScreen(viewModel, Modifier.testTag(Destinations.Main.Screens.Detail.testTag))
        // Runs once when the screen enters the composition.
        LaunchedEffect(true) {
            // The key is the constant true, so recomposition never restarts this coroutine.
            PinDisplayScreen.navigate()
        }
    }
}
