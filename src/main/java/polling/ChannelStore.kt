/*
 * View model for a two-variant screen that forwards user actions to its host and records a
 * tracking event for each. The label is chosen from the flag, and the redirect URI built from it
 * is shared by confirm and skip.
 */
package polling

import androidx.lifecycle.ViewModel
import app.strings.bk_2
import app.dialog5.RedirectUriBuilder
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import screen.BaseScreen
import app.tracking.registration.IntroductionTracker

class ChannelStore(
    private val parent: Host,
    flag: Boolean,
    redirectUriBuilder: RedirectUriBuilder,
) : ViewModel() {

    val flag: Boolean

    interface Host : ViewModelAttachListener, ViewModelDestroyListener, BaseScreen.BaseHost

    init {
        this.flag = flag
    }

    val label =
        if (flag) bk_2.a(54706) else bk_2.a(54707)

    /**
     * Built on the first onConfirm or onSkip, then reused.
     */
    private val uriLazy = lazy {
        redirectUriBuilder.buildUri(label)
    }

    private val uri by uriLazy

    /**
     * Hands this model to the host's attach listener without opening the URI.
     */
    fun onCancel() {
        parent.onAttach(this)
        IntroductionTracker.trackContinueClick()
    }

    fun onConfirm() {
        parent.openUri(uri)
        IntroductionTracker.trackInfoClick()
    }

    fun onSkip() {
        parent.openUri(uri)
        IntroductionTracker.trackLinkClick()
    }

    fun onDismiss() {
        parent.onViewModelDestroyed(this)
    }
}
