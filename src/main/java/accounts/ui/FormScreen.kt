/*
 * Renders the account-input form. Screen reads the view model's error state, active fields and
 * selection model, turns the fields into text-field descriptors and hands them to FormScaffold.
 * FormScaffold shows those fields in a scrollable section, then a full-width next button, then an
 * error dialog when the state holds an error. buildFieldItems picks the middle fields by the
 * runtime subtype of AccountFields and takes each field's length limit from the selection model.
 * Submission goes through the view model's submitIfValid, either from the button or from the
 * keyboard action of the last field.
 */
package accounts.ui

import accountform.AccountFields
import accountform.AccountFields.IbanFields
import accountform.AccountFields.NumberAndCodeFields
import accountform.AccountInputViewModel
import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.button.ActionButton
import app.button.TaggedItem
import app.button.ItemState
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorDialogs
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.filter3.UppercaseFilter
import app.list2.UiState
import app.format4.GroupedTransformation
import input.filter.RegexReplaceFilter
import app.inputfield.BaseTextField
import app.layout.ResponsiveContainer
import app.model11.SelectionState
import app.section.SectionModel
import app.section.SectionView
import app.spacer.FormSpacer
import app.text.StringTrimmer
import app.list3.AppBars
import app.ui.theme.screenHorizontalPadding
import app.ui.util.announceText
import app.validation.InputValidator.ErrorType.REQUIRED_FIELD
import app.validation.InputValidator.ErrorType.WRONG_FORMAT
import app.strings.bk_2
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun Screen(
    viewModel: AccountInputViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // and each new emission recomposes this screen with the latest error state.
    val errorStateFlow by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val accountFields = viewModel.activeFields
    val accountModel = viewModel.accountModel
    // Resources are resolved here because buildFieldItems is not composable and cannot call
    // stringResource, so it formats its labels and messages through this object.
    val resources = LocalContext.current.resources

    // The field list is rebuilt on every recomposition of Screen, because buildFieldItems is
    // called inline without remember.
    FormScaffold(
        modifier = modifier,
        items = accountFields.buildFieldItems(
            selectionState = accountModel,
            resources = resources,
            action = viewModel::submitIfValid,
        ),
        onClose = viewModel::close,
        validAction = viewModel::submitIfValid,
        resetAction = viewModel::resetState,
        state = errorStateFlow,
    )
}

@Composable
fun FormScaffold(
    items: List<BaseTextField>,
    state: ErrorState,
    validAction: () -> Boolean,
    onClose: () -> Unit,
    resetAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is read once per recomposition and decides below whether the error dialog is part of
    // the composition at all.
    val hasError = state.hasErrorToShow()
    // The root view is captured so that a failed submission can be announced to accessibility
    // services from the button's click lambda, which runs outside composition.
    val view = LocalView.current.rootView
    // Wraps validAction for the button. Only a false result triggers the announcement; a true
    // result does nothing here, leaving navigation or further steps to the view model.
    val isValidWrapper = {
        val isInvalid = !validAction()
        if (isInvalid) {
            view.announceText(items)
        }
    }

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(onClose),
                title = stringResource(R.string.account_input_title),
            )
        },
    ) {
        // The padding comes from the scaffold content lambda, so the form is not drawn under the
        // top bar.
        ResponsiveContainer(modifier = Modifier.padding(paddingValues = it)) {
            // Vertical scrolling lets the form stay reachable when the fields and footer are
            // taller than the screen, for example with the keyboard open.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = screenHorizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each field descriptor is wrapped on its own, and the result is made immutable
                // before it goes into SectionModel.
                val successItems = items
                    .map(UiState::Failure)
                    .toImmutableList()
                SectionView.Section(
                    data = SectionModel(
                        items = successItems,
                        footer = stringResource(R.string.common_info_text),
                        showDividers = false,
                        hasAction = false,
                    ),
                )
                // The spacer separates the section footer from the next button.
                FormSpacer()
                // The button's state is derived from submitResult on every recomposition.
                ActionButton(
                    size = WindowSizeClass.LargeFullWidth,
                    item = TaggedItem(
                        name = stringResource(R.string.common_next_button),
                        testTag = bk_2.a(51141),
                        state = ItemState.from(state.submitResult),
                        content = isValidWrapper,
                    ),
                )
                // The dialog exists only while hasError is true. Dismissing it calls resetAction,
                // which is expected to clear the error so the next state hides the dialog.
                if (hasError) {
                    ErrorDialogs.showError(
                        e = state.error,
                        onDismiss = resetAction,
                    )
                }
            }
        }
    }
}

/**
 * Builds the ordered field descriptors for the current AccountFields subtype. The primary field is
 * always first and the secondary field is always last. IbanFields adds one field between them and
 * NumberAndCodeFields adds two, so the result has 3 or 4 entries. Any other subtype gets only the
 * primary and secondary fields, 2 entries. Every entry gets a StringTrimmer tag and a regex filter
 * followed by a MaxLengthFilter.
 */
