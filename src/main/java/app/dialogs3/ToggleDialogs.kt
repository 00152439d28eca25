/*
 * Shows a message screen for a TextInputViewModel. Its title depends on whether the collected
 * state is enabled. ObservedToggle maps the tagged action item to dismiss and text changes to
 * updateInput. It passes two repository flags that set whether details and extra content are
 * shown.
 */
package app.dialogs3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.blocking3.ToggleState
import app.blocking3.TextInputViewModel
import app.button.TaggedItem
import app.strings.StringIds2
import app.strings.StringLookup
import ui.screens.MessageScreen

@Composable
private fun ToggleContent(
  toggleState: ToggleState,
  onAction: () -> Unit,
  onToggle: (String) -> Unit,
  enabled: Boolean,
  checked: Boolean,
  modifier: Modifier = Modifier
) {
  // The title switches between two string resources on toggleState.isEnabled, so toggling it swaps
  // the heading without any other change.
  MessageScreen.showContent(
    message = stringResource(
      id = if (toggleState.isEnabled) StringIds2.messageTitleEnabled else StringIds2.messageTitleDisabled,
    ),
    item = TaggedItem(
      tag = StringLookup.lookup(15844),
      text = stringResource(id = StringIds2.messageActionLabel),
      onClick = onAction
    ),
    onAction = onToggle,
    showDetails = enabled,
    showExtra = checked,
    modifier = modifier,
  )
}

@Composable
internal fun ObservedToggle(viewModel: TextInputViewModel, modifier: Modifier = Modifier) {
  // Both flags are read from the repository at each composition rather than collected like the
  // state.
  ToggleContent(
    toggleState = viewModel.state.collectAsStateWithLifecycle().value,
    onAction = { viewModel.dismiss() },
    onToggle = { viewModel.updateInput(it) },
    enabled = viewModel.repository.flagOne,
    checked = viewModel.repository.flagTwo,
    modifier = modifier,
  )
}

/** Callers reach the functions of this file through [ToggleDialogs]. */
object ToggleDialogs {
    /**
     * The function is qualified by package so the call reaches the top-level function and not this
     * same member.
     */
    @Composable
    internal fun ObservedToggle(viewModel: TextInputViewModel, modifier: Modifier = Modifier) = app.dialogs3.ObservedToggle(viewModel = viewModel, modifier = modifier)
}
