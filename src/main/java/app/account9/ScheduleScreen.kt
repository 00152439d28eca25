/*
 * Shows a schedule screen from the view model's result state, turning its value into a
 * single-select settings row built from the mandate's sequence type, amendment and creditor names.
 * A back press and the screen's showDialog callback both open one cancel confirmation dialog, and
 * a positive answer calls viewModel.cancel().
 */
package app.account9

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.image.SelectKind
import app.alert.SettingsItem
import app.auth.ProfileViewModel
import app.auth.preview2.ComposeScreen
import app.debt.MandateInfo
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.result.Result2
import app.result.mapValue
import app.strings.Icons
import app.strings.StringIds2

@Composable
fun ScheduleContent(viewModel: ProfileViewModel, modifier: Modifier = Modifier) {
    // Collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val formatter = ScheduleLabelFormatter(LocalContext.current)
    // The same remembered state is shared by BackHandler, the showDialog callback and AlertDialog,
    // so all three act on one dialog.
    val dialogState = rememberDialogState()
    // Back presses open the cancel dialog instead of leaving the screen.
    BackHandler { dialogState.activate() }
    ComposeScreen(
        state = readState(state).mapValue { value ->
            val schedule = value as MandateInfo
            SettingsItem.SelectItem(
                description = formatter.describeSchedule(schedule.sequenceType, schedule.amendment),
                title = formatter.formatName(schedule.creditorName, schedule.creditorTradeName),
                leading = LabelItem(Icons.scheduleIcon, null),
                selectKind = SelectKind.Single,
            )
        },
        showDialogDDebit = viewModel,
        showDialog = { dialogState.activate() },
        actionHandler = { alertType, exception -> viewModel.handleError(alertType, exception, true) },
        onPositive = { alertType -> viewModel.handleError(alertType, null, false) },
        modifier = modifier,
    )
    // A negative answer closes the dialog without calling the view model.
    AlertDialog(
        title = stringResource(StringIds2.cancelDialogTitle),
        negativeText = stringResource(StringIds2.cancelDialogNegative),
        positiveText = stringResource(StringIds2.cancelDialogPositive),
        state = dialogState,
        onResult = { positive -> if (positive) viewModel.cancel() },
    )
}

/**
 * Reading value during composition makes the screen recompose whenever the collected state
 * changes.
 */
private fun readState(state: State<Result2>): Result2 = state.value
