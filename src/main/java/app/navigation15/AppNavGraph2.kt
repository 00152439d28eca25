/*
 * Registers six navigation destinations on a NavGraphBuilder, each pairing a route object with a
 * themed composable screen. For every back-stack entry the code reads an id argument and parses it
 * as a UUID. It looks that id up under the given root ScreenNode and hands the result to viewModel
 * as the factory that builds the screen's controller or model. Each view model is stored in
 * whatever ViewModelStoreOwner is current in composition. Three of the destinations also record a
 * screen view once when they enter composition.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.analytics.fixedterm.AmountScreenAnalytics
import app.analytics.fixedterm.NominatedAccountAnalytics
import app.analytics.fixedterm.RequirementsAnalytics
import app.banking.session.ScreenNode
import app.form3.ActionSheetContent
import app.form3.AmountField
import app.form3.NoticeRoute
import app.form3.PermissionRoute
import app.form3.bindPanel
import app.form3.formScreen
import app.location.ui.LocationErrorModel
import app.location.ui.LocationRationaleModel
import app.location.ui.LocationSettingsController
import app.location.ui.LocationStatusController
import app.location.ui.LocationSummaryController
import app.location.ui.PermissionRationaleModel
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

/**
 * Singleton that groups the route definitions and the extension that registers them; it holds no
 * state of its own.
 */
object AppNavGraph2 {

    /**
     * The private constructor limits subclasses to the nested objects below; every destination
     * passes the same first argument to NavRoute and differs only in its own route string.
     */
    abstract class Destination private constructor(_route: String) :
        NavRoute(
            StringLookup.decode(15188),
            _route
        ) {
        object FirstScreen : Destination(
            StringLookup.decode(47334)
        )

        object SecondScreen : Destination(
            StringLookup.decode(47158)
        )

        object ThirdScreen : Destination(
            StringLookup.decode(47171)
        )

        object FourthScreen : Destination(
            StringLookup.decode(47176)
        )

        object FifthScreen : Destination(
            StringLookup.decode(47178)
        )

        object SixthScreen : Destination(
            StringLookup.decode(42785)
        )
    }

