/*
 * Declares the app's navigation destinations as a closed set of route objects and registers each
 * one on a NavGraphBuilder. For every destination, registerRoutes builds a themed composable. It
 * reads a UUID from the back-stack entry's arguments and looks up the matching node under
 * rootScreenNode. It passes that node as the ViewModel factory, then renders one screen tagged
 * with the route. Most destinations also make a one-off show() call on a second screen object once
 * composed, and SelectCountry is the only destination that decodes typed arguments, stored as JSON
 * in the entry's bundle.
 */
package app.nav4

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.strings.StringLookup
import app.navigation13.addComposable
import app.navigation13.findScreenNode
import app.banking.session.ScreenNode
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.theme.AppThemeDefault
import app.dialog.DateRangeScreen
import app.dialog.PageScreen
import app.dialog.DetailScreen
import app.dialog.StatusScreen
import app.dialog.FormScreen
import app.dialog.DetailsScreen
import app.dialog.HistoryScreen
import app.dialog.ToggleScreen
import app.identification.IntroScreen
import app.identification.CivilStatusScreen
import app.identification.GenderSelectionScreen
import app.identification.NameScreen
import app.identification.BirthInfoScreen
import app.identification.NationalRegistrationScreen
import app.identification.SummaryScreen
import app.session.DetailViewModel
import app.session.TagViewModel
import app.session.DownloadViewModel
import app.session.HistoryViewModel
import app.session.ToggleViewModel
import app.session.OptionViewModel
import app.session.SessionViewModel
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Groups the route definitions with the extension that registers them, so callers reach both
 * through one singleton.
 */
object AppNavGraph {

    /**
     * Sealed plus a private constructor limits the routes to the objects nested here; each passes
     * the same looked-up first argument to NavRoute and differs only in its own path string.
     */
    sealed class Screen private constructor(path: String) : NavRoute(StringLookup.get(12390), path) {

        data object Home : Screen(StringLookup.get(17433))

        data object Login : Screen(StringLookup.get(17446))

        data object Profile : Screen(StringLookup.get(17472))

        data object Checkout : Screen(StringLookup.get(17569))

        data object Settings2 : Screen(StringLookup.get(17420))

        /**
         * The only route carrying a nested argument type; its value travels through the back-stack
         * bundle as a JSON string, decoded in the SelectCountry registration below.
         */
        data object SelectCountry : Screen(StringLookup.get(17373)) {
            @Serializable
            data class SelectCountryArgs(
                val selectBirthCountry: Boolean
            ) : NavArgumentBase
        }

        data object Details : Screen(StringLookup.get(17634))

        data object Search : Screen(StringLookup.get(17503))
    }

