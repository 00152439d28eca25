/*
 * Renders a payment form screen and wires its inputs and actions to a PaymentFormViewModel.
 * FormRoute collects the view model's state as a form state and passes it to showForm, together
 * with the view model's callbacks and payment arguments. showForm builds three validated text
 * fields, up to two optional expandable rows and a confirm row, and places them in a single
 * grouped list under a confirm button. A separate flow in the form state carries errors: while it
 * holds a value an error dialog is shown, and dismissing or retrying clears it through the view
 * model.
 */
package ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account7.PaymentFormViewModel
import app.account9.ShowError
import app.approval.ViewState
import app.button.TaggedItem
import app.button.ItemState
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.format4.GroupedTransformation
import app.inputfield.BaseTextField
import app.inputfield.ExpandableField
import app.list3.showTopAppBar
import app.state3.StateHolder
import app.strings.StringIds
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui.effects.lifecycleEffect
import app.ui4.SingleGroupList
import app.validation.Rule
import input.filter.RegexReplaceFilter
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun FormRoute(
    viewModel: PaymentFormViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state triggers recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The route requires the view model's state to be a FormState; the cast throws
    // ClassCastException for any other type.
    val formState = state as StateHolder.FormState
    showForm(
        onBack = viewModel::onBack,
        onConfirm = viewModel::onConfirm,
        clearError = viewModel::clearError,
        clearErrors = viewModel::clearErrors,
        formState = formState,
        viewState = viewModel.paymentArgs,
        modifier = modifier,
    )
}

/**
 * expanded defaults to false, and the only caller in this file does not pass it, so every
 * expandable row here is built collapsed.
 */
