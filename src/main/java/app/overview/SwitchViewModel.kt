/*
 * Turns the validity of CredentialFields into a Boolean state for a screen that reports to
 * FullNameScreenTracker. attach and detach pass this instance to the host's attach and destroy
 * callbacks. attach also records a continue click, and release records an info click.
 */
package app.overview

import analytics.screen.FullNameScreenTracker
import androidx.lifecycle.viewModelScope
import app.context.ScreenContext
import app.screen.BaseScreen
import app.strings.StringDecoder
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import signup.form.CredentialFields

class SwitchViewModel(
    override val parent: SwitchViewModelHost,
    val dataSource: CredentialFields,
    context: ScreenContext,
) : BaseScreen(parent, context) {
    interface SwitchViewModelHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    override val tag: String = StringDecoder.decode(13577)

    override fun release() {
        FullNameScreenTracker.sendInfoClick()
    }

    /**
     * isValid is called once, when the instance is built. The state is false until that flow first
     * emits, and the flow is collected only while someone observes.
     */
    val state = dataSource.isValid()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun attach() {
        parent.onAttach(this)
        FullNameScreenTracker.sendContinueClick()
    }

    fun detach() {
        parent.onViewModelDestroyed(this)
    }

    companion object {
        init {
            // registers this class with the string decoder
            StringDecoder.register(SwitchViewModel::class.java, 525)
        }
    }
}
