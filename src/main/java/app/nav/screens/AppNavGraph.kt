/*
 * Wires five enrolment screens into a navigation graph builder. Each destination reads a UUID from
 * its back-stack entry's arguments and finds the matching ScreenNode under the given screen. That
 * node is the factory for a view model held by the current ViewModelStoreOwner. The screen is
 * rendered inside the app theme, and one tracker event fires when the destination enters
 * composition, chosen by whether the view model reports a legal representee. Only the device
 * destination takes typed arguments, which it decodes from JSON and passes to its view model
 * through creation extras.
 */
package app.nav.screens

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.consent3.ActionsScreen
import app.consent3.ConsentScreen
import app.consent3.ErrorScreen
import app.consent3.ResultScreen
import app.consent3.ScreenContent
import app.enrolment.tracking.EnrolmentConfirmationTracker
import app.enrolment.tracking.EnrolmentIntroductionTracker
import app.enrolment.tracking.EnrolmentRejectedTracker
import app.enrolment.tracking.EnrolmentStartTracker
import app.enrolment.tracking.EnrolmentSuccessTracker
import messages2.SealedMessage
import app.model13.RepresenteeType
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.search5.ActionViewModel
import app.search5.BaseFormController
import app.search5.ProfileFormPresenter
import app.search5.ProfileFormViewModel
import app.search5.SearchViewModel
import app.search5.ShareViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * Registers app-specific Compose destinations on an existing NavHost graph.
 */
object AppNavGraph 
{
    // Every route passes the same shared first value plus its own segment to NavRoute. The
    // fullRoute each one inherits is reused below as that screen's test tag.
    sealed class Route(route: String): NavRoute(StringLookup.lookup(48806), route)
    {
        data object ListRoute: AppNavGraph.Route(StringLookup.lookup(5973))
        data object DetailRoute: AppNavGraph.Route(StringLookup.lookup(5966))
        data object ReportRoute: AppNavGraph.Route(StringLookup.lookup(6126))
        data object DeviceRoute: AppNavGraph.Route(StringLookup.lookup(6013))
        {
            /**
             * Marked serializable so the arguments can travel as a JSON string in the entry's
             * bundle. The device registration reads them back with the generated serializer.
             */
            @Serializable
            data class DeviceRouteArgs(val scanningDevice: SealedMessage.DeviceInfoMessage): NavArgumentBase
        }
        data object SummaryRoute:  AppNavGraph.Route(StringLookup.lookup(6070))
    }

    // The screen argument is searched by findDestinationById on each composition of every
    // destination, so it must contain the nodes whose ids the entries carry.
    fun registerDestinations(builder: NavGraphBuilder, screen: ScreenNode) 
    {
        ComposeNavGraph.addComposable(builder, Route.ListRoute)
        { entry ->
            AppThemeDefault()
            {
                // With no owner in scope, composition fails through error instead of creating an
                // unscoped view model.
                val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(StringLookup.lookup(37306))
                // A missing bundle or key gives UUID.fromString a null, which throws, so this
                // destination cannot compose without the id argument.
                val uuid: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(37305)))
                val factory: ScreenNode? = NavDestinationUtils.findDestinationById(screen, uuid)
                // With key null the view model is keyed by its class in the owner's store, so
                // recompositions get the same instance. The found ScreenNode is the factory, and a
                // null result leaves the owner's default factory in use.
                val createdViewModel: ShareViewModel = viewModel(
                    viewModelStoreOwner = owner, key = null, factory = factory, 
                    extras = CreationExtras.Empty)
                ActionsScreen(createdViewModel, Modifier.testTag(Route.ListRoute.fullRoute))
            }

