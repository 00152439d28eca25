/*
 * Asks a single yes/no question and saves the answer in a boolean setting. Both handlers record
 * their tracker event, write the setting and then notify the host, so the value is already written
 * when the host's attach callback runs.
 */
package app.viewmodel10

import app.consent.CacheRecord.ActionUiState
import app.dialog5.RedirectUriBuilder
import app.form4.BooleanSetting
import app.ui6.ViewModelAttachListener
import screen.BaseScreen
import app.strings.StringLookup
import app.onboarding.taxinfo.DomesticSelectionTracker

class ToggleViewModel(
    override val host: ToggleActions,
    val repository: ActionUiState,
    private val settings: BooleanSetting,
    uriBuilder: RedirectUriBuilder,
) : BaseScreen(host, uriBuilder) {

    override fun trackScreen() {
        DomesticSelectionTracker.trackInfoClicked()
    }

    override val title: String = StringLookup.get(5850)

    /**
     * Follows the same path as enable, but writes false instead of true.
     */
    fun disable() {
        DomesticSelectionTracker.trackNoClicked()
        settings.setValue(false)
        host.onAttach(this)

    }

    fun enable() {
        DomesticSelectionTracker.trackYesClicked()
        settings.setValue(true)
        host.onAttach(this)
    }

    interface ToggleActions : BaseScreen.BaseHost, ViewModelAttachListener

    companion object {
        init {
            StringLookup.register(ToggleViewModel::class.java, 301)
        }
    }
}
