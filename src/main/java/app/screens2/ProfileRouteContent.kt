/*
 * Supplies the navigation content for the card settings destination inside the default theme. It
 * looks up the view model store owner and obtains a CardSettingsViewModel from a factory built
 * from the node and the entry's UUID argument. It draws DeadlineScreens under the CardSettings
 * test tag and calls CardLimitSuccessScreen.navigate from an effect. The owner check has to run
 * before viewModel, which needs the owner.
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
import app.cardmanagement.CardLimitSuccessScreen
import app.datepicker5.DeadlineScreens
import app.navigation13.NavDestinationUtils
import app.period.CardSettingsViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

/**
 * Navigation content for the card settings screen; the view model is scoped to the id
 * passed in the back stack entry's arguments.
 */
fun ProfileRouteContent(node: ScreenNode): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault {
        // Fails fast with IllegalStateException when the composition provides no store owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(52432) }
        // Because no key is passed, later recompositions reuse the instance held in the owner's
        // store instead of calling the factory again, and a null or malformed id argument makes
        // UUID.fromString throw.
        val viewModel: CardSettingsViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = NavDestinationUtils.childNode(
                node,
                UUID.fromString(entry.arguments?.getString(StringLookup.a(52431)))
            ),
            extras = CreationExtras.Empty
        )
        DeadlineScreens(viewModel, Modifier.testTag(Destinations.Main.Screens.CardSettings.testTag))
        // Runs once when the screen enters the composition.
        LaunchedEffect(true) {
            // The constant key keeps this from restarting on recomposition, and it is cancelled if
            // the screen leaves the composition first.
            CardLimitSuccessScreen.navigate()
        }
    }
}
