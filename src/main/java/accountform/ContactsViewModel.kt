/*
 * Shows the address book of one selected account so the user can search it and pick a contact.
 * Selecting an account or calling refresh restarts the refresher, which makes searchResults
 * re-read accountState and load that account's book. resultsFlow filters the loaded items by the
 * current query, and uiState joins them, grouped by letter, with the account list, the change
 * marker and the query. Navigation and contact linking go out through ContactsActions, and flags
 * left in savedState by other screens are turned into a refresh plus a change marker by
 * consumeSavedChanges.
 */
package accountform

import accountform.ContactsState.AccountContacts
import accountform.ContactsState.ContactChange
import accountform.ContactsState.SearchQuery
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.Account
import app.account6.AccountType
import app.account6.Permission
import app.flow3.BookFlows
import app.flow3.ItemFilter
import app.flow5.catchAndStart
import app.request3.RetryState
import app.settings6.Section
import app.settings6.SettingItem
import app.tracking2.AddressBookOverviewScreen
import app.result.Result2
import app.result.mapValue
import app.strings.bk_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class ContactsViewModel(
    private val savedState: SavedStateHandle?,
    private val actions: ContactsActions,
    accounts: List<Account>,
    bookFlows: BookFlows = BookFlows(),
    itemFilter: ItemFilter = ItemFilter()
) : ViewModel() {
    interface ContactsActions {
        fun onCloseRequested()
        fun onAccountSelected(accountId: String)
        fun onContactLinked(contact: SettingItem, account: Account)
    }

    /**
     * Each restart makes retryFlow run the search block again with the account that is selected at
     * that moment.
     */
    private val refresher: RetryState = RetryState()
    private val queryState: MutableStateFlow<SearchQuery?> = MutableStateFlow(null)
    private val accountState: MutableStateFlow<Account?> = MutableStateFlow(null)
    private val changeState: MutableStateFlow<ContactChange> = MutableStateFlow(ContactChange.NONE)

    private val accounts: List<Account>

    init {
        // Keeps only current and savings accounts that can create normal transactions. If none
        // qualify, the selected account stays null and searchResults keeps emitting Loading2.
        var eligibleAccounts = accounts.filter { it.permissions.contains(Permission.CREATE_NORMAL_TX) && (it.type == AccountType.CURRENT_ACCOUNT || it.type == AccountType.SAVINGS_ACCOUNT) }
        accountState.value = eligibleAccounts.firstOrNull()
        // Property initialisers run in declaration order, so this restart happens before
        // searchResults is built.
        this.refresh()
        this.accounts = eligibleAccounts
    }

    /**
     * With no selected account id this emits Loading2. Lazily starts collecting on the first
     * subscriber and keeps running for the lifetime of viewModelScope.
     */
    private val searchResults: StateFlow<Result2> = RetryState.retryFlow(refresher) { retry ->
        accountState.value?.id?.let { bookFlows.booksByQuery(it).catchAndStart(retryState = retry) }
            ?: flowOf(Result2.Loading2())
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Loading2())

    /**
     * The casts assume a successful result holds a Section of SettingItems. mapLatest cancels a
     * filter run when the query or the results change, and conflate skips stale values.
     */
    private val resultsFlow = queryState.combine(searchResults) { query, results -> Pair(query, results) }
        .mapLatest { result -> result.second.mapValue { itemFilter.filterByQuery((it as Section).items as List<SettingItem>, result.first?.text) } }
        .conflate()

    /**
     * contacts is always Success and wraps the selected account with the eligible list. Collection
     * stops when there are no subscribers.
     */
    val uiState = combine(accountState, resultsFlow, changeState, queryState) { account, contacts, change, query ->
        ContactsState(
            contacts = Result2.Success(AccountContacts(account, this.accounts)),
            searchResult = contacts.mapValue { groupByLetter(it as List<SettingItem>) },
            change = change,
            query = query
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ContactsState())

    fun selectAccount(account: Account) {
        AddressBookOverviewScreen.trackChangeAccountTap()
        accountState.value = account
        this.refresh()
    }

    fun onClose() {
        actions.onCloseRequested()
    }

    fun openAddressBook() {
        AddressBookOverviewScreen.trackAddTap()
        if (canManageAddressBook()) {
            accountState.value?.id?.let { actions.onAccountSelected(it) }
        }
    }

    /**
     * Reads the last emitted uiState, so it is false until a state with a selected account has
     * been emitted.
     */
    fun canManageAddressBook(): Boolean {
        return (uiState.value.contacts.value as? AccountContacts)?.account?.permissions?.contains(Permission.MANAGE_DOMESTIC_ADDRESSBOOK) ?: false
    }

    fun setQuery(text: String?) {
        // A null text clears the query, and filterByQuery then receives null.
        queryState.value = text?.let { ContactsState.SearchQuery(it) }
    }

    // Required items are grouped under a null key, all others by their upper-cased first letter.
    fun groupByLetter(contacts: List<SettingItem>): Map<String?, List<SettingItem>> {
        // groupBy keeps the sorted order, so the required group comes first. For example, ["bob",
        // "Anna"] gives the groups A then B.
        return contacts.sortedWith(contactComparator).groupBy {
            if (it.required) null else it.key.firstOrNull()?.toString()?.uppercase() ?: bk_2.a(1430)
        }
    }

    fun onResume() {
        AddressBookOverviewScreen.trackSearchTap()
    }

    fun clearChange() {
        changeState.value = ContactChange.NONE
    }

    fun linkContact(contact: SettingItem) {
        AddressBookOverviewScreen.trackContactCellTap()
        accountState.value?.let { actions.onContactLinked(contact, it) }
    }

    fun consumeSavedChanges() {
        // Each flag is removed when it is read, so it takes effect at most once. If several flags
        // are present, all of them refresh, and the last one set wins (DELETED over EDITED over
        // ADDED).
        if (this.savedState?.remove<Boolean>(bk_2.a(1432)) != null) {
            this.refresh()
            changeState.value = ContactChange.CONTACT_ADDED
        }
        if (this.savedState?.remove<Boolean>(bk_2.a(1433)) != null) {
            this.refresh()
            changeState.value = ContactChange.CONTACT_EDITED
        }
        if (this.savedState?.remove<Boolean>(bk_2.a(1434)) != null) {
            this.refresh()
            changeState.value = ContactChange.CONTACT_DELETED
        }
    }

    fun refresh() {
        refresher.restart()
    }

    companion object {
        /**
         * Puts required items before the others and otherwise sorts by lower-cased key. For
         * example, a required "zed" comes before "anna", and "Bob" comes after "anna".
         */
        private val contactComparator = Comparator<SettingItem> { first, second ->
            if (second.required && !first.required) {
                1
            } else {
                if (first.required && !second.required) {
                    -1
                } else {
                    val firstKey = first.key.lowercase()
                    firstKey.compareTo(second.key.lowercase())
                }
            }
        }
    }
}
