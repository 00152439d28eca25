package app.planner

import androidx.lifecycle.ViewModel
import app.contract.Contract
import app.contract.InstallmentPlan
import app.converter.ConverterStore
import app.finance.Code
import app.finance.CurrencyAmount
import app.fixedterm.tracking.TermRateTracker
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import java.time.LocalDate

/**
 * Screen model for the planned-payment summary screen that assembles and shows the user's
 * scheduled payment.
 *
 * @param host the listener that receives the summary's callbacks
 * @param source the contract whose accounts are searched for the selected one
 * @param converter the shared bundle of plan data across the flow
 * @param settings the settings kept in the summary
 * @param date the date the summary's dates are computed from
 */
internal class SummaryModel(
    private val host: SummaryModel.Host,
    private val source: Contract,
    converter: ConverterStore,
    private val settings: Code,
    private val date: LocalDate = LocalDate.now(),
) : ViewModel() {

    /** The summary, built once from the converter's current values. */
    val summary = buildSummary(converter)

    /**
     * Builds the summary from the converter and the contract's accounts. Throws
     * [IllegalArgumentException] when the selected account is not found or a required value is
     * missing.
     *
     * @param converter the shared bundle of plan data across the flow
     */
    private fun buildSummary(converter: ConverterStore): Summary {
        // The first account whose id matches the converter's query is used. If ids repeat, later
        // matches are ignored. No match throws IllegalArgumentException.
        val account = requireNotNull(
            source.accounts.firstOrNull { it.accountId == converter.query.value },
        ) { StringLookup.getString(17186) }

        val destination = account.counterAccount
        // The label is the counter-account name, then the looked-up separator, then the account
        // number. A null number throws.
        val destinationLabel = destination.name +
                StringLookup.getString(17187) +
                requireNotNull(destination.account.accountNumber) { StringLookup.getString(17186) }

        // From here on, source names the plan, not the contract passed to the constructor.
        val source = requireNotNull(converter.source.value) { StringLookup.getString(17186) }
        // In this pair, first becomes tertiary and is required. second is optional and feeds both
        // secondary and startDate.
        val start = requireNotNull(converter.firstUnit.value) { StringLookup.getString(17186) }
        val term = start.second.takeIf { source.durationInMonths >= 12 }
        val secondLabel = when {
            source.durationInMonths >= 12 && start.second != null -> date.plusYears(1)
            else -> null
        }
        // plusMonths clamps to the last valid day. For example, the 31st of January plus one month
        // gives the last day of February.
        val end = date.plusMonths(source.durationInMonths.toLong())
        val totalInRenewalCurrency = requireNotNull(converter.secondUnit.value) {
            StringLookup.getString(17186)
        }
        // The summary is built once, in the property initializer. Later converter changes do not
        // update it.
        return Summary(
            name = destinationLabel,
            period = source,
            primary = totalInRenewalCurrency,
            secondary = term,
            tertiary = start.first,
            startDate = secondLabel,
            endDate = end,
            settings = settings,
        )
    }

    /** Everything the summary screen needs in a single input bundle. */
    data class Summary(
        val name: String,
        val period: InstallmentPlan,
        val primary: CurrencyAmount,
        val secondary: CurrencyAmount?,
        val tertiary: CurrencyAmount,
        val startDate: LocalDate?,
        val endDate: LocalDate,
        val settings: Code,
    )

    /** The screen model's host, implemented by the UI layer that displays it. */
    interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    /**
     * Notifies the host that the user has confirmed the summary.
     */
    fun close() {
        host.onAttach(this)
        TermRateTracker.trackContinue()
    }

    /**
     * Opens the host's info screen (a null link is the service screen) and logs the event.
     */
    fun clearSelection() {
        host.openUri(null)
        TermRateTracker.trackInfo()
    }

    /**
     * Forwards a destroyed-modal callback through to the host.
     */
    fun reopen() {
        host.onViewModelDestroyed(this)
    }

    /** Registers this class with [StringLookup]. */
    companion object {
        init {
            StringLookup.register(SummaryModel::class.java, 633)
        }
    }
}
