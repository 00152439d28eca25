/*
 * Backs a fixed-title screen that forwards dismiss and confirm to IntroScreen.instance, attaching
 * itself to the host before continuing.
 */
package app.session

import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.identification.IntroScreen
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class HistoryViewModel(
    override val view: HistoryHost,
    val item: IntPair?,
    builder: RedirectUriBuilder
) : BaseScreen(view, builder) {

    override val label: String = StringLookup.lookup(11852)

    override fun onDismiss() {
        IntroScreen.instance.onInfo()
    }

    /**
     * Unlike the filter-backed screens, this has no precondition: every confirm attaches to the
     * host and then calls onContinue.
     */
    fun onConfirm() {
        view.onAttach(this)
        IntroScreen.instance.onContinue()
    }

    interface HistoryHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        private const val CLASS_KEY = 322

        init { StringLookup.register(HistoryViewModel::class.java, CLASS_KEY) }
    }
}
