/*
 * Backs a screen whose confirm hands the view model to the host's attach listener and records a
 * continue click, while dismiss reports it destroyed; the host must implement BaseHost plus both
 * listeners, as ActionHost requires.
 */
package app.viewmodel6

import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.permission.analytics.DocumentSummaryScreen
import app.screen.BaseScreen
import app.settings4.PeriodFilter
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class ActionViewModel(
    override val parent: ActionHost,
    val navigator: IntPair?,
    val repository: PeriodFilter,
    uriBuilder: RedirectUriBuilder
) : BaseScreen(parent, uriBuilder) {

    override val label: String = StringLookup.lookup(49109)

    override fun track() =
        DocumentSummaryScreen.trackInfoClick()

    /**
     * The host is notified before the continue click is tracked.
     */
    fun confirm() {
        parent.onAttach(this)

        DocumentSummaryScreen.trackContinueClick()
    }

    fun dismiss() = parent.onViewModelDestroyed(this)

    interface ActionHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        init {
            StringLookup.register(ActionViewModel::class.java, 495)
        }
    }
}
