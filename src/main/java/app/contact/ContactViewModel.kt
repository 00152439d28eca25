package app.contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * View model of the contact screen: it holds the screen's [ContactState] and hands the user's
 * actions and the close to its [ContactNavigator].
 */
class ContactViewModel(
    private val navigator: ContactNavigator,
    private val savedStateHandle: SavedStateHandle?,
    val contactState: ContactState,
) : ViewModel() {

    /** Closes the contact screen. */
    fun onClose() {
        navigator.dismiss()
    }

    /** Hands [action] to the navigator. */
    fun onAction(action: ContactAction) {
        navigator.openAction(action)
    }

    /** What the contact screen's host does for it. */
    interface ContactNavigator {
        fun dismiss()

        fun openAction(action: ContactAction)
    }

    /**
     * What the contact screen shows: [isEnabled] shows the enabled alert, [linkType] is the
     * contact channel the type alert picks.
     */
    sealed class ContactState {
        abstract val isEnabled: Boolean
        abstract val linkType: LinkType

        /** The state for a signed-in user. */
        data class WebState(
            override val isEnabled: Boolean,
            override val linkType: LinkType,
        ) : ContactState()

        /** The state without a user session. */
        data class PhoneState(
            override val isEnabled: Boolean,
            override val linkType: LinkType,
        ) : ContactState()

        /** The contact channels. */
        enum class LinkType {
            PHONE,
            WEBLINK,
            UNKNOWN,
        }
    }
}
