/*
 * Renders a form screen that reads its field values from a DetailViewModel and its
 * DateRangeFilter, and sends every user action back to the view model through callbacks. Screen
 * collects the view model's selected flow and passes plain values and lambdas to showLayout.
 * showLayout builds four fields and a confirm item inside a scaffold with a centered title bar.
 * Tapping the first field opens a date picker through showDatePickerFragment, and the chosen date
 * reaches viewModel.onDateChanged. The confirm item is enabled only while the collected flag is
 * true.
 */
package app.dialog

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dates.DateRangeValidator
import app.filter3.MaxLengthFilter
import app.finance.IntPair
import app.flow5.DatePickerUtils
import app.flow5.asAppCompatActivity
import app.format2.DateFieldAdapter
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.list3.AppBars
import app.session.DetailViewModel
import app.settings4.DateRangeFilter
import app.strings.IntResIds
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.LocalActivity
import app.ui4.SingleGroupList
import app.validation.Rule
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Keeps showLayout free of view model access: each callback below forwards one event to one view
 * model method, and only the selected flag is observed as state.
 */
@Composable
fun Screen(
    viewModel: DetailViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, so the flag updates only while the screen is at least
    // started. Reading state.value here makes Screen recompose when the flag changes.
    val state = viewModel.selectedFlow.collectAsStateWithLifecycle()
    showLayout(modifier = modifier, item =  viewModel.item, name = viewModel.input,
        isVisible = state.value, repository = viewModel.repository,
        onNavigationClick = { viewModel.openPicker() }, onBack = {viewModel.onBack()},
        onConfirm = {viewModel.close()}, onSelectAll = {viewModel.selectAll()},
        onDeselectAll = {viewModel.deselectAll()}, onDateChanged = {
            date ->
            viewModel.onDateChanged(date)
        })
}

@Composable
private fun showLayout(
    item: IntPair?, name: String?,
    isVisible: Boolean,
    repository: DateRangeFilter, onNavigationClick: () -> Unit,
    onBack: () -> Unit, onConfirm: () -> Unit,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
    onDateChanged: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
)  {
    // The back icon in the title bar calls onNavigationClick, which maps to viewModel.openPicker.
    // onBack is attached to the bar's default action, not to the icon.
    AppScaffold(modifier = modifier, topBar = {
        AppBars.showCenteredTitleBar(
            item,
            Modifier,
            NavigationIcon.BackIcon(onNavigationClick),
            persistentListOf(
                ActionSpec.DefaultOption(onBack)
            )
        )
    }) { padding ->

        val activity = LocalActivity.current as ComponentActivity?
        val localActivity = activity?.asAppCompatActivity()

        // A null or empty name falls back to the plain header string; any other name is inserted
        // into the formatted header.
        val header = if (!name.isNullOrEmpty()) {
            stringResource(StringIds2.headerWithName, name)
        } else {
            stringResource(StringIds2.header)
        }

        // If the composition has no ComponentActivity, or it cannot be turned into an
        // AppCompatActivity, localActivity is null and tapping this field does nothing.
        val startHint = ButtonField(
            { localActivity?.let {
                // The picker bounds come from the calendar adapter's filters, and its current
                // value preselects the date. The picked date goes straight to onDateChanged.
                showDatePickerFragment(it, repository.zone,
                    repository.calendar,
                    repository.calendar.currentValue,
                    onDateChanged)  }},
            stringResource(StringIds2.startFieldLabel),
            repository.calendar,
            choices = persistentMapOf(Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.startFieldLabel))),
            suffix = LabelItem(Icons.dateFieldIcon),
            testTag = StringLookup.get(22076))

        // Unlike the first field, this one opens no picker here: its click runs onSelectAll, and
        // its value is bound to repository.startPicker.
        val endHint = ButtonField(
            onSelectAll,
            stringResource(StringIds2.endFieldLabel),
            repository.startPicker,
            choices = persistentMapOf(Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.endFieldLabel))),
            suffix = LabelItem(Icons.selectFieldIcon),
            testTag = StringLookup.get(22077),
        )

        // Free text field with sentence capitalization. Input is limited by a MaxLengthFilter
        // sized from an integer resource, and both the required and wrong-format messages embed
        // the field's own label.
        val textFilter = BaseTextField(
            stringResource(StringIds2.textFieldLabel),
            repository.label,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
            ),
            caption = stringResource(StringIds2.textFieldLabel),
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.textFieldLabel)),
                Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError, stringResource(StringIds2.textFieldLabel)),
            ),
            validators = listOf(MaxLengthFilter(integerResource(IntResIds.textFieldMaxLength))),
            testTag = StringLookup.get(22078),
            focusAction = {}
        )

        // Its click runs onDeselectAll, and it shows repository.endPicker.
        val cancelItem = ButtonField(
            onDeselectAll,
            stringResource(StringIds2.secondaryFieldLabel),
            repository.endPicker,
            choices = persistentMapOf(Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.secondaryFieldLabel))),
            suffix = LabelItem(Icons.selectFieldIcon),
            testTag = StringLookup.get(22079),
        )

        // Confirm stays disabled until the view model's selected flow yields true, so onConfirm
        // cannot fire before that.
        val category = TaggedItem(
            stringResource(StringIds2.confirmLabel), StringLookup.get(22080),
            if (isVisible) ItemState.ENABLED else ItemState.DISABLED, onConfirm)
        // The order of this list is the display order. The confirm item is passed separately as
        // the primary item, and the scaffold padding keeps the content clear of the title bar.
        SingleGroupList(
            title = header,
            items = persistentListOf(
                startHint, endHint,
                textFilter, cancelItem
            ),
            primaryItem = category, modifier = Modifier.padding(padding))
    }
}

// Opens the date picker bounded by the field's first date range rule.
private fun showDatePickerFragment(activity: AppCompatActivity, zone: ZoneId,
                           dateFlow: DateFieldAdapter,
                           selectedDate: LocalDate?,
                           onDateSelected: (LocalDate) -> Unit) {
    // Only the first DateRangeValidator among the filters is used, and its start and end values
    // bound the picker. With no selected date, the end value is preselected, so a rule ending on a
    // given day opens the picker on that day.
    for (option in dateFlow.filters) {
        when(option) {
            is DateRangeValidator -> {
                val manager = activity.supportFragmentManager
                DatePickerUtils.showDatePickerWithDefaults(
                    manager, zone, option.startFlow.value,
                    option.endFlow.value, selectedDate ?: option.endFlow.value,
                    onDateSelected = onDateSelected)
                // Returning here ends the loop, so a later range rule cannot open a second picker.
                return
            }
        }
    }
    // Reached only when no filter is a DateRangeValidator. The exception propagates out of the
    // first field's click handler.
    throw NoSuchElementException(StringLookup.get(18882))
}

/** [app.dialog.Screen], under the name that its callers use. */
@Composable
fun DateRangeScreen(
    viewModel: DetailViewModel,
    modifier: Modifier = Modifier,
) = app.dialog.Screen(viewModel = viewModel, modifier = modifier)
