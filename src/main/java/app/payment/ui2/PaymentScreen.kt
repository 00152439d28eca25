/*
 * Renders a payment form screen from a BankAccountViewModel. PaymentScreen reads the view model's
 * state, form field and confirm, cancel and select callbacks, and passes them into PaymentContent.
 * PaymentContent draws a scaffold whose top bar has a close icon, then hands the Result2 to
 * boxOverlay. When boxOverlay supplies a value, showList forwards it to listContent. listContent
 * builds confirm and cancel items and a field description, and shows a picker dialog that shares
 * one dialog state with the field.
 */
package app.payment.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account3.NamePair
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog6.HeadingText
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import app.dialog6.rememberDialogState
import app.error.boxOverlay
import app.form4.FormField
import app.list3.showTopAppBar
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Screen
import app.ui4.DetailScreens.contentScreen
import app.validation.Rule
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import paymentui.BankAccountViewModel

@Composable
fun PaymentContent(
    value: Result2,
    formField: FormField,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (NamePair) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(modifier, topBar = {
        showTopAppBar(
            title = stringResource(StringIds2.paymentTitle),
            navigationIcon = NavigationIcon.CloseIcon(onCancel)
        )
    }) { paddingValues ->
        val contentModifier = Modifier
            .padding(paddingValues)
        // The list is passed through as NamePair items, together with the form and callbacks that
        // drive the content below.
        boxOverlay(value,   contentModifier, NoOpConsumer,  valueContent = { list ->
            @Suppress("UNCHECKED_CAST")
            showList(list as List<NamePair>, formField, onConfirm, onCancel, onSelect)
        })
    }
}


@Composable
private fun listContent(
    items: List<NamePair>,
    formField: FormField,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (NamePair) -> Unit,
    modifier: Modifier = Modifier
)
{
    // Opens with false. Screen.Item below receives a reference to activate, so the field can open
    // the picker dialog through this shared state.
    val focusState = rememberDialogState(false)
    // Until formField.changes emits, the value is false. This keeps confirm disabled on first
    // composition, and collection follows the lifecycle.
    val canConfirm = formField.changes.collectAsStateWithLifecycle(false)
    val title = stringResource(StringIds2.formTitle)
    val confirmText = stringResource(StringIds2.confirm)
    // If the last emission was true, the state is ENABLED. Otherwise it is DISABLED. A new
    // emission recomposes and re-evaluates this.
    val state = if (isEnabled(canConfirm)) ItemState.ENABLED else ItemState.DISABLED
    val confirmItem = TaggedItem(
        title = confirmText,
        tag = StringLookup.lookup(51734),
        state = state,
        onClick = onConfirm
    )
    val cancelItem = TaggedItem(
        title = stringResource(StringIds2.cancel),
        onClick = onCancel
    )
    // The error map holds one entry, REQUIRED_FIELD. Its message is built by inserting the field
    // label into the required-field template.
    val screen = Screen.Item(
        formField,
        stringResource(StringIds2.fieldLabel),
        stringResource(StringIds2.fieldHint),
        persistentMapOf(
            Rule.ErrorType.REQUIRED_FIELD to stringResource(
                StringIds2.requiredFieldError,
                stringResource(StringIds2.fieldLabel)
            )
        ),
        StringLookup.lookup(51735),
        focusState::activate
    )
    contentScreen(
        title = title,
        first = confirmItem,
        second = cancelItem,
        state = screen,
        modifier = modifier
    )

    // Shown according to focusState, not on every composition, and drawn after the main content.
    ResponsiveDialog(
        state = focusState,
        header = {}
    ) {
        HeadingText(stringResource(StringIds2.fieldHint))

        // Each NamePair maps to its own first value, which serves as the choice's label. Equal
        // items collapse into one key: two identical pairs give a single choice.
        SingleChoiceLazyList(
            items.associateWith { item -> item.first }.toImmutableMap(), onSelect = onSelect)
    }


}



@Composable
fun showList(
    list: List<NamePair>,
    formField: FormField,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (NamePair) -> Unit,
    modifier: Modifier = Modifier
) {
    listContent(list, formField, onConfirm, onCancel, onSelect, modifier)
}

/**
 * Reading value during composition subscribes the caller to changes, so the confirm item updates
 * when the form emits.
 */
private fun isEnabled(formState: State<Boolean>): Boolean {
    return formState.value
}

/**
 * Screen entry point. It adapts the view model's streams and method references into
 * PaymentContent's parameters.
 */
@Composable
fun PaymentScreen(viewModel: BankAccountViewModel,  modifier: Modifier = Modifier) {
    PaymentContent(
        stateValue(viewModel.state.collectAsStateWithLifecycle()),
        viewModel.formState,
        viewModel::confirm,
        viewModel::cancel,
        viewModel::select,
        modifier
        )
}

/**
 * The cast is not checked against the state's actual type. A value that is not a Result2 throws
 * ClassCastException here.
 */
@Suppress("UNCHECKED_CAST")
private fun stateValue(state: State<*>): Result2 {
    return state.value as Result2
}
