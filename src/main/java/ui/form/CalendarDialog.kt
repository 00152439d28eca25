/*
 * Shows a date form whose single field opens a bounded date picker and whose button confirms the
 * choice. CalendarDialog collects the view model's state and hands it, with the view model's back,
 * confirm and setDate callbacks, to DialogBody. DialogBody draws the screen. Dates chosen in the
 * picker flow back through setDate, while loadResult is shared mutable state. The field's click
 * handler clears its cause, and its code and level feed the field value and the button state. A
 * cause is mapped to a message, announced for accessibility and used as the field's error text.
 */
package ui.form

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account7.DateFormViewModel
import app.action.LabelItem
import app.approval.Registration
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error2.ErrorMapper
import app.flow5.DatePickerUtils
import app.flow5.ViewUtils
import app.flow5.asAppCompatActivity
import app.inputfield.ButtonField
import app.list3.AppBars
import app.state3.LoadResult
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.localActivity
import app.ui4.SingleGroupList
import app.validation.Rule
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun CalendarDialog(viewModel: DateFormViewModel, modifier: Modifier = Modifier) {

    // The lifecycle-aware collection recomposes on each new state and pauses collecting while the
    // lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The view model's registration's start and end dates bound the picker.
    DialogBody(
        viewModel::onBack,
        viewModel::onConfirm,
        viewModel::setDate,
        viewModel.registration,
        state,
        modifier
    )
}

@Composable
private fun DialogBody(
    onBack:()->Unit,
    onConfirm:()->Unit,
    onDateSelected:(date: LocalDate)->Unit,
registration:Registration,
    loadResult: LoadResult,
    modifier: Modifier = Modifier)
{
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
            )
        }
    ) {innerPadding ->

        val compatActivity  = localActivity.current?.asAppCompatActivity()

        // Null when there is no cause. Otherwise it holds the mapper's message, or the date title
        // string when the mapper returns no info or no message.
        val inLoadingError = loadResult.cause?.let { err ->
            run {
                val errorInfo = ErrorMapper.instance.toErrorInfo(LocalContext.current, err)
                errorInfo?.message ?: stringResource(StringIds2.dateTitle)
            }
        }

        val view = LocalView.current
        // Keyed on the message text, so a new announcement happens only when the text changes.
        // Repeating the same error is not announced again, and null is skipped.
        LaunchedEffect(inLoadingError) {
            if (inLoadingError != null) {
                ViewUtils.announceForAccessibility(view, inLoadingError)
            }
        }

        val title = stringResource(StringIds2.dateTitle)
        val label = stringResource(StringIds2.dateLabel)
        val placeHolder = stringResource(StringIds2.datePlaceholder)

        // The click clears the cause before checking for an activity. Without an AppCompatActivity
        // the error is still cleared, but no picker opens.
        SingleGroupList(
            title = title,
            items = persistentListOf(
                ButtonField(
                    onClick = {
                        loadResult.cause = null
                        val activity = compatActivity?: return@ButtonField
                        showDatePicker(
                            activity,
                            begin = registration.startDate,
                            end = registration.endDate,
                            selectedDate = loadResult.code.value as LocalDate?,
                            onDateSelected = { date -> onDateSelected(date) }
                        )
                    },
                    name = label,
                    definition = loadResult.code,
                    placeholder = placeHolder,
                    choices = persistentMapOf(
                        Rule.AmountErrorCode.INVALID_AMOUNT to (inLoadingError ?: stringResource(id = StringIds2.dateTitle))
                    ),
                    suffix = LabelItem(Icons.dateFieldIcon, null),
                    testTag = StringLookup.get(31579)
                )
            ),
            primaryItem = TaggedItem(
                name = stringResource(StringIds2.dateButton),
                testTag = StringLookup.get(31580),
                state = loadResult.level,
                content = onConfirm
            ),
            modifier = Modifier.padding(innerPadding)
        )}
}

// Starts at the selected date, else today, or the range start when today lies outside the range.
private fun showDatePicker(
    activity: AppCompatActivity,
    begin: LocalDate,
    end: LocalDate,
    selectedDate: LocalDate?,
    zoneId: ZoneId = ZoneId.of(activity.getString(StringIds2.timeZoneId)),
    onDateSelected: (LocalDate) -> Unit
) {
    // For example, with nothing chosen and today after the range end, the initial date becomes
    // begin, not end. A selected date is used as is, even if it lies outside the range.
    val date = selectedDate ?: LocalDate.now().takeUnless { today -> today.isBefore(begin) || today.isAfter(end) } ?: begin
    // selectedDate goes through unchanged, null when nothing is chosen yet, beside the computed initial
    // date.
    DatePickerUtils.showDatePicker(
        activity.supportFragmentManager,
        zoneId,
        begin,
        end,
        selectedDate,
        date,
        onDateSelected
    )
}
