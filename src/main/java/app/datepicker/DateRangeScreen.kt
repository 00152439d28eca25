/*
 * Builds a form screen with one text field and two date fields, wired to a calendar view model.
 * DateRangeContent collects the view model's loading flow and passes it, with view model data and
 * handler references, into PickerScaffold, which draws the top bar and a grouped list of fields.
 * Tapping a date field records an analytics click and, when an AppCompatActivity is reachable,
 * opens a date picker bounded by the first DateRangeValidator among that field's filters. A picked
 * date goes back to the view model through the start or end callback, and the list's primary item
 * calls the open handler.
 */
package app.datepicker

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.BackIcon
import app.composables.DefaultOption
import app.dates.DateRangeValidator
import app.filter3.MaxLengthFilter
import app.finance.IntPair
import app.flow5.DatePickerUtils
import app.flow5.asAppCompatActivity
import app.format2.DateFieldAdapter
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.list3.AppBars
import app.permission.analytics.DocumentInformationScreen
import app.settings4.PeriodFilter
import app.strings.Colors
import app.strings.StringDecoder
import app.strings.StringIds
import app.text.StringTrimmer
import app.ui.util.localActivity
import app.ui4.SingleGroupList
import app.validation.RequiredRule
import app.validation.Rule
import app.viewmodel6.CalendarViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun DateRangeContent(
    viewModel: CalendarViewModel,
    modifier: Modifier
) {
    // Collected with lifecycle awareness, so each emission of loading recomposes this screen while
    // it is at least started; the value becomes the primary item's enabled state below.
    val loading by viewModel.loading.collectAsStateWithLifecycle()

    // Only values and member references are passed on, so PickerScaffold does not depend on the
    // view model type and can be called with plain lambdas.
    PickerScaffold(
        title = viewModel.navigator,
        modifier = modifier,
        maxLength = viewModel.count,
        period = viewModel.repository,
        enabled = loading,
        onConfirm = viewModel::track,
        onEndPicked = viewModel::selectEnd,
        onStartPicked = viewModel::selectStart,
        onOpenPicker = viewModel::openIfReady,
        onBack = viewModel::close,
    )
}

/**
 * Holds no state of its own, so all it shows or reports comes through its parameters. maxLength
 * caps the text field through MaxLengthFilter, and period supplies the text field's definition
 * plus the two calendar adapters that both display and bound the date fields.
 */
@Composable
fun PickerScaffold(
    title: IntPair?,
    modifier: Modifier,
    maxLength: Int,
    period: PeriodFilter,
    enabled: Boolean,
    onConfirm: () -> Unit,
    onStartPicked: (LocalDate) -> Unit,
    onEndPicked: (LocalDate) -> Unit,
    onOpenPicker: () -> Unit,
    onBack: () -> Unit,
) {
    // The back icon calls onBack and the single default action calls onConfirm; title is handed to
    // the bar as its progress value and may be null.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = title,
                navigationIcon = BackIcon(onBack),
                actions = persistentListOf(DefaultOption(onConfirm))
            )
        }
    ) { paddingValues ->
        val activity: AppCompatActivity? = localActivity.current?.asAppCompatActivity()
        // All strings are resolved here during composition because stringResource is composable
        // and cannot be called from the click lambdas below.
        val fieldEmpty = stringResource(StringIds.sectionTitle)
        // Both error messages take the field label as a format argument, so they name the same
        // field the user sees.
        val errorCode = stringResource(StringIds.requiredFieldError, stringResource(StringIds.textFieldLabel))
        val formatErr = stringResource(StringIds.wrongFormatError, stringResource(StringIds.textFieldLabel))
        val label = stringResource(StringIds.textFieldLabel)
        val text = stringResource(StringIds.startDateLabel)
        val textValue = stringResource(StringIds.endDateLabel)
        val str = stringResource(StringIds.actionButtonText)
        // The choices map ties each validation error code to its message: the required rule's code
        // maps to errorCode and WRONG_FORMAT maps to formatErr.
        val list = persistentListOf(
            BaseTextField(
                name = label,
                definition = period.label,
                choices = persistentMapOf(
                    RequiredRule.instance.errorCode() to errorCode,
                    Rule.AmountErrorCode.WRONG_FORMAT to formatErr
                ),
                tags = listOf(StringTrimmer()),
                validators = listOf(MaxLengthFilter(maxLength)),
                enabled = true,
                focusAction = { DocumentInformationScreen.instance.trackDocumentNumberClick() }
            ),
            ButtonField(
                onClick = {
                    DocumentInformationScreen.instance.trackIssueDateClick()
                    activity?.let {
                        // Runs only when composition found an AppCompatActivity; otherwise the
                        // click just records the analytics event. The calendar's value must be a
                        // LocalDate or null, since anything else fails the cast.
                        showDatePicker(
                            activity = it,
                            adapter = period.startCalendar,
                            date = period.startCalendar.value as LocalDate?,
                            function = { date -> onStartPicked(date) }
                        )
                    }
                },
                name = text,
                definition = period.startCalendar,
                suffix = LabelItem(Colors.dateFieldColor, null),
            ),
            ButtonField(
                onClick = {
                    DocumentInformationScreen.instance.trackExpireDateClick()
                    activity?.let {
                        // Same flow as the start field, but prefilled and bounded by endCalendar
                        // and reporting through onEndPicked.
                        showDatePicker(
                            activity = it,
                            adapter = period.endCalendar,
                            date = period.endCalendar.value as LocalDate?,
                            function = { date -> onEndPicked(date) }
                        )
                    }
                },
                name = textValue,
                definition = period.endCalendar,
                suffix = LabelItem(Colors.dateFieldColor, null),
            )
        )

        // The primary item is ENABLED when enabled is true and DISABLED otherwise, and its click
        // goes to onOpenPicker.
        SingleGroupList(
            title = fieldEmpty,
            items = list,
            primaryItem = TaggedItem(
                text = str,
                state = if (enabled) ItemState.ENABLED else ItemState.DISABLED,
                tag = StringDecoder.decode(9434),
                onClick = onOpenPicker
            ),
            modifier = Modifier.padding(paddingValues = paddingValues),
        )
    }
}

// Opens the date picker bounded by the field's date range rule.
private fun showDatePicker(
    activity: AppCompatActivity,
    id: ZoneId = ZoneId.of(activity.getString(StringIds.timeZoneId)),
    adapter: DateFieldAdapter,
    date: LocalDate?,
    function: (LocalDate) -> Unit,
) {
    // Only the first DateRangeValidator counts; the return inside the loop ends the search, so any
    // later range rules are ignored.
    for (rule in adapter.filters) {
        if (rule !is DateRangeValidator) continue
        // The bounds are read from the rule's start and end flows once, at the moment the picker
        // opens.
        return DatePickerUtils.showDatePickerWithDefaults(
            fragmentManager = activity.supportFragmentManager,
            zone = id,
            startDate = rule.startFlow.value,
            endDate = rule.endFlow.value,
            selectedDate = date,
            onDateSelected = function,
        )
    }
    // Reached only when the adapter has no DateRangeValidator, so every field passed here needs
    // one or the click throws.
    throw NoSuchElementException(StringDecoder.decode(6237))
}
