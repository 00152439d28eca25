/*
 * View model that forwards share screen actions to its host: edit attaches this view model, open
 * and copy open the same URI under different tracking events, and delete reports this view model
 * as destroyed.
 */
package app.search5

import androidx.lifecycle.ViewModel
import app.base.BaseScreen.BaseHost
import app.dialog5.RedirectUriBuilder
import app.enrolment.tracking.EnrolmentIntroductionTracker
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import java.net.URI

class ShareViewModel(
    private val actions: ShareActions,
    val label: String,
    uriBuilder: RedirectUriBuilder,
) : ViewModel() {
    companion object {
        init {
            StringLookup.register(ShareViewModel::class.java, 396)
        }
    }

    /**
     * Looked up once per instance at construction.
     */
    private val key: String = StringLookup.get(30867)

    // Built on first use from the fixed key.
    private val uri = lazy { uriBuilder.buildUri(key) }

    private fun resolveUri(): URI = uri.value

    fun onEdit() {
        actions.onAttach(this)
        EnrolmentIntroductionTracker.trackContinueClick()
    }

    fun onOpen() {
        actions.openUri(resolveUri())
        EnrolmentIntroductionTracker.trackInfoClick()
    }

    fun onCopy() {
        actions.openUri(resolveUri())
        EnrolmentIntroductionTracker.trackLinkClick()
    }

    fun onDelete() {
        actions.onViewModelDestroyed(this)
    }

    interface ShareActions : BaseHost, ViewModelAttachListener, ViewModelDestroyListener
}
