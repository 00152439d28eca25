/*
 * Shows the settings screen for one back-stack entry. A UUID read from the entry's arguments picks
 * a node under the root ScreenNode, and that node serves as the factory for an AccountViewModel
 * held by the current view-model store owner. The screen is drawn inside the default theme, and a
 * detail-screen view is tracked.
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
import app.callback.AccountViewModel
import app.navigation13.NavDestinationUtils
import app.preview6.SettingsScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.tracking.PersonalInfoTracker
import java.util.UUID

class ScreenAHost(private val screen: ScreenNode) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AppThemeDefault {
            val extras = CreationExtras.Empty
            val provider = LocalViewModelStoreOwner.current ?: error(StringLookup.get(10101))

            // UUID.fromString throws when the argument is missing or malformed, so every route to
            // this host must carry a valid id string.
            val navDestinationId = UUID.fromString(entry.arguments?.getString(StringLookup.get(10100)))
            val destination = screen.let { root ->
                NavDestinationUtils.findDestinationById(root, navDestinationId)
            }

            val viewModel: AccountViewModel = viewModel(
                modelClass = AccountViewModel::class,
                viewModelStoreOwner = provider,
                key = null,
                factory = destination,
                extras = extras
            )

            SettingsScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(ChannelStore.ScreenATag.tag())
            )
        }

        // The constant key makes this run once when the host enters composition, not again on each
        // recomposition.
        LaunchedEffect(true) {
            PersonalInfoTracker.trackDetailScreen()
        }
    }
}
