/*
 * Registers two composable destinations on a NavGraphBuilder, each keyed by a route object nested
 * in Route. For each one, an ID string read from the back stack arguments is parsed as a UUID, and
 * screenNode.findDestinationById turns it into the factory for a view model scoped to the current
 * ViewModelStoreOwner. The cache destination also decodes CacheArgs from JSON and passes its
 * fields to BrowserScreen. The page destination hands its view model to
 * ContentScreens.ScreenContent. Each destination then starts a one-time effect on a singleton.
 */
package app.navigation24

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.browser.BrowserScreen
import app.browser.ContentScreens
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.scan.screen.SelfieResultScreen
import app.scan.screen.SelfieScanner
import app.strings.StringLookup
import app.theme.AppThemeDefault
import identification.selfiescan.SelfieScanPage
import identification.selfiescan.SelfieScanViewModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.UUID

object AppNavigation {
    /**
     * The private constructor means only the nested objects can be routes; each passes a shared
     * looked-up string plus its own suffix to NavRoute.
     */
    abstract class Route private constructor(suffix: String) : NavRoute(StringLookup.get(30690), suffix) {
        /** The route object itself, as the scan controller reads it. */
        override val instance: Route get() = this

        object CacheRoute : Route(StringLookup.get(7587)) {
            /**
             * Stored as JSON under the class's simple name; cachePath may be null.
             */
            @Serializable
            data class CacheArgs(
                val mockEnabled: Boolean,
                val cachePath: String?,
            ) : NavArgumentBase
        }

        object PageRoute : Route(StringLookup.get(7575))
    }

    fun registerDestinations(builder: NavGraphBuilder, screenNode: ScreenNode) {
        builder.addComposable(Route.CacheRoute, Route.CacheRoute.CacheArgs::class) { backStackEntry ->
            AppThemeDefault {
                val itemView = LocalViewModelStoreOwner.current
                // The view model below needs a store owner, so composing without one fails at
                // once.
                if (itemView == null) throw IllegalStateException(StringLookup.get(38211))
                // UUID.fromString throws if the arguments bundle or the key is missing, or if the
                // string is malformed.
                val scrollState = screenNode.findDestinationById(
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(38209))))
                val villainModel = viewModel<SelfieScanViewModel>(
                    viewModelStoreOwner = itemView,
                    factory = scrollState,
                    extras = CreationExtras.Empty,
                )
                // Each value is decoded from the serialized route arguments; missing arguments fall back to defaults
                val mockEnabled = backStackEntry.arguments?.let { arguments ->
                    val jsonString = arguments.getString(Route.CacheRoute.CacheArgs::class.simpleName)
                    // If the bundle exists but has no JSON under that key, requireNotNull throws;
                    // only a null bundle yields the false fallback.
                    requireNotNull(jsonString?.let { Json.decodeFromString<Route.CacheRoute.CacheArgs>(it) }) {
                        StringLookup.get(38210) + Route.CacheRoute.CacheArgs::class.simpleName
                    }.mockEnabled
                } ?: false
                // The same JSON is decoded a second time; a null bundle leaves cachePath null.
                val cachePath = backStackEntry.arguments?.let { arguments ->
                    val jsonString = arguments.getString(Route.CacheRoute.CacheArgs::class.simpleName)
                    requireNotNull(jsonString?.let { Json.decodeFromString<Route.CacheRoute.CacheArgs>(it) }) {
                        StringLookup.get(38210) + Route.CacheRoute.CacheArgs::class.simpleName
                    }.cachePath
                }
                // orEmpty turns a null cachePath into an empty string.
                BrowserScreen(
                    villainModel = villainModel,
                    mockEnabled = mockEnabled,
                    cachePathParam = cachePath.orEmpty(),
                    modifier = Modifier.testTag(
                        Route.CacheRoute.fullRoute))
            }
            // With a constant key, the block runs once when the destination enters composition,
            // not on each recomposition.
            LaunchedEffect(true, block = { SelfieScanner.instance.onRestart() })
        }
        builder.addComposable(Route.PageRoute) { backStackEntry ->
            AppThemeDefault {
                val itemView = LocalViewModelStoreOwner.current
                if (itemView == null) throw IllegalStateException(StringLookup.get(13029))
                // Same lookup as the cache destination, with its own key and its own failure
                // message.
                val scrollState = screenNode.findDestinationById(UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(13028))))
                val isInitialClick = viewModel<SelfieScanPage>(
                    viewModelStoreOwner = itemView,
                    factory = scrollState,
                    extras = CreationExtras.Empty,
                )
                ContentScreens.ScreenContent(
                    isInitialClick,
                    Modifier.testTag(
                        Route.PageRoute.fullRoute))
            }
            // Runs once per entry into composition, like the cache destination's effect.
            LaunchedEffect(true, block = { SelfieResultScreen.instance.retry() })
        }
    }
}
