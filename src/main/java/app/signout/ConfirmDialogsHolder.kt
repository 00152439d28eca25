package app.signout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.request.DismissViewModel

/**
 * The sign-out confirmation, under the name the navigation graph calls it by.
 */
object ConfirmDialogs {
    @Composable
    fun showConfirmDialog(model: DismissViewModel, modifier: Modifier = Modifier) {
        app.signout.showConfirmDialog(model, modifier)
    }
}
