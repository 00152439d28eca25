/*
 * Shows a date form screen in Compose. showCalendar collects the view model's loading and content
 * flows as Compose State, unwraps them and passes them, along with method references into the view
 * model, to renderCalendar. renderCalendar then works only from its parameters. It wraps
 * everything in OverlayBox and builds two ButtonFields: one whose tap calls onDismiss, and one
 * whose tap opens a date picker. It passes these to DateFieldSection.Content as header and footer,
 * together with an enter button that is gated by the loading flag and by
 * DatePickerHelper.runIfValid.
 */
package app.account4

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.action.LabelItem
import app.button.ItemState
import app.button.TaggedItem
import app.consent.ActionUiState
import app.datepicker3.DatePickerViewModel
import app.dialog6.rememberDialogState
import app.error.OverlayBox
import app.forms.DateFieldSection
import app.forms.DatePickerHelper
import app.forms.FormFieldFactory
import app.inputfield.ButtonField
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.viewmodel8.ItemViewModel
import java.time.LocalDate
import model3.AccountEvent.ErrorEvent

object CalendarScreen {

    @Composable
    fun showCalendar(viewModel: ItemViewModel, modifier: Modifier = Modifier) {
        // collectAsState subscribes during composition, so each new emission from these flows
        // recomposes this function.
        val loadingState = viewModel.getLoadingState().collectAsState()
        val contentState = viewModel.getContentState().collectAsState()
        // The args provider is passed through as a plain value rather than collected, so changes
        // inside it do not trigger recomposition here.
        val uiState = viewModel.getArgsProvider()

        renderCalendar(uiState = uiState,
            result = contentState.readState(),
            viewModel = viewModel.getRepository(),
            enabled = loadingState.readFlag(),
            onOpenDetails = viewModel::openDetails,
            onReload = viewModel::refresh,
            onEnter = viewModel::onEnter,
            onDismiss = viewModel::onDismiss,
            onSelectDate = viewModel::selectDate,
            onSelectEndDate = viewModel::selectEndDate,
            onAction = viewModel::handleAction,
                modifier
        )
    }

    /**
     * Reading value inside composition is what registers the dependency, so a change of this flag
     * recomposes the caller.
     */
    private fun State<Boolean>.readFlag(): Boolean = value

    private fun State<Result2>.readState(): Result2 = value

    @Composable
    private fun renderCalendar(uiState: ActionUiState,
                               result: Result2,
                               viewModel: DatePickerViewModel,
                               enabled: Boolean,
                               onOpenDetails: () -> Unit,
                               onReload: () -> Unit,
                               onEnter: () -> Unit,
                               onDismiss: () -> Unit,
                               onSelectDate: (LocalDate) -> Unit,
                               onSelectEndDate: (LocalDate) -> Unit,
                               onAction: (ErrorEvent) -> Unit,
                               modifier: Modifier = Modifier) {

        val calendarContext = LocalContext.current
        // Remembered across recompositions. The same instance goes to DateFieldSection as
        // dialogState and to runIfValid, so both work on one shared dialog state.
        val dateFocused = rememberDialogState()

        // OverlayBox receives the raw result. Its retry hands an ErrorEvent to onAction, and the
        // content lambda ignores its own parameter.
        OverlayBox.boxOverlay(result = result,
            onRetry = onAction
        ) { _ ->
            val titleLabel = stringResource(StringIds2.screenTitle)
            val agentsList = stringResource(StringIds2.screenLabel)
            val noAssigned = stringResource(StringIds2.dismissFieldLabel)
            val reloadAction = viewModel.form

            // Tapping this field calls onDismiss. Its error map pairs each of the two error string
            // ids with the field's own label.
            val cancelList = ButtonField(
                onClick = { onDismiss() },
                name = noAssigned,
                definition = reloadAction, suffix = LabelItem(Icons.dismissFieldIcon, null),
                choices = FormFieldFactory.buildErrorMap(calendarContext,
                    StringIds2.fieldErrorPrimary, stringResource(StringIds2.dismissFieldLabel),
                    StringIds2.fieldErrorSecondary, stringResource(StringIds2.dismissFieldLabel),
                ),
                testTag = StringLookup.decode(5222),
            )

            val calendarTitle = stringResource(StringIds2.dateFieldLabel)
            // This is the same field object the date picker below reads from and writes for.
            val valueId = viewModel.picker

            // On tap, the picker starts from the field's currentValue, so that value must hold a
            // LocalDate at that moment, or the cast throws. A date picked here goes to
            // onSelectEndDate. Dates chosen inside the section go to onSelectDate instead. If the
            // host is not an AppCompatActivity, the tap does nothing.
            val endDate = ButtonField(
                onClick = {
                    // The date picker can only be shown from an AppCompatActivity host.
                    (calendarContext as? AppCompatActivity)?.let { activity ->
                        DatePickerHelper.showDatePicker(
                            activity = activity,
                            field = viewModel.picker,
                            selectedDate = viewModel.picker.currentValue as LocalDate,
                            onChanged = {
                                 onSelectEndDate(it)
                            }
                        )
                    }
                           },
                name = calendarTitle,
                definition = valueId,
                suffix = LabelItem(Icons.dateFieldIcon, null),
                choices = FormFieldFactory.buildErrorMap(calendarContext,
                    StringIds2.fieldErrorPrimary, calendarContext.getString(StringIds2.dateFieldLabel),
                    StringIds2.fieldErrorSecondary, calendarContext.getString(StringIds2.dateFieldLabel),
                ),
                tags = listOf(StringTrimmer()),
                testTag = StringLookup.decode(5223)
            )
            // The enter button is DISABLED while the loading flag is false. When it is tapped,
            // runIfValid decides, using the dialog state and the view model, whether onEnter runs.
            // No secondary button is shown.
            DateFieldSection.Content(
                title = titleLabel,
                state = uiState,
                viewModel = viewModel,
                onBack = onOpenDetails,
                onAction = onReload,
                onDateSelected = onSelectDate,
                primaryItem = TaggedItem(
                    text = stringResource(StringIds2.enterButtonLabel),
                    tag = StringLookup.decode(5224),
                    state = if (enabled) ItemState.ENABLED else ItemState.DISABLED
                ) { DatePickerHelper.runIfValid(dateFocused, viewModel) { onEnter() } },
                secondaryItem = null,
                buttonText = agentsList,
                dialogState = dateFocused,
                modifier = modifier,
                header = cancelList,
                footer = endDate
            )
        }
    }
}
