/*
 * Builds the list of settings sections to show by combining three observed sources: accounts,
 * action kinds and an enabled flag. Each source is wrapped so that a failure turns into a flagged
 * placeholder value instead of ending the combined stream. The combined flow runs inside
 * RetryState.retryFlow and is exposed as a state flow, and the last emitted list is kept in
 * settings and handed to catchAndStart with the retry handle. Each combination also pushes the
 * account and action lists to the host. Section clicks and initialise reach the host only through
 * one Throttler.
 */
package shortcuts

import app.account6.Account
import app.account6.AccountType
import app.account6.Permission
import actions.ActionKind
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import Db.EnabledDataSource
import app.result.Result2
import app.data.flows.ListFlows
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.menu.MoreMenuAnalytics
import operators.catchAndStart
import app.repository3.ItemRepository
import app.request3.RetryState
import app.feed2.ListState
import app.feed2.SettingsSection
import app.strings.StringLookup
import app.ui6.Refreshable
import app.ui.util.Throttler

class ShortcutsViewModel(
    private val host: ShortcutsSink,
    private val cardSource: EnabledDataSource = EnabledDataSource(),
    private val addressSource: ItemRepository = ItemRepository(),
    private val cardRepository: ListFlows = ListFlows(),
) : ViewModel(),
    Refreshable {
    /**
     * Most recent ListState emitted by combineStates; null until the first emission.
     */
    private var settings: ListState? = null

    private val actionQueue = Throttler(Throttler.DEFAULTS.defaultInterval())

    private val reloader = RetryState()

    /**
     * Upstream collection stops when no collector remains, and Success() is the value seen before
     * the first emission.
     */
    val state =
        RetryState.retryFlow(reloader) { retry ->
            combineStates().onEach { list -> settings = list }.catchAndStart(settings, retry)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    fun selectAction(section: SettingsSection) = actionQueue.runThrottled { host.openAction(section) }

    override fun refresh() {
        // Signals reloader, the same RetryState that state's retryFlow was built from.
        reloader.restart()
    }

    fun initialise() {
        MoreMenuAnalytics.trackLogoutClick()
        // Shares the throttler with selectAction, so a reset and a section click fall under one
        // interval.
        actionQueue.runThrottled { host.reset() }
    }

    // A failing source yields a single value without data, flagged as failed.
    private fun <T> catchErrors(flow: Flow<T>): Flow<FlaggedValue> = flow.map { FlaggedValue(it, true) }.catch { emit(FlaggedValue(null, false)) }

    /**
     * combine waits until all three sources have emitted once, then recomputes whenever any of
     * them emits again.
     */
    private fun combineStates(): Flow<ListState> =
        combine(
            catchErrors(cardRepository.observeList()),
            catchErrors(addressSource.observe()),
            catchErrors(cardSource.observeEnabled()),
        ) { accounts, actions, enabled -> accounts.combine(actions, enabled) }

    private fun FlaggedValue.combine(
        flag: FlaggedValue,
        enabled: FlaggedValue,
    ): ListState {
        // Example: if the actions source fails, its flag is false, so allSucceeded is false, yet
        // sections are still filtered from the other two values.
        val allSucceeded = listOf(flag, this, enabled).all { it.flag }
        // The receiver holds the accounts and flag holds the actions, matching the argument order
        // in combineStates; a failed source gives null, so the host gets empty lists.
        val feedItems = value as List<Account>?
        val cards = flag.value as List<ActionKind>?
        host.setLists(feedItems.orEmpty(), cards.orEmpty())
        // Only sections whose preconditions are met are shown.
        return ListState(SettingsSection.entries.filter { section ->
            when (section) {
                SettingsSection.QUICK_APPLY -> containsQuickApply(flag)
                // With null accounts this returns false, so the address book is hidden.
                SettingsSection.ADDRESS_BOOK -> hasAuthoriseTx(this)
                SettingsSection.CARD_MANAGEMENT -> isTrue(enabled)
                else -> true
            }
        }.toImmutableList(), allSucceeded)
    }

    /**
     * True only when a current account has AUTHORISE_TX together with CREATE_NORMAL_TX or
     * CREATE_STANDING_ORDER_TX; a current account with only AUTHORISE_TX gives false.
     */
    private fun hasAuthoriseTx(value: FlaggedValue): Boolean {
        val accounts = value.value as List<Account>? ?: return false
        for (account in accounts) {
            if (account.type == AccountType.CURRENT_ACCOUNT && account.permissions.contains(Permission.AUTHORISE_TX)) {
                for (p in account.permissions) {
                    if (p == Permission.CREATE_NORMAL_TX || p == Permission.CREATE_STANDING_ORDER_TX) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only a Boolean true passes, so the null placeholder from a failed source hides card
     * management.
     */
    private fun isTrue(value: FlaggedValue) = value.value == true

    private fun containsQuickApply(value: FlaggedValue): Boolean = ((value.value) as List<ActionKind>?)?.contains(ActionKind.QUICK_APPLY) ?: false

    /**
     * flag is true for a value the source emitted and false for the null placeholder made after a
     * failure.
     */
    private data class FlaggedValue(val value: Any?, val flag: Boolean)

    /**
     * setLists receives every combined update, while openAction and reset are only called behind
     * the throttler.
     */
    interface ShortcutsSink {
        fun setLists(
            accounts: List<Account>,
            actions: List<ActionKind>,
        )

        fun openAction(section: SettingsSection)

        fun reset()
    }

    companion object {
        init {
            StringLookup.register(ShortcutsViewModel::class.java, 620)
        }
    }
}
