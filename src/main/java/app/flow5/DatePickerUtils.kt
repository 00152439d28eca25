package app.flow5

import androidx.fragment.app.FragmentManager
import app.strings.StringLookup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

/**
 * Shows a Material date picker dialog with optional bounds.
 * - [startDate]/[endDate] define the allowed range if provided.
 * - [openAtDate] controls the month the picker opens to; defaults to selection/now and is ignored
 *   when it lies outside the range.
 * - [selectedDate] preselects that day.
 * Calls [onDateSelected] with the chosen [LocalDate].
 */
fun FragmentManager.showDatePicker(
	zone: ZoneId,
	startDate: LocalDate?,
	endDate: LocalDate?,
	selectedDate: LocalDate?,
	openAtDate: LocalDate = selectedDate ?: LocalDate.now(),
	onDateSelected: (LocalDate) -> Unit
) {
	// All bounds use UTC-midnight millis, the form the picker keeps days in.
	val start: Long? = startDate?.let { startDate: LocalDate ->
		startDate.toEpochMillis()
	}
	val end: Long? = endDate?.let { endDate: LocalDate ->
		endDate.toEpochMillis()
	}
	val selection: Long? = selectedDate?.let { selectedDate: LocalDate ->
		selectedDate.toEpochMillis()
	}
	// The bounds are inclusive. An open date before startDate or after endDate is dropped, so the
	// picker falls back to its default month.
	val openedDateEpochMillis: Long? = openAtDate.let { openAtDate: LocalDate ->
		openAtDate.toEpochMillis().takeUnless { startDate != null && startDate > openAtDate || endDate != null && openAtDate > endDate }
	}

	// Only the bounds given are enforced, and the list is empty when neither is.
	val validators: List<CalendarConstraints.DateValidator> = listOfNotNull<CalendarConstraints.DateValidator>(
		start?.let(DateValidatorPointForward::from),
		end?.let(DateValidatorPointBackward::before),
	)
	val constraints = CalendarConstraints.Builder()
		.apply { openedDateEpochMillis?.let { openedDateEpochMillis: Long -> setOpenAt(openedDateEpochMillis) } }
		.apply {
			end?.let { end: Long ->
				setEnd(end)
			}
		}
		.apply {
			start?.let { start: Long ->
				setStart(start)
			}
		}
		.setValidator(CompositeDateValidator.allOf(validators))
		.build()

	// A day is preselected only when selectedDate is given. The chosen millis are mapped back to a
	// day in UTC.
	MaterialDatePicker.Builder.datePicker()
		.setCalendarConstraints(constraints)
		.apply { selection?.let { selection: Long -> setSelection(selection) } }
		.build()
		.apply { show(this@showDatePicker, StringLookup.decode(22190)) }
		.apply { addOnPositiveButtonClickListener { onDateSelected.invoke(epochMillisToLocalDate(it!!, ZoneOffset.UTC)) } }
}

// =============================================================
// Private Functions
// =============================================================

/** Converts epoch milliseconds to the [LocalDate] they fall on in [zone]. */
private fun epochMillisToLocalDate(epochMillis: Long, zone: ZoneId): LocalDate {
	return Instant.ofEpochMilli(epochMillis).atZone(zone).toLocalDate()
}

/** Converts a [LocalDate] to epoch milliseconds, treating it as start of day UTC. */
private fun LocalDate.toEpochMillis(): Long {
	// Epoch day 2 gives 2 × 86,400,000 = 172,800,000 ms.
	return TimeUnit.DAYS.toMillis(toEpochDay())
}

/**
 * [showDatePicker] that opens at [openAtDate] or, when that is null, at the selection or today.
 */
fun FragmentManager.showDatePickerWithDefaults(
	zone: ZoneId,
	startDate: LocalDate?,
	endDate: LocalDate?,
	selectedDate: LocalDate?,
	openAtDate: LocalDate? = null,
	onDateSelected: (LocalDate) -> Unit
) = showDatePicker(zone, startDate, endDate, selectedDate, openAtDate ?: selectedDate ?: LocalDate.now(), onDateSelected)

/** The date picker helpers above, taking the [FragmentManager] as their first argument. */
object DatePickerUtils {
	fun showDatePicker(
		fragmentManager: FragmentManager,
		zone: ZoneId,
		startDate: LocalDate?,
		endDate: LocalDate?,
		selectedDate: LocalDate?,
		openAtDate: LocalDate,
		onDateSelected: (LocalDate) -> Unit
	) = fragmentManager.showDatePicker(zone, startDate, endDate, selectedDate, openAtDate, onDateSelected)

	fun showDatePickerWithDefaults(
		fragmentManager: FragmentManager,
		zone: ZoneId,
		startDate: LocalDate?,
		endDate: LocalDate?,
		selectedDate: LocalDate?,
		openAtDate: LocalDate? = null,
		onDateSelected: (LocalDate) -> Unit
	) = fragmentManager.showDatePickerWithDefaults(zone, startDate, endDate, selectedDate, openAtDate, onDateSelected)
}
