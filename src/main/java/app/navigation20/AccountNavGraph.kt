/*
 * Registers four composable screens on a navigation graph and gives each one a view model, its
 * arguments and a one-time analytics call. Route holds the four destinations as singleton objects
 * with fixed equality, hash and text, and two of them carry serializable argument classes.
 * registerRoutes first adds the destinations from NavGraphs. Then each screen reads an id string
 * from its back stack entry, looks up the matching node under rootNode and uses it as the factory
 * for a view model held by the current ViewModelStoreOwner. The Status2 screen also hands its
 * decoded failure to mapError, which turns the failure reason into one QuickApplyTracker event.
 */
package app.navigation20

import analytics.screens.BindingScreenTracker
import analytics.screens.QuickApplyStartTracker
import analytics.screens.QuickApplyTracker
import analytics.screens.VerificationTracker
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.dialog8.ActionDialog
import app.dialog8.MessageDialog
import app.dialog8.OptionsScreen
import app.dialog9.FormScreen
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.addComposable
import app.oauth.ApiResult
import app.oauth.IneligibilityReason.*
import app.onboarding2.PostcodeSearchViewModel
import app.summary.flow.InfoViewModel
import app.summary.flow.SummaryPresenter
import app.summary.flow.SummaryViewModel
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Holds no state of its own; everything a screen needs comes in through the registerRoutes
 * parameters, the Route objects and the back stack entry.
 */
object AccountNavGraph {
    /**
     * Every route passes the same first path segment to NavRoute and adds its own sub path;
     * fullRoute, used below for test tags, comes from NavRoute.
     */
    sealed class Route(subPathRoute: String) : NavRoute(
        bk_2.a(25780),
        subPathRoute
    ) {
        object Overview : Route(bk_2.a(29112)) {
            /**
             * Equality is by type, so any Overview instance matches, and the constant hash below
             * keeps hashCode consistent with that rule; the other three routes follow the same
             * pattern.
             */
            override fun equals(other: Any?): Boolean = this === other || other is Overview

            override fun hashCode(): Int = -1200940015

            override fun toString(): String = bk_2.a(29113)
        }

        object Details : Route(bk_2.a(29127)) {
            override fun equals(other: Any?): Boolean = this === other || other is Details

            override fun hashCode(): Int = 1001928084

            override fun toString(): String = bk_2.a(29128)
        }

        object Error : Route(bk_2.a(29504)) {
            /**
             * Argument for the Error screen. registerRoutes reads it back from JSON, so the
             * message property must stay serializable and keep its name, or stored arguments stop
             * decoding.
             */
            @Serializable
            data class ErrorArgs(
                val message: String
            ) : NavArgumentBase {
                /**
                 * Wraps message between two fixed strings, so the message text shows up in logs of
                 * this argument.
                 */
                override fun toString(): String = bk_2.a(14323) + message + bk_2.a(14324)
            }

            override fun equals(other: Any?): Boolean = this === other || other is Error

            override fun hashCode(): Int = 2089376221

            override fun toString(): String = bk_2.a(29505)
        }

        object Status2 : Route(bk_2.a(29069)) {
            /**
             * Carries a whole ApiResult.Failure. For the generated serializer to exist, that type
             * must itself be serializable; the Status2 screen reads both its detail and its
             * reason.
             */
            @Serializable
            data class StatusArgs(
                val error: ApiResult.Failure
            ) : NavArgumentBase {
                /**
                 * The embedded failure is rendered through its own toString.
                 */
                override fun toString(): String = bk_2.a(16510) + error + bk_2.a(16511)
            }

            override fun equals(other: Any?): Boolean = this === other || other is Status2

            override fun hashCode(): Int = -275722627

            override fun toString(): String = bk_2.a(29070)
        }
    }

