/*
 * Mirrors a FormField's changes flow as a Boolean state for a screen that reports to
 * EmailScreenTracker. attach and detach hand this instance to the host's lifecycle callbacks. A
 * continue click is tracked after the attach call, and an info click is tracked on release.
 */
package app.overview

import analytics.screen.EmailScreenTracker
import androidx.lifecycle.viewModelScope
import app.context.ScreenContext
import app.form4.FormField
import app.screen.BaseScreen
import app.strings.StringDecoder
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class ToggleViewModel(
    override val parent: ToggleViewModelHost,
    val repository: FormField,
    context: ScreenContext,
) : BaseScreen(parent, context) {
    interface ToggleViewModelHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    override val tag: String = StringDecoder.decode(10733)
    /**
     * Collection stops when the last subscriber leaves and restarts with the next one. The last
     * value stays in place between those two points, and the state is false before the first
     * emission.
     */
    val state = repository.changes
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    override fun release() {
        EmailScreenTracker.sendInfoClick()
    }

    fun attach() {
        parent.onAttach(this)
        EmailScreenTracker.sendContinueClick()
    }

    fun detach() {
        parent.onViewModelDestroyed(this)
    }

    companion object {
        init {
            // registers this class with the string decoder
            StringDecoder.register(ToggleViewModel::class.java, 527)
        }
    }
}