@Composable
private fun showForm(
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    clearError: () -> Unit,
    clearErrors: () -> Unit,
    formState: StateHolder.FormState,
    viewState: ViewState,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // The content lambda receives the scaffold's inner padding as values, which is applied to the
    // list further down.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack)
            )
        }
    ) { values ->

        val state = formState.state.collectAsStateWithLifecycle()

        // clearErrors is handed to lifecycleEffect as its dispose callback.
        lifecycleEffect(onDispose = clearErrors)

        // The amount field edits formState.title. Its caption and its MaxLengthFilter both use
        // viewState.limit, so the counter and the cap agree; for example, a limit of 30 shows 30
        // in the counter and caps the input at 30. Only a required-field message is mapped, and
        // that message includes the field's own label.
        val amount = BaseTextField(
            name = stringResource(id = StringIds.amountLabel),
            definition = formState.title,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            focusAction = { it.moveFocus(FocusDirection.Next) },
            placeholder = stringResource(id = StringIds.amountHint),
            caption = stringResource(id = StringIds.maxLengthCounter, viewState.limit),
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                    id = StringIds.requiredFieldError,
                    stringResource(id = StringIds.amountLabel)
                ),
            ),
            tags = listOf(StringTrimmer()),
            validators = listOf(
                RegexFilter(RegexReplaceFilter.alternatePatternFirst),
                MaxLengthFilter(viewState.limit)
            ),
            testTag = StringLookup.get(12982)
        )
        // The header field edits formState.subtitle on a number keyboard. viewState.total sets the
        // caption, the length cap and the wrong-format message, so all three report the same
        // limit. It is the only text field with a message for INPUT_NOT_EQUAL.
        val header = BaseTextField(
            name = stringResource(id = StringIds.headerLabel),
            definition = formState.subtitle,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            focusAction = { it.moveFocus(FocusDirection.Next) },
            placeholder = stringResource(id = StringIds.headerHint),
            caption = stringResource(id = StringIds.maxLengthCounter, viewState.total),
            leadingIcon = GroupedTransformation.createSpaced(),
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                    id = StringIds.requiredFieldError,
                    stringResource(id = StringIds.headerLabel)
                ),
                Rule.AmountErrorCode.WRONG_FORMAT to stringResource(id = StringIds.headerFormatError, viewState.total),
                Rule.AmountErrorCode.INPUT_NOT_EQUAL to stringResource(id = StringIds.headerNotEqualError),
            ),
            tags = listOf(StringTrimmer()),
            validators = listOf(
                RegexFilter(RegexReplaceFilter.alternatePatternSecond),
                MaxLengthFilter(viewState.total)
            ),
            testTag = StringLookup.get(12983)
        )
        // The sum field edits formState.hint and is capped by viewState.offset. Its error map has
        // required-field and wrong-format messages but no INPUT_NOT_EQUAL entry.
        val sum = BaseTextField(
            name = stringResource(id = StringIds.sumLabel),
            definition = formState.hint,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            focusAction = { it.moveFocus(FocusDirection.Next) },
            placeholder = stringResource(id = StringIds.sumHint),
            caption = stringResource(id = StringIds.maxLengthCounter, viewState.offset),
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                    id = StringIds.requiredFieldError,
                    stringResource(id = StringIds.sumLabel)
                ),
                Rule.AmountErrorCode.WRONG_FORMAT to stringResource(id = StringIds.sumFormatError, viewState.offset),
            ),
            tags = listOf(StringTrimmer()),
            validators = listOf(
                RegexFilter(RegexReplaceFilter.alternatePatternThird),
                MaxLengthFilter(viewState.offset)
            ),
            testTag = StringLookup.get(12984)
        )
        // The leading row exists only when formState.leading is non-null. Its action does nothing,
        // and it maps only an INPUT_NOT_EQUAL message.
        val leading = formState.leading?.let {
            ExpandableField(
                expanded = expanded,
                action = {},
                name = stringResource(id = StringIds.leadingLabel),
                definition = it,
                choices = persistentMapOf(
                    Rule.AmountErrorCode.INPUT_NOT_EQUAL to stringResource(id = StringIds.leadingNotEqualError),
                ),
                testTag = StringLookup.get(12985)
            )
        }

        // This row is shown only when formState.trailing is non-null. A null value is dropped from
        // listItems.
        val trailing = formState.trailing?.let {
            ExpandableField(
                expanded = expanded,
                action = {},
                name = stringResource(id = StringIds.trailingLabel),
                definition = it,
                choices = persistentMapOf(
                    Rule.AmountErrorCode.INPUT_NOT_EQUAL to stringResource(id = StringIds.trailingNotEqualError),
                ),
                testTag = StringLookup.get(12986)
            )
        }

        // The confirm row shows formState.actions. Unlike the other rows, it has no error messages
        // and no test tag.
        val confirm = ExpandableField(
            expanded = expanded,
            action = {},
            name = stringResource(id = StringIds.confirmLabel),
            definition = formState.actions,
        )

        // The confirm item is always built but only listed when visible
        val listItems = listOfNotNull(
            amount,
            header,
            sum,
            leading,
            trailing,
            if (viewState.visible) confirm else null,
        ).toPersistentList()

        // Errors come from a flow separate from the button state, so an error can appear or clear
        // without changing the form's item state.
        val errorMessage = formState.mutableState.collectAsStateWithLifecycle()

        // Any non-null value must be a Throwable, or the cast below throws.
        if (errorMessage.value != null)
            // Retry and dismiss both only call clearError, so the dialog stays up only while the
            // error flow still holds a value.
            ShowError(
                error = errorMessage.value as Throwable,
                title = StringLookup.get(12987),
                onDismiss = { clearError() },
                onRetry = { clearError() },
            )

        // Items keep a fixed order: amount, header, sum, leading, trailing, confirm, with nulls
        // dropped. For example, with both optional rows null and visible false, the list has three
        // items. The button's state is cast from the form state's flow to ItemState, and pressing
        // it calls onConfirm.
        SingleGroupList(
            title = stringResource(id = StringIds.listHeader),
            items = listItems,
            primaryItem = TaggedItem(
                name = stringResource(id = StringIds.confirmButtonLabel),
                testTag = StringLookup.get(12988),
                state = state.value as ItemState,
                content = onConfirm,
            ),
            modifier = Modifier.padding(values),
        )
    }
}
