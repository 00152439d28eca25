/*
 * Loads merchant accounts for the session named by the transactionId and secureCode settings,
 * retrying through RetryState. It publishes the result and the accounts whose
 * areBothAuthorizationsRequired is false into one ScreenState flow. The chosen account is the
 * first listed one until setSelectedItem is called, and its mapped card details are written back
 * into that same state. confirm either shows a blocked-creditor banner or starts a time request
 * scoped to the account, and passes each emitted date to the Navigator. requestCancel runs a time
 * request and then opens the merchant URL.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account9.PaymentDetails
import app.account9.UiState
import app.coroutine.checkFlow
import app.data2.QrPaymentInfo
import app.debt.Claim
import app.debt.SepaDirectDebitAccount
import app.events.UriHandler
import app.flow5.catchAndStart
import app.format3.CardNumberGrouper
import app.logging.Logging
import app.pagesource.DateTimeFlowSource
import app.pagesource.ScopedDateTimeFlowSource
import app.request3.RetryState
import app.result.Result2
import app.strings.MerchantAccountsRepository
import app.strings.StringLookup
import app.tracing.ReviewScreenTracker
import com.obtavex.ui.viewmodel.emandate.EmandateCancelException
import com.obtavex.ui.viewmodel.emandate.EmandateConfirmationException
import java.net.URI
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*

internal class EmandateViewModel(
    private val navigator: Navigator,
    private val settings: QrPaymentInfo,
    private val cache: ScopedDateTimeFlowSource = ScopedDateTimeFlowSource(),
    private val store: DateTimeFlowSource = DateTimeFlowSource(),
    merchantAccounts: MerchantAccountsRepository = MerchantAccountsRepository(),
) : ViewModel() {

    // This is the single mutable source for the screen. Loading, selection mapping, status and
    // banner writes each copy it and replace only their own field.
    private val _uiState = MutableStateFlow(ScreenState())
    // Holds only an explicit user choice; null means the first loaded account is used instead.
    private var selectedItem = MutableStateFlow<SepaDirectDebitAccount?>(null)

    // Started eagerly in viewModelScope, so loading begins when the view model is created, even
    // with no collectors. The map step writes into _uiState as a side effect.
    private val items: Flow<Result2> =
        RetryState.retryFlow(function = { retryState ->
            merchantAccounts.combineAccounts(
                accountToken = settings.transactionId,
                ticketToken = settings.secureCode,
            ).catchAndStart(retryState = retryState)
        }).map {
            // Publish every loaded result together with its selectable accounts
            val claim = it.value as? Claim
            // An account is kept only when the flag is exactly false, so true or null drops it. A
            // result that is not a Claim gives null items.
            val accounts = claim?.details?.accounts?.filter { it.areBothAuthorizationsRequired == false }
            _uiState.value = _uiState.value.copy(
                primary = it,
                items = accounts,
            )
            it
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Result2.Success())

    // For example, with no explicit choice and items [A, B] this yields A. After
    // setSelectedItem(B) it yields B, even when the items reload.
    private val selectedItemState: StateFlow<SepaDirectDebitAccount?> = uiState.combine(
        selectedItem,
        transform = { state, item ->
            item ?: state.items?.firstOrNull() as SepaDirectDebitAccount?
        }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Started eagerly, so every selection change updates the account field. mapLatest cancels a
    // pending selector when a newer selection arrives.
    private val details: StateFlow<PaymentDetails?> =
        mapLatestState(selectedItemState, viewModelScope) {
            val details = it?.mapToCard()
            _uiState.value = _uiState.value.copy(account = details)
            details
        }

    val uiState: StateFlow<ScreenState>
        get() = _uiState.asStateFlow()

    fun setSelectedItem(item: SepaDirectDebitAccount) {
        selectedItem.value = item
    }

    fun reset() {
        setResult(null)
        setStatus(null)
    }

    fun cancel() {
        ReviewScreenTracker.trackCancel()
        setResult(UiState.Third)
    }

    // Does nothing when no account is selected. An account whose creditor is blocked for SDD never
    // reaches startConfirm; which banner is set depends on isSddAllowListEnabled.
    fun confirm() {
        ReviewScreenTracker.trackConfirm()
        selectedItemState.value?.let {
            when {
                it.isCreditorBlockedForSdd -> {
                    if (it.isSddAllowListEnabled) {
                        setResult(UiState.First)
                    } else {
                        setResult(UiState.Second)
                    }
                }

                else -> {
                    startConfirm()
                }
            }
        }
    }

    // The status is first set to an empty Success, then each emitted time replaces it with
    // Loading2 carrying that time before the merchant URL of the loaded claim is opened.
    fun requestCancel() {
        setStatus(Result2.Success())
        store.observeTimes(
            baseUrl = settings.transactionId,
            eventCode = settings.secureCode,
        )
            .checkFlow()
            .onEach {
                setStatus(Result2.Loading2(it))
                openUri((uiState.value.primary.value as? Claim)?.summary?.merchantUrl)
            }
            .catch {
                // Failures from the request and from opening the URI both end here and are
                // reported as EmandateCancelException.
                Logging.e(it)
                setStatus(Result2.Failure(EmandateCancelException(it)))
            }
            .launchIn(viewModelScope)
    }

    fun startConfirm() {
        selectedItemState.value?.let {
            confirmEmandate(it)
        }
    }

    // Each emitted date triggers submitConfirmation only when the loaded result is a Claim with a
    // merchant URL. Otherwise the thrown exception reaches catch and becomes the failure status.
    private fun confirmEmandate(account: SepaDirectDebitAccount) {
        setStatus(Result2.Success())
        cache.observeScopedTimes(
            baseUrl = settings.transactionId,
            eventCode = settings.secureCode,
            scopeUUID = account.productId
        )
            .onEach {
                setStatus(Result2.Loading2(it))
                val uri = (uiState.value.primary.value as? Claim)?.summary?.merchantUrl
                val claim = uiState.value.primary.value as? Claim
                if (uri != null && claim != null) {
                    navigator.submitConfirmation(
                        uri = uri,
                        claim = claim,
                        account = account,
                        date = it,
                    )
                } else {
                    throw RuntimeException(StringLookup.get(24388))
                }
            }
            .catch {
                Logging.e(it)
                setStatus(Result2.Failure(EmandateConfirmationException(it)))
            }
            .launchIn(viewModelScope)
    }

    fun openCurrentUri() {
        val uri = (uiState.value.primary.value as? Claim)?.summary?.merchantUrl
        navigator.handleUri(uri)
    }

    fun openUri(uri: URI?) {
        navigator.handleUri(uri)
    }

    // The reference is grouped in fours; the name and balance are copied unchanged.
    private fun SepaDirectDebitAccount.mapToCard(): PaymentDetails {
        return PaymentDetails(
            name = name,
            reference = CardNumberGrouper.groupInFours(reference),
            amount = balance,
        )
    }

    private fun <T, R> mapLatestState(
        source: StateFlow<T>,
        scope: CoroutineScope,
        selector: (T) -> R,
    ): StateFlow<R> {
        // The initial value is computed at once from source.value, so the result holds a value
        // before the first emission.
        return source.mapLatest { selector(it) }.stateIn(
            scope,
            SharingStarted.Eagerly,
            selector(source.value),
        )
    }

    // secondary holds the request status, while banner holds the outcome that confirm or cancel
    // chose.
    private fun setStatus(status: Result2?) {
        _uiState.value = uiState.value.copy(secondary = status)
    }

    private fun setResult(result: UiState?) {
        _uiState.value = uiState.value.copy(banner = result)
    }

    interface Navigator : UriHandler {
        fun submitConfirmation(
            uri: URI,
            claim: Claim,
            account: SepaDirectDebitAccount,
            date: LocalDateTime,
        )
    }
}
