/*
 * Builds the navigation content for the item list destination inside the default theme. It
 * resolves the view model store owner and gets an ItemListViewModel from a factory that combines
 * the node with the entry's UUID argument. It passes that view model to SettingsScreen, tagged for
 * tests. Unlike the detail and card settings routes, it launches no effect.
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
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import ui.itemlist.ItemListViewModel
import ui.settings.SettingsScreen
import java.util.UUID

/**
 * Navigation content for the item list screen; the view model is scoped to the id
 * passed in the back stack entry's arguments.
 */
fun SettingsRouteContent(node: ScreenNode): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault {
        // Without a provided owner this throws IllegalStateException carrying the looked-up
        // message.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(25433) }
        // The id argument must be a valid UUID string, because a null or malformed value throws
        // before any view model is made.
        val viewModel: ItemListViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = NavDestinationUtils.childNode(
                node,
                UUID.fromString(entry.arguments?.getString(StringLookup.a(25432)))
            ),
            extras = CreationExtras.Empty
        )
        // The ItemList test tag lets UI tests find this screen.
        SettingsScreen(viewModel, Modifier.testTag(Destinations.Main.Screens.ItemList.testTag))
    }
}
