/*
 * Backs a screen that edits one channel's card limit. It builds one CardSettingsState from the
 * booking's members and tags and keeps it in a MutableStateFlow, which every write changes through
 * compare-and-set retry loops. Collectors started in init watch the amount and date fields: they
 * show the date fields once the amount exceeds the channel's first limit target, and set locked
 * whenever the fields differ from the current setting. The date handlers keep the start date from
 * passing the end date. onConfirm and onItemSelected pass a LimitScope and a data-source flow to
 * collectResult, which stores each emitted result in state and reports Loading2 results to the
 * Navigator2.
 */
package app.period

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.CardLimitConfig
import app.billing.Period
import app.billing.RequestState
import Db.SessionDataSource
import Db.TransactionDataSource
import app.finance.CurrencyAmount
import app.flow5.catchAndLog
import app.format2.DateFieldAdapter
import app.format2.DecimalFieldAdapter
import app.logging.Logging
import app.result.Result2
import app.strings.StringLookup
import app.validation.AmountThresholdValidator
import app.validation.LocaleNumberValidator
import app.validation.RequiredRule
import app.validation.ThresholdValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * The account, locale and zone parameters are used only to build the initial state. settingsA and
 * settingsB default to new instances when the caller passes none.
 */
class PeriodViewModel(
    private val navigator: Navigator2,
    private val repository: Booking,
    private val sourceType: CardLimitConfig.LimitChannel,
    account: CustomerSegment,
    locale: Locale,
    zone: ZoneId,
    private val settingsB: TransactionDataSource = TransactionDataSource(),
    private val settingsA: SessionDataSource = SessionDataSource())
    : ViewModel()
{
    /**
     * first() throws NoSuchElementException if no viewable setting exists for sourceType, so
     * construction needs at least one. Its kind supplies the initial amount, currency and the
     * baseline that isDefaultSelection compares against.
     */
    private val currentItem: CardLimitConfig = CardSettingUtils.getViewableSettings(
            CardSettingUtils.filterByType(repository.members, sourceType)
                       ).first()
    /**
     * Its source value feeds the inclusive AmountThresholdValidator. Its target is the
     * ThresholdValidator threshold whenever selectedItem is null.
     */
    private val rangeInfo = CardLookup.findFirstLimit(repository.tags,
                                                                   sourceType)
    /**
     * When present, its target replaces rangeInfo's in the ThresholdValidator, and its dates and
     * extras seed limit, pendingLimit and later recalculations in onStartDateChanged.
     */
    private val selectedItem = CardLookup.findLimitOrNull(repository.tags,
                                                                       sourceType)

    // Temporary limit configured for this channel, if any
    private val pendingItem = CardSettingUtils.filterByType(repository.members,
                                                            sourceType).filter {
        it.permission == CardLimitConfig.CardDuration.TEMPORARY
    }.let {
        // firstOrNull leaves pendingItem null when no temporary entry is viewable, and the date
        // fields then fall back to selectedItem.
        CardSettingUtils.getViewableSettings(
            it) }.firstOrNull()
    /**
     * Holds whether the amount is above the first limit target. Both date fields share it as
     * textStateFlow, isDefaultSelection reads it, and the amount collector in init re-emits it.
     */
    private val amountFlow = MutableStateFlow(
        isAboveThreshold(currentItem.kind.value))

    /**
     * The start date comes from selectedItem only when the current setting is active permanent,
     * and otherwise from pendingItem. The end date prefers pendingItem over selectedItem. Each
     * field gets its own enabled flow from isActivePermanent(currentItem), and visible stays false
     * until the amount collector first runs.
     */
    private val rangeFlow: MutableStateFlow<CardSettingsState> = MutableStateFlow(
        CardSettingsState(
            card = repository,
            account = account,
            setting = currentItem,
            filter = DecimalFieldAdapter(
                formatter = currentItem.kind.currency,
                locale = locale,
                currency = currentItem.kind,
                0,
                filters = listOf(
                    LocaleNumberValidator(locale),
                    AmountThresholdValidator(locale,
                                             rangeInfo.source.value,
                                             inclusive = true),
                    ThresholdValidator(locale,
                                       threshold = (selectedItem?.target
                                                       ?: rangeInfo.target).value,
                                       true,
                                       0)),
                enabledFlow = MutableStateFlow(
                    CardSettingUtils.isActivePermanent(
                        currentItem))),
            periodStart = DateFieldAdapter(
                if (CardSettingUtils.isActivePermanent(
                        currentItem) && selectedItem != null) selectedItem.validFrom else pendingItem?.validFrom,
                locale = locale,
                enabledFlow = MutableStateFlow(
                    CardSettingUtils.isActivePermanent(
                        currentItem)),
                textStateFlow = amountFlow,
                filters = listOf(RequiredRule)),
            periodEnd = DateFieldAdapter(
                pendingItem?.validTo ?: selectedItem?.validTo,
                locale = locale,
                enabledFlow = MutableStateFlow(
                    CardSettingUtils.isActivePermanent(
                        currentItem)),
                textStateFlow = amountFlow,
                filters = listOf(RequiredRule)),
            limit = selectedItem?.let {
                CardSettingsState.DateRange(
                    start = it.validFrom,
                    end = it.validTo) },
            pendingLimit = selectedItem?.let {
                // Example: a start of day D with extras of 2 WEEK gives a pendingLimit ending at D
                // plus 14 days. Null extras give a range whose end equals its start.
                buildRange(
                    start = (pendingItem?.validFrom ?: it.validFrom),
                    period = it.extras) },
            loading = currentItem.rule == RequestState.PENDING,
            visible = false,
            zone = zone,
            type = sourceType))

    /**
     * Read-only view for observers. Every write goes through rangeFlow.
     */
    val state: StateFlow<CardSettingsState> = rangeFlow.asStateFlow()

    init {
        with(state) {
            // The collector subscribes to the filter adapter held by the state at construction. A
            // null amount counts as 0.0, which is above the target only if the target is below
            // zero.
            value.filter.valueFlow.onEach { amount ->
                val isValidAmount = isAboveThreshold(amount?.value ?: 0.0)

                rangeFlow.run {
                    // Each attempt copies the latest value and retries if another update replaced
                    // it between the read and the write, so no concurrent change is lost.
                    loop@ while (true) {
                        with(value) {
                            if (rangeFlow.compareAndSet(expect = this,
                                                        update = copy(
                                                            visible = isValidAmount)
                                                       )) {
                                break@loop
                            }
                        }
                    }
                }

                // Emitted after visible is written, so the date fields observing amountFlow get
                // the same result as the state.
                amountFlow.emit(isValidAmount)
            }.launchIn(viewModelScope)
        }

        observeRanges()
    }

    private fun observeRanges() {
        with(state) {
            // combine emits only after all three fields have emitted at least once, then
            // recomputes locked on every later change to any of them.
            combine(value.filter.valueFlow,
                    value.periodStart.valueFlow,
                    value.periodEnd.valueFlow) { amount, start, end ->
                rangeFlow.run {
                    loop@ while (true) {
                        with(value) {
                            val locked = !isDefaultSelection(amount = amount,
                                                             currentStart = start,
                                                             currentEnd = end)

                            if (rangeFlow.compareAndSet(expect = this,
                                                        update = state.value.copy(
                                                            locked = locked))) {
                                break@loop
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Example: if the amount equals currentItem's value and amountFlow is false, the dates are
     * ignored and the result is true. If amountFlow is true, start and end must also equal
     * currentItem's validFrom and validTo.
     */
    private fun isDefaultSelection(amount: CurrencyAmount?,
                                   currentStart: LocalDate?,
                                   currentEnd: LocalDate?): Boolean {
        val amountEquals = amount?.value == currentItem.kind.value
        val isCard = !amountFlow.value
        val datesEquals = currentStart == currentItem.validFrom && currentEnd == currentItem.validTo

        return amountEquals && (isCard || datesEquals)
    }

    /**
     * The comparison is strict, so an amount equal to the target is not above it. The first limit
     * is looked up again on each call.
     */
    private fun isAboveThreshold(value: Double) = value > CardLookup.findFirstLimit(
        repository.tags,
        sourceType).target.value

    // Every field is validated before the results are combined
    private fun allValid(): Boolean = listOf(state.value.filter,
                                             state.value.periodStart,
                                             state.value.periodEnd).map { it.isValid() }.all { it }

    private fun buildRange(start: LocalDate,
                           period: Period?): CardSettingsState.DateRange {
        val end = shiftDate(start, period)

        return CardSettingsState.DateRange(start, end)
    }

    /**
     * A null period or an unlisted unit returns the initial date unchanged.
     */
    private fun shiftDate(initial: LocalDate,
                          period: Period?): LocalDate {
        if (period == null) {
            return initial
        }

        return when (period.unit) {
            Period.TimeUnit2.DAY -> initial.plusDays(period.amount)
            Period.TimeUnit2.WEEK -> initial.plusWeeks(period.amount)
            Period.TimeUnit2.MONTH -> initial.plusMonths(period.amount)
            Period.TimeUnit2.YEAR -> initial.plusYears(period.amount)
            else -> {
                initial
            }
        }
    }

    /**
     * Stores listener in state first, then launches a new collector in viewModelScope. Earlier
     * collectors started by previous calls keep running. Every result, Success included,
     * overwrites error, so that field holds the latest result. Loading2 triggers navigator.onSaved
     * with this listener, and Failure is logged.
     */
    private fun collectResult(flow: Flow<Any?>,
                              listener: CardLimitConfig.LimitScope): Unit = with(rangeFlow) {
        loop@ while (true) {
            with(value) {
                if (rangeFlow.compareAndSet(expect = this,
                                            update = copy(
                                                listener = listener))) {
                    break@loop
                }
            }
        }

        flow.catchAndLog().onEach { result ->
            rangeFlow.run {
                loop@ while (true) {
                    with(value) {
                        if (rangeFlow.compareAndSet(expect = this,
                                                    update = copy(error = result))) {
                            break@loop
                        }
                    }
                }
            }

            if (result is Result2.Loading2) {
                navigator.onSaved(listener)
            } else if (result is Result2.Failure) {
                Logging.AppLog.error(result.throwable)
            } else if (result is Result2.Success) {

            }
        }.launchIn(viewModelScope)
    }

    /**
     * Forwards directly to the navigator and leaves the state untouched.
     */
    fun dismiss() = navigator.close()

    fun onStartDateChanged(date: LocalDate) {
        with(rangeFlow) {
            value.periodStart.setValue(date)

            // pendingLimit is rebuilt from the new start plus selectedItem's extras, so it is
            // recomputed even when no temporary limit exists.
            val range = buildRange(date, selectedItem?.extras)

            loop@ while (true) {
                with(value) {
                    if (rangeFlow.compareAndSet(expect = this,
                                                update = copy(
                                                    pendingLimit = range))) {
                        break@loop
                    }
                }
            }

            // keep the end date between the start date and the end of the allowed range
            val currentEnd: LocalDate = state.value.periodEnd.currentValue ?: return

            // Both checks compare against currentEnd as read before either setValue call. An end
            // earlier than the new start moves to the start date. An end beyond the recomputed
            // range moves to range.end.
            if (date.isAfter(currentEnd)) {
                value.periodEnd.setValue(date)
            }

            if (currentEnd.isAfter(range.end)) {
                value.periodEnd.setValue(range.end)
            }
        }
    }

    /**
     * amount comes from the channel's viewable setting, or else from the channel's first limit
     * target. BlockedScope or AllowedScope is chosen by currentItem's rule, which is fixed at
     * construction for sourceType rather than for the channel passed in.
     */
    fun onItemSelected(channel: CardLimitConfig.LimitChannel) {
        val amount = CardSettingUtils.findViewableSetting(
            CardSettingUtils.filterByType(
                repository.members,
                channel))?.kind
            ?: CardLookup.findFirstLimit(repository.tags, channel).target

        val listener = if (currentItem.rule == RequestState.PENDING)
            CardLimitConfig.LimitScope.BlockedScope(amount, channel)
        else
            CardLimitConfig.LimitScope.AllowedScope(amount, channel)

        collectResult(
            flow = settingsA.observeSessions(
                id = repository.uuid,
                channel = channel),
            listener = listener)
    }

    fun onConfirm(channel: CardLimitConfig.LimitChannel) {
        // Does nothing unless all three fields pass validation.
        if (allValid()) {
            val message = StringLookup.lookup(33935)
            val amount = requireNotNull(state.value.filter.currentValue) { message }

            // Amounts not above the threshold produce DefaultScope without dates. Higher amounts
            // produce DatedScope, and any missing value makes requireNotNull throw
            // IllegalArgumentException with the looked-up message.
            val scope = if (!isAboveThreshold(amount.value)) {
                CardLimitConfig.LimitScope.DefaultScope(amount, channel)
            } else {
                CardLimitConfig.LimitScope.DatedScope(
                    amount,
                    channel,
                    requireNotNull(state.value.periodStart.currentValue) { message },
                    requireNotNull(state.value.periodEnd.currentValue) { message })
            }

            collectResult(
                flow = settingsB.observeTransactions(
                    id = repository.uuid,
                    scope = scope),
                listener = scope)
        }
    }

    fun onCancel() = navigator.cancel()

    /**
     * Mirrors onStartDateChanged. An end date before the current start pulls the start back to
     * that date, and pendingLimit is not recomputed here.
     */
    fun onEndDateChanged(date: LocalDate): Unit = with(rangeFlow) {
        value.periodEnd.setValue(date)

        state.value.periodStart.currentValue?.let {
            if (date.isBefore(it)) {
                value.periodStart.setValue(date)
            }
        }
    }

    /**
     * Callbacks to the screen's host: dismiss and onCancel forward close and cancel directly, and
     * collectResult calls onSaved when a Loading2 result arrives.
     */
    interface Navigator2 {
        fun cancel()

        fun close()

        fun onSaved(listener: CardLimitConfig.LimitScope)
    }

}
