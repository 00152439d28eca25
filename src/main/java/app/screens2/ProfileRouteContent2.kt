package app.screens2

import accountform.AccountInputViewModel
import accounts.ui.Screen as FormScreen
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
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.tracking2.AddressBookAddScreen
import app.ui.testing.FormTestTags
import java.util.UUID

/**
 * Content of the form destination: builds the [AccountInputViewModel] for the id found in the
 * back stack entry's arguments, shows the [FormScreen] and tracks the screen once.
 *
 * @param k The [ScreenNode] used to look up the view model factory.
 */
internal fun profileRouteContent(
    k: ScreenNode,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault {
        // Throws IllegalStateException with the looked-up message when no view model store owner
        // is provided.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            StringLookup.lookup(32772)
        }
        val arguments = entry.arguments
        // A missing or malformed id argument makes UUID.fromString throw, so this destination
        // needs the id in its arguments.
        val destination = NavDestinationUtils.findDestinationById(
            k,
            UUID.fromString(arguments?.getString(StringLookup.lookup(32771))),
        )
        // With a null key the instance is cached per owner and class, so the factory only runs on
        // first creation.
        val viewModel: AccountInputViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = destination,
            extras = CreationExtras.Empty,
        )
        FormScreen(viewModel, Modifier.testTag(FormTestTags.SCREEN.tag()))
    }
    LaunchedEffect(true) {
        AddressBookAddScreen.trackScreenView()
    }
}
