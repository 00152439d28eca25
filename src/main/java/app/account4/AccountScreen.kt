/*
 * Renders an account form screen from a DetailViewModel. The public entry collects the view
 * model's content and loading flows, and takes the form field and selection from its repository.
 * It passes these, with four view-model callbacks, to a private renderer. The renderer builds a
 * scaffold with a back-action title bar and an overlay driven by the content result, then lays out
 * intro text, an optional current-account note, a label field, a numeric input and an action
 * button. The two inputs sit side by side until the label text wraps or the font scale is above 1,
 * after which they stay stacked.
 */
package app.account4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.AccountType
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.datepicker3.SingleChoiceItem
import app.error.OverlayBox
import model3.AccountEvent as UiEvent
import app.form4.FormField
import app.icons.SpacerSizes
import app.inputfield.BaseTextField
import app.inputfield.LabeledErrorField
import app.inputfield.TextFieldHost
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.validation.PatternValidator
import app.validation.Rule
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.filter3.TextFilter
import app.strings.StringIds2
import app.strings.StringLookup
import app.viewmodel8.DetailViewModel
import app.consent.state
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun AccountScreen(
    viewModel: DetailViewModel,
    modifier: Modifier = Modifier
) {
    // Content state uses plain collectAsState, while the loading flow uses the lifecycle-aware
    // collector, which collects only while the lifecycle is at least STARTED.
    val uiStateFlow = viewModel.contentState.collectAsState()
    val isLargeFlow = viewModel.getLoadingState().collectAsStateWithLifecycle()
    val uiState = viewModel.getArgsProvider()
    val result = uiStateFlow.value
    // The loading flag is passed on as isWide and only feeds the action button's state, not the
    // input layout.
    val isLarge = isLargeFlow.value
    val formField = viewModel.repository.nameField
    val selectedItem = viewModel.repository.selection

    // Callback mapping: refresh is the title bar's back action, onEnter the action button, onClose
    // the label field's click, and handleAction the overlay's retry handler.
    val onBack = viewModel::refresh
    val onFirstAction = viewModel::onEnter
    val onSecondAction = viewModel::onClose
    val onDismiss = viewModel::handleAction

    renderAccountContent(uiState, result, onBack, onFirstAction, onSecondAction, onDismiss, formField, selectedItem, isLarge, modifier)
}

/**
 * Pure rendering of the screen from explicit state and callbacks, so it can be driven without a
 * view model.
 */
@Composable
private fun renderAccountContent(
    uiState: app.consent.CacheRecord.ActionUiState,
    result: app.result.Result2,
    onBackClick: () -> Unit,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onDismiss: (UiEvent.ErrorEvent) -> Unit,
    formField: FormField,
    selectedItem: SingleChoiceItem,
    isWide: Boolean,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = uiState.title,
                actions = persistentListOf(ActionSpec.Back(onBackClick))
            )
        }
    ) { paddingValues ->
        OverlayBox.boxOverlay(
            result = result,
            modifier = Modifier.padding(paddingValues),
            onRetry = onDismiss
        ) {
            // Enlarged fonts start with the inputs stacked vertically
            val largeFontScale = 1f < LocalContext.current.resources.configuration.fontScale
            // Seeded from the font scale only on first composition, because remember has no key.
            // After that only the wrap callback writes it, and only with true, so the layout never
            // returns to the row once stacked.
            var isExpanded by remember {
                mutableStateOf(largeFontScale)
            }

            LayoutComponents.ResponsiveContainer {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = AppDimensions.getSizeDp24(), vertical = 0.dp)
                ) {
                    SpacerSizes.spacer1()

                    TextBlock(text = stringResource(StringIds2.introText))

                    val infoNewAccount = stringResource(StringIds2.currentAccountNote)
                    // The note and its spacer are skipped when the resource resolves to an empty
                    // string or the account kind is anything other than CURRENT_ACCOUNT.
                    if (infoNewAccount.isNotEmpty() && uiState.accountKind == AccountType.CURRENT_ACCOUNT) {
                        SpacerSizes.spacer2()
                        TextBlock(text = infoNewAccount)
                    }
                    SpacerSizes.spacer1()

                    if (isExpanded) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(AppDimensions.getSizeDp12()),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Passing true here drops the 30% width cap on the label field and
                            // supplies no layout callback, so wrapping is no longer watched.
                            renderTextInput(onSecondAction, formField, selectedItem, true)
                        }
                    } else {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(AppDimensions.getSizeDp16())
                        ) {
                            // Switch to the stacked layout once the text wraps
                            val onTextLayout = remember {
                                { result: TextLayoutResult ->
                                    if (1 < result.lineCount) {
                                        isExpanded = true
                                    }
                                }
                            }
                            // Passing false caps the label field at 30% of the row width, which is
                            // what makes long label text wrap and trigger the callback.
                            renderTextInput(onSecondAction, formField, selectedItem, false, onTextLayout)
                        }
                    }

                    SpacerSizes.spacer1()

                    val buttonValue = stringResource(StringIds2.actionButtonLabel)
                    // The button's state is derived from both the content result and the loading
                    // flag through the factory.
                    ActionButtons.ActionButton(
                        item = TaggedItem(name = buttonValue, content = onFirstAction, state = ItemState.ItemStateFactory.create(result, isWide)),
                        modifier = Modifier.testTag(StringLookup.a(32580)),
                        size = WindowSizeClass.LargeFullWidth
                    )

                    SpacerSizes.spacer1()
                }
            }
        }
    }
}

@Composable
private fun renderTextInput(
    onBack: () -> Unit,
    formField: FormField,
    selectedItem: SingleChoiceItem,
    isWide: Boolean,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // A null selection text falls back to a looked-up default string, so the label field always
    // has a value to show.
    val textFieldValue = selectedItem.textState.collectAsState().value ?: StringLookup.a(48817)
    val textFieldAnnotatedString = AnnotatedString(textFieldValue)

    val textFieldLabel = stringResource(StringIds2.valueLabel)
    val textFieldHint = stringResource(StringIds2.valueHint)
    val textFieldTag = StringLookup.a(48818)

    LabeledErrorField.LabeledErrorContent(
        value = textFieldAnnotatedString,
        label = textFieldLabel,
        placeholder = textFieldHint,
        // The label field shows no error of its own.
        errorMessage = "",
        testTag = StringLookup.a(48819),
        onClick = onBack,
        modifier = if (isWide) {
            Modifier.testTag(textFieldTag)
        } else {
            // In the row, the label takes 30% of the width and the numeric input, which fills its
            // constraints, gets the remaining space.
            Modifier.fillMaxWidth(0.3f).testTag(textFieldTag)
        },
        onTextLayout = onTextLayout ?: NoOpTextLayoutCallback
    )

    // The same label string is also passed as the format argument of the required-field error
    // message.
    val StringId = stringResource(StringIds2.inputLabel)
    val HintId = stringResource(StringIds2.inputHint)
    // The input uses a numeric keyboard, and its text passes a regex filter and a 25-character
    // length filter. Required and wrong-format errors each map to their own message.
    TextFieldHost(
        input = BaseTextField(
            name = StringId,
            definition = formField,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            placeholder = HintId,
            validators = listOf<TextFilter>(RegexFilter(PatternValidator.regex()), MaxLengthFilter(25)),
            choices = persistentMapOf(
                Rule.ErrorType.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.inputLabel)),
                Rule.ErrorType.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError)
            ),
            testTag = StringLookup.a(48820),
        ),
        modifier = Modifier.fillMaxSize(1f)
    )

}
