/*
 * Shows a confirmation detail screen for a session. DetailScreen takes the session and callbacks
 * from the view model and passes them to DetailContent. DetailContent lays out a scaffold whose
 * top bar action cancels, with a body that shows the title, the prompt text and a confirm button.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord
import app.consent.ChoicePrompt
import app.list3.showTopAppBar
import app.strings.StringIds2
import app.ui4.ScrollableDetailScreen
import app.viewmodels.ConfirmationScreen
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf

@Composable
private fun DetailContent(
  session: CacheRecord.SessionInfo,
  onConfirm: () -> Unit,
  onCancel: () -> Unit,
  modifier: Modifier = Modifier,
) = AppScaffold(
  modifier = modifier,
  topBar = {
    showTopAppBar(
      actions = persistentListOf(
        ActionSpec.DefaultOption(onClick = onCancel),
      )
    )
  }

) { values ->
  val title = session.title
  // The prompt must be a ChoicePrompt.TextPrompt; any other prompt type makes this cast throw
  // during composition.
  val text = (session.prompt as ChoicePrompt.TextPrompt).text
  ScrollableDetailScreen(
    heading = title,
    primary = TaggedItem(
      name = stringResource(StringIds2.confirmLabel), testTag = bk_2.a(28411),
      content = onConfirm,
    ),
    true,
    modifier = Modifier.padding(values),
    body = text,
  )

}

/**
 * The top bar's cancel action calls viewModel.onInfo, while the confirm button calls
 * viewModel.onConfirm.
 */
@Composable
fun DetailScreen(
  viewModel: ConfirmationScreen, modifier: Modifier = Modifier,
) = DetailContent(
  session = viewModel.session,
  onConfirm = viewModel::onConfirm, onCancel = viewModel::onInfo,
  modifier = modifier
)
