/*
 * Drives payment settings for one account. paymentMethods loads the account's settings through a
 * reloadable flow and folds each result into the PaymentSetup in _state, read through stateFlow.
 * The active flag works as a busy lock: updateSetting returns at once while it is true and sets it
 * itself, and later results or clearStatus set it false. Toggling the default account or foreign
 * payments runs its own use-case flow that writes a SetupStatus, and the foreign payments flow
 * ends in refresh.
 */
package bank.setup

import accountsettings.AccountSettings
import app.account6.Account
import app.analytics.account.AccountSettingsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bulk.AccountModel
import flows.asResult
import flows.catchAndStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.logging.AppLog
import bank.setup.PaymentSetup.SetupStatus
import app.request3.RetryState
import app.result.Result2
import app.result.mapValue
import app.strings.StringLookup
import app.ui6.Refreshable
import app.ui6.Reloadable
import app.flows5.FlagFlowSource
import app.flows5.ItemFlowSource
import app.flows5.ToggleFlowSource

/**
 * ViewModel for managing payment settings.
 */
class PaymentSettingsViewModel(
    private val navigator: PaymentNavigator,
    @get:JvmName("account")
    val session: Account,
    private val savedState: SavedStateHandle?,
    private val paymentMethodsUseCase: ItemFlowSource = ItemFlowSource(),
    private val defaultAccountUseCase: FlagFlowSource = FlagFlowSource(),
    private val foreignPaymentsUseCase: ToggleFlowSource = ToggleFlowSource()
) : ViewModel(), Refreshable, ConfigApplier {

    /**
     * Seed for the next paymentMethods load, passed to catchAndStart; only refresh writes it, and
     * it is unrelated to the local settings in the loading branch below.
     */
    private var settings: AccountModel? = null
    private val _state = MutableStateFlow(PaymentSetup())
    @get:JvmName("setupState")
    val stateFlow = _state.asStateFlow()

    private val refreshTrigger = RetryState()

    // Each restart of refreshTrigger reloads, starting from the last loaded settings.
    @get:JvmName("paymentMethodsState")
    val paymentMethods: StateFlow<Result2> = RetryState.retryFlow(refreshTrigger) { trigger ->
        paymentMethodsUseCase.observeItem(getSession().id)
            .catchAndStart(settings, trigger)
            .onEach { response ->
                when {
                    // A success marks the state active, so updateSetting ignores calls until
                    // another branch or clearStatus sets it false.
                    response.isSuccess() -> _state.update { it.copy(active = true) }
                    // Loading with nothing loaded yet only clears active and sets foreignEnabled;
                    // name and config keep their previous values.
                    response.isLoading() && response.value == null -> _state.update {
                        it.copy(active = false, foreignEnabled = true)
                    }
                    // Loading with a value is where content is filled: name comes from
                    // getDisplayName, and config comes from the Selection builder wrapped by
                    // mapValue.
                    response.isLoading() && response.value != null -> {
                        val settings = response.value as AccountModel?
                        _state.update {
                            it.copy(
                                active = false,
                                name = getDisplayName(settings),
                                config = response.mapValue { Selection(it as AccountModel?) }
                            )
                        }
                    }
                    response.isFailure() -> {
                        _state.update { it.copy(active = false, foreignEnabled = true) }
                        AppLog.e((response as Result2.Failure).throwable)
                    }
                }
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    override fun apply(status: SetupStatus) {
        _state.update { it.copy(status = status) }
    }

    fun updateSetting(setting: PaymentSetting, enabled: Boolean, foreign: Boolean) {
        // Busy guard: a call made while active is true is dropped, not queued.
        if (_state.value.active) return
        _state.update { it.copy(active = true) }

        when (setting) {
            PaymentSetting.DEFAULT_ACCOUNT -> {
                AccountSettingsTracker.instance.toggleDefaultAccount()
                // The tracker event is recorded before the request, whatever its result. Each call
                // launches a new collection in viewModelScope, which ends when the ViewModel is
                // cleared.
                defaultAccountUseCase.observeFlag(session.id, enabled)
                    .asResult()
                    .onEach { response ->
                        when {
                            response.isFailure() -> _state.update {
                                it.copy(active = false, status = SetupStatus.DEFAULT_ACCOUNT_FAILURE)
                            }
                            // Only failure and loading results change state here; any other result
                            // leaves active as it is.
                            response.isLoading() -> _state.update {
                                it.copy(
                                    active = false,
                                    config = it.config.mapValue { config ->
                                        (config as PaymentSetup.Selection).copy(
                                            items = config.items.map {
                                                it.copy(
                                                    items = it.items.map {
                                                        // Only Level2 entries get withEnabled(enabled);
                                                        // other entries, lists and fields are copied
                                                        // unchanged. For options [[Titled, Level2]], only
                                                        // the second entry changes.
                                                        if (it.entry is AccountModel.Entry.Level2) it.copy(entry = (it.entry as AccountModel.Entry.Level2).withEnabled(enabled)) else it
                                                    }
                                                )
                                            }
                                        )
                                    },
                                    status = if (enabled) SetupStatus.DEFAULT_ACCOUNT_ENABLED else SetupStatus.DEFAULT_ACCOUNT_DISABLED
                                )
                            }
                        }
                    }
                    .launchIn(viewModelScope)
            }
            PaymentSetting.FOREIGN_PAYMENTS -> {
                // Without foreign, no request is sent: the wanted value is kept in pending and
                // active stays true, so further updates are dropped until clearStatus or
                // closeDialog resets it.
                if (!foreign) {
                    _state.update { it.copy(active = true, pending = enabled) }
                } else {
                    AccountSettingsTracker.instance.toggleForeignPayments()
                    foreignPaymentsUseCase.observeToggle(session.id, enabled)
                        .asResult()
                        .onEach { response ->
                            when {
                                response.isFailure() -> _state.update {
                                    it.copy(active = false, status = SetupStatus.FOREIGN_PAYMENTS_FAILURE)
                                }
                                // Loading sets the status but leaves active true; the refresh that
                                // follows reloads paymentMethods, whose loading or failure
                                // emission then sets active false.
                                response.isLoading() -> {
                                    _state.update {
                                        it.copy(
                                            status = if (enabled) SetupStatus.FOREIGN_PAYMENTS_ENABLED else SetupStatus.FOREIGN_PAYMENTS_DISABLED
                                        )
                                    }
                                    refresh()
                                }
                            }
                        }
                        .launchIn(viewModelScope)
                }
            }
        }
    }

    fun getSession(): Account {
        return session
    }

    /**
     * Scans options and their items in order and returns the first Titled entry with a non-null
     * title, else the type's name; null settings give null. For options [[Level2], [Titled(null),
     * Titled("Card")]], the result is "Card".
     */
    fun getDisplayName(settings: AccountModel?): String? {
        return settings?.options
            ?.asSequence()
            ?.flatMap { it.items.asSequence() }
            ?.filterIsInstance<AccountModel.Entry.Titled>()
            ?.firstOrNull { it.title != null }
            ?.title
            ?: settings?.type?.name
    }

    fun getStateFlow(): StateFlow<PaymentSetup> {
        return stateFlow
    }

    fun getPaymentMethods(): StateFlow<Result2> {
        return paymentMethods
    }

    override fun refresh() {
        // The snapshot must be taken before the restart so the new load starts from it; as? turns
        // a value that is not an AccountModel into a null seed.
        settings = paymentMethods.value.value as? AccountModel
        refreshTrigger.restart()
    }

    /**
     * When config holds no Selection, the navigator gets a null type; the action it returns may be
     * null.
     */
    fun createPaymentAction(action: AccountModel.AccountAction): (() -> Unit)? {
        val selection = stateFlow.value.config.value as? PaymentSetup.Selection
        return navigator.openPaymentMethod(session.id, action, selection?.type)
    }

    /**
     * Resets only active; status keeps its value until clearError or apply changes it.
     */
    fun clearStatus() {
        _state.update { it.copy(active = false) }
    }

    fun restoreState() {
        // The saved flag is removed as it is read, so it causes at most one refresh; a null handle
        // or a missing flag does nothing.
        if (savedState?.remove<Boolean>(StringLookup.a(46471)) == true) refresh()
    }

    /** [clearStatus], when the confirmation dialog closes. */
    fun closeDialog() = clearStatus()

    /** [updateSetting] for a toggle row: [setting] switched to [enabled]. */
    fun toggleSetting(setting: PaymentSetting, enabled: Boolean, foreign: Boolean) = updateSetting(setting, enabled, foreign)

    /**
     * The click action of a settings row: [createPaymentAction] for the account action the row was
     * built from. A row built from no account action gets no onClick.
     */
    fun updateSetting(setting: AccountSettings.Setting): (() -> Unit)? = setting.source?.let { createPaymentAction(it) }

    fun clearError() {
        apply(SetupStatus.NONE)
    }

    fun onClose() {
        navigator.reload()
    }

    enum class PaymentSetting {
        DEFAULT_ACCOUNT,
        FOREIGN_PAYMENTS
    }

    interface PaymentNavigator : Reloadable {
        fun openPaymentMethod(accountId: String, action: AccountModel.AccountAction, type: AccountModel.SelectionType?): (() -> Unit)?
    }

    companion object {
        init {
            StringLookup.a(PaymentSettingsViewModel::class.java, 518)
        }

        // Builds the selection for loaded settings, falling back to defaults for missing parts.
        private fun Selection(settings: AccountModel?): PaymentSetup.Selection {
            // With null settings, the selection gets the fallback for both names, no roles, no
            // items and enabled false; enabled is true only when options is non-empty.
            val fallback = StringLookup.a(31448)
            return PaymentSetup.Selection(
                type = AccountModel.SelectionType(
                    name = settings?.type?.name ?: fallback,
                    roleName = settings?.type?.roleName ?: fallback,
                    roles = settings?.type?.roles ?: emptyList()
                ),
                enabled = settings?.options?.isNotEmpty() == true,
                items = settings?.options ?: emptyList()
            )
        }
    }
}
