package app.security.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import shortcuts.ShortcutsViewModel

/**
 * The connected list screen, under the name the navigation graph calls it by.
 */
object ListScreen {
    @Composable
    fun showConnectedScreen(viewModel: ShortcutsViewModel, text: String, modifier: Modifier = Modifier) {
        app.security.settings.showConnectedScreen(viewModel, text, modifier)
    }
}
