package app.planner

import app.contract.AmountPair
import app.converter.ConverterStore
import app.dialog5.RedirectUriBuilder
import app.feed3.MessageFlowSource
import app.finance.Code
import app.finance.CurrencyAmount
import app.fixedterm.tracking.AmountScreenTracker
import app.flow5.catchErrors
import app.flow5.logEvents
import app.flow5.onValue
import app.form4.validate
import app.format2.DecimalFieldAdapter
import app.format3.NumberTruncator
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Screen model for the amount step. It exposes the form inputs and requests a plan quote each
 * time the entered amount is confirmed.
 *
 * @param view the view that receives updates and attach/destroy callbacks
 * @param options the data source used to load plan options
 * @param showDetails flag exposed to the view
 * @param redirectUriBuilder forwarded to the screen base
 * @param converter the shared bundle of plan data across the flow
 * @param startAmount the amount whose value becomes [Inputs.startMillis]
 * @param endAmount the amount whose value becomes [Inputs.endMillis]
 * @param code the settings kept in [Inputs.settings]
 * @param locale the locale used to format the initial amount text
 */
internal class ScheduleEditor(
    override val view: Host,
    private val options: MessageFlowSource = MessageFlowSource(),
    val showDetails: Boolean,
    redirectUriBuilder: RedirectUriBuilder,
    converter: ConverterStore,
    startAmount: CurrencyAmount,
    endAmount: CurrencyAmount,
    code: Code,
    locale: Locale,
) : BaseScreen(view, redirectUriBuilder) {

    /** The view this screen drives. */
    override val host: Host
        get() = view

    /**
     * The screen's title.
     */
    override val title = StringLookup.getString(14251)

    /**
     * The inputs the editor binds to the UI.
     *
     * @param settings the settings passed into the editor
     * @param profile the adapter holding the amount input
     * @param name the initial amount text formatted for the locale
     * @param startMillis the value of the start amount
     * @param endMillis the value of the end amount
     */
    data class Inputs(
        val settings: Code,
        val profile: DecimalFieldAdapter,
        val name: String,
        val startMillis: Long,
        val endMillis: Long,
    )

    /** The form inputs the editor binds to the UI. */
    val params = Inputs(
        settings = code,
        profile = converter.chart,
        name = NumberTruncator.formatDouble(0.0, locale, 2),
        startMillis = startAmount.value.toLong(),
        endMillis = endAmount.value.toLong(),
    )

    /** Fires when the user confirms the amount and a new quote is needed. */
    private val refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * Requests a plan quote each time [refreshTrigger] fires and hands each result to the view.
     */
    val state = refreshTrigger.flatMapConcat {
        // These values are read each time the trigger fires, not when the editor is built, so
        // every quote uses whatever the converter holds when the amount is confirmed. A missing
        // second unit or plan throws IllegalArgumentException here.
        val secondUnit = requireNotNull(converter.secondUnit.value) { StringLookup.getString(29166) }
        val plan = requireNotNull(converter.source.value) { StringLookup.getString(29166) }
        val targetAmount = converter.target.value
        options.observe(secondUnit, plan, targetAmount)
            .catchErrors()
            .logEvents()
            .onValue {
                // The quote reaches the view before the attach callback, so the host already holds
                // the result when it reacts to onAttach.
                view.showResult(it as AmountPair)
                view.onAttach(this@ScheduleEditor)
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Validates the amount field, reports the entered amount and triggers a quote refresh when it
     * passes.
     */
    fun refresh() {
        // A failed validation returns quietly: nothing is shown or tracked, and no quote is
        // requested.
        if (!validate(params.profile)) return
        // A field that passed validation is expected to hold a value. A null here throws
        // IllegalArgumentException with the looked-up message.
        val profile = requireNotNull(params.profile.currentValue()) { StringLookup.getString(14252) }
        view.showSelection(profile as CurrencyAmount)
        AmountScreenTracker.trackContinue()
        // emit suspends, so it runs in viewModelScope. The trigger has no replay. A confirm made
        // before anything collects state is dropped, because SharingStarted.Lazily starts upstream
        // collection only on the first subscriber. flatMapConcat handles later confirms one at a
        // time, after the previous quote flow completes.
        viewModelScope.launch { refreshTrigger.emit(Unit) }
    }

    /**
     * Notifies the host that this modal has been dismissed.
     */
    fun dismiss() {
        view.onViewModelDestroyed(this)
    }

    /**
     * Logs the screen's analytics event.
     */
    override fun logScreenView() {
        AmountScreenTracker.trackInfo()
    }

    /**
     * Interface the editor screen conforms to so the presenter can drive its UI.
     */
    interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {

        /**
         * Shows a plan quote.
         *
         * @param cal the quote returned for the current inputs
         */
        fun showResult(cal: AmountPair)

        /**
         * Reports the entered amount.
         *
         * @param profile the amount the user entered
         */
        fun showSelection(profile: CurrencyAmount)
    }

    /** Registers this class with [StringLookup]. */
    companion object {
        /**
         * Runs once, when the class is first initialized, before any instance uses StringLookup.
         */
        init {
            StringLookup.register(ScheduleEditor::class.java, 492)
        }
    }
}
