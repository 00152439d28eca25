/*
 * Backs a recipient list screen that loads party records and flattens them into list rows. uiState
 * is built from the retry state, starts lazily in viewModelScope with an empty Success, and caches
 * each mapped list in items, which is passed as the initial value of the next load.
 * consumeSavedResults takes labels out of saved state, drops matching rows from that cache and
 * restarts the retry state. Refresh, retry and selection all go to the router.
 */
package app.transfer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.AccountConfig
import app.data.RecipientService
import app.flow.catchAndStart
import app.format3.CardNumberGrouper
import app.list.ListItem
import app.ui4.Option2
import app.party.CustomerProfile
import app.party.PartyRecord
import app.request3.RetryState
import app.result.Result2 as LoadResult
import app.strings.StringLookup
import app.ui6.Reloadable
import app.ui6.ValueViewModelListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class RecipientListViewModel(
    private val router: RecipientListRouter,
    private val savedState: SavedStateHandle?,
    private val recipientService: RecipientService = RecipientService(),
    private val accountConfig: AccountConfig,
) : ViewModel() {

    /**
     * Null until the first list is emitted; consumeSavedResults filters it in place.
     */
    var items: List<ListItem>? = null

    private val retry = RetryState()
    /**
     * Only consumeSavedResults sets this to true and only clearLoading sets it back to false.
     */
    private val loading = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loading.asStateFlow()

    /**
     * Lazily started, so nothing loads until uiState is first collected.
     */
    val uiState = RetryState.retryFlow(retry) { state ->
        catchAndStart(
            flow = recipientService.load()
                .map { list -> toItems(list) }
                .onEach { list -> items = list },
            initial = items,
            state = state,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = LoadResult.Success(),
    )

    private fun toMenuEntry(profile: CustomerProfile) = Option2.MenuEntry(
        key = profile.city,
        title = profile.title,
        subtitle = formatNumber(profile.region),
        icon = profile.kind,
    ) {
        select(profile)
    }

    private fun toPair(record: PartyRecord) = Option2.StringPair(
        first = record.code ?: StringLookup.get(16926),
        second = formatNumber(record.name),
    )

    // Each record becomes its header pair followed by one entry per profile.
    private fun toItems(records: List<PartyRecord>): List<ListItem> =
        records.map { record ->
            buildList {
                /**
                 * Two records holding two and one profiles give five rows: pair, entry, entry,
                 * pair, entry.
                 */
                add(toPair(record))
                record.items.forEach { profile ->
                    add(toMenuEntry(profile))
                }
            }
        }.flatten()

    /**
     * Numbers are grouped only for IBAN accounts; other account types show them unchanged.
     */
    private fun formatNumber(number: String): String = when (accountConfig.accountType) {
        AccountConfig.AccountType.IBAN -> CardNumberGrouper.groupInFours(number)
        else -> number
    }

    fun refresh() {
        router.reload()
    }

    fun retryLoad() {
        router.reload()
    }

    fun clearLoading() {
        loading.update { false }
    }

    // Drops the entries whose labels came back through the saved state and reloads.
    fun consumeSavedResults() {
        val removed = mutableListOf<String>()
        // Removing the key means each label is consumed once; only this key also turns loading on.
        savedState?.remove<String>(StringLookup.get(16927))?.also { label ->
            removed += label
            loading.update { true }
        }
        savedState?.remove<String>(StringLookup.get(16928))?.also { label ->
            removed += label
        }
        // With no labels found, the cache is left as is and no restart happens.
        if (removed.isNotEmpty()) {
            items = items?.filterNot { item -> removed.contains(item.label) }
            retry.restart()
        }
    }

    fun select(profile: CustomerProfile) {
        router.onValueChanged(this, profile)
    }

    interface RecipientListRouter : Reloadable, ValueViewModelListener
}
