/*
 * Shows a one-field form with a submit button and a loading or error overlay, all driven by an
 * InputViewModel. FormScreen collects the view model's flows into Compose state and passes plain
 * values and method references to FormLayout. FormLayout owns no state, so each new emission
 * recomposes it with fresh arguments.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.error.OverlayScaffold
import model3.AccountEvent
import app.filter3.MaxLengthFilter
import app.finance.IntPair
import app.inputfield.BaseTextField
import app.list3.AppBars
import app.panel.InputViewModel
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SingleGroupList
import app.validation.Rule
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import ui.ScreenStateModel

/**
 * Calling clearError, submit or handleResult from the layout reaches the view model only through
 * the method references passed here.
 */
@Composable
fun FormScreen(
    viewModel: InputViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates are not gathered in the background; reading value below makes this function
    // recompose on each emission.
    val uiState = viewModel.getUiState().collectAsStateWithLifecycle()
    val resultState = viewModel.getResultState().collectAsStateWithLifecycle()
    // Unlike the two flows above, the session state is read directly and not collected.
    val sessionState = viewModel.getSessionState()

    // Arguments are positional, so their order must match FormLayout's parameters; the ui state
    // value fills isLoading.
    FormLayout(
        sessionState.progress,
        viewModel::clearError,
        viewModel::submit,
        viewModel::handleResult,
        viewModel.getRepository(),
        resultState.value,
        uiState.value,
        modifier
    )
}

/**
 * Each input is a parameter, so the layout can be called without a view model.
 */
@Composable
private fun FormLayout(
    sessionState: IntPair?,
    onResetResult: () -> Unit,
    onSubmit: () -> Unit,
    onHandleResult: (AccountEvent.ErrorEvent) -> Unit,
    repository: ScreenStateModel,
    result: Result2?,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // The top bar shows the session progress, and its single action calls onResetResult.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = sessionState,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onResetResult)
                ),
            )
        }
    ) { innerPadding ->
        SingleGroupList(
            title = stringResource(StringIds2.formTitle),
            items = persistentListOf(
                BaseTextField(
                    name = stringResource(StringIds2.fieldLabel),
                    definition = repository,
                    keyboardOptions =
                        KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Words
                        ),
                    choices =
                        persistentMapOf(
                            Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.fieldLabel)),
                            Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError, stringResource(StringIds2.fieldLabel))
                        ),
                    validators = listOf(
                        MaxLengthFilter(maxLength = integerResource(IntResIds.fieldMaxLength))
                    ),
                    testTag = StringLookup.lookup(9566),
                    focusAction = {},
                )
            ),
            primaryItem = TaggedItem(
                name = stringResource(StringIds2.submitLabel),
                testTag = StringLookup.lookup(9567),
                state = ItemState.ItemStateFactory.fromResult(
                    result = result,
                    enabled = isLoading
                ),
                content = onSubmit
            ),
            modifier = Modifier.padding(innerPadding)
        )
    }
    // The overlay is emitted after the scaffold rather than inside it, and gets the same result
    // value as the submit button's state; retrying hands the error event back to onHandleResult.
    OverlayScaffold.loadStateOverlay(
        result = result,
        onRetry = onHandleResult
    )
}
