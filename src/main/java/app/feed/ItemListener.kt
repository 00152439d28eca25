package app.feed

import app.account6.Account
import app.account6.AccountEntry
import app.banner.Notification
import java.net.URI

/**
 * Receives the taps of the feed rows that [FeedAdapter] binds.
 */
interface ItemListener {
    /** A row's subtitle was long-pressed; [text] is the shown subtitle. */
    fun onLongPress(text: String, position: Int)

    /** One entry of an account row was tapped; [entry] is null for a row with no entries. */
    fun onEntryClick(account: Account, entry: AccountEntry?)

    /** The footer's external link was tapped. */
    fun onLinkClick(uri: URI)

    /** The notifications summary at the top was tapped. */
    fun onNotificationsClick(notifications: List<Notification>)

    /** An account card was tapped. */
    fun onAccountClick(account: Account)
}
