/*
 * Registers seven Compose navigation destinations, each a data object route under one sealed class
 * whose strings all come from StringLookup. For each destination, registerDestinations passes a
 * lambda to ComposeNavGraph.addComposable. That lambda reads an id argument from the opened
 * back-stack entry, parses it as a UUID, and asks NavDestinationUtils to find the matching node in
 * the supplied ScreenNode tree. The found node becomes the view model factory, and the resulting
 * view model drives the paired screen's Content, wrapped in AppThemeDefault and tagged with the
 * route. Five of the seven destinations also call a tracker's trackScreenView when their content
 * enters composition.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.form5.ActionScreen
import app.form5.AmountEntryScreen
import app.form5.EventScreen
import app.form5.FilterScreen
import app.form5.FixedTermScreen
import app.form5.StatefulScreen
import app.form5.ToggleScreen
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.onboarding.taxinfo.DomesticSelectionTracker
import app.onboarding.taxinfo.ForeignCountryFormTracker
import app.onboarding.taxinfo.ForeignSelectionTracker
import app.onboarding.taxinfo.UsPersonSelectionTracker
import app.onboarding.taxinfo.UsTinEntryTracker
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.viewmodel10.ActionViewModel
import app.viewmodel10.AmountEntryPresenter
import app.viewmodel10.EventViewModel
import app.viewmodel10.FilterViewModel
import app.viewmodel10.FixedTermViewModel
import app.viewmodel10.StatefulViewModel
import app.viewmodel10.ToggleViewModel
import java.util.UUID

/**
 * Navigation graph that registers seven destinations.
 */
object AppNavGraph7 {

    /**
     * Base class for the navigation destinations registered in this graph.
     */
    sealed class Destination(route: String) : NavRoute(StringLookup.get(37570), route) {

        /**
         * Every object passes the same first NavRoute argument, from lookup 37570, and differs
         * only in its route key. Each toString override replaces the data object default, which
         * would print the object's name, with a looked-up string.
         */
        data object HomeDestination : Destination(StringLookup.get(8931)) {
            override fun toString() = StringLookup.get(8932)
        }

        data object SearchDestination : Destination(StringLookup.get(8953)) {
            override fun toString() = StringLookup.get(8954)
        }

        data object ProfileDestination : Destination(StringLookup.get(8968)) {
            override fun toString() = StringLookup.get(8969)
        }

        data object SettingsDestination : Destination(StringLookup.get(9571)) {
            override fun toString() = StringLookup.get(9572)
        }

        data object HelpDestination : Destination(StringLookup.get(9592)) {
            override fun toString() = StringLookup.get(9593)
        }

        data object NotesDestination : Destination(StringLookup.get(9600)) {
            override fun toString() = StringLookup.get(9601)
        }

        data object CalendarDestination : Destination(StringLookup.get(9617)) {
            override fun toString() = StringLookup.get(9618)
        }

    }

