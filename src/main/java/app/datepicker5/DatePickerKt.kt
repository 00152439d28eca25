/*
 * Drives a card-limit period editing screen from PeriodViewModel state. datePickerScreen collects
 * the state, runs a one-time entry effect, wraps the view-model calls as plain callbacks and
 * passes them to renderContent. renderContent builds an amount section and an optional period
 * section, whose start and end buttons open a fragment-based date picker bounded by ranges taken
 * from the state. It also adds up to two action chips and a confirmation dialog shown through a
 * remembered Boolean flag. statusText and the hint helpers choose the texts by the limit's
 * permission and request state.
 */
package app.datepicker5

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.composables.AppScaffold
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.NavigationIcon
import app.format2.DecimalFieldAdapter
import app.format3.LocalizedNumberFormatter
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.inputfield.ButtonField
import app.inputfield.DecimalField
import app.list2.UiState
import app.period.CardLookup
import app.period.CardSettingUtils
import app.period.CardSettingsState
import app.period.PeriodViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.validation.Rule
import app.billing.CardLimitConfig
import app.billing.CardProvider
import app.billing.RequestState
import app.cardmanagement.CardLimitPendingTracker
import app.cardmanagement.CardLimitScreen
import app.filter3.DecimalFilter
import app.dialog2.AlertDialogs
import app.status.StatusMessages
import app.ui4.ItemListScreen
import app.flow5.DatePickerUtils
import app.ui.util.localActivity
import app.locale.LocaleLocalHolder
import app.section.SectionModel
import app.flow5.ActivityKt
import app.list3.AppBars
import app.error.OverlayScaffold
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun datePickerScreen(
    viewModel: PeriodViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates that arrive while the screen is stopped are applied on return.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Reading the value here during composition subscribes this composable, so every new state
    // emitted by the view model recomposes the screen.
    val settings = unwrapState(state)
    // A constant key means the effect starts once when the screen enters composition and is not
    // restarted on recomposition; the loading flag is read only at that moment, so a later change
    // in loading does not switch branches.
    LaunchedEffect(true) {
        if (getUnwrappedState(state).loading) {
            CardLimitPendingTracker.trackLimitPendingShown()
        } else {
            CardLimitScreen.navigate()
        }
    }
    // These lambdas are not remembered, so each recomposition creates new instances that only
    // forward to the view model.
    val onStartDateChanged: (LocalDate) -> Unit  = { viewModel.onStartDateChanged(it) }
    val onEndDateChanged: (LocalDate) -> Unit = { viewModel.onEndDateChanged(it) }
    val onDismiss: () -> Unit = { viewModel.dismiss() }
    val onItemSelected: (CardLimitConfig.LimitChannel) -> Unit = { viewModel.onItemSelected(it) }
    val onConfirm: (CardLimitConfig.LimitChannel) -> Unit = { viewModel.onConfirm(it) }
    val onCancel: () -> Unit = { viewModel.onCancel() }

    renderContent(settings, onStartDateChanged, onEndDateChanged, modifier,  onDismiss, onItemSelected, onConfirm, onCancel)
}

/**
 * Plain read of the snapshot value; a caller inside composition becomes a reader and recomposes
 * when it changes.
 */
private fun unwrapState(state: State<CardSettingsState>): CardSettingsState {
    return state.value
}

fun getUnwrappedState(state: State<CardSettingsState>): CardSettingsState {
    return unwrapState(state)
}

/**
 * Reading through this helper inside composition also registers a snapshot read, which is how the
 * dialog block reacts to showDialog.
 */
private fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing a MutableState schedules recomposition of every scope that read it, for example the
 * dialog block below.
 */