    /**
     * Must be called from a NavGraphBuilder scope, and rootScreenNode has to be the node under
     * which every id carried by these routes can be found. Every addComposable block follows the
     * same steps: get the owner, resolve the factory, build the view model, then render. A new
     * destination can copy one block and change the route, the argument names, the view model
     * class and the screen.
     */
    fun NavGraphBuilder.registerDestinations(rootScreenNode: ScreenNode) {
        addComposable(route = Destination.FirstScreen) { backStackEntry ->
            AppThemeDefault {
                // checkNotNull throws IllegalStateException when no owner is provided in
                // composition; the message lambda runs only in that failing case.
                val activityViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { StringLookup.decode(19456) }
                // The node found for the entry's id serves as the view model factory
                val screenUuid = rootScreenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(19455)))
                )
                // With key null, viewModel stores the instance under a key derived from its class,
                // so within one owner the factory runs only on the first request. Later requests
                // from the same owner return the stored LocationSettingsController, even if the id
                // would now resolve to another node. Empty extras give the factory no creation
                // data beyond the class.
                val screenViewModel = viewModel<LocationSettingsController>(
                    viewModelStoreOwner = activityViewModelStoreOwner,
                    key = null,
                    factory = screenUuid,
                    extras = CreationExtras.Empty,
                )
                // The test tag reuses the destination's fullRoute, so UI tests can locate the
                // screen by its route.
                AmountField(
                    controller = screenViewModel,
                    modifier = Modifier.testTag(Destination.FirstScreen.fullRoute)
                )
            }
            // Keyed on a constant, so the screen view is tracked once each time the entry enters
            // composition, not on every recomposition; it sits outside the theme block, next to
            // the screen content.
            LaunchedEffect(true) { AmountScreenAnalytics.trackScreenView() }
        }

        // Same steps as the first destination, with its own argument names and a
        // LocationSummaryController rendered by PermissionRoute.
        addComposable(route = Destination.FifthScreen) { backStackEntry ->
            AppThemeDefault {
                val activityViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { StringLookup.decode(51474) }
                // UUID.fromString throws IllegalArgumentException on a string that is not in UUID
                // form, and a missing argument reaches it as null, so every navigation to this
                // route must supply the id.
                val screenUuid = rootScreenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(51473)))
                )
                val screenViewModel = viewModel<LocationSummaryController>(
                    viewModelStoreOwner = activityViewModelStoreOwner,
                    key = null,
                    factory = screenUuid,
                    extras = CreationExtras.Empty,
                )
                PermissionRoute(
                    controller = screenViewModel,
                    modifier = Modifier.testTag(Destination.FifthScreen.fullRoute)
                )
            }
            // Records the requirements screen view once per entry into composition, as the first
            // destination does.
            LaunchedEffect(true) { RequirementsAnalytics.trackScreenView() }
        }

        // Builds a LocationStatusController and renders it through formScreen, recording
        // NominatedAccountAnalytics once on entry.
        addComposable(route = Destination.FourthScreen) { backStackEntry ->
            AppThemeDefault {
                val activityViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { StringLookup.decode(28183) }
                val screenUuid = rootScreenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(28182)))
                )
                val screenViewModel = viewModel<LocationStatusController>(
                    viewModelStoreOwner = activityViewModelStoreOwner,
                    key = null,
                    factory = screenUuid,
                    extras = CreationExtras.Empty,
                )
                formScreen(
                    controller = screenViewModel,
                    modifier = Modifier.testTag(Destination.FourthScreen.fullRoute)
                )
            }
            LaunchedEffect(true) { NominatedAccountAnalytics.trackScreenView() }
        }

        // This destination and the two after it launch no analytics effect.
        addComposable(route = Destination.ThirdScreen) { backStackEntry ->
            AppThemeDefault {
                val activityViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { StringLookup.decode(52628) }
                val screenUuid = rootScreenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(52627)))
                )
                val screenViewModel = viewModel<LocationRationaleModel>(
                    viewModelStoreOwner = activityViewModelStoreOwner,
                    key = null,
                    factory = screenUuid,
                    extras = CreationExtras.Empty,
                )
                // The model goes to bindPanel through its rationale parameter rather than a
                // controller parameter.
                bindPanel(
                    rationale = screenViewModel,
                    modifier = Modifier.testTag(Destination.ThirdScreen.fullRoute)
                )
            }
        }

        // Resolves a PermissionRationaleModel and passes it to ActionSheetContent through the
        // model parameter.
        addComposable(route = Destination.SecondScreen) { backStackEntry ->
            AppThemeDefault {
                val activityViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { StringLookup.decode(374) }
                val screenUuid = rootScreenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(373)))
                )
                val screenViewModel = viewModel<PermissionRationaleModel>(
                    viewModelStoreOwner = activityViewModelStoreOwner,
                    key = null,
                    factory = screenUuid,
                    extras = CreationExtras.Empty,
                )
                ActionSheetContent(
                    model = screenViewModel,
                    modifier = Modifier.testTag(Destination.SecondScreen.fullRoute)
                )
            }
        }

        // Each destination requests a different view model class, so their instances get distinct
        // default keys and do not collide even when they share one owner.
        addComposable(route = Destination.SixthScreen) { backStackEntry ->
            AppThemeDefault {
                val activityViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { StringLookup.decode(34877) }
                val screenUuid = rootScreenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(34876)))
                )
                val screenViewModel = viewModel<LocationErrorModel>(
                    viewModelStoreOwner = activityViewModelStoreOwner,
                    key = null,
                    factory = screenUuid,
                    extras = CreationExtras.Empty,
                )
                // The test tag again comes from the route, here SixthScreen's fullRoute.
                NoticeRoute(
                    controller = screenViewModel,
                    modifier = Modifier.testTag(Destination.SixthScreen.fullRoute)
                )
            }
        }
    }
}
