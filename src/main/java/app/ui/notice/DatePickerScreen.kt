/*
 * Shows a date-filter screen driven by one view model. CalendarRoute collects the view model's
 * state and passes it, with four view-model callbacks, to ScreenContent. ScreenContent builds a
 * region toggle, an optional date field, one action chip, a load overlay and a confirmation
 * dialog, all recomputed from that state on each recomposition. The only local state is the
 * dialogShown flag: the chip either calls load or raises that flag, and the dialog's confirm
 * button calls close. The date field opens a platform picker through launchDatePicker, which
 * passes the chosen date back to setDate.
 */
package app.ui.notice

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.list3.AppBars
import app.billing.CardValidityWindow
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.datefilter.DateFilterState
import app.datefilter.DateFilterViewModel
import app.dialog2.AlertDialogs
import app.error.OverlayScaffold
import app.flow5.asAppCompatActivity
import app.flow5.showDatePickerWithDefaults
import app.form4.FormField
import app.format3.DateFormatter
import app.inputfield.ButtonField
import app.list2.UiState
import app.section.SectionModel
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.localActivity
import app.ui4.ItemListScreen
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * collectAsStateWithLifecycle collects the state flow only while the lifecycle is at least
 * STARTED. The by delegate means every recomposition reads the latest value, so ScreenContent
 * never holds a stale copy.
 */
@Composable
fun CalendarRoute(viewModel: DateFilterViewModel, modifier: Modifier = Modifier) {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // The callbacks are passed by position. close and load both fill () -> Unit parameters, so
        // swapping onBack and onOpen in ScreenContent's signature would still compile but would
        // rewire the back arrow and the chip.
        ScreenContent(
                state,
                viewModel::close,
                viewModel::setWorld,
                viewModel::load,
                viewModel::setDate,
                modifier
        )
}

/**
 * Apart from dialogShown, everything shown is derived from state. Every user action leaves this
 * function through one of the four callbacks.
 */
