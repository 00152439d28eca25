package app.account7

import androidx.lifecycle.ViewModel
import app.approval.Registration
import app.approval.ViewState
import app.strings.StringLookup
import app.ui6.Reloadable

/**
 * Holds the mode passed in, which may be null; dismiss only asks the host to reload.
 */
class ModeViewModel(
        private val navigator: Host,
        private val repository: ViewState,
        private val mode: Registration.Mode?
) : ViewModel() {

    fun dismiss() {
        navigator.reload()
    }

    fun mode(): Registration.Mode? {
        return mode
    }

    companion object {
        init {
            StringLookup.register(ModeViewModel::class.java, 512)
        }
    }

    interface Host : Reloadable
}
