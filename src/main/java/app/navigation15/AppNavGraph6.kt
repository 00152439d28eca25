/*
 * Registers seventeen navigation routes with a NavGraphBuilder and supplies the composable content
 * for each one. The destinations defined here follow one path: wrap in AppThemeDefault, read a
 * UUID string from the back stack entry's arguments, pass it with the shared ScreenNode to
 * NavDestinationUtils.findDestinationById to get a view model factory, obtain the view model from
 * the current ViewModelStoreOwner, render a screen with a test tag, and in most cases fire a
 * screen-view tracker once. The wrapper classes take the node when constructed and the
 * AnimatedContentScope and entry when invoked, so one node serves every route while each entry
 * selects its own destination.
 */
package app.navigation15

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
import app.navigation13.NavDestinationUtils
import app.onboarding.kyc.KycBankingPurposeTracker
import app.onboarding.kyc.KycSourceOfFundsTracker
import app.onboarding.kyc.KycSourceOfIncomeTracker
import app.settings.ui.ShowScreen
import app.settings.ui.TellaDex
import app.settings.ui.SettingsScreen
import app.settings.ui.showScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.FilterViewModel
import app.ui8.ItemsViewModel
import app.ui8.SelectionViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import androidx.navigation.NavGraphBuilder
import app.navigation13.ComposeNavGraph
import app.navigation.base.NavRoute
import app.onboarding.kyc.KycForeignTransactionCountriesTracker
import app.onboarding.kyc.KycIntroductionTracker
import app.selection2.SimpleSelectionViewModel
import app.settings.ui.DetailPanels
import app.settings.ui.ListScreens
import app.ui8.RefreshViewModel2
import navigation.DetailPanelDestination
import navigation.DetailScreenDestination
import navigation.DetailViewDestination
import navigation.ListPanelDestination

object AppNavGraph6 {

    /**
     * Holds the ScreenNode so the navigation lambda can render the first route's screen for any
     * back stack entry. It keeps no other state.
     */
    class AnimatedFirstDestination(

        private val screen: ScreenNode,

        ) {

        /**
         * This is a member extension on AnimatedContentScope, so a caller needs both an instance
         * of this class and that scope as receivers. registerRoutes supplies them with with(...)
         * inside a lambda that already has the scope as its receiver. The scope itself is never
         * read.
         */
        @Composable
        operator fun AnimatedContentScope.invoke(
            entry: NavBackStackEntry,
        ) {
            AppThemeDefault {
                // A new FirstDestinationScreen is built on each recomposition, and the trailing ()
                // calls its invoke operator. This is cheap because the object only holds the node
                // and the entry, while the view model lives on in the store owner.
                FirstDestinationScreen(screen = screen, entry = entry)()
            }


        }

        class FirstDestinationScreen(
                private val screen: ScreenNode,
                private val entry: NavBackStackEntry,
            )
            {

                /**
                 * Throws IllegalStateException when no ViewModelStoreOwner is in composition.
                 * UUID.fromString throws when the id argument is missing or is not a UUID string.
                 * Because the key is null, viewModel returns the SelectionViewModel already stored
                 * under this owner for that class, and calls the factory only when none exists
                 * yet.
                 */
                @Composable
                operator fun invoke() {

                // The node found for the id in the route arguments serves as the view model factory.
                val viewModel: SelectionViewModel = viewModel(
                                            modelClass = SelectionViewModel::class,
                                            viewModelStoreOwner = checkNotNull(
                                                LocalViewModelStoreOwner.current
                                            ) { StringLookup.a(41155) },
                                            key = null,
                                            extras = CreationExtras.Empty,

                                            factory = NavDestinationUtils.findDestinationById(
                                                    screen,
                                                    UUID.fromString(entry.arguments?.getString(StringLookup.a(41154)))
                                                    )
                                            )


                // The test tag comes from the first route, so UI tests can find this screen
                // through Route.FirstRoute.
                ShowScreen(

                        viewModel,

                        modifier = Modifier.testTag(Route.FirstRoute.tag),

                )

                    // Because the key is constant, the tracking call runs once when this screen
                    // enters composition, not on every recomposition. It runs again only if the
                    // screen leaves composition and comes back.
                    LaunchedEffect(
                    true,
                    ) {
                    KycSourceOfFundsTracker.instance.trackScreenView()
                    }
                }
            }
    }

