package app.places

import app.finance.BankAccount2

/**
 * Wraps a lambda so data-bound rows can report a tapped account.
 */
class PlaceClickListener(private val callback: (BankAccount2) -> Unit) {

    fun onItemClick(item: BankAccount2) {
        callback(item)
    }
}
