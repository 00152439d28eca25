/*
 * Registers seven download screens in a navigation graph and defines the routes they answer to.
 * Each screen follows the same path: it reads a UUID string from its back stack arguments, asks
 * the root ScreenNode for the destination with that id, and uses that destination as the factory
 * for its view model. It then draws the screen inside the default theme and calls one
 * DownloadsNavigator method once it is shown. The root node must already hold a destination for
 * any id that is navigated to.
 */
package app.navigation8

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.download.ChargesViewModel
import app.download.DownloadOptionsViewModel
import app.download.InvestmentReportDownloader
import app.download.SelectionViewModel
import app.download.StatementViewModel
import app.download.TaxCertificateDownloader
import app.download.TransactionExportViewModel
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.pages.Content
import app.pages.DocumentsContent
import app.pages.ListScreen
import app.pages.PageScreen
import app.pages.PagesScreen
import app.pages.Screen
import app.pages.StatusScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import downloads.DownloadsNavigator
import java.util.UUID

/**
 * Holds no state of its own. The route objects and the function that binds each one to a screen
 * sit side by side, so adding a destination means changing both.
 */
object NavGraphRoutes {
    /**
     * The private constructor means the nested objects below are the only destinations. Every one
     * passes the same first NavRoute argument, and only the route key differs between them.
     */
    sealed class Destination private constructor(
        route: String,
    ) : NavRoute(StringLookup.lookup(230), route) {
        /**
         * This is the only destination that overrides instance. The other six keep whatever
         * NavRoute provides.
         */
        data object FirstDestination : Destination(
            route = StringLookup.lookup(44122),
        ) {
            /** This object, as the callers that ask for its instance reach it. */
            override val instance: FirstDestination get() = this
        }

        /**
         * Like the objects after it, this adds nothing to Destination beyond its own route string.
         */
        data object SecondDestination : Destination(
            route = StringLookup.lookup(43963),
        )

        data object ThirdDestination : Destination(
            route = StringLookup.lookup(44135),
        )

        data object FourthDestination : Destination(
            route = StringLookup.lookup(43886),
        )

        data object FifthDestination : Destination(
            route = StringLookup.lookup(43942),
        )

        data object SixthDestination : Destination(
            route = StringLookup.lookup(43998),
        )

        data object SeventhDestination : Destination(
            route = StringLookup.lookup(43951),
        )
    }

