/*
 * Builds an account entry form screen in Compose from an `AccountFormViewModel` and keeps its
 * loading and error state in sync with the view model. `FormScreen` reads the view model's flows,
 * turns its field holders into `BaseTextField` descriptions through `buildFields`, and passes
 * everything, along with the view model's callbacks, to the stateless `FormScaffold`.
 * `FormScaffold` lays out the fields, a pair of buttons and any inline error. It owns only two
 * local flags, which show a confirmation dialog and a go-back dialog. Which middle fields appear
 * depends on the runtime subtype of `AccountFormFields`.
 */
package accounts.ui

import accessibility.announceText
import accountform.AccountFormFields
import accountform.AccountFormViewModel
import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbars.showTopAppBar
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import content.ButtonRow
import app.ui.content.ContentState
import app.dialog2.AlertDialogContent
import errors.showError
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.filter3.TextFilter
import app.filter3.UppercaseFilter
import app.format4.GroupedTransformation
import app.inputfield.BaseTextField
import app.list2.UiState
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import layout.ResponsiveContainer
import app.model11.SelectionState
import input.filter.RegexReplaceFilter
import section.Section
import app.section.SectionModel
import spacers.Spacer1
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import theme.screenPadding
import app.validation.Rule

/**
 * Entry point that connects the view model to the scaffold; every action is forwarded as a method
 * reference, so `FormScaffold` never touches the view model directly.
 */
@Composable
fun FormScreen(
    viewModel: AccountFormViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle and stops while the screen is below STARTED; reading
    // `.value` here recomposes this function whenever loading changes.
    val loading = viewModel.loadingState.collectAsStateWithLifecycle().value
    // Kept as a `State` and read later through `unwrapState`.
    val formState = viewModel.formStateFlow.collectAsStateWithLifecycle()
    val fields = viewModel.fields
    val accountType = viewModel.accountType
    // Resources come from the context because `buildFields` is not composable and cannot call
    // `stringResource`.
    val resources = LocalContext.current.resources
    // Not remembered, so every recomposition of `FormScreen` builds a new field list; the submit
    // lambda drops the Boolean returned by `submitIfValid`.
    val list = buildFields(fields, accountType, resources) { viewModel.submitIfValid() }
    FormScaffold(
        list,
        unwrapState(formState),
        loading,
        viewModel::submitIfValid,
        viewModel::confirm,
        viewModel::cancel,
        viewModel::clearError,
        viewModel::goBack,
        modifier
    )
}

/**
 * Stateless apart from the two dialog flags, so it can be driven entirely by its parameters.
 */