private fun AccountFields.buildFieldItems(
    selectionState: SelectionState,
    resources: Resources,
    action: () -> Unit,
): List<BaseTextField> {
    // The four values read from the selection state are the maximum lengths for the fields. Offset
    // is used by both the IBAN field and the code field.
    val count = selectionState.count
    val offset = selectionState.offset
    val length = selectionState.length
    val index = selectionState.index

    return buildList {
        // The primary field accepts input matching the first alternate pattern, capped at count
        // characters. Its only mapped error is REQUIRED_FIELD, and 70 is passed as the format
        // argument of its placeholder.
        add(
            BaseTextField(
                name = resources.getString(R.string.beneficiary_label),
                definition = primaryField,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
                focusAction = FocusNextFirst,
                placeholder = resources.getString(
                    R.string.common_character_count_placeholder,
                    70,
                ),
                helperText = resources.getString(R.string.common_character_count),
                choices = persistentMapOf(
                    REQUIRED_FIELD to resources.getString(
                        R.string.error_required_field,
                        resources.getString(R.string.beneficiary_label),
                    ),
                ),
                tags = listOf(StringTrimmer()),
                validators = listOf(
                    RegexFilter(RegexReplaceFilter.alternatePatternFirst),
                    MaxLengthFilter(maxLength = count),
                ),
            ),
        )

        // Checking the receiver's subtype smart-casts it, which is what makes ibanField, bankField
        // and codeField reachable in the branches below.
        if (this@buildFieldItems is IbanFields) {
            // In the IBAN field, UppercaseFilter comes before the regex filter. The pattern can
            // therefore be checked against uppercased text when filtering runs in list order. A
            // spaced grouping transformation formats the displayed value.
            add(
                BaseTextField(
                    name = resources.getString(R.string.iban_label),
                    definition = ibanField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters,
                        imeAction = ImeAction.Next,
                    ),
                    focusAction = FocusNextSecond,
                    placeholder = resources.getString(R.string.iban_placeholder),
                    helperText = resources.getString(R.string.reference_text_text),
                    leadingIcon = GroupedTransformation.createSpaced(),
                    choices = persistentMapOf(
                        REQUIRED_FIELD to resources.getString(
                            R.string.error_required_field,
                            resources.getString(R.string.iban_label),
                        ),
                        WRONG_FORMAT to resources.getString(R.string.error_iban_wrong_format),
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        UppercaseFilter(),
                        RegexFilter(RegexReplaceFilter.alternatePatternSecond),
                        MaxLengthFilter(maxLength = offset),
                    ),
                    testTag = bk_2.a(27921),
                ),
            )
        } else if (this@buildFieldItems is NumberAndCodeFields) {
            // The bank field uses a numeric keyboard and a dashed grouping transformation. It is
            // limited to length characters, and 6 is passed as the format argument of its
            // wrong-format message.
            val bankFieldItem = BaseTextField(
                name = resources.getString(R.string.us_button_label),
                definition = bankField,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                focusAction = FocusNextThird,
                placeholder = resources.getString(R.string.us_button_placeholder),
                helperText = resources.getString(R.string.us_button_helper),
                leadingIcon = GroupedTransformation.createDashed(),
                choices = persistentMapOf(
                    REQUIRED_FIELD to resources.getString(
                        R.string.error_required_field,
                        resources.getString(R.string.account_label),
                    ),
                    WRONG_FORMAT to resources.getString(R.string.error_us_wrong_format, 6),
                ),
                tags = listOf(StringTrimmer()),
                validators = listOf(
                    RegexFilter(RegexReplaceFilter.alternatePatternSecond),
                    MaxLengthFilter(maxLength = length),
                ),
            )
            // The code field is limited to offset characters and uses the third alternate pattern.
            // It passes 8 as the format argument of its wrong-format message and has no display
            // transformation.
            val codeFieldItem = BaseTextField(
                name = resources.getString(R.string.iban_label),
                definition = codeField,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                focusAction = FocusNextFourth,
                placeholder = resources.getString(R.string.iban_placeholder),
                helperText = resources.getString(R.string.reference_text_text),
                choices = persistentMapOf(
                    REQUIRED_FIELD to resources.getString(
                        R.string.error_required_field,
                        resources.getString(R.string.iban_label),
                    ),
                    WRONG_FORMAT to resources.getString(R.string.error_wrong_format, 8),
                ),
                tags = listOf(StringTrimmer()),
                validators = listOf(
                    RegexFilter(RegexReplaceFilter.alternatePatternThird),
                    MaxLengthFilter(maxLength = offset),
                ),
            )
            // Bank is added before code, so the focus and display order runs bank then code.
            addAll(
                elements = listOf(bankFieldItem, codeFieldItem),
            )
        }
        // The secondary field maps no error messages and is limited to index characters. Its focus
        // action clears focus and then calls action, so the keyboard action on this last field
        // submits the form. This path skips the accessibility announcement that the button path
        // makes on failure.
        add(
            BaseTextField(
                name = resources.getString(R.string.reference_label),
                definition = secondaryField,
                focusAction = {
                    it.clearFocus()
                    action()
                },
                placeholder = resources.getString(R.string.reference_character_count_placeholder, 140),
                helperText = resources.getString(R.string.common_optional_helper),
                tags = listOf(StringTrimmer()),
                validators = listOf(
                    RegexFilter(RegexReplaceFilter.alternatePatternFirst),
                    MaxLengthFilter(maxLength = index),
                ),
            ),
        )
    }
}
