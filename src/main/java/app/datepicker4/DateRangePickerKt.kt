/*
 * Builds the Compose screen for editing a recurring schedule: a start date, a billing frequency,
 * and an end date and occurrence count that show only while the schedule's interval is enabled.
 * DateRangePicker reads values from RecurrenceViewModel and passes them, with the view model's
 * handlers as callbacks, to RangePickerScaffold, which lays out the fields. The two date fields
 * open a fragment-based date picker through the host AppCompatActivity. The frequency field opens
 * a dialog with a single-choice list, and the two share one dialog state. Each chosen value goes
 * back to the view model through its callback.
 */
package app.datepicker4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.strings.StringLookup as EncodedStrings
import app.R
import appbar.showTopAppBar
import button.ActionButton
import button.ButtonSize
import app.button.TaggedItem
import app.layout2.LayoutComponents
import app.flow5.asAppCompatActivity
import app.flow5.showDatePicker
import app.dialog6.ResponsiveDialog
import app.dialog6.HeadingText
import app.dialog6.SingleChoiceLazyList
import dialog.rememberDialogState
import app.filter3.AllowedCharsFilter
import app.filter3.TextFilter
import app.filter3.RangeFilter
import app.finance.BillingFrequency
import app.action.LabelItem
import app.inputfield.ButtonField
import inputfield.TextFieldHost
import app.inputfield.BaseTextField
import kotlinx.collections.immutable.toImmutableMap
import app.ui.util.localActivity
import app.recurrence.RecurrenceViewModel
import app.recurrence.ScheduleState
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.icons.SectionSpacer
import app.icons.VerticalSpacer
import app.ui.theme.screenHorizontalPadding
import java.time.LocalDate
import java.time.ZoneId

/**
 * Renders only what it is given and holds no schedule data of its own. The default zoneId comes
 * from the time_zone_id string resource and sets "today" for the start date's upper bound.
 */
