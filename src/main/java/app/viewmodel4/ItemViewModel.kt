/*
 * Searches with the payment info, shows the returned item, and on back calls
 * ItemRepository.fetchItem for it before opening its URL. Each search emission overwrites uri and
 * itemId, which loadItem reads, so a back press before any item arrives uses the initial itemId
 * and a null uri.
 */
package app.viewmodel4

import androidx.lifecycle.viewModelScope
import app.analytics2.BiometricStatusChecker
import biometric.signing.BiometricPromptFactory
import app.coroutine.collectIn
import app.data2.IdealPaymentInfo
import app.logging.AppLog
import app.login.ui.LoginScreen
import app.remote.ItemRepository
import app.remote.SearchRepository
import app.result.Result2
import app.strings.bk_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.net.URI

class ItemViewModel(
    private val itemView: ItemView,
    private val args: IdealPaymentInfo,
    factory: BiometricPromptFactory,
    checker: BiometricStatusChecker,
    private val repository: SearchRepository = SearchRepository(),
    private val deleter: ItemRepository = ItemRepository()
) : BaseViewModel(
    view = itemView,
    biometricFactory = factory,
    statusChecker = checker,
    tracker = LoginScreen.INSTANCE,
    isBiometricSupported = true
) {

    private var uri: URI? = null

    private var itemId: String = bk_2.a(44552)

    override fun bindActions() {
        itemView.setBackAction { loadItem() }
    }

    override fun startLoading() {
        // Success is posted before the search begins; each emitted item then posts Loading2
        // wrapping UiState.Loaded, and an error posts Failure.
        postEvent(Result2.Success())
        repository.search(
            contractId = args.transactionId,
            token = args.secureCode,
            authToken = args.idealToken,
            tag = args.referrer
        ).onEach { item ->
            uri = item.url
            itemId = item.license
            postEvent(Result2.Loading2(UiState.Loaded(item)))
            itemView.openItem(itemId)
        }.catch { error ->
            AppLog.e(error)
            postEvent(Result2.Failure(error))
        }.collectIn(viewModelScope)
    }

    fun loadItem() {
        clearEvents()
        // onCompletion runs whether the fetch finishes or fails, so the tracker is told and the
        // stored uri is opened in both cases; catch only logs.
        deleter.fetchItem(itemId)
            .onCompletion { tracker.onCancelClicked(); openUri(uri) }
            .catch { error -> AppLog.e(error) }
            .launchIn(viewModelScope)
    }

    interface ItemView : BaseView {

        fun setBackAction(action: () -> Unit)

        fun openItem(itemId: String)
    }
}