            // LaunchedEffect on a constant key runs once each time the destination enters
            // composition, not on recomposition. Here it sits outside the theme block.
            LaunchedEffect(true)
            {
                EnrolmentIntroductionTracker.sendParentJuniorIntroduction()
            }
        }

        ComposeNavGraph.addComposable(builder, Route.ReportRoute)
        { entry ->
            AppThemeDefault()
            {
                val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(StringLookup.lookup(14602))
                val uuid: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(14601)))
                val factory: ScreenNode? = NavDestinationUtils.findDestinationById(screen, uuid)
                val createdViewModel: SearchViewModel = viewModel(
                    viewModelStoreOwner = owner, key = null, factory = factory, 
                    extras = CreationExtras.Empty)
                ResultScreen(createdViewModel, Modifier.testTag(
                    Route.ReportRoute.fullRoute))

                LaunchedEffect(true)
                {
                    // Legal representees send the parent-junior start event; any other mode value
                    // sends the app-to-app start event.
                    when (createdViewModel.mode)
                    {
                        RepresenteeType.LEGAL_REPRESENTEE -> EnrolmentStartTracker.sendParentJuniorStart()
                        else -> EnrolmentStartTracker.sendAppToAppStart()
                    }
                }
            }
        }

        ComposeNavGraph.addComposable(builder, Route.DeviceRoute, Route.DeviceRoute.DeviceRouteArgs::class)
        { entry ->
            // Typed arguments are stored as JSON under the argument class's simple name
            val arguments: Route.DeviceRoute.DeviceRouteArgs? = entry.arguments?.let { bundle ->
                val serializer = Route.DeviceRoute.DeviceRouteArgs.serializer()
                // If the bundle exists but lacks the key, this throws with the class name appended
                // to the message. Malformed JSON throws from decodeFromString instead.
                bundle.getString(Route.DeviceRoute.DeviceRouteArgs::class.simpleName)
                    ?.let { Json.decodeFromString(serializer, it) }
                    ?: throw IllegalArgumentException(
                        StringLookup.lookup(48480) + Route.DeviceRoute.DeviceRouteArgs::class.simpleName)
            }
            // A null bundle leaves arguments null, which is reported here by a separate exception.
            val args: Route.DeviceRoute.DeviceRouteArgs = (arguments ?: throw IllegalArgumentException(StringLookup.lookup(48483)))


            val creationExtras: MutableCreationExtras = MutableCreationExtras()
            // The binding token reaches the factory under EXTRAS_KEY and must be set before
            // viewModel is called. Extras only matter when the view model is first created, so an
            // instance already in the store keeps whatever it was built with.
            creationExtras[ProfileFormViewModel.EXTRAS_KEY] = args.scanningDevice.appToAppBindingToken

            val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current  ?: error(StringLookup.lookup(48482))
            val uuid: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(48481)))
            val factory: ScreenNode? = NavDestinationUtils.findDestinationById(screen, uuid)
            val createdViewModel: ProfileFormViewModel = viewModel(
                viewModelStoreOwner = owner, key = null, factory = factory, 
                extras = creationExtras)

            AppThemeDefault()
            {
                // The decoded device message goes to the screen directly, alongside the view model
                // built from its token.
                ConsentScreen(createdViewModel, args.scanningDevice, Modifier.testTag(
                    Route.DeviceRoute.fullRoute))
            }

            LaunchedEffect(true)
            {
                when (createdViewModel.role)
                {
                    // Legal representees send the parent-junior confirmation event; any other role
                    // value sends the app-to-app confirmation event.
                    RepresenteeType.LEGAL_REPRESENTEE -> EnrolmentConfirmationTracker.sendParentJuniorConfirmation()
                    else -> EnrolmentConfirmationTracker.sendAppToAppConfirmation()
                }
            }
        }

        // Unlike the first two routes, the owner and view model here are resolved outside the
        // theme block, which wraps only the screen.
        ComposeNavGraph.addComposable(builder, Route.DetailRoute)
        { entry ->
            val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(StringLookup.lookup(48251))
            val uuid: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(48250)))
            val factory: ScreenNode? = NavDestinationUtils.findDestinationById(screen, uuid)
            val createdViewModel: BaseFormController = viewModel(
                viewModelStoreOwner = owner, key = null, factory = factory, 
                extras = CreationExtras.Empty)

            AppThemeDefault()
            {
                ErrorScreen(createdViewModel, Modifier.testTag(Route.DetailRoute.fullRoute))
            }

            LaunchedEffect(true)
            {
                // The safe cast yields null for any controller that is not a ProfileFormPresenter,
                // and that null falls through to the app-to-app rejected event.
                when ((createdViewModel as? ProfileFormPresenter)?.role)
                {
                    RepresenteeType.LEGAL_REPRESENTEE -> EnrolmentRejectedTracker.sendParentJuniorRejected()
                    else -> EnrolmentRejectedTracker.sendAppToAppRejected()
                }
            }
        }

        ComposeNavGraph.addComposable(builder, Route.SummaryRoute)
        { entry ->
            val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(StringLookup.lookup(48343))
            val uuid: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(48342)))
            val factory: ScreenNode? = NavDestinationUtils.findDestinationById(screen, uuid)
            val createdViewModel: ActionViewModel = viewModel(
                viewModelStoreOwner = owner, key = null, factory = factory, 
                extras = CreationExtras.Empty)

            AppThemeDefault()
            {
                ScreenContent(createdViewModel, Modifier.testTag(Route.SummaryRoute.fullRoute))
            }

            LaunchedEffect(true)
            {
                // The callbacks value is compared against RepresenteeType.LEGAL_REPRESENTEE; any
                // other value, including a non-matching type, sends the app-to-app success event.
                when (createdViewModel.callbacks)
                {
                    RepresenteeType.LEGAL_REPRESENTEE -> EnrolmentSuccessTracker.sendParentJuniorSuccess()
                    else -> EnrolmentSuccessTracker.sendAppToAppSuccess()
                }
            }
        }
    }
}
