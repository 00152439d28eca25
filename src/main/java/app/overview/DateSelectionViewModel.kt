/*
 * Holds a selected date for a screen that reports to DateOfBirthScreenTracker. selectDate writes
 * the picked date straight into the shared DateFieldAdapter, and the adapter's changes flow comes
 * back as a Boolean state for the view. attach and detach hand this instance to the host's attach
 * and destroy callbacks.
 */
package app.overview

import analytics.screen.DateOfBirthScreenTracker
import androidx.lifecycle.viewModelScope
import app.context.ScreenContext
import app.format2.DateFieldAdapter
import app.screen.BaseScreen
import app.strings.StringDecoder
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import java.time.LocalDate
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DateSelectionViewModel(
    override val parent: DateSelectionViewModelHost,
    val repository: DateFieldAdapter,
    context: ScreenContext,
) : BaseScreen(parent, context) {
    interface DateSelectionViewModelHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    override val tag: String = StringDecoder.decode(10759)
    /**
     * Stays false until the adapter first emits. The adapter is collected only while the view
     * observes, and the last value is kept between subscriptions.
     */
    val state = repository.changes
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    override fun release() {
        DateOfBirthScreenTracker.sendInfoClick()
    }

    fun selectDate(date: LocalDate) {
        repository.setValue(date)
    }

    fun attach() {
        parent.onAttach(this)
        // Sent after the host has been notified, so tracking follows the attach.
        DateOfBirthScreenTracker.sendContinueClick()
    }

    fun detach() {
        parent.onViewModelDestroyed(this)
    }

    companion object {
        init {
            // registers this class with the string decoder
            StringDecoder.register(DateSelectionViewModel::class.java, 526)
        }
    }
}