@Composable
fun FormScaffold(
    list: List<BaseTextField>,
    errorWrapper: ErrorWrapper,
    isBusy: Boolean,
    submitIfValid: () -> Boolean,
    confirm: () -> Unit,
    cancel: () -> Unit,
    clearError: () -> Unit,
    goBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(cancel),
                title = stringResource(StringIds2.formTitle)
            )
        }
    ) { paddingValues ->
        val view = LocalView.current
        // The root view is handed to `announceText` when validation fails on submit.
        val rootView = view.rootView
        // Both flags use `remember`, not `rememberSaveable`, so an open dialog closes after a
        // configuration change.
        val showDialog = remember { mutableStateOf(false) }
        val showGoBackDialog = remember { mutableStateOf(false) }
        ResponsiveContainer {
            // Scaffold padding is applied before the scroll, so content starts below the app bar;
            // the horizontal `screenPadding` comes after the scroll and moves with the content.
            Column(
                Modifier.padding(paddingValues).verticalScroll(rememberScrollState()).padding(
                    horizontal = screenPadding
                ),
                Arrangement.Top,
                Alignment.Start
            ) {
                // Each field is wrapped as an item and converted to an immutable list, which is
                // the form `SectionModel` takes for its items.
                val fieldItems = list.map { UiState.Failure(it) }.toImmutableList()
                val sectionModel = SectionModel(
                    items = fieldItems,
                    footer = stringResource(StringIds2.fieldsFooter),
                    hasAction = false,
                    showDividers = false
                )
                Section(sectionModel)
                Spacer1()
                // The primary button's click branches on `isBusy`: it either tries to submit or
                // opens the go-back dialog.
                val primaryLabel = stringResource(StringIds2.submitButton)
                // Submits when allowed, otherwise asks whether to go back
                val primaryItem = TaggedItem(primaryLabel, StringLookup.get(9542), onClick = {
                    if (isBusy) {
                        // `submitIfValid` returns false when the form is rejected, and the current
                        // field list is then passed to `announceText` together with the root view.
                        if (!submitIfValid()) {
                            announceText(rootView, list)
                        }
                    } else {
                        showGoBackDialog.value = true
                    }
                })
                val primaryConfig = ButtonConfig(primaryItem)

                val secondaryLabel = stringResource(StringIds2.secondaryButton)
                // Remembered without keys, so the same lambda instance survives recompositions; it
                // only writes the remembered flag, so it never goes stale.
                val openDialog = remember {
                    {
                        showDialog.value = true
                    }
                }
                val secondaryItem = TaggedItem(secondaryLabel, StringLookup.get(9543), onClick = openDialog)
                // Unlike the primary button, the secondary config is built with `Outcome.Busy`.
                val secondaryConfig = ButtonConfig(secondaryItem, Outcome.Busy)
                ButtonRow(ContentState.PairState(primaryConfig, secondaryConfig))
                // The error appears inline below the buttons whenever `hasError` accepts the
                // wrapper, and `clearError` is passed along as its dismiss action.
                if (hasError(errorWrapper)) {
                    showError(errorWrapper.error, clearError)
                }
            }
        }
        // Dismissing or cancelling only closes the dialog; confirming closes it and then calls
        // `confirm`.
        if (showDialog.value) {
            val dismiss = remember {
                {
                    showDialog.value = false
                }
            }
            val title = stringResource(StringIds2.confirmDialogTitle)
            val description = stringResource(StringIds2.confirmDialogMessage)
            val confirmLabel = stringResource(StringIds2.confirmDialogConfirm)
            // Keyed on `confirm`, so a new callback from the caller rebuilds this lambda.
            // `dismiss` and `onCancel` need no key because they capture only remembered state.
            val onConfirm = remember(confirm) {
                {
                    showDialog.value = false
                    // The flag is cleared before `confirm` runs, so the dialog is already set to
                    // close whatever `confirm` does next.
                    confirm()
                }
            }
            val confirmButton = TaggedItem(confirmLabel, StringLookup.get(14132), onClick = onConfirm)
            val cancelLabel = stringResource(StringIds2.confirmDialogCancel)
            val onCancel = remember {
                {
                    showDialog.value = false
                }
            }
            val cancelButton = TaggedItem(cancelLabel, StringLookup.get(14133), onClick = onCancel)
            AlertDialogContent(
                dismiss,
                title,
                description,
                StringLookup.get(14134),
                confirmButton,
                cancelButton
            )

        }
        // Same pattern as the confirmation dialog, except the buttons carry no tag string and no
        // extra argument goes to `AlertDialogContent`.
        if (showGoBackDialog.value) {
            val dismiss = remember {
                {
                    showGoBackDialog.value = false
                }
            }
            val title = stringResource(StringIds2.goBackDialogTitle)
            val description = stringResource(StringIds2.goBackDialogMessage)
            val confirmLabel = stringResource(StringIds2.goBackDialogConfirm)
            // Keyed on `goBack` for the same reason `onConfirm` above is keyed on `confirm`.
            val onConfirm = remember(goBack) {
                {
                    showGoBackDialog.value = false
                    goBack()
                }
            }
            val confirmButton = TaggedItem(confirmLabel, onClick = onConfirm)
            val cancelLabel = stringResource(StringIds2.goBackDialogCancel)
            val onCancel = remember {
                {
                    showGoBackDialog.value = false
                }
            }
            val cancelButton = TaggedItem(cancelLabel, onClick = onCancel)
            AlertDialogContent(
                dismiss,
                title,
                description,
                confirmButton = confirmButton,
                dismissButton = cancelButton
            )
        }

    }
}

/**
 * Reading `State.value` during composition subscribes the calling composable, here `FormScreen`,
 * to later changes.
 */
private fun unwrapState(state: State<ErrorWrapper>): ErrorWrapper {
    return state.value
}

/**
 * Returns the fields in display order: primary first, secondary last, and between them one account
 * number field for `IbanFormFields` or a code field then a bank field for
 * `NumberAndCodeFormFields`. Any other subtype gets only the two outer fields. Maximum lengths
 * come from `limits`: `count` for primary, `offset` for both account number fields, `length` for
 * code and `index` for secondary.
 */