    /**
     * Adds one composable per Destination, in declaration order. Every screen looks up its view
     * model factory in rootNode, so the same rootNode must stay in use for as long as the graph
     * can show these screens.
     */
    fun registerScreens(
        graph: NavGraphBuilder,
        rootNode: ScreenNode,
    ) {
        // Each screen resolves its view model factory from the id argument of its back stack entry.
        graph.addComposable(Destination.FirstDestination) { navBackStackEntry ->
            AppThemeDefault {
                // When no owner is provided in composition, checkNotNull throws
                // IllegalStateException with the looked-up message. This happens before any
                // argument is read or any view model is made.
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(22832) }
                // The id is read as a string under a looked-up argument key. The safe call yields
                // null when the entry carries no arguments bundle.
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(22831))
                // UUID.fromString throws IllegalArgumentException for text that is not in UUID
                // form, so a bad id fails this screen during composition. A good id selects the
                // node that serves as the view model factory.
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                // With a null key the store uses its default key, which is built from the view
                // model class. Recompositions therefore get back the same instance while this
                // owner lives, and the factory is only asked once. CreationExtras.Empty gives the
                // factory no extras to draw on.
                val viewModel =
                    viewModel<DownloadOptionsViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                // The test tag is the route's fullRoute, so UI tests can find each screen by the
                // route that opened it.
                DocumentsContent(
                    viewModel = viewModel,
                    modifier =
                        Modifier.testTag(Destination.FirstDestination.fullRoute),
                )
            }
            // The constant key makes the effect run once each time this entry enters composition,
            // and recomposition does not restart it. The effect is cancelled when the entry
            // leaves. It sits outside the theme block because it draws nothing.
            LaunchedEffect(true) {
                // A fresh navigator is built on every run of the effect, so no navigator state
                // carries over between visits.
                DownloadsNavigator()
                    .navigateOverview()
            }
        }
        // Follows the same steps as the first screen, pairing SelectionViewModel with PagesScreen
        // and the financial year navigator call.
        graph.addComposable(Destination.SecondDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(9596) }
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(9595))
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                val viewModel =
                    viewModel<SelectionViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                // The alias is passed positionally as the screen's first argument, as in the
                // screens below.
                val themedViewModel = viewModel
                PagesScreen(
                    themedViewModel,
                    modifier =
                        Modifier.testTag(Destination.SecondDestination.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DownloadsNavigator()
                    .navigateFinancialYearOverviews()
            }
        }
        // Follows the same pattern with TaxCertificateDownloader as the view model type, shown by
        // PageScreen.
        graph.addComposable(Destination.ThirdDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(39747) }
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(39746))
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                val viewModel =
                    viewModel<TaxCertificateDownloader>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                val themedViewModel = viewModel
                PageScreen(
                    themedViewModel,
                    modifier =
                        Modifier.testTag(Destination.ThirdDestination.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DownloadsNavigator()
                    .navigateTaxCertificates()
            }
        }
        // Follows the same pattern, with StatementViewModel driving Content and the account
        // statements navigator call.
        graph.addComposable(Destination.FourthDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(14208) }
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(14207))
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                val viewModel =
                    viewModel<StatementViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                val themedViewModel = viewModel
                Content(
                    themedViewModel,
                    modifier =
                        Modifier.testTag(Destination.FourthDestination.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DownloadsNavigator()
                    .navigateAccountStatements()
            }
        }
        // Follows the same pattern, with ChargesViewModel driving Screen and the charges overviews
        // navigator call.
        graph.addComposable(Destination.FifthDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(32078) }
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(32077))
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                val viewModel =
                    viewModel<ChargesViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                val themedViewModel = viewModel
                Screen(
                    themedViewModel,
                    modifier =
                        Modifier.testTag(Destination.FifthDestination.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DownloadsNavigator()
                    .navigateChargesOverviews()
            }
        }
        // Follows the same pattern, with InvestmentReportDownloader driving ListScreen and the
        // investment reports navigator call.
        graph.addComposable(Destination.SixthDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(6339) }
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(6338))
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                val viewModel =
                    viewModel<InvestmentReportDownloader>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                val themedViewModel = viewModel
                ListScreen(
                    themedViewModel,
                    modifier =
                        Modifier.testTag(Destination.SixthDestination.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DownloadsNavigator()
                    .navigateInvestmentReports()
            }
        }
        // The last registration follows the same pattern, with TransactionExportViewModel driving
        // StatusScreen.
        graph.addComposable(Destination.SeventhDestination) { navBackStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(
                        LocalViewModelStoreOwner.current,
                    ) { StringLookup.lookup(34218) }
                val destinationId =
                    navBackStackEntry.arguments?.getString(StringLookup.lookup(34217))
                val destination =
                    rootNode.findDestinationById(
                        UUID.fromString(destinationId),
                    )
                val viewModel =
                    viewModel<TransactionExportViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key =
                            null,
                        factory = destination,
                        extras = CreationExtras.Empty,
                    )
                val themedViewModel = viewModel
                StatusScreen(
                    themedViewModel,
                    modifier =
                        Modifier.testTag(Destination.SeventhDestination.fullRoute),
                )
            }
            // As in every screen here, the effect is keyed on a constant, so its navigator call
            // fires once per entry into composition and not on later recompositions.
            LaunchedEffect(true) {
                DownloadsNavigator()
                    .navigateExportTransactions()
            }
        }
    }
}
