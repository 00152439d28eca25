package events

import app.alert2.MessageListViewModel
import app.viewmodel.EventViewModel
import kotlinx.coroutines.flow.SharedFlow

/**
 * Emits the view model that drives the tab navigation, and the view model its destinations open on.
 */
interface NavigationEventSource {
    val viewModel: MessageListViewModel

    fun getNavigationEvents(): SharedFlow<EventViewModel?>
}
