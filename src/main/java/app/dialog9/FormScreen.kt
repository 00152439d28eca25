/*
 * Shows a postcode search form whose input text and error flag come from the view model's state,
 * while its search results are collected as a lifecycle-aware state. FormScreen binds view-model
 * callbacks to renderForm, which is stateless and draws the scaffold, the scrollable column, an
 * optional error dialog and a loading overlay. Text edits go to the view model, which returns the
 * new text through its state.
 */
package app.dialog9

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.error.InteractionType
import app.error.OverlayScaffold
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.onboarding2.PostcodeSearchViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui9.FocusedTextField
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf

@Composable
fun FormScreen(
    viewModel: PostcodeSearchViewModel,
    modifier: Modifier = Modifier
) {
    // Results are collected only while the lifecycle is active, but the form state is read
    // straight from its value on each composition.
    val resultUi = viewModel.results.collectAsStateWithLifecycle()
    // The back icon calls onEnter and the action icon calls onInfoClicked. Edits longer than five
    // characters are dropped whole, not cut down: pasting "123456" sends nothing, so the field
    // keeps its last accepted text, while "1234" is forwarded.
    renderForm(
        state = viewModel.state.value,
        resultUi = resultUi.value,
        onNavigateBack = viewModel::onEnter,
        onAction = viewModel::onInfoClicked,
        onDismiss = viewModel::clearError,
        onInputChanged = {
            // Input is limited to five characters
            if (it.text.length <= 5) viewModel.onInputChanged(it.text.take(5))
        },
        modifier = modifier
    )
}

/**
 * Holds no state of its own, so every change to the text or the error flag must arrive as new
 * parameters.
 */
@Composable
private fun renderForm(
    state: FormState,
    resultUi: Result2?,
    onNavigateBack: () -> Unit,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    onInputChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onNavigateBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onAction))
            )
        }
    ) { padding ->
        LayoutComponents.ResponsiveContainer(modifier = Modifier.padding(padding)) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxHeight()
                    .padding(horizontal = AppDimensions.sizeDp56, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacerSizes.spacer1()
                TextBlock(
                    Modifier.fillMaxWidth(1.0f),
                    stringResource(StringIds2.screenTitle)
                )
                SpacerSizes.spacer8()

                // The TextFieldValue is rebuilt on each composition with the cursor placed at the
                // end of the text, so text "123" gets the cursor at 3. A null text shows a
                // looked-up string with the cursor at 0.
                FocusedTextField(
                    modifier = Modifier
                        .fillMaxWidth(1.0f),
                    textField = TextFieldValue(
                        text = state.text ?: StringLookup.get(13732),
                        selection = TextRange(state.text?.length ?: 0)
                    ),
                    onTextChange = onInputChanged
                )
                SpacerSizes.spacer1()
            }
        }
    }

    // The dismiss action and the confirm button both call onDismiss, so either one clears the
    // error.
    if (state.showError) {
        AlertDialogs.AlertDialogContent(
            onDismiss = onDismiss,
            title = stringResource(StringIds2.dialogTitle),
            text = stringResource(StringIds2.dialogMessage),
            confirmButton = TaggedItem(stringResource(StringIds2.dialogConfirm), content = onDismiss)
        )
    }
    // Drawn after the scaffold and the dialog, so the overlay appears above both while resultUi
    // shows loading.
    OverlayScaffold.loadStateOverlay(
        resultUi,
        InteractionType.LOADER_OVERLAY,
        EmptyResultHandler
    )
}
