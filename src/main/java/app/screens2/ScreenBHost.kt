/*
 * Follows the same flow as the screen A host, with its own argument key, error message and test
 * tag. The entry's UUID selects a node under the root ScreenNode, which builds or reuses an
 * AccountViewModel for the settings screen, and a detail-screen view is tracked once.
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

class ScreenBHost(private val screen: ScreenNode) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AppThemeDefault {
            val extras = CreationExtras.Empty
            // Composition must supply a store owner; without one, error() throws an
            // IllegalStateException carrying the looked-up message.
            val provider = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(32686))

            val navDestinationId = UUID.fromString(entry.arguments?.getString(StringLookup.get(32685)))
            val destination = screen.let { root ->
                NavDestinationUtils.findDestinationById(root, navDestinationId)
            }

            // With a null key, the owner returns an AccountViewModel it already stores, so the
            // destination factory only matters when the model is first created.
            val viewModel: AccountViewModel = viewModel(
                modelClass = AccountViewModel::class,
                viewModelStoreOwner = provider,
                key = null,
                factory = destination,
                extras = extras
            )

            SettingsScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(SectionHeader.ScreenBTag.tag())
            )
        }

        LaunchedEffect(true) {
            PersonalInfoTracker.trackDetailScreen()
        }
    }
}
