package app.account

import androidx.lifecycle.SavedStateHandle
import app.account3.Destination
import app.account3.Formatter
import app.account3.PayeeLookup
import app.account6.Account
import app.base.BaseScreen
import app.dialog5.RedirectUriBuilder
import app.finance.Code
import app.finance.RecurringSchedule
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.SharedFlow

/**
 * Screen model of the payment form, the first screen of the payment flow that [view] hosts.
 *
 * @param view the host that opens the flow's other screens.
 * @param handle the saved state of the form's back stack entry, when there is one.
 * @param key the account the payment is made from, when the flow was opened for one.
 * @param locale formats the amounts and dates of the form.
 * @param zoneId the time zone of the payment dates.
 * @param formatter formats the numbers of the form.
 * @param graph looks up the payee of the payment.
 * @param code the payment's code.
 * @param eventFlow the routes and results the host emits while the form is open.
 */
class PaymentViewModel(
    view: PaymentView,
    val handle: SavedStateHandle?,
    val key: String?,
    val locale: Locale,
    val zoneId: ZoneId,
    val formatter: Formatter,
    val graph: PayeeLookup?,
    val code: Code,
    val eventFlow: SharedFlow<String>,
    uriBuilder: RedirectUriBuilder,
) : BaseScreen(view, uriBuilder) {

    /** The host of the payment flow's screens. */
    interface PaymentView : BaseScreen.BaseHost {
        /** Shows the outcome of the payment to [dest]. */
        fun showTransaction(dest: Destination, trackable: Boolean, expandable: Boolean)

        /** Opens the account [acct]. */
        fun showAccountId(acct: String)

        /** Shows [items] for review before paying from [account]. */
        fun showReview(items: List<*>, account: Account, enabled: Boolean)

        /** Opens the recurrence of the payment, starting from [schedule]. */
        fun openRecurrence(schedule: RecurringSchedule?)

        /** The account the payment is made from. */
        fun showSelectedAccount(account: Account)

        /** Closes the payment flow. */
        fun close()
    }
}
