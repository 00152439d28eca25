/*
 * Renders an actions screen for a share view model. ActionsScreen passes the model's label and
 * four handlers to the private ActionsContent, which lays them out in an AppScaffold. The top
 * bar's back icon calls onDelete, and its one default option calls onOpen. The body shows a title
 * built from the label, a description, an edit button and a secondary copy button.
 */
package app.consent3

import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.search5.ShareViewModel
import app.strings.Icons
import app.strings.StringIds
import app.ui4.MessageMedia
import app.ui4.showNumberedTextWithMessageWithAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.persistentListOf

/**
 * Every action arrives as a lambda, so this layout holds no logic of its own and can be driven by
 * any caller.
 */
@Composable
private fun ActionsContent(
  label: String,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
  onOpen: () -> Unit,
  onCopy: () -> Unit,
  modifier: Modifier = Modifier,
) = AppScaffold(modifier = modifier, topBar = {
  showTopAppBar(
    navigationIcon = NavigationIcon.BackIcon(onDelete),
    actions = persistentListOf(ActionSpec.DefaultOption(onOpen)),
  )
}) { values: PaddingValues ->
  val title = stringResource(id = StringIds.actionsTitle, label)
  // Unlike the title, the description takes no format arguments, so the label appears only in the
  // title.
  val description = stringResource(id = StringIds.actionsDescription)
  showNumberedTextWithMessageWithAction(
    title,
    TaggedItem(stringResource(id = StringIds.editButton), onClick = onEdit),
    true,
    Modifier.padding(values),
    subtitle = description,
    secondaryButton = TaggedItem(stringResource(id = StringIds.copyButton), onClick = onCopy),
    icon = MessageMedia.Icon(Icons.actionsIcon),
  )
}

@Composable
fun ActionsScreen(
  viewModel: ShareViewModel,
  modifier: Modifier = Modifier,
) = ActionsContent(
  viewModel.label,
  viewModel::onEdit,
  viewModel::onDelete,
  viewModel::onOpen,
  viewModel::onCopy,
  modifier
)
