package ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.account7.SettingsViewModel
import app.approval.Registration
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.filter3.AllowedCharsFilter
import app.filter3.MaxLengthFilter
import app.filter3.TextFilter
import app.inputfield.BaseField
import app.inputfield.BaseTextField
import app.inputfield.ExpandableField
import app.list3.showTopAppBar
import app.state3.TransferState
import app.ui4.SingleGroupList
import app.validation.Rule
import app.strings.bk_2
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

@Composable
fun inputFormScreen(viewModel: SettingsViewModel, modifier: Modifier = Modifier) {
    // Collecting with the lifecycle means the state is updated only while the screen's lifecycle
    // is active, and reading its value during composition recomposes this screen on each new
    // state.
    val state = viewModel.uiState().collectAsStateWithLifecycle()
    val registration = viewModel.registration()
    // Maps the view model's callbacks onto the content's slots: applyStatuses serves as onClear,
    // cancelSwap as onCancel and navigateToNext as onConfirm, and the fields start collapsed.
    inputFormContent(viewModel::onBack, viewModel::submit, viewModel::applyStatuses, viewModel::cancelSwap, viewModel::navigateToNext, registration, readFormState(state), modifier, false)
}

@Composable
private fun inputFormContent(onBackClick: () -> Unit, onSubmit: () -> Unit, onClear: () -> Unit, onCancel: () -> Unit, onConfirm: () -> Unit, registration: Registration, formState: TransferState, modifier: Modifier = Modifier, expanded: Boolean = false) {
    AppScaffold(modifier = modifier, topBar = {
        showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onBackClick))
    }) { contentPadding ->

        val modalState = formState.flow.collectAsStateWithLifecycle()
        val maxAmountChars = 5 // maximum number of chars allowed in amount field
        val allowedChars = bk_2.a(41920)
        // Both amount fields share this filter list, so a change to either limit affects the
        // primary and secondary inputs alike.
        val filter = listOf<TextFilter>(MaxLengthFilter(maxAmountChars), AllowedCharsFilter(allowedChars))
        // The format message is built with the number 5, so it must be kept equal to
        // maxAmountChars to describe the real limit.
        val amountError = errorMessages(stringResource(R.string.amount))
        val primaryConfig = BaseTextField(registration.primaryAddress.name, formState.leftConfig,
            KeyboardOptions(keyboardType = KeyboardType.Number),
            placeholder = stringResource(R.string.amount), choices = amountError,
            validators = filter, helperText = bk_2.a(41921))
        val detailsText = stringResource(R.string.withdrawAmountDetails)
        val primaryBaseField = ExpandableField(expanded, onClear, detailsText, formState.leftStatus)

        // secondary fields are only shown in joint mode
        val secondaryName = registration.secondaryAddress?.name ?: bk_2.a(41922)
        // takeIf yields null outside JOINT mode, and the null is dropped when the field list is
        // built.
        val secondaryConfig = BaseTextField(secondaryName, formState.rightConfig,
            KeyboardOptions(keyboardType = KeyboardType.Number),
            placeholder = stringResource(R.string.amount), choices = amountError,
            validators = filter).takeIf { formState.mode == Registration.Mode.JOINT }
        val secondaryFieldName = registration.secondaryAddress?.name ?: bk_2.a(41923)
        val secondaryDetailsText = stringResource(R.string.secondaryAmountDetails, secondaryFieldName)
        // Uses the same JOINT check as secondaryConfig, so the secondary input and its details row
        // appear or disappear together.
        val secondaryBaseField = if (formState.mode == Registration.Mode.JOINT) ExpandableField(expanded, onClear, secondaryDetailsText, formState.rightStatus, helperText = bk_2.a(41924)) else null

        // The order here is the display order. In JOINT mode the list holds four entries (primary
        // input, primary details, secondary input, secondary details), and in any other mode it
        // holds only the first two.
        val fields = listOfNotNull<BaseField>(primaryConfig, primaryBaseField, secondaryConfig, secondaryBaseField)
            .toPersistentList()

        // Reading modalState.value here makes the primary item recompose whenever formState.flow
        // emits.
        SingleGroupList(title = stringResource(R.string.transferPage), items = fields, primaryItem = TaggedItem(bk_2.a(41926), bk_2.a(41925), state = modalState.value, content = onSubmit), modifier = Modifier.padding(contentPadding))

        // The dialog stays composed only while formState.swapped is true. Both the first lambda
        // and the confirm button call onConfirm.
        if (formState.swapped) {
            AlertDialogs.AlertDialogContent({ onConfirm() }, stringResource(R.string.cSwap), stringResource(R.string.formMsg), bk_2.a(41929), TaggedItem(stringResource(R.string.cancel), bk_2.a(41927), onClick = { onCancel() }), TaggedItem(stringResource(R.string.confirm), bk_2.a(41928), onClick = { onConfirm() }))
        }
    }
}

@Composable
private fun errorMessages(field: String): PersistentMap<Rule.AmountErrorCode, String> {
    // Each error code maps to a message that names the field. For the format error, the limit 5 is
    // passed as an extra argument.
    val messages = persistentMapOf(
        Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(R.string.errRequired, field),
        Rule.AmountErrorCode.WRONG_FORMAT to stringResource(R.string.errWrongFormat, field, 5),
    )
    return messages
}

/**
 * Reading state.value inside composition subscribes the caller to later updates of this State.
 */
private fun readFormState(state: State<TransferState>): TransferState = state.value
