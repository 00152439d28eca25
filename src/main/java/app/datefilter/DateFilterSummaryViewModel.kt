/*
 * Exposes a chosen region and optional date for display, and finish forwards to the callback's
 * onDismiss.
 */
package app.datefilter

import androidx.lifecycle.ViewModel
import app.billing.CardValidityWindow
import java.time.LocalDate

class DateFilterSummaryViewModel(
    private val filter: Callback,
    val region: CardValidityWindow.CardRegion,
    val date: LocalDate?
) : ViewModel() {

    interface Callback {
        fun onDismiss()
    }

    fun finish() {
        filter.onDismiss()
    }
}
