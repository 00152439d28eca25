/*
 * Sets a TextView to the account's subtitle, using one fixed fallback string when the account or
 * its subtitle is null.
 */
package app.accounts.ui

import app.account6.Account
import android.widget.TextView
import app.strings.bk_2
import mapping.subtitle

object AccountTextBinder {
    @JvmStatic
    fun bindLabel(view: TextView, account: Account?) {
        val text = if (account != null) {
            account.subtitle(view.resources) ?: bk_2.a(49887)
        } else {
            bk_2.a(49887)
        }

        view.text = text
    }
}
