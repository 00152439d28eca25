/*
 * Wires screens into a Compose navigation graph and defines the route objects they are reached by.
 * registerRoutes adds one composable per route to the given NavGraphBuilder, and each entry's
 * lambda calls a destination with the shared ScreenNode, the animation scope and the back stack
 * entry. The four ScreenDestination classes follow one path. They read a UUID from the entry's
 * arguments and look up the matching destination under the ScreenNode. They use it as the factory
 * for a ViewModel kept by the current ViewModelStoreOwner, draw the screen tagged with its route's
 * fullRoute, then start a one-off effect. Route objects nest under Destinations, and several carry
 * a serializable argument class.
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
import app.blocking3.TextInputViewModel
import app.cardmanagement.CardGeoBlockSuccessTracker
import app.cardmanagement.CardGeoBlockTracker
import app.cardmanagement.CardReplacementScreen
import app.datefilter.DateFilterSummaryViewModel
import app.datefilter.DateFilterViewModel
import app.dialogs3.ToggleDialogs
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.summary.MenuComponents
import app.theme.AppThemeDefault
import app.ui.notice.DatePickerScreen
import app.ui.notice.NoticeComposables
import ui.viewmodel2.OptionsViewModel
import java.util.UUID
import androidx.navigation.NavGraphBuilder
import app.backpress.ContentTransitions
import app.billing.ContactlessRule
import app.billing.PaymentOptions
import cardcontrol.CardControlViewModel
import app.mode.LoginState
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import kotlinx.serialization.Serializable
import app.screens2.RouteRegistrar.Route.Destinations

/**
 * Keeps no mutable state of its own; the ScreenNode handed to registerRoutes reaches every
 * destination through the registration lambdas.
 */
object RouteRegistrar {

