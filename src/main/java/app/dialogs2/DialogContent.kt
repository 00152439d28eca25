/*
 * Shows a cancellable message dialog whose text depends on the given modes. The error variant
 * feeds it the enrollment view model's selectedStates and onCancel, and DialogContent only
 * forwards to that variant.
 */
package app.dialogs2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.consent.state
import app.mode.containsAllStates
import app.mode.isLoggedInOnly
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens
import auth.enrollment.EnrollmentViewModel

@Composable
fun showMessageDialog(modes: List<state>, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    // The mode checks below run in order, so modes passing containsAllStates get messageAllStates
    // even if isLoggedInOnly would also hold; enrolledOnly holds whichever message wins.
    val titleText =
            stringResource(StringIds2.messageDialogTitle)
    // The message depends on which states the given modes cover
    val enrolledOnly = stringResource(
            if (containsAllStates(modes))
                StringIds2.messageAllStates
            else if (isLoggedInOnly(modes))
                StringIds2.messageLoggedInOnly
            else
                StringIds2.messageOtherStates
    )
    // The cancel button's tag comes from StringLookup, not a resource, and clicking it runs
    // onCancel unchanged.
    val taggedItem = TaggedItem(
            text = stringResource(StringIds2.cancelLabel),
            tag = StringLookup.lookup(8606),
            onClick = onCancel
    )
    MessageScreens.TextScreen(titleText, enrolledOnly, taggedItem, modifier)
}

@Composable
fun showErrorDialog(viewModel: EnrollmentViewModel, modifier: Modifier = Modifier) {
    showMessageDialog(viewModel.selectedStates, viewModel::onCancel, modifier)
}

/** Callers reach the functions of this file through [DialogContent]. */
object DialogContent {
    /**
     * The call is fully qualified because an unqualified name would resolve to this member and
     * recurse.
     */
    @Composable
    fun showErrorDialog(viewModel: EnrollmentViewModel, modifier: Modifier = Modifier) = app.dialogs2.showErrorDialog(viewModel = viewModel, modifier = modifier)
}
