/*
 * Shows a confirmation message for a representee. ScreenContent reads the model's callbacks value
 * as the representee type, along with its title and confirm handler, and hands them to MessageBox.
 * MessageBox picks the message text by type and shows a single confirm button under a representee
 * icon.
 */
package app.consent3

import app.button.TaggedItem
import app.composables.AppScaffold
import app.model13.RepresenteeType
import app.search5.ActionViewModel
import app.strings.Icons
import app.strings.StringIds
import app.ui4.MessageMedia
import app.ui4.showNumberedTextWithMessageWithAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun ScreenContent(
  viewModel: ActionViewModel,
  modifier: Modifier = Modifier,
) = MessageBox(
  viewModel.callbacks,
  viewModel.title,
  viewModel::confirm,
  modifier
)

/**
 * No topBar is passed to AppScaffold, so the confirm button is the only action this function wires
 * up.
 */
@Composable
private fun MessageBox(
  type: RepresenteeType,
  name: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) = AppScaffold(modifier = modifier) { values: PaddingValues ->
  // Only a legal representee gets the message that names the person
  val text = if (type == RepresenteeType.LEGAL_REPRESENTEE) stringResource(id = StringIds.legalRepresenteeMessage, name) else stringResource(id = StringIds.representeeMessage)
  // The scaffold's inner padding is applied to the message so it sits inside the scaffold's
  // content area.
  showNumberedTextWithMessageWithAction(
    text,
    TaggedItem(stringResource(id = StringIds.confirmButton), onClick = onClick),
    true,
    Modifier.padding(values),
    icon = MessageMedia.Icon(Icons.representeeIcon),
  )
}