    fun registerRoutes(
        builder: NavGraphBuilder,
        rootNode: ScreenNode
    ) {
        // addDestinations resolves only with NavGraphs as receiver, so with() supplies that scope;
        // it is called with the same rootNode before the four registrations below.
        with(NavGraphs) { builder.addDestinations(rootNode) }

        builder.addComposable(route = Route.Overview) { backStackEntry ->
            AppThemeDefault {
                // With no owner in the composition this throws IllegalStateException with the
                // given message, so the screen must be hosted where an owner is provided.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(37319) }
                // The destination node found by its id serves as the view model factory.
                val factory = NavDestinationUtils.findDestinationById(
                    rootNode,
                    id = UUID.fromString(
                        backStackEntry
                            .arguments
                            ?.getString(bk_2.a(37318))
                    )
                )
                // On later compositions viewModel returns the instance the owner already holds for
                // this class, and it calls the factory only the first time. If the id argument is
                // missing, UUID.fromString fails before this point is reached.
                val viewModel = viewModel<SummaryViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = factory,
                    extras = CreationExtras.Empty
                )

                // Tagging with fullRoute lets UI tests find the screen by its route text.
                ActionDialog(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Route.Overview.fullRoute)
                )
            }

            // A constant key runs the effect once when the destination enters composition and not
            // on recomposition, so each visit records one screen view.
            LaunchedEffect(true) {
                QuickApplyStartTracker.trackScreenView()
            }
        }

        builder.addComposable(route = Route.Details) { backStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(9517) }
                val factory = NavDestinationUtils.findDestinationById(
                    rootNode,
                    id = UUID.fromString(
                        backStackEntry
                            .arguments
                            ?.getString(bk_2.a(9516))
                    )
                )
                // Uses the same lookup as Overview but reads a different argument key, and
                // produces a PostcodeSearchViewModel for the form.
                val viewModel = viewModel<PostcodeSearchViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = factory,
                    extras = CreationExtras.Empty
                )

                FormScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Route.Details.fullRoute)
                )
            }

            LaunchedEffect(true) {
                // Recorded once per entry into composition, as for Overview.
                VerificationTracker.trackScreenView()
            }
        }

        // routeClass tells the helper which argument class this route takes; the body then decodes
        // that class itself from the entry's arguments.
        builder.addComposable(
            route = Route.Error,
            routeClass = Route.Error.ErrorArgs::class
        ) { backStackEntry ->
            // The arguments are stored as JSON under the simple name of their class.
            val args = requireNotNull(
                backStackEntry.arguments?.let { arguments ->
                    val serializer = Route.Error.ErrorArgs.serializer()
                    // The key is the class's simple name, ErrorArgs. For example, a bundle entry
                    // ErrorArgs = {"message":"Timeout"} decodes to ErrorArgs("Timeout"), which
                    // becomes the screen title. A missing bundle fails requireNotNull, a missing
                    // key throws with the class name appended, and malformed JSON makes
                    // decodeFromString throw.
                    arguments.getString(Route.Error.ErrorArgs::class.simpleName)
                        ?.let { Json.decodeFromString(serializer, it) }
                        ?: throw IllegalArgumentException(
                            bk_2.a(32576) + Route.Error.ErrorArgs::class.simpleName
                        )
                }
            ) { bk_2.a(32577) }

            AppThemeDefault {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(22781) }
                val factory = NavDestinationUtils.findDestinationById(
                    rootNode,
                    id = UUID.fromString(
                        backStackEntry
                            .arguments
                            ?.getString(bk_2.a(22780))
                    )
                )
                val viewModel = viewModel<SummaryPresenter>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = factory,
                    extras = CreationExtras.Empty
                )

                // The decoded message becomes the title of the options screen, while the presenter
                // comes from the node lookup.
                OptionsScreen(
                    presenter = viewModel,
                    title = args.message,
                    modifier = Modifier.testTag(Route.Error.fullRoute)
                )
            }

            LaunchedEffect(true) {
                // The Error screen records its view through BindingScreenTracker, once per entry.
                BindingScreenTracker.trackScreenView()
            }
        }

        // This is the only registration that passes transitions, here as null.
        builder.addComposable(
            route = Route.Status2,
            routeClass = Route.Status2.StatusArgs::class,
            transitions = null
        ) { backStackEntry ->
            val args = requireNotNull(
                backStackEntry.arguments?.let { arguments ->
                    val serializer = Route.Status2.StatusArgs.serializer()
                    // Decodes the same way as the Error route, under the key StatusArgs, with the
                    // same three failure cases.
                    arguments.getString(Route.Status2.StatusArgs::class.simpleName)
                        ?.let { Json.decodeFromString(serializer, it) }
                        ?: throw IllegalArgumentException(
                            bk_2.a(32597) + Route.Status2.StatusArgs::class.simpleName
                        )
                }
            ) { bk_2.a(32598) }

            AppThemeDefault {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(43983) }
                val factory = NavDestinationUtils.findDestinationById(
                    rootNode,
                    id = UUID.fromString(
                        backStackEntry
                            .arguments
                            ?.getString(bk_2.a(43982))
                    )
                )
                val viewModel = viewModel<InfoViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = factory,
                    extras = CreationExtras.Empty
                )

                // Only the failure's detail is displayed; its reason is used only for tracking.
                MessageDialog(
                    viewModel = viewModel,
                    message = args.error.detail,
                    modifier = Modifier.testTag(Route.Status2.fullRoute)
                )
            }

            LaunchedEffect(true) {
                // Runs once per entry, so each visit sends at most one reason event. No screen
                // tracker is called for this destination.
                mapError(args)
            }
        }
    }

    // Tracks the reason why the request was rejected.
    private fun mapError(args: Route.Status2.StatusArgs) {
        // Each listed reason maps to exactly one QuickApplyTracker call; for example,
        // NOT_OLD_ENOUGH calls trackNotOldEnough. Any reason not listed falls to else and nothing
        // is tracked, so a new reason stays silent until it gets its own branch.
        when (args.error.reason) {
            UNKNOWN -> {
                QuickApplyTracker.trackUnknown()
            }

            ALREADY_LINKED_TO_REQUEST -> {
                QuickApplyTracker.trackAlreadyLinkedToRequest()
            }

            NO_VALID_EMAIL_ADDRESS -> {
                QuickApplyTracker.trackNoValidEmailAddress()
            }

            FOREIGN_ADDRESS -> {
                QuickApplyTracker.trackForeignAddress()
            }

            ADDITIONAL_HISTORICAL_ADDRESSES_REQUIRED -> {
                QuickApplyTracker.trackAdditionalHistoricalAddressesRequired()
            }

            OTHER_ACTIVE_REQUEST -> {
                QuickApplyTracker.trackOtherActiveRequest()
            }

            NATIONAL_REGISTRATION_NUMBER_REQUIRED_ISA_ONBOARDING -> {
                QuickApplyTracker.trackNationalRegistrationNumberRequired()
            }

            NOT_CLEARED -> {
                QuickApplyTracker.trackNotCleared()
            }

            USER_HAS_LEGAL_REPRESENTATIVE -> {
                QuickApplyTracker.trackUserHasLegalRepresentative()
            }

            FULL_BINDING_WAITING_FOR_RESULT -> {
                QuickApplyTracker.trackFullBindingWaitingForResult()
            }

            NOT_OLD_ENOUGH -> {
                QuickApplyTracker.trackNotOldEnough()
            }

            NO_CUSTOMER -> {
                QuickApplyTracker.trackNoCustomer()
            }

            NO_OTHER_PERSONAL_PRODUCTS -> {
                QuickApplyTracker.trackNoOtherPersonalProducts()
            }

            SECOND_INTRO_BONUS_PRODUCT_FORBIDDEN -> {
                QuickApplyTracker.trackSecondIntroBonusProductForbidden()
            }

            FULL_BINDING_REQUIRED_BUT_NOT_ELIGIBLE -> {
                QuickApplyTracker.trackFullBindingRequiredButNotEligible()
            }

            INVESTMENT_ACCOUNT_US_PERSON -> {
                QuickApplyTracker.trackInvestmentAccountUsPerson()
            }

            CDD_ACTION_REQUIRED -> {
                QuickApplyTracker.trackCddActionRequired()
            }

            NO_VALID_MOBILE_PHONE_NUMBER -> {
                QuickApplyTracker.trackNoValidMobilePhoneNumber()
            }

            NO_POTENTIAL_COUNTER_ACCOUNTS -> {
                QuickApplyTracker.trackNoPotentialCounterAccounts()
            }

            FULL_BINDING_REQUIRED -> {
                QuickApplyTracker.trackFullBindingRequired()
            }

            DEAD_ADDRESS -> {
                QuickApplyTracker.trackDeadAddress()
            }
            else -> return
        }
    }
}
