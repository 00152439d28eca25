/*
 * Registers four Compose destinations on a NavGraphBuilder. Each one finds a screen destination in
 * the given ScreenNode from the id in its back-stack arguments and uses it as the factory for a
 * ViewModel tied to the current ViewModelStoreOwner. It then renders its screen inside
 * AppThemeDefault. Once it is shown, it sends one tracker event, picking one of two variants from
 * a boolean on that ViewModel. Each Route object supplies both the registered route and the
 * screen's test tag, so tests find screens by the same string the graph uses.
 */
package app.navigation21

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.consent3.ErrorScreen
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import polling.Caption as AlertViewModel
import app.polling.SelectionItem
import app.polling.SelectionViewModel
import polling.ChannelStore as SettingsViewModel
import app.search5.BaseFormController
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.tracking.registration.AwaitConfirmationTracker
import app.tracking.registration.IntroductionTracker
import app.tracking.registration.RejectedTracker
import app.tracking.registration.SuccessTracker
import app.ui.screens.RetryDialog
import app.ui.screens.showAlertScreen
import app.ui.screens.showSettingsScreen
import java.util.UUID

object AppNavGraph {

    /**
     * All routes pass the same first argument to NavRoute and differ only in their own value. The
     * fullRoute used below as the test tag comes from NavRoute.
     */
    sealed class Route(valueRoute: String) : NavRoute(StringLookup.get(56226), valueRoute) {
        data object FirstRoute : Route(StringLookup.get(38031))
        data object SecondRoute : Route(StringLookup.get(37899))
        data object ThirdRoute : Route(StringLookup.get(37909))
        data object FourthRoute : Route(StringLookup.get(37933))
    }

    fun addRoutes(builder: NavGraphBuilder, node: ScreenNode,) {

        // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is provided.
        // UUID.fromString throws when the id argument is absent or is not a UUID. So navigating
        // here needs a valid id argument.
        ComposeNavGraph.addComposable(builder, Route.SecondRoute) { navBackStackEntry ->
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(56215) }

            // The destination found for the id in the route arguments serves as the ViewModel factory.
            val screenDestination = NavDestinationUtils.findDestinationById(
                node,
                UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.get(56214))))
            // viewModel returns the instance the owner's store already holds for this type, if
            // there is one. The factory is used only when the ViewModel is first created, and
            // recompositions reuse that instance.
            val settingsViewModel = viewModel<SettingsViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = screenDestination,
                extras = CreationExtras.Empty)

            AppThemeDefault {
                showSettingsScreen(
                    settingsViewModel,
                    Modifier.testTag(Route.SecondRoute.fullRoute))
            }

            // With a constant key, LaunchedEffect runs once each time this destination enters
            // composition, not on recomposition. flag is read at that moment, so a later change
            // does not send the other event.
            LaunchedEffect(true) {
                if (settingsViewModel.flag) {
                    IntroductionTracker.showParentJuniorIntroduction()
                } else {
                    IntroductionTracker.showAppToAppIntroduction()
                }
            }
        }

        ComposeNavGraph.addComposable(builder, Route.FirstRoute) { navBackStackEntry ->
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(56198) }

            // The destination found for the id in the route arguments serves as the ViewModel factory.
            val screenDestination = NavDestinationUtils.findDestinationById(
                node,
                UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.get(56197))))
            val alertViewModel = viewModel<AlertViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = screenDestination,
                extras = CreationExtras.Empty)

            AppThemeDefault {
                showAlertScreen(
                    alertViewModel,
                    Modifier.testTag(Route.FirstRoute.fullRoute))
            }

            // This uses the same one-shot pattern. A true isEnabled sends showParentJuniorAwait,
            // and false sends showAppToAppAwait.
            LaunchedEffect(true) {
                if (alertViewModel.isEnabled) {
                    AwaitConfirmationTracker.showParentJuniorAwait()
                } else {
                    AwaitConfirmationTracker.showAppToAppAwait()
                }
            }
        }

        ComposeNavGraph.addComposable(builder, Route.ThirdRoute) { navBackStackEntry ->
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(56105) }

            // The destination found for the id in the route arguments serves as the ViewModel factory.
            val screenDestination = NavDestinationUtils.findDestinationById(
                node,
                UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.get(56104))))
            val errorViewModel = viewModel<BaseFormController>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = screenDestination,
                extras = CreationExtras.Empty)

            AppThemeDefault {
                ErrorScreen(errorViewModel, Modifier.testTag(Route.ThirdRoute.fullRoute))
            }

            LaunchedEffect(true) {
                // The safe cast gives null when the ViewModel is not a SelectionItem, and null ==
                // true is false. Such ViewModels therefore always take the app-to-app branch.
                if ((errorViewModel as? SelectionItem)?.selected == true) {
                    RejectedTracker.showParentJuniorRejected()
                } else {
                    RejectedTracker.showAppToAppRejected()
                }
            }
        }

        ComposeNavGraph.addComposable(builder, Route.FourthRoute) { navBackStackEntry ->
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(56091) }

            // The destination found for the id in the route arguments serves as the ViewModel factory.
            val screenDestination = NavDestinationUtils.findDestinationById(
                node,
                UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.get(56090))))
            val selectionViewModel = viewModel<SelectionViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = screenDestination,
                extras = CreationExtras.Empty)

            AppThemeDefault {
                RetryDialog(selectionViewModel, Modifier.testTag(Route.FourthRoute.fullRoute))
            }

            // selected is read once at launch. true sends showParentJuniorSuccess, and false sends
            // showAppToAppSuccess.
            LaunchedEffect(true) {
                if (selectionViewModel.selected) {
                    SuccessTracker.showParentJuniorSuccess()
                } else {
                    SuccessTracker.showAppToAppSuccess()
                }
            }
        }
    }
}
