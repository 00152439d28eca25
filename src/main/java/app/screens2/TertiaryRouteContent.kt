/*
 * Shows the card action destination and starts the card flow that matches the requested action.
 * Inside the default theme it resolves the screen node whose id comes from the entry's arguments
 * and gets a CardControlViewModel with that node as factory. It decodes the JSON route arguments,
 * stores their action type as the view model's pending action and draws actionScreen. An effect
 * then reads that pending action and calls the matching FisCardScreen navigation method. Because
 * the effect reads the value assigned during composition, that assignment must come first, and a
 * missing owner, id or argument throws before either step.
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
import actionsheet.actionScreen
import app.banking.session.ScreenNode
import app.cardmanagement.FisCardScreen
import cardcontrol.CardControlViewModel
import cardcontrol.CardControlViewModel.PendingAction
import app.navigation13.NavDestinationUtils
import app.screens2.RouteRegistrar.Route.Destinations.FisActionRoute
import app.screens2.RouteRegistrar.Route.Destinations.FisActionRoute.FisActionArgs
import app.strings.StringLookup
import app.theme.AppThemeDefault
import kotlinx.serialization.json.Json
import java.util.UUID

class TertiaryRouteContent(
    private val node: ScreenNode,
) {
    /**
     * The body is a single expression returning AppThemeDefault's result, so the launched effect
     * below runs inside the themed content.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = AppThemeDefault {
        // --- ViewModelStoreOwner ---
        val owner =
            checkNotNull(
                LocalViewModelStoreOwner.current,
            ) { StringLookup.lookup(37575).toString() }

        // --- Read navigation arguments ---
        val screenNodeId: UUID = UUID.fromString(entry.arguments?.getString(StringLookup.lookup(37573)))

        // --- Resolve ScreenNode & ViewModel ---
        val destinationNode: ScreenNode? = NavDestinationUtils.findDestinationById(node, id = screenNodeId)

        // A null destination node makes viewModel fall back to the owner's default factory, and
        // the owner's store returns the same instance on recomposition.
        val viewModel =
            viewModel<CardControlViewModel>(
                factory = destinationNode,
                viewModelStoreOwner = owner,
                extras = CreationExtras.Empty,
            )

        // --- Decode route arguments ---
        val args: FisActionArgs? =
            entry.arguments?.let { arguments ->
                val argsJson: String? = arguments.getString(FisActionArgs::class.simpleName)
                // A present bundle whose key is missing or null fails here with the lookup text
                // and class name; malformed JSON throws from decodeFromString.
                requireNotNull(argsJson?.let { Json.decodeFromString(FisActionArgs.serializer(), it) }) {
                    "${StringLookup.lookup(37574)}${FisActionArgs::class.simpleName}"
                }
            }

        // If the entry carries no arguments bundle, args is null and this !! throws.
        val selectedPendingAction = args?.fisActionType!!

        // Reassigned on each recomposition, so the view model's pending action follows the route
        // argument.
        viewModel.pendingAction = selectedPendingAction
        actionScreen(vm = viewModel, modifier = Modifier.testTag(tag = FisActionRoute.fullRoute))
        // The key never changes, so this runs once, after the composition that assigned
        // pendingAction.
        LaunchedEffect(key1 = true) {

            // ACTIVATE, BLOCK, REPLACE and PIN_REMINDER each start their matching FisCardScreen
            // navigation; any other value leads nowhere.
            when (viewModel.pendingAction) {
                PendingAction.ACTIVATE -> FisCardScreen.instance.navigateActivate()
                PendingAction.BLOCK -> FisCardScreen.instance.navigateBlock()
                PendingAction.REPLACE -> FisCardScreen.instance.navigateReplace()
                PendingAction.PIN_REMINDER -> FisCardScreen.instance.navigatePinReminder()
                else -> Unit
            }
        }
    }
}
