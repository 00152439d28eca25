/*
 * Backs a document-type choice: toggle asks the MapOptionFilter to switch with a false argument
 * and, only when that returns true, attaches the view model to the host and records a picked-type
 * event; dismiss reports it destroyed.
 */
package app.viewmodel6

import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.permission.analytics.DocumentTypeScreen
import app.screen.BaseScreen
import app.settings4.MapOptionFilter
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class ToggleViewModel(
    val store: MapOptionFilter,
    val navigator: IntPair?,
    override val parent: ToggleHost,
    uriBuilder: RedirectUriBuilder
) : BaseScreen(parent, uriBuilder) {

    override val label: String = StringLookup.lookup(49042)

    override fun track() =
        DocumentTypeScreen.trackSecondaryDocumentTypeClick()

    fun toggle() {
        // A false result leaves the host untouched and records nothing, so a refused toggle is
        // silent.
        if (store.tryToggle(false)) {
            parent.onAttach(this)

            DocumentTypeScreen.trackPickedDocumentType()
        }
    }

    fun dismiss() = parent.onViewModelDestroyed(this)

    interface ToggleHost : ViewModelDestroyListener, BaseScreen.BaseHost, ViewModelAttachListener

    companion object {
        init {
            StringLookup.register(ToggleViewModel::class.java, 497)
        }
    }
}