    /**
     * Each destination's factory is found by searching rootScreenNode with the UUID carried by
     * that destination's back-stack entry.
     */
    fun NavGraphBuilder.registerRoutes(
        rootScreenNode: ScreenNode,
    ) {
        // Pattern shared by the registrations below: theme wrapper, a ViewModel lookup keyed by
        // the entry's UUID argument, the screen itself, then an optional one-shot effect.
        addComposable(Screen.Login) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                // viewModel() caches the instance in the owner's store under a key derived from
                // the class, so the factory from findScreenNode is used only when no
                // HistoryViewModel exists there yet, and recompositions get the same object.
                // checkNotNull throws IllegalStateException with the lazily looked-up message when
                // the composition provides no owner.
                val viewModel = viewModel<HistoryViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(45626)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(45625)))
                    ),
                    extras = CreationExtras.Empty,
                )
                // The test tag reuses the route's own URL form, so UI tests can locate this screen
                // by its route.
                HistoryScreen(
                    viewModel,
                    Modifier.testTag(Screen.Login.toUrlRoute()),
                )

                // A constant key starts the effect once, when this destination enters composition,
                // and does not restart it on recomposition; it is cancelled if the destination
                // leaves composition first.
                LaunchedEffect(key1 = true) {
                    IntroScreen.show()
                }
            }
        }

        // Same wiring as Login, with TagViewModel. UUID.fromString throws IllegalArgumentException
        // when the string under the looked-up key is not a well-formed UUID, so this argument must
        // be set whenever the route is navigated to.
        addComposable(Screen.Profile) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<TagViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(25923)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(25922)))
                    ),
                    extras = CreationExtras.Empty,
                )
                StatusScreen(
                    viewModel,
                    Modifier.testTag(Screen.Profile.toUrlRoute()),
                )

                LaunchedEffect(key1 = true) {
                    CivilStatusScreen.show()
                }
            }
        }

        addComposable(Screen.Checkout) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<SessionViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(49841)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(49840)))
                    ),
                    extras = CreationExtras.Empty,
                )
                DetailsScreen(
                    viewModel,
                    Modifier.testTag(Screen.Checkout.toUrlRoute()),
                )

                LaunchedEffect(key1 = true) {
                    SummaryScreen.show()
                }
            }
        }

        // Here the LaunchedEffect sits outside AppThemeDefault, directly in the destination
        // content; because its key is constant, it still runs once per entry into composition,
        // like the others.
        addComposable(Screen.Home) { backStack: NavBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<DetailViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(26081)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStack.arguments?.getString(StringLookup.get(26080)))
                    ),
                    extras = CreationExtras.Empty,
                )
                DateRangeScreen(
                    viewModel,
                    Modifier.testTag(Screen.Home.toUrlRoute()),
                )
            }

            LaunchedEffect(key1 = true) {
                BirthInfoScreen.show()
            }
        }

        // The only registration given a routeClass; its content reads that class back from a
        // bundle string keyed by the class's simple name.
        addComposable(
            Screen.SelectCountry,
            routeClass = Screen.SelectCountry.SelectCountryArgs::class
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                // Restores the serialized navigation arguments of this route
                val arguments = backStackEntry.arguments
                // Three cases: a null bundle yields false; a bundle without the simple-name key
                // throws IllegalArgumentException, whose message is the looked-up prefix followed
                // by the class name; otherwise the stored JSON is decoded, so
                // {"selectBirthCountry":true} gives true.
                val selectBirthCountry = if (arguments != null) {
                    val serializer = Screen.SelectCountry.SelectCountryArgs.serializer()
                    // Typed as NavArgumentBase but produced by SelectCountryArgs' own serializer,
                    // so the cast below cannot fail; malformed JSON makes decodeFromString throw
                    // instead.
                    val navArgument: NavArgumentBase =
                        arguments.getString(Screen.SelectCountry.SelectCountryArgs::class.simpleName)
                            ?.let { Json.decodeFromString(serializer, it) }
                            ?: throw IllegalArgumentException(
                                StringLookup.get(31737) + Screen.SelectCountry.SelectCountryArgs::class.simpleName
                            )
                    (navArgument as Screen.SelectCountry.SelectCountryArgs).selectBirthCountry
                } else {
                    false
                }
                // Decoding happens before the ViewModel lookup, so a missing argument fails before
                // any factory is searched. This destination uses DetailViewModel, the same class
                // as Home.
                val viewModel = viewModel<DetailViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(31739)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(31738)))
                    ),
                    extras = CreationExtras.Empty,
                )
                // The decoded flag is passed ahead of the ViewModel, and unlike the other
                // destinations this one starts no one-shot show() call.
                PageScreen(
                    selectBirthCountry,
                    viewModel,
                    Modifier.testTag(Screen.SelectCountry.toUrlRoute()),
                )
            }
        }

        // Each registration uses its own StringLookup ids, so both the argument key and the
        // missing-owner message are looked up per destination; otherwise this matches Login, with
        // DownloadViewModel and DetailScreen.
        addComposable(Screen.Settings2) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<DownloadViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(7225)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(7224)))
                    ),
                    extras = CreationExtras.Empty,
                )
                DetailScreen(
                    viewModel,
                    Modifier.testTag(Screen.Settings2.toUrlRoute()),
                )

                LaunchedEffect(key1 = true) {
                    GenderSelectionScreen.show()
                }
            }
        }

        // As above with OptionViewModel and FormScreen; its effect calls
        // NationalRegistrationScreen.show() once per entry into composition.
        addComposable(Screen.Search) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<OptionViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(33120)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(33119)))
                    ),
                    extras = CreationExtras.Empty,
                )
                FormScreen(
                    viewModel,
                    Modifier.testTag(Screen.Search.toUrlRoute()),
                )

                LaunchedEffect(key1 = true) {
                    NationalRegistrationScreen.show()
                }
            }
        }

        // Last registration, following the same steps with ToggleViewModel and ToggleScreen, then
        // a single NameScreen.show().
        addComposable(Screen.Details) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val viewModel = viewModel<ToggleViewModel>(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        StringLookup.get(9104)
                    },
                    factory = rootScreenNode.findScreenNode(
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(9103)))
                    ),
                    extras = CreationExtras.Empty,
                )
                ToggleScreen(
                    viewModel,
                    Modifier.testTag(Screen.Details.toUrlRoute()),
                )

                LaunchedEffect(key1 = true) {
                    NameScreen.show()
                }
            }
        }
    }
}
