/*
 * Registers five screens on a Navigation Compose graph, and each is built the same way. The
 * back-stack entry's arguments supply a UUID string, which is resolved against the ScreenNode tree
 * passed to addDestinations. The resolved destination goes to the Compose viewModel() call, so the
 * ViewModel it yields is bound to that node. The ViewModel is handed to a screen composable under
 * AppThemeDefault(false), and one analytics screen view is sent per entry. Destination supplies
 * the routes, and fullRoute doubles as the test tag.
 */
package app.nav

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.datepicker2.ActionScreen
import app.datepicker2.DatePickerScreen
import app.datepicker2.EmailForm
import app.datepicker2.ProfileForm
import app.datepicker2.StateScreen
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.overview.DateSelectionViewModel
import app.overview.ScreenViewModel
import app.overview.StateViewModel
import app.overview.SwitchViewModel
import app.overview.ToggleViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import analytics.screen.DateOfBirthScreenTracker
import analytics.screen.EmailScreenTracker
import analytics.screen.FullNameScreenTracker
import analytics.screen.IntroductionScreenTracker
import analytics.screen.SummaryScreenTracker
import java.util.UUID

object AppNavGraph2 {
    /**
     * Every route shares the same base string from StringLookup and differs only by the per-object
     * fullRoute, which NavRoute receives as its second argument.
     */
    sealed class Destination(fullRoute: String) : NavRoute(StringLookup.lookup(17783), fullRoute) {
        object ProfileDestination : Destination(StringLookup.lookup(12014))
        object HomeDestination : Destination(StringLookup.lookup(11979))
        object ItemsDestination : Destination(StringLookup.lookup(12119))
        object SearchDestination : Destination(StringLookup.lookup(12435))
        object SettingsDestination : Destination(StringLookup.lookup(12059))
    }

    /**
     * addDestinations must be called while the NavGraphBuilder is still being built, and the same
     * navigationRoot is captured by all five lambdas and searched on every composition.
     */
    fun addDestinations(composeNavGraph: NavGraphBuilder, navigationRoot: ScreenNode) {
        ComposeNavGraph.addComposable(composeNavGraph, Destination.HomeDestination) { navBackStackEntry ->
            AppThemeDefault(false) {
                val extras = CreationExtras.Empty
                // Without a ViewModelStoreOwner in composition there is nowhere to keep the
                // ViewModel, so the screen fails fast with an IllegalStateException instead of
                // building an unowned one.
                val owner = (LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(34016).toString()))
                // The id arrives as a string argument, and a value that is not a well-formed UUID
                // makes UUID.fromString throw, so the route must always be navigated with a valid
                // id.
                val destinationId = UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(34015)))
                val destination = NavDestinationUtils.findDestinationById(navigationRoot, destinationId)
                // The destination sits in viewModel's factory position with a null key. The
                // owner's store therefore keeps one ScreenViewModel per class, and recomposition
                // reuses that instance instead of creating a new one.
                val actionViewModel: ScreenViewModel = viewModel(ScreenViewModel::class, owner, null, destination, extras)

                // Tagging with fullRoute lets UI tests find each screen by the same string the
                // graph uses as its route.
                ActionScreen(actionViewModel, Modifier.testTag(Destination.HomeDestination.fullRoute))

                // A constant key runs this effect once when the entry enters composition, not on
                // every recomposition. It runs again only if the entry leaves composition and
                // comes back.
                LaunchedEffect(true) {
                    IntroductionScreenTracker.instance.sendScreenView()
                }
            }
        }
        
        // Uses the same lookup, resolution and tracking steps as the Home entry, but with
        // different StringLookup keys, a ToggleViewModel and the EmailForm screen.
        ComposeNavGraph.addComposable(composeNavGraph, Destination.SettingsDestination) { navBackStackEntry ->
            AppThemeDefault(false) {
                val extras = CreationExtras.Empty
                val owner = (LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(1856).toString()))
                val destinationId = UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(1855)))
                val destination = NavDestinationUtils.findDestinationById(navigationRoot, destinationId)
                val settingsViewModel: ToggleViewModel = viewModel(ToggleViewModel::class, owner, null, destination, extras)

                EmailForm(settingsViewModel, Modifier.testTag(Destination.SettingsDestination.fullRoute))

                LaunchedEffect(true) {
                    EmailScreenTracker.instance.sendScreenView()
                }
            }
        }
        
        // Follows the same steps with a SwitchViewModel driving ProfileForm, and sends the
        // full-name tracker's view.
        ComposeNavGraph.addComposable(composeNavGraph, Destination.ProfileDestination) { navBackStackEntry ->
            AppThemeDefault(false) {
                val extras = CreationExtras.Empty
                val owner = (LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(52478).toString()))
                val destinationId = UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(52477)))
                val destination = NavDestinationUtils.findDestinationById(navigationRoot, destinationId)
                val profileViewModel: SwitchViewModel = viewModel(SwitchViewModel::class, owner, null, destination, extras)

                ProfileForm(profileViewModel, Modifier.testTag(Destination.ProfileDestination.fullRoute))

                LaunchedEffect(true) {
                    FullNameScreenTracker.instance.sendScreenView()
                }
            }
        }
        
        // Unlike the other entries, this screen is shown through DatePickerScreen.showDatePicker
        // rather than a plain composable call.
        ComposeNavGraph.addComposable(composeNavGraph, Destination.ItemsDestination) { navBackStackEntry ->
            AppThemeDefault(false) {
                val extras = CreationExtras.Empty
                val owner = (LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(29051).toString()))
                val destinationId = UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(29050)))
                val destination = NavDestinationUtils.findDestinationById(navigationRoot, destinationId)
                val itemsViewModel: DateSelectionViewModel = viewModel(DateSelectionViewModel::class, owner, null, destination, extras)

                DatePickerScreen.showDatePicker(itemsViewModel, Modifier.testTag(Destination.ItemsDestination.fullRoute))

                LaunchedEffect(true) {
                    DateOfBirthScreenTracker.instance.sendScreenView()
                }
            }
        }
        
        // Follows the same steps with a StateViewModel driving StateScreen.
        ComposeNavGraph.addComposable(composeNavGraph, Destination.SearchDestination) { navBackStackEntry ->
            AppThemeDefault(false) {
                val extras = CreationExtras.Empty
                val owner = (LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(51287).toString()))
                val destinationId = UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(51286)))
                val destination = NavDestinationUtils.findDestinationById(navigationRoot, destinationId)
                val searchViewModel: StateViewModel = viewModel(StateViewModel::class, owner, null, destination, extras)

                StateScreen(searchViewModel, Modifier.testTag(Destination.SearchDestination.fullRoute))

                // The summary tracker fires once per entry into composition, matching the one-shot
                // effect pattern of the other four screens.
                LaunchedEffect(true) {
                    SummaryScreenTracker.instance.sendScreenView()
                }
            }
        }
    }
}
