/*
 * Holds one CardPayment for a review screen and derives display data from it once, at
 * construction: two icon values and an OrderSummary. refresh() logs a cancel click, posts a
 * loading result, then searches with the payment's id and card provider. It routes to
 * Router.onNext when the search emits, when it fails, or when there is no payment. open() logs a
 * confirm click and routes to onCancel.
 */
package app.viewmodel5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.OrderSummary
import app.coroutine.collectIn
import app.fragments.CardBrandIcons
import app.logging.AppLog
import app.model7.CardPayment
import app.repo.SearchRepository
import app.result.Result2
import app.result.postLoading
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import oob.flow.OobReviewFlow

class SettingsViewModel(
    private val navigator: Router,
    payment: CardPayment,
    private val useCase: SearchRepository = SearchRepository(),
) : ViewModel() {

    private val stateLive = MutableLiveData(payment)
    val state: LiveData<CardPayment> = stateLive
    val minValue: Int? = CardBrandIcons.getCardIconAlt(payment)
    val maxValue: Int? = CardBrandIcons.getCardIcon(payment)
    private val resultLive = MutableLiveData<Result2>()
    val result: LiveData<Result2> = resultLive

    interface Router {
        fun onNext()
        fun onCancel()
    }

    val config: OrderSummary

    init {
        with(payment) {
            config = OrderSummary(
                title = merchant?.country,
                subtitle = suggestedRequestTypeDescription,
                amount = amount?.takeIf { aMount -> aMount.value > 0 },
                visible = true,
            )
        }
    }

    private fun observeState() {
        resultLive.postLoading(null)
        // stateLive starts with the constructor payment and is only exposed read-only, yet the
        // null branch still navigates onward so the screen is not left waiting.
        stateLive.value?.let { payment ->
            collectIn(
                useCase
                    .search(payment.id, payment.cardProvider)
                    .onEach {
                        notifyDismissed()
                    }
                    .catch { error ->
                        AppLog.e(error)
                        notifyDismissed()
                    },
                viewModelScope,
            )
        } ?: run {
            notifyDismissed()
        }
    }

    fun notifyDismissed() {
        navigator.onNext()
    }

    fun refresh() {
        OobReviewFlow.sendCancelClick()
        observeState()
    }

    fun open() {
        OobReviewFlow.sendConfirmClick()
        navigator.onCancel()
    }
}
