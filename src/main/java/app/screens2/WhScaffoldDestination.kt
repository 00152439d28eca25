/*
 * Composable destination that passes a CardListViewModel to screen() in the default theme.
 * screenNode resolves a factory from the UUID in the entry's arguments, and the view model is kept
 * in the current ViewModelStoreOwner. A one-shot effect calls CardOverviewScreen.navigate.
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
import app.cardmanagement.CardOverviewScreen
import app.navigation13.findDestinationById
import app.theme.AppThemeDefault
import app.ui.account2.screen
import cards.ui.CardListViewModel
import app.strings.bk_2
import java.util.UUID

class WhScaffoldDestination(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // Throws if no ViewModelStoreOwner is provided, because viewModel() requires one.
            val owner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(bk_2.a(32717).toString())
            // Needs a valid UUID string, or UUID.fromString below throws.
            val id = entry.arguments?.getString(bk_2.a(32716))
            // The factory is used only when the owner's store has no CardListViewModel yet.
            // Recompositions reuse it.
            val viewModel = viewModel<CardListViewModel>(
                viewModelStoreOwner = owner,
                factory = screenNode.findDestinationById(UUID.fromString(id)),
                extras = CreationExtras.Empty,
            )

            // The RewardsRoute fullRoute tag lets UI tests locate this node.
            screen(
                viewModel,
                Modifier.testTag(RouteRegistrar.Route.Destinations.RewardsRoute.fullRoute),
            )

            // Constant key: fires once on entering composition and is cancelled on leaving.
            LaunchedEffect(true) {
                CardOverviewScreen.navigate()
            }
        }
    }
}
