package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.navigation13.findDestinationFromEntry
import app.settings.ui.ShowScreen
import app.theme.AppThemeDefault
import app.ui8.SelectionViewModel

/**
 * Renders the node's content inside the default app theme, passing along the current back stack
 * entry.
 */
class ContentDestination(
    private val node: ScreenNode
) {
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppThemeDefault {
            DestinationContent(
                node = node,
                backStackEntry = backStackEntry
            )
        }
    }
}

/**
 * The additional nationalities' countries screen: the [SelectionViewModel] of the node found for
 * the entry's id argument, shown by [ShowScreen], and the countries screen view tracked once per
 * entry into composition, so the country picker's clicks carry that screen's name.
 */
@Composable
private fun DestinationContent(node: ScreenNode, backStackEntry: NavBackStackEntry) {
    val viewModel: SelectionViewModel = viewModel(
        modelClass = SelectionViewModel::class,
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
        factory = node.findDestinationFromEntry(backStackEntry),
        extras = CreationExtras.Empty,
    )
    ShowScreen(viewModel = viewModel)
    LaunchedEffect(true) {
        showCountriesScreenEffect()
    }
}
