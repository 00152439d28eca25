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
import app.callback.ListViewModel
import app.navigation13.NavDestinationUtils
import app.preview6.ListScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.tracking.PersonalInfoTracker
import java.util.UUID

/**
 * Content of the list destination: builds the [ListViewModel] for the id found in the
 * back stack entry's arguments, shows the [ListScreen] and tracks the screen once.
 *
 * @param k The [ScreenNode] used to look up the view model factory.
 */
internal fun settingsRouteContent(
    k: ScreenNode,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault {
        // Fails with IllegalStateException and the looked-up message if no view model store owner
        // is present.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            StringLookup.lookup(3652)
        }
        val arguments = entry.arguments
        // UUID.fromString throws when the id argument is absent or not a valid UUID string.
        val destination = NavDestinationUtils.findDestinationById(
            k,
            UUID.fromString(arguments?.getString(StringLookup.lookup(3651))),
        )
        // The null key means one instance per owner and class; later recompositions reuse it
        // without calling the factory.
        val viewModel: ListViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = destination,
            extras = CreationExtras.Empty,
        )
        ListScreen(viewModel, Modifier.testTag(ListTestTags.SCREEN.tag()))
    }
    LaunchedEffect(true) {
        PersonalInfoTracker.trackOverviewScreen()
    }
}