    /**
     * Configures all destinations of this graph.
     * Each destination's composable is registered here with its view model and screen.
     * 
     * @param builder The NavGraphBuilder to add destinations to
     * @param rootScreen The root screen for finding destinations
     */
    fun registerDestinations(builder: NavGraphBuilder, rootScreen: ScreenNode) {

        // Each registration below stands alone and uses the same steps, reading its UUID from an
        // argument under its own lookup key. viewModel takes the instance from the current
        // ViewModelStoreOwner, which under Navigation Compose is the back-stack entry, so the
        // factory is used only when no model is stored yet. Later recompositions still run the
        // UUID parse and tree search, but they reuse the stored model. CreationExtras.Empty means
        // the factory's create call receives no extras.
        ComposeNavGraph.addComposable(builder, Destination.HomeDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<ToggleViewModel>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(35170)))
                    ),
                    extras = CreationExtras.Empty
                )

                // Screen
                ToggleScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.HomeDestination.fullRoute)
                )

                // The constant key starts the effect once when this content enters composition,
                // not on each recomposition. It runs again only if the content leaves composition
                // and comes back, for example after its back-stack entry is rebuilt.
                LaunchedEffect(true) {
                    // Screen-view reporting for this destination goes to DomesticSelectionTracker.
                    DomesticSelectionTracker.trackScreenView()
                }
            }
        }

        // Same flow as the Home registration, here with AmountEntryPresenter and AmountEntryScreen
        // and the argument key from lookup 3938. The argument must hold a well-formed UUID string;
        // if the text is malformed or the value is null, UUID.fromString throws while composing.
        ComposeNavGraph.addComposable(builder, Destination.NotesDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<AmountEntryPresenter>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(3938)))
                    ),
                    extras = CreationExtras.Empty
                )

                // Screen
                AmountEntryScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.NotesDestination.fullRoute)
                )

                // Like every effect here, the constant key limits this call to one run per entry
                // into composition.
                LaunchedEffect(true) {
                    // Screen-view reporting for this destination goes to UsPersonSelectionTracker.
                    UsPersonSelectionTracker.trackScreenView()
                }
            }
        }

        // Pairs FixedTermViewModel with FixedTermScreen, with the id read under the key from
        // lookup 30510.
        ComposeNavGraph.addComposable(builder, Destination.CalendarDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<FixedTermViewModel>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(30510)))
                    ),
                    extras = CreationExtras.Empty
                )

                // Screen
                FixedTermScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.CalendarDestination.fullRoute)
                )

                // This effect runs once per entry into composition, after the screen content above
                // has been emitted in the same composition.
                LaunchedEffect(true) {
                    // Screen-view reporting for this destination goes to UsTinEntryTracker.
                    UsTinEntryTracker.trackScreenView()
                }
            }
        }

        // Pairs ActionViewModel with ActionScreen, with the id read under the key from lookup
        // 26908.
        ComposeNavGraph.addComposable(builder, Destination.SettingsDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<ActionViewModel>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(26908)))
                    ),
                    extras = CreationExtras.Empty
                )

                //Screen
                ActionScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.SettingsDestination.fullRoute)
                )

                // The constant key keeps recompositions of ActionScreen from repeating the
                // tracking call.
                LaunchedEffect(true) {
                    // Screen-view reporting for this destination goes to ForeignSelectionTracker.
                    ForeignSelectionTracker.trackScreenView()
                }
            }
        }

        // Pairs StatefulViewModel with StatefulScreen, with the id read under the key from lookup
        // 51852.
        ComposeNavGraph.addComposable(builder, Destination.SearchDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<StatefulViewModel>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(51852)))
                    ),
                    extras = CreationExtras.Empty
                )

                //Screen
                StatefulScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.SearchDestination.fullRoute)
                )

                // This is the last of the five destinations here that report a screen view.
                LaunchedEffect(true) {
                    // Screen-view reporting for this destination goes to
                    // ForeignCountryFormTracker.
                    ForeignCountryFormTracker.trackScreenView()
                }
            }
        }

        // Pairs FilterViewModel with FilterScreen under the key from lookup 21415. Unlike the five
        // registrations above, this one launches no effect, so it calls no trackScreenView.
        ComposeNavGraph.addComposable(builder, Destination.ProfileDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<FilterViewModel>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(21415)))
                    ),
                    extras = CreationExtras.Empty
                )

                //Screen
                FilterScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.ProfileDestination.fullRoute)
                )
            }
        }

        // Pairs EventViewModel with EventScreen under the key from lookup 45206. Like Profile,
        // this destination makes no trackScreenView call.
        ComposeNavGraph.addComposable(builder, Destination.HelpDestination) { entry ->
            AppThemeDefault {
                // Create the view model with the destination found in the tree as factory
                val viewModel = viewModel<EventViewModel>(
                    factory = NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(entry.arguments?.getString(StringLookup.get(45206)))
                    ),
                    extras = CreationExtras.Empty
                )

                //Screen
                EventScreen.Content(
                    viewModel,
                    Modifier.testTag(Destination.HelpDestination.fullRoute)
                )
            }
        }

    }
}
