/*
 * Immutable snapshot of the contacts screen, holding the eligible accounts, the filtered search
 * results, the current query and the latest contact change to report.
 */
package accountform

import app.account6.Account
import app.settings6.SettingItem
import app.result.Result2

data class ContactsState(
    val contacts: Result2 = Result2.Loading2(),
    val searchResult: Result2 = Result2.Loading2(),
    val query: SearchQuery? = null,
    val change: ContactChange = ContactChange.NONE
) {
    data class AccountContacts(val account: Account?, val contacts: List<Account>)

    enum class ContactChange { NONE, CONTACT_ADDED, CONTACT_EDITED, CONTACT_DELETED }
    data class SearchQuery(val text: String)
}
