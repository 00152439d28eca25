/*
 * Backs an intro screen with one action: confirm attaches the view model to the host and then
 * records a continue click; there is no dismiss path, so ClearHost needs only BaseHost and the
 * attach listener.
 */
package app.viewmodel6

import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.permission.analytics.ScanIntroScreen
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener

class ClearViewModel(
    val navigator: IntPair?,
    override val parent: ClearHost,
    uriBuilder: RedirectUriBuilder
) : BaseScreen(parent, uriBuilder) {

    override val label: String = StringLookup.lookup(49112)

    override fun track() =
        ScanIntroScreen.trackInfoClick()

    fun confirm() {
        parent.onAttach(this)

        ScanIntroScreen.trackContinueClick()
    }

    interface ClearHost : BaseScreen.BaseHost, ViewModelAttachListener

    companion object {
        init {
            StringLookup.register(ClearViewModel::class.java, 420)
        }
    }
}
