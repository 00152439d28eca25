/*
 * Holds the date-picker and validation helpers used by the form screen. showDatePicker reads the
 * allowed range from the field's DateRangeValidator, picks the day to open on, and hands both to
 * DatePickerUtils. runIfValid checks the secondary and link fields, then either runs the caller's
 * action or activates the focus state instead.
 */
package app.forms

import androidx.appcompat.app.AppCompatActivity
import app.dates.DateRangeValidator
import app.datepicker3.FormViewModel
import app.dialog6.FocusActiveState
import app.flow5.DatePickerUtils
import app.form4.FormField
import app.strings.StringIds2
import java.time.LocalDate
import java.time.ZoneId

object DatePickerHelper {
    /** This object, for callers that ask for the instance. */
    val instance: DatePickerHelper get() = this


    // True when the link field is enabled and neither the secondary nor the link field holds a valid value.
    private fun hasBothInvalid(viewModel: FormViewModel): Boolean =
        viewModel.linkField.enabledFlow.value && run {
            val secondaryField = viewModel.secondaryField
            // A null or empty value counts as invalid without calling validateCurrent, so
            // validation runs only on non-empty text.
            val isPrimaryValid =
                (secondaryField.currentValue as String?)?.isNotEmpty() == true && secondaryField.validateCurrent(
                    silent = false
                )
            // The link field is checked only when the secondary field has already failed.
            !isPrimaryValid && run {
                val linkField = viewModel.linkField
                val isSecondaryValid =
                    (linkField.currentValue as String?)?.isNotEmpty() == true && linkField.validateCurrent(
                        silent = false
                    )
                !isSecondaryValid
            }
        }

    fun showDatePicker(activity: AppCompatActivity, zoneId: ZoneId = ZoneId.of(activity.getString(StringIds2.nz)), field: FormField, selectedDate: LocalDate?, onChanged: (LocalDate) -> Unit) {
        // The field must carry a DateRangeValidator among its filters; first throws
        // NoSuchElementException if it has none, and the first match is used.
        val validator = field.filters.first { it is DateRangeValidator } as DateRangeValidator
        val today = LocalDate.now()
        val minSelectable = validator.startFlow.value
        val maxSelectable = validator.endFlow.value
        // With no selection, today is used when it lies inside the range, ends included. If today
        // is before the minimum or after the maximum, the picker opens on the maximum, never on
        // the minimum.
        val targetDate = selectedDate ?: if (today.isBefore(minSelectable) || today.isAfter(maxSelectable)) maxSelectable else today

        // selectedDate is passed as is, possibly null, apart from targetDate, so the picker gets
        // both the current choice and the day to show.
        DatePickerUtils.showDatePicker(activity.supportFragmentManager, zoneId, minSelectable, maxSelectable, selectedDate, targetDate, onChanged)
    }

    fun runIfValid(focusReq: FocusActiveState, viewModel: FormViewModel, onValid: () -> Unit) {
        if (hasBothInvalid(viewModel)) {
            // The caller's action is skipped; activating the passed state is the only result.
            focusReq.activate()
            return
        }
        onValid()
    }
}
