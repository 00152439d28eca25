/*
 * Backs a screen that edits an installment plan held in a currency picker state, recording a
 * rate-tracking event for user actions and reporting to its host. submitInput stores and validates
 * a plan. submitIfValid attaches to the host only when the stored value passes validation.
 */
package app.planner

import app.contract.InstallmentPlan
import app.converter.CurrencyPicker
import app.dialog5.RedirectUriBuilder
import app.fixedterm.tracking.TermRateTracking
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class ScreenPresenter(
    override val host: Host,
    builder: RedirectUriBuilder,
    private val active: Boolean,
    val state: CurrencyPicker,
    val extras: Map<*, *>
) : BaseScreen(host, builder) {
    interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun showResult(plan: InstallmentPlan)
    }

    override val title: String = StringLookup.a(17156)

    companion object {
        init { StringLookup.a(ScreenPresenter::class.java, 291) }
    }

    val isActive: Boolean get() = active

    /**
     * Pausing only records an info event; it changes no state.
     */
    public override fun onPause() {
        TermRateTracking.trackInfo()
    }

    fun submitIfValid() {
        if (state.validateCurrent()) { TermRateTracking.trackContinue(); host.onAttach(this) }
    }

    fun close() {
        host.onViewModelDestroyed(this)
    }

    /** Opens the general information for the screen (a null URI) and tracks the info click. */
    fun cancel() {
        host.openUri(null)
        TermRateTracking.trackInfo()
    }

    /**
     * Returns the validation result, but host.showResult is called whether the plan is valid or
     * not.
     */
    fun submitInput(plan: InstallmentPlan): Boolean {
        state.setValue2(plan)
        val valid = state.validateCurrent()
        TermRateTracking.trackRateSelection()
        host.showResult(plan)
        return valid
    }
}
