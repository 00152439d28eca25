/*
 * Composable destination that shows a LoadViewModel through ActionDialogs.ObservedContent in the
 * default theme. A UUID from the entry's arguments picks, via screenNode, the factory that builds
 * the view model in the current ViewModelStoreOwner. A one-shot effect then calls
 * CardBlockTracker.trackBlockShown.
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
import app.blocking3.LoadViewModel
import app.cardmanagement.CardBlockTracker
import app.dialogs3.ActionDialogs
import app.navigation13.findDestinationById
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID

class PhScaffoldDestination(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // Fails fast when there is no ViewModelStoreOwner, because viewModel() needs a store
            // to keep the instance in.
            val owner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(bk_2.a(30175).toString())
            // Must hold a UUID string, or UUID.fromString below throws.
            val id = entry.arguments?.getString(bk_2.a(30174))
            // The factory runs only while the owner's store lacks a LoadViewModel, so
            // recompositions reuse the same instance.
            val viewModel = viewModel<LoadViewModel>(
                viewModelStoreOwner = owner,
                factory = screenNode.findDestinationById(UUID.fromString(id)),
                extras = CreationExtras.Empty,
            )

            ActionDialogs.ObservedContent(
                viewModel,
                Modifier.testTag(RouteRegistrar.Route.Destinations.SettingsRoute.fullRoute),
            )

            // Constant key: runs once per entry into composition.
            LaunchedEffect(true) {
                CardBlockTracker.trackBlockShown()
            }
        }
    }
}
