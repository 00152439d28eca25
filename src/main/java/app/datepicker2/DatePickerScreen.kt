/*
 * Shows a date-of-birth entry screen: a top bar with back and one action, then a list with a
 * single date field and a primary item. The public showDatePicker reads the view model's state and
 * repository and passes them to the private layout, with each user action wired to a view-model
 * method. Tapping the date field sends a tracking event and, when the host is an
 * AppCompatActivity, opens a date picker dialog. That dialog is bounded by the adapter's
 * DateRangeValidator, and the chosen date goes back to the view model.
 */
package app.datepicker2

import analytics.screen.DateOfBirthScreenTracker
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dates.DateRangeValidator
import app.flow5.asAppCompatActivity
import app.flow5.showDatePickerWithDefaults
import app.format2.DateFieldAdapter
import app.inputfield.ButtonField
import app.list3.AppBars
import app.overview.DateSelectionViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.LocalActivity
import app.ui4.SingleGroupList
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.persistentListOf

object DatePickerScreen {
    /**
     * Holds no state of its own. onContinue drives the top-bar action, onAttach drives the primary
     * item, and enabled only switches that item between ENABLED and DISABLED.
     */
    @Suppress("LongParameterList")
    @Composable
    private fun showPickerLayout(
        adapter: DateFieldAdapter,
        enabled: Boolean,
        onContinue: () -> Unit,
        onBack: () -> Unit,
        onDateSelected: (LocalDate) -> Unit,
        onAttach: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Inside content, a non-null current activity that is not a ComponentActivity makes the
        // cast throw. A null activity leaves appCompatActivity null, so a tap on the field only
        // sends the tracking event.
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onBack),
                    actions = persistentListOf(
                        ActionSpec.DefaultOption(onContinue),
                    ),
                )
            },
            content = { paddingValues ->

                val activity = LocalActivity.current as ComponentActivity?
                val appCompatActivity = activity?.asAppCompatActivity()
                val dobTitle = stringResource(StringIds2.screenTitle)
                val dobPickerTag = stringResource(StringIds2.dateFieldName)

                // Field配列作成
                val fieldItems = persistentListOf(
                    ButtonField(
                        onClick = {
                            DateOfBirthScreenTracker.instance.sendDateOfBirthFieldClick()
                            appCompatActivity?.let { activity ->
                                showDatePickerDialog(
                                    activity = activity,
                                    adapter = adapter,
                                    onDateSelected = { onDateSelected(it) },
                                )
                            }
                        },
                        name = dobPickerTag,
                        definition = adapter,
                        suffix = LabelItem(Icons.dateFieldIcon, null),
                        helperText = StringLookup.lookup(39548),
                    ),
                )

                val optionTaggedItems = fieldItems

                val finalTaggedItem = TaggedItem(
                    name = stringResource(StringIds2.finalItemName),
                    tag = StringLookup.lookup(39549),
                    state = if (enabled) ItemState.ENABLED else ItemState.DISABLED,
                    onClick = onAttach,
                )

                SingleGroupList(
                    title = dobTitle,
                    items = optionTaggedItems,
                    primaryItem = finalTaggedItem,
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }

    @Suppress("LongParameterList")
    @Composable
    fun showDatePicker(
        viewModel: DateSelectionViewModel,
        modifier: Modifier = Modifier,
    ) {
        // Collection pauses while the lifecycle is below its active state, and each new state
        // value recomposes the screen.
        val state = viewModel.state.collectAsStateWithLifecycle()
        // The repository is the field's adapter. Its filters must include a DateRangeValidator, or
        // opening the dialog fails.
        val repository = viewModel.repository
        // The primary item uses attach, the top-bar action uses release, and back uses detach.
        showPickerLayout(
            adapter = repository,
            enabled = state.readBoolean(),
            onContinue = viewModel::release,
            onBack = viewModel::detach,
            onDateSelected = viewModel::selectDate,
            onAttach = viewModel::attach,
            modifier = modifier,
        )
    }

    /**
     * The value is cast directly, so a state holding anything other than a Boolean throws here.
     */
    private fun State<*>.readBoolean(): Boolean = value as Boolean

    /**
     * By default the time zone comes from a string resource, so today's date depends on that
     * configured zone rather than the device's zone.
     */
    private fun showDatePickerDialog(
        activity: AppCompatActivity,
        zoneId: ZoneId = ZoneId.of(activity.getString(StringIds2.defaultZoneId)),
        yearsBack: Long = 16L,
        adapter: DateFieldAdapter,
        onDateSelected: (LocalDate) -> Unit,
    ) {
        // first throws NoSuchElementException when no filter is a DateRangeValidator.
        val minAgeValidator =
            adapter.filters.first { it is DateRangeValidator } as DateRangeValidator
        // Without a current value the picker opens yearsBack years before today
        val defaultDate =
            adapter.currentValue() as LocalDate? ?: LocalDate.now(zoneId).minusYears(yearsBack.toLong())

        // The range bounds are read once, when the dialog opens. Later changes to startFlow or
        // endFlow do not reach an open dialog.
        activity.supportFragmentManager.showDatePickerWithDefaults(
            zoneId,
            minAgeValidator.startFlow.value,
            minAgeValidator.endFlow.value,
            defaultDate,
            onDateSelected = onDateSelected,
        )
    }

}