    /**
     * Uses the same structure as the first destination, but renders through TellaDex and sends no
     * screen-view event.
     */
    class AnimatedSecondDestination(

        private val screen: ScreenNode,

        ) {

        @Composable
        operator fun AnimatedContentScope.invoke(
            entry: NavBackStackEntry,
        ) {
            AppThemeDefault {
                SecondDestinationScreen(screen = screen, entry = entry)()
            }


        }

        class SecondDestinationScreen(
            private val screen: ScreenNode,
            private val entry: NavBackStackEntry,
        )
        {

            /**
             * Resolves its SelectionViewModel the same way the first screen does, including the
             * same failures when the owner or the UUID argument is missing.
             */
            @Composable
            operator fun invoke() {

                // The node found for the id in the route arguments serves as the view model factory.
                val viewModel: SelectionViewModel = viewModel(


                    modelClass = SelectionViewModel::class,

                    viewModelStoreOwner = checkNotNull(
                        LocalViewModelStoreOwner.current
                    ) { StringLookup.a(44879) },

                    key = null,

                    extras = CreationExtras.Empty,


                    factory = NavDestinationUtils.findDestinationById(

                        screen,

                        UUID.fromString(entry.arguments?.getString(StringLookup.a(44878)))

                    )
                )




                // Tagged with the second route's tag for UI tests.
                TellaDex.ShowScreen(model = viewModel,

                    modifier = Modifier.testTag(Route.SecondRoute.tag),

                    )
            }
        }
    }

    /**
     * Registered under SixteenthRoute in registerRoutes, and its screen carries the sixteenth
     * route's tag to match, despite the class name.
     */
    class AnimatedThirdDestination(

        private val screen: ScreenNode,

        ) {

        @Composable
        operator fun AnimatedContentScope.invoke(
            entry: androidx.navigation.NavBackStackEntry,
        ) {
            AppThemeDefault {

                            ThirdDestinationScreen(screen = screen, entry = entry)()
        }


        }

            class ThirdDestinationScreen(
            private val screen: ScreenNode,
            private val entry: NavBackStackEntry,
        )
        {

            /**
             * Follows the same lookup pattern but requests an ItemsViewModel, so the factory found
             * for this entry must be able to create that class.
             */
            @Composable
            operator fun invoke() {

                // The node found for the id in the route arguments serves as the view model factory.
                val viewModel: ItemsViewModel = viewModel(


                    modelClass = ItemsViewModel::class,

                    viewModelStoreOwner = checkNotNull(
                        LocalViewModelStoreOwner.current
                    ) { StringLookup.a(18809) },

                    key = null,

                    extras = CreationExtras.Empty,


                    factory = NavDestinationUtils.findDestinationById(

                        screen,

                        UUID.fromString(entry.arguments?.getString(StringLookup.a(18808)))

                    )
                )




                // The tag uses SixteenthRoute, the route this destination is registered under.
                SettingsScreen.bindScreen(model = viewModel,

                    modifier = Modifier.testTag(Route.SixteenthRoute.tag),

                    )


                // Fires the same source-of-funds screen-view event as the first destination, once
                // each time the screen enters composition.
                LaunchedEffect(
                    true,
                ) {
                    KycSourceOfFundsTracker.instance.trackScreenView()
                }
            }


            }
    }

