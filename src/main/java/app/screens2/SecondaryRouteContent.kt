/*
 * Shows the card replacement destination. Inside the default theme it reads a screen node id from
 * the back stack entry and looks up that node under the root node. It then builds an ItemViewModel
 * from the current ViewModelStoreOwner with the node as factory, decodes the JSON route arguments
 * and stores their card replacement reason as the view model's selection before drawing
 * SettingsScreen. Once composed, an effect calls navigate() on
 * CardReplacementSuccessScreen.instance. Each step needs the one before it, and a missing owner,
 * id or argument throws during composition.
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
import app.cardmanagement.CardReplacementSuccessScreen
import app.navigation13.NavDestinationUtils
import app.screens2.RouteRegistrar.Route.Destinations.CardReplacementRoute
import app.screens2.RouteRegistrar.Route.Destinations.CardReplacementRoute.CardReplacementArgs
import app.strings.StringLookup
import app.summary.SettingsScreen
import app.theme.AppThemeDefault
import kotlinx.serialization.json.Json
import java.util.UUID
import ui.viewmodel2.ItemViewModel

/**
 * Holds the root node that the destination id is searched under; scope is unused in the shown
 * body.
 */
class SecondaryRouteContent(
    private val node: ScreenNode,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AppThemeDefault {
            // --- ViewModelStoreOwner ---
            val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(15380).toString() }

            // --- Read navigation arguments ---
            val screenNodeId: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(15378)))

            // --- Resolve ScreenNode & ViewModel ---
            val destinationNode: ScreenNode? = NavDestinationUtils.findDestinationById(node, id = screenNodeId)

            // The view model is cached per owner, so later recompositions reuse it; if no node
            // matched the id, the null factory makes viewModel use the owner's default factory.
            val viewModel =
                viewModel<ItemViewModel>(
                    factory = destinationNode,
                    viewModelStoreOwner = owner,
                    extras = CreationExtras.Empty,
                )

            // --- Decode route arguments ---
            val args: CardReplacementArgs? =
                entry.arguments?.let { arguments ->
                    val argsJson: String? = arguments.getString(CardReplacementArgs::class.simpleName)
                    // Fails with the lookup text plus the class name when the key is absent or
                    // holds null, while bad JSON makes decodeFromString throw.
                    requireNotNull(argsJson?.let { Json.decodeFromString(CardReplacementArgs.serializer(), it) }) {
                        "${StringLookup.lookup(15379)}${CardReplacementArgs::class.simpleName}"
                    }
                }

            // A null arguments bundle leaves args null, so this !! throws.
            val selectedPaymentMethod = args?.cardReplacementReason!!

            // Assigned on every recomposition, so the selection always ends up matching the
            // route's reason.
            viewModel.selection = selectedPaymentMethod
            SettingsScreen(itemViewModel = viewModel, modifier = Modifier.testTag(tag = CardReplacementRoute.fullRoute))
        }

        // With a constant key, this effect starts once on entering composition.
        LaunchedEffect(key1 = false) {
            with(receiver = CardReplacementSuccessScreen.instance) { navigate() }
        }
    }
}
