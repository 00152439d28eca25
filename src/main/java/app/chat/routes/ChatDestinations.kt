/*
 * Adds the chat home destination to a navigation graph and fills it with a themed document sheet.
 * The sheet's view model comes from a factory found on the given ScreenNode by a UUID read from
 * the destination arguments. The sheet's two flags come from ChatArgs stored in those arguments as
 * JSON.
 */
package app.chat.routes

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.documentscan.DocumentScanViewModel
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.sheet.ShowDocumentSheet
import app.strings.StringLookup
import app.theme.AppThemeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.UUID

object ChatDestinations {

    fun registerRoutes(builder: NavGraphBuilder, screen: ScreenNode) {
        ComposeNavGraph.composable(builder, ChatRoute.HomeRoute, ChatRoute.HomeRoute.ChatArgs::class) {
            AppThemeDefault {
                // Needs a ViewModelStoreOwner in composition, otherwise checkNotNull throws with
                // the looked-up message. A missing or malformed id string makes UUID.fromString
                // fail before any view model is created.
                val scanViewModel: DocumentScanViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup[19053] },
                    factory = NavDestinationUtils.findDestinationById(screen, UUID.fromString(it.arguments?.getString(StringLookup[19051]))),
                    extras = CreationExtras.Empty
                )
                // ChatArgs is decoded separately for each flag, from the same argument key, the
                // class's simple name. With no arguments at all, the flags fall back to false and
                // an empty string, but arguments lacking that key throw. For example,
                // {"mockEnabled":true,"cachePath":null} gives true and "".
                ShowDocumentSheet(
                    documentViewModel = scanViewModel,
                    isHelperEnabled = it.arguments?.run { Json.decodeFromString(ChatRoute.HomeRoute.ChatArgs.serializer(), getString(ChatRoute.HomeRoute.ChatArgs::class.simpleName) ?: throw IllegalArgumentException(StringLookup[19052] + ChatRoute.HomeRoute.ChatArgs::class.simpleName)).mockEnabled } ?: false,
                    showHelpTag = it.arguments?.run { Json.decodeFromString(ChatRoute.HomeRoute.ChatArgs.serializer(), getString(ChatRoute.HomeRoute.ChatArgs::class.simpleName) ?: throw IllegalArgumentException(StringLookup[19052] + ChatRoute.HomeRoute.ChatArgs::class.simpleName)).cachePath }.orEmpty(),
                    Modifier.testTag(ChatRoute.HomeRoute.fullRoute))
            }
        }
    }

    /** The same as [registerRoutes], under the name the navigation graph calls. */
    fun registerChatDestinations(builder: NavGraphBuilder, screen: ScreenNode) = registerRoutes(builder, screen)

    // ── Routes ──
    sealed class ChatRoute(value: String) : NavRoute(StringLookup[13856], value) {
        data object HomeRoute: ChatRoute(StringLookup[50882]) {
            /**
             * cachePath may be null, which the sheet receives as an empty string.
             */
            @Suppress("LongParameterList")
            @Serializable data class ChatArgs(val mockEnabled: Boolean, val cachePath: String?): NavArgumentBase
        }
    }
}
