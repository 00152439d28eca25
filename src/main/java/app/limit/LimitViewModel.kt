/*
 * Holds the state for a screen where a limit amount is entered and submitted to pinSession. The
 * constructor amount chooses the initial label and pre-fills the input. launchLimitCheck pushes an
 * amount into amountEvents, and limitState turns each one into a filtered pinSession result
 * stream, closing the view when a result is loading. LimitView receives progress, dialog and close
 * calls, and analytics mark creation, resume and unsaved edits.
 */
package app.limit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.screens.PinSigningLimitAnalytics
import app.events3.EventSource
import app.finance.Code
import app.finance.CurrencyAmount
import app.finance.Resource
import app.flow5.applyFilter
import app.format2.DecimalFieldAdapter
import app.format3.NumberFormatter
import app.form4.FormField
import app.screen.ScreenInfoHelper.ScreenInfo
import app.strings.StringIds2
import app.strings.StringLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

class LimitViewModel(
    private val view: LimitView,
    private val locale: Locale,
    val amount: CurrencyAmount,
    val limit: CurrencyAmount,
    val fee: Code = limit.currency,
    private val pinSession: EventSource = EventSource()
) : ViewModel() {

    companion object {
        
        /**
         * Both bounds are inclusive and the lower one is fixed at 50.0; a null value counts as
         * 0.0, so it always fails: with max 500, 50.0 and 500.0 pass, while 49.9 and null do not.
         */
        fun isWithinLimit(value: Double?, max: Double): Boolean {
            val minLimit = 50.0
            val amountValue = value?: 0.0
            return minLimit <= amountValue && amountValue <= max
        }
    }

    init {
        PinSigningLimitAnalytics.trackPinSigningLimit()
    }

    /**
     * It has no replay, so only amounts emitted while limitState is being collected reach
     * pinSession.
     */
    private val amountEvents = MutableSharedFlow<CurrencyAmount>()

    /**
     * flattenConcat collects each request's flow to its end before starting the next, so results
     * stay in submission order; nothing is requested until limitState is first collected, and it
     * starts as null.
     */
    val limitState = flow {
        amountEvents.collect { amount ->
            emit(pinSession.sendEvent(amount).applyFilter().onEach { if (it.isLoading) view.closeScreen() })
        }
    }.flattenConcat().stateIn(viewModelScope, SharingStarted.Lazily, null)

    val currencyLabel: String
    val message: FormField
    val inputField: DecimalFieldAdapter
    private val lowItem: CodedValue
    private val highItem: CodedValue
    val items: List<CodedValue>

    init {
        val highCode = StringLookup.decode(12554)
        val lowCode = StringLookup.decode(12555)
        // For example, an amount of 30.0 selects lowCode and 50.0 selects highCode.
        currencyLabel = if (amount.value < 50.0) lowCode else highCode
        message = FormField(currencyLabel)

        // An amount outside 50.0..limit is replaced, so with limit 500 an amount of 20 pre-fills
        // 50.0 in the fee currency.
        val adaptedValue = if (isWithinLimit(amount.value, limit.value)) amount else CurrencyAmount(fee, 50.0)
        inputField = DecimalFieldAdapter(fee, locale, adaptedValue, 0)

        lowItem = CodedValue(lowCode, StringIds2.lowItemLabel)
        highItem = CodedValue(highCode, StringIds2.highItemLabel)
        items = listOf(lowItem, highItem)
    }

    fun onResume() {
        PinSigningLimitAnalytics.trackPinSigningLimitSuccessful()
        view.showProgress()
    }

    fun launchLimitCheck(): Job = viewModelScope.launch {
        // Matching this label sends a zero amount instead of reading the input field.
        if (message.currentValue() == StringLookup.decode(54779)) {
            amountEvents.emit(CurrencyAmount(fee, 0.0))
        } else {
            // Get the current value from the input field adapter
            inputField.currentValue()?.let { amountEvents.emit(it as CurrencyAmount) }
        }
    }

    fun showLimitInfo(ctx: Context) {
        val title = StringIds2.limitInfoTitle
        val header = ctx.getString(StringIds2.limitInfoHeader)
        val body = ctx.getString(StringIds2.limitInfoMessage, NumberFormatter.formatValue(limit, locale, false, 0))
        val items = listOf(Resource(header, body))
        view.showDialog(title, items, ScreenInfo.PIN_SIGNING_LIMIT_INFO, null)
    }

    fun onInputChanged() {
        val hasText = inputField.textState.value?.isNotEmpty() == true
        // Unsaved changes are tracked only when the field has text whose value differs from the
        // constructor amount; the progress indicator is hidden either way.
        if (hasText && amount.value != (inputField.currentValue() as CurrencyAmount?)?.value) {
            PinSigningLimitAnalytics.trackPinSigningLimitUnsavedChanges()
        }
        view.hideProgress()
    }

    interface LimitView {
        fun hideProgress()
        fun showProgress()
        fun showDialog(strid: Int, items: List<Resource>, screen: ScreenInfo, actions: List<Any>?)
        fun closeScreen()
    }

}