@Composable
private fun ScreenContent(
        state: DateFilterState,
        onBack: () -> Unit,
        onToggle: (Boolean) -> Unit,
        onOpen: () -> Unit,
        onDateSelect: (LocalDate) -> Unit,
        modifier: Modifier = Modifier,
) {
        // When this is null, the date field's onClick does nothing, because launchDatePicker needs
        // an AppCompatActivity to reach its fragment manager.
        val ac =
                localActivity.current
                        ?.asAppCompatActivity()

        // remember keeps the flag across recompositions but not across configuration changes. An
        // open dialog therefore closes when the activity is recreated.
        var dialogShown by remember {
                mutableStateOf(
                        false
                )
        }

        // The padding that the scaffold hands to the content lambda is applied to the list below.
        // Without it, the list would draw under the top bar.
        AppScaffold(modifier = modifier, topBar = {
                AppBars.showTopAppBar(
                        navigationIcon = NavigationIcon.BackIcon(onBack),
                        title = stringResource(StringIds2.na),
                )
        }) { padding ->

                val ready = state.ready

                // The toggle is checked only when region is WORLD. Its selected flag follows
                // state.ready. The new Boolean goes straight to setWorld and is not stored here,
                // so the checkbox changes only after the view model emits a new region.
                val toggleData = SectionModel(
                        item = UiState.ToggleItem(
                                title = stringResource(StringIds2.hU),
                                checked = state.region == CardValidityWindow.CardRegion.WORLD,
                                selected = ready,
                                badge = LabelItem(
                                        Icons.he,
                                        StringLookup.a(
                                                42553
                                        )
                                ),
                                onSelect = onToggle,
                                tooltip = StringLookup.a(
                                        42554
                                )
                        ),
                        hasAction = true,
                        footer = stringResource(StringIds2.rU)
                )

                // The field shows the formatted start date, or no value when there is none. It is
                // enabled by the same flag that decides whether the section is shown.
                val inputData = SectionModel(
                        item = UiState.Resolved(
                                ButtonField(
                                        name = stringResource(StringIds2.JA),
                                        definition = FormField(
                                                state.range.start
                                                        ?.let { DateFormatter.formatDateComposable(it) },
                                                state.range.worldOnly
                                        ),
                                        suffix = LabelItem(
                                                Icons.H, null
                                        ),
                                        onClick = {
                                                ac?.let {
                                                        // The lambda is rebuilt on each recomposition, so it
                                                        // reads the range from the latest state at click
                                                        // time. LocalDate.now() is taken at click time too,
                                                        // not when the screen was composed. The picked date
                                                        // is passed to onDateSelect, which is setDate in
                                                        // CalendarRoute.
                                                        launchDatePicker(
                                                                activity = it,
                                                                today = LocalDate.now(),
                                                                minDate = state.range.end,
                                                                maxDate = state.range.start,
                                                                onDateSelected = onDateSelect
                                                        )
                                                }
                                        }
                                )
                        ),
                        hasAction = false
                )

                // The date field appears only while range.worldOnly; takeIf yields null otherwise
                // and listOfNotNull drops it, so the list has one or two sections.
                val sections: ImmutableList<SectionModel> =
                        listOfNotNull(
                                toggleData,
                                inputData.takeIf { state.range.worldOnly }
                        ).toImmutableList()

                // The status block is built from settings and repository and is handed to the list
                // as its content slot.
                val statusContent =
                        StatusMessages.statusComposable(
                                state.settings,
                                state.repository
                        )

                // For example, if showDates is true, tapping the chip calls load right away. If it
                // is false, the tap only sets dialogShown, and the dialog appears on the next
                // recomposition.
                val actionForTooltip: () -> Unit =
                        if (state.showDates) onOpen else ({
                                dialogShown = true
                        })

                // The sections list holds one or two entries. The single Primary chip is always
                // enabled, and its itemState is derived from state.result.
                ItemListScreen.Content(
                        sections = sections,
                        modifier = Modifier.padding(padding),
                        content = statusContent,
                        chips = persistentListOf(
                                ChipSpec(
                                        variant = ChipSpec.ChipVariant.Primary,
                                        item = TaggedItem(
                                                title = stringResource(
                                                        StringIds2.zX
                                                ),
                                                testTag = StringLookup.a(
                                                        42555
                                                ),
                                                itemState = ItemState.from(
                                                        state.result,
                                                        enabled = true
                                                ),
                                                onClick = actionForTooltip
                                        )
                                )
                        )
                )

                // The overlay is driven by the same state.result that sets the chip's itemState,
                // so both reflect the same load outcome.
                OverlayScaffold.loadStateOverlay(
                        state.result,
                        onRetry = { /* no-op */ }
                )

                // Every exit path resets the flag: the confirm button, the dismiss button and an
                // outside dismiss. Only the confirm button also calls onBack, which leads to close
                // in the view model.
                if (dialogShown) {
                        AlertDialogs.AlertDialogContent(
                                title = stringResource(StringIds2.dC),
                                text = stringResource(StringIds2.tw),
                                confirmButton = TaggedItem(
                                        title = stringResource(
                                                StringIds2.pX
                                        ),
                                        onClick = {
                                                dialogShown = false
                                                onBack()
                                        }
                                ),
                                dismissButton = TaggedItem(
                                        title = stringResource(
                                                StringIds2.Iz
                                        ),
                                        onClick = {
                                                dialogShown = false
                                        }
                                ),
                                onDismiss = {
                                        dialogShown = false
                                }
                        )
                }
        }
}

/**
 * This is a plain function rather than a composable, so it can run inside a click handler. It
 * reaches the fragment manager through the given activity.
 */
private fun launchDatePicker(
        activity: AppCompatActivity,
        today: LocalDate,
        minDate: LocalDate,
        maxDate: LocalDate?,
        onDateSelected: (LocalDate) -> Unit
) {
        val fm = activity.supportFragmentManager
        // ZoneId.of throws DateTimeException if the resource string is not a valid zone ID. That
        // exception would surface from the click handler.
        val zid = ZoneId.of(activity.getString(StringIds2.nz))
        // minDate must be non-null, while maxDate may be null; both are forwarded to
        // showDatePickerWithDefaults unchanged.
        fm.showDatePickerWithDefaults(
                zid,
                today,
                minDate,
                maxDate,
                onDateSelected = onDateSelected
        )

}

/** Callers reach the functions of this file through [DatePickerScreen]. */
object DatePickerScreen {
    /**
     * The call uses the fully qualified name. Inside this object, an unqualified CalendarRoute
     * would resolve to this member itself and recurse without end.
     */
    @Composable
    fun CalendarRoute(
        viewModel: DateFilterViewModel,
        modifier: Modifier = Modifier
    ) = app.ui.notice.CalendarRoute(viewModel = viewModel, modifier = modifier)
}
