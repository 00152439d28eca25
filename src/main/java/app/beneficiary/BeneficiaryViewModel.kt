/*
 * Drives the buy screen of the fund flow by loading the buy-side list for the arguments' capital
 * and code, tracking the selected entry, and placing the order from values held in the shared
 * BeneficiaryState. The list reloads whenever the reload trigger is set, and each result resets
 * the selection to the first entry. An order is sent only when emitRefresh fires while
 * confirmationResult is collected. An order id that comes back is stored in the shared state, and
 * the navigator then finishes the flow.
 */
package app.beneficiary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.annotation.Annotation2
import app.annotation.AnnotationRow
import app.annotation.toDetailRows
import app.annotation.toAnnotationsList
import app.binding.adapters.OrderSummary
import app.domain.Order
import app.domain.Side
import app.domain.Summary
import app.dividend.ui.LocalizedStrings
import app.finance.BankAccount2
import app.flow5.asResult
import app.flow7.ListFlows
import app.flow7.RecordRepository
import app.investment.tracking.BuyFlowTracker
import app.logging.AppLog
import app.mapper2.toCatalogItem
import app.result.Result2
import app.strings.LayoutIds3
import app.strings.StringLookup
import com.obtavex.mobile.bankingservice.securetransport.telmevel.TelmeVelException
import java.net.URI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * BeneficiaryViewModel handles the logic associated with the beneficiary selection flow.
 *
 * This ViewModel interacts with the `ListFlows` object to fetch a list of beneficiaries
 * based on the given `capital` and `code`. It also manages the currently selected beneficiary
 * and exposes a method to update it.
 */

class BeneficiaryViewModel(
    override val navigator: BeneficiaryViewNavigator,
    localizedStrings: LocalizedStrings,
    arguments: BeneficiaryArgumentsData,
    navigationData: BeneficiaryState,
    investmentFlow: ListFlows = ListFlows(),
    private val recordService: RecordRepository = RecordRepository(),
) : BaseViewModel(
    navigator,
    localizedStrings,
    arguments,
    navigationData,
) {

    /**
     * The collector in init rewrites this on each snapshot; a null snapshot or entry list gives an
     * empty list.
     */
    var annotations: List<AnnotationRow> = emptyList()
        private set

    val selectedBeneficiary = MutableLiveData<Summary?>()

    /**
     * This starts out holding Unit, so the list loads as soon as beneficiariesResult is observed.
     */
    private val beneficiaryReloadTrigger = MutableLiveData(Unit)

    init {
        viewModelScope.launch {
            navigationData.annotations.collect { snapshot ->
                annotations = snapshot?.annotationEntries?.toAnnotationsList() ?: emptyList()
            }
        }
    }

    /**
     * switchMap drops the previous fetch on each trigger, so only the latest load feeds results.
     * Every emitted result, including loading and failure, replaces the selection with the first
     * entry, or with null when it holds no list.
     */
    val beneficiariesResult = beneficiaryReloadTrigger.switchMap {
        investmentFlow.fetchList(
            token = arguments.capital,
            id = arguments.code,
            side = Side.BUY,
        )
            .asResult()
            .onEach { result -> selectedBeneficiary.value = (result.value as List<Summary>?)?.firstOrNull() }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * The title falls back to the name when label is null, and the amount falls back to usdAmount
     * when codeAmount is null.
     */
    val selectedItem: LiveData<OrderSummary> = selectedBeneficiary.map { fund ->
        OrderSummary(
            title = fund?.label ?: fund?.name,
            subtitle = fund?.name,
            amount = fund?.codeAmount ?: fund?.usdAmount,
        )
    }

    private val confirmationTrigger = MutableSharedFlow<Unit>()

    /**
     * The trigger has no replay and sharing starts lazily, so confirmations emitted before
     * confirmationResult has a collector are lost. flatMapConcat handles confirmations one at a time, in
     * order, and the state starts at null.
     */
    val confirmationResult: StateFlow<Result2?> =
        confirmationTrigger.flatMapConcat {
            // The order is built from the shared state when the trigger fires; a missing fund
            // section, frequency or code amount throws IllegalArgumentException inside the flow.
            recordService.findRecords(
                Order.BuyOrder(
                    symbol = arguments.capital,
                    accountId = arguments.code,
                    clientRef = navigationData.selectedFund.value?.title
                        ?: throw IllegalArgumentException(StringLookup.lookup(26578)),
                    duration = navigationData.paymentFrequency.value
                        ?: throw IllegalArgumentException(StringLookup.lookup(26578)),
                    quantity = navigationData.selectedCurrencyAmount.value?.toInt(),
                    instrument = navigationData.selectedCodeAmount.value
                        ?: throw IllegalArgumentException(StringLookup.lookup(26578)),
                    comment = selectedBeneficiary.value?.category,
                ),
            )
                .asResult()
                .onEach { result ->
                    if (result is Result2.Failure) {
                        // A user abort is reported to the tracker before being logged like any
                        // other failure.
                        if (result.throwable is TelmeVelException.UserAbort) {
                            BuyFlowTracker.trackConfirmationScreen()
                        }
                        AppLog.logger.error(result.throwable)
                    } else if (result is Result2.Loading2) {
                        // This result's value is taken as the order id and stored before the flow
                        // finishes.
                        navigationData.setOrderId(result.value as String)
                        navigator.finish()
                    }
                }
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    interface BeneficiaryViewNavigator : BaseViewModel.Navigator {
        fun showBeneficiaries(items: List<BankAccount2>)
        fun finish()
        fun onDocumentSelected(uri: URI)
    }

    fun selectBeneficiary(fundId: String?) {
        // Matches by name against the last loaded list; a null or unknown id, or no list yet,
        // clears the selection.
        selectedBeneficiary.value = (beneficiariesResult.value?.value as List<Summary>?)?.firstOrNull { fund -> fund.name == fundId }
    }

    fun setDocumentUri(documentUri: URI) {
        navigator.onDocumentSelected(documentUri)
    }

    fun refresh() {
        // LiveData dispatches every set, so assigning the same Unit still restarts the load.
        beneficiaryReloadTrigger.value = Unit
    }

    fun publishBeneficiaries() {
        // Does nothing until a list has loaded.
        val funds = beneficiariesResult.value?.value as List<Summary>? ?: return
        navigator.showBeneficiaries(items = funds.map { fund -> fund.toCatalogItem() })
    }

    /**
     * [annotations] as the rows the list adapter draws, at call time; values take the text
     * appearance the other detail lists use (LayoutIds3.r, as OfferDetailViewModel's rows).
     */
    fun adapterItems(): List<Annotation2> = annotations.toDetailRows(LayoutIds3.r)

    /**
     * Starts one order request, provided confirmationResult is being collected.
     */
    fun emitRefresh() = viewModelScope.launch { confirmationTrigger.emit(Unit) }
}
