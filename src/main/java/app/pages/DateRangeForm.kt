/*
 * Renders a form for picking an account, a start date, an end date and an option, followed by a
 * submit button. The date buttons open a picker through the hosting AppCompatActivity, write the
 * picked date into the matching DateFieldAdapter and then validate it. The two dates are kept in
 * order from both sides: a new start date later than the end date pulls the end date up to match,
 * and the end picker uses the current start date as its minimum. The caller owns all field state
 * and receives account choices and submit clicks through the callbacks.
 */
package app.pages

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account6.Account
import app.action.LabelItem
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.dialog6.FocusActiveState
import app.flow5.DatePickerUtils
import app.flow5.asAppCompatActivity
import app.form4.FormField
import app.format2.DateFieldAdapter
import app.inputfield.ButtonField
import app.inputfield.TextFieldHost
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.LocalActivity
import app.validation.Rule
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.persistentMapOf

/**
 * The composable keeps no remembered state, so every value shown comes from the adapters, field
 * and results passed in on each recomposition.
 */
@Composable
fun DateRangeForm(
    account: Account?,
    startDate: DateFieldAdapter,
    endDate: DateFieldAdapter,
    clearField: FormField,
    accountsResult: Result2,
    stateResult: Result2?,
    focusState: FocusActiveState,
    onSelected: (Account) -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = AppDimensions.sizeDp12),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp12),
        horizontalAlignment = Alignment.Start
    ) {
        SelectorField(
            account = account,
            result = accountsResult,
            onSelect = onSelected
        )

        // Info label
        val infoText = stringResource(StringIds2.infoText)
        // A blank resource string hides the label entirely instead of leaving an empty Text taking
        // space in the column.
        if (infoText.isNotEmpty()) {
            Text(
                text = infoText,
                style = AppTheme.typography.bodyStyle(),
                modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12)
            )
        }

        // If no AppCompatActivity is resolved, both date buttons still render, but their clicks do
        // nothing because each onClick checks for null first.
        val activity = LocalActivity.current?.asAppCompatActivity()

        TextFieldHost(
            input = ButtonField(
                onClick = {
                    if (activity != null) {
                        // The current start value is preselected with no lower bound, so any date
                        // up to today can be chosen.
                        activity.launchDatePicker(
                            startDate.currentValue() as LocalDate?,
                            null
                        ) { date ->
                            startDate.update(date)
                            // Validating right after the update makes the field's error state
                            // match the new value.
                            startDate.validate()
                            // For example, with the end date on 10 March, picking a start of 15
                            // March moves the end date to 15 March and revalidates it, while a
                            // start of 5 March leaves it alone. An empty end date is skipped.
                            endDate.currentValue()?.let { end ->
                                // Keep the end date from falling before the new start date
                                if (date.isAfter(end as LocalDate)) {
                                    endDate.update(date)
                                    endDate.validate()
                                }
                            }
                        }
                    }
                },
                name = stringResource(StringIds2.startDateLabel),
                suffix = LabelItem(Icons.dateField, null),
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to
                            stringResource(
                                StringIds2.requiredFieldError,
                                stringResource(StringIds2.startDateLabel)
                            )
                ),
                definition = startDate,
                testTag = StringLookup.get(34074)
            )
        )

        TextFieldHost(
            input = ButtonField(
                onClick = {
                    if (activity != null) {
                        // The current start date is the picker's minimum, so earlier end dates
                        // cannot be chosen; with no start date set, the lower bound is open.
                        activity.launchDatePicker(
                            endDate.currentValue() as LocalDate?,
                            startDate.currentValue() as LocalDate?
                        ) { date ->
                            endDate.update(date)
                            endDate.validate()
                        }
                    }
                },
                name = stringResource(StringIds2.endDateLabel),
                suffix = LabelItem(Icons.dateField, null),
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to
                            stringResource(
                                StringIds2.requiredFieldError,
                                stringResource(StringIds2.endDateLabel)
                            )
                ),
                definition = endDate,
                testTag = StringLookup.get(34075)
            )
        )

        // Unlike the date fields, this click only activates focusState, and clearField is changed
        // elsewhere.
        TextFieldHost(
            input = ButtonField(
                onClick = { focusState.activate() },
                name = stringResource(StringIds2.optionLabel),
                suffix = LabelItem(Icons.pickerField, null),
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to
                            stringResource(
                                StringIds2.requiredFieldError,
                                stringResource(StringIds2.optionLabel)
                            )
                ),
                definition = clearField,
                testTag = StringLookup.get(34076)
            )
        )

        // The button's state comes from stateResult through stateMapper, and a null stateResult is
        // passed to the mapper as it is.
        val button = TaggedItem(
            text = stringResource(StringIds2.submitLabel),
            testTag = StringLookup.get(34077),
            state = ItemState.stateMapper.toState(stateResult),
            onClick = onAction
        )

        ActionButtons.ActionButton(
            item = button,
            size = WindowSizeClass.LargeFullWidth,
            modifier = Modifier.padding(
                horizontal = AppDimensions.sizeDp4,
                vertical = AppDimensions.sizeDp8,
            )
        )
    }
}

// Opens the date picker in the configured time zone
private fun AppCompatActivity.launchDatePicker(
    selectedDate: LocalDate?,
    minDate: LocalDate?,
    onDateSelected: (LocalDate) -> Unit
) {
    val fragmentManager = this.supportFragmentManager
    // The zone ID is read from a string resource on each call, and ZoneId.of throws if that text
    // is not a valid zone ID.
    val zoneId = ZoneId.of(this.getString(StringIds2.timeZoneId))

    // The picker allows dates from minDate to today, and LocalDate.now() takes today from the
    // system default clock.
    DatePickerUtils.showDatePickerWithDefaults(
        fragmentManager = fragmentManager,
        zone = zoneId,
        startDate = minDate,
        endDate = LocalDate.now(),
        selectedDate = selectedDate,
        onDateSelected = onDateSelected
    )
}
