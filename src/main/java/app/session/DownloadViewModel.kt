/*
 * Backs a screen whose label depends on whether a title was given; confirming validates the
 * setting, notifies the host, then advances the shared selection screen, while dismissing hands
 * control to that screen.
 */
package app.session

import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.form4.EnumSetting
import app.identification.GenderSelectionScreen
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class DownloadViewModel(
    override val view: DownloadHost,
    val repository: EnumSetting,
    val item: IntPair?,
    override val title: String? = null,
    builder: RedirectUriBuilder
) : BaseScreen(view, builder) {

    /**
     * A null or empty title selects string 11821; any other title selects 11820.
     */
    override val label: String = if (title.isNullOrEmpty()) {
        StringLookup.lookup(11821)
    } else {
        StringLookup.lookup(11820)
    }

    override fun onDismiss() {
        GenderSelectionScreen.instance.onInfo()
    }

    fun onConfirm() {
        // On failed validation the host is not notified and the screen does not advance.
        if (repository.validate()) {
            view.onAttach(this)
            GenderSelectionScreen.instance.onContinue()
        }
    }

    fun openPicker() {
        view.onViewModelDestroyed(this)
    }

    interface DownloadHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        private const val CLASS_KEY = 422

        /**
         * Runs once, when the companion first loads, registering this class under key 422.
         */
        init { StringLookup.register(DownloadViewModel::class.java, CLASS_KEY) }
    }
}
