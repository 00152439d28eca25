/*
 * Forwards cancel and retry to the Callback passed in, and reports whether the account type is
 * CURRENT_ACCOUNT.
 */
package app.scan.viewmodel

import androidx.lifecycle.ViewModel
import app.account6.AccountType

class ScanViewModel(private val callback: Callback, private val mode: AccountType?) : ViewModel() {

    fun cancel() = callback.onCancel()
    fun retry() = callback.onRetry()

    /**
     * A null mode gives false.
     */
    fun isCurrentAccount(): Boolean = mode == AccountType.CURRENT_ACCOUNT

    interface Callback {
        fun onRetry()
        fun onCancel()
    }

    companion object {
        const val requestCode = 0
    }

}
