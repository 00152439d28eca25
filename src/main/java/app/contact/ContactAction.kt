package app.contact

import app.contact.ContactViewModel.ContactState.LinkType

/**
 * What the user does on the contact screen.
 */
sealed class ContactAction {
    /** Opens the link [slot] (a string resource), shown as [label]. */
    data class OpenLink(val label: String, val slot: Int) : ContactAction()

    /** Closes the contact options. */
    data object Dismiss : ContactAction()

    /** Leaves the contact screen. */
    data object Back : ContactAction()

    /** Picks the contact channel [type]. */
    data class SelectType(val type: LinkType) : ContactAction()
}
