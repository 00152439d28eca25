/*
 * Backs an intro screen whose confirm attaches the view model to the host and then records a
 * continue click.
 */
package app.viewmodel6

import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.permission.analytics.SelfieScanIntroScreen
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener

class FlagViewModel(
    override val parent: FlagHost,
    val navigator: IntPair?,
    val isEnabled: Boolean,
    uriBuilder: RedirectUriBuilder
) : BaseScreen(parent, uriBuilder) {

    override val label: String = StringLookup.lookup(49138)

    override fun track() =
        SelfieScanIntroScreen.trackInfoClick()

    fun confirm() {
        parent.onAttach(this)

        SelfieScanIntroScreen.trackContinueClick()
    }

    interface FlagHost : BaseScreen.BaseHost, ViewModelAttachListener

    companion object {
        /**
         * Runs once when the companion is initialized, registering this class with StringLookup.
         */
        init {
            StringLookup.register(FlagViewModel::class.java, 496)
        }
    }
}