private fun writeFlag(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun isFlagSet(state: MutableState<Boolean>): Boolean {
    return readFlag(state)
}

fun setFlag(
    state: MutableState<Boolean>,
    value: Boolean
) {
    writeFlag(state, value)
}

@Composable
private fun renderContent(
    settings: CardSettingsState,
    onStartDateChanged: (LocalDate) -> Unit,
    onEndDateChanged: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onItemSelected: (CardLimitConfig.LimitChannel) -> Unit,
    onConfirm: (CardLimitConfig.LimitChannel) -> Unit,
    onCancel: () -> Unit
) {
    // localActivity can yield null; then appCompatActivity is null and both date buttons ignore
    // clicks.
    val activity = localActivity.current
    val appCompatActivity = if (activity == null) null else ActivityKt.asAppCompatActivity(activity)

    // The same lookup runs twice with the same arguments: source becomes the shown current limit
    // and target becomes the fallback amount in the description.
    val limitAmount = CardLookup.findFirstLimit(settings.card.tags, settings.type).source
    val defaultAmount = CardLookup.findFirstLimit(settings.card.tags, settings.type).target
    // When no matching limit is found, otherLimitAmount is null and the description's second value
    // falls back to defaultAmount.
    val otherLimit = CardLookup.findLimitOrNull(settings.card.tags, settings.type)
    val otherLimitAmount = otherLimit?.source

    val titleRes = CardSettingUtils.getLimitTitle(settings.type)
    val title = stringResource(titleRes)
    // remember keeps the dialog flag across recompositions but not across activity recreation, so
    // a configuration change closes the dialog.
    val showDialog = remember { mutableStateOf(false) }

    AppScaffold(
        modifier,
        topBar = { AppBars.showTopAppBar(
            Modifier,
            NavigationIcon.BackIcon(onDismiss),
            null,
            0,
            title,
            null,
            null,
            null,
            null
        ) }
    ) { paddingValues ->
            val contentModifier = Modifier.testTag(StringLookup.lookup(16570)).padding(paddingValues)
            // The filter's formatter serves as the field state, and the same filter object serves
            // as the field definition.
            val code = settings.filter.formatter
            val locale = LocaleLocalHolder.localeLocal.current
            val amountField = settings.filter
            // The validator list and the tag formatter both read the current locale, so decimal
            // parsing and display follow the same locale.
            val decimalFilters = listOf(DecimalFilter(LocaleLocalHolder.localeLocal.current, 0, 0))

            val amountInput = DecimalField(
                state = code,
                locale = locale,
                definition = amountField,
                action = {},
                validators = decimalFilters,
                tags = listOf(LocalizedNumberFormatter(LocaleLocalHolder.localeLocal.current, 0)),
                choices = persistentMapOf(
                    Rule.AmountErrorCode.INVALID_AMOUNT to stringResource(StringIds2.invalidFieldFormat, stringResource(StringIds2.amountLabel)),
                    Rule.AmountErrorCode.AMOUNT_TOO_LOW to stringResource(StringIds2.amountTooLow),
                    Rule.AmountErrorCode.AMOUNT_TOO_HIGH to stringResource(StringIds2.amountTooHigh)
                )
            )

            // This is null for any other card kind, so only cards of that provider get a message
            // under the amount input.
            val amountMessage = worldlineHint(settings)
            val amountPrompt = UiState.Prompt(
                reason = amountInput,
                message = amountMessage
            )

            val limitConfig = settings.setting
            val limitStatus = limitConfig?.rule
            val rActive = RequestState.ACTIVE
            // The detailed description is used only when the rule is ACTIVE and the permission is
            // PERMANENT; a null setting fails both checks and gives the generic text. For example,
            // with ACTIVE and PERMANENT but no other limit found, both formatted values come from
            // the first limit, source and then target.
            val amountDescription = if (limitStatus == rActive && settings.setting?.permission == CardLimitConfig.CardDuration.PERMANENT)  stringResource(
                id = StringIds2.activePermanentLimitDescription,
                NumberFormatter.formatValue(limitAmount, LocaleLocalHolder.localeLocal.current),
                otherLimitAmount?.let { NumberFormatter.formatValue(it, LocaleLocalHolder.localeLocal.current) }
                    ?: NumberFormatter.formatValue(defaultAmount, LocaleLocalHolder.localeLocal.current)
            ) else stringResource(StringIds2.limitDescription)

            // The amount section has no footer and no header action; its header is the description
            // chosen above.
            val amountSection = SectionModel(amountPrompt, header = amountDescription, footer = null, hasAction = false)
            val startDateLabel = stringResource(StringIds2.startDateLabel)
            val startDateField = settings.periodStart
            val startDateIcon = LabelItem(Icons.dateFieldIcon, null)

            // The click reads settings captured at this composition; if the range or the activity
            // is null, nothing happens.
            val startDateButton = ButtonField(
                onClick = {
                    settings.limit?.let { range ->
                        if (appCompatActivity != null) {
                            // The cast requires currentValue to be a LocalDate or null; any other
                            // type throws ClassCastException at click time.
                            showDatePicker(appCompatActivity, range.start, range.end, settings.periodStart.currentValue as LocalDate?, onStartDateChanged)
                        }
                    }
                },
                name = startDateLabel,
                definition = startDateField,
                suffix = startDateIcon,
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.invalidFieldFormat, stringResource(StringIds2.startDateLabel))
                ),
                testTag = StringLookup.lookup(16571)
            )

            val startDateItem = UiState.Resolved(startDateButton)
            // The start button is listed only when a start date is already set, while the end
            // button is always present, so an empty start leaves a single date row.
            val startDateItemOrNull = if (settings.periodStart.currentValue == null) null else startDateItem
            val endDateLabel = stringResource(StringIds2.endDateLabel)
            val endDateField = settings.periodEnd
            val endDateIcon = LabelItem(Icons.dateFieldIcon, null)

            // The end picker takes its bounds from pendingLimit rather than limit, so the two
            // buttons can offer different ranges.
            val endDateButton =ButtonField(
                onClick = {
                    settings.pendingLimit?.let { range ->
                        if (appCompatActivity != null) {
                            showDatePicker(appCompatActivity, range.start, range.end, settings.periodEnd.currentValue as LocalDate?, onEndDateChanged)
                        }
                    }
                },
                name = endDateLabel,
                definition = endDateField,
                suffix = endDateIcon,
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.invalidFieldFormat, stringResource(StringIds2.endDateLabel))
                ),
                testTag = StringLookup.lookup(16572)
            )

            // listOfNotNull drops the start item when it is null, keeping the order start then
            // end.
            val dateItems = listOfNotNull<UiState>(startDateItemOrNull, UiState.Resolved(endDateButton)).toImmutableList()

            val currentConfig = settings.setting
            // PERMANENT is checked first, whatever the rule, then ACTIVE; for example PERMANENT
            // with PENDING still gets permanentPeriodTitle.
            val periodTitle = if (currentConfig?.permission == CardLimitConfig.CardDuration.PERMANENT)
                stringResource(StringIds2.permanentPeriodTitle)
                else if (settings.setting?.rule == rActive)
                stringResource(StringIds2.activePeriodTitle)
                else stringResource(StringIds2.periodTitle)

            val periodHint = statusText(settings)
            val periodSection = SectionModel(
                dateItems,
                    header = periodTitle,
                    footer = periodHint,
                    hasAction = false
                 )

            // The period section is added only when settings.visible is true; the amount section
            // is always first.
            val sections = listOfNotNull(amountSection, if (settings.visible) periodSection else null).toImmutableList()
            val statusContent = StatusMessages.statusComposable(settings.card, settings.account)

            // Each chip survives takeIf only when its check passes. A null setting drops the
            // primary chip through the false default, and drops the secondary chip because null is
            // not true. So zero, one or both chips can appear.
            val chips = listOfNotNull(
                ChipSpec(
                    variant = ChipSpec.ChipVariant.Primary,
                    item = TaggedItem(
                            label = stringResource(StringIds2.primaryActionLabel),
                            testTag = StringLookup.lookup(16573),
                            state = ItemState.toState(settings.error),
                        onClick = { if (settings.locked) onConfirm(settings.type) else setFlag(showDialog, true) }
                    )
                ).takeIf { settings.setting?.let { CardSettingUtils.canCancel(it) } ?: false },

                ChipSpec(
                    variant = ChipSpec.ChipVariant.Secondary,
                    item = TaggedItem(
                        label = stringResource(StringIds2.secondaryActionLabel),
                        testTag = StringLookup.lookup(16574),
                        state = ItemState.toState(settings.error),
                        onClick = { onItemSelected(settings.type) }
                    )
                ).takeIf { settings.setting?.let { CardSettingUtils.isActivePermanent(it) } == true }
            ).toImmutableList()

            // The list and then the load-state overlay are emitted in this order inside the
            // scaffold content.
            ItemListScreen.Content(
                sections = sections,
                modifier = contentModifier,
                content = statusContent,
                chips = chips
            )
            // The retry callback does nothing, so the overlay offers no recovery action of its
            // own.
            OverlayScaffold.loadStateOverlay(settings.error, onRetry = {})
            // The dialog stays composed while the flag is true; dismiss, confirm and the dismiss
            // request all set it back to false.
            if (isFlagSet(showDialog)) {
                val dialogTitle = stringResource(StringIds2.confirmDialogTitle)
                val dialogText = stringResource(StringIds2.confirmDialogText)
                val dismissLabel = stringResource(StringIds2.confirmDialogDismiss)

                val onDismissClick: () -> Unit = { setFlag(showDialog, false) }
                val dismissChip = TaggedItem(name = dismissLabel, content = onDismissClick)
                val confirmLabel = stringResource(StringIds2.confirmDialogConfirm)

                // The flag is cleared before onCancel runs, so the dialog closes even if onCancel
                // moves the screen.
                val onConfirmClick = {
                    setFlag(showDialog, false)
                    onCancel()
                }

                val confirmChip = TaggedItem(name = confirmLabel, content = onConfirmClick)

                // A back press or an outside tap closes the dialog without calling any view-model
                // method.
                val onDismissRequest = { setFlag(showDialog, false) }

                AlertDialogs.AlertDialogContent(onDismiss = onDismissRequest, title = dialogTitle, text = dialogText, confirmButton = confirmChip, dismissButton = dismissChip)
            }
        }

}