@Composable
private fun RangePickerScaffold(
    scheduleState: ScheduleState,
    startDate: LocalDate,
    endDate: LocalDate,
    occurrences: Int?,
    onStartDateChanged: (LocalDate) -> Unit,
    onEndDateChanged: (LocalDate) -> Unit,
    onPeriodChanged: (BillingFrequency) -> Unit,
    onClose: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
    zoneId: ZoneId = ZoneId.of(stringResource(id = R.string.time_zone_id)),
) {
    // This state is shared: the frequency field's click activates it, and the ResponsiveDialog at
    // the bottom of the scaffold reads it to decide whether to show.
    val FocusActiveState = rememberDialogState()

    val activity = localActivity.current
    // This reference is nullable, and the date fields call the picker through `?.`, so while it is
    // null, tapping a date field opens nothing.
    val compatActivity = activity?.asAppCompatActivity()

    // Reflects the interval definition's enabled flow; it drives the AnimatedVisibility that shows
    // or hides the end date and occurrences fields.
    val isOpen by scheduleState.interval.enabledFlow.collectAsStateWithLifecycle()

    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.Close(onClose),
                title = stringResource(id = R.string.screen_title),
            )
        }
    ) { padding ->
        LayoutComponents.ResponsiveContainer(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = screenHorizontalPadding)
            ) {
                // The start date picker is bounded from startDate to one year after today in
                // zoneId, so on 10 March it reaches 10 March of the next year. The picker opens on
                // the current primary value.
                TextFieldHost(
                    field = ButtonField(
                        onClick = {
                            compatActivity?.showDatePickerDialog(
                                startDate = startDate,
                                endDate = LocalDate.now(zoneId).plusYears(1),
                                selection = scheduleState.primary.currentValue,
                                function = onStartDateChanged,
                            )
                        },
                        name = stringResource(id = R.string.start_date_label),
                        definition = scheduleState.primary,
                        suffix = LabelItem(R.drawable.ic_date, null),
                    )
                )
                VerticalSpacer()
                // Unlike the date fields, this field opens the in-screen frequency dialog, not a
                // picker.
                TextFieldHost(
                    field = ButtonField(
                        onClick = { FocusActiveState.activate() },
                        name = stringResource(id = R.string.frequency_label),
                        definition = scheduleState.frequency,
                        suffix = LabelItem(R.drawable.ic_frequency, null),
                        testTag = EncodedStrings.get(19150),
                    )
                )
                // The fields below are shown with animation only while isOpen is true.
                AnimatedVisibility(visible = isOpen) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        VerticalSpacer()
                        TextFieldHost(
                            field = ButtonField(
                                onClick = {
                                    // The end date may not lie before the chosen start date
                                    compatActivity?.showDatePickerDialog(
                                        startDate = scheduleState.primary.currentValue ?: startDate,
                                        endDate = endDate,
                                        selection = scheduleState.secondary.currentValue,
                                        function = onEndDateChanged,
                                    )
                                },
                                name = stringResource(id = R.string.end_date_label),
                                definition = scheduleState.secondary,
                                suffix = LabelItem(R.drawable.ic_date, null),
                                placeholder = stringResource(id = R.string.end_date_placeholder),
                            )
                        )
                        VerticalSpacer()
                        // The occurrence count is typed with a number keyboard and checked by two
                        // filters. The range filter's upper bound is the occurrences parameter,
                        // which becomes 0 when it is null.
                        TextFieldHost(
                            field = BaseTextField(
                                name = stringResource(id = R.string.occurrences_label),
                                definition = scheduleState.interval,
                                helperText = stringResource(id = R.string.occurrences_supporting_text),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                validators = listOf<TextFilter>(
                                    AllowedCharsFilter(EncodedStrings.get(47927)),
                                    RangeFilter(1, occurrences ?: 0),
                                ),
                            )
                        )
                    }
                }

                SectionSpacer()
                // Saving calls onSave directly; this screen does no checking of its own before it.
                ActionButton(
                    item = TaggedItem(
                        name = stringResource(id = R.string.save_label),
                        testTag = EncodedStrings.get(19151),
                        content = onSave ),
                    size = ButtonSize.LargeFullWidth,
                )
            }
        }

        // Frequency selection, opened from the frequency field
        ResponsiveDialog(
            FocusActiveState,
            header = {},
        ) {
            HeadingText(stringResource(id = R.string.frequency_label))
            // The options map and current value are cast to BillingFrequency types, so the
            // frequency definition must hold BillingFrequency keys. The chosen item goes straight
            // to onPeriodChanged.
            SingleChoiceLazyList(
                options = (scheduleState.frequency.options as Map<BillingFrequency, String>).toImmutableMap(),
                preSelectedItem = scheduleState.frequency.currentValue as BillingFrequency?,
                onSelect = onPeriodChanged,
            )
        }
    }
}

/**
 * Public entry point: it adapts the view model to the stateless scaffold, and its method
 * references route every user action back to the view model.
 */
@Composable
fun DateRangePicker(
    viewModel: RecurrenceViewModel,
    modifier: Modifier = Modifier
) {
    // Before the flow emits, this is 0, and the same value is passed on as the occurrences bound,
    // so the range filter gets 0 as its upper limit until the first emission.
    val isOpen by viewModel.uiState.flow.collectAsStateWithLifecycle(initialValue = 0)
    val scheduleState = viewModel.uiState
    val startDate = viewModel.startDate
    val endDate = viewModel.maxDate
    val occurrences = isOpen

    RangePickerScaffold(
        scheduleState = scheduleState,
        startDate = startDate,
        endDate = endDate,
        occurrences = occurrences,
        onStartDateChanged = viewModel::onStartDateChanged,
        onEndDateChanged = viewModel::onEndDateChanged,
        onPeriodChanged = viewModel::onPeriodChanged,
        onClose = viewModel::onClose,
        onSave = viewModel::save,
        modifier = modifier
    )
}

/**
 * Lets both date fields open a picker with one call. Its default zoneId reads the same
 * time_zone_id resource as the scaffold, so both use one zone.
 */
private fun AppCompatActivity.showDatePickerDialog(
    zoneId : ZoneId = ZoneId.of(this.getString(R.string.time_zone_id)),
    startDate: LocalDate,
    endDate: LocalDate,
    selection: LocalDate?,
    function: (LocalDate) -> Unit
) {
    // The picker goes on this activity's supportFragmentManager, and the chosen date is passed to
    // the caller's callback as onDateSelected.
    supportFragmentManager.showDatePicker(
        zoneId,
        startDate,
        endDate,
        selection,
        onDateSelected = function
    )
}