    /**
     * Shows the statements calendar for the destination whose id is in the back stack entry,
     * tagged with StatementsRoute's full route, the same route registerRoutes adds it under.
     */
    class GScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                // The factory receives empty creation extras, so whatever the ViewModel needs has
                // to come from the destination found below rather than from the extras.
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                // Without an owner there is no ViewModelStore to keep the ViewModel in, so the
                // screen fails fast instead of composing; this only happens when nothing above
                // provides LocalViewModelStoreOwner, which a NavHost normally sets to the back
                // stack entry.
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0x6324).toString())
                }
                // A missing argument makes UUID.fromString fail
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0x6323)))
                // The id selects one node under screenNode, and that node becomes the ViewModel
                // factory, so entries carrying different ids get ViewModels built by different
                // factories.
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                // viewModel returns the instance already stored in the owner under
                // DateFilterViewModel's default key when one exists, so the factory runs only the
                // first time for this owner and recompositions reuse the same ViewModel.
                val viewModel: DateFilterViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                // Tagging with the route's fullRoute lets UI tests find this screen by the same
                // route object it is registered under.
                DatePickerScreen.CalendarRoute(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.StatementsRoute.fullRoute),
                )

                // With a constant key the tracker call runs once each time this destination enters
                // composition, not on recomposition; it runs again if the entry leaves composition
                // and later returns.
                LaunchedEffect(key1 = true) {
                    CardGeoBlockTracker.trackGeoBlockShown()
                }
            }
        }
    }

    /**
     * Same flow as GScreenDestination, but builds a DateFilterSummaryViewModel, shows the retry
     * notice tagged with NotificationsRoute and logs a geo-block success once per entry into
     * composition.
     */
    class HScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0xB75C).toString())
                }
                // The id is read under this class's own decoded key, so whatever navigates here
                // has to store the id under that key.
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0xB75B)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                // Stored under DateFilterSummaryViewModel's class key, so it stays separate from
                // any DateFilterViewModel kept by the same owner.
                val viewModel: DateFilterSummaryViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                NoticeComposables.RetryNotice(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.NotificationsRoute.fullRoute),
                )

                LaunchedEffect(key1 = true) {
                    CardGeoBlockSuccessTracker.logGeoBlockSuccess()
                }
            }
        }
    }

    /**
     * Same flow with OptionsViewModel and the menu screen, tagged with AlertsRoute.
     */
    class IScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0x4B0F).toString())
                }
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0x4B0E)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                val viewModel: OptionsViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                MenuComponents.MenuScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.AlertsRoute.fullRoute),
                )

                // Once per entry into composition this asks CardReplacementScreen's shared
                // instance to navigate; the effect starts after the menu has been composed.
                LaunchedEffect(key1 = true) {
                    CardReplacementScreen.instance.navigate()
                }
            }
        }
    }

    /**
     * Same flow with TextInputViewModel and the observed toggle dialog, tagged with ProfileRoute.
     */
    class FScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0xCCD3).toString())
                }
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0xCCD2)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                val viewModel: TextInputViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                ToggleDialogs.ObservedToggle(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.ProfileRoute.fullRoute),
                )

                // Written with a named block argument but behaves like the other effects:
                // UnnamedLaunchedEffect is called once per entry into composition, inside the
                // effect's coroutine.
                LaunchedEffect(
                    key1 = true,
                    block = { UnnamedLaunchedEffect() },
                )
            }
        }
    }

    /**
     * Adds every route to builder. Each lambda runs with the AnimatedContentScope as this and the
     * NavBackStackEntry as it, and builds a fresh wrapper each time it runs, all holding the same
     * screenNode; what persists between compositions is the ViewModel in the owner's store. Routes
     * given an argument class are registered with that typed argument, and routes given a
     * transition name the animation they use.
     */
    fun registerRoutes(builder: NavGraphBuilder, screenNode: ScreenNode) {
        // Destinations is itself a Route, so it is registered as a screen of its own, here with a
        // fade transition.
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations,
            transition = ContentTransitions.Fade2,
        ) { EffectScaffoldDestination(screenNode)(this, it) }

        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.BillsRoute,
        ) { ScaffoldRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.ExchangeRoute,
        ) { sessionRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.InsightsRoute,
        ) { ScreenCHost(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.WalletRoute,
        ) { ScreenDHost(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.BudgetRoute,
        ) { EntryScreenContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.GoalsRoute,
        ) { SecondScreenContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.ReceiptsRoute,
        ) { ThirdScreenContent(screenNode)(this, it) }
        // UsageRoute is registered with UsageArgs as its argument type, so its entry is described
        // by a list of LoginState values.
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.UsageRoute,
            argument = Route.Destinations.UsageRoute.UsageArgs::class,
        ) { FourthScreenContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.RewardsRoute,
        ) { WhScaffoldDestination(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.LimitsRoute,
        ) { RhScaffoldDestination(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.SettingsRoute,
        ) { PhScaffoldDestination(screenNode)(this, it) }
        // ProfileRoute through AlertsRoute use the four destination classes defined above; each
        // tags its screen with the same route it is added under here.
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.ProfileRoute,
        ) { FScreenDestination(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.StatementsRoute,
        ) { GScreenDestination(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.NotificationsRoute,
        ) { HScreenDestination(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.AlertsRoute,
        ) { IScreenDestination(screenNode)(this, it) }
        // The two card replacement routes take argument classes with the same single
        // PaymentOptions.PaymentMethod field, but they remain separate types bound to separate
        // routes.
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.CardReplacementConfirmRoute,
            argument = Route.Destinations.CardReplacementConfirmRoute.CardReplacementConfirmArgs::class,
        ) { PrimaryRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.CardReplacementRoute,
            argument = Route.Destinations.CardReplacementRoute.CardReplacementArgs::class,
        ) { SecondaryRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.FisActionRoute,
            argument = Route.Destinations.FisActionRoute.FisActionArgs::class,
        ) { TertiaryRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.CardsRoute,
        ) { ScreenRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.ContactlessRoute,
            argument = Route.Destinations.ContactlessRoute.ContactlessTypeArgs::class,
        ) { DetailRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.SupportRoute,
        ) { HomeRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.HelpRoute,
        ) { ProfileRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.LoyaltyRoute,
        ) { SettingsRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.OffersRoute,
        ) { DetailRouteContent2(screenNode)(this, it) }
        // DocumentsRoute through PaymentRoute call their destination as a function taking
        // screenNode, the scope and the entry directly, rather than building an object and then
        // invoking it.
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.DocumentsRoute,
        ) { PrimaryDestination(screenNode, this, it) }

        // HistoryRoute, TransferRoute and PaymentRoute are also reached through the address book
        // aliases in Destinations, so registering them here covers those names as well.
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.HistoryRoute,
            transition = ContentTransitions.PartialSlide,
        ) { SecondaryDestination(screenNode, this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.TransferRoute,
        ) { TertiaryDestination(screenNode, this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.PaymentRoute,
            transition = ContentTransitions.SlideVertical,
        ) { QuaternaryDestination(screenNode, this, it) }
        ComposeNavGraph.addComposable(
            builder,
            Route.Destinations.AccountRoute,
            transition = ContentTransitions.SlideVertical,
        ) { profileRouteContent(screenNode)(this, it) }
        // ModelLoader, ChannelStore and SectionHeader are passed in the same position as the Route
        // objects but are not nested under Destinations.
        ComposeNavGraph.addComposable(builder, ModelLoader) { settingsRouteContent(screenNode)(this, it) }
        ComposeNavGraph.addComposable(builder, ChannelStore) { ScreenAHost(screenNode)(this, it) }
        ComposeNavGraph.addComposable(
            builder,
            SectionHeader,
            transition = ContentTransitions.Fade2,
        ) { ScreenBHost(screenNode)(this, it) }

    }


    /**
     * The private constructor lets only types declared inside Route subclass it, which keeps every
     * route within this tree. Each route passes one fixed lookup result to NavRoute together with
     * its own key.
     */
    abstract class Route private constructor(key: String) :
        NavRoute(StringLookup.lookup(44205), key) {
        /**
         * Nested objects are singletons, so a route can be compared by identity and the same
         * object serves both for registration and as a test tag.
         */
        object Destinations : Route(StringLookup.lookup(37701)) {
            object CardsRoute : Route(StringLookup.lookup(56276))
            /**
             * The kotlinx.serialization plugin needs a serializer for
             * ContactlessRule.ContactlessState, the class's only property, for this to compile.
             */
            object ContactlessRoute : Route(StringLookup.lookup(56343)) {
                @Serializable
                data class ContactlessTypeArgs(val cardContactlessType: ContactlessRule.ContactlessState) : NavArgumentBase
            }
            object LimitsRoute : Route(StringLookup.lookup(56250))
            /**
             * The same serializer rule applies to CardControlViewModel.PendingAction, the single
             * value this route's argument holds.
             */
            object FisActionRoute : Route(StringLookup.lookup(56254)) {
                @Serializable
                data class FisActionArgs(val fisActionType: CardControlViewModel.PendingAction) : NavArgumentBase
            }
            object StatementsRoute : Route(StringLookup.lookup(56411))
            object NotificationsRoute : Route(StringLookup.lookup(56439))
            object SupportRoute : Route(StringLookup.lookup(56357))
            object HelpRoute : Route(StringLookup.lookup(56371))
            object LoyaltyRoute : Route(StringLookup.lookup(56071))
            object RewardsRoute : Route(StringLookup.lookup(56092))
            object OffersRoute : Route(StringLookup.lookup(56038))
            object DocumentsRoute : Route(StringLookup.lookup(56050))
            object AlertsRoute : Route(StringLookup.lookup(56210))
            object CardReplacementRoute : Route(StringLookup.lookup(56227)) {
                @Serializable
                data class CardReplacementArgs(val cardReplacementReason: PaymentOptions.PaymentMethod) : NavArgumentBase
            }

            object CardReplacementConfirmRoute : Route(StringLookup.lookup(56106)) {
                @Serializable
                data class CardReplacementConfirmArgs(val cardReplacementReason: PaymentOptions.PaymentMethod) : NavArgumentBase
            }

            object ReceiptsRoute : Route(StringLookup.lookup(56191))

            /**
             * UsageArgs carries a whole list, serialized element by element as LoginState values;
             * an empty list is still a valid argument.
             */
            object UsageRoute : Route(StringLookup.lookup(55582)) {
                @Serializable
                data class UsageArgs(val usage: List<LoginState>) : NavArgumentBase
            }
            object BudgetRoute : Route(StringLookup.lookup(55666))
            object GoalsRoute : Route(StringLookup.lookup(55501))
            object InsightsRoute : Route(StringLookup.lookup(55541)) {
                /** The test tag of the screen that [ScreenCHost] shows: the route's full route. */
                object ScreenCTag {
                    fun tag(): String = InsightsRoute.fullRoute
                }
            }
            object ExchangeRoute : Route(StringLookup.lookup(52571))
            object WalletRoute : Route(StringLookup.lookup(52670)) {
                /** The test tag of the screen that [ScreenDHost] shows: the route's full route. */
                object ScreenDTag {
                    fun tag(): String = WalletRoute.fullRoute
                }
            }
            object BillsRoute : Route(StringLookup.lookup(52687))
            object AccountRoute : Route(StringLookup.lookup(53062))
            object TransferRoute : Route(StringLookup.lookup(53200))
            object PaymentRoute : Route(StringLookup.lookup(53593))
            object HistoryRoute : Route(StringLookup.lookup(53631))

            /** [HistoryRoute], [TransferRoute] and [PaymentRoute] under the names their address book screens are tagged by. */
            val AddressBookOverviewRoute: Route get() = HistoryRoute
            /**
             * Like AddressBookOverviewRoute, these are getters returning the existing objects, so
             * each equals its aliased route by identity and needs no registration of its own.
             */
            val AddressBookDetailsRoute: Route get() = TransferRoute
            val AddressBookEditRoute: Route get() = PaymentRoute
            /**
             * SettingsRoute and ProfileRoute are ordinary nested routes; ProfileRoute is the one
             * FScreenDestination is added under.
             */
            object SettingsRoute : Route(StringLookup.lookup(53383))
            object ProfileRoute : Route(StringLookup.lookup(53476))
        }
    }
}