private fun showDatePicker(activity: AppCompatActivity, minDate: LocalDate, maxDate: LocalDate, selectedDate: LocalDate?, onDateSelected: (LocalDate) -> Unit) {
    val supportFragmentManager = activity.supportFragmentManager
    // The zone id comes from a string resource; ZoneId.of throws DateTimeException if that text is
    // not a valid zone id.
    val zoneId = ZoneId.of(activity.getString(StringIds2.timeZone))

    // The picker is attached to the activity's support fragment manager, and the chosen date goes
    // straight to the given callback.
    DatePickerUtils.showDatePickerWithDefaults(supportFragmentManager, zoneId, minDate, maxDate, selectedDate, null, onDateSelected)
}

@Composable
fun worldlineHint(settings: CardSettingsState): String? {
    // This hint depends on the card's provider; permanentHint decides the text only for matching
    // cards.
    return if (settings.card.kind == CardProvider.WORLDLINE) permanentHint(settings) else null
}

@Composable
fun statusText(settings: CardSettingsState): String {
    val limitConfig = settings.setting
    // The fallback text is used when there is no setting and in place of any missing date.
    val fallback = StringLookup.lookup(45896)
    if (limitConfig == null) {
        return fallback
    }

    // Order of cases: a PERMANENT permission always gets the permanent text; otherwise a PENDING
    // rule gets a date-based text; any other rule gets the current-limit text.
    val text = when (limitConfig.permission) {
        CardLimitConfig.CardDuration.PERMANENT -> {
            stringResource(
                id = StringIds2.permanentLimitStatus,
                formatArgs = arrayOf(NumberFormatter.formatValue(CardLookup.findFirstLimit(settings.card.tags, settings.type).target, LocaleLocalHolder.localeLocal.current))
            )
        }

        else -> {
            if (limitConfig.rule == RequestState.PENDING) {
                val startDate = settings.periodStart.currentValue as LocalDate?
                val startText = startDate?.let { DateFormatter.formatDateComposable(it) } ?: fallback

                val endDate = settings.periodEnd.currentValue as LocalDate?
                val endText = endDate?.let { DateFormatter.formatDateComposable(it) } ?: fallback

                // When enabled, only the end date is shown; otherwise both dates are shown. For
                // example, a PENDING request with no start date but an end date gives the fallback
                // followed by the formatted end date.
                if (settings.enabled) {
                    stringResource(StringIds2.pendingEndDateStatus, endText)
                } else {
                    stringResource(StringIds2.pendingPeriodStatus, startText, endText)
                }
            } else {
                // The amount comes from the viewable setting chosen among the card members for
                // this channel; without one, it falls back to the first limit's target.
                val viewableSetting = CardSettingUtils.findViewableSetting(
                    CardSettingUtils.getViewableSettings(settings.card.members, limitConfig.channel)
                )
                val amount = viewableSetting?.kind
                    ?: CardLookup.findFirstLimit(settings.card.tags, settings.type).target

                stringResource(
                    id = StringIds2.currentLimitStatus,
                    formatArgs = arrayOf(NumberFormatter.formatValue(amount, LocaleLocalHolder.localeLocal.current))
                )
            }
        }
    }

    return text
}

@Composable
fun permanentHint(settings: CardSettingsState): String? {

    // Returns a hint only for PERMANENT settings: ACTIVE gives one of two texts depending on
    // whether the period section is visible, PENDING gives the pending text, and everything else,
    // including a null setting, gives null.
    val limitConfig = settings.setting
    val duration = limitConfig?.permission
    val hint =
        if (duration == CardLimitConfig.CardDuration.PERMANENT && settings.setting?.rule == RequestState.ACTIVE) {

            val text = if (settings.visible) {
               stringResource(StringIds2.activePermanentPeriodHint)
            } else {
                stringResource(StringIds2.activePermanentHint)
            }

            text
        } else {
            val config = settings.setting

            if (config?.permission == CardLimitConfig.CardDuration.PERMANENT && settings.setting?.rule == RequestState.PENDING) {
                 stringResource(StringIds2.pendingPermanentHint)
            } else {
                null
            }

        }

    return hint
}
