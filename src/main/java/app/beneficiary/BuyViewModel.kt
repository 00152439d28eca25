/*
 * Backs the buy screen by keeping an amount field and a search field in sync with the shared
 * beneficiary state. It turns the entered amount into a buy order through the search repository.
 * Each edit is copied back into beneficiaryState by collectors started in init, which run for the
 * life of viewModelScope. buyFlow only builds the request flow; the caller must collect it for the
 * result handling to run.
 */
package app.beneficiary

import app.R
import androidx.lifecycle.viewModelScope
import app.dividend.ui.LocalizedStrings
import app.dividend.ui.SpanStyler
import app.domain.Frequency
import app.domain.Order
import app.domain.Snapshot
import app.finance.Resource
import app.flow5.withRetry
import app.flow7.SearchRepository
import app.form4.FormField
import app.format2.DecimalFieldAdapter
import app.logging.AppLog
import app.result.Result2
import app.screen.ScreenInfoHelper.ScreenInfo
import app.strings.StringLookup
import app.validation.AmountThresholdValidator
import app.validation.LocaleNumberValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class BuyViewModel(
    callbacks: BuyCallbacks,
    localizedStrings: LocalizedStrings,
    request: BeneficiaryRequest,
    beneficiaryState: BeneficiaryState,
    val isAutoRefresh: Boolean = true,
    private val searchRepository: SearchRepository = SearchRepository(),
) : BaseViewModel(callbacks, localizedStrings, request, beneficiaryState) {

    interface BuyCallbacks : BaseViewModel.Navigator {
        fun submitOrder(title: Int, args: List<Any>, screen: ScreenInfo, extra: List<Any>?)
        fun onOrderPlaced()
    }

    /** [BuyCallbacks] under the name the buy flow hosts implement. */
    interface Navigator : BuyCallbacks

    override val navigator: BuyCallbacks = callbacks

    // ---------- State ----------

    val state: StateFlow<Boolean> = beneficiaryState.profile.mapLatest {
        // True only for a MONTHLY profile; stateIn starts at false and waits for the first
        // collector before mapping.
        it == Frequency.MONTHLY
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    // ---------- Form fields ----------

    val formState = DecimalFieldAdapter(
        currency = beneficiaryState.currency.value,
        formatter = request.type,
        locale = request.locale,
        filters = listOf(
            LocaleNumberValidator(request.locale),
            AmountThresholdValidator(request.locale),
        ),
    )

    /**
     * Seeded from the current search value and gated on state, so it shows the stored search on
     * open.
     */
    val orderForm = FormField(
        beneficiaryState.search.value,
        state,
        required = MutableStateFlow(false),
    )

    /**
     * Resolves each span index to a localized string, truncating the index with toInt.
     */
    val nameResolver = SpanStyler { index ->
        localizedStrings.lookup(index.toInt())
    }

    init {
        // Every amount change is written back to beneficiaryState.
        formState.valueFlow.onEach {
            beneficiaryState.setCurrency(it)
        }.launchIn(viewModelScope)

        // Every search-text change is written back to beneficiaryState.
        orderForm.textState.onEach {
            beneficiaryState.setSearch(it)
        }.launchIn(viewModelScope)
    }

    // ---------- Actions ----------

    fun placeBuy() {
        // Passes null for the extra list.
        navigator.submitOrder(
            R.string.no,
            listOf(Resource(formatter.message, formatter.providers)),
            ScreenInfo.INVESTMENTS_BUY_AMOUNT,
            null,
        )
    }

    // Null when the form is invalid or no amount has been entered.
    fun buyFlow() = if (FormField.checkForm(formState)) formState.currentValue?.let {
        // A missing section title or frequency throws here, when buyFlow is called, before any
        // flow is returned.
        searchRepository.search(
            Order.BuyOrder(
                inputs.name,
                inputs.reference,
                uiState.section.value?.title ?: throw IllegalArgumentException(StringLookup.decode(29184)),
                uiState.frequency.value ?: throw IllegalArgumentException(StringLookup.decode(29184)),
                uiState.amount.value?.toInt(),
                it,
            )
        ).withRetry().onEach {
            // onEach is lazy, so this branch runs only while the returned flow is collected.
            when (it) {
                is Result2.Failure -> AppLog.rootTree.e(it.throwable)
                is Result2.Loading2 -> {}
                is Result2.Success -> {
                    // Assumes the success value is a Snapshot; any other type throws on the cast.
                    uiState.showDialog(it.value as Snapshot)
                    uiState.setLoading(false)
                    // Navigation comes only after the dialog is shown and loading has stopped.
                    navigator.onOrderPlaced()
                }
            }
        }
    } else null
}
