/*
 * Registers four composable destinations on a navigation graph, each wrapped in the default theme.
 * For each destination, the route argument is parsed as a UUID and the matching node is looked up
 * under the root node. That node then serves as the factory for a view model scoped to the current
 * store owner. The view model goes to a screen composable tagged for tests with the route, and a
 * one-off effect reports a screen view to an analytics object.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import jointaccount.ExplanationAnalytics
import jointaccount.FormAnalytics
import jointaccount.SelectionAnalytics
import jointaccount.SummaryAnalytics
import app.banking.session.ScreenNode
import app.capture.CardAdjustViewModel
import app.capture.CardFlowViewModel
import app.capture.CardSettingsViewModel
import app.capture.DocumentViewModel
import app.confirm.ConfirmScreen
import app.confirm.MessageScreen
import app.confirm.accountScreen
import app.confirm.formScreen
import app.navigation.base.NavRoute
import app.navigation13.composable
import app.navigation13.findDestinationById
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

internal object AppNavGraph5 {
    // Each screen's view model is built by the node whose id is passed in the route arguments.
    fun NavGraphBuilder.registerScreens(rootNode: ScreenNode) {
        // The four blocks differ only in view model type, screen composable, analytics object and
        // string keys, so a change to one usually applies to all four.
        composable(Screen.ThirdScreen) { backStackEntry ->
            AppThemeDefault {
                // Passing empty extras means the factory receives none of the owner's default
                // creation extras.
                val extras = CreationExtras.Empty
                // A missing owner fails at composition with an exception instead of creating an
                // unscoped view model.
                val owner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.get(45843))
                val routePath = backStackEntry.arguments?.getString(StringLookup.get(45842))
                // A missing argument gives a null routePath and a malformed one a bad string;
                // UUID.fromString throws in both cases, so navigation must always supply a valid
                // id.
                val routeNode = rootNode.findDestinationById(UUID.fromString(routePath))
                // The factory runs only when the owner's store has no instance of this class yet;
                // recompositions get the stored instance back.
                val screenVM = viewModel<CardAdjustViewModel>(viewModelStoreOwner = owner, factory = routeNode, extras = extras)
                ConfirmScreen(screenVM, Modifier.testTag(Screen.ThirdScreen.fullRoute))
                // With a constant key the view is reported once per entry into composition, not on
                // every recomposition.
                LaunchedEffect(true) { SelectionAnalytics.trackScreenView() }
            }
        }
        composable(Screen.FirstScreen) { backStackEntry ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.get(21637))
                val routePath = backStackEntry.arguments?.getString(StringLookup.get(21636))
                val routeNode = rootNode.findDestinationById(UUID.fromString(routePath))
                val screenVM = viewModel<CardFlowViewModel>(viewModelStoreOwner = owner, factory = routeNode, extras = extras)
                formScreen(screenVM, Modifier.testTag(Screen.FirstScreen.fullRoute))
                LaunchedEffect(true) { ExplanationAnalytics.trackScreenView() }
            }
        }
        composable(Screen.SecondScreen) { backStackEntry ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.get(52139))
                val routePath = backStackEntry.arguments?.getString(StringLookup.get(52138))
                val routeNode = rootNode.findDestinationById(UUID.fromString(routePath))
                val screenVM = viewModel<CardSettingsViewModel>(viewModelStoreOwner = owner, factory = routeNode, extras = extras)
                accountScreen(screenVM, Modifier.testTag(Screen.SecondScreen.fullRoute))
                LaunchedEffect(true) { FormAnalytics.trackScreenView() }
            }
        }
        composable(Screen.FourthScreen) { backStackEntry ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.get(27175))
                val routePath = backStackEntry.arguments?.getString(StringLookup.get(27174))
                val routeNode = rootNode.findDestinationById(UUID.fromString(routePath))
                val screenVM = viewModel<DocumentViewModel>(viewModelStoreOwner = owner, factory = routeNode, extras = extras)
                MessageScreen(screenVM, Modifier.testTag(Screen.FourthScreen.fullRoute))
                LaunchedEffect(true) { SummaryAnalytics.trackScreenView() }
            }
        }
    }

    /**
     * All four routes share one base passed to NavRoute and differ only in their own segment, and
     * fullRoute doubles as each screen's test tag.
     */
    internal sealed class Screen(route: String) : NavRoute(StringLookup.get(34109), route) {
        data object ThirdScreen : Screen(StringLookup.get(15494))
        data object FirstScreen : Screen(StringLookup.get(15708))
        data object SecondScreen : Screen(StringLookup.get(15646))
        data object FourthScreen : Screen(StringLookup.get(15456))
    }
}
