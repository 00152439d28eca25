/*
 * Renders a form screen in a scaffold with a back button, built from the state a view model
 * exposes. DisplayScreen collects that state, casts it to the editable variant and passes it, with
 * the view model's callbacks, to FormContent. FormContent turns the editable state into a list of
 * input fields, two of them optional and one listed only when the view state is visible. It places
 * them in a single grouped list with a confirm button. While the editable state holds a pending
 * error, an error dialog is shown whose dismiss and retry both call the clear-error callback.
 */
package ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account7.PaymentFormViewModel
import app.account9.ShowError
import app.approval.ViewState
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.filter3.RegexFilter
import app.filter3.UppercaseFilter
import app.format4.GroupedTransformation
import app.inputfield.BaseTextField
import app.inputfield.ExpandableField
import app.list3.AppTopBar
import app.state3.StateHolder
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui4.SingleGroupList
import app.validation.Rule
import input.filter.RegexReplaceFilter
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Entry point of the screen. expanded is not passed, so FormContent uses its default of false and
 * every expandable field starts collapsed.
 */
@Composable
internal fun DisplayScreen(viewModel: PaymentFormViewModel, modifier: Modifier = Modifier) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    // The state is read through extractState during composition, so each new emission recomposes
    // this function and repeats the cast.
    val editableState = extractState(state) as StateHolder.EditableState
    // The function references are passed in the order FormContent declares them: back, confirm,
    // then clear error. paymentArgs becomes the view state that decides whether the actions field
    // is listed.
    FormContent(
        viewModel::onBack,
        viewModel::onConfirmIban,
        viewModel::clearError,
        editableState,
        viewModel.paymentArgs,
        modifier
    )
}

/**
 * The single expanded flag is shared by all three expandable fields, so they all open or close
 * together.
 */
@Composable
private fun FormContent(
    onBack: () -> Unit, onConfirm: () -> Unit, onClearError: () -> Unit,
    editableState: StateHolder.EditableState,
    viewState: ViewState, modifier: Modifier = Modifier, expanded: Boolean = false
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(navigationIcon = NavigationIcon.Back(onBack))
        }
    ) { padding ->
        val inputValue = editableState.state.collectAsStateWithLifecycle()
        // The title field capitalises input as characters and moves focus to the next field on its
        // keyboard action. Each validation error type maps to its own message, and the
        // required-field and wrong-signature messages take the field label as a format argument.
        // The trimmer tag, the uppercase filter and the regex filter are attached to this field
        // only.
        val batchField = BaseTextField(
            stringResource(StringIds2.fieldLabel),
            editableState.titleField,
            KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Default,
            ),
            { focusManager -> focusManager.moveFocus(FocusDirection.Next) },
            stringResource(StringIds2.fieldHint),
            leadingIcon = GroupedTransformation.createSpaced(),
            choices = persistentMapOf(
                Rule.ErrorType.WRONG_FORMAT to stringResource(StringIds2.wrongFormat),
                Rule.ErrorType.REQUIRED_FIELD to stringResource(
                    StringIds2.requiredField,
                    stringResource(StringIds2.fieldLabel)
                ),
                Rule.ErrorType.INPUT_NOT_EQUAL to stringResource(StringIds2.inputNotEqual),
                Rule.ErrorType.WRONG_SIGNATURE to stringResource(
                    StringIds2.wrongSignature,
                    stringResource(StringIds2.fieldLabel),
                    stringResource(StringIds2.signatureName)
                ),
            ),
            tags = listOf(StringTrimmer()),
            validators = listOf(
                UppercaseFilter(),
                RegexFilter(RegexReplaceFilter.alternatePatternSecond)
            ),
            testTag = StringLookup.get(17868)
        )
        // When leadingField is null, no field is built and listOfNotNull leaves it out of the list.
        // The same applies to trailingField below.
        val leadingField = editableState.leadingField?.let {
            // The action is an empty lambda. Only the INPUT_NOT_EQUAL error type is given a
            // message here.
            ExpandableField(
                expanded = expanded,
                action = {
                },
                name = stringResource(StringIds2.leadingFieldLabel),
                definition = it,
                choices = persistentMapOf(
                    Rule.ErrorType.INPUT_NOT_EQUAL to stringResource(StringIds2.leadingFieldMismatch),
                ),
                testTag = StringLookup.get(17869)
            )
        }
        // Built from trailingField the same way the leading field is built, using the trailing
        // labels and mismatch message.
        val extraField = editableState.trailingField?.let {
            ExpandableField(
                expanded = expanded,
                action = {
                },
                name = stringResource(StringIds2.trailingFieldLabel),
                definition = it,
                choices = persistentMapOf(
                    Rule.ErrorType.INPUT_NOT_EQUAL to stringResource(StringIds2.trailingFieldMismatch),
                ),
                testTag = StringLookup.get(17870)
            )
        }
        // The field is built on every composition, even when the view state keeps it out of the
        // list. It is given only the expanded flag, an empty action, a label and the actions
        // definition.
        val actionField = ExpandableField(
            expanded,
            {},
            stringResource(StringIds2.actionsFieldLabel),
            editableState.actionsField,
        )

        // The actions field is only listed when the view state makes it visible.
        val expandableList = listOfNotNull(
            batchField,
            leadingField,
            extraField,
            if (viewState.visible) actionField else null,
        ).toPersistentList()

        // Collecting here means that both a new error and its clearing recompose this block.
        val pendingError = editableState.mutableState.collectAsStateWithLifecycle()
        // The error is shown only while mutableState holds a non-null value. Dismissing and opening
        // the detail both clear it, so either one removes it on the next emission.
        if (pendingError.value != null) {
            // Retry and dismiss run the same callback, so retry only clears the error and repeats
            // nothing.
            ShowError(
                error = pendingError.value as Throwable,
                title = StringLookup.get(17871),
                onDismiss = { onClearError() },
                onRetry = { onClearError() })
        }

        // The scaffold padding keeps the list clear of the top bar. The button state is the
        // collected state of the editable state.
        SingleGroupList(
            stringResource(StringIds2.listTitle),
            expandableList,
            TaggedItem(
                stringResource(StringIds2.buttonLabel), StringLookup.get(17872), inputValue.value, onConfirm
            ),
            modifier = Modifier.padding(padding)
        )
    }
}

/**
 * Returns the current value of the State. Reading it during composition subscribes the caller to
 * later changes.
 */
private fun extractState(state: State<StateHolder?>): StateHolder? {
    return state.value
}
