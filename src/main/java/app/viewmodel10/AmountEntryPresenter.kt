/*
 * Screen logic that records a yes or no answer in a BooleanSetting and reports it through
 * UsPersonSelectionTracker. onConfirm stores true and asks the view to move on, while onContinue
 * stores false and hands itself to the view's attach callback. Both track the click before writing
 * the value.
 */
package app.viewmodel10

import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.form4.BooleanSetting
import app.onboarding.taxinfo.UsPersonSelectionTracker
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class AmountEntryPresenter(
    override val view: AmountEntryView,
    val navigator: CacheRecord.ActionUiState,
    private val repository: BooleanSetting,
    redirectUriBuilder: RedirectUriBuilder,
) : BaseScreen(view, redirectUriBuilder) {

    override val screenName: String = StringLookup.lookup(6154)

    override fun onStart() {
        UsPersonSelectionTracker.trackInfoClicked()
    }

    fun onContinue() {
        UsPersonSelectionTracker.trackNoClicked()

        repository.setValue(false)

        // Unlike onConfirm, this path does not call navigateNext; what follows is left to the
        // view's onAttach.
        view.onAttach(this)
    }

    /**
     * Interface for presenter - view callbacks
     */
    interface AmountEntryView : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun navigateNext()
    }

    fun onInfo() {
        view.onViewModelDestroyed(this)
    }

    fun onConfirm() {
        UsPersonSelectionTracker.trackYesClicked()

        repository.setValue(true)

        view.navigateNext()
    }

    companion object {
        const val VERSION = 0

        init {
            // Runs once when the class is initialized, and the result is discarded.
            StringLookup.lookup(AmountEntryPresenter::class.java, 298)
        }
    }
}