    /**
     * Wrapper for the fourth route. It resolves a FilterViewModel and reports the view through
     * KycBankingPurposeTracker.
     */
    class AnimatedFourthDestination(

        private val screen: ScreenNode,

        ) {

        @Composable
        operator fun AnimatedContentScope.invoke(
            entry: NavBackStackEntry,
        ) {
            AppThemeDefault {

                            FourthDestinationScreen(screen = screen, entry = entry)()
        }


        }

            class FourthDestinationScreen(
            private val screen: ScreenNode,
            private val entry: NavBackStackEntry,
        )
        {

            /**
             * The factory found for the entry must be able to create a FilterViewModel, since that
             * is the class this call requests.
             */
            @Composable
            operator fun invoke() {

                // The node found for the id in the route arguments serves as the view model factory.
                val viewModel: FilterViewModel = viewModel(


                    modelClass = FilterViewModel::class,

                    viewModelStoreOwner = checkNotNull(
                        LocalViewModelStoreOwner.current
                    ) { StringLookup.a(50614) },

                    key = null,

                    extras = CreationExtras.Empty,


                    factory = NavDestinationUtils.findDestinationById(

                        screen,

                        UUID.fromString(entry.arguments?.getString(StringLookup.a(50613)))

                    )
                )




                showScreen(viewModel = viewModel,

                    modifier = Modifier.testTag(Route.FourthRoute.tag),

                    )


                // Unlike the other trackers here, this call goes straight to
                // KycBankingPurposeTracker rather than through an instance property, and runs once
                // per entry into composition.
                LaunchedEffect(
                    true,
                ) {
                    KycBankingPurposeTracker.showScreen()
                }
            }


            }
    }

    /**
     * Implements suspend (CoroutineScope) -> Unit, so an instance can be passed wherever a suspend
     * function value of that shape is expected. Invoking it records a source-of-income screen
     * view, and the body never touches the scope.
     */
    class FifthDestinationLaunchEffect : suspend (CoroutineScope) -> Unit
    {
        override suspend fun invoke(scope: CoroutineScope) {
            KycSourceOfIncomeTracker.instance.trackScreenView()
        }
    }


    /**
     * Every route passes the same first lookup value to NavRoute and its own lookup value as the
     * extension. As data objects, each route is a singleton with generated equals, hashCode and
     * toString.
     */
    sealed class Route(routeExtension: String) : NavRoute(StringLookup.lookup(25484), routeExtension) {
        /**
         * registerRoutes registers each of these seventeen objects exactly once.
         */
        data object FirstRoute : Route(StringLookup.lookup(24785))
        data object SecondRoute : Route(StringLookup.lookup(24323))
        data object ThirdRoute : Route(StringLookup.lookup(24302))
        data object FourthRoute : Route(StringLookup.lookup(24288))
        data object FifthRoute : Route(StringLookup.lookup(24175))
        data object SixthRoute : Route(StringLookup.lookup(24600))
        data object SeventhRoute : Route(StringLookup.lookup(24574))
        data object EighthRoute : Route(StringLookup.lookup(24377))
        data object NinthRoute : Route(StringLookup.lookup(24345))
        data object TenthRoute : Route(StringLookup.lookup(23963))
        data object EleventhRoute : Route(StringLookup.lookup(23922))
        data object TwelfthRoute : Route(StringLookup.lookup(23890))
        data object ThirteenthRoute : Route(StringLookup.lookup(23826))
        data object FourteenthRoute : Route(StringLookup.lookup(24096))
        data object FifteenthRoute : Route(StringLookup.lookup(24064))
        data object SixteenthRoute : Route(StringLookup.lookup(24025))
        data object SeventeenthRoute : Route(StringLookup.lookup(24057))
    }

