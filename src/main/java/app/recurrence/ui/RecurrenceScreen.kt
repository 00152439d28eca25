package app.recurrence.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datepicker4.DateRangePicker
import app.recurrence.RecurrenceViewModel

/** The recurrence step of a payment: the schedule picker of [viewModel]. */
@Composable
fun RecurrenceScreen(
    viewModel: RecurrenceViewModel,
    modifier: Modifier = Modifier,
) = DateRangePicker(viewModel, modifier)
