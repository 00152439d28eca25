/*
 * Shows a message panel for a ModeViewModel: a fixed title, body text chosen by the registration
 * mode, and a single dismiss action that calls the view model's dismiss.
 */
package ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account7.ModeViewModel
import app.approval.Registration
import app.button.TaggedItem
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
fun showPanel(viewModel: ModeViewModel, modifier: Modifier = Modifier) {
    renderPanel(viewModel::dismiss, viewModel.mode(), modifier)
}


@Composable
private fun renderPanel(onDismiss: () -> Unit, mode: Registration.Mode?, modifier: Modifier = Modifier) {
    val first: String = stringResource(id=StringIds2.panelTitle)
    val second = stringResource(id = when (mode) {
        // A missing mode falls back to the single-mode text, so the panel always has a body.
        null, Registration.Mode.SINGLE -> StringIds2.singleModeText
        Registration.Mode.JOINT -> StringIds2.jointModeText
    })
    val third = stringResource(id = StringIds2.dismissLabel)
    MessageScreens.TextScreen(
        first,
        second,
        TaggedItem(third, StringLookup(1457), content = onDismiss),
        modifier
    )
}
