/*
 * Works as a no-argument Boolean function that is true while BankingActivity.getPendingLink()
 * returns a link.
 */
package app.strings

import com.obtavex.mobile.android.ui.BankingActivity

internal object BankingActivityPresentCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        val pendingLink = BankingActivity.getPendingLink()

        return pendingLink != null
    }
}
