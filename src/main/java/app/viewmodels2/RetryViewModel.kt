/*
 * Passes a retry request on to the navigator's reload.
 */
package app.viewmodels2

import androidx.lifecycle.ViewModel
import app.ui6.Reloadable

class RetryViewModel(private val navigator: RetryNavigator) : ViewModel() {
    fun retry() {
        navigator.reload()
    }

    interface RetryNavigator : Reloadable
}
