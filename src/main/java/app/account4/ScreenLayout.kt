/*
 * Renders an account screen in Compose from an AccountViewModel. showScreenWithState collects four
 * view-model flows as Compose state and passes them, plus the view model's method references, to
 * the private buildScreen. buildScreen derives a name label, a header text field and one or two
 * tagged buttons from the current step and flags. It then draws DateFieldSection.Content followed
 * by PickerScreen.PickerDialog, with one remembered dialog state shared by the section and the
 * button clicks.
 */
package app.account4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ItemState
import app.button.TaggedItem
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen.ContactStep
import app.datepicker3.FormViewModel
import app.dialog6.rememberDialogState
import app.forms.DateFieldSection
import app.forms.DatePickerHelper
import app.forms.PickerScreen
import app.form4.FormField
import app.inputfield.BaseTextField
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.viewmodel8.AccountViewModel
import java.time.LocalDate

abstract class ScreenLayout {
    companion object {

        @Composable
        private fun buildScreen(
            actionState: ActionUiState,
            viewModel: FormViewModel,
            result: Result2?,
            otherResult: Result2?,
            isDateField: Boolean,
            isEnabled: Boolean,
            onOpen: () -> Unit,
            onReset: () -> Unit,
            onDetach: () -> Unit,
            onRefresh: () -> Unit,
            onSave: () -> Unit,
            onSubmitName: (String) -> Unit,
            onDateSelected: (LocalDate) -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Remembered across recompositions; the same instance reaches the section content and
            // both validated button clicks, so they act on one dialog.
            val dialogState = rememberDialogState()
            // The cast requires the step to be a ContactStep, or it throws. A non-null childName
            // such as "Ana" fills the format string; a null name uses the default message.
            val nameLabel = (actionState.step as ContactStep).childName?.let {
                stringResource(StringIds2.name_message_format, it)
            } ?: stringResource(StringIds2.name_message_default)
            val baseLabel = stringResource(StringIds2.base_field_label)
            // Enabled only for a non-null, non-empty name. An empty name still takes the format
            // branch above, yet leaves the field disabled.
            val fieldEnabled = !(actionState.step as ContactStep).childName.isNullOrEmpty()

            // The header field is built from the base label, a required field definition and the
            // enabled flag computed above.
            val mainTextField = BaseTextField(
                name = baseLabel,
                definition = FormField(
                    initialValue = stringResource(StringIds2.field_label),
                    required = true,
                    skipCheck = false
                ),
                enabled = fieldEnabled
            )

            // In date mode the primary button detaches. The click goes through runIfValid, so
            // onDetach runs only when the helper's check passes.
            val primaryButton = if (isDateField) {
                TaggedItem(
                    text = stringResource(StringIds2.detach_action_label),
                    tag = StringLookup.lookup(48275),
                    state = if (isEnabled) ItemState.ENABLED else ItemState.DISABLED,
                    onClick = {
                        DatePickerHelper.instance.runIfValid(
                            focusReq = dialogState,
                            viewModel = viewModel,
                            onValid = { onDetach() }
                        )
                    })
            } else {
                // Outside date mode the primary button refreshes; its state comes from
                // ItemState.map over both the result and isEnabled.
                TaggedItem(
                    text = stringResource(StringIds2.refresh_action_label),
                    tag = StringLookup.lookup(48276),
                    state = ItemState.map(
                        result = result,
                        enabled = isEnabled
                    ),
                    onClick = {
                        DatePickerHelper.instance.runIfValid(
                            focusReq = dialogState, viewModel = viewModel,
                            onValid = { onRefresh() }
                        )
                    }
                )
            }

            // Date mode shows only the primary button, so no secondary item is passed.
            val secondaryButton = if (isDateField) {
                null
            } else {
                // Save is disabled only once a result exists and succeeded. A null or failed
                // result leaves it enabled, whatever isEnabled says.
                TaggedItem(
                    text = stringResource(StringIds2.save_action_label),
                    tag = StringLookup.lookup(48277),
                    state = if (result != null && result.isSuccess) ItemState.DISABLED else ItemState.ENABLED,
                    onClick = onSave
                )
            }

            // The capitalised local name would otherwise raise the naming warning.
            @Suppress("LocalVariableName")
            val Title = stringResource(StringIds2.section_title)

            DateFieldSection.Content(
                modifier = modifier,
                buttonText = nameLabel,
                state = actionState,
                viewModel = viewModel,
                onBack = onOpen,
                onAction = onReset,
                onDateSelected = onDateSelected,
                primaryItem = primaryButton,
                secondaryItem = secondaryButton,
                title = Title,
                dialogState = dialogState,
                header = mainTextField
            )

            // Drawn after the section content, so it sits above it. It gets both results; its
            // events are dropped.
            PickerScreen.PickerDialog(
                isDateField = isDateField,
                result = result,
                otherResult = otherResult,
                onSubmitName = onSubmitName,
                onEvent = {}
            )
        }

        @Composable
        fun showScreenWithState(
            viewModel: AccountViewModel,
            modifier: Modifier = Modifier
        ) {
            // Each collectAsState subscribes to its flow, and every new value recomposes this
            // function and, through it, buildScreen.
            val loginStateValue by viewModel.loginState.collectAsState()
            val otherResultValue by viewModel.selectedFlow.collectAsState()
            val selected by viewModel.accountsFlow.collectAsState()
            val nameError by viewModel.nameFlow.collectAsState()

            val actionState = viewModel.selectedAccount
            val formViewModel = viewModel.repository
            // Values are renamed as they stand: the login state drives date mode, and the selected
            // flow drives the enabled flag.
            val isDateField: Boolean = loginStateValue
            val isEnabled: Boolean = otherResultValue
            val result: Result2? = selected
            val otherResult: Result2? = nameError
            // The references are bound to this viewModel instance, so every callback reaches the
            // same view model.
            val onOpen: () -> Unit = viewModel::openProfile
            val onReset: () -> Unit = viewModel::reset
            val onDetach: () -> Unit = viewModel::onDetach
            val onRefresh: () -> Unit = viewModel::refresh
            val onSave: () -> Unit = viewModel::onSaveClick
            val onSubmitName: (String) -> Unit = viewModel::submitName
            val onDateSelected: (LocalDate) -> Unit = viewModel::selectDate

            // The form view model passed on here is the account view model's repository, not the
            // account view model itself.
            buildScreen(
                actionState = actionState,
                viewModel = formViewModel,
                result = result,
                otherResult = otherResult,
                isDateField = isDateField,
                isEnabled = isEnabled,
                onOpen = onOpen,
                onReset = onReset,
                onDetach = onDetach,
                onRefresh = onRefresh,
                onSave = onSave,
                onSubmitName = onSubmitName,
                onDateSelected = onDateSelected,
                modifier = modifier
            )
        }
    }
}
