/*
 * Shows the card replacement confirmation destination. Inside the default theme it finds the
 * screen node whose id comes from the entry's arguments. It then gets a ScreenViewModel from the
 * current ViewModelStoreOwner, using that node as factory, decodes the JSON route arguments,
 * passes their card replacement reason to the view model and draws SummaryScreen. After the first
 * composition, an effect calls navigate() on CardReplacementSummaryScreen.instance. A missing
 * owner, id or argument throws during composition.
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
import app.cardmanagement.CardReplacementSummaryScreen
import app.navigation13.NavDestinationUtils
import app.screens2.RouteRegistrar.Route.Destinations.CardReplacementConfirmRoute
import app.screens2.RouteRegistrar.Route.Destinations.CardReplacementConfirmRoute.CardReplacementConfirmArgs
import app.strings.StringLookup
import app.summary.SummaryScreen
import app.theme.AppThemeDefault
import kotlinx.serialization.json.Json
import java.util.UUID
import ui.viewmodel2.ScreenViewModel

/**
 * Keeps the root node that is searched for the destination id; the scope parameter is not read in
 * the body.
 */
class PrimaryRouteContent(
    private val node: ScreenNode,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AppThemeDefault {
            // --- ViewModelStoreOwner ---
            val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(42658).toString() }

            // --- Read navigation arguments ---
            val screenNodeId: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(42656)))

            // --- Resolve ScreenNode & ViewModel ---
            val destinationNode: ScreenNode? = NavDestinationUtils.findDestinationById(node, id = screenNodeId)

            // The found node acts as the factory, and a null node leaves viewModel on the owner's
            // default factory. The instance is cached in the owner's store, so recompositions get
            // the same one.
            val viewModel =
                viewModel<ScreenViewModel>(
                    factory = destinationNode,
                    viewModelStoreOwner = owner,
                    extras = CreationExtras.Empty,
                )

            // --- Decode route arguments ---
            val args: CardReplacementConfirmArgs? =
                entry.arguments?.let { arguments ->
                    val argsJson: String? = arguments.getString(CardReplacementConfirmArgs::class.simpleName)
                    // A bundle without this key, or with a null string under it, fails here with
                    // the lookup text followed by the class name; malformed JSON throws inside
                    // decodeFromString instead.
                    requireNotNull(argsJson?.let { Json.decodeFromString(CardReplacementConfirmArgs.serializer(), it) }) {
                        "${StringLookup.lookup(42657)}${CardReplacementConfirmArgs::class.simpleName}"
                    }
                }

            // When the entry has no arguments bundle at all, args is null and the !! throws.
            val selectedPaymentMethod = args?.cardReplacementReason!!

            viewModel.select(selectedPaymentMethod)
            SummaryScreen(itemViewModel = viewModel, modifier = Modifier.testTag(tag = CardReplacementConfirmRoute.fullRoute))
        }

        // The constant key launches this once when it enters composition, and recomposition never
        // restarts it.
        LaunchedEffect(key1 = false) {
            with(receiver = CardReplacementSummaryScreen.instance) { navigate() }
        }
    }
}
