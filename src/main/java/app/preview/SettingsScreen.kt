/*
 * Renders a form screen backed by a CreatorFormModel. SettingsRoute reads the model's current form
 * state, casts it to UiState and passes it to showContent along with the model's methods as
 * callbacks. showContent builds a scrollable screen with a back icon, an options menu, keypad
 * input and a header from buildHeader. After that content it emits a loading indicator or an error
 * dialog, depending on the state.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.ItemState
import app.composables.ActionSpec
import app.composables.NavigationIcon
import app.config3.SplitSecret
import app.error.ErrorDialogs
import app.icons.SpacerSizes
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.ui.indicator.LoadingIndicator
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui4.ScrollableScreen
import kotlinx.collections.immutable.persistentListOf
import ui.form2.CreatorFormModel

/**
 * ContentScale.FillBounds stretches the header image to fill this square, so its aspect ratio is
 * not kept.
 */
private val iconSize = 40.dp

@Composable
internal fun buildHeader() {
  Column(
    modifier = Modifier.padding(horizontal = AppDimensions.sizeDp24),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    TextBlock(text = stringResource(StringIds2.headerTitle))
    SpacerSizes.spacer2()
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Both children of this row take weight 1f, so they split the row's width equally. In a
      // 300dp row, the description and the label-plus-icon group each get 150dp.
      TextBlock(
        modifier = Modifier.weight(1f),
        text = stringResource(StringIds2.rowDescription)
      )
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.weight(1f)
      ) {
        Text(
          text = stringResource(StringIds2.iconLabel),
          modifier = Modifier.padding(AppDimensions.sizeDp4),
          style = AppTheme.getTypography().titleStyle()
        )
        // A null contentDescription leaves the icon unlabelled for accessibility services; the
        // text beside it is a separate node.
        Image(
          painter = painterResource(Icons.headerIcon),
          contentDescription = null,
          modifier = Modifier.size(iconSize),
          contentScale = ContentScale.FillBounds
        )
      }
    }
    SpacerSizes.spacer2()
  }
}

@Composable
fun SettingsRoute(
  model: CreatorFormModel,
  modifier: Modifier = Modifier,
) {
  // The cast is unchecked, so it throws if the model's form state is any type other than UiState.
  val state = model.getFormState().value as UiState
  
  showContent(
    onBack = model::register,
    onOption = model::openOptions,
    onConfirm = model::start,
    onInput = model::appendInput,
    onDelete = model::deleteLastChar,
    onDismissError = model::clearInput,
    state = state,
    modifier = modifier
  )
}

@Composable
internal fun showContent(
  onBack: () -> Unit,
  onOption: () -> Unit,
  onConfirm: () -> Unit,
  onInput: (SplitSecret) -> Unit,
  onDelete: () -> Unit,
  onDismissError: () -> Unit,
  state: UiState,
  modifier: Modifier = Modifier,
) {
  ScrollableScreen.ScrollableContent(
    startTime = state.name,
    navigationIcon = NavigationIcon.BackIcon(onBack),
    menuItems = persistentListOf(ActionSpec.DefaultOption(onOption)),
    fillOnState = if (state.hasLongName())
      ItemState.ENABLED else ItemState.DISABLED,
    onFillClick = onConfirm,
    onKeypadClick = onInput,
    onConfirmClick = onDelete,
    modifier = modifier,
    counterRowContent = { buildHeader() },
  )
  
  // Branches are checked in order, so an active state shows only the loading indicator even if an
  // exception is also present; if neither branch matches, nothing is added.
  when {
    state.isActive() -> LoadingIndicator.showLoading()
    state.state.isException() -> {
      // If the state reports an exception but exceptionOrNull returns null, no dialog is shown.
      // Dismissing the dialog calls onDismissError, which SettingsRoute binds to
      // model::clearInput.
      state.state.exceptionOrNull()?.let { error ->
        ErrorDialogs.showError(
          e = error,
          onDismiss = { onDismissError() }
        )
      }
    }
  }
}

/** [app.preview.SettingsRoute], under the name that its callers use. */
@Composable
fun ModelPickerScreen(
    viewModel: CreatorFormModel,
    modifier: Modifier = Modifier,
) = app.preview.SettingsRoute(model = viewModel, modifier = modifier)