private fun buildFields(
    fields: AccountFormFields,
    limits: SelectionState,
    resources: Resources,
    submit: () -> Unit
): List<BaseTextField> {
    val primaryLabel = resources.getString(StringIds2.primaryFieldLabel)
    val primaryField = fields.primaryField
    val primaryOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Words,
        imeAction = ImeAction.Next
    )
    val primaryAction = FocusNextOnEditorAction
    // The number 70 is passed as a format argument into the helper text.
    val primaryHelper = resources.getString(StringIds2.primaryFieldHelper, 70)
    val primaryHint = resources.getString(StringIds2.primaryFieldHint)
    val requiredField = Rule.AmountErrorCode.REQUIRED_FIELD
    // The primary field maps only `REQUIRED_FIELD` to a message; its text is the required-field
    // template filled with this field's label.
    val primaryErrors = persistentMapOf<Rule.AmountErrorCode, String>(requiredField to resources.getString(
        StringIds2.requiredFieldError,
        resources.getString(StringIds2.primaryFieldLabel)
    ))
    val primaryFormatters = listOf(StringTrimmer())
    // The companion supplies three patterns: primary and secondary use the first, IBAN and code
    // use the second, and bank uses the third.
    val patterns = RegexReplaceFilter.Companion
    val primaryPattern = patterns.alternatePatternFirst
    val primaryRegexFilter = RegexFilter(primaryPattern)
    val primaryMaxLength = limits.count
    // Filters are given in list order: the regex filter, then the length limit.
    val primaryFilters = listOf<TextFilter>(primaryRegexFilter, MaxLengthFilter(primaryMaxLength))
    val result = mutableListOf(
        BaseTextField(
            primaryLabel, primaryField, primaryOptions, primaryAction, primaryHelper, primaryHint,
            choices = primaryErrors,
            tags = primaryFormatters,
            validators = primaryFilters
        )
    )
    // An `if` / `else if` chain, so at most one subtype branch adds fields.
    if (fields is AccountFormFields.IbanFormFields) {
        val ibanLabel = resources.getString(StringIds2.accountNumberLabel)
        val ibanField = fields.ibanField
        val ibanOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Next
        )
        val ibanAction = FocusNextOnImeAction
        val ibanHelper = resources.getString(StringIds2.fieldHelperText)
        val ibanHint = resources.getString(StringIds2.accountNumberHint)
        val transformation = GroupedTransformation.createSpaced()
        // Each middle field builds its required-field message from the shared template filled with
        // its own label.
        val ibanRequired = resources.getString(
            StringIds2.requiredFieldError,
            resources.getString(StringIds2.accountNumberLabel)
        )
        val wrongFormat = Rule.AmountErrorCode.WRONG_FORMAT
        val ibanFormatError = resources.getString(StringIds2.accountNumberFormatError)
        // Unlike the primary field, this map also has a `WRONG_FORMAT` message.
        val ibanErrors = persistentMapOf<Rule.AmountErrorCode, String>(
            requiredField to ibanRequired,
            wrongFormat to ibanFormatError
        )
        val ibanFormatters = listOf(StringTrimmer())
        val uppercaseFilter = UppercaseFilter()
        val ibanPattern = patterns.alternatePatternSecond
        val ibanRegexFilter = RegexFilter(ibanPattern)
        val ibanMaxLength = limits.offset
        // `UppercaseFilter` comes first in the list, ahead of the regex filter and the length
        // limit.
        val ibanFilters = listOf<TextFilter>(uppercaseFilter, ibanRegexFilter, MaxLengthFilter(ibanMaxLength))
        // Passed positionally, so the argument order has to match `BaseTextField`'s parameter
        // order, including `transformation` in seventh place.
        val ibanTextField = BaseTextField(
            ibanLabel,
            ibanField,
            ibanOptions,
            ibanAction,
            ibanHelper,
            ibanHint,
            transformation,
            ibanErrors,
            ibanFormatters,
            ibanFilters
        )
        result.add(ibanTextField)
    } else if (fields is AccountFormFields.NumberAndCodeFormFields) {
        val codeLabel = resources.getString(StringIds2.codeFieldLabel)
        val codeField = fields.codeField
        val codeOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
        val codeAction = FocusNextOnFieldAction
        val codeHelper = resources.getString(StringIds2.fieldHelperText)
        val codeHint = resources.getString(StringIds2.codeFieldHint)
        val codeTransformation = GroupedTransformation.createDashed()
        val codeRequired = resources.getString(
            StringIds2.requiredFieldError,
            resources.getString(StringIds2.codeFieldLabel)
        )
        val wrongFormat = Rule.AmountErrorCode.WRONG_FORMAT
        // The number 6 is passed as a format argument into the code format error.
        val codeFormatError = resources.getString(StringIds2.codeLengthError, 6)
        val codeErrors = persistentMapOf<Rule.AmountErrorCode, String>(
            requiredField to codeRequired,
            wrongFormat to codeFormatError
        )
        val codeFormatters = listOf(StringTrimmer())
        // The code field uses the same pattern as the IBAN field but has no uppercase filter.
        val codePattern = patterns.alternatePatternSecond
        val codeRegexFilter = RegexFilter(codePattern)
        val codeMaxLength = limits.length
        val codeFilters = listOf<TextFilter>(codeRegexFilter, MaxLengthFilter(codeMaxLength))
        val codeTextField = BaseTextField(
            codeLabel,
            codeField,
            codeOptions,
            codeAction,
            codeHelper,
            codeHint,
            codeTransformation,
            codeErrors,
            codeFormatters,
            codeFilters
        )
        val bankLabel = resources.getString(StringIds2.accountNumberLabel)
        val bankField = fields.bankField
        val bankOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
        val bankAction = FocusNextOnSubmitAction
        val bankHelper = resources.getString(StringIds2.fieldHelperText)
        val bankHint = resources.getString(StringIds2.accountNumberHint)
        val bankRequired = resources.getString(
            StringIds2.requiredFieldError,
            resources.getString(StringIds2.accountNumberLabel)
        )
        // The number 8 is passed as a format argument into the bank format error.
        val bankFormatError = resources.getString(StringIds2.accountNumberLengthError, 8)
        // Reuses `wrongFormat` from the code branch in the same block.
        val bankErrors = persistentMapOf<Rule.AmountErrorCode, String>(
            requiredField to bankRequired,
            wrongFormat to bankFormatError
        )
        val bankFormatters = listOf(StringTrimmer())
        val bankRegexFilter = RegexFilter(patterns.alternatePatternThird)
        // The bank field takes its limit from `limits.offset`, the same value used for the IBAN
        // field.
        val bankMaxLength = limits.offset
        val bankFilters = listOf<TextFilter>(bankRegexFilter, MaxLengthFilter(bankMaxLength))
        // Uses named arguments from `choices` onward and passes no transformation.
        val bankTextField = BaseTextField(
            bankLabel,
            bankField,
            bankOptions,
            bankAction,
            bankHelper,
            bankHint,
            choices = bankErrors,
            tags = bankFormatters,
            validators = bankFilters
        )
        // The code field is built first and also added first, so it appears above the bank field.
        result.add(codeTextField)
        result.add(bankTextField)
    }
    val secondaryLabel = resources.getString(StringIds2.secondaryFieldLabel)
    val secondaryField = fields.secondaryField
    // The number 140 is passed as a format argument into the secondary helper text.
    val secondaryHelper = resources.getString(StringIds2.secondaryFieldHelper, 140)
    val secondaryHint = resources.getString(StringIds2.secondaryFieldHint)
    val secondaryFormatters = listOf(StringTrimmer())
    val secondaryPattern = patterns.alternatePatternFirst
    val secondaryRegexFilter = RegexFilter(secondaryPattern)
    val secondaryMaxLength = limits.index
    val secondaryFilters = listOf<TextFilter>(secondaryRegexFilter, MaxLengthFilter(secondaryMaxLength))
    // No keyboard options, transformation or error map are passed here, so those take
    // `BaseTextField`'s defaults.
    val secondaryTextField = BaseTextField(
        secondaryLabel,
        secondaryField,
        // The last field clears focus and submits the form
        focusAction = { manager ->
            manager.clearFocus()
            submit()
        },
        helperText = secondaryHelper,
        placeholder = secondaryHint,
        tags = secondaryFormatters,
        validators = secondaryFilters
    )
    // Added last whatever the subtype, so the submitting field is always the final entry in the
    // list.
    result.add(secondaryTextField)
    return result
}
