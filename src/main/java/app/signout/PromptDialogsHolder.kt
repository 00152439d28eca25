package app.signout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.request.SyncViewModel

/**
 * The session prompt, under the name the navigation graph calls it by.
 */
object PromptDialogs {
    @Composable
    fun showSessionPrompt(viewModel: SyncViewModel, modifier: Modifier = Modifier) {
        app.signout.showSessionPrompt(viewModel, modifier)
    }
}
