/*
 * Maps grouped payee data from a ListFlowSource into a flat list of menu items exposed as a
 * StateFlow, and sends taps on an entry back to the navigator. Each emission on refreshTrigger
 * restarts the list flow; init queues the first one, and refresh and checkRefreshFlag queue later
 * ones.
 */
package app.recipients

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.AccountConfig
import app.account6.AccountConfig.AccountType
import app.flow5.startWithInitial
import app.flow6.ListFlowSource
import app.format3.CardNumberGrouper
import invoices.Group
import invoices.Invoice
import app.result.Result2
import app.strings.StringLookup
import app.ui4.Option2
import app.ui6.Reloadable
import app.ui6.ValueViewModelListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class PayeeListViewModel(
    private val listNavigator: ListNavigator,
    private val mapper: AccountConfig,
    private val savedState: SavedStateHandle?,
    private val filters: ListFlowSource = ListFlowSource()
) : ViewModel() {

    interface ListNavigator : Reloadable, ValueViewModelListener

    /**
     * Set to true only by checkRefreshFlag and back to false only by clearRefreshing, which the
     * screen must call.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Stays null until the first list arrives, so an early refresh starts with nothing, the same
     * as a non-refresh trigger.
     */
    private var cachedValues: List<Any>? = null
    /**
     * A replay of one holds the trigger from init until menuState starts collecting, which happens
     * on its first subscriber.
     */
    private val refreshTrigger = MutableSharedFlow<Boolean>(replay = 1)

    // Each trigger restarts the list flow; on a refresh the last loaded items are passed along.
    val menuState: StateFlow<Result2> =
        refreshTrigger
            .flatMapConcat { refresh ->
                startWithInitial(
                    flow =
                        filters.items().map { toItems(it as List<Group>) }.onEach { values ->
                            cachedValues = values
                        },
                    initialValue = if (refresh) cachedValues else null
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = Result2.Success()
            )

    init {
        refreshTrigger.tryEmit(false)
    }

    fun reload() {
        listNavigator.reload()
    }

    fun refresh() {
        refreshTrigger.tryEmit(true)
    }

    fun checkRefreshFlag() {
        // Any non-null stored value counts as set, even false. Because remove clears the key, each
        // stored flag restarts the list once.
        val shouldRefresh =
            savedState?.remove<Boolean>(StringLookup.a(36909)) != null
        if (shouldRefresh) {
            // Emits false, so the restarted flow gets no cached items, unlike refresh().
            refreshTrigger.tryEmit(false)
            _isRefreshing.update { true }
        }
    }

    fun clearRefreshing() {
        _isRefreshing.update { false }
    }

    fun selectPayee(invoice: Invoice) {
        listNavigator.onValueChanged(this, invoice)
    }

    /**
     * Only IBAN accounts are grouped in fours, and this applies to both group titles and entry
     * statuses.
     */
    private fun formatIdentifier(s: String) =
        if (mapper.accountType == AccountType.IBAN) {
            CardNumberGrouper.groupInFours(s)
        } else {
            s
        }

    /**
     * Each group becomes one StringPair header followed by one MenuEntry per entry, so groups of 2
     * and 1 entries give 5 items: header, entry, entry, header, entry.
     */
    private fun toItems(list: List<Group>) =
        list.flatMap { group ->
            buildList {
                val section =
                    listOf(
                        Option2.StringPair(
                            first = group.code,
                            second = formatIdentifier(group.title)
                        )
                    )
                val entries =
                    group.entries.map { account ->
                        Option2.MenuEntry(
                            key = account.id,
                            title = account.description,
                            subtitle = formatIdentifier(account.status),
                            icon = account.owner
                        ) {
                            // Each click handler captures its own Invoice.
                            selectPayee(account)
                        }
                    }
                addAll(section + entries)
            }
        }
}