    /**
     * Function form of the destination pattern. The store owner and factory are resolved inside
     * the theme, then the reified viewModel overload requests a RefreshViewModel2 with the default
     * key, so recompositions get the stored instance. It throws like the class-based screens when
     * no owner is present or the id argument is not a UUID string.
     */
    @Composable
    private fun RouteFourteenthContent(entry: NavBackStackEntry, screenNode: ScreenNode) {
        AppThemeDefault {
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(55570) }

            // The destination id passed as argument selects the view model factory
            val viewModelFactory = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(StringLookup.lookup(55569))),
            )

            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<RefreshViewModel2>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory,
                extras = CreationExtras.Empty,
            )

            // Tags with fullRoute instead of tag, unlike the class-based destinations, so tests
            // must look this screen up by its full route.
            DetailPanels.renderDetail(viewModel, Modifier.testTag(Route.FourteenthRoute.fullRoute))

            // Reports the introduction screen view once each time this content enters composition.
            LaunchedEffect(true) {
                KycIntroductionTracker.trackScreenView()
            }
        }
    }

    /**
     * Same steps as RouteFourteenthContent, but it requests a SimpleSelectionViewModel for the
     * fifth route, renders it through ListScreens and reports through the
     * foreign-transaction-countries tracker.
     */
    @Composable
    private fun RouteFifthContent(entry: NavBackStackEntry, screenNode: ScreenNode) {
        AppThemeDefault {
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(357) }

            // The destination id passed as argument selects the view model factory
            val viewModelFactory = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(StringLookup.lookup(356))),
            )

            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<SimpleSelectionViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory,
                extras = CreationExtras.Empty,
            )

            ListScreens.ListScreen(viewModel, Modifier.testTag(Route.FifthRoute.fullRoute))

            LaunchedEffect(true) {
                KycForeignTransactionCountriesTracker.showIncomingScreen()
            }
        }
    }

    /**
     * Adds one composable per route to graphBuilder, and every content lambda closes over the same
     * screenNode. Each lambda runs with an AnimatedContentScope receiver and gets the back stack
     * entry as it, which is exactly what the wrapper classes' invoke operators need.
     */
    fun registerRoutes(graphBuilder: NavGraphBuilder, screenNode: ScreenNode) {
        ComposeNavGraph.addComposable(graphBuilder, Route.FourteenthRoute) {
            RouteFourteenthContent(entry = it, screenNode = screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FourthRoute) {
            // with makes the new wrapper the dispatch receiver while the lambda's
            // AnimatedContentScope stays the extension receiver, so invoke(it) resolves to the
            // member extension operator.
            with(AnimatedFourthDestination(screenNode)) { invoke(it) }
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SeventeenthRoute) {
            // Classes not defined in this object are built with the node and called with the
            // animated scope and the entry as explicit arguments.
            AnimatedRouteLContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.EleventhRoute) {
            AnimatedRouteMContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.ThirteenthRoute) {
            AnimatedRouteNContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.TwelfthRoute) {
            AnimatedRouteOContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.TenthRoute) {
            FirstRouteAnimatedContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FifteenthRoute) {
            SecondRouteAnimatedContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.NinthRoute) {
            ThirdRouteAnimatedContent(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FifthRoute) {
            // The two private content functions are called directly, with no wrapper object and no
            // scope argument.
            RouteFifthContent(entry = it, screenNode = screenNode)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SeventhRoute) {
            DetailViewDestination(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SixthRoute) {
            DetailScreenDestination(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.EighthRoute) {
            DetailPanelDestination(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.ThirdRoute) {
            ListPanelDestination(screenNode)(this, it)
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.FirstRoute) {
            with(AnimatedFirstDestination(screenNode)) { invoke(it) }
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SecondRoute) {
            with(AnimatedSecondDestination(screenNode)) { invoke(it) }
        }

        ComposeNavGraph.addComposable(graphBuilder, Route.SixteenthRoute) {
            // SixteenthRoute renders the class named AnimatedThirdDestination, while ThirdRoute
            // goes to ListPanelDestination instead.
            with(AnimatedThirdDestination(screenNode)) { invoke(it) }
        }
    }
}
