/*
 * Records a successful change-pin event on creation and reloads the worker through cancelAll.
 */
package app.flow.state

import androidx.lifecycle.ViewModel
import app.analytics.screens.ChangePinAnalytics
import app.ui6.Reloadable

internal class ResettableViewModel(private val worker: Reloadable) : ViewModel() {

    init {
        ChangePinAnalytics.trackChangePinSuccessful()
    }

    fun cancelAll() = worker.reload()
}
