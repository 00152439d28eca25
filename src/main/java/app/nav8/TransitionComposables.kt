/*
 * Defines two composable destination bodies for a navigation graph that share one setup path. Each
 * wraps its content in the default theme and casts LocalNavigator to ScreenNode. It then looks up
 * a destination node under that host by a UUID read from the back stack entry's arguments, and
 * uses that node as the factory for an AlertViewModel in the current ViewModelStoreOwner. The
 * first body renders AlertRoute and the second renders PlanScreen, each with its own test tag.
 */
package app.nav8

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.alert2.AlertViewModel
import app.banking.session.LocalNavigator
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.paywall.AlertRoute
import app.paywall.PlanScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

object TransitionComposables {

    /**
     * A missing argument passes null to UUID.fromString, which throws NullPointerException, and a
     * malformed one throws IllegalArgumentException. With key null, viewModel() stores the model
     * under the class's default key, so the factory runs only on first use for that owner.
     */
    val firstScreenTransition: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        AppThemeDefault {
            val hostNode = LocalNavigator.current as ScreenNode
            // The screen node found by the UUID argument serves as the view model factory
            val viewModel =
                viewModel<AlertViewModel>(
                    viewModelStoreOwner =
                        LocalViewModelStoreOwner.current
                            ?: error(StringLookup.get(46432)),
                    key = null,
                    factory = NavDestinationUtils.findDestinationById(hostNode, UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(46431)))),
                    extras = CreationExtras.Empty,
                )
            // The test tag lets UI tests locate this screen.
            AlertRoute(viewModel = viewModel, modifier = Modifier.testTag(SectionHeader.ScreenBTag.tag()))
        }
    }

    /**
     * Follows the same lookup and factory steps as firstScreenTransition, with different string
     * lookups for the argument name and error text.
     */
    val secondScreenTransition: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        AppThemeDefault {
            val hostNode = LocalNavigator.current as ScreenNode
            // The screen node found by the UUID argument serves as the view model factory
            val viewModel =
                viewModel<AlertViewModel>(
                    viewModelStoreOwner =
                        LocalViewModelStoreOwner.current
                            ?: error(StringLookup.get(21384)),
                    key = null,
                    factory = NavDestinationUtils.findDestinationById(hostNode, UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(21383)))),
                    extras = CreationExtras.Empty,
                )
            PlanScreen(viewModel = viewModel, modifier = Modifier.testTag(ModelLoader.SettingsTestTags.tag()))
        }
    }
}
